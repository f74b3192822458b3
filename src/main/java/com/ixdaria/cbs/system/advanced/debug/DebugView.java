// Written for this build (in no copy): the layout of the advanced-settings debug table that
// system.advanced.Index fills (hidden hash id, debug key, debug value; the built-in "Debug" rows
// of getJObjs() use the same columns), on the sibling AllowedIPOnServerView pattern.
package com.ixdaria.cbs.system.advanced.debug;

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

public class DebugView extends View
{
	public static final IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
	public static final IConstant$ColumnSpec KEY_COLUMN = new IConstant$ColumnSpec(1L, "Key", "jsp.system.advanced.runtimeOptions.debug.Key", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.advanced.runtimeOptions.debug.Key", null));
	public static final IConstant$ColumnSpec VALUE_COLUMN = new IConstant$ColumnSpec(2L, "Value", "jsp.system.advanced.runtimeOptions.debug.Value", IConstant$DataType.STRING,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.advanced.runtimeOptions.debug.Value", null));

	public static final IConstant$ColumnSpec[] COLUMNS_SPEC = {ID_COLUMN, KEY_COLUMN, VALUE_COLUMN};

	public static final DebugView DEFAULT_VIEW = new DebugView(-SEQ.next(), "Default", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID_COLUMN, false, true), new IConstant$Column(KEY_COLUMN, true, false), new IConstant$Column(VALUE_COLUMN, true, false));

	/** As AllowedIPOnServerView: the table offers no view choice, so the list of selectable views is empty. */
	public static final DebugView[] NO_VIEWS = {};

	public static final ArrayList<DebugView> VIEW_LIST = View.toArrayList(NO_VIEWS);

	public DebugView(long id, String name, int viewRows, IConstant$Criteria criteria, String publicAccess, boolean isDistinctCriteria, boolean isStoredProc,
		IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListDebugTable"), viewRows, criteria, columns, publicAccess, isDistinctCriteria, isStoredProc);
	}

	@Override
	public String getTableName()
	{
		return "ListDebugTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMNS_SPEC;
	}

	@Override
	protected DebugView createView(long id, String name, String description, int viewRows, IConstant$Criteria criteria, String publicAccess,
		boolean isDistinctCriteria, boolean isStoredProc, IConstant$Criteria groupCriteria, IConstant$Column[] columns)
	{
		return new DebugView(id, name, viewRows, criteria, publicAccess, isDistinctCriteria, isStoredProc, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return NO_VIEWS;
	}
}
