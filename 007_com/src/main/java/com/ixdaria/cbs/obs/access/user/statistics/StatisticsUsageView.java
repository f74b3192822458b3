package com.ixdaria.cbs.obs.access.user.statistics;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Same table and view plumbing as StatisticsSummaryView, but with a date column and a total size
 * column instead of the summary figures. Ids 0 to 5 are each used once, and they are not positions
 * in columnSpecs.
 */
public class StatisticsUsageView extends View implements IConstant
{
    public static final ColumnSpec idColumn =
            new ColumnSpec(0, "ID", "jsp.obs.access.user.report.ID", DataType.LONG,
                    new SortOrder[] {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.ID", null));
    /**
     * The only TIMESTAMP column here. It still uses the NUMBER_LOGICAL_COMPARATOR shared by the
     * LONG columns.
     */
    public static final ColumnSpec dateColumn =
            new ColumnSpec(1, "Date", "jsp.obs.access.user.statistics.Date", DataType.TIMESTAMP,
                    new SortOrder[] {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.Date", null));

    /**
     * Not listed in columnSpecs. usageView uses it only as the companion column of the two backup
     * set columns.
     */
    public static final ColumnSpec backupSetTextColumn =
            new ColumnSpec(2, "Backup Set", "jsp.obs.access.user.report.BackupSet", DataType.LONG,
                    new SortOrder[] {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    public static final ColumnSpec backupSetImageMapColumn =
            new ColumnSpec(3, "Backup Set", "jsp.obs.access.user.report.BackupSet", DataType.LONG,
                    new SortOrder[] {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null), IConstant$BackupSetType.getOnImages());

    /**
     * Uses UIComponent.TEXT, whereas the summary view's column of the same name uses HTML.
     */
    public static final ColumnSpec backupSetHtmlColumn =
            new ColumnSpec(4, "Backup Set", "jsp.obs.access.user.report.BackupSet", DataType.LONG,
                    new SortOrder[] {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    public static final ColumnSpec totalSizeColumn =
            new ColumnSpec(5, "Total Size", "jsp.obs.access.user.statistics.usage.TotalSize", DataType.LONG,
                    new SortOrder[]
                    {
                            SortOrder.ASCEND, SortOrder.DESCEND
                    },
                    Format.PLAIN,
                    UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.usage.TotalSize", null));

    /**
     * Columns specified for this table
     */
    public static final ColumnSpec[] columnSpecs = new ColumnSpec[]
            {
                    idColumn,
                    dateColumn,
                    backupSetImageMapColumn,
                    backupSetHtmlColumn,
                    totalSizeColumn
            };

    /**
     * Name and description are empty strings, unlike the summary view's "Today". The id is the
     * negation of SEQ.next(), taken once at class load.
     */
    public static final StatisticsUsageView usageView =
            new StatisticsUsageView(-SEQ.next(), "", "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true,
                    true,
                    new Column(idColumn, false, true),
                    new Column(dateColumn, true, false),
                    new Column(backupSetImageMapColumn, true, backupSetTextColumn),
                    new Column(backupSetHtmlColumn, true, backupSetTextColumn),
                    new Column(totalSizeColumn, true, false));

    /**
     * Default views of this table
     */
    public static final StatisticsUsageView[] views =
            new StatisticsUsageView[] {
                    usageView
            };

    public StatisticsUsageView(long id, String name, String description, int itemsPerPage, Criteria criteria, String owner,
                            boolean enabled, boolean share, Column... columns)
    {
        // The SQL source is fixed to BOCResponseTable, matching getTableName(). The last View
        // argument is always null.
        super(id, name, description, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, owner, enabled, share, null);
    }

    /**
     * Returns the shared static array, not a copy. Changes to it affect every caller of
     * getDefaultViews().
     */
    public StatisticsUsageView[] getStatisticsViews()
    {
        return views;
    }

    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }

    @Override
    public ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * system is passed into the enabled parameter, and extraCriteria is not passed on.
     */
    protected StatisticsUsageView copyView(long id, String name, String description, int itemsPerPage, Criteria criteria, String owner, boolean system, boolean share,
                                             Criteria extraCriteria, Column[] columns)
    {
        return new StatisticsUsageView(id, name, description, itemsPerPage, criteria, owner, system, share, columns);
    }

    public static ArrayList<StatisticsUsageView> listViews(Connection connection)
    {
        ArrayList<StatisticsUsageView> views = new ArrayList<>();
        return views;
    }

    @Override
    protected View createView(long id, String name, String description, int itemsPerPage, Criteria criteria, String owner, boolean system,
                              boolean share, Criteria extraCriteria, Column[] columns)
    {
        // Goes through copyView so the created view stays a StatisticsUsageView.
        return copyView(id, name, description, itemsPerPage, criteria, owner, system, share, extraCriteria, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getStatisticsViews();
    }
}
