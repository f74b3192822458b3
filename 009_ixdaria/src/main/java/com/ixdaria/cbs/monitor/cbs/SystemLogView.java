/*
 * Defines the system log view: its column specifications, a type filter built from every
 * SystemLog.Type, and six preset views. Each preset combines that filter by AND with a fixed
 * time-range criteria and reads from the admin database's system log. The static fields depend on
 * declaration order, since each group criteria uses typeFilterCriteria, and presetViews and
 * defaultViews use the preset views declared above them. Loading the class calls
 * DestinationManager.getAdminDatabase() once per preset view, so the admin database must be
 * reachable by then. createView lets the base View build further SystemLogView instances that
 * carry a cloned criteria.
 */
package com.ixdaria.cbs.monitor.cbs;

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
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.monitor.obs.ColumnFilterCriteria;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  Class SystemLogView is a view object for system log monitoring.
 *  There are 6 pre-defined views, including today's views.
 *  The system log can be filtered by different type of log and time.
 */
public class SystemLogView extends View
{
    /**
     * The id column is not in columnSpecs, so getColumnsSpec does not return it. It appears only
     * in defaultColumns, with its two flags the reverse of those on the other default columns.
     */
    public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
            new LabelInfo("GLOBAL.General.Number", null));

    /**
     * The only spec here with sort orders (ascending and descending) and a date comparator.
     */
    public final static IConstant$ColumnSpec timestampColumn = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp", IConstant$DataType.TIMESTAMP, new IConstant$SortOrder[]
    {
            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
    }, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES,
            EMPTY_STYLE);

    public final static IConstant$ColumnSpec userColumn = new IConstant$ColumnSpec(2L, "User", "jsp.obs.access.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
            new LabelInfo("jsp.obs.access.User", null));

    public final static IConstant$ColumnSpec sysUserColumn = new IConstant$ColumnSpec(3L, "SysUser", "jsp.system.log.systemLog.jsp.SysUser", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
            null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.SysUser", null));

    public final static IConstant$ColumnSpec messageColumn = new IConstant$ColumnSpec(4L, "Message", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
            null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

    public final static IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(5L, "Type", "jsp.system.system.message.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null,
            new LabelInfo("jsp.system.system.message.Type", null));

    public final static IConstant$ColumnSpec[] columnSpecs =
    { timestampColumn, userColumn, sysUserColumn, messageColumn, typeColumn };

    /**
     * Builds the type filter's choices. The first is keyed "GLOBAL.BackupSet.Filter.Type" and
     * pairs TRUE_CRITERIA with itself. Then comes one EQUALS choice per SystemLog.Type, whose
     * parameter is the type's name and whose label key is "jsp.cbs.system.systemLog." followed by
     * that name. The whole list, including the TRUE_CRITERIA entry, is then ordered by
     * ChoiceSorter.FILTER_CHOICE_ORDER, so that sorter decides its position. Adding a
     * SystemLog.Type adds a choice that needs a matching message key.
     */
    public static IConstant$FilterChoice[] buildFilterChoices()
    {
        ArrayList<IConstant$FilterChoice> filterChoices = new ArrayList<IConstant$FilterChoice>();
        filterChoices.add(new IConstant$FilterChoice("GLOBAL.BackupSet.Filter.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

        SystemLog.Type[] types = SystemLog.Type.values();
        for (SystemLog.Type type : types)
        {
            filterChoices.add(new IConstant$FilterChoice("jsp.cbs.system.systemLog." + type.name(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
        }
        Collections.sort(filterChoices, ChoiceSorter.FILTER_CHOICE_ORDER);

        return (IConstant$FilterChoice[]) filterChoices.toArray(new IConstant$FilterChoice[0]);
    }

    /**
     * A single shared instance, used by all six group criteria below and by every per-day view
     * that ShowSystemLog builds.
     */
    public final static IConstant$Criteria typeFilterCriteria = new ColumnFilterCriteria(typeColumn, buildFilterChoices());

    /**
     * Each group criteria requires both the type filter and its own time range, joined by AND.
     */
    public final static IConstant$GroupCriteria todayGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, TODAY_VIEW_CRITERIA);
    public final static IConstant$GroupCriteria yesterdayGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, YESTERDAY_VIEW_CRITERIA);
    public final static IConstant$GroupCriteria thisWeekGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, THIS_WEEK_VIEW_CRITERIA);
    public final static IConstant$GroupCriteria lastWeekGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, LAST_WEEK_VIEW_CRITERIA);
    public final static IConstant$GroupCriteria thisMonthGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, THIS_MONTH_VIEW_CRITERIA);
    public final static IConstant$GroupCriteria lastMonthGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, LAST_MONTH_VIEW_CRITERIA);

    /**
     * The default columns in display order are id, timestamp, type and message; the user and
     * system user columns are specified but not shown by default.
     */
    public final static IConstant$Column[] defaultColumns =
    {
        new IConstant$Column(idColumn, false, true),
        new IConstant$Column(timestampColumn, true, false),
        new IConstant$Column(typeColumn, true, false),
        new IConstant$Column(messageColumn, true, false) };

    /**
     * Preset ids are negated values of SEQ.next(), taken in declaration order. Each preset reads
     * from the system log obtained when the class is loaded; ShowSystemLog replaces that data
     * manager on its clones for each request.
     */
    public static final SystemLogView TODAY_VIEW = new SystemLogView((-1 * SEQ.next()), "Today", "GLOBAL.DateTime.Today", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, todayGroupCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView YESTERDAY_VIEW = new SystemLogView((-1 * SEQ.next()), "Yesterday", "GLOBAL.DateTime.Yesterday", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE,
            yesterdayGroupCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView THIS_WEEK_VIEW = new SystemLogView((-1 * SEQ.next()), "This Week", "jsp.system.dashboard.ThisWeek", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE,
            thisWeekGroupCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView LAST_WEEK_VIEW = new SystemLogView((-1 * SEQ.next()), "Last Week", "jsp.system.dashboard.LastWeek", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE,
            lastWeekGroupCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView THIS_MONTH_VIEW = new SystemLogView((-1 * SEQ.next()), "This Month", "jsp.system.dashboard.ThisMonth", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE,
            thisMonthGroupCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView LAST_MONTH_VIEW = new SystemLogView((-1 * SEQ.next()), "Last Month", "jsp.system.dashboard.LastMonth", DestinationManager.getAdminDatabase().getSystemLog(), FIVE_HUNDRED_ITEMS_PER_PAGE,
            lastMonthGroupCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    public static final SystemLogView[] presetViews =
    { TODAY_VIEW, YESTERDAY_VIEW, THIS_WEEK_VIEW, LAST_WEEK_VIEW, THIS_MONTH_VIEW, LAST_MONTH_VIEW };

    /**
     * The same six presets as a list, which ShowSystemLog clones entry by entry rather than using
     * directly.
     */
    public final static ArrayList<SystemLogView> defaultViews = toArrayList(presetViews);

    public SystemLogView(long id, String name, String label, SystemLog manager, int itemsPerPage, IConstant$Criteria criteria, String accessSpec, boolean showLink, boolean showControl,
            IConstant$Column... columns)
    {
        super(id, name, label, manager, itemsPerPage, criteria, columns, accessSpec, showLink, showControl, null);
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the presets
     * for every view; getDefaultViews hands out the same array.
     */
    public SystemLogView[] getPresetViews()
    {
        return presetViews;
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
     * The new view shares this view's data manager but gets its own clone of the given criteria
     * object.
     */
    protected SystemLogView createSystemLogView(long id, String name, String label, int itemsPerPage, IConstant$Criteria criteria, String access, boolean showLink, boolean showControl, IConstant$Criteria xmlCriteria, IConstant$Column[] rowColumns)
    {
        return new SystemLogView(id, name, label, (SystemLog) dataManager, itemsPerPage, (IConstant$Criteria) criteria.clone(), access, showLink, showControl, rowColumns);
    }

    @Override
    protected View createView(long id, String name, String label, int itemsPerPage, IConstant$Criteria criteria, String access, boolean showLink, boolean showControl, IConstant$Criteria xmlCriteria, IConstant$Column[] rowColumns)
    {
        return createSystemLogView(id, name, label, itemsPerPage, criteria, access, showLink, showControl, xmlCriteria, rowColumns);
    }

    /**
     * Returns the presetViews array rather than the defaultViews list.
     */
    @Override
    public View[] getDefaultViews()
    {
        return this.getPresetViews();
    }
}
