/*
 * Defines the column specs and list views for the system file table that ShowSystemFile fills row
 * by row. Seven column specs with ids 0 to 6 are gathered in allColumns, which getColumnsSpec
 * hands to the View base class, and three fixed views each show a subset of them. ShowSystemFile
 * switches between homeView, which has a Home column, and fileView, which has download, size and
 * last-modified columns. defaultView is the only entry in allViews. No views are stored, since
 * loadViews ignores its connection and returns an empty list.
 */
package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.LinkInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$SystemFileType;

import java.sql.Connection;
import java.util.ArrayList;

public class SystemFileListView extends View implements IConstant
{
    /**
     * Hidden numeric id column that holds the row ids assigned by ShowSystemFile, compared with
     * the numeric comparator.
     */
    public static final IConstant$ColumnSpec idColumn =
        new IConstant$ColumnSpec(0L, "ID", "jsp.system.restore.listSystemFile.ID",
            IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
            NUMBER_LOGICAL_COMPARATOR,
            null, null, new LabelInfo("jsp.system.restore.listSystemFile.ID", null));

    /**
     * Icon column shown as an image map built from the system file type images, so a row's icon
     * value is a file type id.
     */
    public static final IConstant$ColumnSpec iconColumn =
            new IConstant$ColumnSpec(1L, "Icon", "jsp.system.restore.listSystemFile.Icon",
                    IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                    IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP,
                    null, null, null, new LabelInfo("jsp.system.restore.listSystemFile.Icon", null),
                    IConstant$SystemFileType.getImages());

    /**
     * Holds the localized label of each home in the home list.
     */
    public static final IConstant$ColumnSpec homeColumn =
            new IConstant$ColumnSpec(2L, "Home", "jsp.system.restore.listSystemFile.Home",
                IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                    null, null, null, new LabelInfo("jsp.system.restore.listSystemFile.Home", null));
    
    /**
     * Shared spec for the name column whose link does nothing. Rows use createFileDirColumn
     * instead to get a link of their own.
     */
    public static final IConstant$ColumnSpec fileDirColumn =
        new IConstant$ColumnSpec(3L, "File/Directory", "jsp.system.restore.listSystemFile.FileDir",
            IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
            false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK,
                    STRING_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.restore.listSystemFile.FileDir", null),
                new LinkInfo("javascript:void(0)", null, null, IEvents$Event.onClick), null, null, EMPTY_STYLE);
    
    /**
     * Rendered as HTML because ShowSystemFile puts anchor and image markup in this column.
     */
    public static final IConstant$ColumnSpec downloadColumn = 
            new IConstant$ColumnSpec(4L, "Download", "jsp.system.restore.listSystemFile.Download",
                    IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
                        null, null, null, new LabelInfo("jsp.system.restore.listSystemFile.Download", null));
    
    /**
     * Typed as a string because ShowSystemFile formats the size before it reaches the table.
     */
    public static final IConstant$ColumnSpec sizeColumn =
            new IConstant$ColumnSpec(5L, "Size", "jsp.system.restore.listSystemFile.Size",
                IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                    null, null, null, new LabelInfo("jsp.system.restore.listSystemFile.Size", null));
    
    /**
     * Also a string, since ShowSystemFile formats the date as yyyy-MM-dd HH:mm:ss.
     */
    public static final IConstant$ColumnSpec lastModifiedColumn =
            new IConstant$ColumnSpec(6L, "Last Modified", "jsp.system.restore.listSystemFile.LastModified",
                    IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                    IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                        null, null, null, new LabelInfo("jsp.system.restore.listSystemFile.LastModified", null));
    
    /**
     * Builds a spec that matches fileDirColumn except for the given link. This lets each row's
     * name point to its own setListDir or downloadFile call while keeping column id 3.
     */
    public static IConstant$ColumnSpec createFileDirColumn(LinkInfo linkInfo) {
        return new IConstant$ColumnSpec(3L, "File/Directory", "jsp.system.restore.listSystemFile.FileDir",
                IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK, STRING_LOGICAL_COMPARATOR, null,
                new LabelInfo("jsp.system.restore.listSystemFile.FileDir", null), linkInfo, null, null, EMPTY_STYLE);
    }
    
    /**
     * Listed in id order 0 to 6 and returned by getColumnsSpec.
     */
    public static final IConstant$ColumnSpec[] allColumns =
    {
        idColumn,
    	iconColumn,
    	homeColumn,
        fileDirColumn,
        downloadColumn,
        sizeColumn,
        lastModifiedColumn
    };

    /**
     * View ids are the negated next value of SEQ. This view has an empty owner and shows every
     * column except Home.
     */
    public static final SystemFileListView defaultView =
        new SystemFileListView(-SEQ.next(), "", FIVE_HUNDRED_ITEMS_PER_PAGE, null,
            "PUBLIC_ACCESS", true, true,
            new IConstant$Column(idColumn, false, true),
            new IConstant$Column(iconColumn, true, false),
            new IConstant$Column(fileDirColumn, true, false),
            new IConstant$Column(downloadColumn, true, false),
            new IConstant$Column(sizeColumn, true, false),
            new IConstant$Column(lastModifiedColumn, true, false));
    
    /**
     * Used by ShowSystemFile for the home list. Its id column also carries an ascending sort
     * order, the same as in fileView.
     */
    public static final SystemFileListView homeView =
            new SystemFileListView(-SEQ.next(), "SysDestination", FIVE_HUNDRED_ITEMS_PER_PAGE, null,
                    "PUBLIC_ACCESS", true, true,
                    new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
                    new IConstant$Column(iconColumn, true, false),
                    new IConstant$Column(fileDirColumn, true, false),
                    new IConstant$Column(homeColumn, true, false));
    
    /**
     * Used for a directory listing; its items-per-page value also sets the page window in
     * ShowSystemFile.
     */
    public static final SystemFileListView fileView =
            new SystemFileListView(-SEQ.next(), "SysDestination", FIVE_HUNDRED_ITEMS_PER_PAGE, null,
                "PUBLIC_ACCESS", true, true,
                    new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
                    new IConstant$Column(iconColumn, true, false),
                    new IConstant$Column(fileDirColumn, true, false),
                    new IConstant$Column(downloadColumn, true, false),
                    new IConstant$Column(sizeColumn, true, false),
                    new IConstant$Column(lastModifiedColumn, true, false));

    /**
     * Holds only the default view, so getAllViews and getDefaultViews never return homeView or
     * fileView.
     */
    public static final SystemFileListView[] allViews =
        {
            defaultView
        };

    public static final ArrayList<SystemFileListView> viewList = toArrayList(allViews);

    /**
     * Every view reads the same table name, SystemFileTable, which matches getTableName.
     */
    public SystemFileListView(long id, String owner, int itemsPerPage, IConstant$Criteria extraCriteria,
        String accessibility, boolean showColumnNames, boolean showPages, IConstant$Column... showColumns)
    {
        super(id, owner, new StringSQL("SystemFileTable"), itemsPerPage, extraCriteria, showColumns,
            accessibility, showColumnNames, showPages);
    }

    public SystemFileListView[] getAllViews()
    {
        return allViews;
    }

    @Override
    public String getTableName()
    {
        return "SystemFileTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return allColumns;
    }

    /**
     * The name and parentCriteria arguments are accepted but not passed on, because the
     * constructor takes neither.
     */
    protected SystemFileListView createView(long id, String owner, String name, int itemsPerPage,
        IConstant$Criteria extraCriteria, String accessibility, boolean showColumnNames, boolean showPages,
        IConstant$Criteria parentCriteria, IConstant$Column[] showColumns)
    {
        return new SystemFileListView(id, owner, itemsPerPage, extraCriteria, accessibility,
            showColumnNames, showPages, showColumns);
    }

    /**
     * Ignores the connection and always returns a new empty list.
     */
    public static ArrayList<SystemFileListView> loadViews(Connection con)
    {
        return new ArrayList<>();
    }

    /**
     * The View base class's hook for making views; it delegates to createView, so the result is a
     * SystemFileListView.
     */
    @Override
    protected View newView(long id, String owner, String name, int itemsPerPage,
        IConstant$Criteria extraCriteria, String accessibility, boolean showColumnNames, boolean showPages,
        IConstant$Criteria parentCriteria, IConstant$Column[] showColumns)
    {
        return createView(id, owner, name, itemsPerPage, extraCriteria,
                accessibility, showColumnNames, showPages, parentCriteria, showColumns);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getAllViews();
    }
}
