/*
 * Adapts string-keyed maps and column-name arrays to the criteria objects of GenericSQL, so rows
 * can be inserted, updated, deleted and listed with every column treated as STRING. Each map entry
 * becomes an EQUALS criterion in an AND group. mapToCriteria builds the values to write, and
 * mapToCriteriaAlt builds the conditions to match. Overloads without restriction arguments pass
 * FULL_VIEW_ACCESS_RESTRICTION to the fuller ones, which call the inherited insert, update, delete
 * and getRows. getObjects flattens the ListTableRow results into one Object array per row.
 */
package com.ixdaria.atl.jsp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StringSQL extends GenericSQL
{
	/**
	 * tblName goes straight to GenericSQL; this class declares no fields of its own.
	 */
	public StringSQL(final String tblName)
	{
		super(tblName);
	} // End of constructor

	//----------------------------------------------INSERT----------------------------------------------

	public long insertRow(
		Connection conn,
		HashMap<String,String> hm)
	throws
		AtlException,
		SQLException
	{
		return insertRow(conn, hm, FULL_VIEW_ACCESS_RESTRICTION);
	} // End of insertRow()

	public long insertRow(
		Connection conn,
		HashMap<String,String> hm, 
		IConstant$Criteria objValueRestriction)
	throws
		AtlException,
		SQLException
	{
		// Each entry becomes one column = value pair to insert, so the keys must be column names
		// and hm must be non-null.
		final IConstant$GroupCriteria objValueGroup = mapToCriteria(hm);
		return insert(conn, objValueGroup, objValueRestriction);
	} // End of insertRow()

	//----------------------------------------------UPDATE----------------------------------------------

	public void updateRow(
		Connection conn, 
		HashMap<String,String> hm,
		long lID)
	throws
		AtlException,
		SQLException
	{
		updateRow(conn, hm, lID, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION);
	} // end of updateRow()

	public void updateRow(
		Connection conn,
		HashMap<String,String> hm,
		long lID, 
		IConstant$Criteria objValueRestriction, 
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException,
		SQLException
	{
		final IConstant$GroupCriteria objValueGroup = mapToCriteria(hm);
		// The row is selected by the id column alone, through ID_COL_SPEC.
		final IConstant$Criteria objIDCriteria = new IConstant$Criteria(ID_COL_SPEC, lID);
		final IConstant$GroupCriteria objCriteria = new IConstant$GroupCriteria(objIDCriteria);
		update(conn, objValueGroup, objValueRestriction, objCriteria, objWhereRestriction);
	} // end of updateRow()

	public void updateRow(
		Connection conn,
		HashMap<String,String> hm,
		long lID,
		long lLastModifiedTime)
	throws
		AtlException,
		SQLException
	{
		updateRow(conn, hm, lID, lLastModifiedTime, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION);
	} // end of updateRow()

	public void updateRow(
		Connection conn,
		HashMap<String,String> hm,
		long lID,
		long lLastModifiedTime, 
		IConstant$Criteria objValueRestriction, 
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException,
		SQLException
	{
		final IConstant$GroupCriteria objValueGroup = mapToCriteria(hm);
		final IConstant$Criteria objIDCriteria = new IConstant$Criteria(ID_COL_SPEC, lID);
		// The group carries a second criterion on lastModifiedTimeSpec next to the id, so the
		// update condition also includes the caller's lLastModifiedTime.
		final IConstant$Criteria objTimeCriteria = new IConstant$Criteria(lastModifiedTimeSpec, lLastModifiedTime);
		final IConstant$GroupCriteria objCriteria = new IConstant$GroupCriteria(objIDCriteria, objTimeCriteria);
		update(conn, objValueGroup, objValueRestriction, objCriteria, objWhereRestriction);
	} // end of updateRow()

	public void updateRows(
		Connection conn,
		HashMap<String,String> hmValue,
		HashMap<String,String> hmCriteria,
		IConstant$Criteria objValueRestriction,
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException,
		SQLException
	{
		// Values and match conditions come from two separate maps: hmValue through mapToCriteria
		// and hmCriteria through mapToCriteriaAlt.
		final IConstant$GroupCriteria objValueGroup = mapToCriteria(hmValue);
		final IConstant$GroupCriteria objCriteria = mapToCriteriaAlt(hmCriteria);
		update(conn, objValueGroup, objValueRestriction, objCriteria, objWhereRestriction);
	} // end of updateRows()

	//----------------------------------------------DELETE----------------------------------------------

	public void deleteRow(
		Connection conn,
		String sColName,
		String sValue)
	throws
		AtlException,
		SQLException
	{
		deleteRow(conn, sColName, sValue, FULL_VIEW_ACCESS_RESTRICTION);
	} // end of deleteRow()

	public void deleteRow(
		Connection conn,
		String sColName,
		String sValue, 
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException,
		SQLException
	{
		// Deletes by a single string column. sValue goes through the two-argument Criteria
		// constructor, unlike the explicit EQUALS used for map entries.
		final IConstant$ColumnSpec objColSpec = new IConstant$ColumnSpec(sColName, IConstant$DataType.STRING);
		final IConstant$Criteria objCriteria = new IConstant$Criteria(objColSpec, sValue);
		final IConstant$GroupCriteria objGroup = new IConstant$GroupCriteria(objCriteria);
		delete(conn, objGroup, objWhereRestriction);
	} // end of deleteRow()

	public void deleteRow(
		Connection conn,
		HashMap<String,String> hm)
	throws
		AtlException,
		SQLException
	{		
		deleteRow(conn, hm, FULL_VIEW_ACCESS_RESTRICTION);
	} // end of deleteRow(Connection, HashMap<String,String>)

	public void deleteRow(
		Connection conn,
		HashMap<String,String> hm, 
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException,
		SQLException
	{
		// Every map entry adds one EQUALS test to a single AND group that selects the rows to
		// delete.
		final IConstant$GroupCriteria objGroup = mapToCriteriaAlt(hm);
		delete(conn, objGroup, objWhereRestriction);
	} // end of deleteRow(Connection, HashMap<String,String>, Criteria)

	//----------------------------------------------SELECT----------------------------------------------

	public ArrayList<Object[]> listRows(
		Connection conn,
		String[] asFieldName,
		HashMap<String,String> hm)
	throws
		AtlException
	{
		return listRows(conn, asFieldName, FULL_VIEW_ACCESS_RESTRICTION, hm, FULL_VIEW_ACCESS_RESTRICTION);
	} // end of listRows(Connection, String[], HashMap<String,String>)

	public ArrayList<Object[]> listRows(
		Connection conn,
		String[] asFieldName,
		IConstant$Criteria objReadRestriction,
		HashMap<String,String> hm,
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException
	{
		final int iRow = 0;
		final boolean isOption = false;
		// Starts at row 0 and passes Integer.MAX_VALUE as the row count. getObjects caps only its
		// list's initial capacity at MAX_ITEMS_PER_PAGE.
		final int iNoOfRows = Integer.MAX_VALUE;
		final ArrayList<IConstant$Column> alCol = toColumns(asFieldName);
		final boolean isUseIdxCol = false;
		final IConstant$GroupCriteria objCriteria = mapToCriteriaAlt(hm);
		return getObjects(conn, alCol, isUseIdxCol, iRow, iNoOfRows, isOption, objReadRestriction, objCriteria, objWhereRestriction);
	} // end of listRows(Connection, String[], Criteria, HashMap<String,String>, Criteria)

	public ArrayList<Object[]> listRows(
			Connection conn,
			String[] asFieldName,
			int iRowStart,
			int iRowEnd,
			IConstant$Criteria objOrderField)
		throws
			AtlException
		{
			return listRows(conn, asFieldName, iRowStart, iRowEnd, FULL_VIEW_ACCESS_RESTRICTION,  objOrderField, FULL_VIEW_ACCESS_RESTRICTION);
		} // end of listRows(Connection, String[], int, int, Criteria)

	public ArrayList<Object[]> listRows(
		Connection conn,
		String[] asFieldName,
		int iRowStart,
		int iRowEnd,
		IConstant$Criteria objReadRestriction,
		IConstant$Criteria objOrderField,
		IConstant$Criteria objWhereRestriction)
	throws
		AtlException
	{
		final boolean isOption = false;
		final ArrayList<IConstant$Column> alCol = toColumns(asFieldName);
		final boolean isUseIdxCol = false;
		// iRowStart and iRowEnd are passed as getObjects' iRow and iNoOfRows arguments, and
		// objOrderField fills the where-criteria slot.
		return getObjects(conn, alCol, isUseIdxCol, iRowStart, iRowEnd, isOption, objReadRestriction, objOrderField, objWhereRestriction);
	} // end of listRows(Connection, String[], int, int, Criteria, Criteria, Criteria)

	//----------------------------------------------getObjects------------------------------------------

	public ArrayList<Object[]> getObjects(
		Connection conn,
		ArrayList<IConstant$Column> alCol,
		IConstant$Criteria objWhereCriteria)
	{
		// Delegates with a null objValueRestriction.
		return getObjects(conn, alCol, objWhereCriteria, null);
	} // end of getObjects()

	public ArrayList<Object[]> getObjects(
		Connection conn,
		ArrayList<IConstant$Column> alCol,
		IConstant$Criteria objWhereCriteria,
		IConstant$Criteria objValueRestriction)
	{
		// Reads from row 0 with MAX_ITEMS_PER_PAGE rows and isOption true.
		// FULL_VIEW_ACCESS_RESTRICTION fills both the read and value restriction slots, and
		// objValueRestriction is passed as the last, extra-criteria argument.
		final int iRow = 0;
		final int iNoOfRows = MAX_ITEMS_PER_PAGE;
		final boolean isIdxCol = false;
		final boolean isOption = true;
		final ArrayList<Object[]> alReturn = getObjects(conn, alCol, isIdxCol, iRow, iNoOfRows, isOption, FULL_VIEW_ACCESS_RESTRICTION, objWhereCriteria, FULL_VIEW_ACCESS_RESTRICTION, objValueRestriction);
		return alReturn;
	} // end of getObjects()

	public ArrayList<Object[]> getObjects(
		Connection conn,
		ArrayList<IConstant$Column> alCol,
		boolean isIdxCol,
		int iRow,
		int iNoOfRows,
		boolean isOption,
		IConstant$Criteria objReadRestriction,
		IConstant$Criteria objWhereCriteria,
		IConstant$Criteria objValueRestriction)
	{
		// Adds a null extra criterion.
		return getObjects(conn, alCol, isIdxCol, iRow, iNoOfRows, isOption, objReadRestriction, objWhereCriteria, objValueRestriction, null);
	}// end of getObjects()

	public ArrayList<Object[]> getObjects(
		Connection conn,
		ArrayList<IConstant$Column> alCol,
		boolean isIdxCol,
		int iRow,
		int iNoOfRows,
		boolean isOption,
		IConstant$Criteria objReadRestriction,
		IConstant$Criteria objWhereCriteria,
		IConstant$Criteria objValueRestriction,
		IConstant$Criteria objExtraCriteria)
	{
		// The capacity is the smaller of iNoOfRows and MAX_ITEMS_PER_PAGE. A caller passing
		// Integer.MAX_VALUE, as listRows does, therefore does not allocate a huge backing array.
		ArrayList<Object[]> alReturn = new ArrayList<Object[]>(Math.min(iNoOfRows, MAX_ITEMS_PER_PAGE));
		ArrayList<ListTableRow> alRow = new ArrayList<ListTableRow>(Math.min(iNoOfRows, MAX_ITEMS_PER_PAGE));
		// getRows fills alRow in place; only that list is read afterwards.
		getRows(alRow, conn, alCol, isIdxCol, iRow, iNoOfRows, isOption, objReadRestriction, objWhereCriteria, objValueRestriction, null, null, objExtraCriteria);
		// translate alRow to alReturn
		for (ListTableRow rObj : alRow)
		{
			// Each row becomes an Object[] sized to its own column count, holding the column data
			// in column order.
			ArrayList<ListTableColumn> alCols = rObj.getCols();
			Object[] a = new Object[alCols.size()];
			int i = 0;
			for (ListTableColumn objCol : alCols)
			{
				a[i++] = objCol.getData();
			}
			alReturn.add(a);
		}
		return alReturn;
	} // end of getObjects()

	//----------------------------------------------private methods-------------------------------------

	private ArrayList<IConstant$Column> toColumns(String[] asFieldName)
	throws
		AtlException
	{
		// Null and empty name arrays are both rejected, so listRows never asks for zero columns.
		if (asFieldName == null)
		{
			throw new AtlException("[StringSQL.getColumns] asFieldName cannot be null");
		}
		if (asFieldName.length == 0)
		{
			throw new AtlException("[StringSQL.getColumns] asFieldName cannot be empty");
		}
		ArrayList<IConstant$Column> alReturn = new ArrayList<IConstant$Column>(32);
		for (int i = 0; i < asFieldName.length; i++)
		{
			final IConstant$ColumnSpec objColSpec = new IConstant$ColumnSpec(asFieldName[i], IConstant$DataType.STRING);
			// Every name becomes a STRING column built with the flags true and false. The capacity
			// of 32 is only an initial size, so longer arrays still fit.
			final IConstant$Column objCol = new IConstant$Column(objColSpec, true, false);
			alReturn.add(objCol);
		}
		return alReturn;			
	}// end of toColumns()

	private IConstant$GroupCriteria mapToCriteria(HashMap<String,String> hm)
	{
		// Entries are added in HashMap iteration order, which has no defined sequence, so the
		// order of the criteria can differ from the order the caller put them in. hm must be
		// non-null.
		final IConstant$GroupCriteria objReturn = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND);
		Map.Entry<String,String> oEntry = null;
		for (Iterator<Map.Entry<String,String>> it = hm.entrySet().iterator(); it.hasNext(); )
		{
			oEntry = it.next();
			final String sColName = oEntry.getKey();
			final String sValue = oEntry.getValue();
			final IConstant$ColumnSpec objColSpec = new IConstant$ColumnSpec(sColName, IConstant$DataType.STRING);
			final IConstant$Criteria objCriteria = new IConstant$Criteria(objColSpec, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(sValue), null);
			objReturn.addCriteria(objCriteria);
		}
		return objReturn;
	} // end of mapToCriteria()

	private IConstant$GroupCriteria mapToCriteriaAlt(HashMap<String,String> hm)
	{
		// Builds the same AND group of EQUALS criteria as mapToCriteria. It is used for the match
		// conditions in updateRows, deleteRow and listRows.
		final IConstant$GroupCriteria objReturn = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND);
		Map.Entry<String,String> oEntry = null;
		for (Iterator<Map.Entry<String,String>> it = hm.entrySet().iterator(); it.hasNext(); )
		{
			oEntry = it.next();
			final String sColName = oEntry.getKey();
			final String sValue = oEntry.getValue();
			final IConstant$ColumnSpec objColSpec = new IConstant$ColumnSpec(sColName, IConstant$DataType.STRING);
			final IConstant$Criteria objCriteria = new IConstant$Criteria(objColSpec, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(sValue), null);
			objReturn.addCriteria(objCriteria);
		}
		return objReturn;
	} // end of mapToCriteriaAlt()

} // end of class
