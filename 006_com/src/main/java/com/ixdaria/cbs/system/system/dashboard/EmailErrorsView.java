/*
 * Defines a paged, sortable listing of email error records read from the "ListEmailErrorsView"
 * source. Column specs declared here are mixed with three specs from ListUsersView and combined
 * into five prebuilt views that differ only in page size and label. Those views are published as
 * an array and as a list. The inherited View code calls getTableName, getColumnsSpec,
 * getDefaultViews and cloneView on this class, which mostly provides data and a factory for new
 * instances. Static fields initialize in declaration order, so the specs must precede the views,
 * and the views must precede the collections built from them.
 */
package com.ixdaria.cbs.system.system.dashboard;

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
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;

/**
 * An instance is one configuration of this listing: an id, a label and its resource key, a page
 * size, an optional filter, an access type, default and visible flags, and an ordered set of
 * IConstant$Column wrappers around the shared specs. The five static instances all pass a null
 * filter, "PUBLIC_ACCESS", and true for both flags, and all list the same six columns in the order
 * of columnSpecs. A column change therefore has to be made in columnSpecs and in all five
 * instances. Each instance's id is SEQ.next() negated, computed once during class initialization.
 */
public class EmailErrorsView extends View
{
	// column specifications of the ListEmailErrorsView table
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L,
	                                                         "ID",
	                                                         "jsp.system.dashboard.ID",
	                                                         IConstant$DataType.LONG,
	                                                         new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
	                                                         IConstant$Format.PLAIN,
	                                                         IConstant$UIComponent.HIDDEN,
                                                             View.NUMBER_LOGICAL_COMPARATOR,
	                                                         null,
	                                                         null,
	                                                         new LabelInfo("jsp.system.dashboard.ID", null));
	/**
	 * Typed LONG with the numeric comparator, so ascending and descending sorts order timestamps
	 * by value, not by their text. The spec has a PLAIN format and a TEXT component, with no date
	 * formatting.
	 */
	public static final IConstant$ColumnSpec timestampColumn = new IConstant$ColumnSpec(1L,
            "Timestamp",
            "jsp.system.dashboard.Timestamp",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
            IConstant$Format.PLAIN,
            IConstant$UIComponent.TEXT,
            View.NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo("jsp.system.dashboard.Timestamp", null));
	/**
	 * This spec is not in columnSpecs, which uses ListUsersView.loginNameColumn instead. It
	 * appears only as the third argument of the client type and login name Column entries in each
	 * view. Passing a spec there instead of a boolean makes Java pick a different IConstant$Column
	 * constructor for those two entries. Its label key belongs to the GLOBAL.UserProfile group.
	 */
	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(1L,
            "Login Name",
            "GLOBAL.UserProfile.LoginName",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
            IConstant$Format.PLAIN,
            IConstant$UIComponent.TEXT,
            View.NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo("GLOBAL.UserProfile.LoginName", null));
			
	/**
	 * This column comes last in columnSpecs and in every view, so it is shown after the columns
	 * borrowed from ListUsersView. It has both sort orders and the numeric comparator, like the
	 * other specs in this class.
	 */
	public static final IConstant$ColumnSpec messageColumn = new IConstant$ColumnSpec(4L,
            "Message",
            "jsp.system.dashboard.Message",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
            IConstant$Format.PLAIN,
            IConstant$UIComponent.TEXT,
            View.NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo("jsp.system.dashboard.Message", null));
	
	/**
	 * Array of columnn specification top be used in the list view, order sequentially
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {idColumn,
        timestampColumn,
        ListUsersView.clientTypeColumn,
        ListUsersView.loginNameColumn,
		ListUsersView.ownerColumn,
		messageColumn};
			
	/**
	 * The default view that list 25 rows per page
	 */
	public static final EmailErrorsView rows25PerPageView = new EmailErrorsView(-SEQ.next(),
                                                                            "25 Rows/Page",
                                                                            "Global.Label.25RowsPerPage",
                                                                            DEFAULT_ITEMS_PER_PAGE,
                                                                            null,
                                                                            "PUBLIC_ACCESS",
                                                                            true,
                                                                            true,
                                                                            new IConstant$Column(idColumn, false, true),
                                                                            new IConstant$Column(timestampColumn, true, false),
                                                                            new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                                                            new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
            															    new IConstant$Column(ListUsersView.ownerColumn, true, false),
            																new IConstant$Column(messageColumn, true, false));

	/**
	 * The view that list 50 rows per page
	 */
	public static final EmailErrorsView rows50PerPageView = new EmailErrorsView(-SEQ.next(),
                                                                            "50 Rows/Page",
                                                                            "Global.Label.50RowsPerPage",
                                                                            ITEMS_PER_PAGE[5],
                                                                            null,
                                                                            "PUBLIC_ACCESS",
                                                                            true,
                                                                            true,
                                                                            new IConstant$Column(idColumn, false, true),
                                                                            new IConstant$Column(timestampColumn, true, false),
                                                                            new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                                                            new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                                            															    new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                                                            new IConstant$Column(messageColumn, true, false));

	/**
	 * The view that list 100 rows per page
	 */
	public static final EmailErrorsView rows100PerPageView = new EmailErrorsView(-SEQ.next(),
                                                                             "100 Rows/Page",
                                                                             "Global.Label.100RowsPerPage",
                                                                             ITEMS_PER_PAGE[6],
                                                                             null,
                                                                             "PUBLIC_ACCESS",
                                                                             true,
                                                                             true,
                                                                             new IConstant$Column(idColumn, false, true),
                                                                             new IConstant$Column(timestampColumn, true, false),
                                                                             new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                                                             new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
            																new IConstant$Column(ListUsersView.ownerColumn, true, false),
            																new IConstant$Column(messageColumn, true, false));

	/**
	 * The view that list 200 rows per page
	 */
	public static final EmailErrorsView rows200PerPageView = new EmailErrorsView(-SEQ.next(),
                                                                             "200 Rows/Page",
                                                                             "Global.Label.200RowsPerPage",
                                                                             ITEMS_PER_PAGE[7],
                                                                             null,
                                                                             "PUBLIC_ACCESS",
                                                                             true,
                                                                             true,
                                                                             new IConstant$Column(idColumn, false, true),
                                                                             new IConstant$Column(timestampColumn, true, false),
                                                                             new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                                                             new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
            															    new IConstant$Column(ListUsersView.ownerColumn, true, false),
            																new IConstant$Column(messageColumn, true, false));

	/**
	 * The view that list 500 rows per page
	 */
	public static final EmailErrorsView rows500PerPageView = new EmailErrorsView(-SEQ.next(),
                                                                             "500 Rows/Page",
                                                                             "Global.Label.500RowsPerPage",
                                                                             ITEMS_PER_PAGE[8],
                                                                             null,
                                                                             "PUBLIC_ACCESS",
                                                                             true,
                                                                             true,
                                                                             new IConstant$Column(idColumn, false, true),
                                                                             new IConstant$Column(timestampColumn, true, false),
                                                                             new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                                                             new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
            															    new IConstant$Column(ListUsersView.ownerColumn, true, false),
            																new IConstant$Column(messageColumn, true, false));
	/**
	 * Array of page size only view that list 25, 50, 100, 200, 500 rows per page
	 */
	public static final EmailErrorsView[] pageSizeViews = {rows25PerPageView,
														rows50PerPageView,
														rows100PerPageView,
														rows200PerPageView,
														rows500PerPageView};
	
	/**
	 * The 25-row view uses the inherited DEFAULT_ITEMS_PER_PAGE, and the other four use entries 5
	 * to 8 of the inherited ITEMS_PER_PAGE. Their labels name 50, 100, 200 and 500, so indexes and
	 * labels must be kept in agreement. This list is created once from pageSizeViews by the
	 * inherited toArrayList. It must be declared after that array, because a static initializer
	 * cannot read a later field by simple name.
	 */
	public static final ArrayList<EmailErrorsView> pageSizeViewList = toArrayList(pageSizeViews);
	
	/**
	 * All instances share the "ListEmailErrorsView" source, and only the settings passed in
	 * differ. The varargs columns accept separate Column objects, as the static views pass them,
	 * or a ready array, as createView passes it.
	 */
	public EmailErrorsView(long id,
                         String label,
                         String label_key,
                         int itemsPerPage,
                         IConstant$Criteria filterCriteria,
                         String accessType,
                         boolean defaultView,
                         boolean visible,
                         IConstant$Column... columns)
	{				
		// The superclass receives the source name wrapped in a StringSQL. getTableName repeats the
		// same literal on its own, so both must change together. The last superclass argument is
		// always null from this constructor.
		super(id,
			label,
			label_key,
			new StringSQL("ListEmailErrorsView"),
			itemsPerPage,
			filterCriteria,
			columns,
			accessType,
			defaultView,
			visible,
			null);
	}
	
	/**
	 * This returns the single static array regardless of which instance is asked, so clones offer
	 * the same five page sizes. No copy is made, so writing into the returned array alters the
	 * choices everywhere.
	 */
	public EmailErrorsView[] getPageSizeViews()
	{
		// The five entries run from the smallest page size to the largest.
		return pageSizeViews;		
	}

	/**
	 * Method to be implemented by subclass to specify table/view name
	 */
	@Override
	public String getTableName()
	{
		// Has to match the name passed to StringSQL in the constructor.
		return "ListEmailErrorsView";
	}
	
	/**
	 * Method to be implemented by subclass to specify entire columns of the view
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the static array of all six specs, the HIDDEN ID spec included. It is the same
		// array for every instance, independent of that instance's columns.
		return columnSpecs;
	}

	/**
	 * Method to be implemented by subclass to create an instance of the subclass of this class
	 */
	protected EmailErrorsView createView(long id,
                                          String label,
                                          String label_key,
                                          int itemsPerPage,
                                          IConstant$Criteria filterCriteria,
                                          String accessType,
                                          boolean defaultView,
                                          boolean visible,
                                          IConstant$Criteria criteria,
                                          IConstant$Column[] columns)
	{
		// Uses the public varargs constructor with the column array as is, so the new view always
		// reads ListEmailErrorsView and gets its id, label, page size, filter, access and flags
		// unchanged. The narrowed return type gives callers in this class an EmailErrorsView
		// without a cast.
		return new EmailErrorsView(id,
                                      label,
                                      label_key,
                                      itemsPerPage,
                                      filterCriteria,
                                      accessType,
                                      defaultView,
                                      visible,
                                      columns);
	}

	/**
	 * Create a cloned instance of this view (but not a deep copy)
	 * 
	 * @param label of the cloned view
	 * @param label_key label key of the cloned view
	 * @param defaultView boolean indicating the cloned view is default or not
	 * @param visible boolean indicating the cloned view is visible or not
	 * @param filterCriteria filter criteria of the cloned view
	 * @param columns array of Column(s) of the cloned view
	 */
	@Override
	protected View cloneView(long id,
                          String label,
                          String label_key,
                          int itemsPerPage,
                          IConstant$Criteria filterCriteria,
                          String accessType,
                          boolean defaultView,
                          boolean visible,
                          IConstant$Criteria criteria,
                          IConstant$Column[] columns)
	{
		// Routing through createView makes each clone an EmailErrorsView and not a plain View. A
		// subclass overriding createView also changes what cloning returns.
		return createView(id,
                           label,
                           label_key,
                           itemsPerPage,
                           filterCriteria,
                           accessType,
                           defaultView,
                           visible,
                           criteria,
                           columns);
	}
	
	/**
	 * This override is how the superclass learns its default views, namely the five page-size
	 * views.
	 */
	@Override
	public View[] getDefaultViews()
	{
		// Calling getPageSizeViews instead of using the field lets a subclass change the defaults
		// by overriding that method. The EmailErrorsView[] is passed out as View[] through array
		// covariance, so putting a View of another class into it throws ArrayStoreException.
		return getPageSizeViews();
	}

}
