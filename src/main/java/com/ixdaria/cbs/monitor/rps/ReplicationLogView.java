/*
 * Provides a table view over the log type imported from the admin package, with six date-range
 * presets whose rows come from ServerConfig's job event source. Each preset's root criteria ANDs
 * one type criteria, built from the Type constants by createFilterChoices, with an inherited
 * date-range criteria. There is no receiver filter. columnsSpec lists six specs but the shared
 * columns array shows only four. The static fields rely on Java's textual initialization order.
 * createView returns new views on the same data manager, each with its own copy of the root
 * criteria.
 */
package com.ixdaria.cbs.monitor.rps;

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
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog;
// import of top-level ReplicationLog$Type dropped: the picked ReplicationLog (006) nests Type, reached as ReplicationLog.Type (BUILDING.md A$X rule)

import java.util.ArrayList;
import java.util.Collections;

public class ReplicationLogView extends View
{
	/**
	 * The columns array below uses the inherited ID_COL_SPEC rather than this spec.
	 */
	public final static IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number",
			IConstant$DataType.LONG, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("GLOBAL.General.Number", null));
	
	/**
	 * Unlike the timestamp spec in AdminLogView, this one passes null where a logical comparator
	 * would go.
	 */
	public final static IConstant$ColumnSpec timestampSpec = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp",
			IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));
	
	public final static IConstant$ColumnSpec typeSpec = new IConstant$ColumnSpec(2L, "Type", "GLOBAL.BackupJob.BackupLog.Type",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("GLOBAL.BackupJob.BackupLog.Type", null));
	
	public final static IConstant$ColumnSpec messageSpec = new IConstant$ColumnSpec(3L, "Message", "jsp.system.log.systemLog.jsp.Message",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,		
			IConstant$UIComponent.TEXT, null,
			null, null,
			new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));
	
	/**
	 * This spec and the user and backup set specs below appear in columnsSpec but not in the
	 * columns array, so the presets do not list them as columns.
	 */
	public final static IConstant$ColumnSpec destinationSpec = new IConstant$ColumnSpec(4L,
			"Destination", "jsp.system.log.replicationLog.jsp.Destination",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null,
			null, null, new LabelInfo("jsp.system.log.replicationLog.jsp.Destination", null));
	
	public final static IConstant$ColumnSpec userSpec = new IConstant$ColumnSpec(5L,
			"User", "jsp.system.log.replicationLog.jsp.User",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null,
			null, null, new LabelInfo("jsp.system.log.replicationLog.jsp.User", null));
	
	public final static IConstant$ColumnSpec backupSetSpec = new IConstant$ColumnSpec(6L,
			"Backup Set", "jsp.system.log.replicationLog.jsp.BackupSet",
			IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null,
			null, null, new LabelInfo("jsp.system.log.replicationLog.jsp.BackupSet", null));
	

	/**
	 * Returned as is by getColumnsSpec. Its order is timestamp, type, message, destination, user,
	 * backup set.
	 */
	public final static IConstant$ColumnSpec[] columnsSpec =
	{
		timestampSpec, typeSpec, messageSpec, destinationSpec, userSpec, backupSetSpec
	};

	
	
	/**
	 * The qualified name ReplicationLogView.typeSpec would still compile if this field moved above
	 * typeSpec, but it would then read null, so the field must stay below the spec.
	 */
	public final static IConstant$Criteria typeFilterCriteria = 
		new ExactValueCriteria(ReplicationLogView.typeSpec, createFilterChoices()); 
	
	/**
	 * Static fields are initialized in textual order, so typeFilterCriteria must stay above these
	 * groups. Under AND, a row passes only if both the type and the date criteria accept it.
	 */
	public final static IConstant$GroupCriteria todayCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, TODAY_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria yesterdayCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, YESTERDAY_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria thisWeekCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, THIS_WEEK_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria lastWeekCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, LAST_WEEK_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria thisMonthCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, THIS_MONTH_VIEW_CRITERIA);
	
	public final static IConstant$GroupCriteria lastMonthCriteria =
		new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
			typeFilterCriteria, LAST_MONTH_VIEW_CRITERIA);

	/**
	 * The ID entry uses the flags false, true, while the three data columns use true, false. All
	 * six presets share this array.
	 */
	public final static IConstant$Column[] columns = 
	{
		new IConstant$Column(ID_COL_SPEC, false, true),	
		new IConstant$Column(timestampSpec, true, false),
		new IConstant$Column(typeSpec, true, false),
		new IConstant$Column(messageSpec, true, false)
	};

	/**
	 * Each preset takes the negated next SEQ value as its id. The data-source expression runs
	 * during class initialization, once per preset, so an exception there fails initialization and
	 * later uses of the class fail as well.
	 */
	public final static ReplicationLogView today =
			new ReplicationLogView(-SEQ.next(), "Today", 
					"GLOBAL.DateTime.Today", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
					FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria, 
					"PUBLIC_ACCESS", true, false, columns);

	public final static ReplicationLogView yesterday =
			new ReplicationLogView(-SEQ.next(), "Yesterday", 
					"GLOBAL.DateTime.Yesterday", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
					FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria, 
					"PUBLIC_ACCESS", true, false, columns);

	public final static ReplicationLogView thisWeek = 
			new ReplicationLogView(-SEQ.next(), "This Week", 
					"jsp.system.dashboard.ThisWeek", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
					FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria, 
					"PUBLIC_ACCESS", true, false, columns);

    public final static ReplicationLogView lastWeek = 
    		new ReplicationLogView(-SEQ.next(), "Last Week", 
				"jsp.system.dashboard.LastWeek", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria, 
				"PUBLIC_ACCESS", true, false, columns);

    public final static ReplicationLogView thisMonth = 
    		new ReplicationLogView(-SEQ.next(), "This Month", 
				"jsp.system.dashboard.ThisMonth", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria, 
				"PUBLIC_ACCESS", true, false, columns);

    public final static ReplicationLogView lastMonth = 
    		new ReplicationLogView(-SEQ.next(), "Last Month", 
				"jsp.system.dashboard.LastMonth", ServerConfig.removeUnsafeUserXmlValues().getJobEventSource(), 
				FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria, 
				"PUBLIC_ACCESS", true, false, columns);

    /**
     * This order is the order getLogViews and getDefaultViews return. The array must stay below
     * the six fields it names, and viewList must stay below it.
     */
    public final static ReplicationLogView[] views = { today, yesterday, thisWeek, lastWeek, thisMonth, lastMonth };
    public final static ArrayList<ReplicationLogView> viewList = toArrayList(views);
    
	
	/**
	 * Returns the static array itself rather than a copy, so writing into it changes the presets
	 * for every caller.
	 */
	public ReplicationLogView[] getLogViews() { return views; }
	
	/**
	 * The first choice is built from TRUE_CRITERIA instead of a type name. Every
	 * ReplicationLog.Type constant adds a choice whose label key is this prefix plus the constant
	 * name, for example "jsp.system.log.replicationLog.jsp.<NAME>". A new enum constant therefore
	 * needs a matching message key.
	 */
	public static IConstant$FilterChoice[] createFilterChoices()
	{
		// With n Type constants the list holds n + 1 choices. An enum with no constants still
		// leaves the catch-all choice.
		ArrayList<IConstant$FilterChoice> filterChoiceList = new ArrayList<IConstant$FilterChoice>();
		filterChoiceList.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type",
					IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
		
		// one choice per replication log type
		for(ReplicationLog.Type type: ReplicationLog.Type.values())
		{
			// For a constant named X the label key is jsp.system.log.replicationLog.jsp.X, and the
			// parameter is the plain string X, matched with EQUALS.
			String displayName = "jsp.system.log.replicationLog.jsp." + type.name();
			filterChoiceList.add(new IConstant$FilterChoice(displayName, null, 
					IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
		}
		
		// The comparator decides the final order, so the choice added first may not stay first in
		// the returned array.
		Collections.sort(filterChoiceList, SortComparators.filterChoiceCriteriaParamComparator);
		return filterChoiceList.toArray(new IConstant$FilterChoice[0]);
	}
	
	
	/**
	 * Returns the shared static array, so every instance reports the same six specs.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() { return columnsSpec; }

	@Override
	public String getTableName() { return "ShowRepLogView"; }
	
	
	public ReplicationLogView(long id, String name, String displayName, 
			ReplicationLog dataManager, int numberOfItemsPerPage,
			IConstant$Criteria rootCriteria, String readPrivilege, 
			boolean hiddenColumnsInDetails, boolean readOnly,
			IConstant$Column... columns)
	{
		// The View constructor takes columns before readPrivilege and gets null as its last
		// argument.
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
		// Delegates to createLogView so that derived views stay ReplicationLogView instances.
		return createLogView(id, name, displayName, 
				numberOfItemsPerPage, rootCriteria, readPrivilege, 
				hiddenColumnsInDetails, readOnly, groupCriteria, columns);
	}
	
	// new view on the same data manager with a copy of the root criteria
	protected ReplicationLogView createLogView(long id, String name, String displayName,
			int numberOfItemsPerPage, IConstant$Criteria rootCriteria, String readPrivilege, 
			boolean hiddenColumnsInDetails, boolean readOnly,
			IConstant$Criteria groupCriteria, IConstant$Column[] columns) 
	{
		// The cast throws ClassCastException if the inherited dataManager is not the admin
		// ReplicationLog type. Calling clone gives the new view its own root criteria, and a null
		// rootCriteria throws NullPointerException here.
		return new ReplicationLogView(id, name, displayName, 
				(ReplicationLog)dataManager, numberOfItemsPerPage, rootCriteria.clone(), readPrivilege, 
				hiddenColumnsInDetails, readOnly, columns);
	}
	
	/**
	 * Hands the six presets to the base View as its default views.
	 */
	@Override
	public View[] getDefaultViews() { return getLogViews(); }
}
