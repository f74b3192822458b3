/*
 * Describes the receiver listing for the View framework. Six column specs each carry a data type,
 * ascending and descending sort, and a comparator. Two ReceiverView presets are built from those
 * specs, and the overrides hand specs, table and presets back to View. Each spec's index equals
 * its place in columnsSpec, 0 to 5. Every instance reads the ReceiverView table, the same name
 * getTableName returns.
 */
package com.ixdaria.cbs.rps.config.receiver;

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

import java.sql.Connection;
import java.util.ArrayList;

public class ReceiverView extends View
{
	/**
	 * Both presets build this column with ASCEND and the extra argument 1. Every other column is
	 * built without a sort order.
	 */
	public static final IConstant$ColumnSpec noColumn = new IConstant$ColumnSpec(0, "no", "jsp.rps.config.ReceiverView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.No", null));

	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(1, "loginName", "jsp.rps.config.ReceiverView.LoginName", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.LoginName", null));

	public static final IConstant$ColumnSpec bindIpColumn = new IConstant$ColumnSpec(2, "bindIp", "jsp.rps.config.ReceiverView.BindIp", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BindIp", null));

	/**
	 * Declared BOOLEAN but paired with STRING_LOGICAL_COMPARATOR, as are the two specs after it.
	 * Only noColumn uses the number comparator.
	 */
	public static final IConstant$ColumnSpec enableColumn = new IConstant$ColumnSpec(3, "enable", "jsp.rps.config.ReceiverView.Enable", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Enable", null));

	public static final IConstant$ColumnSpec beforeV7Column = new IConstant$ColumnSpec(4, "version", "jsp.rps.config.ReceiverView.BeforeV7", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BeforeV7", null));

	public static final IConstant$ColumnSpec compressionColumn = new IConstant$ColumnSpec(5, "subtotal", "jsp.rps.config.ReceiverView.Compression", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Compression", null));

	/**
	 * Holds every spec the two predefined views use as a column, bindIpColumn included, so each of
	 * their columns can be looked up by id.
	 */
	public static final IConstant$ColumnSpec[] columnsSpec = { noColumn, loginNameColumn, bindIpColumn, enableColumn, beforeV7Column, compressionColumn };

	/**
	 * Template preset with id 0, the default page size, and both deletable and publicViewable
	 * false. It is not in views, so getViews and getDefaultViews never return it.
	 */
	public static final ReceiverView newView = new ReceiverView(0, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null, new IConstant$Column(noColumn, false, true, 1, IConstant$SortOrder.ASCEND), new IConstant$Column(loginNameColumn, true, false), new IConstant$Column(bindIpColumn, true, false), new IConstant$Column(enableColumn, true, false), new IConstant$Column(beforeV7Column, true, false), new IConstant$Column(compressionColumn, true, false));

	/**
	 * Same six columns as newView. It differs only in name, a negated SEQ.next() id,
	 * Integer.MAX_VALUE items per page, and both deletable and publicViewable set true.
	 */
	public static final ReceiverView packageHistoryView = new ReceiverView(-SEQ.next(), "Package History", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null, new IConstant$Column(noColumn, false, true, 1, IConstant$SortOrder.ASCEND), new IConstant$Column(loginNameColumn, true, false), new IConstant$Column(bindIpColumn, true, false), new IConstant$Column(enableColumn, true, false), new IConstant$Column(beforeV7Column, true, false), new IConstant$Column(compressionColumn, true, false));

	/**
	 * Sole entry, so getViews returns a one-element array. The array is shared, so writing into it
	 * changes the result for every caller.
	 */
	public final static ReceiverView[] views = { packageHistoryView };

	private static final StringSQL tableSql = new StringSQL("ReceiverView");

	public static ArrayList<ReceiverView> loadViews(Connection conn)
	{
		return new ArrayList<ReceiverView>();
	}

	/**
	 * Gives View a new StringSQL for the ReceiverView table on each call. It reorders the
	 * arguments so columns follow criteria, as View's constructor takes them.
	 */
	public ReceiverView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessGroup, boolean deletable, boolean publicViewable, IConstant$Criteria filter, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ReceiverView"), itemsPerPage, criteria, columns, accessGroup, deletable, publicViewable);
	}

	public ReceiverView[] getViews()
	{
		return views;
	}

	/**
	 * Maps View's factory arguments onto this class's constructor, so every view made this way
	 * uses the ReceiverView table and this class's column specs.
	 */
	@Override
	protected ReceiverView createView(long id, String name, String configrable, int itemsPerPage, IConstant$Criteria criteria, String access, boolean deletable, boolean publicViewable, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		return new ReceiverView(id, name, itemsPerPage, criteria, access, deletable, publicViewable, filter, columns);
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnsSpec;
	}

	@Override
	public String getTableName()
	{
		return "ReceiverView";
	}

	/**
	 * Delegates to getViews, so the defaults are exactly packageHistoryView.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}

}
