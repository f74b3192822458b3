/*
 * Defines a list view over the storageLog table, which holds per-user storage figures stamped with
 * a time, plus static helpers to read and append rows. Eleven column specs describe a computed row
 * number and the ten stored columns; each spec's index, 0 to 10, equals its position in COLS_SPEC.
 * The same specs name the columns when insert builds a row. The base view code rebuilds instances
 * through newView, which forwards to createView and the constructor, so the data table is always
 * storageLog. getStorageLog reads one user's rows within a time range into StorageLogBean objects.
 */
package com.ixdaria.obs.www.system.bill;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.GenericSQL;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.LogDateView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class StorageLogView extends LogDateView<StorageLogView>
{
	/**
	 * The expression ROW_NUMBER() OVER() is computed by the database for each query rather than
	 * stored, so insert writes no value for it; it is also the only spec here given
	 * NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec ID_COL_SPEC = new IConstant$ColumnSpec(0, "ROW_NUMBER() OVER()", "GLOBAL.General.Number", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.General.Number", null));

	/**
	 * Time is kept as a LONG of epoch milliseconds, as insert writes date.getTime() and
	 * getStorageLog compares against getTime() values, while DATE_TIME format renders it as a
	 * date.
	 */
	public static final IConstant$ColumnSpec TIME_COL_SPEC = new IConstant$ColumnSpec(1, "Time", "jsp.system.log.systemLog.jsp.Timestamp", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));

	public static final IConstant$ColumnSpec USER_ID_COL_SPEC = new IConstant$ColumnSpec(2, "UserId", "GLOBAL.UserProfile.LoginName", IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	public static final IConstant$ColumnSpec DATA_SIZE_COL_SPEC = new IConstant$ColumnSpec(3, "DataSize", "GLOBAL.UserProfile.Owner", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.UserProfile.Owner", null));

	public static final IConstant$ColumnSpec DATA_FILE_NO_COL_SPEC = new IConstant$ColumnSpec(4, "DataFileNo", "jsp.system.systemLog.AccessID", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.systemLog.AccessID", null));

	public static final IConstant$ColumnSpec RETAIN_SIZE_COL_SPEC = new IConstant$ColumnSpec(5, "retainSize", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public static final IConstant$ColumnSpec RETAIN_FILE_NO_COL_SPEC = new IConstant$ColumnSpec(6, "retainFileNo", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public static final IConstant$ColumnSpec UPLOAD_SIZE_COL_SPEC = new IConstant$ColumnSpec(7, "uploadSize", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public static final IConstant$ColumnSpec UPLOAD_FILE_NO_COL_SPEC = new IConstant$ColumnSpec(8, "uploadFileNo", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public static final IConstant$ColumnSpec DATA_UNCOMPRESSED_COL_SPEC = new IConstant$ColumnSpec(9, "dataUncompressed", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public static final IConstant$ColumnSpec RETAIN_UNCOMPRESSED_COL_SPEC = new IConstant$ColumnSpec(10, "retainUncompressed", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	/**
	 * Order must match each spec's first constructor argument, since the index 0 to 10 and the
	 * array position agree for every entry.
	 */
	public static final IConstant$ColumnSpec COLS_SPEC[] = { ID_COL_SPEC, TIME_COL_SPEC, USER_ID_COL_SPEC, DATA_SIZE_COL_SPEC, DATA_FILE_NO_COL_SPEC, RETAIN_SIZE_COL_SPEC,
			RETAIN_FILE_NO_COL_SPEC, UPLOAD_SIZE_COL_SPEC, UPLOAD_FILE_NO_COL_SPEC, DATA_UNCOMPRESSED_COL_SPEC, RETAIN_UNCOMPRESSED_COL_SPEC };

	/**
	 * Returned by getTableName, while the rows themselves are read from STORAGELOG_TABLE_NAME,
	 * which the constructor hands to the superclass.
	 */
	public static final String VIEW_TABLE_NAME = "DefaultSystemLog";

	public static final String STORAGELOG_TABLE_NAME = "storageLog";

	/**
	 * Lists all eleven columns with the first flag true; only the row number column gets true for
	 * the second flag.
	 */
	public static final StorageLogView DEFAULT_STORAGE_LOG_VIEW = new StorageLogView(0L, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null,
			new IConstant$Column(ID_COL_SPEC, true, true), new IConstant$Column(TIME_COL_SPEC, true, false), new IConstant$Column(USER_ID_COL_SPEC, true, false),
			new IConstant$Column(DATA_SIZE_COL_SPEC, true, false), new IConstant$Column(DATA_FILE_NO_COL_SPEC, true, false), new IConstant$Column(RETAIN_SIZE_COL_SPEC, true, false),
			new IConstant$Column(RETAIN_FILE_NO_COL_SPEC, true, false), new IConstant$Column(UPLOAD_SIZE_COL_SPEC, true, false), new IConstant$Column(UPLOAD_FILE_NO_COL_SPEC, true, false),
			new IConstant$Column(DATA_UNCOMPRESSED_COL_SPEC, true, false), new IConstant$Column(RETAIN_UNCOMPRESSED_COL_SPEC, true, false));

	/*
	 * DEFAULT_VIEWS must be defined after DEFAULT_STORAGE_LOG_VIEW
	 */
	public static final StorageLogView DEFAULT_VIEWS[] = { DEFAULT_STORAGE_LOG_VIEW };

	/**
	 * The table name is always storageLog whatever the caller wants, and pDefaultCriteria is
	 * accepted but not handed to the superclass.
	 */
	public StorageLogView(long pId, String pName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode, boolean pAutoRefresh, boolean pDisplayHeader,
			IConstant$Criteria pDefaultCriteria, IConstant$Column ... pColumnList)
	{
		super(pId, pName, STORAGELOG_TABLE_NAME, pItemsPerPage, pFilterCriteria, pColumnList, pViewAccessMode, pAutoRefresh, pDisplayHeader);
	}

	public static ArrayList<StorageLogView> getAllViews(Connection pConn)
	{
		// A throwaway instance with an empty column list exists only so the instance method
		// getViews can be called.
		StorageLogView vo = new StorageLogView(0L, null, 0, null, null, false, false, null);
		return vo.getViews(pConn);
	}

	public StorageLogView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	public String getTableName()
	{
		return VIEW_TABLE_NAME;
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	protected StorageLogView createView(long pId, String pName, String pTableName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode,
			boolean pAutoRefresh, boolean pDisplayHeader, IConstant$Criteria pDefaultCriteria, IConstant$Column pColumnList[])
	{
		// pTableName is dropped here because the constructor fixes the data table itself.
		return new StorageLogView(pId, pName, pItemsPerPage, pFilterCriteria, pViewAccessMode, pAutoRefresh, pDisplayHeader, pDefaultCriteria, pColumnList);
	}

	public static ArrayList<StorageLogBean> getStorageLog(Connection pConn, String userId, Date startDate, Date endDate) throws SQLException
	{
		ArrayList bindVariable = new ArrayList();

		// userId is bound as a parameter, while both dates go straight into the SQL text as
		// millisecond numbers, and both bounds are inclusive. For example, a start of 1000 and an
		// end of 5000 give "time >=1000 AND time <=5000", which keeps rows stamped 1000 and 5000.
		// A null startDate or endDate throws NullPointerException before any statement is
		// prepared.
		PreparedStatement ps =
				pConn.prepareStatement("SELECT time, userId, dataSize, dataFileNo, retainSize, retainFileNo, uploadSize, uploadFileNo, dataUncompressed, retainUncompressed " + "FROM "
						+ STORAGELOG_TABLE_NAME + " WHERE userId = ? AND time >=" + startDate.getTime() + " AND time <=" + endDate.getTime());
		// bindVariable is empty here, so this call happens before the userId is set below.
		IConstant$DataType.setBindVariables(ps, bindVariable);

		// The capacity of 64 only sizes the list at the start; it grows past that, and it stays
		// empty when no row matches.
		ArrayList<StorageLogBean> storageLogList = new ArrayList(64);
		try
		{
			ps.setString(1, userId);
			ResultSet rs = ps.executeQuery();
			try
			{
				// With no ORDER BY, rows are appended in whatever order the database returns them.
				while (rs.next())
				{
					long time = rs.getLong("time");
					String userIdStr = rs.getString("userId");
					long dataSize = rs.getLong("dataSize");
					long dataFileNo = rs.getLong("dataFileNo");
					long retainSize = rs.getLong("retainSize");
					long retainFileNo = rs.getLong("retainFileNo");
					long uploadSize = rs.getLong("uploadSize");
					long uploadFileNo = rs.getLong("uploadFileNo");
					long dataUncompressed = rs.getLong("dataUncompressed");
					long retainUncompressed = rs.getLong("retainUncompressed");

					storageLogList.add(new StorageLogBean(time, userIdStr, dataSize, dataFileNo, retainSize, retainFileNo, uploadSize, uploadFileNo, dataUncompressed, retainUncompressed));
				}
			}
			finally
			{
				// The inner finally closes the result set before the outer one closes the
				// statement, even when reading a row throws.
				rs.close();
			}
		}
		finally
		{
			ps.close();
		}
		return storageLogList;
	}

	public static void insert(Connection pConn, Date date, String userId, long dataSize, long dataFileNo, long retainSize, long retainFileNo, long uploadSize, long uploadFileNo,
			long dataUncompressed, long retainUncompressed) throws AtlException, SQLException
	{
		GenericSQL storageSQL = new GenericSQL(STORAGELOG_TABLE_NAME);
		// Each Criteria pairs a column spec with its value, giving the ten stored columns that
		// GenericSQL inserts into storageLog; the row number spec is left out because it is
		// computed.
		storageSQL.insert(pConn, new IConstant$GroupCriteria(new IConstant$Criteria(TIME_COL_SPEC, date.getTime()), new IConstant$Criteria(USER_ID_COL_SPEC, userId),
				new IConstant$Criteria(DATA_SIZE_COL_SPEC, dataSize), new IConstant$Criteria(DATA_FILE_NO_COL_SPEC, dataFileNo), new IConstant$Criteria(RETAIN_SIZE_COL_SPEC, retainSize),
				new IConstant$Criteria(RETAIN_FILE_NO_COL_SPEC, retainFileNo), new IConstant$Criteria(UPLOAD_SIZE_COL_SPEC, uploadSize), new IConstant$Criteria(UPLOAD_FILE_NO_COL_SPEC,
						uploadFileNo), new IConstant$Criteria(DATA_UNCOMPRESSED_COL_SPEC, dataUncompressed), new IConstant$Criteria(RETAIN_UNCOMPRESSED_COL_SPEC, retainUncompressed)));
	}

	@Override
	protected View newView(long pId, String pViewName, String pViewTableName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode, boolean pAutoRefresh,
			boolean pDisplayHeader, IConstant$Criteria pGroupCriteria, IConstant$Column pColumnList[])
	{
		// Forwards to createView so the framework gets a StorageLogView; pViewTableName is ignored
		// further down.
		return createView(pId, pViewName, pViewTableName, pItemsPerPage, pFilterCriteria, pViewAccessMode, pAutoRefresh, pDisplayHeader, pGroupCriteria, pColumnList);
	}

}
