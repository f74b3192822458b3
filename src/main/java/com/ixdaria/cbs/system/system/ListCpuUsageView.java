// Written for this build (in no copy): the single-view table layout that system.system.Index builds
// its CPU usage rows on (the AllowedIPOnServerView pattern: column specs, one default view, getViews).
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

public class ListCpuUsageView extends View
{
	/** The name and value columns are plain text cells that the table may sort on. */
	public static final boolean textStyle = true;

	public static final IConstant$ColumnSpec idColumn = spec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, IConstant$UIComponent.HIDDEN);

	/** Holds the CpuType id of the row. */
	public static final IConstant$ColumnSpec nameColumn = spec(1L, "Type", "jsp.system.system.cpuUsage.Type", IConstant$DataType.STRING, IConstant$UIComponent.HIDDEN);
	public static final IConstant$ColumnSpec valueColumn = spec(2L, "Name", "jsp.system.system.cpuUsage.Name", IConstant$DataType.STRING, IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec barColumn = spec(3L, "bar", "GLOBAL.EMPTY", IConstant$DataType.STRING, IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec spanColumn = spec(4L, "Usage", "jsp.system.system.cpuUsage.Usage", IConstant$DataType.STRING, IConstant$UIComponent.HTML);

	public static final IConstant$ColumnSpec[] COLUMNS_SPEC = { idColumn, nameColumn, valueColumn, barColumn, spanColumn };

	public static final ListCpuUsageView defaultView = new ListCpuUsageView(-SEQ.next(), "Default", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumn, false, true), new IConstant$Column(nameColumn, false, textStyle), new IConstant$Column(valueColumn, true, textStyle), new IConstant$Column(barColumn, true, false), new IConstant$Column(spanColumn, true, false));

	public static final ListCpuUsageView[] VIEWS = { defaultView };

	/** The two CPU rows: the whole system and this server application; the id is the row type value. */
	public static enum CpuType
	{
		SYSTEM("System"), APPLICATION("Application");

		private final String id;

		CpuType(String id)
		{
			this.id = id;
		}

		public String getId()
		{
			return id;
		}
	}

	private static IConstant$ColumnSpec spec(long id, String name, String labelKey, IConstant$DataType type, IConstant$UIComponent component)
	{
		return new IConstant$ColumnSpec(id, name, labelKey, type, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			IConstant$Format.PLAIN, component, type == IConstant$DataType.LONG ? NUMBER_LOGICAL_COMPARATOR : STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null));
	}

	public ListCpuUsageView(long id, String name, int viewRows, IConstant$Criteria criteria, String publicAccess, boolean isDistinctCriteria, boolean isStoredProc, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListCpuUsageTable"), viewRows, criteria, columns, publicAccess, isDistinctCriteria, isStoredProc);
	}

	/** The rows are built in memory from the JVM's management beans, so the one view serves every page (the static list the callers set, as AllowedIPOnServerView.VIEW_LIST). */
	public static final ArrayList<ListCpuUsageView> VIEW_LIST = new ArrayList<ListCpuUsageView>(Arrays.asList(VIEWS));

	@Override
	public String getTableName()
	{
		return "ListCpuUsageTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMNS_SPEC;
	}

	@Override
	protected ListCpuUsageView createView(long id, String name, String description, int viewRows, IConstant$Criteria criteria, String publicAccess,
		boolean isDistinctCriteria, boolean isStoredProc, IConstant$Criteria groupCriteria, IConstant$Column[] columns)
	{
		return new ListCpuUsageView(id, name, viewRows, criteria, publicAccess, isDistinctCriteria, isStoredProc, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return VIEWS;
	}
}
