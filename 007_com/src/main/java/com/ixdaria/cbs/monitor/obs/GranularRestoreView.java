/*
 * Describes a paged table of granular restore job summary log records: its column specs, a
 * user-group scope filter, and six preset time-window views. Each view ANDs the shared
 * userGroupCriteria with one inherited date-range criteria, and they all share one columns layout
 * and read from the GranularRestoreJobSummaryLog returned by ServerConfig. Through getDefaultViews
 * the six presets reach the View machinery, while createView builds further views that reuse this
 * view's data manager with a cloned criteria. Static fields initialize in textual order, so each
 * spec, criteria and view must stay below the fields it refers to.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryLog;

import java.util.ArrayList;

/**
 * Every member the framework asks for (specs, default views, table name) comes from static fields,
 * so all instances of this class answer these calls the same way.
 */
public class GranularRestoreView extends View
{
	/**
	 * The first constructor argument is the column ID; the IDs in this file run 0 to 13 with no
	 * repeats, and userGroupCriteria refers to three of them. This spec passes null where most
	 * others pass STRING_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0,
															 "ID",
															 "GLOBAL.General.Number",
															 IConstant$DataType.LONG,
															 null,
															 IConstant$Format.PLAIN,
															 IConstant$UIComponent.TEXT,
															 null,
															 null,
															 null,
															 new LabelInfo("GLOBAL.General.Number",
																		   null));

	/**
	 * ID 1; besides being a column, this spec and its ID are the first two arguments of
	 * userGroupCriteria, so changing it alters the scope filter of every view.
	 */
	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(1,
																	"LoginName",
																	"com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LoginName.desc",
																	IConstant$DataType.STRING,
																	null,
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT,
																	STRING_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.UserProfile.LoginName",
																				  null));

	public static final IConstant$ColumnSpec ipColumn = new IConstant$ColumnSpec(2,
															 "IP",
															 "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJob.desc",
															 IConstant$DataType.STRING,
															 null,
															 IConstant$Format.PLAIN,
															 IConstant$UIComponent.TEXT,
															 STRING_LOGICAL_COMPARATOR,
															 null,
															 null,
															 new LabelInfo("GLOBAL.RestoreJob.Log.IP",
																		   null));

	/**
	 * ID 3, shown with the HIDDEN component and empty label keys; it still sits in columns and its
	 * ID is the fourth argument of userGroupCriteria.
	 */
	public static final IConstant$ColumnSpec restoreJobColumn = new IConstant$ColumnSpec(3,
																	 "RestoreJob",
																	 "",
																	 IConstant$DataType.STRING,
																	 null,
																	 IConstant$Format.PLAIN,
																	 IConstant$UIComponent.HIDDEN,
																	 STRING_LOGICAL_COMPARATOR,
																	 null,
																	 null,
																	 new LabelInfo("",
																				   null));

	/**
	 * Start and end times are declared as STRING with PLAIN format and the string comparator,
	 * unlike lastAccessTimeColumn below.
	 */
	public static final IConstant$ColumnSpec restoreStartTimeColumn = new IConstant$ColumnSpec(4,
																		   "RestoreStartTime",
																		   "jsp.system.manageUser.fileExplorer.jsp.StartTime",
																		   IConstant$DataType.STRING,
																		   null,
																		   IConstant$Format.PLAIN,
																		   IConstant$UIComponent.TEXT,
																		   STRING_LOGICAL_COMPARATOR,
																		   null,
																		   null,
																		   new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.StartTime", null));

	public static final IConstant$ColumnSpec restoreEndTimeColumn = new IConstant$ColumnSpec(5,
																		 "RestoreEndTime",
																		 "jsp.system.manageUser.fileExplorer.jsp.EndTime",
																		 IConstant$DataType.STRING,
																		 null,
																		 IConstant$Format.PLAIN,
																		 IConstant$UIComponent.TEXT,
																		 STRING_LOGICAL_COMPARATOR,
																		 null,
																		 null,
																		 new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));

	/**
	 * Uses the longer constructor: TIMESTAMP data, DATE_TIME format and DATE_LOGICAL_COMPARATOR,
	 * followed by the inherited null link, null privilege and empty style constants.
	 */
	public static final IConstant$ColumnSpec lastAccessTimeColumn = new IConstant$ColumnSpec(6,
																		 "LastAccessTime",
																		 "",
																		 IConstant$DataType.TIMESTAMP,
																		 null,
																		 false,
																		 IConstant$Format.DATE_TIME,
																		 IConstant$UIComponent.TEXT,
																		 DATE_LOGICAL_COMPARATOR,
																		 null,
																		 new LabelInfo("",
																					   null),
																		 NULL_LINK_INFO,
																		 NULL_PRIVILEGES,
																		 NULL_PRIVILEGES,
																		 EMPTY_STYLE);

	/**
	 * ID 7; listed in columnSpecs but not in columns.
	 */
	public static final IConstant$ColumnSpec errorCountColumn = new IConstant$ColumnSpec(7,
																	 "ErrorCount",
																	 "",
																	 IConstant$DataType.STRING,
																	 null,
																	 IConstant$Format.PLAIN,
																	 IConstant$UIComponent.TEXT,
																	 STRING_LOGICAL_COMPARATOR,
																	 null,
																	 null,
																	 new LabelInfo("",
																				   null));

	/**
	 * ID 8; built with a trailing false argument that no other spec here passes. It is in columns
	 * and its ID feeds userGroupCriteria, but it is not in columnSpecs.
	 */
	public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(8,
																"Owner",
																"GLOBAL.UserProfile.Owner",
																IConstant$DataType.STRING,
																null,
																IConstant$Format.PLAIN,
																IConstant$UIComponent.TEXT,
																null,
																null,
																null,
																new LabelInfo("GLOBAL.UserProfile.Owner",
																			  null),
																false);

	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(9,
																	"BackupSet",
																	"GLOBAL.BackupSet",
																	IConstant$DataType.STRING,
																	null,
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT,
																	STRING_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.BackupSet",
																				  null));

	/**
	 * Carries the same name and label keys as backupSetColumn under its own ID 10; it appears in
	 * columnSpecs only, not in columns.
	 */
	public static final IConstant$ColumnSpec backupSetAltColumn = new IConstant$ColumnSpec(10,
																	   "BackupSet",
																	   "GLOBAL.BackupSet",
																	   IConstant$DataType.STRING,
																	   null,
																	   IConstant$Format.PLAIN,
																	   IConstant$UIComponent.TEXT,
																	   STRING_LOGICAL_COMPARATOR,
																	   null,
																	   null,
																	   new LabelInfo("GLOBAL.BackupSet",
																					 null));

	public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(11,
																	  "Destination",
																	  "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.desc",
																	  IConstant$DataType.STRING,
																	  null,
																	  IConstant$Format.PLAIN,
																	  IConstant$UIComponent.TEXT,
																	  STRING_LOGICAL_COMPARATOR,
																	  null,
																	  null,
																	  new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.heading",
																					null));

	/**
	 * Shares the name "Destination" with destinationColumn but uses the HTML component and its own
	 * report label key, under ID 12.
	 */
	public static final IConstant$ColumnSpec reportDestinationColumn = new IConstant$ColumnSpec(12,
																			"Destination",
																			"jsp.obs.access.user.Report",
																			IConstant$DataType.STRING,
																			null,
																			IConstant$Format.PLAIN,
																			IConstant$UIComponent.HTML,
																			STRING_LOGICAL_COMPARATOR,
																			null,
																			null,
																			new LabelInfo("jsp.obs.access.user.Report",
																						  null));

	public static final IConstant$ColumnSpec restoreStatusColumn = new IConstant$ColumnSpec(13,
																		"Status",
																		"com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.desc",
																		IConstant$DataType.STRING,
																		null,
																		IConstant$Format.PLAIN,
																		IConstant$UIComponent.TEXT,
																		STRING_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.heading",
																					  null));

	/**
	 * getColumnsSpec returns this array. It holds twelve specs in an order that differs from ID
	 * order, and idColumn and ownerColumn are not among them.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { loginNameColumn,
																	  restoreJobColumn,
																	  ipColumn,
																	  restoreStartTimeColumn,
																	  restoreEndTimeColumn,
																	  lastAccessTimeColumn,
																	  errorCountColumn,
																	  backupSetColumn,
																	  backupSetAltColumn,
																	  destinationColumn,
																	  reportDestinationColumn,
																	  restoreStatusColumn };

	/**
	 * Built from the login name spec, the IDs 1, 8 and 3 (login name, owner, restore job), the
	 * flag true, and a user-group filter choice using EQUALS with TRUE_CRITERIA in both criteria
	 * slots. All six group criteria below share this one instance.
	 */
	public static final IConstant$Criteria userGroupCriteria = new AdminScopeCriteria(loginNameColumn,
																			loginNameColumn.getID(),
																			ownerColumn.getID(),
																			restoreJobColumn.getID(),
																			true,
																			new IConstant$FilterChoice("jsp.obs.access.user.UserGroup",
																							 IConstant$LogicalComparator.EQUALS,
																							 TRUE_CRITERIA,
																							 TRUE_CRITERIA));

	/**
	 * The six group criteria differ only in the inherited date constant they AND with the shared
	 * scope filter. For example, a row appears in todayView only when both userGroupCriteria and
	 * TODAY_VIEW_CRITERIA accept it.
	 */
	public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																		userGroupCriteria,
																		TODAY_VIEW_CRITERIA);

	public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																			userGroupCriteria,
																			YESTERDAY_VIEW_CRITERIA);

	public static final IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																		   userGroupCriteria,
																		   THIS_WEEK_VIEW_CRITERIA);

	public static final IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																		   userGroupCriteria,
																		   LAST_WEEK_VIEW_CRITERIA);

	public static final IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																			userGroupCriteria,
																			THIS_MONTH_VIEW_CRITERIA);

	public static final IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																			userGroupCriteria,
																			LAST_MONTH_VIEW_CRITERIA);

	/**
	 * The one layout passed to all six views: eleven columns, where the ID column alone gets the
	 * flag pair false,true and every other column gets true,false.
	 */
	public static final IConstant$Column[] columns = new IConstant$Column[] { new IConstant$Column(idColumn,
																	 false,
																	 true),
														  new IConstant$Column(loginNameColumn,
																	 true,
																	 false),
														  new IConstant$Column(ownerColumn,
																	 true,
																	 false),
														  new IConstant$Column(backupSetColumn,
																	 true,
																	 false),
														  new IConstant$Column(destinationColumn,
																	 true,
																	 false),
														  new IConstant$Column(restoreStartTimeColumn,
																	 true,
																	 false),
														  new IConstant$Column(restoreEndTimeColumn,
																	 true,
																	 false),
														  new IConstant$Column(ipColumn,
																	 true,
																	 false),
														  new IConstant$Column(restoreStatusColumn,
																	 true,
																	 false),
														  new IConstant$Column(reportDestinationColumn,
																	 true,
																	 false),
														  new IConstant$Column(restoreJobColumn,
																	 true,
																	 false) };

	/**
	 * The ID is the negation of the next SEQ value. The two trailing booleans map to
	 * pRemovable=true and pResetAllowed=false. ServerConfig.removeUnsafeUserXmlValues() is called
	 * once for each view built here.
	 */
	public static final GranularRestoreView todayView = new GranularRestoreView(-SEQ.next(),
																				"Today",
																				"GLOBAL.DateTime.Today",
																				ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																				FIVE_HUNDRED_ITEMS_PER_PAGE,
																				todayCriteria,
																				"PUBLIC_ACCESS",
																				true,
																				false,
																				columns);

	/**
	 * The remaining five views repeat todayView's arguments apart from the new ID, the name, the
	 * label key and the group criteria.
	 */
	public static final GranularRestoreView yesterdayView = new GranularRestoreView(-SEQ.next(),
																					"Yesterday",
																					"GLOBAL.DateTime.Yesterday",
																					ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																					FIVE_HUNDRED_ITEMS_PER_PAGE,
																					yesterdayCriteria,
																					"PUBLIC_ACCESS",
																					true,
																					false,
																					columns);

	public static final GranularRestoreView thisWeekView = new GranularRestoreView(-SEQ.next(),
																				   "This Week",
																				   "jsp.system.dashboard.ThisWeek",
																				   ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																				   FIVE_HUNDRED_ITEMS_PER_PAGE,
																				   thisWeekCriteria,
																				   "PUBLIC_ACCESS",
																				   true,
																				   false,
																				   columns);

	public static final GranularRestoreView lastWeekView = new GranularRestoreView(-SEQ.next(),
																				   "Last Week",
																				   "jsp.system.dashboard.LastWeek",
																				   ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																				   FIVE_HUNDRED_ITEMS_PER_PAGE,
																				   lastWeekCriteria,
																				   "PUBLIC_ACCESS",
																				   true,
																				   false,
																				   columns);

	public static final GranularRestoreView thisMonthView = new GranularRestoreView(-SEQ.next(),
																					"This Month",
																					"jsp.system.dashboard.ThisMonth",
																					ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																					FIVE_HUNDRED_ITEMS_PER_PAGE,
																					thisMonthCriteria,
																					"PUBLIC_ACCESS",
																					true,
																					false,
																					columns);

	public static final GranularRestoreView lastMonthView = new GranularRestoreView(-SEQ.next(),
																					"Last Month",
																					"jsp.system.dashboard.LastMonth",
																					ServerConfig.removeUnsafeUserXmlValues().getGranularRestoreJobSummaryLog(),
																					FIVE_HUNDRED_ITEMS_PER_PAGE,
																					lastMonthCriteria,
																					"PUBLIC_ACCESS",
																					true,
																					false,
																					columns);

	/**
	 * Returns the shared static array itself, so writing to an element changes the defaults for
	 * every caller; views made by createView also return this same array.
	 */
	public GranularRestoreView[] getViews()
	{
		return views;
	}

	/**
	 * Returns the static columnSpecs rather than the columns this instance was built with.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * Declared below the methods but still above nothing it needs, since static field initializers
	 * run top to bottom; by this point all six views are already built. The element order is the
	 * order getDefaultViews hands them out.
	 */
	public static final GranularRestoreView[] views = new GranularRestoreView[] { todayView,
																				  yesterdayView,
																				  thisWeekView,
																				  lastWeekView,
																				  thisMonthView,
																				  lastMonthView };

	/**
	 * Built right after views, so it holds the same six instances in the same order.
	 */
	public static final ArrayList<GranularRestoreView> viewList = toArrayList(views);

	/**
	 * Passes everything to View but reorders it, moving pColumns ahead of pAccessLevels and adding
	 * a trailing null. Typing pDataMgr as GranularRestoreJobSummaryLog here pairs with the cast in
	 * createView.
	 */
	public GranularRestoreView(long pId,
							   String pName,
							   String pI18nPrefix,
							   GranularRestoreJobSummaryLog pDataMgr,
							   int pInitialItemsPerPage,
							   IConstant$Criteria pCriteria,
							   String pAccessLevels,
							   boolean pRemovable,
							   boolean pResetAllowed,
							   IConstant$Column... pColumns)
	{
		super(pId,
			  pName,
			  pI18nPrefix,
			  pDataMgr,
			  pInitialItemsPerPage,
			  pCriteria,
			  pColumns,
			  pAccessLevels,
			  pRemovable,
			  pResetAllowed,
			  null);
	}

	/**
	 * A fixed name that every instance returns, whatever its criteria or columns.
	 */
	@Override
	public String getTableName()
	{
		return "GranularRestoreView";
	}

	/**
	 * Builds another view of this class around this view's dataManager, cast back to
	 * GranularRestoreJobSummaryLog. The new view gets a clone of pCriteria instead of the caller's
	 * instance, so a null pCriteria throws NullPointerException.
	 */
	@Override
	protected GranularRestoreView createView(long pId,
											 String pName,
											 String pI18nPrefix,
											 int pInitialItemsPerPage,
											 IConstant$Criteria pCriteria,
											 String pAccessLevels,
											 boolean pRemovable,
											 boolean pResetAllowed,
											 IConstant$Criteria pBaseCriteria,
											 IConstant$Column[] pColumn)
	{
		return new GranularRestoreView(pId,
									   pName,
									   pI18nPrefix,
									   (GranularRestoreJobSummaryLog) dataManager,
									   pInitialItemsPerPage,
									   pCriteria.clone(),
									   pAccessLevels,
									   pRemovable,
									   pResetAllowed,
									   pColumn);
	}

	/**
	 * Hands the framework the six static views through getViews.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
