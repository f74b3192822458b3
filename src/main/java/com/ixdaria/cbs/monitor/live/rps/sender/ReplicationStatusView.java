/*
 * Describes the replication status table: its column specs, the filters a user can pick, one
 * built-in view and factory methods for further views. The columnSpecs array mixes this class's
 * own specs with user and backup-set columns taken from ListUsersView and BocResponseTableView,
 * and defaultView lists the same specs in the same order. The mode and percentage filters are
 * joined by AND into groupCriteria, which the default view uses. createView, an override of View,
 * routes through newView to the constructor, so every view built by either method reads
 * ListReplicationStatusTable.
 */
package com.ixdaria.cbs.monitor.live.rps.sender;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.sql.Connection;
import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class ReplicationStatusView extends View
{
	/**
	 * Every spec in this class takes both sort orders, plain format, the LONG data type and the
	 * number comparator, and uses its label key as its LabelInfo key. Only the leading number, the
	 * display text, the key and the UI component differ between them.
	 */
	public static final IConstant$ColumnSpec idColumnSpec               = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

	/**
	 * Not listed in columnSpecs; it appears only as the third argument of the type and
	 * backup-set-name columns of the default view.
	 */
	public static final IConstant$ColumnSpec backupSetColumnSpec        = new IConstant$ColumnSpec(4L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

	/**
	 * Shares display text and label key with backupSetColumnSpec and differs from it only in the
	 * leading number; this is the one that is shown as a column.
	 */
	public static final IConstant$ColumnSpec backupSetNameColumnSpec    = new IConstant$ColumnSpec(5L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

	public static final IConstant$ColumnSpec modeColumnSpec             = new IConstant$ColumnSpec(6L, "Mode", "jsp.system.replicate.Mode", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.Mode", null));

	/**
	 * Like backupSetColumnSpec, it is not in columnSpecs and is passed only as the third argument
	 * of the status-bar and status-icon columns.
	 */
	public static final IConstant$ColumnSpec statusColumnSpec           = new IConstant$ColumnSpec(7L, "Status", "jsp.system.replicate.Status", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.Status", null));

	public static final IConstant$ColumnSpec statusBarColumnSpec        = new IConstant$ColumnSpec(8L, "Status Bar", "jsp.system.replicate.StatusBar", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.StatusBar", null));

	/**
	 * Shares its key with statusColumnSpec but renders as HTML. This is the column that
	 * statusCriteria filters on.
	 */
	public static final IConstant$ColumnSpec statusIconColumnSpec       = new IConstant$ColumnSpec(9L, "Status", "jsp.system.replicate.Status", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.Status", null));

	public static final IConstant$ColumnSpec currentJobColumnSpec       = new IConstant$ColumnSpec(10L, "Current Job", "jsp.system.replicate.CurrentJob", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.CurrentJob", null));

	public static final IConstant$ColumnSpec startTimeColumnSpec        = new IConstant$ColumnSpec(11L, "Start Time", "jsp.system.replicate.StartTime", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.StartTime", null));

	public static final IConstant$ColumnSpec estimatedTimeLeftColumnSpec = new IConstant$ColumnSpec(12L, "Estimated Time Left", "jsp.system.replicate.EstimatedTimeLeft", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.EstimatedTimeLeft", null));

	/*
	 * The column names ShowListReplicationStatus fills its rows by (the same columns as the
	 * default view below): the row id, the backup-set name, the mode, the progress bar and the
	 * overall percentage (the two progress cells of the status group), the file being replicated
	 * (the current-job cell), the start time and the estimated time left. The progress cells sort
	 * like the other sortable cells.
	 */
	public static final IConstant$ColumnSpec COLUMN_ID = idColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET_NAME = backupSetNameColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_MODE = modeColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_PROGRESS = statusBarColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_PERCENTAGE = statusIconColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_REPLICATED_FILE = currentJobColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_START_TIME = startTimeColumnSpec;
	public static final IConstant$ColumnSpec COLUMN_ESTIMATED_TIME_LEFT = estimatedTimeLeftColumnSpec;
	/**
	 * Reuses the inherited SORTABLE flag, so the progress cells report the same sortable value as
	 * the other sortable cells.
	 */
	public static final boolean PROGRESS_SORTABLE = SORTABLE;

	/**
	 * Thirteen entries in the same order as the columns of defaultView: the id, then the five
	 * borrowed user and backup-set columns, then the seven replication columns from the backup-set
	 * name to the estimated time left.
	 */
	public static final IConstant$ColumnSpec columnSpecs[]
															                = { idColumnSpec,
																														  ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, ListUsersView.ownerAliasColumn, ListUsersView.ownerColumn, com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView.typeColumn, backupSetNameColumnSpec, modeColumnSpec, statusBarColumnSpec, statusIconColumnSpec, currentJobColumnSpec, startTimeColumnSpec, estimatedTimeLeftColumnSpec
															                };

	/**
	 * The first choice pairs the mode label with TRUE_CRITERIA for both of its parameters. Each of
	 * the other four choices matches exactly one mode name: PENDING, REPLAY, RESYNC or SLEEP.
	 */
	private static final IConstant$Criteria modeCriteria                = new IConstant$Criteria(modeColumnSpec, new IConstant$FilterChoice("jsp.system.replicate.Mode", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.replicate.Mode.pending", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("PENDING"), null), new IConstant$FilterChoice("jsp.system.replicate.Mode.replay", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("REPLAY"), null), new IConstant$FilterChoice("jsp.system.replicate.Mode.resync", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("RESYNC"), null), new IConstant$FilterChoice("jsp.system.replicate.Mode.sleep", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("SLEEP"), null));

	/**
	 * The thresholds use GREATER_THAN_OR_EQUALS against 25, 50 and 75, so a value of exactly 50
	 * meets the >50% choice as well as the >25% one. These choices pass a null key and a literal
	 * label, unlike the keyed mode choices.
	 */
	private static final IConstant$Criteria statusCriteria              = new IConstant$Criteria(statusIconColumnSpec, new IConstant$FilterChoice("jsp.system.replicate.Status", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice(null, ">25%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("25"), null), new IConstant$FilterChoice(null, ">50%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("50"), null), new IConstant$FilterChoice(null, ">75%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("75"), null));

	/**
	 * With AND, a row has to satisfy both the picked mode and the picked percentage threshold to
	 * be shown.
	 */
	private static final IConstant$GroupCriteria groupCriteria         = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, modeCriteria, statusCriteria);

	/**
	 * 
	 * Default Views
	 * 
	 */

	public static final ReplicationStatusView defaultView              = new ReplicationStatusView(-SEQ.next(), "Default", DEFAULT_ITEMS_PER_LOG_PAGE, groupCriteria, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView.typeColumn, true, backupSetColumnSpec), new IConstant$Column(backupSetNameColumnSpec, true, backupSetColumnSpec), new IConstant$Column(modeColumnSpec, true, false), new IConstant$Column(statusBarColumnSpec, true, statusColumnSpec), new IConstant$Column(statusIconColumnSpec, true, statusColumnSpec), new IConstant$Column(currentJobColumnSpec, true, false), new IConstant$Column(startTimeColumnSpec, true, false), new IConstant$Column(estimatedTimeLeftColumnSpec, true, false));

	/**
	 * Holds the single built-in view, which is created with the id -SEQ.next(), groupCriteria as
	 * its filter and the thirteen columns in columnSpecs order.
	 */
	public static final ReplicationStatusView[] defaultViews           = { defaultView };

	/**
	 * Static initializers run from top to bottom, so the criteria, defaultView, defaultViews and
	 * this list have to keep this order; each one reads the one before it.
	 */
	public static final ArrayList<ReplicationStatusView> defaultViewList = toArrayList(defaultViews);

	/**
	 * 
	 * Constructor
	 * 
	 */

	public ReplicationStatusView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String orderBy, boolean distinctOnly, boolean showCombobox, IConstant$Column ... columns)
	{
		// Hands the base class the same table name that getTableName returns.
		super(id, name, new StringSQL("ListReplicationStatusTable"), itemsPerPage, criteria, columns, orderBy, distinctOnly, showCombobox);
	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the defaults
	 * for every instance.
	 */
	public ReplicationStatusView[] listViews()
	{
		return defaultViews;
	}

	@Override
	public String getTableName()
	{
		return "ListReplicationStatusTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the shared static array itself and not a copy.
		return columnSpecs;
	}

	/**
	 * tableName and extraCriteria are not used: the constructor always supplies
	 * ListReplicationStatusTable, and the extra criteria are dropped.
	 */
	protected ReplicationStatusView newView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String orderBy, boolean distinctOnly, boolean showCombobox, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ReplicationStatusView(id, name, itemsPerPage, criteria, orderBy, distinctOnly, showCombobox, columns);
	}

	/**
	 * Returns a fresh empty list on every call and never reads from the connection, so no stored
	 * views come back from this method.
	 */
	public static ArrayList<ReplicationStatusView> loadViews(Connection con)
	{
		return new ArrayList<ReplicationStatusView>();
	}

	@Override
	protected View createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String orderBy, boolean distinctOnly, boolean showCombobox, IConstant$Criteria extraCriteria, IConstant$Column columns[])
	{
		// Delegates to newView, so both ways of creating a view produce a ReplicationStatusView
		// built by the same constructor.
		return newView(id, name, tableName, itemsPerPage, criteria, orderBy, distinctOnly, showCombobox, extraCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns the same array as listViews, typed as View[].
		return listViews();
	}
}
