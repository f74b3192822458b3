// Written for this build (in no file): the restore drill page's table of backup set destinations
// (ListDestinationsBean shows it, RunRestoreDrill fills its rows): the user cells under a User
// header, the backup set cells under a Backup Set header, the destination cells under a
// Destination header, and the last drill. Built on its sibling ListBackupStatusView (the live
// backup table); the rows come from the user profiles, not a database table.
package com.ixdaria.cbs.obs.access.user.restoreDrill;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashMap;

public class ListDestinationsView extends View implements IConstant
{
	private static IConstant$ColumnSpec spec(long id, String name, String labelKey, IConstant$UIComponent component)
	{
		return spec(id, name, labelKey, component, null);
	}

	private static IConstant$ColumnSpec spec(long id, String name, String labelKey, IConstant$UIComponent component, HashMap<String, String> images)
	{
		return new IConstant$ColumnSpec(id, name, labelKey, IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			IConstant$Format.PLAIN, component, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null), images);
	}

	/** Hidden row key (the user ID). */
	public static final IConstant$ColumnSpec COLUMN_USER_ID = spec(0L, "ID", "GLOBAL.General.ID", IConstant$UIComponent.TEXT);
	/** Group headers the cells sit under. */
	public static final IConstant$ColumnSpec GROUP_USER = ListUsersView.loginNameAliasColumn;
	public static final IConstant$ColumnSpec GROUP_BACKUP_SET = spec(6L, "Backup Set", "GLOBAL.BackupSet", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec GROUP_DESTINATION = spec(10L, "Destination", "jsp.system.user.Destination", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_USER_NAME = ListUsersView.loginNameColumn;
	public static final IConstant$ColumnSpec COLUMN_ALIAS = ListUsersView.ownerAliasColumn;
	public static final IConstant$ColumnSpec COLUMN_OWNER = ListUsersView.ownerColumn;
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET_TYPE = spec(7L, "Type", "jsp.system.skipMigrateBackup.BackupSetType", IConstant$UIComponent.IMAGE_MAP, IConstant$BackupSetType.getOnImages());
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET = spec(8L, "Backup Set", "GLOBAL.BackupSet", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET_ID = spec(9L, "Backup Set ID", "jsp.obs.access.user.backupSets.ID", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_DESTINATION_TYPE = spec(11L, "Destination", "jsp.system.user.Destination", IConstant$UIComponent.IMAGE_MAP, DestinationType.getImages());
	public static final IConstant$ColumnSpec COLUMN_DESTINATION = spec(12L, "Destination", "jsp.system.user.Destination", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_DEST_ID = spec(13L, "Destination ID", "GLOBAL.General.ID", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_LAST_RESTORE_DRILL = spec(14L, "Last Restore Drill", "jsp.system.restoredrill.Status", IConstant$UIComponent.TEXT);

	/** The client type column with the request's branded images (as ListUsersView builds it). */
	public static IConstant$ColumnSpec getClientTypeColumn(HttpServletRequest request)
	{
		return ListUsersView.createClientTypeColumn(request);
	}

	public static final IConstant$ColumnSpec[] COLUMN_SPECS = {
		COLUMN_USER_ID, ListUsersView.clientTypeColumn, COLUMN_USER_NAME, COLUMN_ALIAS, COLUMN_OWNER,
		COLUMN_BACKUP_SET_TYPE, COLUMN_BACKUP_SET, COLUMN_BACKUP_SET_ID, COLUMN_DESTINATION_TYPE, COLUMN_DESTINATION, COLUMN_DEST_ID, COLUMN_LAST_RESTORE_DRILL
	};

	private static final IConstant$Column[] COLUMNS = {
		new IConstant$Column(COLUMN_USER_ID, false, true),
		new IConstant$Column(ListUsersView.clientTypeColumn, true, GROUP_USER),
		new IConstant$Column(COLUMN_USER_NAME, true, GROUP_USER),
		new IConstant$Column(COLUMN_ALIAS, true, GROUP_USER),
		new IConstant$Column(COLUMN_OWNER, true, false),
		new IConstant$Column(COLUMN_BACKUP_SET_TYPE, true, GROUP_BACKUP_SET),
		new IConstant$Column(COLUMN_BACKUP_SET, true, GROUP_BACKUP_SET),
		new IConstant$Column(COLUMN_BACKUP_SET_ID, true, false),
		new IConstant$Column(COLUMN_DESTINATION_TYPE, true, GROUP_DESTINATION),
		new IConstant$Column(COLUMN_DESTINATION, true, GROUP_DESTINATION),
		new IConstant$Column(COLUMN_DEST_ID, true, false),
		new IConstant$Column(COLUMN_LAST_RESTORE_DRILL, true, false)
	};

	public static final ListDestinationsView DEFAULT_VIEW = new ListDestinationsView(-SEQ.next(), "Default", 100, new IConstant$GroupCriteria(IConstant$LogicalOperator.AND), "PUBLIC_ACCESS", true, true, COLUMNS);

	public static final ListDestinationsView[] DEFAULT_VIEWS = {DEFAULT_VIEW};

	public ListDestinationsView(long id, String name, int rows, IConstant$Criteria criteria, String access, boolean publicView, boolean adminView, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListDestinationsTable"), rows, criteria, columns, access, publicView, adminView);
	}

	@Override
	public String getTableName()
	{
		return "ListDestinationsTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMN_SPECS;
	}

	@Override
	protected View createView(long id, String name, String description, int rows, IConstant$Criteria criteria, String access, boolean publicView, boolean adminView,
		IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ListDestinationsView(id, name, rows, criteria, access, publicView, adminView, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}
}
