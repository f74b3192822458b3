// Written for this build: the columns and views of the OBS licence page's quota tables; members from their callers (EditLicense.setClientRow/module rows, ListLicClientBean, ClientModuleView, AcbClientModuleView), laid out as ClientModuleView and mfa.PhoneListView.
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The client licence table (client, maximum, used, remaining users) and the shared quota columns of
 * the module tables (spec1..spec3: maximum, remaining, used, after ClientModuleView's id and module
 * columns). The remaining columns take a cell style (red when the quota is exceeded).
 */
public class ColumnSpecs extends View
{
	private static final String KEY_PREFIX = "jsp.system.serverConfig.license.";

	public static final IConstant$ColumnSpec nameColumnSpec = new IConstant$ColumnSpec(1, "Name", KEY_PREFIX + "Name", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + "Name", null));

	public static final IConstant$ColumnSpec maxColumnSpec = new IConstant$ColumnSpec(2, "Max", KEY_PREFIX + "Max", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + "Max", null));

	public static final IConstant$ColumnSpec usedColumnSpec = new IConstant$ColumnSpec(3, "Used", KEY_PREFIX + "Used", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + "Used", null));

	/** The remaining users of the client table, in the given cell style. */
	public static IConstant$ColumnSpec remainColumnSpec(IConstant$Style style)
	{
		return createSpec(4, "Remain", style);
	}

	/** The remaining quota of a module table (slot 3), in the given cell style. */
	public static IConstant$ColumnSpec moduleRemainColumnSpec(IConstant$Style style)
	{
		return createSpec(3, "Remain", style);
	}

	public static final IConstant$ColumnSpec moduleUsedColumnSpec = new IConstant$ColumnSpec(4, "Used", KEY_PREFIX + "Used", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + "Used", null));

	/** The module tables' shared columns: maximum, remaining (no style), used. */
	public static final IConstant$ColumnSpec spec1 = maxColumnSpec;
	public static final IConstant$ColumnSpec spec2 = moduleRemainColumnSpec(EMPTY_STYLE);
	public static final IConstant$ColumnSpec spec3 = moduleUsedColumnSpec;

	private static final IConstant$ColumnSpec[] clientColumnSpecs = new IConstant$ColumnSpec[] { nameColumnSpec, maxColumnSpec, usedColumnSpec,
		remainColumnSpec(EMPTY_STYLE) };

	/** The client licence table's view (ListLicClientBean's current view). */
	public static final ColumnSpecs defaultColumnSpecs = new ColumnSpecs(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(nameColumnSpec, true, false), new IConstant$Column(maxColumnSpec, true, false),
		new IConstant$Column(usedColumnSpec, true, false), new IConstant$Column(clientColumnSpecs[3], true, false));

	/** The client table's views (EditLicense sets them on the table). */
	public static final List<ColumnSpecs> clientViews = new ArrayList<ColumnSpecs>(List.of(defaultColumnSpecs));

	private static final ColumnSpecs[] emptyViews = new ColumnSpecs[] {};

	private static IConstant$ColumnSpec createSpec(long id, String name, IConstant$Style style)
	{
		return new IConstant$ColumnSpec(id, name, KEY_PREFIX + name, IConstant$DataType.STRING, null, false, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(KEY_PREFIX + name, null), null, null, null, NULL_LINK_INFO,
			NULL_SELECT_OPTIONS, style, true);
	}

	public ColumnSpecs(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("LicenseClientTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "LicenseClientTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return clientColumnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ColumnSpecs(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultColumnSpecs. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
