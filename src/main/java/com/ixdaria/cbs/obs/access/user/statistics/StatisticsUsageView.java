/*
 * Describes a paged table over BOCResponseTable that lists usage statistics by date and backup set
 * with a total size value. Six static column specs are declared; five of them form columnSpecs,
 * and the one built-in view, usageView, wraps those five with an empty name and description. The
 * layout matches the summary view: the constructor passes the table as a StringSQL, getColumnsSpec
 * and getDefaultViews return shared static arrays, and createView goes through copyView.
 */
package com.ixdaria.cbs.obs.access.user.statistics;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;

import java.sql.Connection;
import java.util.ArrayList;

public class StatisticsUsageView extends View implements IConstant
{
    /**
     * Hidden numeric key with index 0; usageView wraps it with the flags (false, true), unlike the
     * visible columns.
     */
    public static final IConstant$ColumnSpec idColumn =
            new IConstant$ColumnSpec(0, "ID", "jsp.obs.access.user.report.ID", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.ID", null));
    /**
     * The only spec here with the TIMESTAMP data type; every other column is LONG.
     */
    public static final IConstant$ColumnSpec dateColumn =
            new IConstant$ColumnSpec(1, "Date", "jsp.obs.access.user.statistics.Date", IConstant$DataType.TIMESTAMP,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.Date", null));

    /**
     * Index 2 and absent from columnSpecs; it is used only as the paired third argument for the
     * two backup set entries in usageView.
     */
    public static final IConstant$ColumnSpec backupSetTextColumn =
            new IConstant$ColumnSpec(2, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    /**
     * Its image set comes from IConstant$BackupSetType.getOnImages(), evaluated once at class load
     * and shared by all instances.
     */
    public static final IConstant$ColumnSpec backupSetImageMapColumn =
            new IConstant$ColumnSpec(3, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null), IConstant$BackupSetType.getOnImages());

    /**
     * Uses the TEXT component, not HTML, so apart from index 4 it matches backupSetTextColumn.
     */
    public static final IConstant$ColumnSpec backupSetHtmlColumn =
            new IConstant$ColumnSpec(4, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    /**
     * Index 5, a numeric value shown as plain text and sortable either way.
     */
    public static final IConstant$ColumnSpec totalSizeColumn =
            new IConstant$ColumnSpec(5, "Total Size", "jsp.obs.access.user.statistics.usage.TotalSize", IConstant$DataType.LONG,
                    new IConstant$SortOrder[]
                    {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.usage.TotalSize", null));

    /**
     * Columns specified for this table
     */
    public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
            {
                    idColumn,
                    dateColumn,
                    backupSetImageMapColumn,
                    backupSetHtmlColumn,
                    totalSizeColumn
            };

    /**
     * The id is the negation of SEQ.next(), the owner is "PUBLIC_ACCESS", and criteria is null.
     * Its Column entries follow the order of columnSpecs. It must stay declared after the specs it
     * wraps, because static fields initialise top to bottom.
     */
    public static final StatisticsUsageView usageView =
            new StatisticsUsageView(-SEQ.next(), "", "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true,
                    true,
                    new IConstant$Column(idColumn, false, true),
                    new IConstant$Column(dateColumn, true, false),
                    new IConstant$Column(backupSetImageMapColumn, true, backupSetTextColumn),
                    new IConstant$Column(backupSetHtmlColumn, true, backupSetTextColumn),
                    new IConstant$Column(totalSizeColumn, true, false));

    /**
     * Default views of this table
     */
    public static final StatisticsUsageView[] views =
            new StatisticsUsageView[] {
                    usageView
            };

    /**
     * Reorders its arguments for the base View, placing columns before owner, and wraps the same
     * table name that getTableName returns.
     */
    public StatisticsUsageView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner,
                            boolean enabled, boolean share, IConstant$Column... columns)
    {
        super(id, name, description, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, owner, enabled, share, null);
    }

    /**
     * Returns the static views array itself, not a copy, so writes into it affect every caller.
     */
    public StatisticsUsageView[] getStatisticsViews()
    {
        return views;
    }

    /**
     * Kept equal to the string the constructor wraps in StringSQL, since both name the table this
     * view reads.
     */
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }

    /**
     * Shared static array. Spec indexes do not match array positions; backupSetImageMapColumn has
     * index 3 but sits at position 2.
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * Rebuilds through the public constructor, and the system argument fills the enabled
     * parameter.
     */
    protected StatisticsUsageView copyView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner, boolean system, boolean share,
                                             IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return new StatisticsUsageView(id, name, description, itemsPerPage, criteria, owner, system, share, columns);
    }

    public static ArrayList<StatisticsUsageView> listViews(Connection connection)
    {
        return new ArrayList<>();
    }

    /**
     * Base View hook; delegating to copyView ensures derived views are StatisticsUsageView
     * instances.
     */
    @Override
    protected View createView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner, boolean system,
                              boolean share, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return copyView(id, name, description, itemsPerPage, criteria, owner, system, share, extraCriteria, columns);
    }

    /**
     * Returns the one-element views array, which holds only usageView.
     */
    @Override
    public View[] getDefaultViews()
    {
        return getStatisticsViews();
    }
}
