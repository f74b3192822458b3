// Written for this build (in no copy): the single-view table layout that system.system.Index builds
// its garbage-collector rows on (the AllowedIPOnServerView pattern: column specs, one default view, getViews).
package com.ixdaria.cbs.system.system;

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
import java.util.Arrays;

public class GarbageCollectorView extends View
{
	/** The name and value columns are plain text cells that the table may sort on. */
	public static final boolean textStyle = true;

	public static final IConstant$ColumnSpec idColumn = spec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, IConstant$UIComponent.HIDDEN);

	public static final IConstant$ColumnSpec typeColumn = spec(1L, "Type", "jsp.system.system.garbageCollector.Type", IConstant$DataType.STRING, IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec timeColumn = spec(2L, "Time", "jsp.system.system.garbageCollector.Time", IConstant$DataType.STRING, IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec countColumn = spec(3L, "Count", "jsp.system.system.garbageCollector.Count", IConstant$DataType.STRING, IConstant$UIComponent.HTML);

	public static final IConstant$ColumnSpec[] COLUMNS_SPEC = { idColumn, typeColumn, timeColumn, countColumn };

	public static final GarbageCollectorView defaultView = new GarbageCollectorView(-SEQ.next(), "Default", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumn, false, true), new IConstant$Column(typeColumn, true, false), new IConstant$Column(timeColumn, true, false), new IConstant$Column(countColumn, true, false));

	public static final GarbageCollectorView[] VIEWS = { defaultView };

	private static IConstant$ColumnSpec spec(long id, String name, String labelKey, IConstant$DataType type, IConstant$UIComponent component)
	{
		return new IConstant$ColumnSpec(id, name, labelKey, type, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			IConstant$Format.PLAIN, component, type == IConstant$DataType.LONG ? NUMBER_LOGICAL_COMPARATOR : STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null));
	}

	public GarbageCollectorView(long id, String name, int viewRows, IConstant$Criteria criteria, String publicAccess, boolean isDistinctCriteria, boolean isStoredProc, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListGarbageCollectorTable"), viewRows, criteria, columns, publicAccess, isDistinctCriteria, isStoredProc);
	}

	/** The rows are built in memory from the JVM's management beans, so the one view serves every page (the static list the callers set, as AllowedIPOnServerView.VIEW_LIST). */
	public static final ArrayList<GarbageCollectorView> VIEW_LIST = new ArrayList<GarbageCollectorView>(Arrays.asList(VIEWS));

	@Override
	public String getTableName()
	{
		return "ListGarbageCollectorTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMNS_SPEC;
	}

	@Override
	protected GarbageCollectorView createView(long id, String name, String description, int viewRows, IConstant$Criteria criteria, String publicAccess,
		boolean isDistinctCriteria, boolean isStoredProc, IConstant$Criteria groupCriteria, IConstant$Column[] columns)
	{
		return new GarbageCollectorView(id, name, viewRows, criteria, publicAccess, isDistinctCriteria, isStoredProc, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return VIEWS;
	}
}
