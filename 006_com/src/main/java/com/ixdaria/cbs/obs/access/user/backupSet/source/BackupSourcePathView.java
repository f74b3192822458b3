/*
 * Defines a two-column table view of backup-source paths over the fixed "BOCResponseTable" source:
 * a hidden numeric ID column and a visible text column labelled as the path. Static initialisation
 * builds the column specs, then the one default view that references them, then the array wrapping
 * that view. The getters return these shared arrays. The override a passes its arguments to
 * create, which makes a new view through the public constructor.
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

public class BackupSourcePathView extends View
{
	/**
	 * Listed first with index 0 and kept hidden. It still allows both sort orders because the
	 * default view sorts on it.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND,
		IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.source.ID", null));

	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.source.Path", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.Path", null));

	/**
	 * Index order 0, 1 matches the specs. The same array object is returned by getColumnsSpec for
	 * every instance.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
		idColumn,
		nameColumn,
	};

	/**
	 * The only default view; its id is the negation of SEQ.next(). Rows sort ascending by the hidden
	 * ID column, at position 0, and the path column is what users see.
	 */
	public static final BackupSourcePathView allView = new BackupSourcePathView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(BackupSourcePathView.nameColumn, true, false));

	/**
	 * Declared after allView because static fields initialise top to bottom; if it came earlier,
	 * it would capture null.
	 */
	public static final BackupSourcePathView[] defaultViews = new BackupSourcePathView[] { allView };

	/**
	 * The source is fixed to the same literal that getTableName returns. Callers cannot supply
	 * their own SQL, so both strings must be kept equal.
	 */
	public BackupSourcePathView(long id, String name, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("BOCResponseTable"), sortIndex, extraCriteria, columns, accessType, autoRefresh, autoSize);
	}

	public BackupSourcePathView[] getViews()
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

	protected BackupSourcePathView create(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// sql and subCriteria are ignored here. The resulting view has the fixed table and no
		// sub-criteria from this call.
		return new BackupSourcePathView(id, name, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, columns);
	}

	@Override
	protected View a(long id, String name, String sql, int sortIndex, IConstant$Criteria extraCriteria, String accessType, boolean autoRefresh, boolean autoSize, IConstant$Criteria subCriteria, IConstant$Column[] columns)
	{
		// A plain delegation, so subclasses change copying by overriding create.
		return create(id, name, sql, sortIndex, extraCriteria, accessType, autoRefresh, autoSize, subCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns defaultViews, whose only entry is allView.
		return getViews();
	}
}
