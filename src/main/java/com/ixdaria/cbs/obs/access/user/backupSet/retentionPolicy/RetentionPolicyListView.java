/*
 * Defines the list view behind the advanced retention policy table: three column specs, a hidden
 * ID column and text Name and Type columns, and one shared view, allView, that shows them with a
 * page size of 5. The table name is fixed. newView routes through createView, and getDefaultViews
 * returns the single-entry allViews array.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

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

public class RetentionPolicyListView extends View
{
	/**
	 * Ordinal 0 and hidden in the UI; both sort orders are allowed.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID",
		"jsp.obs.access.user.backupSets.retentionPolicy.ID", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
		IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.backupSets.retentionPolicy.ID", null));
	
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name",
		"jsp.obs.access.user.backupSets.retentionPolicy.Name", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.backupSets.retentionPolicy.Name", null));
	
	public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2L, "Type",
		"jsp.obs.access.user.backupSets.retentionPolicy.Type", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.backupSets.retentionPolicy.Type", null));
	
	/**
	 * Order matches the ordinals 0, 1 and 2 given to the specs, and getColumnsSpec returns this
	 * shared array directly.
	 */
	public static final IConstant$ColumnSpec columnSpecs[] = new IConstant$ColumnSpec[]
	{
		idColumn,
		nameColumn,
		typeColumn
	};
	
	/**
	 * Declared after the column specs because static fields initialise in text order; moving it
	 * above them would pass null columns. Its id is the negation of SEQ.next().
	 */
	public static final RetentionPolicyListView allView = new RetentionPolicyListView(-SEQ.next(), "All", 5, null,
		"PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(typeColumn, true, false));
	
	/**
	 * Shared array returned directly by getAllViews and getDefaultViews, so writing into a
	 * returned array changes it for every caller.
	 */
	public static final RetentionPolicyListView allViews[] = new RetentionPolicyListView[]
	{
		allView,
	};
	
	public RetentionPolicyListView(long id, String name, int pageSize, IConstant$Criteria criteria,
		String sortKey, boolean searchable, boolean autoSetWidth, IConstant$Column... columns)
	{
		// The table name given here must match the one getTableName returns.
		super(id, name, new StringSQL("BOCResponseTable"), pageSize, criteria, columns, sortKey, searchable,
			autoSetWidth);
	}
	
	public RetentionPolicyListView[] getAllViews()
	{
		return allViews;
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
	
	/**
	 * desc and tableFilter are accepted but not passed on, since the constructor takes neither.
	 */
	protected RetentionPolicyListView createView(long id, String name, String desc,
		int pageSize, IConstant$Criteria filter, String defaultSortKey, boolean searchable, boolean autoSetWidth,
		IConstant$Criteria tableFilter, IConstant$Column[] columns)
	{
		return new RetentionPolicyListView(id, name, pageSize, filter, defaultSortKey, searchable, autoSetWidth,
			columns);
	}
	
	// override the superclass method to return a RetentionPolicyListView instance
	protected View newView(long id, String name, String desc,
		int pageSize, IConstant$Criteria filter, String defaultSortKey, boolean searchable, boolean autoSetWidth,
		IConstant$Criteria tableFilter, IConstant$Column[] columns)
	{
		return createView(id, name, desc, pageSize, filter, defaultSortKey, searchable, autoSetWidth, tableFilter,
			columns);
	}
	
	@Override
	public View[] getDefaultViews()
	{
		return getAllViews();
	}
}
