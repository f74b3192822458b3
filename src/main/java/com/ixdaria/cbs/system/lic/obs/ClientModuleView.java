/*
 * Defines a table view over ClientModuleTable for the View framework. It pairs a hidden LONG ID
 * column and a text column labelled through the ClientModules message key with three shared specs
 * from ColumnSpecs. createDefault gives the initial view, and createView routes copies through
 * newView, whose constructor pins the table. getDefaultViews and viewList both start from an empty
 * array.
 */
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
import com.ixdaria.cbs.WebResources;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

public class ClientModuleView extends View
{
	/**
	 * This spec is the static column 0: LONG data, NUMBER_LOGICAL_COMPARATOR, both sort orders
	 * allowed, and a HIDDEN component. All instances share this one object.
	 */
	public static final IConstant$ColumnSpec idColumnSpec= new IConstant$ColumnSpec(	0,
																	"ID",
																	"jsp.system.accessAccount.user.report.ID",
																	IConstant$DataType.LONG,
																	new IConstant$SortOrder[]
																	{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.HIDDEN,
																	NUMBER_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("jsp.system.accessAccount.user.report.ID", null));
	
	/**
	 * A fresh spec is returned on each call because WebResources.getRequestMessage resolves the
	 * label from this request. The ClientModules key doubles as the spec key, and the column has
	 * no sort orders or comparator.
	 */
	public static IConstant$ColumnSpec createClientModuleColumnSpec(final HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(	1,
								"ClientModule",
								"jsp.system.serverConfig.license.ClientModules",
								IConstant$DataType.STRING,
								null,
								IConstant$Format.PLAIN,
								IConstant$UIComponent.TEXT,
								null,
								null,
								null,
								new LabelInfo(	null,
												null,
												null,
												WebResources.getRequestMessage(request, "jsp.system.serverConfig.license.ClientModules"),
												null),
								null);
	}
	
	/**
	 * Specs follow column-index order: the shared ID, the per-request client-module column, then
	 * spec1 to spec3.
	 */
	public static IConstant$ColumnSpec[] getColumnSpecs(final HttpServletRequest request)
	{
		return new IConstant$ColumnSpec[]
		{	
			idColumnSpec,
			createClientModuleColumnSpec(request),
			ColumnSpecs.spec1,
			ColumnSpecs.spec2,
			ColumnSpecs.spec3
		};
	}
		
	/**
	 * Its zero length lets one static array be shared by all callers.
	 */
	public static final ClientModuleView[] emptyViews = new ClientModuleView[0];

	public ClientModuleView[] getEmptyViews()
	{
		return emptyViews;
	}

	public static final ArrayList<ClientModuleView> viewList = toArrayList(emptyViews);

	/**
	 * The initial view uses a negated SEQ.next() id, an empty name, DEFAULT_ITEMS_PER_LOG_PAGE
	 * rows, null criteria, PUBLIC_ACCESS, and active and distinctOnly set. The ID column takes
	 * flags (false, true), and each other column takes (true, false).
	 */
	public static ClientModuleView createDefault(HttpServletRequest request)
	{
		return new ClientModuleView(	-SEQ.next(),
										"",
										DEFAULT_ITEMS_PER_LOG_PAGE,
										null,
										"PUBLIC_ACCESS",
										true,
										true,
										new IConstant$Column(idColumnSpec, false, true),
										new IConstant$Column(createClientModuleColumnSpec(request), true, false), 
										new IConstant$Column(ColumnSpecs.spec1, true, false),
										new IConstant$Column(ColumnSpecs.spec2, true, false),
										new IConstant$Column(ColumnSpecs.spec3, true, false));
	}

	public ClientModuleView(long id,
							String name,
							int rowsPerPage,
							IConstant$Criteria criteria,
							String publicAccessPrivilege,
							boolean active,
							boolean distinctOnly,
							IConstant$Column... columns)
	{
		// The fixed StringSQL matches getTableName, so copies made by newView query
		// ClientModuleTable too.
		super(id, name, new StringSQL("ClientModuleTable"), rowsPerPage, criteria, columns, publicAccessPrivilege, active, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "ClientModuleTable";
	}

	/**
	 * Calls getColumnSpecs with a null request, unlike createDefault, which has a real one.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return getColumnSpecs(null);
	}

	/**
	 * The public constructor sets the table, so the tableName passed in does not change it.
	 */
	protected ClientModuleView newView(long id,
							String name,
							String tableName,
							int rowsPerPage,
							IConstant$Criteria criteria,
							String publicAccessPrivilege,
							boolean active,
							boolean distinctOnly,
							IConstant$Criteria filterCriteria,
							IConstant$Column[] columns)
	{
		return new ClientModuleView(id, name, rowsPerPage, criteria, publicAccessPrivilege, active, distinctOnly, columns);
	}

	@Override
	protected View createView(long id,
								String name,
								String tableName,
								int rowsPerPage,
								IConstant$Criteria criteria,
								String publicAccessPrivilege,
								boolean active,
								boolean distinctOnly,
								IConstant$Criteria filterCriteria,
								IConstant$Column[] columns)
	{
		return newView(id, name, tableName, rowsPerPage, criteria, publicAccessPrivilege, active, distinctOnly, filterCriteria, columns);
	}

	/**
	 * Supplies the shared empty array, leaving no predefined views.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getEmptyViews();
	}
}
