package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.CriteriaParam;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.FilterChoice;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.GroupCriteria;
import com.ixdaria.atl.jsp.IConstant.LogicalComparator;
import com.ixdaria.atl.jsp.IConstant.LogicalOperator;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.monitor.obs.ExactValueCriteria;

import java.util.ArrayList;
import java.util.Collections;

/**
 * View over the system log. It offers six fixed date-range default views, each also filtered by
 * log type.
 */
public class SystemLogView extends View
{
	// Column Specs
	public final static ColumnSpec idColumnSpec = new ColumnSpec(0L, "ID", "GLOBAL.General.Number",
																  DataType.LONG, null, Format.PLAIN, UIComponent.TEXT,
																  null, null, null,
																  new LabelInfo("GLOBAL.General.Number", null));

	public final static ColumnSpec timestampColumnSpec = new ColumnSpec(TIMESTAMP_COL_SPEC_ID,
			 															 "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp",
																		 DataType.TIMESTAMP,
																		 new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND},
																		 false, Format.DATE_TIME, UIComponent.TEXT, DATE_LOGICAL_COMPARATOR,
																		 null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null),
																		 NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

	public final static ColumnSpec messageColumnSpec = new ColumnSpec(2L, "Message",
																	   "jsp.system.log.systemLog.jsp.Message",
																	   DataType.STRING, null, Format.PLAIN,
																	   UIComponent.TEXT, null, null, null,
																	   new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	public final static ColumnSpec typeColumnSpec = new ColumnSpec(3L, "Type",
																	"jsp.system.log.systemLog.jsp.Type",
																	DataType.STRING, null, Format.PLAIN,
																	UIComponent.TEXT, null, null, null,
																	new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

	/**
	 * idColumnSpec is left out here, so getColumnsSpec() does not list it, even though viewColumns
	 * includes a column for it.
	 */
	public final static ColumnSpec[] columnSpecs = new ColumnSpec[] { timestampColumnSpec,
																	   messageColumnSpec,
																	   typeColumnSpec };

	/**
	 * Static fields initialise in textual order. typeCriteria must stay above the group criteria
	 * that use it. The views must come after viewColumns and before defaultViews, or they would
	 * see null.
	 */
	public final static Criteria typeCriteria = new ExactValueCriteria(typeColumnSpec, buildTypeFilterChoices());

	/**
	 * Each date range is joined to the type filter with AND, so a row has to pass both.
	 */
	public final static GroupCriteria todayCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, TODAY_VIEW_CRITERIA);
	public final static GroupCriteria yesterdayCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, YESTERDAY_VIEW_CRITERIA);
	public final static GroupCriteria thisWeekCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, THIS_WEEK_VIEW_CRITERIA);
	public final static GroupCriteria lastWeekCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, LAST_WEEK_VIEW_CRITERIA);
	public final static GroupCriteria thisMonthCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, THIS_MONTH_VIEW_CRITERIA);
	public final static GroupCriteria lastMonthCriteria = new GroupCriteria(LogicalOperator.AND, typeCriteria, LAST_MONTH_VIEW_CRITERIA);

	public final static Column[] viewColumns = new Column[]
	{
		new Column(idColumnSpec, false, true),
		new Column(timestampColumnSpec, true, false),
		new Column(typeColumnSpec, true, false),
		new Column(messageColumnSpec, true, false)
	};

	// Default Views
	public final static SystemLogView todayView = new SystemLogView(-SEQ.nextId(), "Today", "GLOBAL.DateTime.Today",
																	  ReplicationManager.getSystemLog().getLog(),
																	  FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria,
																	  "PUBLIC_ACCESS", true, false, viewColumns);

	/**
	 * Like todayView above, every default view calls ReplicationManager.getSystemLog().getLog()
	 * while this class loads. If that throws, class initialisation fails with
	 * ExceptionInInitializerError.
	 */
	public final static SystemLogView yesterdayView = new SystemLogView(-SEQ.nextId(), "Yesterday", "GLOBAL.DateTime.Yesterday",
																		 ReplicationManager.getSystemLog().getLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView thisWeekView = new SystemLogView(-SEQ.nextId(), "This Week", "jsp.system.dashboard.ThisWeek",
																		ReplicationManager.getSystemLog().getLog(),
																		FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria,
																		"PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView lastWeekView = new SystemLogView(-SEQ.nextId(), "Last Week", "jsp.system.dashboard.LastWeek",
																		ReplicationManager.getSystemLog().getLog(),
																		FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria,
																		"PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView thisMonthView = new SystemLogView(-SEQ.nextId(), "This Month", "jsp.system.dashboard.ThisMonth",
																		 ReplicationManager.getSystemLog().getLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	public final static SystemLogView lastMonthView = new SystemLogView(-SEQ.nextId(), "Last Month", "jsp.system.dashboard.LastMonth",
																		 ReplicationManager.getSystemLog().getLog(),
																		 FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria,
																		 "PUBLIC_ACCESS", true, false, viewColumns);

	/**
	 * getDefaultViews() returns the views in this order.
	 */
	public final static SystemLogView[] defaultViews = new SystemLogView[]{ todayView, yesterdayView, thisWeekView,
																			 lastWeekView, thisMonthView, lastMonthView };

	public final static ArrayList<SystemLogView> defaultViewList = toArrayList(defaultViews);

	/**
	 * The first choice uses TRUE_CRITERIA for both parameters. Each SystemLog.Type then adds one
	 * choice whose label key and parameter come from its name. For example, GUIConfigError gives
	 * key "jsp.rps.system.log.systemLog.GUIConfigError" and parameter "GUIConfigError". Adding a
	 * Type constant therefore also adds a label key.
	 */
	public static FilterChoice[] buildTypeFilterChoices()
	{
		ArrayList<FilterChoice> filterChoiceList = new ArrayList<FilterChoice>();
		filterChoiceList.add(new FilterChoice("GLOBAL.BackupSet.Filter.Type", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

		for (SystemLog.Type type : SystemLog.Type.values())
		{
			filterChoiceList.add(new FilterChoice("jsp.rps.system.log.systemLog." + type.name(), null,
												  LogicalComparator.EQUALS, new CriteriaParam(type.name()), null));
		}

		// The first choice is sorted with the rest, so it is not guaranteed to stay first.
		Collections.sort(filterChoiceList, SortComparators.filterChoiceCriteriaParamComparator);

		return (FilterChoice[] )filterChoiceList.toArray(new FilterChoice[0]);
	}

	public SystemLogView(long id, String name, String labelId, SystemLog sysLog, int itemsPerPage,
						  Criteria criteria, String layout, boolean global, boolean isPublic,
						  Column... columns)
	{
		super(id, name, labelId, sysLog, itemsPerPage, criteria, columns, layout, global, isPublic, null);
	}

	/**
	 * Returns the shared static array, not a copy. Writing into it changes the defaults every
	 * caller sees.
	 */
	public SystemLogView[] getViews10()
	{
		return defaultViews;
	}

	@Override
	public ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "ShowSystemLogView";
	}

	/**
	 * The new view reads from the same log as this one but gets its own clone of criteria, so the
	 * two views do not share one Criteria object. criteria must not be null, or clone() throws
	 * NullPointerException. adminDefinedCriteria is accepted but not passed on.
	 */
	protected SystemLogView copyView(long id, String name, String labelId, int itemsPerPage,
									  Criteria criteria, String flag, boolean isShowInMenu,
									  boolean isLoginPage, Criteria adminDefinedCriteria,
									  Column[] configuredColumns)
	{
		// The cast holds because this class's constructor only takes a SystemLog as the data
		// source.
		View copyView = new SystemLogView(id, name, labelId, (SystemLog) this.dataManager, itemsPerPage, criteria.clone(), flag, isShowInMenu, isLoginPage, configuredColumns);

		return (SystemLogView) copyView;
	}

	/**
	 * Delegates to copyView, so views created here also get a cloned criteria.
	 */
	@Override
	protected View createView(long id, String name, String labelId, int itemsPerPage,
							  Criteria criteria, String flag, boolean isShowInMenu,
							  boolean isLoginPage, Criteria adminDefinedCriteria,
							  Column[] configuredColumns)
	{
		return copyView(id, name, labelId, itemsPerPage, criteria, flag, isShowInMenu, isLoginPage, adminDefinedCriteria, configuredColumns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViews10();
	}
}
