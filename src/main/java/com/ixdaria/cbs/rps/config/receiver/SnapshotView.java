/*
 * Defines a one-column snapshot listing for the View framework over the RestoreSnapshot table. The
 * single STRING spec feeds one preset, snapshotViewInstance. views, snapshotViewList, getViews and
 * getDefaultViews all expose that preset, and getColumnsSpec returns the one-spec array.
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

import java.util.ArrayList;

public class SnapshotView extends View
{
	/**
	 * Typed STRING yet compared with NUMBER_LOGICAL_COMPARATOR. Its id 0 matches its place in
	 * columnsSpec.
	 */
	public static final IConstant$ColumnSpec snapshotColumn = new IConstant$ColumnSpec(
        0, 
        "Snapshot", 
        "jsp.rps.config.receiver.snapshot", 
        IConstant$DataType.STRING, 
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
		null, 
        null, 
        new LabelInfo("jsp.rps.config.receiver.snapshot", null));
	
	public static final IConstant$ColumnSpec[] columnsSpec = { 
		snapshotColumn };

	/**
	 * Only preset: a negated SEQ.next() id, the default page size, and neither deletable nor
	 * publicViewable. Its one column is built with ASCEND and the argument 1.
	 */
	public static final SnapshotView snapshotViewInstance = new SnapshotView(
		-SEQ.next(),
		"Snapshot", 
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS", 
		false, 
		false, 
		null,
		new IConstant$Column(snapshotColumn, true, true, 1, IConstant$SortOrder.ASCEND));

	public final static SnapshotView[] views = {
		snapshotViewInstance };

	/**
	 * List form of views, built once when the class loads, so it holds the same single preset.
	 */
	public static final ArrayList<SnapshotView> snapshotViewList = toArrayList(views);
	
	/**
	 * Create a View object 
	 * @param id long
	 * @param name String
	 * @param itemsPerPage int
	 * @param columns Column[]
	 */
	public SnapshotView(long id, String name, int itemsPerPage,
		IConstant$Criteria criteria, String accessGroup, boolean deletable,
	    boolean publicViewable, IConstant$Criteria criteria2, IConstant$Column... columns)
	{
		// The table name passed here matches getTableName, so the SQL source and the reported
		// table agree.
		super(id, name, new StringSQL("RestoreSnapshot"), itemsPerPage, criteria, columns, accessGroup, deletable, publicViewable);
	}

	/**
	 * Obtain the views
	 * @return View[] of views
	 */
	public SnapshotView[] getViews(){ return this.views; }

	public IConstant$ColumnSpec[] getColumnsSpec() { return columnsSpec; }

	@Override
	public String getTableName()
	{
		return "RestoreSnapshot";
	}

	@Override
	protected SnapshotView createView(long id, String name, String configurableField, int itemsPerPage,
		IConstant$Criteria criteria, String accessGroup, boolean deleteable,
		boolean publicViewable, IConstant$Criteria criteria2, IConstant$Column[] columns)
	{
		// Rebuilds a SnapshotView from the factory arguments, leaving out configurableField, which
		// the constructor has no parameter for.
		return new SnapshotView(id, name, itemsPerPage,
		criteria, accessGroup, deleteable, publicViewable,
		criteria2, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Reads the static array directly, giving the same result as getViews.
		return SnapshotView.views;
	}
}
