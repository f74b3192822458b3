/*
 * Defines a table view over AcbClientModuleTable on top of the framework's View class. Its columns
 * are a hidden, sortable LONG ID, a text column whose label is resolved from the request, and
 * three shared specs from ColumnSpecs. createDefault assembles the starting view from these specs,
 * and the createView hook rebuilds copies through newView, always bound to the same table. No
 * saved views are predefined.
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

public class AcbClientModuleView extends View
{
	/**
	 * Column 0 is typed LONG with NUMBER_LOGICAL_COMPARATOR, sortable ascending and descending,
	 * and shown through a HIDDEN component. It is static, so every view of this class shares the
	 * one instance.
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
	 * Column 1 is built anew on each call because its label text comes from
	 * WebResources.getRequestMessage for the given request. The same message key also serves as
	 * the spec's own key, and no sort orders or comparator are set.
	 */
	public static IConstant$ColumnSpec createClientModuleColumnSpec(final HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(	1,
								"ClientModule",
								"jsp.system.serverConfig.license.ACBModules",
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
												WebResources.getRequestMessage(request, "jsp.system.serverConfig.license.ACBModules"),
												null),
								null);
	}
	
	/**
	 * The array lists specs in column-index order; only the second element is new on each call.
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
	 * Being zero-length, one static array can be returned to every caller.
	 */
	public static final AcbClientModuleView[] emptyViews = new AcbClientModuleView[0];

	public AcbClientModuleView[] getEmptyViews()
	{
		return emptyViews;
	}

	public static final ArrayList<AcbClientModuleView> viewList = toArrayList(emptyViews);

	/**
	 * The starting view takes a negated SEQ.next() as its id, an empty name,
	 * DEFAULT_ITEMS_PER_LOG_PAGE rows, no criteria, PUBLIC_ACCESS, and active and distinctOnly
	 * both true. The ID column gets flags (false, true), and the other four get (true, false).
	 */
	public static AcbClientModuleView createDefault(HttpServletRequest request)
	{
		return new AcbClientModuleView(	-SEQ.next(),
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

	public AcbClientModuleView(	long id,
								String name,
								int rowsPerPage,
								IConstant$Criteria criteria,
								String publicAccessPrivilege,
								boolean active,
								boolean distinctOnly,
								IConstant$Column... columns)
	{
		// The SQL source is fixed here, matching getTableName, so every instance, including copies
		// from newView, reads AcbClientModuleTable.
		super(id, name, new StringSQL("AcbClientModuleTable"), rowsPerPage, criteria, columns, publicAccessPrivilege, active, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "AcbClientModuleTable";
	}

	/**
	 * Passes null as the request; only createDefault resolves the label from a real request.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return getColumnSpecs(null);
	}

	/**
	 * Builds the copy through the public constructor, so the table comes from this class, not from
	 * the tableName argument.
	 */
	protected AcbClientModuleView newView(long id,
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
		return new AcbClientModuleView(id, name, rowsPerPage, criteria, publicAccessPrivilege, active, distinctOnly, columns);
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
	 * Returns the shared zero-length array, so no default views exist.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getEmptyViews();
	}
}
