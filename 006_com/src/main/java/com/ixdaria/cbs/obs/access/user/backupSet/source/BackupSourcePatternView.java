/*
 * Defines a two-column table view of backup-source patterns over the fixed "BOCResponseTable"
 * source: a hidden numeric ID column and a visible text column labelled as the pattern. The
 * pattern label also names an icon image, while the ID label passes null. Specs are created before
 * the single default view, which is then wrapped in the array the getters return. Copies flow from
 * a into create and then into the public constructor.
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

public class BackupSourcePatternView extends View
{
	/**
	 * Index 0, hidden, and sortable either way. The default view relies on its ascending order.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND,
		IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.source.ID", null));

	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.source.Pattern", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.Pattern", "images/ico_filter_pattern.png"));

	/**
	 * Holds the specs in index order. Because getColumnsSpec returns this very array, any change
	 * reaches all instances.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
		idColumn,
		nameColumn,
	};

	/**
	 * The only default view, with an id taken as the negation of SEQ.next(); the hidden ID column
	 * holds the ascending sort at position 0, and the pattern column is shown.
	 */
	public static final BackupSourcePatternView allView = new BackupSourcePatternView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(BackupSourcePatternView.nameColumn, true, false));

	/**
	 * Has to follow allView: static initialisers run in source order, so an earlier position would
	 * store null.
	 */
	public static final BackupSourcePatternView[] defaultViews = new BackupSourcePatternView[] { allView };

	/**
	 * Always builds over the same table literal used in getTableName. There is no SQL parameter,
	 * so changing the table means editing both places.
	 */
	public BackupSourcePatternView(long id, String name, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("BOCResponseTable"), sortIndex, extraCriteria, columns, accessType, autoRefresh, autoSize);
	}

	public BackupSourcePatternView[] getViews()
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

	protected BackupSourcePatternView create(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// The sql and subCriteria parameters are dropped, and the copy uses the fixed table.
		return new BackupSourcePatternView(id, name, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, columns);
	}

	@Override
	protected View a(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// Only delegates to create, keeping one place where instances are rebuilt.
		return create(id, name, sql, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, subCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Gives back the single-entry array containing allView.
		return getViews();
	}
}
