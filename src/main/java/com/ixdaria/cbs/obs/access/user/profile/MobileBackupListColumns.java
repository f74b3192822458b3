package com.ixdaria.cbs.obs.access.user.profile;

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

/**
 * The columns of the mobile backup list on a user's profile page (EditUser.listMobileBackups): a
 * hidden device ID column and the device name and backup path columns, with the one view that
 * shows them (ListMobileBackupBean's). In no file: written from its caller.
 */
public class MobileBackupListColumns extends View implements IConstant
{
	public static final IConstant$ColumnSpec COLUMN_DEVICE_ID = new IConstant$ColumnSpec(0L, "Device ID", "jsp.obs.access.user.backupSets.general.mobile.HardwareId", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.general.mobile.HardwareId", null));
	public static final IConstant$ColumnSpec COLUMN_DEVICE_NAME = new IConstant$ColumnSpec(1L, "Device Name", "jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName", null));
	public static final IConstant$ColumnSpec COLUMN_PATH = new IConstant$ColumnSpec(2L, "Path", "jsp.obs.access.user.backupSets.source.Path", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.Path", null));

	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {COLUMN_DEVICE_ID, COLUMN_DEVICE_NAME, COLUMN_PATH};

	/** Every column, ordered by device name. */
	public static final MobileBackupListColumns allView = new MobileBackupListColumns(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(COLUMN_DEVICE_ID, false, true), new IConstant$Column(COLUMN_DEVICE_NAME, true, false, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(COLUMN_PATH, true, false));

	public static final MobileBackupListColumns[] viewList = new MobileBackupListColumns[] {allView};

	public MobileBackupListColumns(long viewID, String name, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Column... col)
	{
		super(viewID, name, new StringSQL("MobileBackup"), layout, filter, col, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public View[] getDefaultViews()
	{
		return viewList;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "MobileBackup";
	}

	@Override
	protected View createView(long viewID, String name, String labelRes, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] col)
	{
		return new MobileBackupListColumns(viewID, name, layout, filter, publicAccessPrivilege, systemView, distinctOnly, col);
	}
}
