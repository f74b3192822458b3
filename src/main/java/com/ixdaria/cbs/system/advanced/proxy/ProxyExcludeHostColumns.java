// Written for this build: the proxy bypass host table of the advanced settings; members from their callers (system.config.Index and system.advanced.Index proxy exclude host rows), laid out as the tree's list views (e.g. mfa.PhoneListView).
package com.ixdaria.cbs.system.advanced.proxy;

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
import java.util.List;

/**
 * One row per host that bypasses the proxy: hidden index, the host, and a hidden key (the entry's hash) that identifies it.
 */
public class ProxyExcludeHostColumns extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	public static final IConstant$ColumnSpec hostColumn = new IConstant$ColumnSpec(1, "Host", "jsp.system.config.proxy.ExcludeHost", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.proxy.ExcludeHost", null));
	public static final IConstant$ColumnSpec keyColumn = new IConstant$ColumnSpec(2, "Key", "jsp.system.config.proxy.Key", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.proxy.Key", null));
	/** The id column (system.advanced.Index compares column ids against it). */
	public static final IConstant$ColumnSpec ID_COLUMN = idColumn;

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumn, hostColumn, keyColumn };

	/** The table's one view: every column in order, the hidden ones hidden. */
	public static final ProxyExcludeHostColumns defaultView = new ProxyExcludeHostColumns(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumn, false, true),
		new IConstant$Column(hostColumn, true, false),
		new IConstant$Column(keyColumn, false, false));

	/** The table's views (the page sets them on its list bean). */
	public static final List<ProxyExcludeHostColumns> viewList = new ArrayList<ProxyExcludeHostColumns>(List.of(defaultView));

	private static final ProxyExcludeHostColumns[] emptyViews = new ProxyExcludeHostColumns[] {};

	public ProxyExcludeHostColumns(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ProxyExcludeHostTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "ProxyExcludeHostTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ProxyExcludeHostColumns(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
