/*
 * Maps the SystemLog table, indexed on (Type, Date) and on Date, and offers inserts, paged
 * searches, counts and grouped searches over a Date range. Every query pairs a comma-separated
 * column list with an operator list position by position. The values come from probe rows: a start
 * row holding the lower Date bound, an end row holding the upper bound, one row carrying the other
 * equality values, and a list of rows for repeated Type conditions. Count statements and the
 * Date-only grouped search are built once per table object and reused, while the other searches
 * build their SearchOperation on each call.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.CountStatement;
import com.ixdaria.afc.db.sqlite.DataType;
import com.ixdaria.afc.db.sqlite.Indexes;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;
import com.ixdaria.afc.db.sqlite.BaseTable;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Table(name = "SystemLog")
@Indexes(indexes = {"system_log_type_date_index->(Type,Date)",
		    "system_log_date_index->(Date)"})
public class SystemLog
	extends BaseTable<SystemLog, SystemLog$Row>
{
	// The CountStatement and SearchOperation fields declared further down are initialized as part
	// of this constructor, after super returns, so they exist before any method can use them.
	public SystemLog(Connection conn)
	{
		super(conn, SystemLog.class, SystemLog$Row.class);
	}
	// Builds a row with the five stored columns set and inserts it. The grouped-only fields stay
	// at their defaults, and the result is whatever insertRow reports.
	public boolean addLog(final Connection conn, final long lDate, final int iType, final String sMsg, final String sBackupUserName, final String sSystemUserName)
	{
		return insertRow(conn, new SystemLog$Row().setDate(lDate).setType(iType).setMessage(sMsg).setBackupUserName(sBackupUserName).setSystemUserName(sSystemUserName));
	}
	
	public boolean insertRow(final Connection conn, final SystemLog$Row aRow)
	{
		// Gives true only when insert reports a count above zero, so a zero or negative count
		// gives false.
		return insert(conn, aRow) > 0;
	}
	
	// The start row supplies the Date >= bound and the end row the Date <= bound. Both bounds are
	// inclusive: lStartDate 100 and lEndDate 200 match entries dated 100 and 200. The constructor
	// receives size before page, the reverse of this method's parameter order.
	public RowIterator<SystemLog, SystemLog$Row> searchByDate(final Connection conn, final long lStartDate, final long lEndDate, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date", ">=, <=",
      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateAndType(final Connection conn, final long lStartDate, final long lEndDate, final int iType, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// Only Type is set on this probe row, the value for the third condition. The last argument
		// to search is null because no repeated-column list is needed.
		final SystemLog$Row aRow = new SystemLog$Row().setType(iType);
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type", ">=, <=, =",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, aRow, null);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateAndMessage(final Connection conn, final String sMessage, final long lStartDate, final long lEndDate, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// Wrapping the text in % makes the like condition a substring match, so "disk" becomes
		// "%disk%". Any % or _ inside sMessage also acts as a wildcard, and a null message becomes
		// the literal text "%null%".
		final SystemLog$Row aRow = new SystemLog$Row().setMessage("%"+sMessage+"%");
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Message", ">=, <=, like",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, aRow, null);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateAndUser(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sSystemUserName);
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, SystemUserName", ">=, <=, =",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, aRow, null);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateUserAndType(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName, final int iType, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// One probe row carries both remaining values, SystemUserName then Type, for the two =
		// conditions.
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sSystemUserName).setType(iType);
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, SystemUserName, Type", ">=, <=, =, =",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, aRow, null);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateTypes(final Connection conn, final long lStartDate, final long lEndDate, final int iTypeA, final int iTypeB, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// Type appears twice, so each occurrence takes its value from one row of this list in list
		// order, iTypeA then iTypeB, and both are compared with <>. No single probe row is passed.
		List<SystemLog$Row> aRowList = new ArrayList<SystemLog$Row>();
		aRowList.add(new SystemLog$Row().setType(iTypeA));
		aRowList.add(new SystemLog$Row().setType(iTypeB));
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type, Type", ">=, <=, <>, <>",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, null, aRowList);
	}
	
	public RowIterator<SystemLog, SystemLog$Row> searchByDateUserTypes(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName, final int iTypeA, final int iTypeB, final int page, final int size)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// Here the list supplies the two Type values and this single row supplies SystemUserName,
		// matching the column order Type, Type, SystemUserName.
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sSystemUserName);
		List<SystemLog$Row> aRowList = new ArrayList<SystemLog$Row>();
		aRowList.add(new SystemLog$Row().setType(iTypeA));
		aRowList.add(new SystemLog$Row().setType(iTypeB));
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type, Type, SystemUserName", ">=, <=, <>, <>, =",
			      					 "*", "Date", true, size, page), 
			      aStartRow, aEndRow, aRow, aRowList);
	}
	
	public long countByDate(final Connection conn, final long lStartDate, final long lEndDate) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		// Uses the shared dateCount statement, built once per table object. Its column and
		// operator lists must stay in step with what is passed here: start and end rows only, with
		// no probe row or list.
		return size(conn, dateCount, aStartRow, aEndRow, null, null);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date", ">=, <=");

	
	public long countByDateAndUser(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sSystemUserName);
		return size(conn, dateUserCount, aStartRow, aEndRow, aRow, null);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateUserCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, SystemUserName", ">=, <=, =");
	
	// As in searchByDateUserAndType, one row carries both SystemUserName and Type, which
	// dateUserTypeCount matches in that order.
	public long countByDateUserAndType(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName, final int iType) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sSystemUserName).setType(iType);
		return size(conn, dateUserTypeCount, aStartRow, aEndRow, aRow, null);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateUserTypeCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, SystemUserName, Type", ">=, <=, =, =");
	
	
	public long countByDateAndType(final Connection conn, final long lStartDate, final long lEndDate, final int iType) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		final SystemLog$Row aRow = new SystemLog$Row().setType(iType);
		return size(conn, dateTypeCount, aStartRow, aEndRow, aRow, null);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateTypeCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type", ">=, <=, =");
	
	// Mirrors searchByDateTypes without paging: the two Type values come from the list, in order,
	// for the two <> conditions.
	public long countByDateTypes(final Connection conn, final long lStartDate, final long lEndDate, final int iTypeA, final int iTypeB) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		List<SystemLog$Row> aRowList = new ArrayList<SystemLog$Row>();
		aRowList.add(new SystemLog$Row().setType(iTypeA));
		aRowList.add(new SystemLog$Row().setType(iTypeB));
		return size(conn, dateTypesCount, aStartRow, aEndRow, null, aRowList);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateTypesCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type, Type", ">=, <=, <>, <>");
	
	
	// Same filter as searchByDateUserTypes, with the user name in the single row and the two types
	// in the list.
	public long countByDateUserTypes(final Connection conn, final long lStartDate, final long lEndDate, final String sUserName, final int iTypeA, final int iTypeB) throws SQLException
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		final SystemLog$Row aRow = new SystemLog$Row().setSystemUserName(sUserName);
		List<SystemLog$Row> aRowList = new ArrayList<SystemLog$Row>();
		aRowList.add(new SystemLog$Row().setType(iTypeA));
		aRowList.add(new SystemLog$Row().setType(iTypeB));
		return size(conn, dateTypesUserCount, aStartRow, aEndRow, aRow, aRowList);
	}
	
	private final CountStatement<SystemLog, SystemLog$Row> dateTypesUserCount = new CountStatement<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date, Type, Type, SystemUserName", ">=, <=, <>, <>, =");

	// Result-field types for groupedSearch, keyed by row field names in the order of its
	// min(Date), max(Date) and COUNT(*) expressions. The static block fills it at class
	// initialization, which comes before any instance exists and so before groupedSearch is built.
	private static final Map<String, DataType> columnTypes = new LinkedHashMap<String, DataType>();
    
	static {
		columnTypes.put("lStartTime", DataType.LONG);
		columnTypes.put("lEndTime", DataType.LONG);
		columnTypes.put("iOccurrence", DataType.INTEGER);
	}
	
	// Filters on the Date range and Type, and adds SystemUserName and BackupUserName conditions
	// only when those arguments are neither null nor empty. For example, system user "admin" with
	// backup user null gives columns "Date, Date, SystemUserName, Type" with operators ">=, <=, =,
	// =". An empty string is still set on the probe row but adds no condition.
	public RowIterator<SystemLog, SystemLog$Row> searchByDateUserIp(final Connection conn, final long lStartDate, final long lEndDate, final String sSystemUserName, final String sBackupUserName, final int iType)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		SystemLog$Row aRow = new SystemLog$Row().setType(iType);
		if (sSystemUserName != null) {
			aRow = aRow.setSystemUserName(sSystemUserName);
		}
		if (sBackupUserName != null) {
			aRow = aRow.setBackupUserName(sBackupUserName);
		}
		// A fresh map per call adds sIPAddress to the three fields groupedSearch uses. It keeps
		// the order of the four result expressions: first date, last date, count, extracted
		// address.
		Map<String, DataType> columnsTypes = new LinkedHashMap<String, DataType>();
		columnsTypes.put("lStartTime", DataType.LONG);
		columnsTypes.put("lEndTime", DataType.LONG);
		columnsTypes.put("iOccurrence", DataType.INTEGER);
		columnsTypes.put("sIPAddress", DataType.TEXT);
		// The grouped searches pass -1 and 0 where the paged ones pass size and page.
		// REGEXP_EXTRACT returns capture group 1 of a pattern that looks in Message for the text
		// "IP address" followed by four dot-separated numbers. The last argument, BackupUserName,
		// IPAddress, names what the rows are grouped by.
		return search(conn, 
			      new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, 
			      			"Date, Date, " + ((sSystemUserName!=null && !"".equals(sSystemUserName))?"SystemUserName, ":"") + ((sBackupUserName!=null && !"".equals(sBackupUserName))?"BackupUserName, ":"") + "Type",
			      			">=, <=, " + ((sSystemUserName!=null && !"".equals(sSystemUserName))?"=, ":"") +
			      			 ((sBackupUserName!=null && !"".equals(sBackupUserName))?"=, ":"") +
			      			 "=",
			      			"Type, BackupUserName", "Date", 
			      			true, -1, 0, "min(Date), max(Date), COUNT(*), REGEXP_EXTRACT(     '.*IP address (((25[0-5]|(2[0-4]|1\\d|[1-9]|)\\d)\\.?\\b){4})', 1, Message) AS IPAddress", 
			      			columnsTypes, "BackupUserName, IPAddress"), 
			      aStartRow, aEndRow, aRow, null);
	}
	
	// Since its only filter is the Date range, one instance can serve every searchGroupedByDate
	// call. Its last argument is Type, BackupUserName, so each result row covers one type and
	// backup user, with first date, last date and count.
	private final SearchOperation<SystemLog, SystemLog$Row> groupedSearch = new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Date, Date", 
			      			">=, <=",
			      			"Type, BackupUserName", "Date", true, -1, 0, 
			      			"min(Date), max(Date), COUNT(*)", columnTypes, "Type, BackupUserName");
	public RowIterator<SystemLog, SystemLog$Row> searchGroupedByDate(final Connection conn, final long lStartDate, final long lEndDate)
	{
		final SystemLog$Row aStartRow = new SystemLog$Row().setDate(lStartDate);
		final SystemLog$Row aEndRow = new SystemLog$Row().setDate(lEndDate);
		return search(conn, groupedSearch, aStartRow, aEndRow, null, null);
	}
	
	// Holds only the Type column list and none of the operators or result options the other
	// operations pass.
	private final SearchOperation<SystemLog, SystemLog$Row> typeSearch = new SearchOperation<SystemLog, SystemLog$Row>(SystemLog.this, "Type");
}
