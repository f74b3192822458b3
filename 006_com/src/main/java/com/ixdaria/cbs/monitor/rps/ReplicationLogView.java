/*
 * Defines the replication log screen: its column specs, its filters and six preset views over the
 * replication log, one per date range. Each preset ANDs a receiver filter, a type filter and one
 * date-range constant reached through View. The presets share one column array and the same
 * receiver and type criterion instances. Static fields initialise in declaration order, so
 * criteria must precede the views that use them and the views must precede the views array and
 * viewList. createView lets the base View make further views, which get a cloned criteria tree on
 * the same log file.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.log.ReplicationLog;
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
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.monitor.obs.ChoiceCriteria2;

import java.util.ArrayList;
import java.util.Collections;

public class ReplicationLogView extends View
{
    /**
     * Numeric id column; it appears only in the columns array, not in columnSpecs.
     */
    public static final IConstant$ColumnSpec idColumnSpec            = new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
                                                                            new LabelInfo("GLOBAL.General.Number", null));
    /**
     * The only spec here given DATE_LOGICAL_COMPARATOR, and it uses the shared
     * TIMESTAMP_COL_SPEC_ID rather than a local number.
     */
    public static final IConstant$ColumnSpec timestampColumnSpec     = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.rps.monitor.replicationLog.Timestamp", IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, null,
                                                                            new LabelInfo("jsp.rps.monitor.replicationLog.Timestamp", null));
    /**
     * Spec behind the receiver filter; it is in neither columnSpecs nor columns, so it is reached
     * only through userCriteria.
     */
    public static final IConstant$ColumnSpec userColumnSpec = new IConstant$ColumnSpec(2, "User", "jsp.rps.monitor.replicationLog.ReceiverName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.rps.monitor.replicationLog.ReceiverName", null));
    public static final IConstant$ColumnSpec messageColumnSpec = new IConstant$ColumnSpec(3, "Message", "jsp.rps.monitor.replicationLog.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.rps.monitor.replicationLog.Message", null));
    public static final IConstant$ColumnSpec typeColumnSpec = new IConstant$ColumnSpec(4, "Type", "jsp.system.log.systemLog.jsp.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

    /**
     * Returned by getColumnsSpec; holds three specs, leaving out the id and user specs.
     */
    public static final IConstant$ColumnSpec[]     columnSpecs       = {timestampColumnSpec, typeColumnSpec, messageColumnSpec};

    /**
     * Starts with a single choice whose params are both TRUE_CRITERIA;
     * ReceiverCriteria.loadFilterChoices keeps that choice and adds one per receiver.
     */
    public static final IConstant$Criteria         userCriteria = new ReceiverCriteria(userColumnSpec, new IConstant$FilterChoice("jsp.rps.monitor.replicationLog.ReceiverName", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Built once at class load, so the type list reflects ReplicationLog.Type as compiled, not any
     * runtime change.
     */
    public static final IConstant$Criteria         typeCriteria = new ChoiceCriteria2(typeColumnSpec, createTypeChoices());

    /**
     * The six group criteria differ only in the date-range constant; each holds the same
     * userCriteria and typeCriteria objects.
     */
    public static final IConstant$GroupCriteria    todayCriteria              = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, TODAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    yesterdayCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, YESTERDAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    thisWeekCriteria           = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, THIS_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    lastWeekCriteria           = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, LAST_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    thisMonthCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, THIS_MONTH_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria    lastMonthCriteria          = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userCriteria, typeCriteria, LAST_MONTH_VIEW_CRITERIA);

    /**
     * Displayed columns in order id, timestamp, type, message, which differs from the columnSpecs
     * order.
     */
    public static final IConstant$Column[]         columns           = {new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(timestampColumnSpec, true, false), new IConstant$Column(typeColumnSpec, true, false), new IConstant$Column(messageColumnSpec, true, false)};

    /**
     * Each preset takes a negative id from SEQ.nextId() and reads the replication log from
     * ReplicationManager, which must therefore be usable when this class initialises. Presets are
     * created modifyable but not removeable.
     */
    public static final ReplicationLogView          today             = new ReplicationLogView(-SEQ.nextId(), "Today", "GLOBAL.DateTime.Today", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, todayCriteria, "PUBLIC_ACCESS", true, false, columns);

    public static final ReplicationLogView          yesterday         = new ReplicationLogView(-SEQ.nextId(), "Yesterday", "GLOBAL.DateTime.Yesterday", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, yesterdayCriteria, "PUBLIC_ACCESS", true, false, columns);

    public static final ReplicationLogView          thisWeek          = new ReplicationLogView(-SEQ.nextId(), "This Week", "jsp.system.dashboard.ThisWeek", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, thisWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

    public static final ReplicationLogView          lastWeek          = new ReplicationLogView(-SEQ.nextId(), "Last Week", "jsp.system.dashboard.LastWeek", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, lastWeekCriteria, "PUBLIC_ACCESS", true, false, columns);

    public static final ReplicationLogView          thisMonth         = new ReplicationLogView(-SEQ.nextId(), "This Month", "jsp.system.dashboard.ThisMonth", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, thisMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

    public static final ReplicationLogView          lastMonth         = new ReplicationLogView(-SEQ.nextId(), "Last Month", "jsp.system.dashboard.LastMonth", ReplicationManager.getInstance().getLogs().getReplicationLog(), DEFAULT_ITEMS_PER_LOG_PAGE, lastMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

    /**
     * The order here is the order getDefaultViews returns.
     */
    public static final ReplicationLogView[] views   = {today, yesterday, thisWeek, lastWeek, thisMonth, lastMonth};

    /**
     * List form of views, built after all six presets exist.
     */
    public static final ArrayList< ReplicationLogView >        viewList          = toArrayList(views);

    public ReplicationLogView(long id, String name, String displayName, AtlLogFile logFile, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Column... columns)
    {
        super(id, name, displayName, logFile, itemsPerLogPage, criteria, columns, viewPriv, modifyable, removeable, null);
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the presets
     * every view reports.
     */
    public ReplicationLogView[] allViews()
    {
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
        // Table name used for this view's listing; SystemLogView reports a different name.
        return "ShowAdminLogView";
    }

    // Creates a view on the same log file with its own copy of the criteria
    protected ReplicationLogView copyView(long id, String name, String displayName, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
    {
        // The criteria are cloned so that edits made through the new view do not reach the shared
        // preset criteria; the log file is reused as-is.
        return new ReplicationLogView(id, name, displayName, (AtlLogFile) logFile, itemsPerLogPage, criteria.clone(), viewPriv, modifyable, removeable, columns);
    }

    @Override
    protected View createView(long id, String name, String displayName, int itemsPerLogPage, IConstant$Criteria criteria, String viewPriv, boolean modifyable, boolean removeable, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
    {
        // Delegates to copyView so the base View receives a ReplicationLogView.
        return copyView(id, name, displayName, itemsPerLogPage, criteria, viewPriv, modifyable, removeable, defaultCriteria, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // The six presets, in the order of the views array.
        return allViews();
    }


    // One choice per replication log type, after the leading "all types" choice
    public static IConstant$FilterChoice[] createTypeChoices()
    {
        ArrayList< IConstant$FilterChoice > temp = new ArrayList<IConstant$FilterChoice>();
        // Leading choice with TRUE_CRITERIA on both params, under the generic type filter label.
        temp.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
        for (ReplicationLog.Type type : ReplicationLog.Type.values())
        {
            // For an enum constant named X, the label key is "jsp.rps.monitor.replicationLog.X"
            // and the match value is "X".
            temp.add(new IConstant$FilterChoice("jsp.rps.monitor.replicationLog." + type.name(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
        }
        // Sorting uses the shared criteria-param comparator, so the final order, including where
        // the leading choice ends up, depends on that comparator.
        Collections.sort(temp, Comparators.filterChoiceCriteriaParamComparator);
        // The zero-length array only fixes the element type; toArray returns a correctly sized
        // array.
        return (IConstant$FilterChoice[]) temp.toArray(new IConstant$FilterChoice[0]);
    }



}
