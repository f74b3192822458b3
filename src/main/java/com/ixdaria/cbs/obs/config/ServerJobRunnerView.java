package com.ixdaria.cbs.obs.config;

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
import java.util.ArrayList;

/**
 * Columns and view of the server job runner table (obs.config.Index.listServerJobRunnerAccounts):
 * hidden row number, runner name, container type, account info and container settings (the
 * last three are text Index builds per runner). Written from Index's row building, on the
 * config view pattern (UserHomeView, ReplicatedBackupSetView).
 */
public class ServerJobRunnerView extends View
{
	public static final IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(0L, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	public static final IConstant$ColumnSpec NAME_COLUMN = textColumn(1L, "Name", "jsp.obs.access.user.backupSets.serverJobRunner.Name");

	public static final IConstant$ColumnSpec CONTAINER_TYPE_COLUMN = textColumn(2L, "Container Type", "jsp.obs.access.user.backupSets.serverJobRunner.ContainerType");

	public static final IConstant$ColumnSpec ACCOUNT_INFO_COLUMN = textColumn(3L, "Account Info", "jsp.obs.access.user.backupSets.serverJobRunner.AccountInfo");

	public static final IConstant$ColumnSpec CONTAINER_SETTINGS_COLUMN = textColumn(4L, "Container Settings", "jsp.obs.access.user.backupSets.serverJobRunner.ContainerSettings");

	public static final IConstant$ColumnSpec[] COLUMN_SPECS = { ID_COLUMN, NAME_COLUMN, CONTAINER_TYPE_COLUMN, ACCOUNT_INFO_COLUMN, CONTAINER_SETTINGS_COLUMN };

	public static final ServerJobRunnerView DEFAULT_VIEW = new ServerJobRunnerView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID_COLUMN, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(NAME_COLUMN, true, false),
		new IConstant$Column(CONTAINER_TYPE_COLUMN, true, false), new IConstant$Column(ACCOUNT_INFO_COLUMN, true, false),
		new IConstant$Column(CONTAINER_SETTINGS_COLUMN, true, false));

	/** The one view of the table (Index sets it as the table's view list). */
	public static final ArrayList<ServerJobRunnerView> VIEWS = toArrayList(DEFAULT_VIEW);

	private static IConstant$ColumnSpec textColumn(long id, String name, String labelKey)
	{
		return new IConstant$ColumnSpec(id, name, labelKey, IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null));
	}

	public ServerJobRunnerView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ServerJobRunnerTable"), itemsPerPage, criteria, columns, access, distinctOnly, sortable);
	}

	public String getTableName()
	{
		return "ServerJobRunnerTable";
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMN_SPECS;
	}

	protected ServerJobRunnerView createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		return new ServerJobRunnerView(id, name, itemsPerPage, criteria, access, distinctOnly, sortable, columns);
	}

	public View[] getDefaultViews()
	{
		return new View[] { DEFAULT_VIEW };
	}
}
