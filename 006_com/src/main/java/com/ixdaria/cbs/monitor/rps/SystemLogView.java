/*
 * Defines the system log screen: its column specs, a type filter and six preset views over the
 * system log, one per date range. Each preset ANDs the shared type criterion with one date-range
 * constant reached through View; unlike the replication log screen there is no receiver filter.
 * The presets share one column array and one type criterion instance. Static fields initialise in
 * declaration order, so criteria must come before the views and the views before the views array
 * and viewList. createView lets the base View make further views, which get a cloned criteria tree
 * on the same SystemLog.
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
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.monitor.obs.ChoiceCriteria2;

import java.util.ArrayList;
import java.util.Collections;

public class SystemLogView extends View
{
    /**
     * Numeric id column; it appears only in the columns array, not in columnSpecs.
     */
    public static final IConstant$ColumnSpec idColumnSpec            = new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
                                                                            new LabelInfo("GLOBAL.General.Number", null));
    /**
     * Uses the longer constructor to allow ascending and descending sort on the timestamp, and is
     * the only spec here given DATE_LOGICAL_COMPARATOR.
     */
    public static final IConstant$ColumnSpec timestampColumnSpec     = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID,
                                                                            "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp", IConstant$DataType.TIMESTAMP, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT,
                                                                            DATE_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);
    /**
     * Plain text message column.
     */
    public static final IConstant$ColumnSpec messageColumnSpec         = new IConstant$ColumnSpec(2, "Message", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));
    /**
     * Spec behind typeCriteria; its column number 3 follows message here, unlike the replication
     * log screen.
     */
    public static final IConstant$ColumnSpec typeColumnSpec      = new IConstant$ColumnSpec(3, "Type", "jsp.system.log.systemLog.jsp.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

    /**
     * Returned by getColumnsSpec; holds three specs, leaving out the id spec.
     */
    public static final IConstant$ColumnSpec[]     columnSpecs       = {timestampColumnSpec, messageColumnSpec, typeColumnSpec};

    /**
     * Built once at class load from SystemLog.Type, so the choice list is fixed for the life of
     * the class.
     */
    public static final IConstant$Criteria         typeCriteria = new ChoiceCriteria2(typeColumnSpec, createTypeChoices());

    /**
     * The six group criteria differ only in the date-range constant; each holds the same
     * typeCriteria object.
     */
    public static final IConstant$GroupCriteria    todayCriteria              = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, TODAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    yesterdayCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, YESTERDAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    thisWeekCriteria           = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, THIS_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    lastWeekCriteria           = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, LAST_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    thisMonthCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, THIS_MONTH_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    lastMonthCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeCriteria, LAST_MONTH_VIEW_CRITERIA);

    /**
     * Displayed columns in order id, timestamp, type, message, which differs from the columnSpecs
     * order.
     */
    public static final IConstant$Column[]         columns           = {new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(timestampColumnSpec, true, false), new IConstant$Column(typeColumnSpec, true, false), new IConstant$Column(messageColumnSpec, true, false)};

    /**
     * Each preset takes a negative id from SEQ.nextId() and reads the system log from
     * ReplicationManager, which must be usable when this class initialises. Presets are modifyable
     * but not removeable.
     */
    public static final SystemLogView          today             = new SystemLogView(-SEQ.nextId(), "Today", "GLOBAL.DateTime.Today", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, todayCriteria, "PUBLIC_ACCESS", true, false, columns);

      public static final SystemLogView          yesterday         = new SystemLogView(-SEQ.nextId(), "Yesterday", "GLOBAL.DateTime.Yesterday", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, yesterdayCriteria, "PUBLIC_ACCESS", true, false, columns);

      public static final SystemLogView          thisWeek          = new SystemLogView(-SEQ.nextId(), "This Week", "jsp.system.dashboard.ThisWeek", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, thisWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

      public static final SystemLogView          lastWeek          = new SystemLogView(-SEQ.nextId(), "Last Week", "jsp.system.dashboard.LastWeek", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, lastWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

      public static final SystemLogView          thisMonth         = new SystemLogView(-SEQ.nextId(), "This Month", "jsp.system.dashboard.ThisMonth", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, thisMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

      public static final SystemLogView          lastMonth         = new SystemLogView(-SEQ.nextId(), "Last Month", "jsp.system.dashboard.LastMonth", ReplicationManager.getInstance().getLogs().getSystemLog(), DEFAULT_ITEMS_PER_LOG_PAGE, lastMonthCriteria, "PUBLIC_ACCESS", true, false, columns);



    /**
     * The order here is the order getDefaultViews returns.
     */
    public static final SystemLogView[] views   = {today, yesterday, thisWeek, lastWeek, thisMonth, lastMonth};

    /**
     * List form of views, built after all six presets exist.
     */
    public static final ArrayList< SystemLogView >        viewList          = toArrayList(views);

    /**
     * Takes a SystemLog, which copyView relies on when it casts the stored log file back.
     */
    public SystemLogView(long id, String name, String displayName, SystemLog logFile, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Column... columns)
    {
        super(id, name, displayName, logFile, itemsPerLogPage, criteria, columns, viewPriv, modifyable, removeable, null);
    }

    public SystemLogView[] allViews()
    {
        // Returns the shared static array itself, not a copy.
        return views;
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    @Override
    public String getTableName()
    {
        // Table name used for this view's listing.
        return "ShowSystemLogView";
    }

    // Creates a view on the same log file with its own copy of the criteria
    protected SystemLogView copyView(long id, String name, String displayName, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
    {
        // The cast holds because every instance is built with a SystemLog; cloning the criteria
        // keeps edits made through the new view away from the shared presets.
        return new SystemLogView(id, name, displayName, (SystemLog) logFile, itemsPerLogPage, criteria.clone(), viewPriv, modifyable, removeable, columns);
    }

    @Override
    protected View createView(long id, String name, String displayName, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
    {
        // Delegates to copyView so the base View receives a SystemLogView.
        return copyView(id, name, displayName, itemsPerLogPage, criteria, viewPriv, modifyable, removeable, defaultCriteria, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // The six presets, in the order of the views array.
        return allViews();
    }

 
    // One choice per system log type, after the leading "all types" choice
    public static IConstant$FilterChoice[] createTypeChoices()
    {
        ArrayList< IConstant$FilterChoice > temp = new ArrayList<IConstant$FilterChoice>();
        // Leading choice with TRUE_CRITERIA on both params, under the generic type filter label.
        temp.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
        for (com.ixdaria.obs.core.dbs.admin.SystemLog.Type type : com.ixdaria.obs.core.dbs.admin.SystemLog.Type.values())
        {
            // For an enum constant named X, the label key is "jsp.rps.system.log.systemLog.X" and
            // the match value is "X".
            temp.add(new IConstant$FilterChoice("jsp.rps.system.log.systemLog." + type.name(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
        }
        // Sorting uses the shared criteria-param comparator, so the final order, including the
        // leading choice's position, depends on that comparator.
        Collections.sort(temp, Comparators.filterChoiceCriteriaParamComparator);
        return (IConstant$FilterChoice[]) temp.toArray(new IConstant$FilterChoice[0]);
    }

}
