/*
 * Describes a paged table over BOCResponseTable that summarises statistics per backup set and
 * destination. Twelve static column specs cover an ID, backup set and destination in several
 * renderings, plus data area, recycle bin, upload, restore and dedupe saving values; ten of them
 * form columnSpecs, and the single built-in "Today" view wraps those same ten. The constructor
 * hands the table as a StringSQL and the column list to the base View. getColumnsSpec and
 * getDefaultViews return the shared static arrays, and createView goes through copyView to build
 * another instance of this class. All static fields are created once at class load, in declaration
 * order.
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

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Connection;
import java.util.ArrayList;

public class StatisticsSummaryView extends View implements IConstant
{
    /**
     * Hidden numeric key column with index 0 that sorts either way; todayView wraps it with the
     * flags (false, true), while every other entry there uses true as its first flag.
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
     * Index 1, plain text rendering; it is left out of columnSpecs and appears only as the third
     * argument of the Column entries built around backupSetImageMapColumn and backupSetHtmlColumn
     * in todayView.
     */
    public static final IConstant$ColumnSpec backupSetTextColumn =
            new IConstant$ColumnSpec(1, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    /**
     * Takes an eleventh constructor argument, the image set from
     * IConstant$BackupSetType.getOnImages(); that call runs once when the class loads, so every
     * view shares the same images.
     */
    public static final IConstant$ColumnSpec backupSetImageMapColumn =
            new IConstant$ColumnSpec(2, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[]
                            {
                                    IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                            },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null), IConstant$BackupSetType.getOnImages());

    /**
     * Shares its label key with indexes 1 and 2; the three backup set specs differ only in index,
     * component and, for index 2, the image set, so a change to the label has to be repeated in
     * each.
     */
    public static final IConstant$ColumnSpec backupSetHtmlColumn =
            new IConstant$ColumnSpec(3, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

    /**
     * Index 4, text rendering; like backupSetTextColumn it is kept out of columnSpecs and used
     * only as the paired third argument for the two destination entries in todayView.
     */
    public static final IConstant$ColumnSpec destinationTextColumn =
            new IConstant$ColumnSpec(4, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.Destination", null));

    /**
     * Images come from IConstant.DestinationType.getImages() without a request and are fixed at
     * class load; createDestinationImageColumn builds the per-request form of this spec.
     */
    public static final IConstant$ColumnSpec destinationImageMapColumn =
            new IConstant$ColumnSpec(5, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.Destination", null), IConstant.DestinationType.getImages());

    /**
     * Same settings as destinationTextColumn except for index 6; this copy, not index 4, is the
     * one listed in columnSpecs and shown as its own column in todayView.
     */
    public static final IConstant$ColumnSpec destinationTextColumn2 =
            new IConstant$ColumnSpec(6, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.report.Destination", null));

    /**
     * Rendered with the HTML component, while the remaining value columns from index 8 to 11 use
     * TEXT.
     */
    public static final IConstant$ColumnSpec dataAreaColumn =
            new IConstant$ColumnSpec(7, "Data Area", "jsp.obs.access.user.statistics.summary.DataArea", IConstant$DataType.LONG,
                    new IConstant$SortOrder[]
                            {
                                    IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                            },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.summary.DataArea", null));

    /**
     * Indexes 8 to 11 follow one pattern: LONG type, PLAIN format, TEXT component, the numeric
     * comparator, and a label key under jsp.obs.access.user.statistics.summary.
     */
    public static final IConstant$ColumnSpec recycleBinColumn =
            new IConstant$ColumnSpec(8, "Recycle Bin", "jsp.obs.access.user.statistics.summary.RecycleBin", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.summary.RecycleBin", null));

    public static final IConstant$ColumnSpec totalUploadColumn =
            new IConstant$ColumnSpec(9, "Total Upload", "jsp.obs.access.user.statistics.summary.TotalUpload", IConstant$DataType.LONG,
                    new IConstant$SortOrder[]
                            {
                                    IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                            },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.summary.TotalUpload", null));

    public static final IConstant$ColumnSpec totalRestoreColumn =
            new IConstant$ColumnSpec(10, "Total Restore", "jsp.obs.access.user.statistics.summary.TotalRestore", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] {
                            IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                    },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.summary.TotalRestore", null));

    public static final IConstant$ColumnSpec dedupeSavingColumn =
            new IConstant$ColumnSpec(11, "Dedupe Saving", "jsp.obs.access.user.statistics.summary.DedupeSaving", IConstant$DataType.LONG,
                    new IConstant$SortOrder[]
                            {
                                    IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
                            },
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
                    new LabelInfo("jsp.obs.access.user.statistics.summary.DedupeSaving", null));

    /**
     * Columns specified for this table
     */
    public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
            {
                    idColumn,
                    backupSetImageMapColumn,
                    backupSetHtmlColumn,
                    destinationImageMapColumn,
                    destinationTextColumn2,
                    dataAreaColumn,
                    recycleBinColumn,
                    totalUploadColumn,
                    totalRestoreColumn,
                    dedupeSavingColumn
            };

    /**
     * The id is the negation of SEQ.next(), criteria is null, and owner is "PUBLIC_ACCESS". Both
     * booleans are true and reach the constructor's enabled and share parameters. The Column
     * entries follow the order of columnSpecs. This field must stay below the column spec fields,
     * because static initialisers run top to bottom and an earlier position would hand null specs
     * to IConstant$Column.
     */
    public static final StatisticsSummaryView todayView =
            new StatisticsSummaryView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true,
                    true,
                    new IConstant$Column(idColumn, false, true),
                    new IConstant$Column(backupSetImageMapColumn, true, backupSetTextColumn),
                    new IConstant$Column(backupSetHtmlColumn, true, backupSetTextColumn),
                    new IConstant$Column(destinationImageMapColumn, true, destinationTextColumn),
                    new IConstant$Column(destinationTextColumn2, true, destinationTextColumn),
                    new IConstant$Column(dataAreaColumn, true, false),
                    new IConstant$Column(recycleBinColumn, true, false),
                    new IConstant$Column(totalUploadColumn, true, false),
                    new IConstant$Column(totalRestoreColumn, true, false),
                    new IConstant$Column(dedupeSavingColumn, true, false));

    /**
     * Default views of this table
     */
    public static final StatisticsSummaryView[] views =
            new StatisticsSummaryView[] {
                    todayView
            };

    /**
     * Passes the arguments on in a different order from its own, with columns placed before owner.
     * It wraps the same table name that getTableName returns, and supplies null as the final base
     * argument.
     */
    public StatisticsSummaryView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner,
                           boolean enabled, boolean share, IConstant$Column... columns)
    {
        super(id, name, description, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, owner, enabled, share, null);
    }

    /**
     * Returns the static views array itself, so a caller that writes into it changes the default
     * views seen by every instance.
     */
    public StatisticsSummaryView[] getStatisticsViews()
    {
        return views;
    }

    /**
     * Must stay equal to the string wrapped in StringSQL by the constructor, since both name the
     * table this view reads.
     */
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }

    /**
     * Returns the shared static array. A spec's index is not its position in that array;
     * backupSetImageMapColumn, for example, has index 2 but sits at position 1.
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * Builds a fresh instance through the public constructor. The system argument lands in the
     * constructor's enabled parameter.
     */
    protected StatisticsSummaryView copyView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner, boolean system, boolean share,
                                             IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return new StatisticsSummaryView(id, name, description, itemsPerPage, criteria, owner, system, share, columns);
    }

    public static ArrayList<StatisticsSummaryView> listViews(Connection connection)
    {
        return new ArrayList<>();
    }

    /**
     * Hook used by the base View to make a derived view; delegating to copyView means the result
     * is always a StatisticsSummaryView.
     */
    @Override
    protected View createView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String owner, boolean system, boolean share,
                              IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return copyView(id, name, description, itemsPerPage, criteria, owner, system, share, extraCriteria, columns);
    }

    /**
     * Yields the one-element views array, which holds only todayView.
     */
    @Override
    public View[] getDefaultViews()
    {
        return getStatisticsViews();
    }

    /**
     * Builds a new spec on every call with index 5, the same as destinationImageMapColumn, but
     * with the INLINE_IMAGE_MAP component and images obtained from getImages(request), so the
     * images may vary by request. The result is not added to columnSpecs.
     */
    public static IConstant$ColumnSpec createDestinationImageColumn(HttpServletRequest request)
    {
        return new IConstant$ColumnSpec(5, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {
                IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
        }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null), IConstant.DestinationType.getImages(request));
    }
}
