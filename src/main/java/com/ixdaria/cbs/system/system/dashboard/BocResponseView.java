/*
 * Defines a three-column paged table over the BOCResponseTable source, with a hidden id, a
 * timestamp and a message, plus five preset views that differ only in page size. The specs are
 * static constants, the presets wrap them, and views and viewList collect the presets. getViews
 * and getDefaultViews return that array. newView routes through createView, so views that the base
 * class derives keep this type and source.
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

import java.util.ArrayList;

/**
 * The class implements no interface of its own, so NUMBER_LOGICAL_COMPARATOR, SEQ,
 * DEFAULT_ITEMS_PER_PAGE, ITEMS_PER_PAGE and toArrayList, which are used unqualified and not
 * imported, come from View or its supertypes. The static fields must keep this order, because each
 * initializer reads only the fields above it.
 */
public class BocResponseView extends View
{
	/**
	 * This is index 0 with the HIDDEN component. Every preset lists it first and wraps it with
	 * false, true, where the visible columns get true, false.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.system.dashboard.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.ID", null));

	/**
	 * Like messageColumn, it is typed LONG and compared with NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec timestampColumn = new IConstant$ColumnSpec(1L, "Timestamp", "jsp.system.dashboard.Timestamp", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Timestamp", null));

	public static final IConstant$ColumnSpec messageColumn = new IConstant$ColumnSpec(2L, "Message", "jsp.system.dashboard.Message", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Message", null));

	/**
	 * The order matches the columns of each preset. getColumnsSpec hands out this array itself
	 * rather than a copy.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {idColumn, timestampColumn, messageColumn};

	/**
	 * Each preset gets a negative id from SEQ.next(), null criteria, PUBLIC_ACCESS, and both
	 * viewable and editable set to true. The page size comes from DEFAULT_ITEMS_PER_PAGE here and
	 * from ITEMS_PER_PAGE[5] through ITEMS_PER_PAGE[8] below.
	 */
	public static final BocResponseView view25RowsPerPage = new BocResponseView(-SEQ.next(), "25 Rows/Page", "Global.Label.25RowsPerPage", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(timestampColumn, true, false), new IConstant$Column(messageColumn, true, false));

	/**
	 * This preset differs from view25RowsPerPage only in its id, name, label key and page size.
	 */
	public static final BocResponseView view50RowsPerPage = new BocResponseView(-SEQ.next(), "50 Rows/Page", "Global.Label.50RowsPerPage", ITEMS_PER_PAGE[5], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(timestampColumn, true, false), new IConstant$Column(messageColumn, true, false));

	public static final BocResponseView view100RowsPerPage = new BocResponseView(-SEQ.next(), "100 Rows/Page", "Global.Label.100RowsPerPage", ITEMS_PER_PAGE[6], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(timestampColumn, true, false), new IConstant$Column(messageColumn, true, false));

	public static final BocResponseView view200RowsPerPage = new BocResponseView(-SEQ.next(), "200 Rows/Page", "Global.Label.200RowsPerPage", ITEMS_PER_PAGE[7], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(timestampColumn, true, false), new IConstant$Column(messageColumn, true, false));

	public static final BocResponseView view500RowsPerPage = new BocResponseView(-SEQ.next(), "500 Rows/Page", "Global.Label.500RowsPerPage", ITEMS_PER_PAGE[8], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(timestampColumn, true, false), new IConstant$Column(messageColumn, true, false));

	/**
	 * Declared after the five presets, so none of them is still null when this array is built.
	 */
	public static final BocResponseView[] views = new BocResponseView[] {view25RowsPerPage, view50RowsPerPage, view100RowsPerPage, view200RowsPerPage, BocResponseView.view500RowsPerPage};

	/**
	 * Holds the same five preset objects in the same order as views.
	 */
	public static final ArrayList<BocResponseView> viewList = toArrayList(views);

	public BocResponseView(long id, String name, String label, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Column... columns)
	{
		// The source is fixed to StringSQL("BOCResponseTable") and View's last argument to null,
		// whatever columns or page size are passed.
		super(id, name, label, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, accessType, viewable, editable, null);
	}

	public BocResponseView[] getViews()
	{
		// Returns the shared static array, not a copy.
		return views;
	}

	@Override
	public String getTableName()
	{
		// This name must match the string given to StringSQL in the constructor.
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the same static array even for views built with other columns.
		return columnSpecs;
	}

	@Override
	protected View newView(long id, String name, String defaultLabel, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Criteria onlineViewCriteria, IConstant$Column[] columns)
	{
		// Delegates so that each view the base class derives is a BocResponseView over the same
		// table.
		return createView(id, name, defaultLabel, itemsPerPage, criteria, accessType, viewable, editable, onlineViewCriteria, columns);
	}

	protected BocResponseView createView(long id, String name, String defaultLabel, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Criteria onlineViewCriteria, IConstant$Column[] columns)
	{
		// onlineViewCriteria is accepted but not forwarded. The new view gets null in that place,
		// as the presets do.
		return new BocResponseView(id, name, defaultLabel, itemsPerPage, criteria, accessType, viewable, editable, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns the five presets from getViews.
		return getViews();
	}
}
