/*
 * Defines a table view over CloudStorageUsageTable for listing cloud storage usage. It holds a
 * fixed set of static column specs and two predefined views built from identical columns that
 * differ only in ID, name and label key. The View base class receives the SQL source, columns and
 * options through the constructor, then calls back into getTableName, getColumnsSpec,
 * getDefaultViews and createView. Static fields are initialised in textual order, so every spec
 * has to be declared before the arrays and views that use it.
 */
package com.ixdaria.cbs.system.system;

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
import com.ixdaria.cbs.IConstant.DestinationType;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

public class CloudStorageUsageView
    extends View
    implements IConstant
{
    /**
     * Arguments run from column index 0 and the name through the label key, data type, the two
     * allowed sort orders, format and UI component to the comparator and a LabelInfo repeating the
     * same key. HIDDEN is the component here, unlike the TEXT columns below.
     */
    public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.system.system.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.ID", null));

    /**
     * destinationColumn is not part of columnSpecs. It appears only as the extra argument of the
     * drive and destination text columns in both views.
     */
    public final static IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(1, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null));

    /**
     * Shares index 2 with destinationTextColumn and renders through IMAGE_MAP. Its images come
     * from DestinationType.getImages(), called once when the class initialises.
     */
    public final static IConstant$ColumnSpec driveColumn = new IConstant$ColumnSpec(2, "Drive", "jsp.system.system.Drive", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.Drive", null), DestinationType.getImages());

    public final static IConstant$ColumnSpec destinationTextColumn = new IConstant$ColumnSpec(2, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null));

    public final static IConstant$ColumnSpec emptyColumn = new IConstant$ColumnSpec(3, "bar", "GLOBAL.EMPTY", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.EMPTY", null));

    public final static IConstant$ColumnSpec usedColumn = new IConstant$ColumnSpec(4, "Used", "jsp.system.system.Used", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.Used", null));

    public final static IConstant$ColumnSpec freeColumn = new IConstant$ColumnSpec(5, "Free", "jsp.system.system.Free", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.Free", null));

    public final static IConstant$ColumnSpec dedupeSavingColumn = new IConstant$ColumnSpec(6, "DedupeSaving", "jsp.system.system.DedupeSaving", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.DedupeSaving", null));

    /**
     * Builds a fresh drive column for one request. It keeps driveColumn's index, name and key but
     * uses INLINE_IMAGE_MAP and the images from DestinationType.getImages(rqt), so the static
     * driveColumn is left untouched.
     */
    public static IConstant$ColumnSpec createDriveColumnSpec(HttpServletRequest rqt)
    {
        return new IConstant$ColumnSpec(2, "Drive", "jsp.system.system.Drive", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.Drive", null), DestinationType.getImages(rqt));
    }

    /**
     * getColumnsSpec returns columns in this order, and the array lists every spec above except
     * destinationColumn. It must stay below them, because Java rejects a static initializer that
     * names a later static field by its simple name.
     */
    public final static IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumn, driveColumn, destinationTextColumn, emptyColumn, usedColumn, freeColumn, dedupeSavingColumn };

    /**
     * null is the default filter and "PUBLIC_ACCESS" the default details expression, and both
     * expert flags are true. The ID is the negated value of SEQ.next(). The booleans after each
     * spec and the destinationColumn argument are handed to IConstant$Column unchanged.
     */
    public final static CloudStorageUsageView sortByDestinationView = new CloudStorageUsageView(-SEQ.next(), "Sort by Destination", "jsp.system.system.storages.SortByDestination", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(driveColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(emptyColumn, true, false), new IConstant$Column(usedColumn, true, false), new IConstant$Column(freeColumn, true, false), new IConstant$Column(dedupeSavingColumn, true, false));

    /**
     * Differs from sortByDestinationView only in ID, name and label key; the column list is the
     * same.
     */
    public final static CloudStorageUsageView sortByFreeView = new CloudStorageUsageView(-SEQ.next(), "Sort by Free", "jsp.system.system.storages.SortByFree", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(driveColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(emptyColumn, true, false), new IConstant$Column(usedColumn, true, false), new IConstant$Column(freeColumn, true, false), new IConstant$Column(dedupeSavingColumn, true, false));

    /**
     * sortByDestinationView comes first. getSortViews and getDefaultViews return this array
     * itself, so a write to the returned array is seen by every caller, while getViewList copies
     * it.
     */
    public final static CloudStorageUsageView[] sortViews = { sortByDestinationView, sortByFreeView };

    @SuppressWarnings("unchecked")
    public final static ArrayList<CloudStorageUsageView> viewList = toArrayList(sortViews);

    public CloudStorageUsageView(long ID, String name, String labelKey, int itemsPerPage, IConstant$Criteria defaultFilter, String defaultDetailsExpression, boolean showJoinInExpert, boolean expertAllowShowSQL, IConstant$Column... columns)
    {
        // Every instance reads from the same StringSQL source, whose table string matches
        // getTableName.
        super(ID, name, labelKey, new StringSQL("CloudStorageUsageTable"), itemsPerPage, defaultFilter, columns, defaultDetailsExpression, showJoinInExpert, expertAllowShowSQL, null);
    }

    public CloudStorageUsageView[] getSortViews()
    {
        return sortViews;
    }

    @Override
    public String getTableName()
    {
        // Same string as the StringSQL source in the constructor; change both together.
        return "CloudStorageUsageTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * createView calls this when the base class derives a new view. defaultFlash is received but
     * not passed on, because the constructor has no such parameter.
     */
    protected CloudStorageUsageView createCopy(long newId, String name, String labelKey, int itemsPerPage, IConstant$Criteria defaultFilter, String defaultDetailsExpression, boolean showJoinInExpert, boolean expertAllowShowSQL, IConstant$Criteria defaultFlash, IConstant$Column[] columns)
    {
        return new CloudStorageUsageView(newId, name, labelKey, itemsPerPage, defaultFilter, defaultDetailsExpression, showJoinInExpert, expertAllowShowSQL, columns);
    }

    /**
     * Returns a new ArrayList on each call, so callers can add or remove entries without changing
     * sortViews. The view objects themselves are shared.
     */
    public static ArrayList<CloudStorageUsageView> getViewList(Connection _con_)
    {
        return new ArrayList<CloudStorageUsageView>(Arrays.asList(sortViews));
    }

    @Override
    protected View createView(long newId, String name, String labelKey, int itemsPerPage, IConstant$Criteria defaultFilter, String defaultDetailsExpression, boolean showJoinInExpert, boolean expertAllowShowSQL, IConstant$Criteria defaultFlash, IConstant$Column[] columns)
    {
        return createCopy(newId, name, labelKey, itemsPerPage, defaultFilter, defaultDetailsExpression, showJoinInExpert, expertAllowShowSQL, defaultFlash, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // The default views are the two sort views, in the order of sortViews.
        return getSortViews();
    }

    /** The view the storage table opens with (ListCloudStorageUsageBean): the first of sortViews. */
    public final static CloudStorageUsageView CLOUD_STORAGE_USAGE = sortByDestinationView;

}
