// Written for this build: the OBS licence page's server module table (id, module, then ColumnSpecs maximum, used, remaining); members from their callers (EditLicense server module rows, ListLicServerModuleBean), laid out as ClientModuleView and mfa.PhoneListView.
package com.ixdaria.cbs.system.lic.obs;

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
 * The server module table: a hidden id, the localised module name, and the quota columns of ColumnSpecs.
 */
public class LicServerModuleView extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0, "ID", "jsp.system.accessAccount.user.report.ID", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.ID", null));

	public static final IConstant$ColumnSpec nameColumnSpec = new IConstant$ColumnSpec(1, "ServerModule", "jsp.system.serverConfig.license.ServerModules", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.serverConfig.license.ServerModules", null));

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumnSpec, nameColumnSpec, ColumnSpecs.maxColumnSpec, ColumnSpecs.usedColumnSpec, ColumnSpecs.remainColumnSpec(EMPTY_STYLE) };

	public static final LicServerModuleView defaultView = new LicServerModuleView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(nameColumnSpec, true, false), new IConstant$Column(ColumnSpecs.maxColumnSpec, true, false),
		new IConstant$Column(ColumnSpecs.usedColumnSpec, true, false), new IConstant$Column(ColumnSpecs.remainColumnSpec(EMPTY_STYLE), true, false));

	/** The table's views (EditLicense sets them on the table). */
	public static final List<LicServerModuleView> views = new ArrayList<LicServerModuleView>(List.of(defaultView));

	private static final LicServerModuleView[] emptyViews = new LicServerModuleView[] {};

	public LicServerModuleView(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ServerModuleTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "ServerModuleTable";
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
		return new LicServerModuleView(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
