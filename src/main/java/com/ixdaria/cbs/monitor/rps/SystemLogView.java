/*
 * Defines the system log table: its column specs, a filter on log type, and six default views over
 * the replication manager's system log. Each default view pairs the shared type criteria with one
 * inherited time-range criteria under AND, so a row must pass both. Static fields initialize in
 * declaration order, so the specs, criteria and columns must stay above the views that use them.
 * Views made by createView or copyView read from the same system log with a cloned criteria.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.monitor.obs.ExactValueCriteria;

import java.util.ArrayList;
import java.util.Collections;

public class SystemLogView extends View
{
	// Column Specs
	public final static IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number",
																  IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																  null, null, null,
																  new LabelInfo("GLOBAL.General.Number", null));

	/**
	 * The only spec here with sort orders, both ascending and descending, and it filters with the
	 * inherited date comparator.
	 */
	public final static IConstant$ColumnSpec timestampColumnSpec = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID,
			 															 "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp",
																		 IConstant$DataType.TIMESTAMP,
																		 new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																		 false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR,
																		 null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null),
																		 NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

	public final static IConstant$ColumnSpec messageColumnSpec = new IConstant$ColumnSpec(2L, "Message",
																	   "jsp.system.log.systemLog.jsp.Message",
																	   IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
																	   IConstant$UIComponent.TEXT, null, null, null,
																	   new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public final static IConstant$ColumnSpec typeColumnSpec = new IConstant$ColumnSpec(3L, "Type",
																	"jsp.system.log.systemLog.jsp.Type",
																	IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT, null, null, null,
																	new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

	/**
	 * Returned by getColumnsSpec; lists timestamp, message and type, without the id spec.
	 */
	public final static IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { timestampColumnSpec,
																	   messageColumnSpec,
																	   typeColumnSpec };

	/**
	 * Built once while the class initializes, through buildTypeFilterChoices, and shared by all
	 * six group criteria below.
	 */
	public final static IConstant$Criteria typeCriteria = new ExactValueCriteria(typeColumnSpec, buildTypeFilterChoices());

	/**
	 * Each group criteria is an AND of the type criteria and one inherited time window, today for
	 * this one.
	 */
	public final static IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, TODAY_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, YESTERDAY_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, THIS_WEEK_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, LAST_WEEK_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, THIS_MONTH_VIEW_CRITERIA);
	public final static IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, LAST_MONTH_VIEW_CRITERIA);

	/**
	 * Column order of the default views is id, timestamp, type, message, which differs from the
	 * order of columnSpecs; only the id column has its two flags set to false and true.
	 */
	public final static IConstant$Column[] viewColumns = new IConstant$Column[]
	{
		new IConstant$Column(idColumnSpec, false, true),
		new IConstant$Column(timestampColumnSpec, true, false),
		new IConstant$Column(typeColumnSpec, true, false),
		new IConstant$Column(messageColumnSpec, true, false)
	};

	// Default Views
	public final static SystemLogView todayView = new SystemLogView(-SEQ.nextId(), "Today", "GLOBAL.DateTime.Today",
																	  ReplicationManager.getSystemLog().getSystemLog(),
																	  FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria,
																	  "PUBLIC_ACCESS", true, false, viewColumns);

	/**
	 * Each default view takes the negation of SEQ.nextId() as its id, one call per view in
	 * declaration order, and fetches the system log from the replication manager while the class
	 * initializes.
	 */
	public final static SystemLogView yesterdayView = new SystemLogView(-SEQ.nextId(), "Yesterday", "GLOBAL.DateTime.Yesterday",
																		 ReplicationManager.getSystemLog().getSystemLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView thisWeekView = new SystemLogView(-SEQ.nextId(), "This Week", "jsp.system.dashboard.ThisWeek",
																		ReplicationManager.getSystemLog().getSystemLog(),
																		FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria,
																		"PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView lastWeekView = new SystemLogView(-SEQ.nextId(), "Last Week", "jsp.system.dashboard.LastWeek",
																		ReplicationManager.getSystemLog().getSystemLog(),
																		FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria,
																		"PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView thisMonthView = new SystemLogView(-SEQ.nextId(), "This Month", "jsp.system.dashboard.ThisMonth",
																		 ReplicationManager.getSystemLog().getSystemLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView lastMonthView = new SystemLogView(-SEQ.nextId(), "Last Month", "jsp.system.dashboard.LastMonth",
																		 ReplicationManager.getSystemLog().getSystemLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	/**
	 * The order here is the order getDefaultViews returns, and every call hands out this same
	 * array.
	 */
	public final static SystemLogView[] defaultViews = new SystemLogView[]{ todayView, yesterdayView, thisWeekView,
																			 lastWeekView, thisMonthView, lastMonthView };

	public final static ArrayList<SystemLogView> defaultViewList = toArrayList(defaultViews);

	/**
	 * Builds the type choices: a catch-all entry using TRUE_CRITERIA, then one entry per
	 * SystemLog.Type, so the array holds one more entry than there are types. For type
	 * GUIConfigError the label key is jsp.rps.system.log.systemLog.GUIConfigError and the
	 * parameter is GUIConfigError, matched with EQUALS. Each call returns a new array.
	 */
	public static IConstant$FilterChoice[] buildTypeFilterChoices()
	{
		ArrayList<IConstant$FilterChoice> filterChoiceList = new ArrayList<IConstant$FilterChoice>();
		filterChoiceList.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

		for (SystemLog.Type type : SystemLog.Type.values())
		{
			filterChoiceList.add(new IConstant$FilterChoice("jsp.rps.system.log.systemLog." + type.name(), null,
												  IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
		}

		// The catch-all entry is sorted with the rest, so whether it stays first depends on the
		// comparator.
		Collections.sort(filterChoiceList, SortComparators.filterChoiceCriteriaParamComparator);

		return filterChoiceList.toArray(new IConstant$FilterChoice[0]);
	}

	/**
	 * Hands the columns to the superclass ahead of layout and the two flags, with null as the last
	 * argument.
	 */
	public SystemLogView(long id, String name, String labelId, SystemLog sysLog, int itemsPerPage,
						  IConstant$Criteria criteria, String layout, boolean global, boolean isPublic,
						  IConstant$Column... columns)
	{
		super(id, name, labelId, sysLog, itemsPerPage, criteria, columns, layout, global, isPublic, null);
	}

	/**
	 * Returns the shared static array itself, so a caller writing into it changes the defaults for
	 * every view.
	 */
	public SystemLogView[] getViews10()
	{
		return defaultViews;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "ShowSystemLogView";
	}

	/**
	 * Builds a view over the same data manager, cast back to SystemLog, with a clone of the given
	 * criteria so the copy does not share that criteria object with the caller; a null criteria
	 * throws here.
	 */
	protected SystemLogView copyView(long id, String name, String labelId, int itemsPerPage,
									  IConstant$Criteria criteria, String flag, boolean isShowInMenu,
									  boolean isLoginPage, IConstant$Criteria adminDefinedCriteria,
									  IConstant$Column[] configuredColumns)
	{
		View copyView = new SystemLogView(id, name, labelId, (SystemLog) this.dataManager, itemsPerPage, criteria.clone(), flag, isShowInMenu, isLoginPage, configuredColumns);

		return (SystemLogView) copyView;
	}

	/**
	 * Delegates to copyView, so every view it creates is a SystemLogView.
	 */
	@Override
	protected View createView(long id, String name, String labelId, int itemsPerPage,
							  IConstant$Criteria criteria, String flag, boolean isShowInMenu,
							  boolean isLoginPage, IConstant$Criteria adminDefinedCriteria,
							  IConstant$Column[] configuredColumns)
	{
		return copyView(id, name, labelId, itemsPerPage, criteria, flag, isShowInMenu, isLoginPage, adminDefinedCriteria, configuredColumns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViews10();
	}
}
