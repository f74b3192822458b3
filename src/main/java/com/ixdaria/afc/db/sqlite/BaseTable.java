/*
 * Maps an annotated row class onto a SQLite table and exposes insert, update, delete, lookup and
 * count calls over it. The constructor runs a fixed sequence on one connection. It builds and runs
 * CREATE TABLE IF NOT EXISTS from the table and row annotations, adds or renames columns flagged
 * for migration, creates the declared indexes, and then prebuilds one operation object per access
 * path before committing. Three parallel lists of column names, reflected fields and data types
 * are filled while the table is created, and the name, field and type lookups read them. The
 * public data methods pick the prebuilt operation for a key kind and ordinal and delegate to it,
 * and close releases those operations once.
 */
package com.ixdaria.afc.db.sqlite;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.PreparedStatementPool;
import lombok.SneakyThrows;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * T is the concrete table subclass itself and R its row type, so the operations built in init are
 * typed to this exact pair.
 */
public class BaseTable<T extends BaseTable<T, R>, R extends Row2>
    implements IConstants
{

  /**
   * The three lists are kept parallel: index i of names, fields and data types describes the same
   * column, and getField, getColumnNames and getDataTypes rely on that alignment.
   */
  protected ArrayList<String> alColumnNames = new ArrayList<String>(16);
  protected ArrayList<Field>  alColumnFields = new ArrayList<Field>(16);
  protected ArrayList<DataType>
                     alDataTypes = new ArrayList<DataType>(16);

  /**
   * Set by createTable during construction, before anything else reads it.
   */
  protected String sTableName;
  protected Class<T> clsTable;
  protected Class<R> clsRow;

  /**
   * Built by init. Each field or array slot is one prepared access path reused for every call of
   * its kind.
   */
  protected SqlExecutor<T, R> pdsInsert;
  protected SqlExecutor<T, R> pdsUpdateByID;
  protected SqlExecutor<T, R> pdsDeleteByID;
  protected SqlExecutor<T, R> pdsDeleteAll;
  protected SqlExecutor<T, R> pdsGetSize;

  protected SearchOperation<T, R> pdsGetAll;
  protected SearchOperation<T, R> pdsGetByID;

  /**
   * Arrays are indexed in the order the annotation lists its entries, so the iOrdinal passed to
   * the ByXxx methods is that entry's position. They stay null when the annotation declares none,
   * and indexing a null array throws NullPointerException.
   */
  protected SearchOperation<T, R>[] apdsGetByForeignKeys;
  protected SearchOperation<T, R>[] apdsGetByUniqueKeys;
  protected SearchOperation<T, R>[] apdsGetByUniqueIndices;
  protected SearchOperation<T, R>[] apdsGetByStandardIndices;

  protected UpdateOperation<T, R>[] apdsUpdateByForeignKeys;
  protected UpdateOperation<T, R>[] apdsUpdateByUniqueKeys;
  protected UpdateOperation<T, R>[] apdsUpdateByUniqueIndices;
  protected UpdateOperation<T, R>[] apdsUpdateByStandardIndices;

  protected DeleteStatement<T, R>[]    apdsDeleteByForeignKeys;
  protected DeleteStatement<T, R>[]    apdsDeleteByUniqueKeys;
  protected DeleteStatement<T, R>[]    apdsDeleteByUniqueIndices;
  protected DeleteStatement<T, R>[]    apdsDeleteByStandardIndices;

  /**
   * Volatile so a close seen by one thread makes later close calls on other threads return early.
   */
  private volatile boolean bClosed = false;

  /**
   * Any checked exception from the steps below, including the missing-annotation SQLException,
   * escapes unchecked through SneakyThrows.
   */
  @SneakyThrows
  public BaseTable(final Connection conn, final Class<T> clsTable, final Class<R> clsRow)
  {
    this.clsTable = clsTable;
    this.clsRow = clsRow;
    // Must run first: besides issuing DDL it sets sTableName and fills the parallel column lists
    // that migrateColumns iterates and that init's field lookups need.
    this.createTable(conn);
    this.migrateColumns(conn);
    this.createIndexes(conn);
    this.init();
    // JDBC commit raises SQLException in auto-commit mode, so the connection is expected to have
    // auto-commit off; all DDL above becomes durable together here.
    conn.commit();
  }

  public static <T> String getTableName(final Class<T> clsTable)
  {
    clsTable.getName();
    Table annotation = clsTable.getAnnotation(Table.class);
    // An empty name from the annotation falls back to the class's simple name, so a Table
    // annotation with no name on class Foo yields table "Foo".
    String sTableName = Table.Util.name(annotation);
    if ("".equals(sTableName))
    {
      sTableName = clsTable.getSimpleName();
    }
    return sTableName;
  }

  /**
   * Recurses to the root first, so superclass fields come before subclass fields. That order
   * becomes the column order in CREATE TABLE and in the parallel lists.
   */
  public static List<Field> getInheritableFields(Class<?> clazz)
  {
    final List<Field> fields = new ArrayList<Field>(64);
    final Class<?> superclazz = clazz.getSuperclass();
    if (superclazz != null)
    {
      fields.addAll(getInheritableFields(superclazz));
    }

    final Field[] declared = clazz.getDeclaredFields();
    for (final Field decl : declared)
    {
      fields.add(decl);
    }
    return fields;
  }

  /**
   * Walks up the hierarchy one superclass at a time and returns null, rather than throwing, when
   * no class declares the name.
   */
  public static Field getInheritableField(final Class<?> clazz, final String sFieldName)
  {
    try
    {
      return clazz.getDeclaredField(sFieldName);
    }
    catch (NoSuchFieldException e)
    {
      final Class<?> superclazz = clazz.getSuperclass();
      if (clazz.getSuperclass() == null)
      {
        return null;
      }
      else
      {
        return getInheritableField(superclazz, sFieldName);
      }
    }
  }

  /**
   * Returns the live alColumnFields list for "*", not a copy. Otherwise the dependants pattern's
   * matches are stripped, the rest is split on commas, and each trimmed name is resolved as a
   * column name.
   */
  public ArrayList<Field> getFields(final String csDependants)
  {
    if ("*".equals(csDependants))
    {
      return this.alColumnFields;
    }

    final String sDependants = dependants.matcher(csDependants).replaceAll("");
    final String[] listDependant = StringUtil.split(sDependants, ",");
    return this.getFields(listDependant);
  }

  public ArrayList<Field> getFields(final String[] sDependants)
  {
    if (sDependants.length == 1 && "*".equals(sDependants[0]))
    {
      return this.alColumnFields;
    }

    final ArrayList<Field> alFields = new ArrayList<Field>(sDependants.length);
    for (int i = 0; i < sDependants.length; ++i)
    {
      final String sColumnName = sDependants[i].trim();
      try
      {
        final Field field = this.getField(sColumnName);
        alFields.add(field);
      }
      catch (SQLException e)
      {
        // An unknown column name surfaces as an unchecked RuntimeException carrying the
        // SQLException's message.
        throw new RuntimeException(e.getMessage(), e.getCause());
      }
    }
    return alFields;
  }

  /**
   * Filters by the Java field name "ID", not the column name, so a primary key column mapped from
   * a differently named field is kept.
   */
  public ArrayList<Field> getNonPrimaryKeyFields()
  {
    final ArrayList<Field> alFields = new ArrayList<Field>(this.alColumnFields.size() - 1);
    for (final Field field : this.alColumnFields)
    {
      if ("ID".equals(field.getName()))
      {
        continue;
      }

      alFields.add(field);
    }
    return alFields;
  }

  /**
   * Looks fields up only on the row class's own declared fields, not inherited ones. Fields
   * already present are skipped, so the caller's two lists stay aligned with one data type per
   * added field.
   */
  public void addCustomFields(final ArrayList<Field> alFields, final ArrayList<DataType> alDataTypes,
                              final Map<String, DataType> mFieldDataType)
  {
    for (Map.Entry<String, DataType> entry : mFieldDataType.entrySet())
    {
      Field field;
      try
      {
        field = this.clsRow.getDeclaredField(entry.getKey());
      }
      catch (NoSuchFieldException e)
      {
        throw new RuntimeException("[BaseTable.addCustomFields] Failed to get field '" + entry.getKey() + "'.");
      }

      if (alFields.contains(field))
      {
        continue;
      }

      alFields.add(field);
      alDataTypes.add(entry.getValue());
    }
  }

  /**
   * All Select, Update, delete statements should be defined in this method.
   */
  @SneakyThrows
  public void init()
  {
    this.pdsInsert = new InsertOperation<T, R>(this);
    this.pdsUpdateByID = new UpdateOperation<T, R>(this);
    this.pdsDeleteByID = new DeleteStatement<T, R>(this);
    // A null field list builds the delete with no key columns, which deleteAll runs with a null
    // row.
    this.pdsDeleteAll = new DeleteStatement<T, R>(this, (List<Field>)null);
    this.pdsGetSize = new CountStatement<T, R>(this);
    this.pdsGetByID = new SearchOperation<T, R>(this, "ID");
    // A null dependants string builds the unfiltered search used by searchAll.
    this.pdsGetAll = new SearchOperation<T, R>(this, (String)null);

    Table annotation = this.clsTable.getAnnotation(Table.class);

    final String[] sForeignKeys = annotation.foreignKeys();
    if (sForeignKeys != null && sForeignKeys.length > 0)
    {
      this.apdsGetByForeignKeys = new SearchOperation[sForeignKeys.length];
      this.apdsUpdateByForeignKeys = new UpdateOperation[sForeignKeys.length];
      this.apdsDeleteByForeignKeys = new DeleteStatement[sForeignKeys.length];

      for (int i = 0; i < sForeignKeys.length; ++i)
      {
        // A foreign key entry has the form "local columns->referenced table and columns"; only the
        // left side is used here, as the match columns.
        final String sForeiegnKey = sForeignKeys[i];
        final int iPos = sForeiegnKey.indexOf("->");
        if (iPos == -1)
        {
          throw new SQLException("[BaseTable.init] '->' not found for foreign key annotation");
        }

        final String sDependants = sForeiegnKey.substring(0, iPos);
        this.apdsGetByForeignKeys[i] = new SearchOperation<T, R>(this, sDependants);
        // The "*" set list means an update through a foreign key rewrites every column of the
        // matched rows.
        this.apdsUpdateByForeignKeys[i] = new UpdateOperation<T, R>(this, "*", sDependants);
        this.apdsDeleteByForeignKeys[i] = new DeleteStatement<T, R>(this, sDependants);
      }
    }
    else
    {
      this.apdsGetByForeignKeys = null;
    }

    // Unique keys have no "->" part: each entry is the column list itself, used both to match and,
    // for updates, against every non-ID field.
    final String[] sUniqueKeys = Table.Util.uniqueKeys(annotation);
    if (sUniqueKeys != null)
    {
      this.apdsGetByUniqueKeys = new SearchOperation[sUniqueKeys.length];
      this.apdsUpdateByUniqueKeys = new UpdateOperation[sUniqueKeys.length];
      this.apdsDeleteByUniqueKeys = new DeleteStatement[sUniqueKeys.length];

      for (int i = 0; i < sUniqueKeys.length; ++i)
      {
        final String sUniqueKey = sUniqueKeys[i];
        // sUniqueKey = something like COL1, COL2, COL3

        this.apdsGetByUniqueKeys[i] = new SearchOperation<T, R>(this, sUniqueKey);
        this.apdsUpdateByUniqueKeys[i] = new UpdateOperation<T, R>(this, this.getNonPrimaryKeyFields(), this.getFields(sUniqueKey));
        this.apdsDeleteByUniqueKeys[i] = new DeleteStatement<T, R>(this, sUniqueKey);
      }
    }
    else
    {
      this.apdsGetByUniqueKeys = null;
    }

    // Without an Indexes annotation the method stops here, so both index operation families stay
    // null.
    final Indexes indexes = this.clsTable.getAnnotation(Indexes.class);
    if (indexes == null)
    {
      return;
    }

    final String[] sUniqueIndices = Indexes.Util.uniqueIndexes(indexes);
    if (sUniqueIndices != null)
    {
      this.apdsGetByUniqueIndices = new SearchOperation[sUniqueIndices.length];
      this.apdsUpdateByUniqueIndices = new UpdateOperation[sUniqueIndices.length];
      this.apdsDeleteByUniqueIndices = new DeleteStatement[sUniqueIndices.length];

      for (int i = 0; i < sUniqueIndices.length; ++i)
      {
        final String sUniqueIndices2 = sUniqueIndices[i];
        final int iPos = sUniqueIndices2.indexOf("->");
        if (iPos == -1)
        {
          throw new SQLException("[BaseTable.init] '->' not found for unique index annotation");
        }

        // For index entries the right side of "->" holds the column list, unlike foreign keys,
        // where the left side is used.
        final String sDependants = sUniqueIndices2.substring(iPos + "->".length());
        this.apdsGetByUniqueIndices[i] = new SearchOperation<T, R>(this, sDependants);
        this.apdsUpdateByUniqueIndices[i] = new UpdateOperation<T, R>(this, "*", sDependants);
        this.apdsDeleteByUniqueIndices[i] = new DeleteStatement<T, R>(this, sDependants);
      }
    }
    else
    {
      this.apdsGetByUniqueIndices = null;
    }

    final String[] sNonUniqueIndices = Indexes.Util.standardIndexes(indexes);
    if (sNonUniqueIndices != null)
    {
      this.apdsGetByStandardIndices = new SearchOperation[sNonUniqueIndices.length];
      this.apdsUpdateByStandardIndices = new UpdateOperation[sNonUniqueIndices.length];
      this.apdsDeleteByStandardIndices = new DeleteStatement[sNonUniqueIndices.length];

      for (int i = 0; i < sNonUniqueIndices.length; ++i)
      {
        final String sNonUniqueIndices2 = sNonUniqueIndices[i];
        final int iPos = sNonUniqueIndices2.indexOf("->");
        if (iPos == -1)
        {
          throw new SQLException("[BaseTable.init] '->' not found for non unique index annotation");
        }
        final String sDependants = sNonUniqueIndices2.substring(iPos + "->".length());
        final String sDependants1 = dependants.matcher(sDependants).replaceAll("");
        // Example: for "IDX_T_NAME->(NAME)", if stripping the dependants pattern leaves the bare
        // identifier "NAME", the operations are built with the explicit condition "NAME = ?"
        // instead of a dependants list.
        if (identifierPattern.matcher(sDependants1).matches())
        {
          // a single column is matched with an equality condition
          final String sCondition = sDependants1 + " = ?";
          this.apdsGetByStandardIndices[i] = new SearchOperation<T, R>(this, null, null, "*", sDependants, false, -1, 0, null, null, null, sCondition);
          // A single-column standard index update sets every column, including ID, with the column
          // = ? condition.
          this.apdsUpdateByStandardIndices[i] = new UpdateOperation<T, R>(this, this.alColumnFields, null, sCondition);
          this.apdsDeleteByStandardIndices[i] = new DeleteStatement<T, R>(this, null, sCondition);
        }
        else
        {
          this.apdsGetByStandardIndices[i] = new SearchOperation<T, R>(this, sDependants);
          this.apdsUpdateByStandardIndices[i] = new UpdateOperation<T, R>(this, "*", sDependants);
          this.apdsDeleteByStandardIndices[i] = new DeleteStatement<T, R>(this, sDependants);
        }
      }
    }
    else
    {
      this.apdsGetByStandardIndices = null;
    }
  }

  public List<String> getAllColumnNames()
  {
    return this.alColumnNames;
  }

  public List<Field> getAllColumnFields()
  {
    return this.alColumnFields;
  }

  public List<DataType> getAllDataTypes()
  {
    return this.alDataTypes;
  }

  public Class<T> getTableClass()
  {
    return this.clsTable;
  }

  public Class<R> getRowClass()
  {
    return this.clsRow;
  }

  /**
   * Linear scan of the parallel lists. An unknown name raises SQLException naming the row class,
   * never null.
   */
  public Field getField(final String sColumnName)
  throws SQLException
  {
    for (int i = 0; i < this.alColumnNames.size(); ++i)
    {
      if (this.alColumnNames.get(i).equals(sColumnName))
      {
        return this.alColumnFields.get(i);
      }
    }

    final String sErrMessage = "[BaseTable.getField] Column name " + sColumnName + " not found for " + this.clsRow.getName();
    throw new SQLException(sErrMessage);
  }

  /**
   * Matches by Field.equals, so only Field objects from alColumnFields or the same declaring class
   * resolve.
   */
  public String getColumnNames(final Field field)
  throws SQLException
  {
    for (int i = 0; i < this.alColumnFields.size(); ++i)
    {
      if (this.alColumnFields.get(i).equals(field))
      {
        return this.alColumnNames.get(i);
      }
    }

    final String sErrMessage = "[BaseTable.getColumnNames] Field " + field + " not found for " + this.clsRow.getName();
    throw new SQLException(sErrMessage);
  }

  public DataType getDataTypes(final Field field)
  throws SQLException
  {
    for (int i = 0; i < this.alColumnFields.size(); ++i)
    {
      if (this.alColumnFields.get(i).equals(field))
      {
        return this.alDataTypes.get(i);
      }
    }

    final String sErrMessage = "[BaseTable.getDataTypes] Field " + field + " not found for " + this.clsRow.getName();
    throw new SQLException(sErrMessage);
  }

  public String getTableName()
  {
    return this.sTableName;
  }

  /**
   * Borrows a statement bound to this connection from the count operation's pool and always hands
   * it back in the finally block, after the result set has been closed.
   */
  public long size(final Connection conn)
  throws SQLException
  {
    final PreparedStatementPool pds = this.pdsGetSize.getSqlStatement();
    final PreparedStatement ps = pds.getStatement(conn);
    try
    {
      final ResultSet rs = ps.executeQuery();
      try
      {
        if (rs.next())
        {
          return rs.getLong(1);
        }
        else
        {
          // A count query with no row is treated as an error rather than as zero.
          throw new SQLException("[BaseTable.size] GET_SIZE_SQL must have exactly one row ");
        }
      }
      finally
      {
        rs.close();
      }
    }
    finally
    {
      pds.returnStatement(ps);
    }
  }

  public int insert(final Connection conn, final R r)
  {
    return this.pdsInsert.executeUpdate(conn, r);
  }

  public int updateByPrimaryKey(final Connection conn, final R where, final R set)
  {
    return this.update(conn, this.pdsUpdateByID, where, set);
  }

  /**
   * The ByXxx methods index the arrays built in init. An ordinal outside the annotation's entry
   * count throws ArrayIndexOutOfBoundsException, and a family with no entries throws
   * NullPointerException.
   */
  public int updateByForeignKey(final Connection conn, final int iOrdinal, final R where, final R set)
  {
    return this.update(conn, this.apdsUpdateByForeignKeys[iOrdinal], where, set);
  }

  public int updateByUniqueKey(final Connection conn, final int iOrdinal, final R where, final R set)
  {
    return this.update(conn, this.apdsUpdateByUniqueKeys[iOrdinal], where, set);
  }

  public int updateByUniqueIndex(final Connection conn, final int iOrdinal, final R where, final R set)
  {
    return this.update(conn, this.apdsUpdateByUniqueIndices[iOrdinal], where, set);
  }

  public int updateByStandardIndex(final Connection conn, final int iOrdinal, final R where, final R set)
  {
    return this.update(conn, this.apdsUpdateByStandardIndices[iOrdinal], where, set);
  }

  /**
   * The where row supplies the key values for the condition and the set row supplies the new
   * column values, as the operation binds them.
   */
  public int update(final Connection conn, final SqlExecutor<T, R> operation, final R where, final R set)
  {
    return operation.executeUpdate(conn, where, set);
  }

  public int deleteAll(final Connection conn)
  {
    // A null row is passed because the delete-all statement has no key columns to bind.
    return this.pdsDeleteAll.executeUpdate(conn, (R)null);
  }

  public int deleteByPrimaryKey(final Connection conn, final R r)
  {
    return this.delete(conn, this.pdsDeleteByID, r);
  }

  public int deleteByForeignKey(final Connection conn, final int iOrdinal, final R r)
  {
    return this.delete(conn, this.apdsDeleteByForeignKeys[iOrdinal], r);
  }

  public int deleteByUniqueKey(final Connection conn, final int iOrdinal, final R r)
  {
    return this.delete(conn, this.apdsDeleteByUniqueKeys[iOrdinal], r);
  }

  public int deleteByUniqueIndex(final Connection conn, final int iOrdinal, final R r)
  {
    return this.delete(conn, this.apdsDeleteByUniqueIndices[iOrdinal], r);
  }

  public int deleteByStandardIndex(final Connection conn, final int iOrdinal, final R r)
  {
    return this.delete(conn, this.apdsDeleteByStandardIndices[iOrdinal], r);
  }

  public int delete(final Connection conn, final SqlExecutor<T, R> operation, final R r)
  {
    return operation.executeUpdate(conn, r);
  }

  public R getByPrimaryKey(final Connection conn, final R r)
  {
    return this.getFirst(conn, this.pdsGetByID, r);
  }

  public R getByForeignKey(final Connection conn, final int iOrdinal, final R r)
  {
    return this.getFirst(conn, this.apdsGetByForeignKeys[iOrdinal], r);
  }

  public R getByUniqueKey(final Connection conn, final int iOrdinal, final R r)
  {
    return this.getFirst(conn, this.apdsGetByUniqueKeys[iOrdinal], r);
  }

  public R getByUniqueIndex(final Connection conn, final int iOrdinal, final R r)
  {
    return this.getFirst(conn, this.apdsGetByUniqueIndices[iOrdinal], r);
  }

  public R getByStandardIndex(final Connection conn, final int iOrdinal, final R r)
  {
    return this.getFirst(conn, this.apdsGetByStandardIndices[iOrdinal], r);
  }

  /**
   * Returns what the operation's selectRow gives for the condition row; which columns of condition
   * are read depends on the operation's key columns.
   */
  public R getFirst(final Connection conn, final SqlExecutor<T, R> operation, final R condition)
  {
    return operation.selectRow(conn, condition);
  }

  /**
   * PRIMARY_KEY ignores iOrdinal, and every other type uses it as the array position. A null qType
   * falls through to the error branch and fails on qType.name() with NullPointerException.
   */
  public RowIterator<T, R> search(final ConnectionPool pool, final QueryType qType, final int iOrdinal, final R condition)
  throws SQLException
  {
    if (QueryType.PRIMARY_KEY == qType)
    {
      return this.search(pool, this.pdsGetByID, condition);
    }
    else if (QueryType.FOREIGN_KEY == qType)
    {
      return this.search(pool, this.apdsGetByForeignKeys[iOrdinal], condition);
    }
    else if (QueryType.UNIQUE_KEY == qType)
    {
      return this.search(pool, this.apdsGetByUniqueKeys[iOrdinal], condition);
    }
    else if (QueryType.UNIQUE_INDEX == qType)
    {
      return this.search(pool, this.apdsGetByUniqueIndices[iOrdinal], condition);
    }
    else if (QueryType.STANDARD_INDEX == qType)
    {
      return this.search(pool, this.apdsGetByStandardIndices[iOrdinal], condition);
    }
    else
    {
      final String sErrMessage = "[BaseTable.search] QueryType=" + qType.name() + " iOrdinal=" + iOrdinal + " invalid";
      throw new SQLException(sErrMessage);
    }
  }

  /**
   * Same dispatch as the pool variant, but the query runs on the given connection.
   */
  public RowIterator<T, R> search(final Connection conn, final QueryType qType, final int iOrdinal, final R condition)
  throws SQLException
  {
    if (QueryType.PRIMARY_KEY == qType)
    {
      return this.search(conn, this.pdsGetByID, condition);
    }
    else if (QueryType.FOREIGN_KEY == qType)
    {
      return this.search(conn, this.apdsGetByForeignKeys[iOrdinal], condition);
    }
    else if (QueryType.UNIQUE_KEY == qType)
    {
      return this.search(conn, this.apdsGetByUniqueKeys[iOrdinal], condition);
    }
    else if (QueryType.UNIQUE_INDEX == qType)
    {
      return this.search(conn, this.apdsGetByUniqueIndices[iOrdinal], condition);
    }
    else if (QueryType.STANDARD_INDEX == qType)
    {
      return this.search(conn, this.apdsGetByStandardIndices[iOrdinal], condition);
    }
    else
    {
      final String sErrMessage = "[BaseTable.search] QueryType=" + qType.name() + " iOrdinal=" + iOrdinal + " invalid";
      throw new SQLException(sErrMessage);
    }
  }

  public RowIterator<T, R> search(final ConnectionPool pool, final SearchOperation<T, R> operation, final R condition)
  {
    return operation.queryRows(pool, condition);
  }

  public RowIterator<T, R> search(final Connection conn, final SearchOperation<T, R> operation, final R condition)
  {
    // A null pool with an explicit connection tells the operation to run on that connection.
    return operation.queryRows((ConnectionPool)null, conn, condition);
  }

  public RowIterator<T, R> search(final Connection conn, final SearchOperation<T, R> operation,
                                  final R condition, final R queryMode)
  {
    return operation.queryRows((ConnectionPool)null, conn, condition, queryMode);
  }

  public RowIterator<T, R> search(final Connection conn, final SearchOperation<T, R> operation,
                                  final R queryMode, final R limit, final R offset, final List<R> pOrderBy)
  {
    return operation.queryRows((ConnectionPool)null, conn, queryMode, limit, offset, pOrderBy);
  }

  public RowIterator<T, R> searchAll(final ConnectionPool pool)
  {
    return this.pdsGetAll.queryRows(pool, (R)null);
  }

  public RowIterator<T, R> searchAll(final Connection conn)
  {
    return this.pdsGetAll.queryRows((ConnectionPool)null, conn, (R)null);
  }

  /**
   * The count runs on the given connection with no pool, using the same paging and ordering
   * arguments as the matching search overload.
   */
  public long size(final Connection conn, final CountStatement<T, R> operation,
                   final R queryMode, final R limit, final R offset, final List<R> pOrderBy)
  throws SQLException
  {
    return operation.countRows((ConnectionPool)null, conn, queryMode, limit, offset, pOrderBy);
  }

  @SneakyThrows
  private void createTable(final Connection conn)
  {
    // only callable from constructor
    this.sTableName = getTableName(this.clsTable);
    // sTableName is assigned before this check, so it is set even when construction then fails.
    final Table annotation = this.clsTable.getAnnotation(Table.class);
    if (annotation == null)
    {
      final String sError = "[BaseTable.createTable] Class " + this.clsTable.getName() + " is not annotated by " + Table.class.getCanonicalName();
      throw new SQLException(sError);
    }

    StringBuilder sb = new StringBuilder(2048);
    this.appendCreateTable(annotation, sb);
    this.executeSql(conn, sb.toString());
  }

  /**
   * Iterates only fields that carry Column2, since appendColumns adds nothing else to
   * alColumnFields, so colAnnotation is never null here.
   */
  private void migrateColumns(final Connection conn)
  {
    for (Field colField : alColumnFields)
    {
      Column2 colAnnotation = colField.getAnnotation(Column2.class);
      boolean autoMigrate = Column2.Util.autoMigrate(colAnnotation);
      String renameFrom = colAnnotation.renameFrom();
      boolean needRename = !"".equals(renameFrom);
      if (!autoMigrate && !needRename)
      {
        continue;
      }

      String colName = Column2.Util.name(colAnnotation);
      if ("".equals(colName))
      {
        colName = colField.getName();
      }

      // An existing target column means nothing to migrate for this field, whether it was added
      // earlier or renamed earlier.
      if (hasColumn(conn, colName))
      {
        continue;
      }

      // Example: with name "NEW_NAME" and renameFrom "OLD_NAME", a table that still has OLD_NAME
      // gets "ALTER TABLE T RENAME COLUMN OLD_NAME TO NEW_NAME;".
      if (needRename && hasColumn(conn, renameFrom))
      {
        renameColumn(conn, renameFrom, colName);
        return;
      }

      // Reached when the target column is absent and there is no renamable source, so an
      // autoMigrate column is added fresh.
      if (autoMigrate)
      {
        addColumn(conn, colField);
      }
    }
  }

  // the column exists if a query selecting it can be prepared
  private boolean hasColumn(final Connection conn, String colName)
  {
    // The statement is only prepared and closed, never executed, so no rows are read. SQLite
    // rejects an unknown column at prepare time, which is what makes this check work.
    String sql = "SELECT " + colName + " FROM " + sTableName + " LIMIT 1;";
    try
    {
      conn.prepareStatement(sql).close();
    }
    catch (SQLException e)
    {
      return false;
    }

    return true;
  }

  private void addColumn(final Connection conn, final Field colField)
  {
    StringBuilder sql = new StringBuilder();
    // No trailing space is needed after ADD COLUMN because appendColumnDefinition starts with a
    // space, giving for example "ALTER TABLE T ADD COLUMN AGE <type> ...;".
    sql.append("ALTER TABLE ").append(sTableName).append(" ADD COLUMN");
    appendColumnDefinition(colField, sql);
    sql.append(";");

    executeSql(conn, sql.toString());
  }

  private void renameColumn(final Connection conn, final String colNameFrom, final String colNameTo)
  {
    StringBuilder sql = new StringBuilder();
    sql.append("ALTER TABLE ").append(sTableName).append(" RENAME COLUMN ");
    sql.append(colNameFrom);
    sql.append(" TO ");
    sql.append(colNameTo);
    sql.append(";");

    executeSql(conn, sql.toString());
  }

  /**
   * Both kinds use IF NOT EXISTS, so repeated construction against an existing database does not
   * fail on the indexes.
   */
  private void createIndexes(final Connection conn)
  {
    Indexes indexes = this.clsTable.getAnnotation(Indexes.class);
    if (indexes == null)
    {
      return;
    }

    StringBuilder sbIndex = new StringBuilder(256);
    String[] aUniqueIndexes = Indexes.Util.uniqueIndexes(indexes);
    for (int i = 0; aUniqueIndexes != null && i < aUniqueIndexes.length; ++i)
    {
      // A unique index entry is "suffix->(COL1, COL2)". For example "U1->(A, B)" on table T yields
      // "CREATE UNIQUE INDEX IF NOT EXISTS IDX_T_U1 ON T(A, B)". Parts are not trimmed, so any
      // spaces around "->" remain in the SQL.
      String aUniqueIndex[] = StringUtil.split(aUniqueIndexes[i], "->");
      String sDependents = aUniqueIndex[0];
      String sColumns = aUniqueIndex[1]; // i.e. (COL1, COL2)

      sbIndex.setLength(0);
      sbIndex.append("CREATE UNIQUE INDEX IF NOT EXISTS ");
      sbIndex.append("IDX_");
      sbIndex.append(this.sTableName);
      sbIndex.append("_");
      sbIndex.append(sDependents);
      sbIndex.append(" ON ");
      sbIndex.append(this.sTableName);
      sbIndex.append(sColumns);

      executeSql(conn, sbIndex.toString());
    }

    String[] aNonUniqueIndexes = Indexes.Util.standardIndexes(indexes);
    for (int i = 0; aNonUniqueIndexes != null && i < aNonUniqueIndexes.length; ++i)
    {
      // A standard index entry is "indexName->(columns)", and its name is used as is, without the
      // IDX_ prefix. For example "IDX_X -> (A)" on T gives "CREATE INDEX IF NOT EXISTS IDX_X ON
      // T(A)" after trimming.
      String aNonUniqueIndex[] = StringUtil.split(aNonUniqueIndexes[i], "->");
      String sIndexName = aNonUniqueIndex[0].trim();
      String sColumns = aNonUniqueIndex[1].trim(); // i.e. (COL1, COL2)

      sbIndex.setLength(0);
      sbIndex.append("CREATE INDEX IF NOT EXISTS ");
      sbIndex.append(sIndexName);
      sbIndex.append(" ON ");
      sbIndex.append(this.sTableName);
      sbIndex.append(sColumns);

      executeSql(conn, sbIndex.toString());
    }
  }

  private void appendCreateTable(final Table annotation, final StringBuilder sb)
  throws SQLException
  {
    // Each later section prefixes its entries with a comma, so the column section must come first
    // and must emit at least one column for the SQL to be well formed.
    sb.append("CREATE TABLE IF NOT EXISTS ").append(this.sTableName).append(" ( ");

    // section 1
    this.appendColumns(annotation, sb);

    // section 2
    this.appendForeignKeys(annotation, sb);

    // section 3
    this.appendUniqueConstraints(annotation, sb);

    // section 4
    this.appendCheckConstraints(annotation, sb);

    sb.append(" ); ");
  }

  /**
   * The boolean results of the section helpers report whether the annotation declared anything;
   * appendCreateTable ignores them.
   */
  private boolean appendUniqueConstraints(final Table annotation, final StringBuilder sb)
  {
    final String[] aUniqueKey = Table.Util.uniqueKeys(annotation);
    if (aUniqueKey == null)
    {
      return false;
    }

    for (int i = 0; i < aUniqueKey.length; ++i)
    {
      sb.append(",");
      sb.append(" ");
      // Each unique key entry is emitted as the table-level UNIQUE keyword followed by the entry's
      // column list verbatim.
      sb.append(IConstraint$Table.UNIQUE.getKeyword()).append(" ").append(aUniqueKey[i]).append(" ");
    }
    return true;
  }

  private boolean appendCheckConstraints(final Table annotation, final StringBuilder sb)
  {
    final String[] aCheckExp = annotation.checks();
    if (aCheckExp == null)
    {
      return false;
    }

    for (int i = 0; i < aCheckExp.length; ++i)
    {
      sb.append(",").append(" ");
      sb.append(IConstraint$Table.CHECK.getKeyword()).append(" ").append(aCheckExp[i]).append(" ");
    }
    return true;
  }

  private boolean appendForeignKeys(final Table annotation, final StringBuilder sb)
  {
    final String[] aForeignKey = annotation.foreignKeys();
    if (aForeignKey == null)
    {
      return false;
    }

    for (int i = 0; i < aForeignKey.length; ++i)
    {
      sb.append(",");
      // Example: "(PARENT_ID)->PARENT(ID)" becomes the foreign key keyword, then "(PARENT_ID)
      // REFERENCES PARENT(ID)".
      final String aForeignKey2[] = StringUtil.split(aForeignKey[i], "->");
      final String sForeignKey = aForeignKey2[0].trim();
      final String sReferencesTo = aForeignKey2[1].trim();
      sb.append(" ");
      sb.append(IConstraint$Table.FOREIGN_KEY.getKeyword()).append(" ").append(sForeignKey);
      sb.append(" REFERENCES ").append(sReferencesTo).append(" ");
    }
    return true;
  }

  private void appendColumns(final Table annotation, final StringBuilder sb)
  throws SQLException
  {
    // only callable from constructor
    String sRowName = this.clsRow.getSimpleName();

    // Only a row class with no fields at all is rejected. Fields without Column2 are skipped, so a
    // class whose fields all lack Column2 passes this check and yields no columns.
    List<Field> alFields = getInheritableFields(this.clsRow);
    if (alFields.size() == 0)
    {
      String sErrMessage = "[BaseTable.createTable] Class " + sRowName + " doesn't contain any field";
      throw new SQLException(sErrMessage);
    }

    boolean bFirst = true;
    for (int i = 0; i < alFields.size(); ++i)
    {
      Field field = alFields.get(i);
      final Column2 colAnnotation = field.getAnnotation(Column2.class);
      if (colAnnotation == null)
      {
        continue;
      }

      if (!bFirst)
      {
        sb.append(",");
      }
      else
      {
        bFirst = false;
      }

      String sColumnName = Column2.Util.name(colAnnotation).trim();
      this.appendColumnDefinition(field, sb);

      // The name and field are added here, and appendColumnDefinition has already added the data
      // type, which keeps the three lists aligned at the same index.
      this.alColumnNames.add(sColumnName);
      this.alColumnFields.add(field);
    }
  }

  /**
   * Besides writing SQL, each call appends one entry to alDataTypes, so calling it outside
   * appendColumns grows that list.
   */
  @SneakyThrows
  private boolean appendColumnDefinition(final Field field, final StringBuilder sb)
  {
    final Class<?> clsColumn = field.getType();

    final Column2 colAnnotation = field.getAnnotation(Column2.class);
    if (colAnnotation == null)
    {
      throw new SQLException();
    }

    String sColumnName = Column2.Util.name(colAnnotation); // user provided column name
    if ("".equals(sColumnName))
    {
      // default column name is equal to field name
      sColumnName = field.getName();
    }

    final boolean bAutoMigrate = false;

    sb.append(" ").append(sColumnName).append(" ");

    // The SQLite type is chosen from the field's Java type, not from anything in the annotation.
    final DataType dataType = DataType.getDataType(clsColumn);
    this.alDataTypes.add(dataType);

    sb.append(dataType.getSQLiteType()).append(" ");

    final IConstraint$Column[] acConstraints = Column2.Util.constraints(colAnnotation);
    // Constraint keywords are concatenated with no separator between them, so each keyword's text
    // must carry its own spacing.
    for (final IConstraint$Column iConstraint : acConstraints)
    {
      sb.append(iConstraint.getKeyword());
    }

    sb.append(" ");

    final String sCheckExp = colAnnotation.check();
    if (!"".equals(sCheckExp))
    {
      sb.append(IConstraint$Column.CHECK.getKeyword()).append(sCheckExp);
      sb.append(" ");
    }

    // The default value is inserted into the SQL verbatim, so a string default must include its
    // own quotes in the annotation.
    final String sDefaultValue = colAnnotation.defaultValue();
    if (!"".equals(sDefaultValue))
    {
      sb.append(" DEFAULT ").append(sDefaultValue);
      sb.append(" ");
    }

    return bAutoMigrate;
  }

  /**
   * Commits right away, so the drop is durable without a separate commit by the caller.
   */
  @SneakyThrows
  public void dropIndex(final Connection conn, final String idxName)
  {
    this.executeSql(conn, "DROP INDEX IF EXISTS " + idxName + ";");
    conn.commit();
  }

  /**
   * Parameters are bound as strings at 1-based positions. The result is
   * PreparedStatement.execute's flag, true only when the first result is a result set, and the
   * statement is closed even when execution throws.
   */
  @SneakyThrows
  protected boolean executeSql(final Connection conn, final String sql, final String... params)
  {
    final PreparedStatement ps = conn.prepareStatement(sql);
    try
    {
      for (int i = 0; params != null && i < params.length; ++i)
      {
        ps.setString(i + 1, params[i]);
      }
      return ps.execute();
    }
    finally
    {
      ps.close();
    }
  }

  /**
   * After the first call returns, later calls do nothing; every prebuilt operation is closed once.
   */
  public void close()
  {
    if (this.bClosed)
    {
      return;
    }
    this.bClosed = true;

    this.closeOperation(this.pdsInsert);
    this.closeOperation(this.pdsUpdateByID);
    this.closeOperation(this.pdsDeleteByID);
    this.closeOperation(this.pdsDeleteAll);
    this.closeOperation(this.pdsGetSize);
    this.closeOperation(this.pdsGetAll);
    this.closeOperation(this.pdsGetByID);

    this.closeOperations(this.apdsGetByForeignKeys);
    this.closeOperations(this.apdsGetByUniqueKeys);
    this.closeOperations(this.apdsGetByUniqueIndices);
    this.closeOperations(this.apdsGetByStandardIndices);

    this.closeOperations(this.apdsUpdateByForeignKeys);
    this.closeOperations(this.apdsUpdateByUniqueKeys);
    this.closeOperations(this.apdsUpdateByUniqueIndices);
    this.closeOperations(this.apdsUpdateByStandardIndices);

    this.closeOperations(this.apdsDeleteByForeignKeys);
    this.closeOperations(this.apdsDeleteByUniqueIndices);
    this.closeOperations(this.apdsDeleteByUniqueKeys);
    this.closeOperations(this.apdsDeleteByStandardIndices);
  }

  private void closeOperations(final SqlExecutor<T, R>[] operations)
  {
    if (operations == null)
    {
      return;
    }
    // Array slots are cleared after closing, so a closed table no longer holds its operations.
    for (int i = 0; i < operations.length; ++i)
    {
      this.closeOperation(operations[i]);
      operations[i] = null;
    }
  }

  private void closeOperation(final SqlExecutor<T, R> operation)
  {
    if (operation == null)
    {
      return;
    }

    // Any failure is swallowed, so one operation that fails to close does not stop the rest from
    // being closed.
    try
    {
      operation.close();
    }
    catch (Throwable ignored)
    {
    }
  }
}
