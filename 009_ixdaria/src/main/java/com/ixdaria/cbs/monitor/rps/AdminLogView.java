/*
 * Defines six fixed log views over the replication manager's log file, which differ only in their
 * period filter. Static fields set up, in textual order, the column specs, then the receiver and
 * type filters, then one AND group per period, then the default columns, and finally the views
 * that use them all. Each field must be declared after every field it reads, or it would see null
 * while the class initializes. Instance methods hand the fixed views back as defaults and build
 * copies that share this view's log file but get a cloned criteria object.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.log.ReplicationLog$Type;
import com.ixdaria.atl.jsp.AtlLogFile;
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
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.monitor.obs.ColumnFilterCriteria;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Log view over the ReplicationManager log file. It offers six preset views, Today through Last Month. Each
 * view ANDs the receiver filter, the type filter and one period criterion from View.
 */
public class AdminLogView extends View
{
	/**
	 * The ID column appears only in DEFAULT_COLUMNS, not in COLUMN_SPECS, so getColumnsSpec never
	 * reports it.
	 */
	public static final IConstant$ColumnSpec ID_COLUMN_SPEC = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));
	/**
	 * Only the timestamp spec takes its id from View instead of a literal, and only it is given a
	 * comparator, DATE_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec TIMESTAMP_COLUMN_SPEC = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.rps.monitor.replicationLog.Timestamp", IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.monitor.replicationLog.Timestamp", null));
	/**
	 * The User spec is in neither COLUMN_SPECS nor DEFAULT_COLUMNS; its only use here is as the
	 * column of RECEIVER_CRITERIA.
	 */
	public static final IConstant$ColumnSpec USER_COLUMN_SPEC = new IConstant$ColumnSpec(2L, "User", "jsp.rps.monitor.replicationLog.ReceiverName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.rps.monitor.replicationLog.ReceiverName", null));
	public static final IConstant$ColumnSpec MESSAGE_COLUMN_SPEC = new IConstant$ColumnSpec(3L, "Message", "jsp.rps.monitor.replicationLog.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.rps.monitor.replicationLog.Message", null));
	public static final IConstant$ColumnSpec TYPE_COLUMN_SPEC = new IConstant$ColumnSpec(4L, "Type", "jsp.system.log.systemLog.jsp.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));
	
	/**
	 * Returned as the same array by getColumnsSpec, in this order: timestamp, type, message.
	 */
	public static final IConstant$ColumnSpec[] COLUMN_SPECS =
	{
		TIMESTAMP_COLUMN_SPEC,
		TYPE_COLUMN_SPEC,
        MESSAGE_COLUMN_SPEC
	};
	
	/**
	 * The single choice passes TRUE_CRITERIA for both of its last two arguments.
	 */
	public static final IConstant$Criteria RECEIVER_CRITERIA = new SingleFilterCriteria(USER_COLUMN_SPEC, new IConstant$FilterChoice("jsp.rps.monitor.replicationLog.ReceiverName", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
	
	/**
	 * Built once, at class initialization, from buildFilterChoices, which has to run after
	 * TYPE_COLUMN_SPEC is set.
	 */
	public static final IConstant$Criteria TYPE_CRITERIA = new ColumnFilterCriteria(AdminLogView.TYPE_COLUMN_SPEC, buildFilterChoices());
	
	/**
	 * Every group shares the same receiver and type criteria objects, and every view built from a
	 * group shares them too.
	 */
	public static final IConstant$GroupCriteria TODAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.TODAY_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria YESTERDAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.YESTERDAY_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria THIS_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.THIS_WEEK_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria LAST_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.LAST_WEEK_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria THIS_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.THIS_MONTH_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria LAST_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RECEIVER_CRITERIA, TYPE_CRITERIA, View.LAST_MONTH_VIEW_CRITERIA);
	
	public static final IConstant$Column[] DEFAULT_COLUMNS;
	/**
	 * DEFAULT_COLUMNS must be assigned here, before the view fields below are initialized, because
	 * each view passes it to its constructor.
	 */
	static
	{
		DEFAULT_COLUMNS = new IConstant$Column[] {
			new IConstant$Column(AdminLogView.ID_COLUMN_SPEC, false, true),
			new IConstant$Column(AdminLogView.TIMESTAMP_COLUMN_SPEC, true, false),
			new IConstant$Column(AdminLogView.TYPE_COLUMN_SPEC, true, false),
			new IConstant$Column(AdminLogView.MESSAGE_COLUMN_SPEC, true, false) };
	}
	
	/**
	 * Each view takes the next SEQ value, negated, as its id, in declaration order. Reordering
	 * these lines changes the ids. ReplicationManager.getInstance() is called while this class initializes.
	 */
	public static final AdminLogView TODAY_VIEW = new AdminLogView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, TODAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	public static final AdminLogView YESTERDAY_VIEW = new AdminLogView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, YESTERDAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	public static final AdminLogView THIS_WEEK_VIEW = new AdminLogView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, THIS_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	public static final AdminLogView LAST_WEEK_VIEW = new AdminLogView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, LAST_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	public static final AdminLogView THIS_MONTH_VIEW = new AdminLogView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, THIS_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	public static final AdminLogView LAST_MONTH_VIEW = new AdminLogView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ReplicationManager.getInstance().getLogFile(), View.FIVE_HUNDRED_ITEMS_PER_PAGE, LAST_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);
	
	/**
	 * getAllViews and getDefaultViews return this array itself, not a copy, so a caller who writes
	 * into it changes what every later caller sees.
	 */
	public static final AdminLogView[] ALL_VIEWS =
	{
		TODAY_VIEW,
		YESTERDAY_VIEW,
		THIS_WEEK_VIEW,
		LAST_WEEK_VIEW,
		THIS_MONTH_VIEW,
		LAST_MONTH_VIEW
	};
	
	/**
	 * Built from ALL_VIEWS once, so it lists the six views in the same order.
	 */
	public static final ArrayList<AdminLogView> ALL_VIEW_LIST = View.toArrayList(ALL_VIEWS);
	
	/**
	 * Builds one more choice than there are ReplicationLog$Type constants. The extra,
	 * unparameterised choice passes TRUE_CRITERIA, and each type gets an EQUALS choice on its
	 * name. For a type named X, the label key is "jsp.rps.monitor.replicationLog.X" and the
	 * parameter is "X".
	 */
	public static IConstant$FilterChoice[] buildFilterChoices()
	{
		final ArrayList<IConstant$FilterChoice> filterChoices = new ArrayList<IConstant$FilterChoice>();
		filterChoices.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
		for (ReplicationLog$Type type : ReplicationLog$Type.values())
		{
			// Uses the five-argument FilterChoice constructor, with null in the second and last
			// places, while the first choice uses the four-argument form.
			filterChoices.add(new IConstant$FilterChoice("jsp.rps.monitor.replicationLog."+ type.name(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
		}
		// After this sort the order comes from ChoiceSorter, not from insertion, so the
		// unparameterised choice need not stay first.
		Collections.sort(filterChoices, ChoiceSorter.FILTER_CHOICE_COMPARATOR);
		return filterChoices.toArray(new IConstant$FilterChoice[0]);
	}
	
	/**
	 * The constructor reorders its arguments for View: columns move ahead of viewGroup, and a
	 * trailing null is passed.
	 */
	public AdminLogView(long id, String name, String resName, AtlLogFile logFile, int numOfItemsPerPage, IConstant$Criteria criteria, String viewGroup, boolean userCreatable, boolean userDeletable, IConstant$Column... columns)
	{
		// View receives the same Column array that the caller gave, including the shared
		// DEFAULT_COLUMNS.
		super(id, name, resName, logFile, numOfItemsPerPage, criteria, columns, viewGroup, userCreatable, userDeletable, null);
	}
	
	public AdminLogView[] getAllViews() 
	{
		return ALL_VIEWS;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() 
	{
		return COLUMN_SPECS;
	}

	@Override
	public String getTableName() 
	{
		// A fixed name, shared by every AdminLogView instance.
		return "ShowAdminLogView";
	}

	/**
	 * The copy reuses this view's logFile. The criteria is cloned, so the copy does not hold the
	 * caller's criteria object, and a null criteria throws NullPointerException. sysView is not
	 * passed on.
	 */
	protected AdminLogView createView(long id, String name, String resName, int numOfItemsPerPage, IConstant$Criteria criteria, String viewGroup, boolean userCreatable, boolean userDeletable, IConstant$Criteria sysView, IConstant$Column[] columns)
	{
		return new AdminLogView(id, name, resName, (AtlLogFile) logFile, numOfItemsPerPage, (IConstant$Criteria) criteria.clone(), viewGroup, userCreatable, userDeletable, columns);
	}

	@Override
	protected View copyView(long id, String name, String resName, int numOfItemsPerPage, IConstant$Criteria criteria, String viewGroup, boolean userCreatable, boolean userDeletable, IConstant$Criteria sysView, IConstant$Column[] columns)
	{
		// Copying is the same as creating here, so both go through the clone in createView.
		return createView(id, name, resName, numOfItemsPerPage, criteria, viewGroup, userCreatable, userDeletable, sysView, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Callers get the same array as ALL_VIEWS, not a copy.
		return getAllViews();
	}
}
