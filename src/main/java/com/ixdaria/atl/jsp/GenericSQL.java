/*
 * Implements IDataManager over JDBC for a single table. It builds SELECT, COUNT, INSERT, UPDATE
 * and DELETE statements as SQL text, together with a parallel list of bind values, then prepares,
 * binds and executes them on a Connection supplied by the caller. Criteria objects render their
 * own WHERE, SET and column/value fragments and append bind values as they go, so each statement
 * must be assembled in the same left-to-right order as its placeholders. Writes first pass their
 * criteria through checkRestriction, which rewrites input and restriction into OR-of-AND groups
 * and compares them column by column; reads merge the restriction into the WHERE clause instead.
 * Paged reads fill one page into the caller's list and return the total row count from a second
 * query, while static helpers choose SQL spellings from the global DB_ENGINE.
 */
package com.ixdaria.atl.jsp;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class GenericSQL implements IConstant, IDataManager
{
 /**
  * Table name spliced verbatim into every statement and error message, so it must already be a
  * valid identifier for the engine; it is fixed for the object's lifetime.
  */
 protected final String tableName;
 protected static final IConstant$ColumnSpec lastModifiedTimeSpec = new IConstant$ColumnSpec("LAST_MODIFIED_TIME",
                                             IConstant$DataType.LONG);

 /**
  * Stores the table name unchanged; no connection is held, since every operation receives its own
  * Connection.
  */
 public GenericSQL(String fE_strTableName) 
   {
     tableName = fE_strTableName;
   }

 @Override
 public String getTableName() { return tableName; }

 /**
  * Shorthand for the paged read with no HAVING clause; it delegates with a null having criteria.
  */
 @Override
 public int getRows(ArrayList<ListTableRow> fM_Rows, Connection fE_oCon, ArrayList<IConstant$Column> fE_Columns,
                             boolean fE_bIsDistinct,
                             int fE_iRowStartInclusive, int fE_iRowLimit,
                             boolean fE_bSkipOrderBy, IConstant$Criteria fE_criWhereClause)
  { return getRows(fM_Rows, fE_oCon, fE_Columns, fE_bIsDistinct, fE_iRowStartInclusive,
                             fE_iRowLimit,
                             fE_bSkipOrderBy, fE_criWhereClause, null);
  }

 /**
  * Grants full access by passing FULL_VIEW_ACCESS_RESTRICTION as both the value and the where
  * restriction, with null locale and option lists, so every column gets a null locale and a null
  * option list.
  */
 @Override
 public int getRows(ArrayList<ListTableRow> fM_Rows, Connection fE_oCon, ArrayList<IConstant$Column> fE_Columns,
                             boolean fE_bIsDistinct,
                             int fE_iRowStartInclusive, int fE_iRowLimit,
                             boolean fE_bSkipOrderBy, IConstant$Criteria fE_criWhereClause,
                             IConstant$Criteria fE_criHavingClause)
  { return getRows(fM_Rows, fE_oCon, fE_Columns, fE_bIsDistinct, fE_iRowStartInclusive,
                             fE_iRowLimit,
                             fE_bSkipOrderBy, IConstant.FULL_VIEW_ACCESS_RESTRICTION,
                             fE_criWhereClause, IConstant.FULL_VIEW_ACCESS_RESTRICTION, 
                             null, null, fE_criHavingClause);
  }

 /**
  * Reads one page into fM_Rows and returns the total number of matching rows, not the page size.
  * It builds the paged SELECT and its bind list, prepares and binds, skips to the start row where
  * the SQL cannot, converts each row's visible columns, then runs a separate COUNT query. fM_Rows
  * is appended to, not cleared. Any Throwable is rethrown unchanged through sneakyThrow, so
  * callers can receive SQLException or AtlException even though this signature declares neither.
  */
 @Override
 public int getRows(ArrayList<ListTableRow> fM_Rows, Connection fE_oCon, ArrayList<IConstant$Column> fE_Columns,
                             boolean fE_bIsDistinct,
                             int fE_iRowStartInclusive, int fE_iRowLimit,
                             boolean fE_bSkipOrderBy,
                             IConstant$Criteria fE_criValueRestrict, IConstant$Criteria fE_criWhereClause,
                             IConstant$Criteria fE_criWhereRestrict,
                             ArrayList<Locale> fE_oLocales,
                             ArrayList<ArrayList<SelectOption>> fE_oEnumDomainSpec_s,
                             IConstant$Criteria fE_criHavingClause)
  { try
        { 
          // Collects bind values in placeholder order while the SQL is built; the list only fits
          // the exact string built alongside it.
          ArrayList oPreparedSQLParam_List = new ArrayList(32);
          String strSQL = buildPagedSelectSql(oPreparedSQLParam_List,
                                                      fE_Columns, fE_bIsDistinct, fE_bSkipOrderBy,
                                                      fE_criValueRestrict, fE_criWhereClause, fE_criWhereRestrict,
                                                      fE_criHavingClause, fE_iRowStartInclusive, fE_iRowLimit);
          // Forward-only, read-only cursor: rows are consumed once, in order, and never updated
          // through the result set.
          java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement(strSQL,
                                         java.sql.ResultSet.TYPE_FORWARD_ONLY,
                                         java.sql.ResultSet.CONCUR_READ_ONLY);
          // The statement is closed in finally on every path, including failures in binding or in
          // the row loop. Fetch size is set to the page size only when it is within
          // MAX_ITEMS_PER_PAGE, as a driver hint to fetch about one page per round trip; larger
          // limits keep the driver default.
          try
          { if (fE_iRowLimit <= MAX_ITEMS_PER_PAGE) oSQLStmt.setFetchSize(fE_iRowLimit);
            // Binds the values gathered while building the SQL, in order; if the list and the
            // placeholder count disagree, binding or execution fails here.
            IConstant$DataType.setBindVariables(oSQLStmt, oPreparedSQLParam_List);

            java.sql.ResultSet oResultSet = oSQLStmt.executeQuery();
            // The result set is closed before the statement through the nested finally blocks.
            try
            { if (fE_iRowLimit <= MAX_ITEMS_PER_PAGE) oResultSet.setFetchSize(fE_iRowLimit);

              // MySQL and JavaDB already page in SQL, and a start of 1 or less needs no skip. Only
              // other engines move the cursor with absolute(start), so the next() call that
              // follows lands on row start+1. Example: a start of 20 places the cursor on row 20,
              // and reading begins at row 21.
              if ((IConstant.DB_ENGINE == IConstant$DatabaseEngine.MySQL ||
                   IConstant.DB_ENGINE == IConstant$DatabaseEngine.JavaDB) || 
                  (fE_iRowStartInclusive <= 1))
               { 
               }
              else
               { oResultSet.absolute(fE_iRowStartInclusive);
               }

              // Id of the most recent row read. It stays 0 until an id column is seen, and a row
              // without an id column carries over the previous row's value.
              long int7LastEntry = (long)0;
              int i = 0;
              // Stops at the page limit or at the end of the results, whichever comes first; i
              // counts excluded rows too. The guard inside throws once i passes
              // MAX_ITEMS_PER_PAGE, which can only happen when the limit exceeds it, so an
              // oversized request fails instead of returning a page.
              while ((i < fE_iRowLimit) && oResultSet.next())
              { if (i > MAX_ITEMS_PER_PAGE)
                 { throw new SQLException("[GenericSQL.getRows] Fetching more than " +
                                          MAX_ITEMS_PER_PAGE + " of rows is not permitted");
                 } 

                // Holds one ListTableColumn per visible column, in fE_Columns order.
                ArrayList fT_rowData_list = new ArrayList(fE_Columns.size());

                boolean bExcludeThisRow = false;
                // iColIndx walks every requested column, while iRSIndx is the 1-based result-set
                // position and advances only for visible columns, because buildDisplayColumns
                // selects only those. Example: for [A visible, B hidden, C visible], result
                // positions 1 and 2 are read.
                int iColIndx = 0;
                int iRSIndx = 1;
                while (iColIndx < fE_Columns.size())
                { 
                  IConstant$Column oColumn = (fE_Columns.get(iColIndx));

                  // Hidden columns are neither read nor added to the row, but they still advance
                  // iColIndx, which keeps the locale and option lists aligned with fE_Columns.
                  if (oColumn.isVisible())
                   { 
                     IConstant$DataType oColType = oColumn.getColumnSpec().getColType();

                     // Converted by the column's declared type. SQL NULL comes back as null,
                     // except for DATE, which yields the epoch.
                     Object oValue = readColumnValue(oResultSet, iRSIndx, oColType);
                     iRSIndx++;

                     // An id column must be of type LONG, because its value is cast to Long. A
                     // NULL id drops the whole row and stops reading its remaining columns.
                     if (oColumn.isId())
                      { if (oValue == null)
                         { bExcludeThisRow = true; 

                           break;
                         } 
                        int7LastEntry = ((Long)oValue).longValue(); 
                      } 

                     // The locale and option list for a column are looked up by its index in
                     // fE_Columns, not by its place among visible columns; a missing or short list
                     // gives null.
                     Locale oEnumLoc = ((fE_oLocales != null && iColIndx < fE_oLocales.size()) ? 
                                        (fE_oLocales.get(iColIndx)) : (Locale)null);
                     ArrayList oEnumArr_list = ((fE_oEnumDomainSpec_s != null && 
                                                 iColIndx < fE_oEnumDomainSpec_s.size()) ? 
                                                ((ArrayList)fE_oEnumDomainSpec_s.get(iColIndx)) : 
                                                (ArrayList)null);
                     fT_rowData_list.add(new ListTableColumn(oColumn, oValue, oEnumLoc, oEnumArr_list));
                   } 

                  iColIndx++;
                } 

                // Excluded rows are not added but still count toward the limit, so a page can hold
                // fewer than fE_iRowLimit rows even when more rows exist.
                if (!bExcludeThisRow)
                 { fM_Rows.add(new ListTableRow(fT_rowData_list, int7LastEntry, false)); 
                 } 
                i++;
              }
              // The total comes from a second query on the same connection with the same filters,
              // so it covers every matching row, not just the page.
              return countRows(fE_oCon, fE_Columns, fE_bIsDistinct, 
                                  fE_criWhereClause, fE_criWhereRestrict, fE_criHavingClause);
            }
            finally
            { oResultSet.close();
            } 
          }
          finally
          { oSQLStmt.close();
          } 
        }
      catch (Throwable ex)
        { throw sneakyThrow(ex);
        }
  }

 // The v10 form with the user's locale: SQL rows need no locale.
 @Override
 public int getRows(ArrayList<ListTableRow> fM_Rows, Connection fE_oCon, ArrayList<IConstant$Column> fE_Columns,
                             boolean fE_bIsDistinct, int fE_iRowStartInclusive, int fE_iRowLimit, boolean fE_bSkipOrderBy,
                             IConstant$Criteria fE_criValueRestrict, IConstant$Criteria fE_criWhereClause,
                             IConstant$Criteria fE_criWhereRestrict, ArrayList<Locale> fE_oLocales,
                             ArrayList<ArrayList<SelectOption>> fE_oEnumDomainSpec_s, IConstant$Criteria fE_criHavingClause,
                             Locale fE_oLocale)
  { return getRows(fM_Rows, fE_oCon, fE_Columns, fE_bIsDistinct, fE_iRowStartInclusive, fE_iRowLimit, fE_bSkipOrderBy,
                   fE_criValueRestrict, fE_criWhereClause, fE_criWhereRestrict, fE_oLocales, fE_oEnumDomainSpec_s,
                   fE_criHavingClause);
  }

 /**
  * Unrestricted insert: delegates with FULL_VIEW_ACCESS_RESTRICTION.
  */
 @Override
 public int insert(Connection fE_oCon, IConstant$Criteria fE_criValuesToInsert)
        throws AtlException, SQLException
  { return insert(fE_oCon, fE_criValuesToInsert, IConstant.FULL_VIEW_ACCESS_RESTRICTION);
  }

 /**
  * Checks the values against the restriction, builds the INSERT, runs it and returns the first
  * generated key as an int, or -1 when the driver reports none. Only MySQL and JavaDB go on to
  * execute; every other engine throws AtlException before anything is sent to the database.
  */
 @Override
 public int insert(Connection fE_oCon, IConstant$Criteria fE_criValuesToInsert,
                         IConstant$Criteria fE_criRestrict)
        throws AtlException, SQLException
  { checkRestriction(fE_criValuesToInsert, fE_criRestrict);

    ArrayList oPreparedSQLParam_List = new ArrayList(32);
    String strSQL = buildInsertSql(oPreparedSQLParam_List, fE_criValuesToInsert);

    if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MySQL ||
        IConstant.DB_ENGINE == IConstant$DatabaseEngine.JavaDB)
     { 
     }
    else if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.Oracle)
     { throw new AtlException("[GenericSQL.insert] DatabaseEngine.Oracle is not yet supported.");
     }
    else if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { throw new AtlException("[GenericSQL.insert] DatabaseEngine.MSSQL is not yet supported.");
     }
    else
     { throw new AtlException("[GenericSQL.insert] Unsupported DatabaseEngine=" + 
                                       IConstant.DB_ENGINE.toString()); 
     }

    // RETURN_GENERATED_KEYS is needed so that getGeneratedKeys can return the generated id after
    // execution.
    java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement( strSQL,
                                                                       java.sql.Statement.RETURN_GENERATED_KEYS );
    // SQLExceptions from binding, executing or reading keys are rethrown with the table name in
    // the message and the original as the cause; AtlException passes through unwrapped. The
    // statement is always closed.
    try
    { 
      IConstant$DataType.setBindVariables(oSQLStmt, oPreparedSQLParam_List);
      oSQLStmt.executeUpdate();

      // -1 marks an insert for which the driver produced no generated key.
      int idRecordInserted = -1;

      java.sql.ResultSet rsl = oSQLStmt.getGeneratedKeys();
      // Only the first column of the first key row is read.
      try
      { if (rsl != null && rsl.next()) { idRecordInserted = rsl.getInt( 1 ); }
      }
      finally
      { rsl.close();
      } 

      return idRecordInserted;
    }
    catch (SQLException sqlEx)
    { throw new SQLException("[GenericSQL.insert] " +
                                      "Failed to insert values in '" + tableName + "'", sqlEx);
    }
    finally
    { oSQLStmt.close();
    } 
  }

 /**
  * Unrestricted update: both the SET values and the WHERE clause get FULL_VIEW_ACCESS_RESTRICTION.
  */
 @Override
 public void update(Connection fE_oCon, IConstant$Criteria fE_criValuesToSet,
                          IConstant$Criteria fE_criWhereClause)
        throws AtlException, SQLException
  { update(fE_oCon, fE_criValuesToSet, fE_criWhereClause, IConstant.FULL_VIEW_ACCESS_RESTRICTION, 
            IConstant.FULL_VIEW_ACCESS_RESTRICTION);
  }

 /**
  * Checks the SET values and the WHERE criteria separately, each against its own restriction, then
  * runs one UPDATE; nothing is executed if either check throws. The affected-row count is not
  * returned.
  */
 @Override
 public void update(Connection fE_oCon, IConstant$Criteria fE_criValuesToSet,
                          IConstant$Criteria fE_criWhereClause,
                          IConstant$Criteria fE_criValuesToSetRestrict,
                          IConstant$Criteria fE_criWhereClauseRestrict)
        throws AtlException, SQLException
  { checkRestriction(fE_criValuesToSet, fE_criValuesToSetRestrict);
    checkRestriction(fE_criWhereClause, fE_criWhereClauseRestrict);

    ArrayList oPreparedSQLParam_List = new ArrayList(32);
    // SET values are bound before WHERE values, which matches their order in the statement text.
    String strSQL = buildUpdateSql(oPreparedSQLParam_List, fE_criValuesToSet,
                                   fE_criWhereClause);

    java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement(strSQL);
    // As in insert, SQL errors are wrapped with the table name and the statement is closed on
    // every path.
    try
    { IConstant$DataType.setBindVariables(oSQLStmt, oPreparedSQLParam_List);
      oSQLStmt.executeUpdate( );
    }
    catch (SQLException sqlEx)
    { throw new SQLException("[GenericSQL.update] " +
                                      "Failed to update values in '" + tableName + "'",
                                      sqlEx);
    }
    finally
    { oSQLStmt.close();
    } 
  }

 /**
  * Unrestricted delete by criteria: delegates with FULL_VIEW_ACCESS_RESTRICTION.
  */
 @Override
 public void delete(Connection fE_oCon, IConstant$Criteria fE_critEquals)
        throws AtlException, SQLException
  { delete(fE_oCon, fE_critEquals, IConstant.FULL_VIEW_ACCESS_RESTRICTION);
  }

 @Override
 public void delete(Connection fE_oCon, long fE_idToDelete)
        throws AtlException, SQLException
  { delete(fE_oCon, fE_idToDelete, null);
  }

 /**
  * Builds a criterion on ID_COL_SPEC holding the id and wraps it in a group, then deletes through
  * the criteria form, which also applies the restriction check.
  */
 @Override
 public void delete(Connection fE_oCon, long fE_idToDelete, IConstant$Criteria fE_criRestrict)
        throws AtlException, SQLException
  { IConstant$Criteria critId = new IConstant$Criteria(IConstant.ID_COL_SPEC,
                                                                 fE_idToDelete);

    delete(fE_oCon, new IConstant$GroupCriteria(critId), fE_criRestrict);
  }

 /**
  * Checks the criteria against the restriction, then runs the DELETE. If the criteria render an
  * empty WHERE, the WHERE is omitted and every row of the table is deleted.
  */
 @Override
 public void delete(Connection fE_oCon, IConstant$Criteria fE_critEquals,
                          IConstant$Criteria fE_criRestrict)
        throws AtlException, SQLException
  { checkRestriction(fE_critEquals, fE_criRestrict);

    ArrayList oPreparedSQLParam_List = new ArrayList(32);
    String strSQL = buildDeleteSql(oPreparedSQLParam_List, fE_critEquals);

    java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement(strSQL);
    try
    { IConstant$DataType.setBindVariables(oSQLStmt, oPreparedSQLParam_List);
      oSQLStmt.executeUpdate( );
    }
    catch (SQLException sqlEx)
    { throw new SQLException("[GenericSQL.delete] " +
                                      "Failed to delete rows from '" + tableName + "'",
                                      sqlEx);
    }
    finally
    { oSQLStmt.close();
    } 
  }

 /**
  * Runs SQL supplied by the caller as an update, with no bind values and no restriction check; the
  * statement is closed even if execution fails.
  */
 public void execute(Connection fE_oCon, String strSQL)
        throws SQLException
  { java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement(strSQL);
    try
    { oSQLStmt.executeUpdate( );
    }
    finally
    { oSQLStmt.close();
    } 
  }

 /**
  * Returns normally when the input is allowed and throws OperationProhibited otherwise. The checks
  * run in order: FULL allows everything, even null input; NO refuses everything, even null input;
  * past those, null input is allowed; anything else goes to the group comparison.
  */
 public static void checkRestriction(IConstant$Criteria fE_CriInput, IConstant$Criteria fE_oRestriction)
        throws AtlException
  { if (fE_oRestriction == IConstant.FULL_VIEW_ACCESS_RESTRICTION) return;

    if (fE_oRestriction == NO_VIEW_ACCESS_RESTRICTION)
     { throw new AtlException.OperationProhibited( "[GenericSQL.checkRestriction] " +
                                      "Access is revoked by NO_VIEW_ACCESS_RESTRICTION" );
     } 

    if (fE_CriInput == null) return; 

    if (isAccessAllowed(fE_CriInput, fE_oRestriction)) return;

    try
    { throw new AtlException.OperationProhibited( "[GenericSQL.checkRestriction] " +
                                     "Access is revoked by restriction='" +
                                     fE_oRestriction.getXML() +
                                     "', where input='" + fE_CriInput.getXML() + "'" );
    }
    catch (Exception ex)
    { throw new AtlException.OperationProhibited("[GenericSQL.checkRestriction] " +
                                    "Access is revoked by corrupted restriction", ex);
    }
  }

 /**
  * Access holds when every AND-group of the normalized input is accepted by at least one AND-group
  * of the normalized restriction. Example: with input groups G1 and G2 and restriction groups R1
  * and R2, access is allowed only if G1 fits R1 or R2 and G2 fits R1 or R2. An input with no
  * groups passes; a restriction with no groups refuses any input group.
  */
 private static boolean isAccessAllowed(IConstant$Criteria fE_CriInput, IConstant$Criteria fE_oRestriction)
        throws AtlException
  { 
    IConstant$GroupCriteria grcrInputOR_GIs =
                                                    normalizeCriteria(fE_CriInput);
    IConstant$GroupCriteria grcrRestrictOR_GRs =
                                                    normalizeCriteria(fE_oRestriction);

    // every input AND-group must be covered by at least one restriction AND-group
    for (Iterator itrInput_gis = grcrInputOR_GIs.getCriteria().iterator();
         itrInput_gis.hasNext(); )
     { 
       IConstant$GroupCriteria grcrInputOR_GI =
                                                       (IConstant$GroupCriteria)itrInput_gis.next();

       // Reset for each input group; one matching restriction group is enough.
       boolean bAccessAllowed = false;
       for (Iterator itrRestrict_grs =
                                                     grcrRestrictOR_GRs.getCriteria().iterator();
            itrRestrict_grs.hasNext(); )
        { 
          IConstant$GroupCriteria grcrRestrictOR_GR  =
                                                        (IConstant$GroupCriteria)itrRestrict_grs.next();

          if (isGroupAccessAllowed(grcrInputOR_GI, grcrRestrictOR_GR))
           { bAccessAllowed = true;
             break;
           } 
        }

       // One uncovered input group refuses the whole input.
       if (!bAccessAllowed) return false;
     } 

    return true;
  }

 /**
  * An input AND-group fits a restriction AND-group when every pair of criteria on the same
  * ColumnSpec passes isWithinRestriction. Specs are matched by object identity, so distinct
  * instances are never compared. Input criteria on columns the restriction does not mention, and
  * an empty restriction group, impose no limit.
  */
 private static boolean isGroupAccessAllowed(IConstant$GroupCriteria fE_OR_GI_GRP,
                                                   IConstant$GroupCriteria fE_OR_GR_GRP)
        throws AtlException
  { 
    for (Iterator itrInput_AND_criterias = fE_OR_GI_GRP.getCriteria().iterator();
         itrInput_AND_criterias.hasNext(); )
     { 
       IConstant$Criteria crInput = (IConstant$Criteria)itrInput_AND_criterias.next();

       IConstant$ColumnSpec columnSpec = crInput.getColumnSpec();
       IConstant$CriteriaParam param1  = crInput.getParam1();
       IConstant$CriteriaParam param2  = crInput.getParam2();
       IConstant$LogicalComparator logicComp = crInput.getLogicalComparator();

       for (Iterator itrRestrict_AND_criterias =
                                                            fE_OR_GR_GRP.getCriteria().iterator();
            itrRestrict_AND_criterias.hasNext(); )
        { 
          IConstant$Criteria crRestrict    = (IConstant$Criteria)itrRestrict_AND_criterias.next();

          IConstant$ColumnSpec columnSpecR = crRestrict.getColumnSpec();
          IConstant$CriteriaParam param1R  = crRestrict.getParam1();
          IConstant$CriteriaParam param2R  = crRestrict.getParam2();
          IConstant$LogicalComparator logicCompR = crRestrict.getLogicalComparator();

          // Only same-column pairs are compared, and the first failing pair refuses this
          // restriction group.
          if ((columnSpec == columnSpecR) && 
                 !logicComp.isWithinRestriction(param1, param2, logicCompR, param1R, param2R))
           { 
             return false;
           } 
        }
     }

    return true;
  }

 // Brings a criteria into the form OR(AND(...), AND(...), ...)
 private static IConstant$GroupCriteria normalizeCriteria(IConstant$Criteria fE_CriInput)
  { if (fE_CriInput instanceof IConstant$GroupCriteria)
     { return normalizeGroupCriteria((IConstant$GroupCriteria)fE_CriInput);
     }

    // A single criterion becomes OR(AND(c)), the form with one group.
    IConstant$GroupCriteria grcrInputAND =
         new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, fE_CriInput);

    return new IConstant$GroupCriteria(IConstant$LogicalOperator.OR, grcrInputAND);
  }

 /**
  * OR nodes concatenate their children's AND-groups. Every other operator is treated as AND and
  * distributes, taking the cross product of AND-groups. Example: AND(a, OR(b, c)) gives
  * OR(AND(a,b), AND(a,c)). Group counts multiply, so children with 2 and 3 groups yield 6.
  */
 private static IConstant$GroupCriteria normalizeGroupCriteria(IConstant$GroupCriteria fE_CriInput)
  { 
    IConstant$GroupCriteria grcrResultOR_GIs =
         new IConstant$GroupCriteria(IConstant$LogicalOperator.OR);

    Iterator itr = fE_CriInput.getCriteria().iterator();
    while (itr.hasNext())
     { 
       // Recursion flattens nested groups from the bottom up before they are combined here.
       IConstant$GroupCriteria       grcrNormalized   =
                normalizeCriteria( (IConstant$Criteria)itr.next() );

       if (IConstant$LogicalOperator.OR == fE_CriInput.getLogicalOperator())
        { 
          for (Iterator itr2 = grcrNormalized.getCriteria().iterator(); itr2.hasNext(); )
           { grcrResultOR_GIs.addCriteria( (IConstant$Criteria)itr2.next() );
           } 
        }
       else
        { 
          // While the result has no groups yet, the child's groups are taken as they are.
          if (grcrResultOR_GIs.getCriteria().isEmpty())
           { grcrResultOR_GIs = grcrNormalized;
           }
          else
           { // AND of two OR-groups: combine every pair of their AND-groups
             IConstant$GroupCriteria       grcrPermutations =
                new IConstant$GroupCriteria(IConstant$LogicalOperator.OR);
             for (Iterator itr3 = grcrResultOR_GIs.getCriteria().iterator();
                  itr3.hasNext(); )
              { IConstant$GroupCriteria       perm =
                                    (IConstant$GroupCriteria)itr3.next();

                for (Iterator itr4 = grcrNormalized.getCriteria().iterator();
                     itr4.hasNext(); )
                 { IConstant$GroupCriteria       grcrAND = 
                                 new IConstant$GroupCriteria(IConstant$LogicalOperator.AND);
                   // Each new AND-group holds the criteria of one existing group followed by those
                   // of one child group; the source groups are read, not modified.
                   for (Iterator itr5 = perm.
                                            getCriteria().iterator();
                        itr5.hasNext(); )
                    { grcrAND.addCriteria( (IConstant$Criteria)itr5.next() );
                    } 
                   for (Iterator itr6 = ((IConstant$GroupCriteria)itr4.next()).
                                            getCriteria().iterator();
                        itr6.hasNext(); )
                    { grcrAND.addCriteria( (IConstant$Criteria)itr6.next() );
                    } 
                   grcrPermutations.addCriteria(grcrAND);
                 } 
               } 
             grcrResultOR_GIs = grcrPermutations;
           } 
        } 
     } 
    return grcrResultOR_GIs;
  }

 /**
  * Returns the first column of the COUNT query, or 0 if the query yields no row. It uses its own
  * bind list because the count SQL is built separately from the page SQL.
  */
 private int countRows(Connection fE_oCon, ArrayList fE_Columns,
                           boolean fE_bIsDistinct,
                           IConstant$Criteria fE_criWhereClause,
                           IConstant$Criteria fE_criWhereRestrict,
                           IConstant$Criteria fE_criHavingClause)
        throws AtlException, SQLException
  { 
    int totalRows = 0;

    ArrayList oPreparedSQLParam_List = new ArrayList();
    String strSQL = buildCountSql(oPreparedSQLParam_List,
                                          fE_Columns, fE_bIsDistinct,
                                          fE_criWhereClause, fE_criWhereRestrict,
                                          fE_criHavingClause);

    java.sql.PreparedStatement oSQLStmt = fE_oCon.prepareStatement(strSQL);
    try
    { IConstant$DataType.setBindVariables(oSQLStmt, oPreparedSQLParam_List);

      java.sql.ResultSet oResultSet = oSQLStmt.executeQuery();
      try
      { if ( oResultSet.next() )
         { totalRows = oResultSet.getInt(1);
         }
      }
      finally
      { oResultSet.close();
      } 
    }
    finally
    { oSQLStmt.close();
    } 

    return totalRows;
  }

 /**
  * Unpaged SELECT: Integer.MIN_VALUE for both start and limit is negative, so no LIMIT, OFFSET or
  * FETCH is added for any engine.
  */
 private String buildSelectSql( ArrayList fE_PreparedSQLParam_List,
                              ArrayList fE_Columns, boolean fE_bIsDistinct,
                              boolean fE_bSkipOrderBy,
                              IConstant$Criteria fE_criValueRestrict, IConstant$Criteria fE_criWhereClause,
                              IConstant$Criteria fE_criWhereRestrict, IConstant$Criteria fE_criHavingClause)
        throws AtlException
  { 
    return buildPagedSelectSql(fE_PreparedSQLParam_List,
                                       fE_Columns, fE_bIsDistinct, fE_bSkipOrderBy,
                                       fE_criValueRestrict, fE_criWhereClause,
                                       fE_criWhereRestrict, fE_criHavingClause,
                                       java.lang.Integer.MIN_VALUE, 
                                       java.lang.Integer.MIN_VALUE); 
  }

 /**
  * Builds SELECT [DISTINCT] cols FROM table [WHERE] [GROUP BY] [HAVING] [ORDER BY], plus engine
  * paging. Bind values are appended in the order their placeholders appear: WHERE criteria, WHERE
  * restriction, HAVING, then paging values. Rendering these in any other order would bind values
  * to the wrong placeholders.
  */
 private String buildPagedSelectSql(ArrayList fE_PreparedSQLParam_List,
                              ArrayList fE_Columns, boolean fE_bIsDistinct,
                              boolean fE_bSkipOrderBy,
                              IConstant$Criteria fE_criValueRestrict, IConstant$Criteria fE_criWhereClause,
                              IConstant$Criteria fE_criWhereRestrict, IConstant$Criteria fE_criHavingClause,
                              int fE_iRowStartInclusive, int fE_iRowLimit)
        throws AtlException
  { String strWhereCriteria = "";

    // A null WHERE restriction is refused rather than treated as full access.
    if (fE_criWhereRestrict == null)
     { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                               "Access to '" + tableName + "'" + 
                               " has not been granted (criWhereRestrict==null)");  
     }
    else if (fE_criWhereRestrict == IConstant.NO_VIEW_ACCESS_RESTRICTION)
     { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                               "Access to '" + tableName + "'" + 
                               " has not been granted " + 
                               "(criWhereRestrict==NO_VIEW_ACCESS_RESTRICTION)");  
     }
    else if (fE_criWhereRestrict == IConstant.FULL_VIEW_ACCESS_RESTRICTION)
     { strWhereCriteria = ((fE_criWhereClause == null) ? "" : 
                            fE_criWhereClause.getWhereClause(IConstant.DB_ENGINE, fE_PreparedSQLParam_List));
     }
    else
     { 
       // Restricted case: the caller's WHERE is rendered first, then the restriction, and the two
       // are joined with AND. Example: 'A = ?' and 'B < ?' give 'A = ? AND B < ?' with the bind
       // list [A value, B value].
       strWhereCriteria = ((fE_criWhereClause == null) ? "" : 
                            fE_criWhereClause.getWhereClause(IConstant.DB_ENGINE, fE_PreparedSQLParam_List));

       String strRestriction =
            fE_criWhereRestrict.getWhereClause(IConstant.DB_ENGINE, fE_PreparedSQLParam_List);

       // An empty restriction adds nothing, and an empty WHERE takes the restriction alone.
       if (!"".equals(strRestriction))
        { if (!"".equals(strWhereCriteria))
           { strWhereCriteria += " AND ";
           } 
          strWhereCriteria += strRestriction;
        } 
     } 

    // The value restriction names columns the caller may not read. It adds no SQL; it only refuses
    // the query.
    if (fE_criValueRestrict == null)
     { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                               "Access to '" + tableName + "'" + 
                               " has not been granted (criValueRestrict==null)");  
     }
    else if (fE_criValueRestrict == IConstant.NO_VIEW_ACCESS_RESTRICTION)
     { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                               "Access to '" + tableName + "'" + 
                               " has not been granted " + 
                               "(criValueRestrict==NO_VIEW_ACCESS_RESTRICTION)");  
     }
    else if (fE_criValueRestrict == IConstant.FULL_VIEW_ACCESS_RESTRICTION)
     { 
     }
    else if (!(fE_criValueRestrict instanceof IConstant$GroupCriteria))
     { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                               "Access to '" + tableName + "'" + 
                               " has not been granted " + 
                               "(criValueRestrict==NO_VIEW_ACCESS_RESTRICTION)");  
     }
    else
     { 
       // Any requested column, visible or hidden, whose ColumnSpec is the same object as a
       // restricted criterion's spec refuses the whole select.
       Iterator itr = ((IConstant$GroupCriteria)fE_criValueRestrict).getCriteria().iterator();
       while (itr.hasNext())
        { IConstant$Criteria testCriteria = (IConstant$Criteria)itr.next();

          IConstant$ColumnSpec colSpecTest = testCriteria.getColumnSpec();

          Iterator citr = fE_Columns.iterator();
          while (citr.hasNext())
           { if (((IConstant$Column)citr.next()).getColumnSpec() == colSpecTest)
              { throw new AtlException("[GenericSQL.getSelectSQL] " + 
                                       "Access to column '" +
                                              colSpecTest.getDbColName() + "'" + " has not been granted");  
              }
           } 
        } 
     } 

    // None of these three clause builders add bind values; only HAVING below does, after the WHERE
    // values already in the list.
    String strSelectClauseColumns = buildDisplayColumns(fE_Columns);
    // Count queries pass true here, since ordering cannot change a count.
    String strOrderBy = fE_bSkipOrderBy ? "" : buildOrderByClause(fE_Columns);
    String strGroupBy = buildGroupByClause(fE_Columns);
    String strHavingClause = ((fE_criHavingClause == null) ? "" : 
                               fE_criHavingClause.getWhereClause(IConstant.DB_ENGINE, 
                                                                                                    fE_PreparedSQLParam_List));

    StringBuffer strSQL = new StringBuffer(4096);
    strSQL.append("SELECT ");
    strSQL.append(fE_bIsDistinct ? "DISTINCT " : "");
    strSQL.append(strSelectClauseColumns);
    strSQL.append(" FROM ");
    strSQL.append(this.tableName);
    // Each clause is added only when its text is non-empty, so empty criteria yield a plain SELECT
    // ... FROM table.
    if (strWhereCriteria.length() > 0)
     { strSQL.append(" WHERE " + strWhereCriteria); 
     } 
    if (strGroupBy.length() > 0)
     { 
       strSQL.append(" GROUP BY " + strGroupBy);
     }
    if (strHavingClause.length() > 0)
     { 
       strSQL.append(" HAVING " + strHavingClause);
     }
    if (strOrderBy.length() > 0)
     { strSQL.append(" ORDER BY " + strOrderBy);
     }

    // MySQL: LIMIT then OFFSET, each added only for a non-negative value, with bind values in the
    // same order. Example: a start of 40 and a limit of 20 append ' LIMIT ? OFFSET ?', bound to 20
    // then 40.
    if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MySQL)
     { if (fE_iRowLimit >= 0)
        { strSQL.append(" LIMIT ?");
          fE_PreparedSQLParam_List.add(new IConstant$CriteriaParam(fE_iRowLimit));
        } 

       if (fE_iRowStartInclusive >= 0)
        { strSQL.append(" OFFSET ?");
          fE_PreparedSQLParam_List.add(new IConstant$CriteriaParam(fE_iRowStartInclusive));
        } 
     } 

    // JavaDB: OFFSET ... ROWS then FETCH NEXT ... ROWS ONLY, so the start is bound before the
    // limit. Example: a start of 40 and a limit of 20 append ' OFFSET ? ROWS FETCH NEXT ? ROWS
    // ONLY', bound to 40 then 20.
    if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.JavaDB)
     { if (fE_iRowStartInclusive >= 0)
        { strSQL.append(" OFFSET ?");
          strSQL.append(" ROWS");
          fE_PreparedSQLParam_List.add(new IConstant$CriteriaParam(fE_iRowStartInclusive));
        } 

       if (fE_iRowLimit >= 0)
        { strSQL.append(" FETCH NEXT ?");
          strSQL.append(" ROWS");
          strSQL.append(" ONLY");
          fE_PreparedSQLParam_List.add(new IConstant$CriteriaParam(fE_iRowLimit));
        } 
     } 

    return strSQL.toString();
  }

  /**
   * Lists the visible columns in CMP_COLUMNS_DISPLAY_ORDER. Each is aliased Column plus its index
   * in the sorted list of all columns, hidden ones included. Example: sorted [A visible, B hidden,
   * C visible] gives 'A AS Column0, C AS Column2'. The caller's list is copied before sorting, so
   * its order is kept.
   */
  private String buildDisplayColumns(ArrayList fE_Columns)
    { StringBuffer sbColumns = new StringBuffer(4096);

      ArrayList sorted_Columns = new ArrayList(fE_Columns.size());
      Iterator itr = fE_Columns.iterator();
      while (itr.hasNext())
       { sorted_Columns.add(itr.next());
       } 

      Collections.sort(sorted_Columns, IConstant.CMP_COLUMNS_DISPLAY_ORDER);

      for (int i = 0; i < sorted_Columns.size(); i++)
       { IConstant$Column column = (IConstant$Column)sorted_Columns.get(i);

         if (column.isVisible())
          { if (sbColumns.length() != 0)
              { sbColumns.append(", ");
              } 

            sbColumns.append(column.getColumnSpec().getDbColName());
            sbColumns.append(" AS Column" + i); 
          }
       }

      return sbColumns.toString();
    }

  /**
   * Builds 'col DIR, ...' from columns in CMP_COLUMNS_SORT_ORDER, stopping at the first UNDEFINED
   * one; the direction word is the SortOrder's toString. The result is empty when no column is
   * sorted.
   */
  private String buildOrderByClause(ArrayList fE_Columns)
    { StringBuffer strOrderBy = new StringBuffer(4096);

      ArrayList sorted_Columns = new ArrayList(fE_Columns.size());

      Iterator itr = fE_Columns.iterator();  
      while (itr.hasNext())
       { sorted_Columns.add( (IConstant$Column)itr.next() );
       }

      Collections.sort(sorted_Columns,
                       IConstant.CMP_COLUMNS_SORT_ORDER);

      for (int i = 0; i < sorted_Columns.size(); i++)
       { IConstant$Column c = (IConstant$Column)sorted_Columns.get(i);

         // columns without a sort order come last
         if (c.getSortOrder() == IConstant$SortOrder.UNDEFINED)
          { break;  
          }

         // i == 0 is always the first item emitted, because the loop only stops early and never
         // skips a column.
         if (i != 0)
          { strOrderBy.append(", ");
          } 
         strOrderBy.append(c.getColumnSpec().getDbColName() + " " + 
                           c.getSortOrder().toString());
       }

      return strOrderBy.toString();
    }

  /**
   * Emits GROUP BY as 1-based positions within the caller's fE_Columns list, in
   * CMP_COLUMNS_SORT_GROUP order, up to the first column whose group sequence is
   * Integer.MAX_VALUE. Example: [A, B, C] with C grouped first and A second gives '3, 1'.
   */
  private String buildGroupByClause(ArrayList fE_Columns)
    { StringBuffer sbGroup = new StringBuffer(4096);

      ArrayList sorted_Columns = new ArrayList(fE_Columns.size());

      Iterator itr = fE_Columns.iterator();  
      while (itr.hasNext())
       { sorted_Columns.add( (IConstant$Column)itr.next() );
       }

      Collections.sort(sorted_Columns, IConstant.CMP_COLUMNS_SORT_GROUP);

      for (int i = 0; i < sorted_Columns.size(); i++)
       { IConstant$Column c = (IConstant$Column)sorted_Columns.get(i);

         // columns that are not grouped come last
         if (c.getGroupBySequence() == Integer.MAX_VALUE)
          { break;  
          } 

         if (i != 0)
          { sbGroup.append(", ");
          } 
         
         // The position is looked up in the unsorted caller list, because the order of the sorted
         // copy differs.
         int indx = fE_Columns.indexOf(c);
         if (indx != -1)
          { 
            sbGroup.append(indx + 1);
          } 
       } 
      return sbGroup.toString();
    }

  /**
   * DELETE FROM table with the criteria's WHERE; all four known engines are accepted.
   * fE_critEquals must not be null, and an empty WHERE rendering leaves the statement without a
   * WHERE.
   */
  private String buildDeleteSql(ArrayList fE_PreparedSQLParam_List, 
                                   IConstant$Criteria fE_critEquals)
        throws AtlException
  { if ((IConstant.DB_ENGINE != IConstant$DatabaseEngine.MySQL) && 
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.MSSQL) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.Oracle) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.JavaDB))
     { throw new AtlException("[GenericSQL.getDeleteSQL] Unsupported DatabaseEngine=" +
                               IConstant.DB_ENGINE.toString());
     }

    StringBuffer strSQL = new StringBuffer(4096);
    strSQL.append("DELETE FROM ");
    strSQL.append(this.tableName);

    String strWhereCriteria = fE_critEquals.getWhereClause(IConstant.DB_ENGINE, 
                                        fE_PreparedSQLParam_List);

    if (strWhereCriteria.length() > 0)
     { strSQL.append(" WHERE " + strWhereCriteria);
     }  
    return strSQL.toString();
  }

 /**
  * UPDATE table SET ... [WHERE ...]. The SET rendering adds its bind values before the WHERE
  * rendering, which matches their order in the text. Both criteria must be non-null, and an empty
  * WHERE leaves the update without one.
  */
 private String buildUpdateSql(ArrayList fE_PreparedSQLParam_List,
                                 IConstant$Criteria fE_criSetClause, IConstant$Criteria fE_criWhereClause)
        throws AtlException
  { if ((IConstant.DB_ENGINE != IConstant$DatabaseEngine.MySQL) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.MSSQL) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.Oracle) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.JavaDB))
     { throw new AtlException("[GenericSQL.getUpdateSQL] Unsupported DatabaseEngine=" +
                              IConstant.DB_ENGINE.toString());
     }

    StringBuffer strSQL = new StringBuffer(4096);
    strSQL.append("UPDATE ");
    strSQL.append(this.tableName);
    strSQL.append(" SET ");
    strSQL.append(fE_criSetClause.getSetClause(IConstant.DB_ENGINE, fE_PreparedSQLParam_List));

    String strWhereCriteria = fE_criWhereClause.getWhereClause(IConstant.DB_ENGINE, 
                                        fE_PreparedSQLParam_List);

    if (strWhereCriteria.length() > 0)
     { strSQL.append(" WHERE " + strWhereCriteria); 
     }  
    return strSQL.toString();
  }

 /**
  * INSERT INTO table followed by the criteria's own column-and-value list, rendered together with
  * its bind values. This builder accepts all four known engines, but insert executes only for
  * MySQL and JavaDB.
  */
 private String buildInsertSql(ArrayList fE_PreparedSQLParam_List, 
                                   IConstant$Criteria fE_criSetClause)
        throws AtlException
  { if ((IConstant.DB_ENGINE != IConstant$DatabaseEngine.MySQL) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.MSSQL) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.Oracle) &&
        (IConstant.DB_ENGINE != IConstant$DatabaseEngine.JavaDB))
     { throw new AtlException("[GenericSQL.getUpdateSQL] Unsupported DatabaseEngine=" +
                              IConstant.DB_ENGINE.toString());
     }

    StringBuffer strSQL = new StringBuffer(4096);
    strSQL.append("INSERT INTO ");
    strSQL.append(this.tableName);
    strSQL.append(fE_criSetClause.getColumnValuesClause(IConstant.DB_ENGINE, 
                                  fE_PreparedSQLParam_List));

    return strSQL.toString();
  }

 /**
  * Reads one column as the Java type that matches the declared DataType. For primitive getters,
  * wasNull is checked after the read, because JDBC returns 0 or false for SQL NULL and only
  * wasNull tells the two apart. Unknown types throw SQLException.
  */
 private Object readColumnValue(ResultSet fE_rslResultSet, int fE_idxColumn,
                                 IConstant$DataType fE_ColType)
        throws SQLException
  {
    if (fE_ColType == IConstant$DataType.STRING)
     { String strData = fE_rslResultSet.getString(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null; }
       else                           { return strData; }
     }
    else if (fE_ColType == IConstant$DataType.DATE)
     { Timestamp tsdTimeStamp	= fE_rslResultSet.getTimestamp(fE_idxColumn);
       // DATE maps NULL to new Date(0), the epoch, instead of null; any other value becomes a
       // plain Date with the same milliseconds.
       if ( fE_rslResultSet.wasNull() ||
                        tsdTimeStamp == null )
                { return new Date((long)0); }
               else
                { return new Date(tsdTimeStamp.getTime()); }
     }
    else if (fE_ColType == IConstant$DataType.TIMESTAMP)
     {  Timestamp tsdTimeStamp	= fE_rslResultSet.getTimestamp(fE_idxColumn);
        // TIMESTAMP returns the driver's Timestamp as it is, or null.
        if ( fE_rslResultSet.wasNull() ||
               tsdTimeStamp == null )
                          { return null; }
               else
                          { return tsdTimeStamp; }
     }
    else if (fE_ColType == IConstant$DataType.BOOLEAN)
     { boolean blnData = fE_rslResultSet.getBoolean(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;           }
       else                           { return Boolean.valueOf(blnData); }
     }
    else if (fE_ColType == IConstant$DataType.BYTE)
     { byte bytData = fE_rslResultSet.getByte(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;           }
       else                           { return Byte.valueOf(bytData); }
     }
    else if (fE_ColType == IConstant$DataType.SHORT)
     { short shrtData = fE_rslResultSet.getShort(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;            }
       else                           { return Short.valueOf(shrtData); }
     }
    else if (fE_ColType == IConstant$DataType.INTEGER)
     { int intData = fE_rslResultSet.getInt(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;            }
       else                           { return Integer.valueOf(intData); }
     }
    else if (fE_ColType == IConstant$DataType.LONG)
     { long longData = fE_rslResultSet.getLong(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;            }
       else                           { return Long.valueOf(longData); }
     }
    else if (fE_ColType == IConstant$DataType.FLOAT)
     { float fltData = fE_rslResultSet.getFloat(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;          }
       else                           { return Float.valueOf(fltData); }
     }
    else if (fE_ColType == IConstant$DataType.BLOB)
     { Blob blob = fE_rslResultSet.getBlob(fE_idxColumn);
       // BLOB is read whole: getBytes starts at position 1, the first byte in JDBC's 1-based
       // numbering, and the length is narrowed to int.
       if (fE_rslResultSet.wasNull()) { return null; }
       else                           { return blob.getBytes((long)(1),(int)(blob.length())); }
     }
    else if (fE_ColType == IConstant$DataType.DOUBLE)
     { double dblData = fE_rslResultSet.getDouble(fE_idxColumn);
       if (fE_rslResultSet.wasNull()) { return null;          }
       else                           { return Double.valueOf(dblData); }
     }
    else
     { throw new SQLException("[GenericSQL.getColumnData] " + 
                               "Unsupported DataType " + fE_ColType.toString()); 
     }
  }

 /**
  * Counts rows by wrapping the unpaged SELECT as a derived table. This lets DISTINCT, GROUP BY and
  * HAVING apply before counting, so the result is the number of rows or groups the page query
  * would list. The value restriction is FULL and ORDER BY is skipped, since neither affects the
  * count.
  */
 private String buildCountSql(ArrayList fE_PreparedSQLParam_List,
                              ArrayList fE_Columns, boolean fE_bIsDistinct,
                              IConstant$Criteria fE_criWhereClause,
                              IConstant$Criteria fE_criWhereRestrict,
                              IConstant$Criteria fE_criHavingClause)
        throws AtlException
  { 
    StringBuffer strSQL = new StringBuffer(4096);
    strSQL.append("SELECT COUNT(*) FROM (");
    strSQL.append(buildSelectSql(fE_PreparedSQLParam_List,
                                         fE_Columns, fE_bIsDistinct, true, IConstant.FULL_VIEW_ACCESS_RESTRICTION,
                                         fE_criWhereClause, fE_criWhereRestrict, fE_criHavingClause));
    // MySQL requires every derived table to have an alias.
    strSQL.append(") AS ATLDerivedTable");

    return strSQL.toString();
  }

 /**
  * Current-date function: getDate() on MSSQL, NOW() on every other engine.
  */
 public static String getSqlCurrentDateFunction()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "getDate()";
     }
    else
     { return "NOW()";
     } 
  }

 /**
  * Ceiling function name: CEILING on MSSQL, CEIL elsewhere.
  */
 public static String getSqlCeilingFunction()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "CEILING";
     }

    return "CEIL";
  }

 /**
  * Object prefix: 'dbo.' on MSSQL, empty elsewhere, for placing directly before an object name in
  * SQL text.
  */
 public static String getSqlPrefix()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "dbo.";
     }
    else
     { return "";
     } 
  }

 /**
  * Both branches return UTF-8, so the result does not depend on the engine.
  */
 public static String getSqlStringEncoding()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "UTF-8";
     }
    else
     { return "UTF-8";
     } 
  }

 /**
  * Opening identifier quote: '[' on MSSQL, a backtick elsewhere; pair it with getSqlCloseBracket
  * so both sides match.
  */
 public static String getSqlOpenBracket()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "[";  
     }
    else
     { return "`";  
     } 
  }

 /**
  * Closing identifier quote: ']' on MSSQL, a backtick elsewhere.
  */
 public static String getSqlCloseBracket()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "]";
     }
    else
     { return "`";  
     } 
  }

 public static String getSqlLastInsertedIDFunction()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "@@IDENTITY ";
     }
    else
     { return "LAST_INSERT_ID()";
     } 
  }

 /**
  * Date difference function name: DATEDIFF on MSSQL, TIMESTAMPDIFF elsewhere; only the name is
  * chosen here, and the arguments come from the caller's SQL.
  */
 public static String getSqlDateDiffFunction()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "DATEDIFF";
     }
    else
     { return "TIMESTAMPDIFF";
     } 
  }

 /**
  * Integer cast target: INT on MSSQL, SIGNED elsewhere, as in CAST(x AS SIGNED).
  */
 public static String getSqlCastNumber()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "INT";
     }
    else
     { return "SIGNED";
     } 
  }

 /**
  * String cast target: VARCHAR on MSSQL, CHAR elsewhere.
  */
 public static String getSqlCastString()
  { if (IConstant.DB_ENGINE == IConstant$DatabaseEngine.MSSQL)
     { return "VARCHAR";
     }
    else
     { return "CHAR";
     } 
  }

 // Rethrows any throwable unchecked, so checked exceptions pass through methods that do not declare them
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  { throw (T) thrown;
  }

}
