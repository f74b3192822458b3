package com.ixdaria.cbs.rps.config.receiver;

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

import java.sql.Connection;
import java.util.ArrayList;

public class ReceiverView extends View
{
	public static final ColumnSpec noColumn = new ColumnSpec(0, "no", "jsp.rps.config.ReceiverView.No", DataType.LONG, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.No", null));

	public static final ColumnSpec loginNameColumn = new ColumnSpec(1, "loginName", "jsp.rps.config.ReceiverView.LoginName", DataType.STRING, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.LoginName", null));

	public static final ColumnSpec bindIpColumn = new ColumnSpec(2, "bindIp", "jsp.rps.config.ReceiverView.BindIp", DataType.STRING, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BindIp", null));

	public static final ColumnSpec enableColumn = new ColumnSpec(3, "enable", "jsp.rps.config.ReceiverView.Enable", DataType.BOOLEAN, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Enable", null));

	public static final ColumnSpec beforeV7Column = new ColumnSpec(4, "version", "jsp.rps.config.ReceiverView.BeforeV7", DataType.BOOLEAN, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BeforeV7", null));

	public static final ColumnSpec compressionColumn = new ColumnSpec(5, "subtotal", "jsp.rps.config.ReceiverView.Compression", DataType.BOOLEAN, new SortOrder[]{SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Compression", null));

	/**
	 * bindIpColumn is left out of this array although both predefined views use it as a column, so
	 * a list built from this array offers only these five specs.
	 */
	public static final ColumnSpec[] columnsSpec = { noColumn, loginNameColumn, enableColumn, beforeV7Column, compressionColumn };

	/**
	 * The "No" column is the only one with the second flag false and the third true, and it sorts
	 * ascending at position 1; the other five take the opposite flags.
	 */
	public static final ReceiverView newView = new ReceiverView(0, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null, new Column(noColumn, false, true, 1, SortOrder.ASCEND), new Column(loginNameColumn, true, false), new Column(bindIpColumn, true, false), new Column(enableColumn, true, false), new Column(beforeV7Column, true, false), new Column(compressionColumn, true, false));

	/**
	 * A negative id from SEQ keeps this built-in view apart from saved views with positive ids;
	 * Integer.MAX_VALUE items per page puts every row on one page.
	 */
	public static final ReceiverView packageHistoryView = new ReceiverView(-SEQ.next(), "Package History", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null, new Column(noColumn, false, true, 1, SortOrder.ASCEND), new Column(loginNameColumn, true, false), new Column(bindIpColumn, true, false), new Column(enableColumn, true, false), new Column(beforeV7Column, true, false), new Column(compressionColumn, true, false));

	/**
	 * Only packageHistoryView is listed, so newView is never returned as a default view.
	 */
	public final static ReceiverView[] views = { packageHistoryView };

	private static final StringSQL tableSql = new StringSQL("ReceiverView");

	/**
	 * Always returns an empty list and never touches the connection, so no saved receiver views
	 * are read back.
	 */
	public static ArrayList<ReceiverView> loadViews(Connection conn)
	{
		return new ArrayList<ReceiverView>();
	}

	public ReceiverView(long id, String name, int itemsPerPage, Criteria criteria, String accessGroup, boolean deletable, boolean publicViewable, Criteria filter, Column... columns)
	{
		// The filter argument is accepted but not passed on, and the superclass gets its own
		// StringSQL rather than the static tableSql.
		super(id, name, new StringSQL("ReceiverView"), itemsPerPage, criteria, columns, accessGroup, deletable, publicViewable);
	}

	public ReceiverView[] getViews()
	{
		return views;
	}

	/**
	 * Factory hook the View base class uses to rebuild a view; configrable is dropped and filter
	 * is passed through to the constructor, which ignores it.
	 */
	@Override
	protected ReceiverView createView(long id, String name, String configrable, int itemsPerPage, Criteria criteria, String access, boolean deletable, boolean publicViewable, Criteria filter, Column[] columns)
	{
		return new ReceiverView(id, name, itemsPerPage, criteria, access, deletable, publicViewable, filter, columns);
	}

	@Override
	public ColumnSpec[] getColumnsSpec()
	{
		return columnsSpec;
	}

	@Override
	public String getTableName()
	{
		return "ReceiverView";
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}

}
