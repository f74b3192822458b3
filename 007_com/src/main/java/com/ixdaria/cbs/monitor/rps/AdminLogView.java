/*
 * Provides a table view over the replication log returned by ReplicationManager's system log, with
 * six preset instances for today, yesterday, this week, last week, this month and last month. Each
 * preset's root criteria ANDs a receiver criteria, a type criteria built by createFilterChoices
 * and an inherited date-range criteria. The static fields refer to one another and depend on
 * Java's textual initialization order. createView lets the base View derive new views that share
 * the same log object and get their own copy of the root criteria.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.log.ReplicationLog;
import com.ixdaria.ars.log.ReplicationLog$Type;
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
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.monitor.obs.ExactValueCriteria;

import java.util.ArrayList;
import java.util.Collections;

public class AdminLogView extends View
{
	/**
	 * Used only by the first entry of columns and left out of columnsSpec, so getColumnsSpec never
	 * reports it.
	 */
	public final static IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number",
			IConstant$DataType.LONG, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("GLOBAL.General.Number", null));

	/**
	 * Unlike the other specs, its id comes from the inherited TIMESTAMP_COL_SPEC_ID rather than a
	 * literal, and it carries DATE_LOGICAL_COMPARATOR with the DATE_TIME format.
	 */
	public final static IConstant$ColumnSpec timestampSpec = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, 
			"Timestamp", "jsp.rps.monitor.replicationLog.Timestamp",
			IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME,		
			IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR,
			null, null, new LabelInfo("jsp.rps.monitor.replicationLog.Timestamp", null));

	/**
	 * Appears in neither columnsSpec nor columns; its only use is as the column that
	 * userChoiceCriteria filters on.
	 */
	public final static IConstant$ColumnSpec userSpec = new IConstant$ColumnSpec(2L, 
			"User", "jsp.rps.monitor.replicationLog.ReceiverName",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null, new LabelInfo("jsp.rps.monitor.replicationLog.ReceiverName", null));

	public final static IConstant$ColumnSpec messageSpec = new IConstant$ColumnSpec(3L, "Message", "jsp.rps.monitor.replicationLog.Message",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("jsp.rps.monitor.replicationLog.Message", null));
	
	public final static IConstant$ColumnSpec typeSpec = new IConstant$ColumnSpec(4L, "Type", "jsp.system.log.systemLog.jsp.Type",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));
	
	
	/**
	 * Returned as is by getColumnsSpec, in the order timestamp, type, message.
	 */
	public final static IConstant$ColumnSpec[] columnsSpec =
	{
		timestampSpec, typeSpec, messageSpec
	};
	

	/**
	 * Both criteria arguments of its single choice are TRUE_CRITERIA, the same form
	 * createFilterChoices uses for its catch-all choice.
	 */
	public final static IConstant$Criteria userChoiceCriteria = new ReceiverFilterCriteria(userSpec,
			new IConstant$FilterChoice("jsp.rps.monitor.replicationLog.ReceiverName",
					IConstant$LogicalComparator.EQUALS, 
					TRUE_CRITERIA, TRUE_CRITERIA));

	/**
	 * createFilterChoices runs once, during class initialization, and all six preset group
	 * criteria below share its result through this field.
	 */
	public final static IConstant$Criteria typeFilterCriteria = 
			new ExactValueCriteria(typeSpec, createFilterChoices()); 
	
	/**
	 * Static fields are initialized top to bottom, so the two filter criteria must stay above
	 * these groups. With AND, a row passes only if the user, type and date criteria all accept it.
	 */
	public final static IConstant$GroupCriteria todayCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			userChoiceCriteria, typeFilterCriteria, TODAY_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria yesterdayCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
				userChoiceCriteria, typeFilterCriteria, YESTERDAY_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria thisWeekCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
				userChoiceCriteria, typeFilterCriteria, THIS_WEEK_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria lastWeekCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
				userChoiceCriteria, typeFilterCriteria, LAST_WEEK_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria thisMonthCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
				userChoiceCriteria, typeFilterCriteria, THIS_MONTH_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria lastMonthCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
				userChoiceCriteria, typeFilterCriteria, LAST_MONTH_VIEW_CRITERIA);

	/**
	 * The ID entry uses the flag pair false, true and the three data columns use true, false. All
	 * six presets share this one array.
	 */
	public final static IConstant$Column[] columns = 
	{
		new IConstant$Column(idSpec, false, true),	
		new IConstant$Column(timestampSpec, true, false),
		new IConstant$Column(typeSpec, true, false),
		new IConstant$Column(messageSpec, true, false)
	};
	
	/**
	 * Each preset takes the negated next SEQ value as its id. The log lookup runs once per preset
	 * during class initialization, so an exception there fails initialization, and every later use
	 * of the class then fails too.
	 */
	public final static AdminLogView today =
		new AdminLogView(-SEQ.next(), "Today", 
				"GLOBAL.DateTime.Today", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	public final static AdminLogView yesterday =
		new AdminLogView(-SEQ.next(), "Yesterday", 
				"GLOBAL.DateTime.Yesterday", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	public final static AdminLogView thisWeek = 
		new AdminLogView(-SEQ.next(), "This Week", 
				"jsp.system.dashboard.ThisWeek", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	public final static AdminLogView lastWeek = 
		new AdminLogView(-SEQ.next(), "Last Week", 
				"jsp.system.dashboard.LastWeek", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	public final static AdminLogView thisMonth = 
		new AdminLogView(-SEQ.next(), "This Month", 
				"jsp.system.dashboard.ThisMonth", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	public final static AdminLogView lastMonth = 
		new AdminLogView(-SEQ.next(), "Last Month", 
				"jsp.system.dashboard.LastMonth", ReplicationManager.getSystemLog().getReplicationLog(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria, 
				"PUBLIC_ACCESS", true, false, columns);
	
	/**
	 * This order becomes the order returned by getLogViews and getDefaultViews, and the array must
	 * stay below the six fields it lists.
	 */
	public final static AdminLogView[] views = { today, yesterday, thisWeek, lastWeek, thisMonth, lastMonth };
	/**
	 * Filled from views by the inherited toArrayList, so it must stay below views.
	 */
	public final static ArrayList<AdminLogView> viewList = toArrayList(views);
	
	/**
	 * Returns the static array itself, so writing into the result changes the presets for every
	 * caller.
	 */
	public AdminLogView[] getLogViews() { return views; }
	
	/**
	 * The first choice is built from TRUE_CRITERIA. Each com.ixdaria.ars.log.ReplicationLog$Type
	 * constant then adds a choice keyed "jsp.rps.monitor.replicationLog.<NAME>", so a new constant
	 * needs that message key.
	 */
	public static IConstant$FilterChoice[] createFilterChoices()
	{
		// With n Type constants the list ends up with n + 1 choices, and an empty enum still
		// yields the single catch-all choice.
		ArrayList<IConstant$FilterChoice> filterChoiceList = new ArrayList<IConstant$FilterChoice>();
		filterChoiceList.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type",
			IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
		
		// one choice per replication log type
		for(ReplicationLog$Type type: ReplicationLog$Type.values())
		{
			// For a constant named X the label key is jsp.rps.monitor.replicationLog.X, and the
			// choice matches with EQUALS against the parameter string X.
			String displayName = "jsp.rps.monitor.replicationLog." + type.name();
			filterChoiceList.add(new IConstant$FilterChoice(displayName, null, 
					IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
		}
		
		// Sorting reorders the list by the comparator, so the catch-all choice lands wherever the
		// comparator puts it, not necessarily first.
		Collections.sort(filterChoiceList, SortComparators.filterChoiceCriteriaParamComparator);
		// The zero-length array only supplies the element type, and toArray allocates a correctly
		// sized result.
		return filterChoiceList.toArray(new IConstant$FilterChoice[0]);
	}
	
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return columnsSpec; }

	@Override
	public String getTableName() { return "ShowAdminLogView"; }

	
	public AdminLogView(long id, String name, String displayName, 
			ReplicationLog dataManager, int numberOfItemsPerPage,
			IConstant$Criteria rootCriteria, String readPrivilege, 
			boolean hiddenColumnsInDetails, boolean readOnly,
			IConstant$Column... columns)
	{
		// The View constructor takes columns before readPrivilege, unlike this constructor's own
		// parameter order, and its last argument is null here.
		super(id, name, displayName, dataManager, numberOfItemsPerPage, 
				rootCriteria, columns, readPrivilege, 
				hiddenColumnsInDetails, readOnly, null);
	}
	
	@Override
	protected View createView(long id, String name, String displayName,
			int numberOfItemsPerPage, IConstant$Criteria rootCriteria, String readPrivilege, 
			boolean hiddenColumnsInDetails, boolean readOnly,
			IConstant$Criteria groupCriteria, IConstant$Column[] columns) 
	{
		// Delegates to createLogView so that derived views are AdminLogView instances.
		return createLogView(id, name, displayName, 
				numberOfItemsPerPage, rootCriteria, readPrivilege, 
				hiddenColumnsInDetails, readOnly, groupCriteria, columns);
	}
	
	// new view on the same data manager with a copy of the root criteria
	protected AdminLogView createLogView(long id, String name, String displayName,
			int numberOfItemsPerPage, IConstant$Criteria rootCriteria, String readPrivilege, 
			boolean hiddenColumnsInDetails, boolean readOnly,
			IConstant$Criteria groupCriteria, IConstant$Column[] columns) 
	{
		// The cast requires the inherited dataManager to be a com.ixdaria.ars.log.ReplicationLog.
		// The clone keeps the new view from holding the criteria instance it was given.
		return new AdminLogView(id, name, displayName, 
				(ReplicationLog)dataManager, numberOfItemsPerPage, rootCriteria.clone(), readPrivilege, 
				hiddenColumnsInDetails, readOnly, columns);
	}
	
	/**
	 * Hands the six presets to the base View as its default views.
	 */
	@Override
	public View[] getDefaultViews() { return getLogViews(); }
}
