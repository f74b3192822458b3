/*
 * Defines a list-table view over the RepBSetTable table with two columns: a hidden ID column and a
 * visible Name text column. The default view shows both columns. defaultViews and getDefaultViews
 * return an empty array, so no extra default views are offered. The createView override delegates
 * to createView43, which builds a SysUserView from the given settings.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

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

public class SysUserView extends View
{

	/**
	 * Column 0 is sortable both ways, uses plain format, is rendered as a hidden field and is
	 * labelled with the editView.No key.
	 */
	public final static IConstant$ColumnSpec idColumn =
			new IConstant$ColumnSpec(0L
					, "ID"
					, "com.ixdaria.atl.jsp.editView.No"
					, IConstant$DataType.LONG
					, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
					, IConstant$Format.PLAIN
					, IConstant$UIComponent.HIDDEN
					, NUMBER_LOGICAL_COMPARATOR
					, null
					, null
					, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null)
			);

	/**
	 * Column 1 is rendered as a text component. Unlike idColumn, it passes an extra boolean false
	 * before the format.
	 */
	public final static IConstant$ColumnSpec nameColumn =
			new IConstant$ColumnSpec(1L
					, "Name"
					, "jsp.system.config.sysUser.Name"
					, IConstant$DataType.LONG
					, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}
					, false
					, IConstant$Format.PLAIN
					, IConstant$UIComponent.TEXT
					, NUMBER_LOGICAL_COMPARATOR
					, null
					, null
					, new LabelInfo("jsp.system.config.sysUser.Name", null)
			);

	/**
	 * Order of the column specs returned by getColumnsSpec.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
			idColumn, nameColumn
	};

	/**
	 * The sequence is the negated next value of SEQ. The view uses DEFAULT_ITEMS_PER_PAGE, no tool
	 * criteria and PUBLIC_ACCESS, and it shows the search bar and comment column. The two
	 * IConstant$Column entries differ only in their second boolean, true for id and false for
	 * name.
	 */
	public static final SysUserView defaultView = new SysUserView(-SEQ.next(), ""
			, DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true
			, new IConstant$Column(idColumn, true, true)
			, new IConstant$Column(nameColumn, true, false));

	public static final SysUserView[] emptyViews = new SysUserView[0];

	public static final ArrayList<SysUserView> viewList = toArrayList(emptyViews);

	public SysUserView(long sequence, String labelKey, int itemsPerPage, IConstant$Criteria toolCriteria, String accessible, boolean showSearchBar, boolean showCommentColumn, IConstant$Column... columns)
	{
		// Both this constructor and getTableName name RepBSetTable, so they must change together.
		super(sequence, labelKey, new StringSQL("RepBSetTable"), itemsPerPage, toolCriteria, columns, accessible, showSearchBar, showCommentColumn);
	}

	public SysUserView[] defaultViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "RepBSetTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	protected SysUserView createView43(long sequence, String schemaKey, String schemaValue, int itemsPerPage, IConstant$Criteria toolCriteria, String accessible, boolean showSearchBar, boolean showCommentColumn, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		// schemaKey becomes the label key of the new view.
		SysUserView view = new SysUserView(sequence, schemaKey, itemsPerPage, toolCriteria, accessible, showSearchBar, showCommentColumn, columns);

		return view;
	}

	@Override
	protected View createView(long sequence, String schemaKey, String schemaValue, int itemsPerPage, IConstant$Criteria toolCriteria, String accessible, boolean showSearchBar, boolean showCommentColumn, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return createView43(sequence, schemaKey, schemaValue, itemsPerPage, toolCriteria, accessible, showSearchBar, showCommentColumn, extraCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return defaultViews();
	}

}
