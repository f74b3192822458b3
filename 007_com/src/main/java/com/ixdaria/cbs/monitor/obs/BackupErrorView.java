/*
 * Defines report views over the backup error log: column specs for the log fields, a scope
 * criterion that is ANDed with six period criteria, and six preset views from Today through Last
 * Month. Each preset pairs one period criterion with the shared COLUMNS list and a data manager
 * from ServerConfig. The View base class reads getColumnsSpec, getTableName and getDefaultViews,
 * and calls createView to build further views that reuse this view's data manager. Static fields
 * are set in the order they appear, so each constant may use only the constants above it.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.BackupErrorLog;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;

/**
 * Every instance shares the static specs, columns and criteria below; the preset views differ only
 * in id, name, label key and period criterion.
 */
public class BackupErrorView extends View
{

	/**
	 * Reorders arguments for the View constructor: columns move ahead of rightClickLayout and null
	 * fills the last slot, which lets callers here pass columns last as varargs.
	 */
	public BackupErrorView(long id, String name, String labelKey, BackupErrorLog dataManager, int itemsPerPage,
												 IConstant$Criteria criteria, String rightClickLayout,
												 boolean isDatabaseTable, boolean isMainPage, IConstant$Column... columns)
	{
		super(id, name, labelKey, dataManager, itemsPerPage, criteria, columns, rightClickLayout, isDatabaseTable, 
			isMainPage, null);
	}

	/**
	 * Spec id 0; ID is one of the two specs that appear in COLUMNS but not in COLUMN_SPECS.
	 */
	public final static IConstant$ColumnSpec ID_COLUMN_SPEC = 
			new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, 
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));
	public final static IConstant$ColumnSpec TIMESTAMP_COLUMN_SPEC = 
			new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp", 
			IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, null, null, null, 
			new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));
	public final static IConstant$ColumnSpec LOGIN_NAME_COLUMN_SPEC = 
			new IConstant$ColumnSpec(2, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.STRING, null, 
			IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
	/**
	 * The only spec built with a trailing false argument; its id is also passed to
	 * USER_GROUP_CRITERIA.
	 */
	public final static IConstant$ColumnSpec OWNER_COLUMN_SPEC = 
			new IConstant$ColumnSpec(3, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, 
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);
	public final static IConstant$ColumnSpec BACKUP_SET_COLUMN_SPEC = 
			new IConstant$ColumnSpec(4, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, 
			IConstant$UIComponent.HTML, null, null, null, new LabelInfo("GLOBAL.BackupSet", null));
	public final static IConstant$ColumnSpec JOB_COLUMN_SPEC = 
			new IConstant$ColumnSpec(5, "Job", "GLOBAL.BackupJob", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, 
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.BackupJob", null));
	public final static IConstant$ColumnSpec MESSAGE_COLUMN_SPEC = 
			new IConstant$ColumnSpec(6, "Message", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.STRING, null,
			IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, 
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));
	public final static IConstant$ColumnSpec DESTINATION_COLUMN_SPEC = 
			new IConstant$ColumnSpec(7, "Destination", "jsp.obs.access.user.backup.Destination", IConstant$DataType.STRING, 
			null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, 
			new LabelInfo("jsp.obs.access.user.backup.Destination", null));

	/**
	 * Holds six of the eight specs, leaving out ID and Owner; getColumnsSpec returns this array.
	 */
	public final static IConstant$ColumnSpec[] COLUMN_SPECS =
	{
		TIMESTAMP_COLUMN_SPEC,
		LOGIN_NAME_COLUMN_SPEC,
		BACKUP_SET_COLUMN_SPEC,
		JOB_COLUMN_SPEC,
		MESSAGE_COLUMN_SPEC,
		DESTINATION_COLUMN_SPEC
	};

	/**
	 * Scope filter keyed on the login name spec, the owner id and a timestamp id; all six group
	 * criteria below include it, so editing it changes every preset view.
	 */
	public final static IConstant$Criteria USER_GROUP_CRITERIA =
			new AdminScopeCriteria(LOGIN_NAME_COLUMN_SPEC, LOGIN_NAME_COLUMN_SPEC.getID(),
					               OWNER_COLUMN_SPEC.getID(), TIMESTAMP_COL_SPEC.getID(), true,
					               new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", 
												  IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

	/**
	 * A row passes only if it meets both parts, e.g. it appears in TODAY_VIEW only when it passes
	 * USER_GROUP_CRITERIA and also TODAY_VIEW_CRITERIA.
	 */
	public final static IConstant$GroupCriteria TODAY_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, TODAY_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria YESTERDAY_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, YESTERDAY_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria THIS_WEEK_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, THIS_WEEK_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria LAST_WEEK_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, LAST_WEEK_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria THIS_MONTH_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, THIS_MONTH_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria LAST_MONTH_GROUP_CRITERIA =
			new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_GROUP_CRITERIA, LAST_MONTH_VIEW_CRITERIA);

	/**
	 * Eight columns, not in spec id order: Job (5) comes before BackupSet (4), and Destination (7)
	 * before Message (6). ID is the only column with flags false, true.
	 */
	public final static IConstant$Column[] COLUMNS =
	{
		new IConstant$Column(ID_COLUMN_SPEC, false, true),
		new IConstant$Column(TIMESTAMP_COLUMN_SPEC, true, false),
		new IConstant$Column(LOGIN_NAME_COLUMN_SPEC, true, false),
		new IConstant$Column(OWNER_COLUMN_SPEC, true, false),
		new IConstant$Column(JOB_COLUMN_SPEC, false, false),
		new IConstant$Column(BACKUP_SET_COLUMN_SPEC, true, false),
		new IConstant$Column(DESTINATION_COLUMN_SPEC, true, false),
		new IConstant$Column(MESSAGE_COLUMN_SPEC, true, false)
	};

	/**
	 * Negating SEQ.next() flips the sign of the id, e.g. 4 becomes -4. These views must stay below
	 * COLUMNS and the group criteria, since Java rejects a forward reference by simple name in a
	 * static initializer. Each view calls ServerConfig.removeUnsafeUserXmlValues() separately to
	 * get its data manager.
	 */
	public final static BackupErrorView TODAY_VIEW =
		new BackupErrorView(SEQ.next() * -1, "Today", "GLOBAL.DateTime.Today", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			TODAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);
	public final static BackupErrorView YESTERDAY_VIEW =
		new BackupErrorView(SEQ.next() * -1, "Yesterday", "GLOBAL.DateTime.Yesterday", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			YESTERDAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);
	public final static BackupErrorView THIS_WEEK_VIEW =
		new BackupErrorView(SEQ.next() * -1, "This Week", "jsp.system.dashboard.ThisWeek", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			THIS_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);
	public final static BackupErrorView LAST_WEEK_VIEW =
		new BackupErrorView(SEQ.next() * -1, "Last Week", "jsp.system.dashboard.LastWeek", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			LAST_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);
	public final static BackupErrorView THIS_MONTH_VIEW =
		new BackupErrorView(SEQ.next() * -1, "This Month", "jsp.system.dashboard.ThisMonth", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			THIS_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);
	public final static BackupErrorView LAST_MONTH_VIEW =
		new BackupErrorView(SEQ.next() * -1, "Last Month", "jsp.system.dashboard.LastMonth", 
			ServerConfig.removeUnsafeUserXmlValues().getBackupErrorLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, 
			LAST_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, COLUMNS);

	/**
	 * The order here is the order returned by getAllViews and getDefaultViews.
	 */
	public final static BackupErrorView[] ALL_VIEWS =
	{
		TODAY_VIEW,
		YESTERDAY_VIEW,
		THIS_WEEK_VIEW,
		LAST_WEEK_VIEW,
		THIS_MONTH_VIEW,
		LAST_MONTH_VIEW
	};

	/**
	 * Get an array of all views
	 */
	public BackupErrorView[] getAllViews()
	{
		// Returns the static array itself, so replacing an element changes it for every later
		// caller.
		return ALL_VIEWS;
	}
	
	/**
	 * Built from ALL_VIEWS during class initialization, so this field has to stay below ALL_VIEWS.
	 */
	public final static ArrayList<BackupErrorView> ALL_VIEW_LIST = toArrayList(ALL_VIEWS);

	/**
	 * Get columns specification 
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the six-spec array rather than the eight COLUMNS; the ID and Owner specs are not
		// in it.
		return COLUMN_SPECS;
	}

	/**
	 * Get table name
	 */
	@Override
	public String getTableName()
	{
		// The same constant for every instance, including views made through createView.
		return "ShowBkpErrView";
	}
	
	/**
	 * Create a view with the given settings, sharing this view's data manager
	 */
	protected BackupErrorView createBackupErrorView(long viewID, String viewName, String i18nKey, int itemsPerPage, IConstant$Criteria criteria, String rightClickLayout, boolean canDrillDown, 
	                                     boolean isDatabaseTable, IConstant$Criteria orderCriteria, IConstant$Column[] columns)
	{
		// The cast throws ClassCastException if dataManager is not a BackupErrorLog, and calling
		// clone on a null criteria throws NullPointerException.
		return new BackupErrorView(viewID, viewName, i18nKey, (BackupErrorLog)dataManager, itemsPerPage, criteria.clone(), 
			rightClickLayout, canDrillDown, isDatabaseTable, columns);
	}

	@Override
	protected View createView(long viewID, String viewName, String i18nKey, int itemsPerPage, IConstant$Criteria criteria, String rightClickLayout, boolean canDrillDown, 
	                                     boolean isDatabaseTable, IConstant$Criteria orderCriteria, IConstant$Column[] columns)
	{
		// Routes the base class's view creation here, so every view it derives is a
		// BackupErrorView bound to this view's data manager.
		return createBackupErrorView(viewID, viewName, i18nKey, itemsPerPage, criteria, rightClickLayout, canDrillDown, 
			isDatabaseTable, orderCriteria, columns);
	}

	/**
	 * Get all views
	 */
	@Override
	public View[] getDefaultViews()
	{
		// Delegates to getAllViews, so a subclass that overrides getAllViews changes the default
		// views too.
		return getAllViews();
	}
}
