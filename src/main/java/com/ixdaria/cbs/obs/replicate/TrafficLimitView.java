/*
 * Builds a paged table view over the TrafficLimitTable query, with a hidden id, columns labelled
 * From, To and MaxTransfer, and an unnamed LONG column. The specs are listed in columnSpecs for
 * getColumnsSpec and wrapped in Columns for defaultView. Copies from the View base class go
 * through createView and newView to the constructor. The constants at the end re-export the specs
 * and viewList under other names, so those names point to the very same objects.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class TrafficLimitView extends View
{
	public static final IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));

	/**
	 * From, To and MaxTransfer are all STRING typed. Unlike idSpec, they pass null for the sort
	 * orders and the comparator.
	 */
	public static final IConstant$ColumnSpec fromSpec = new IConstant$ColumnSpec(1L, "From", "GLOBAL.DateTime.From", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.DateTime.From", null));
	public static final IConstant$ColumnSpec toSpec = new IConstant$ColumnSpec(2L, "To", "GLOBAL.DateTime.To", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.DateTime.To", null));
	public static final IConstant$ColumnSpec maxTransferSpec = new IConstant$ColumnSpec(3L, "MaxTransfer", "jsp.system.replication.MaxTransfer", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.MaxTransfer", null));
	/**
	 * Has an empty name and label key. Its defaultView Column passes false, false, while the other
	 * four Columns pass true as the second argument.
	 */
	public static final IConstant$ColumnSpec unnamedSpec = new IConstant$ColumnSpec(4L, "", "", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("", null));

	/**
	 * Holds five entries in first-argument order 0 to 4. The aliases at the end of the class refer
	 * to these same objects.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = 
	{
		idSpec,
		fromSpec,
		toSpec,
		maxTransferSpec,
		unnamedSpec
	};

	/**
	 * Must stay below every spec it names, because static fields initialize in order. It pages
	 * with DEFAULT_ITEMS_PER_PAGE.
	 */
	public static final TrafficLimitView defaultView = new TrafficLimitView(
		-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idSpec, true, true),
		new IConstant$Column(fromSpec, true, false),
		new IConstant$Column(toSpec, true, false),
		new IConstant$Column(maxTransferSpec, true, false),
		new IConstant$Column(unnamedSpec, false, false));

	public static final TrafficLimitView[] views = {};
	
	/**
	 * Built from the empty views array, which must stay declared before it.
	 */
	public static final ArrayList<TrafficLimitView> viewList = toArrayList(views);

	public TrafficLimitView(long id, String name, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Column... columns)
	{
		// Keep this query name in step with the one getTableName returns.
		super(id, name, new StringSQL("TrafficLimitTable"), itemsPerPage, accessCriteria, columns, viewOwner, loadColumns, customized);
	}

	public TrafficLimitView[] getViews()
	{
		return views;
	}
	
	@Override
	public String getTableName()
	{
		return "TrafficLimitTable";
	}
	
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * The label and criteria parameters are not passed on, so each copy uses the fixed
	 * TrafficLimitTable query.
	 */
	protected TrafficLimitView newView(long id, String name, String label, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return new TrafficLimitView(id, name, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, columns);
	}

	@Override
	protected View createView(long id, String name, String label, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return newView(id, name, label, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, criteria, columns);
	}

	/**
	 * Returns the empty views array through getViews.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}

	// The names obs.config.Index lists traffic limits with (defaultView columns in order: the
	// hidden unnamed LONG column holds the row key); no predefined views.
	public static final IConstant$ColumnSpec ID_COLUMN = idSpec;
	/**
	 * These aliases must stay below the fields they name. As written, each holds the same spec
	 * object as its source field.
	 */
	public static final IConstant$ColumnSpec START_TIME_COLUMN = fromSpec;
	public static final IConstant$ColumnSpec END_TIME_COLUMN = toSpec;
	public static final IConstant$ColumnSpec MAX_TRANSFER_COLUMN = maxTransferSpec;
	public static final IConstant$ColumnSpec ROW_KEY_COLUMN = unnamedSpec;
	/**
	 * Holds the same list object as viewList, which is built from the empty views array.
	 */
	public static final ArrayList<TrafficLimitView> VIEWS = viewList;
}
