/*
 * Defines a two-column table view of backup-source filters over the fixed "BOCResponseTable"
 * source: a hidden numeric ID column and a visible text column labelled as the filter name. The
 * column specs are built first, then the single default view that uses them. The instance methods
 * return those shared static arrays. A copy of a view goes through a, which forwards to create,
 * which rebuilds it with the public constructor.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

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

public class BackupSourceFilterView extends View
{
	/**
	 * Spec index 0. It is hidden from users but sortable both ways, so the default view can order
	 * rows by it.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.filter.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND,
		IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.source.filter.ID", null));

	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.source.filter.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.filter.Name", null));

	/**
	 * The entries follow spec indices 0 and 1. getColumnsSpec hands out this same array, so
	 * editing it affects every view of this class.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
		idColumn,
		nameColumn,
	};

	/**
	 * The only default view. Its id is the negation of SEQ.next(), and the ID column, though hidden,
	 * carries the ascending sort at position 0 so rows come back in ID order.
	 */
	public static final BackupSourceFilterView allView = new BackupSourceFilterView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(BackupSourceFilterView.nameColumn, true, false));

	/**
	 * Must stay below allView: static fields initialise in text order, so if this were moved above
	 * it, the array would hold null.
	 */
	public static final BackupSourceFilterView[] defaultViews = new BackupSourceFilterView[] { allView };

	/**
	 * No SQL argument is taken. Every instance reads the same table string that getTableName
	 * returns, so the two literals must change together.
	 */
	public BackupSourceFilterView(long id, String name, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("BOCResponseTable"), sortIndex, extraCriteria, columns, accessType, autoRefresh, autoSize);
	}

	public BackupSourceFilterView[] getViews()
	{
		return defaultViews;
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	protected BackupSourceFilterView create(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// The sql and subCriteria arguments are not used, so the copy is built over the fixed
		// table like any other instance.
		return new BackupSourceFilterView(id, name, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, columns);
	}

	@Override
	protected View a(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// Only forwards, so construction logic lives in create alone.
		return create(id, name, sql, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, subCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Always the one-element array holding allView.
		return getViews();
	}

}
