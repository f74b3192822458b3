/*
 * Describes a paged table of system files that reads from "SystemFileTable" and is built on the
 * generic View class. Seven static column specs are gathered in columnSpecs, which getColumnsSpec
 * returns. Three predefined views each pick a subset of those columns, and only defaultView is
 * published through defaultViews and defaultViewList. The createView override hands off to
 * createSystemFileView, so every view made through it is a SystemFileView over the same table.
 * createFileDirColumn builds the file/directory column with a link given by the caller instead of
 * the fixed one.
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
import com.ixdaria.cbs.IConstant.SystemFileType;

import java.sql.Connection;
import java.util.ArrayList;

public class SystemFileView extends View implements com.ixdaria.cbs.IConstant
{
	// column specifications
	public static final IConstant$ColumnSpec idColumn             = new IConstant$ColumnSpec( 0L, "ID",             "jsp.system.restore.listSystemFile.ID",             IConstant$DataType.LONG,   new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,       View.NUMBER_LOGICAL_COMPARATOR, null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.ID", null                     )                                    );
	/**
	 * Icon cells are drawn as an image map whose images come from SystemFileType.getImages(). This
	 * is the only spec that passes that extra images argument.
	 */
	public static final IConstant$ColumnSpec iconColumn           = new IConstant$ColumnSpec( 1L, "Icon",           "jsp.system.restore.listSystemFile.Icon",           IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP,    null                          , null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.Icon", null                   ), SystemFileType.getImages()        );
	public static final IConstant$ColumnSpec homeColumn           = new IConstant$ColumnSpec( 2L, "Home",           "jsp.system.restore.listSystemFile.Home",           IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,         null                          , null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.Home", null                   )                                    );
	/**
	 * Uses the longer constructor that takes a LinkInfo. The href is "javascript:void(0)" with an
	 * onClick event, so a click does not navigate through the link itself. It also passes
	 * STRING_LOGICAL_COMPARATOR and EMPTY_STYLE.
	 */
	public static final IConstant$ColumnSpec fileDirColumn        = new IConstant$ColumnSpec( 3L, "File/Directory", "jsp.system.restore.listSystemFile.FileDir",        IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK, STRING_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.restore.listSystemFile.FileDir", null), new LinkInfo("javascript:void(0)", null, null, IEvents$Event.onClick), null, null, EMPTY_STYLE );
	/**
	 * Download cells use the HTML component, so the cell value is rendered as markup rather than
	 * as plain text.
	 */
	public static final IConstant$ColumnSpec downloadColumn       = new IConstant$ColumnSpec( 4L, "Download",       "jsp.system.restore.listSystemFile.Download",       IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,         null                          , null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.Download", null               )                                    );
	/**
	 * Size and last-modified are declared with the STRING data type. The ID column is the only one
	 * declared as LONG.
	 */
	public static final IConstant$ColumnSpec sizeColumn 			= new IConstant$ColumnSpec( 5L, "Size",           "jsp.system.restore.listSystemFile.Size",           IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,         null                          , null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.Size", null         )                                          );
	public static final IConstant$ColumnSpec lastModifiedColumn   = new IConstant$ColumnSpec( 6L, "Last Modified",  "jsp.system.restore.listSystemFile.LastModified",   IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,         null                          , null                   , null, new LabelInfo("jsp.system.restore.listSystemFile.LastModified", null )                                    );

	// all column specifications of the system file table

	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {idColumn, iconColumn, homeColumn, fileDirColumn, downloadColumn, sizeColumn, lastModifiedColumn} ;
	
	/**
	 * Returns a new spec with the same number (3), name and label key as fileDirColumn, but with
	 * the caller's link. A page can wire its own click handling this way while the shared static
	 * fileDirColumn stays unchanged.
	 */
	public static IConstant$ColumnSpec createFileDirColumn( LinkInfo linkInfo)
	{
		return new IConstant$ColumnSpec( 3L, "File/Directory", "jsp.system.restore.listSystemFile.FileDir",        IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK, STRING_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.restore.listSystemFile.FileDir", null), linkInfo, null, null, EMPTY_STYLE );
	}
	
	// predefined views
	public static final SystemFileView        defaultView = new SystemFileView(-SEQ.next(),        "", View.FIVE_HUNDRED_ITEMS_PER_PAGE,        null, "PUBLIC_ACCESS", true, true,        new IConstant$Column(idColumn, false, true)          , new IConstant$Column(iconColumn, true, false), new IConstant$Column(fileDirColumn, true, false), new IConstant$Column(downloadColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(lastModifiedColumn, true, false));
	/**
	 * Each predefined view gets its id as the negation of SEQ.next(). Both "SysDestination" views
	 * share one name and keep ID hidden but sort by it ascending at position 0. This compact
	 * variant shows icon, file/directory and home, and it is the only predefined view that uses
	 * homeColumn.
	 */
	public static final SystemFileView sysDestinationCompactView = new SystemFileView(-SEQ.next(),    "SysDestination", View.FIVE_HUNDRED_ITEMS_PER_PAGE,        null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND)     , new IConstant$Column(iconColumn, true, false), new IConstant$Column(fileDirColumn, true, false), new IConstant$Column(homeColumn, true, false));
	/**
	 * Same name and ID sorting as the compact view, but it swaps home for the download, size and
	 * last-modified columns.
	 */
	public static final SystemFileView   sysDestinationFullView = new SystemFileView(-SEQ.next(),    "SysDestination", View.FIVE_HUNDRED_ITEMS_PER_PAGE,        null, "PUBLIC_ACCESS", true, true,   new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND)     , new IConstant$Column(iconColumn, true, false), new IConstant$Column(fileDirColumn, true, false), new IConstant$Column(downloadColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(lastModifiedColumn, true, false));
	
	
	// default views
	public static final SystemFileView[] defaultViews = new SystemFileView[]          {defaultView};  
	/**
	 * Filled once in the static block from defaultViews, so it holds only defaultView and neither
	 * "SysDestination" view.
	 */
	public static final ArrayList<SystemFileView> defaultViewList;
	
	static
	{
		// Static initializers run in source order, so defaultViews is already assigned when this
		// line converts it.
		defaultViewList = View.toArrayList(defaultViews);
	}
	
	/**
	 * Every instance passes StringSQL("SystemFileTable") to the base constructor, whatever table
	 * name a factory method receives.
	 */
	public SystemFileView(long viewId, String name, int itemsPerPage, IConstant$Criteria termState, String accessType,
            boolean defaultView, boolean in, IConstant$Column... columns) {
		super(viewId, name, new StringSQL("SystemFileTable"), itemsPerPage, termState, columns, accessType, defaultView, in);
	}

	/**
	 * Returns the shared static array itself, so any change to its elements is seen by every
	 * caller.
	 */
	public SystemFileView[] getDefaultViewArray(){
		return defaultViews ;
		}
	
	@Override
	public String getTableName()
	{
		return "SystemFileTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}
	
	/**
	 * The tableName and remainingTerm arguments are not passed on. The resulting view always
	 * targets "SystemFileTable" and uses the given columns array as the varargs.
	 */
	protected SystemFileView createSystemFileView(long viewId, String name, String tableName, int itemsPerPage, IConstant$Criteria termState,
			String accessType, boolean defaultView, boolean in, IConstant$Criteria remainingTerm, IConstant$Column[] columns) {
		return new SystemFileView(viewId, name, itemsPerPage, termState, accessType, defaultView, in, columns);
	}
	
	/**
	 * Returns a new, empty list on every call.
	 */
	public static ArrayList<SystemFileView> newViewList(Connection connection)
	{
		return new ArrayList<SystemFileView>();
	}

	/**
	 * Delegates to getDefaultViewArray, so both methods return the same one-element array.
	 */
	@Override
	public View[] getDefaultViews() {
		return getDefaultViewArray();
	}

	/**
	 * Routes view creation through createSystemFileView. A subclass that overrides that method
	 * changes what this one returns.
	 */
	@Override
	protected View createView(long viewId, String name, String tableName, int itemsPerPage, IConstant$Criteria termState,
			String accessType, boolean defaultView, boolean in, IConstant$Criteria remainingTerm, IConstant$Column[] columns) {
		return createSystemFileView(viewId, name, tableName, itemsPerPage, termState, accessType, defaultView, in, remainingTerm, columns);
	}



	
}
