/*
 * Describes a tabular view of restore job summary log records: a static catalogue of column specs,
 * filter criteria and six date-range predefined views, all built once during class initialization
 * over the server's restore job summary log. The overrides hand these shared static arrays to the
 * View base class. The createView hook lets the base class obtain new views of this same type over
 * the current instance's data manager. Static fields initialize in declaration order, so each
 * group depends on the ones above it: column specs first, then criteria, then the predefined
 * column list, then the views.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryLog;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

/**
 * Column spec IDs come from columnIdCounter++ in declaration order: idColumn gets 0,
 * loginNameColumn 1, ipColumn 2, restoreJobColumn 3, and so on down to durationColumn at 17, so
 * inserting or moving a spec shifts the ID of every spec declared after it. runModeCriteria
 * filters on isServerRunColumn with an all choice plus "false" and "true" choices. Each date-range
 * group criteria ANDs run mode, the user group scope and one of the inherited date constants.
 * Every predefined view shares the same columns array, FIVE_HUNDRED_ITEMS_PER_PAGE,
 * "PUBLIC_ACCESS", distinctOnly true and readOnly false. Each view's ID is the negation of a fresh
 * SEQ.next() value.
 */
public class RestoredFileView extends View
{
	// -------------------------------------------------------------------
	// ===================================================================
	// COLUMN SPECIFICATION
	// ===================================================================
	// --------------------------------------------------------------------
	private static long columnIdCounter = 0;

	/**
	 * The definition for the ID column.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(columnIdCounter++, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));

	/**
	 * The definition for the Login Name column.
	 */
	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(columnIdCounter++, "LoginName", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LoginName.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	/**
	 * The definition for the IP column.
	 */
	public static final IConstant$ColumnSpec ipColumn = new IConstant$ColumnSpec(columnIdCounter++, "IP", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJob.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.RestoreJob.Log.IP", null));

	/**
	 * The definition for the hidden Restore Job column.
	 */
	public static final IConstant$ColumnSpec restoreJobColumn = new IConstant$ColumnSpec(columnIdCounter++, "RestoreJob", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/**
	 * The definition for the Restore Start Time column.
	 */
	public static final IConstant$ColumnSpec startTimeColumn = new IConstant$ColumnSpec(columnIdCounter++, "RestoreStartTime", "jsp.system.manageUser.fileExplorer.jsp.StartTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.StartTime", null));

	/**
	 * The definition for the End Time column.
	 */
	public static final IConstant$ColumnSpec endTimeColumn = new IConstant$ColumnSpec(columnIdCounter++, "RestoreEndTime", "jsp.system.manageUser.fileExplorer.jsp.EndTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));

	/**
	 * The definition for the Last Access Time column.
	 */
	public static final IConstant$ColumnSpec lastAccessTimeColumn = new IConstant$ColumnSpec(columnIdCounter++, "LastAccessTime", "", IConstant$DataType.TIMESTAMP, null, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, new LabelInfo("", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

	/**
	 * The definition for the Size column.
	 */
	public static final IConstant$ColumnSpec sizeColumn = new IConstant$ColumnSpec(columnIdCounter++, "Size", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.RestoreJob.Log.FileSize", null));

	/**
	 * The definition for the File Number column.
	 */
	public static final IConstant$ColumnSpec fileNoColumn = new IConstant$ColumnSpec(columnIdCounter++, "FileNo", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/**
	 * The definition for the Error Count column.
	 */
	public static final IConstant$ColumnSpec errorCountColumn = new IConstant$ColumnSpec(columnIdCounter++, "ErrorCount", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/**
	 * The definition for the Owner column.
	 */
	public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(columnIdCounter++, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);

	/**
	 * The definition for the Backup Set column.
	 */
	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(columnIdCounter++, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

	/**
	 * The definition for the Backup Set column.
	 */
	public static final IConstant$ColumnSpec backupSetTextColumn = new IConstant$ColumnSpec(columnIdCounter++, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

	/**
	 * The definition for the Destination column.
	 */
	public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(columnIdCounter++, "Destination", "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.heading", null));

	/**
	 * The definition for the Report column.
	 */
	public static final IConstant$ColumnSpec reportColumn = new IConstant$ColumnSpec(columnIdCounter++, "Report", "jsp.obs.access.user.Report", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.Report", null));

	/**
	 * The definition for the Status column.
	 */
	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(columnIdCounter++, "Status", "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.heading", null));

	/**
	 * The definition for the Is Server Run column.
	 */
	public static final IConstant$ColumnSpec isServerRunColumn = new IConstant$ColumnSpec(columnIdCounter++, "IsServerRun", "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.IsServerRun.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.IsServerRun.desc", null));

	/**
	 * The definition for the Duration column.
	 */
	public static final IConstant$ColumnSpec durationColumn = new IConstant$ColumnSpec(columnIdCounter++, "Duration", "jsp.system.manageUser.fileExplorer.jsp.Duration", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.Duration", null));

	/**
	 * The definitions for the table columns.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {
			loginNameColumn, restoreJobColumn, ipColumn, durationColumn, lastAccessTimeColumn, sizeColumn, fileNoColumn, errorCountColumn, backupSetColumn, backupSetTextColumn, destinationColumn, reportColumn, statusColumn, isServerRunColumn };

	// -------------------------------------------------------------------
	// ===================================================================
	// CRITERIA SPECIFICATION
	// ===================================================================
	// --------------------------------------------------------------------

	/**
	 * The criteria for viewing restore logs by run mode.
	 */
	public static final IConstant$Criteria runModeCriteria = new UserCriteria(isServerRunColumn, new IConstant$FilterChoice("jsp.system.manageLog.restoreJob.RunOn", null, IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.manageLog.restoreJob.ClientRun", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("false"), null), new IConstant$FilterChoice("jsp.system.manageLog.restoreJob.ServerRun", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("true"), null));

	/**
	 * The criteria for viewing restore logs under users and user groups.
	 */
	public static final IConstant$Criteria userGroupCriteria = new AdminScopeCriteria(loginNameColumn, loginNameColumn.getID(), ownerColumn.getID(), restoreJobColumn.getID(), true, new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

	// --------------------------------------------------------------------
	// Predefined group criteria for the predefined views.
	// --------------------------------------------------------------------

	/**
	 * The criteria for viewing restores of today.
	 */
	public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, TODAY_VIEW_CRITERIA);

	/**
	 * The criteria for viewing restores of yesterday.
	 */
	public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, YESTERDAY_VIEW_CRITERIA);

	/**
	 * The criteria for viewing restores of this week.
	 */
	public static final IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, THIS_WEEK_VIEW_CRITERIA);

	/**
	 * The criteria for viewing restores of last week.
	 */
	public static final IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, LAST_WEEK_VIEW_CRITERIA);

	/**
	 * The criteria for viewing restores of this month.
	 */
	public static final IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, THIS_MONTH_VIEW_CRITERIA);

	/**
	 * The criteria for viewing restores of last month.
	 */
	public static final IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, runModeCriteria, userGroupCriteria, LAST_MONTH_VIEW_CRITERIA);

	// --------------------------------------------------------------------
	// Predefined views columns.
	// --------------------------------------------------------------------

	/**
	 * The list of predefined view columns.
	 */
	public static final IConstant$Column[] columns = { new IConstant$Column(idColumn, false, true), new IConstant$Column(loginNameColumn, true, false), new IConstant$Column(ownerColumn, true, false), new IConstant$Column(backupSetColumn, true, false), new IConstant$Column(destinationColumn, true, false),
			new IConstant$Column(durationColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(ipColumn, true, false), new IConstant$Column(statusColumn, true, false), new IConstant$Column(reportColumn, true, false), new IConstant$Column(restoreJobColumn, true, false),
			new IConstant$Column(isServerRunColumn, true, false) };

	// --------------------------------------------------------------------
	// Predefined views.
	// --------------------------------------------------------------------

	/**
	 * Predefined view of today.
	 */
	public static final RestoredFileView todayView = new RestoredFileView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * Predefined view of yesterday.
	 */
	public static final RestoredFileView yesterdayView = new RestoredFileView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * Predefined view of this week.
	 */
	public static final RestoredFileView thisWeekView = new RestoredFileView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * Predefined view of last week.
	 */
	public static final RestoredFileView lastWeekView = new RestoredFileView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * Predefined view of this month.
	 */
	public static final RestoredFileView thisMonthView = new RestoredFileView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * Predefined view of last month.
	 */
	public static final RestoredFileView lastMonthView = new RestoredFileView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerConfig.getInstance().getRestoreJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

	/**
	 * All predefined views.
	 */
	public static final RestoredFileView[] predefinedViews = { todayView, yesterdayView, thisWeekView, lastWeekView, thisMonthView, lastMonthView };

	/**
	 * Built from predefinedViews, so the list keeps the same order: today, yesterday, this week,
	 * last week, this month, last month. It must stay below predefinedViews, because a simple-name
	 * reference to a static field declared later in an initializer is an illegal forward reference
	 * and would not compile.
	 */
	public static final ArrayList<RestoredFileView> predefinedViewList = toArrayList(predefinedViews);

	// -------------------------------------------------------------------
	// ===================================================================
	// CONSTRUCTORS & METHODS
	// ===================================================================
	// --------------------------------------------------------------------
	public RestoredFileView(long id, String name, String labelRes, RestoreJobSummaryLog dataManager, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege, boolean distinctOnly, boolean readOnly, IConstant$Column... columns)
	{
		// The base constructor takes its arguments in a different order from this constructor:
		// columns goes before publicAccessPrivilege, and null is passed as the final argument.
		// Because columns is varargs, a call that lists no columns passes an empty array, not
		// null.
		super(id, name, labelRes, dataManager, itemsPerPage, criteria, columns, publicAccessPrivilege, distinctOnly, readOnly, null);
	}

	/**
	 * Default views are whatever getPredefinedViews returns, so a subclass that overrides
	 * getPredefinedViews also changes the default views.
	 */
	@Override
	public View[] getDefaultViews()
	{
		// Calls through the instance method rather than reading the static field directly, so
		// overrides of getPredefinedViews take effect here.
		return getPredefinedViews();
	}

	public RestoredFileView[] getPredefinedViews()
	{
		// Returns the static array itself on every call and from every instance, so any write into
		// the returned array is seen by all callers and by getDefaultViews.
		return predefinedViews;
	}

	/**
	 * Returns the definitions for the table columns.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the same static array of 14 specs to every caller and every instance. The base
		// class therefore sees an identical column catalogue for predefined views and for views
		// made through createView.
		return columnSpecs;
	}

	/**
	 * Hook the base class calls to obtain a new view of this type. It forwards every argument
	 * unchanged to createView10, which is declared with the narrower RestoredFileView return type.
	 */
	@Override
	protected View createView(long id, String name, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege, boolean distinctOnly, boolean readOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		// Delegating keeps construction in createView10, so callers inside this class or its
		// subclasses can get a RestoredFileView without a cast.
		return createView10(id, name, labelRes, itemsPerPage, criteria, publicAccessPrivilege, distinctOnly, readOnly, extraCriteria, columns);
	}

	/**
	 * The new view inherits its data source from this instance's dataManager rather than from an
	 * argument, so views created from any instance all read the same log that instance was built
	 * over.
	 */
	protected RestoredFileView createView10(long id, String name, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege, boolean distinctOnly, boolean readOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		// The cast expects the inherited dataManager to be a RestoreJobSummaryLog, and a
		// ClassCastException is thrown at run time if it is not. The view receives
		// criteria.clone() instead of the caller's object, so later changes to the new view's
		// criteria object do not reach the original. A null criteria argument throws
		// NullPointerException at the clone call.
		return new RestoredFileView(id, name, labelRes, (RestoreJobSummaryLog) dataManager, itemsPerPage, criteria.clone(), publicAccessPrivilege, distinctOnly, readOnly, columns);
	}

	/**
	 * The table name is a fixed constant that does not depend on the instance's ID, name or
	 * criteria.
	 */
	@Override
	public String getTableName()
	{
		// Every RestoredFileView instance, including all six predefined views and any view made
		// through createView, reports this same table name.
		return "RestoredFileView";
	}
}
