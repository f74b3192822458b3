/*
 * Describes a paged table of replication traffic limits read from "TrafficLimitTable". Each row
 * has a hidden id, From, To and MaxTransfer text columns, and a trailing unlabelled column.
 * DEFAULT_VIEW shows them in position order. The View base class reads getTableName and
 * getColumnsSpec and clones the view through createView and newView; getDefaultViews offers no
 * predefined layouts.
 */
package com.ixdaria.cbs.obs.replicate;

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

public class TrafficLimitView extends View {
	// Column Specification
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
	/**
	 * From, To and MaxTransfer are STRING columns with no sort orders and no comparator, so none
	 * of them offers sort directions.
	 */
	public static final IConstant$ColumnSpec fromColumn = new IConstant$ColumnSpec(1, "From", "GLOBAL.DateTime.From", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.DateTime.From", null));
	public static final IConstant$ColumnSpec toColumn = new IConstant$ColumnSpec(2, "To", "GLOBAL.DateTime.To", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.DateTime.To", null));
	public static final IConstant$ColumnSpec maxTransferColumn = new IConstant$ColumnSpec(3, "MaxTransfer", "jsp.system.replication.MaxTransfer", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.MaxTransfer", null));
	
    /**
     * Position 4, with an empty name and label key. DEFAULT_VIEW passes it as (false, false), and
     * it is the only column here whose first flag is false.
     */
    public static final IConstant$ColumnSpec blankColumn = new IConstant$ColumnSpec(4, "", "", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("", null));

	/**
	 * Array order matches positions 0 to 4, which is also the order DEFAULT_VIEW lists its
	 * columns.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, fromColumn, toColumn, maxTransferColumn, blankColumn};

	/**
	 * The id is the negation of SEQ.next(); the view uses DEFAULT_ITEMS_PER_PAGE rows, no extra
	 * criteria, "PUBLIC_ACCESS" as the default order, and both boolean flags true.
	 */
	public static final TrafficLimitView DEFAULT_VIEW = new TrafficLimitView(0 - SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, true, true), new IConstant$Column(fromColumn, true, false), new IConstant$Column(toColumn, true, false), new IConstant$Column(maxTransferColumn, true, false), new IConstant$Column(blankColumn, false, false)
	);

	public static final TrafficLimitView[] EMPTY_VIEWS = {};

	public static final ArrayList<TrafficLimitView> viewList = toArrayList(EMPTY_VIEWS);

	public TrafficLimitView(long id, String name, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Column... columns) {
		// Same literal that getTableName returns, so renaming the table means changing both.
		super(id, name, new StringSQL("TrafficLimitTable"), maxRows, extraCriteria, columns, defaultOrder, isEditable, isQueryCriteriaEnabled);
	}

	public TrafficLimitView[] getEmptyViews() {
		return EMPTY_VIEWS;
	}

	@Override
	public String getTableName() {
		return "TrafficLimitTable";
	};

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() {
		return columnSpecs;
	};

	/**
	 * Returns the concrete subtype, so createView needs no cast.
	 */
	protected TrafficLimitView newView(long id, String name, String originalName, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Criteria queryCriteria, IConstant$Column[] columns) {
		return new TrafficLimitView(id, name, maxRows, extraCriteria, defaultOrder, isEditable, isQueryCriteriaEnabled, columns);
	};

	@Override
	protected View createView(long id, String name, String originalName, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Criteria queryCriteria, IConstant$Column[] columns) {
		return newView(id, name, originalName, maxRows, extraCriteria, defaultOrder, isEditable, isQueryCriteriaEnabled, queryCriteria, columns);
	};

	@Override
	public View[] getDefaultViews() {
		return getEmptyViews();
	}
}
