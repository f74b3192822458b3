// Written for this build (in no copy): the layout of the sub-admin's allowed-destination table
// (accounts.EditSysUser.listDestinations and its delete trigger): the hidden destination-type key,
// the type icon (createDestinationStorageColumn, with the request's branded images) and the type's
// name, both under the Name group. On the sibling AllowedIPOnServerView pattern.
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

public class BackupUserDestinationTable extends View implements IConstant
{
	/** The destination type name (a backupUser.EditDestinationBean.DEST_TYPES entry) of the row. */
	public static final IConstant$ColumnSpec IdColumn = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
	/** Group header of the icon and name cells. */
	public static final IConstant$ColumnSpec NameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.system.user.Destination", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null));
	public static final IConstant$ColumnSpec StorageColumn = new IConstant$ColumnSpec(2L, "Storage", "jsp.system.user.Destination", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), DestinationType.getImages());
	public static final IConstant$ColumnSpec NameStringColumn = new IConstant$ColumnSpec(3L, "Name", "jsp.system.user.Destination", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null));

	/** The icon column with the request's branded destination images inline (as CloudStorageUsageView.createDriveColumnSpec). */
	public static IConstant$ColumnSpec createDestinationStorageColumn(HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(2L, "Storage", "jsp.system.user.Destination", IConstant$DataType.STRING,
			new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP,
			STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), request == null ? DestinationType.getImages() : DestinationType.getImages(request));
	}

	public static final IConstant$ColumnSpec[] COLUMNS_SPEC = {IdColumn, StorageColumn, NameStringColumn};

	public static final BackupUserDestinationTable DEFAULT_VIEW = new BackupUserDestinationTable(-SEQ.next(), "Default", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(IdColumn, false, true), new IConstant$Column(StorageColumn, true, NameColumn), new IConstant$Column(NameStringColumn, true, NameColumn));

	/** The table offers no view choice (AllowedIPOnServerView pattern). */
	public static final BackupUserDestinationTable[] NO_VIEWS = {};
	public static final ArrayList<BackupUserDestinationTable> VIEW_LIST = View.toArrayList(NO_VIEWS);

	public BackupUserDestinationTable(long id, String name, int viewRows, IConstant$Criteria criteria, String publicAccess, boolean isDistinctCriteria, boolean isStoredProc,
		IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListBackupUserDestinationTable"), viewRows, criteria, columns, publicAccess, isDistinctCriteria, isStoredProc);
	}

	@Override
	public String getTableName()
	{
		return "ListBackupUserDestinationTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMNS_SPEC;
	}

	@Override
	protected BackupUserDestinationTable createView(long id, String name, String description, int viewRows, IConstant$Criteria criteria, String publicAccess,
		boolean isDistinctCriteria, boolean isStoredProc, IConstant$Criteria groupCriteria, IConstant$Column[] columns)
	{
		return new BackupUserDestinationTable(id, name, viewRows, criteria, publicAccess, isDistinctCriteria, isStoredProc, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return NO_VIEWS;
	}
}
