/*
 * Defines a report view over the rows of BOCResponseTable: a fixed set of column specs, six
 * ready-made public presets built from them, and the factory hooks that the View base class calls
 * to make more views. Static initialisers run in textual order, so the column specs are built
 * first, then allColumns and the presets that use them, then the upper-case aliases that point at
 * those same objects. createView passes through createBocResponseView into the constructor, which
 * ties every instance to the same table name. getPresets, getDefaultViews and listPresets all
 * return the same six preset objects.
 */
package com.ixdaria.cbs.obs.access.user.report;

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
import java.util.Arrays;

public class BocResponseView extends View implements IConstant
{
    /**
     * Column id 0 uses the HIDDEN component, and every preset lists it with a flag pair that is
     * the reverse of the one used for the start time, end time and status columns.
     */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.report.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.ID", null));
    /**
     * Id 1 is absent from allColumns; it is only passed as the third argument when the presets
     * pair it with backupSetTypeColumn and backupSetDetailColumn, so both of those share this one
     * spec object.
     */
    public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(1L, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.BackupSet", null));
    /**
     * Built as an IMAGE_MAP, with the image table from BackupSetType.getOnImages() read once while
     * the class initialises; it has the same header and label key as ids 1 and 3.
     */
    public static final IConstant$ColumnSpec backupSetTypeColumn = new IConstant$ColumnSpec(2L, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.BackupSet", null), IConstant$BackupSetType.getOnImages());
    public static final IConstant$ColumnSpec backupSetDetailColumn = new IConstant$ColumnSpec(3L, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.BackupSet", null));
    /**
     * Id 4 plays the same role for the destination pair that id 1 plays for the backup set pair:
     * it is left out of allColumns and passed as the third argument to the Column objects for ids
     * 5 and 6.
     */
    public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(4L, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null));
    /**
     * The images come from the DestinationType.getImages() overload that takes no request and are
     * fixed once per class load, whereas createDestinationColumnSpec builds an id 5 spec from a
     * request.
     */
    public static final IConstant$ColumnSpec destinationTypeColumn = new IConstant$ColumnSpec(5L, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null), IConstant.DestinationType.getImages());
    public static final IConstant$ColumnSpec destinationDetailColumn = new IConstant$ColumnSpec(6L, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null));
    /**
     * Start and end time are declared as LONG with the number comparator, like every other spec
     * here, so they sort by their raw numeric value.
     */
    public static final IConstant$ColumnSpec startTimeColumn = new IConstant$ColumnSpec(7L, "Start Time", "jsp.cbs.obs.report.consolidatedReport.StartTime", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.consolidatedReport.StartTime", null));
    public static final IConstant$ColumnSpec endTimeColumn = new IConstant$ColumnSpec(8L, "End Time", "jsp.cbs.obs.report.consolidatedReport.EndTime", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.consolidatedReport.EndTime", null));
    public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(9L, "Status", "jsp.obs.access.user.report.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Status", null));
    /**
     * Eight specs in id order with ids 1 and 4 skipped; getColumnsSpec returns this array, so a
     * new spec must be added here as well.
     */
    public static final IConstant$ColumnSpec[] allColumns = { idColumn, backupSetTypeColumn, backupSetDetailColumn, destinationTypeColumn, destinationDetailColumn, startTimeColumn, endTimeColumn, statusColumn };
    /**
     * Each preset takes a negative id from -SEQ.next() and has a null filter, owner group
     * "PUBLIC_ACCESS", and true for both the writable and hidden flags. The six presets differ
     * only in their name and label key, and each one gets its own Column objects in the same
     * order.
     */
    public static final BocResponseView todayPreset = new BocResponseView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    public static final BocResponseView yesterdayPreset = new BocResponseView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    public static final BocResponseView thisWeekPreset = new BocResponseView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    public static final BocResponseView lastWeekPreset = new BocResponseView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    public static final BocResponseView thisMonthPreset = new BocResponseView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    public static final BocResponseView lastMonthPreset = new BocResponseView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetDetailColumn, true, backupSetColumn), new IConstant$Column(destinationTypeColumn, true, destinationColumn), new IConstant$Column(destinationDetailColumn, true, destinationColumn), new IConstant$Column(startTimeColumn, true, false), new IConstant$Column(endTimeColumn, true, false), new IConstant$Column(statusColumn, true, false));
    /**
     * Holds the six presets in calendar order from today to last month; getPresets,
     * getDefaultViews and listPresets all read from it.
     */
    public static final BocResponseView[] presets = {
        todayPreset, yesterdayPreset, thisWeekPreset, lastWeekPreset, thisMonthPreset, lastMonthPreset
    };

    /** The presets and columns under the names EditUser's report list uses. */
    public static final BocResponseView TODAY_PRESET = todayPreset;
    /**
     * These fields hold the same instances as the lower-case fields, so a change to a preset or
     * spec reached through either name is seen through the other.
     */
    public static final BocResponseView YESTERDAY_PRESET = yesterdayPreset;
    public static final BocResponseView THIS_WEEK_PRESET = thisWeekPreset;
    public static final BocResponseView LAST_WEEK_PRESET = lastWeekPreset;
    public static final BocResponseView THIS_MONTH_PRESET = thisMonthPreset;
    public static final BocResponseView LAST_MONTH_PRESET = lastMonthPreset;
    public static final IConstant$ColumnSpec ID_COLUMN = idColumn;
    public static final IConstant$ColumnSpec BACKUP_SET_COLUMN = backupSetColumn;
    /**
     * The image aliases map to the type specs and the label aliases to the detail specs. There is
     * no alias for destinationTypeColumn.
     */
    public static final IConstant$ColumnSpec BACKUP_SET_IMAGE_COLUMN = backupSetTypeColumn;
    public static final IConstant$ColumnSpec BACKUP_SET_LABEL_COLUMN = backupSetDetailColumn;
    public static final IConstant$ColumnSpec DESTINATION_COLUMN = destinationColumn;
    public static final IConstant$ColumnSpec DESTINATION_LABEL_COLUMN = destinationDetailColumn;
    public static final IConstant$ColumnSpec START_TIME_COLUMN = startTimeColumn;
    public static final IConstant$ColumnSpec END_TIME_COLUMN = endTimeColumn;
    public static final IConstant$ColumnSpec STATUS_COLUMN = statusColumn;

    /**
     * Makes a new spec on each call with id 5, the same id as destinationTypeColumn, but as an
     * INLINE_IMAGE_MAP whose images come from DestinationType.getImages(request). It is not stored
     * in allColumns or in any preset.
     */
    public static IConstant$ColumnSpec createDestinationColumnSpec(HttpServletRequest request) {
        return new IConstant$ColumnSpec(5L, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null), IConstant.DestinationType.getImages(request));
    }

    /**
     * The varargs columns become the view's column list in the order given. No criteria argument
     * is taken, so the base class always receives null in its last slot.
     */
    public BocResponseView(long seq, String name, String label, int itemsPerPage, IConstant$Criteria filter, String ownerGroup, boolean isWritable, boolean isHidden, IConstant$Column... column)
    {
        // This table name must match the literal in getTableName, because the SQL source and the
        // reported table name are set separately.
        super(seq, name, label, new StringSQL("BOCResponseTable"), itemsPerPage, filter, column, ownerGroup, isWritable, isHidden, null);
    }

    /**
     * Returns the shared static array itself rather than a copy, so writing into the result
     * changes the presets for every caller.
     */
    public BocResponseView[] getPresets()
    {
        return presets;
    }

    /**
     * This is the same literal as the StringSQL that the constructor passes to the base class.
     */
    @Override
    public String getTableName() {
        return "BOCResponseTable";
    }

    /**
     * Returns the shared allColumns array, so a caller that writes into it alters the column list
     * for every view.
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec() {
        return allColumns;
    }

    // The second criteria is not used by this view.
    protected BocResponseView createBocResponseView(long seq, String name, String label, int itemsPerPage, IConstant$Criteria filter, String ownerGroup, boolean isWritable, boolean isHidden, IConstant$Criteria criteria, IConstant$Column[] column)
    {
        // Only the criteria argument is dropped; every other argument is passed to the public
        // constructor unchanged.
        return new BocResponseView(seq, name, label, itemsPerPage, filter, ownerGroup, isWritable, isHidden, column);
    }

    /**
     * The connection is not read. Each call returns a new modifiable list, so adding or removing
     * entries leaves the presets array alone, but the list elements are the shared preset
     * instances.
     */
    public static ArrayList<BocResponseView> listPresets(Connection con)
    {
        // Arrays.asList gives a fixed-size list over the array, and copying it into a new
        // ArrayList is what allows the caller to resize the result.
        return new ArrayList<>(Arrays.asList(presets));
    }

    /**
     * Called by the View base class to make a new view. It forwards to createBocResponseView, so a
     * subclass that overrides that method changes the type of view built here.
     */
    @Override
    protected View createView(long seq, String name, String label, int itemsPerPage, IConstant$Criteria filter, String ownerGroup, boolean isWritable, boolean isHidden, IConstant$Criteria criteria, IConstant$Column[] column)
    {
        return createBocResponseView(seq, name, label, itemsPerPage, filter, ownerGroup, isWritable, isHidden, criteria, column);
    }

    /**
     * Gives the base class the six presets through getPresets, so a view created by createView
     * never appears among the defaults unless it is added to that array.
     */
    @Override
    public View[] getDefaultViews() {
        return getPresets();
    }
}
