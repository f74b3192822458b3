/*
 * Reads and writes rows of the Pricing table, whose six columns are id, name, description, price,
 * prorate flag and package id. PRICING_INFO_VIEW lists all six columns and backs getPricingInfo,
 * which copies the first matching row into an EditPricingBean. updatePricing, insertPricing and
 * deletePricing do not go through a view; they use one static StringSQL over the same table with
 * criteria groups. insertPricing and deletePricing wrap any SQLException in one that carries a
 * method-tagged message. The rest of the class supplies View with its default views, column specs
 * and a factory for new views.
 */
package com.ixdaria.obs.www.system.bill.pricing;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.ScaledValueUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class PricingView extends View
{
	/**
	 * Every spec here is keyed by column name, allows both sort directions and uses a plain text
	 * component. The leading number runs 0 to 5.
	 */
	public static final IConstant$ColumnSpec PRICING_ID_COL_SPEC = new IConstant$ColumnSpec
	(
		0,
		"id",
		"com.ixdaria.obs.www.system.bill.pricing.PricingView.Id",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingView.Id", null)
	);

	public static final IConstant$ColumnSpec NAME_COL_SPEC = new IConstant$ColumnSpec
	(
		1,
		"name",
		"com.ixdaria.obs.www.system.bill.pricing.PricingView.Name",
		IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingView.Name", null)
	);

	public static final IConstant$ColumnSpec DESCRIPTION_COL_SPEC = new IConstant$ColumnSpec
	(
		2,
		"description",
		"com.ixdaria.obs.www.system.bill.PricingView.Description",
		IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.PricingView.Description", null)
	);

	public static final IConstant$ColumnSpec PRICE_COL_SPEC = new IConstant$ColumnSpec
	(
		3,
		"price",
		"com.ixdaria.obs.www.system.bill.pricing.PricingView.Price",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingView.Price", null)
	);
	
	/**
	 * A BOOLEAN column. insertPricing stores it as Boolean.toString, so it receives "true" or
	 * "false".
	 */
	public static final IConstant$ColumnSpec PRORTE_BY_DAYS_COL_SPEC = new IConstant$ColumnSpec
	(
		4,
		"prorateByDays",
		"com.ixdaria.obs.www.system.bill.pricing.PricingView.ProrateByDays",
		IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingView.ProrateByDays", null)
	);
	
	public static final IConstant$ColumnSpec PACKAGE_ID_COL_SPEC = new IConstant$ColumnSpec
	(
		5,
		"packageId",
		"com.ixdaria.obs.www.system.bill.pricing.PricingView.PackageId",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null, null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingView.PackageId", null)
	);

	/**
	 * pricingSql is shared by updatePricing, insertPricing and deletePricing. The constructor
	 * instead builds its own StringSQL from the same name.
	 */
	public static final String	   PRICING_TABLE_NAME 		= "Pricing";
	private static final StringSQL pricingSql				= new StringSQL(PRICING_TABLE_NAME);

	/**
	 * Holds only the id, name and description specs. The price, prorate and package specs appear
	 * in the views but not in this array, which getColumnsSpec returns.
	 */
	public static final IConstant$ColumnSpec[] COLS_SPEC = new IConstant$ColumnSpec[]
	{
		PRICING_ID_COL_SPEC,
		NAME_COL_SPEC,
		DESCRIPTION_COL_SPEC,		
	};

	// Default view to use as new view template
	public static final PricingView NEW_VIEW_TEMPLATE = new PricingView
	(
		0,
		"New View",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		false,
		false,
		null,
		new IConstant$Column(PRICING_ID_COL_SPEC, true, true),
		new IConstant$Column(NAME_COL_SPEC, true, false),
		new IConstant$Column(DESCRIPTION_COL_SPEC, true, false),
		new IConstant$Column(PRICE_COL_SPEC, true, false),
		new IConstant$Column(PRORTE_BY_DAYS_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false)
    );

	/**
	 * Uses Integer.MAX_VALUE as items per page, where PricingModuleView's built-in view uses
	 * DEFAULT_ITEMS_PER_PAGE. Its id is the negated SEQ.next() value.
	 */
	public static final PricingView PRICING_INFO_VIEW = new PricingView
	(
		- SEQ.next(),
		"Pricing Info",
		Integer.MAX_VALUE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		null,
		new IConstant$Column(PRICING_ID_COL_SPEC, true, true),
		new IConstant$Column(NAME_COL_SPEC, true, false),
		new IConstant$Column(DESCRIPTION_COL_SPEC, true, false),
		new IConstant$Column(PRICE_COL_SPEC, true, false),
		new IConstant$Column(PRORTE_BY_DAYS_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false)
	);

	public static final PricingView[] DEFAULT_VIEWS = new PricingView[]
	{
		PRICING_INFO_VIEW
	};


	
	public PricingView(long id,
					   String name,
					   int itemsPerPage,
					   IConstant$Criteria criteria,
					   String accessLevel,
					   boolean enabled,
					   boolean defaultView,
					   IConstant$Criteria restriction,
					   IConstant$Column... cols)
	{
		super(id, name, new StringSQL(PRICING_TABLE_NAME), itemsPerPage, criteria, cols, accessLevel, enabled, defaultView);
	}
	
	/**
	 * Returns a new eight-element array on each call: full access for the first two entries and no
	 * access for the remaining six.
	 */
	public static IConstant$Criteria[] getConditionRestrictions()
	{
		return new IConstant$Criteria[]
		{
			FULL_VIEW_ACCESS_RESTRICTION,
			FULL_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION
		};
	}
	
	/**
	 * Builds a throwaway PricingView with id 0 and no name or criteria, only to reach the instance
	 * method getViews on this subclass.
	 */
	public static ArrayList<PricingView> getAllViews(Connection conn)
	{
		return new PricingView(0, null, 0, null, null, false, false, null).getViews(conn);
	}
	
	/**
	 * Fills the bean the caller passes in rather than returning one. The caller's restriction is
	 * grouped with an equality on pricingId. If no row matches, the bean is left exactly as it
	 * was.
	 */
	public static void getPricingInfo
	(
		Connection conn,
		EditPricingBean entityPricingInfo,
		long pricingId,
		IConstant$Criteria	   criteria,		// runtime filter
		IConstant$Criteria	   restriction	    // runtime restriction
	)
	{
		IConstant$Criteria restriction2 = new IConstant$GroupCriteria
		(
			new IConstant$Criteria(PricingView.PRICING_ID_COL_SPEC, pricingId),
			restriction
		);

		ArrayList<ListTableRow> rows = PRICING_INFO_VIEW.newListTableRows();

		PRICING_INFO_VIEW.getRowSet
		(
			rows,
			conn,
			0,
			criteria,
			restriction2
		);

		Iterator<ListTableRow> iter = rows.iterator();
		// Only the first row is read. Any further rows returned for the same criteria are ignored.
		if (iter.hasNext())
		{
			ListTableRow row = (ListTableRow) iter.next();
			ArrayList<ListTableColumn> cols = row.getCols();
			entityPricingInfo.setId((Long) ((ListTableColumn) cols.get(0)).getData());
			entityPricingInfo.setName((String) ((ListTableColumn) cols.get(1)).getData());
			entityPricingInfo.setDescription((String) ((ListTableColumn) cols.get(2)).getData());
			// The stored price is a LONG and is converted with ScaledValueUtil.unscaleToFloat
			// before it reaches the bean. updatePricing and insertPricing write the already-scaled
			// long as given.
			entityPricingInfo.setPrice(ScaledValueUtil.unscaleToFloat((Long) ((ListTableColumn) cols.get(3)).getData()));
			// Column 5, the package id, is fetched by the view but not copied into the bean.
			entityPricingInfo.setProrateByDays((Boolean) ((ListTableColumn) cols.get(4)).getData());
		}
	}
	
	public PricingView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	public String getTableName()
	{
		return PRICING_TABLE_NAME;
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}
	
	/**
	 * The new view always reads PRICING_TABLE_NAME, whatever tableName is passed. isDefaultView
	 * fills the constructor's enabled slot and defaultAllAccessView its defaultView slot.
	 */
	@Override
	protected PricingView newView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String accessLevel, boolean isDefaultView, boolean defaultAllAccessView, IConstant$Criteria restriction, IConstant$Column[] cols)
    {
        return new PricingView
		(
			id,
			name,
			itemsPerPage,
			criteria,
			accessLevel,
			isDefaultView,
			defaultAllAccessView,
			restriction,
			cols
		);
	}
	
	/**
	 * Sets name, description and price on the row whose id equals pricingId. Price and id are
	 * passed as decimal strings, so a price of 1500 becomes "1500". SQLException and AtlException
	 * from pricingSql.update propagate unwrapped.
	 */
	public static void updatePricing(Connection conn, long pricingId, String name, String description, long price) throws AtlException, SQLException {
		IConstant$GroupCriteria gc = new IConstant$GroupCriteria(new IConstant$Criteria(NAME_COL_SPEC, name), new IConstant$Criteria(DESCRIPTION_COL_SPEC, description), new IConstant$Criteria(PRICE_COL_SPEC, Long.toString(price)));
		IConstant$GroupCriteria condGc = new IConstant$GroupCriteria(new IConstant$Criteria(PRICING_ID_COL_SPEC, Long.toString(pricingId)));
		pricingSql.update(conn, gc, condGc);
	}
	
	/**
	 * Builds one criterion per inserted column: package id, name, description, price and prorate
	 * flag. The caller's criteria go to pricingSql.insert unchanged, and the long that insert
	 * returns is returned as is. Unlike PricingModuleView's writes, the connection is not rolled
	 * back here on failure.
	 */
	public static long insertPricing(Connection conn, long packageId, String name, String pricingDescription, long price, boolean prorateByDays, IConstant$Criteria criteria) throws AtlException, SQLException {
		IConstant$GroupCriteria gc = new IConstant$GroupCriteria
		(
			new IConstant$Criteria(PACKAGE_ID_COL_SPEC, Long.toString(packageId)),
			new IConstant$Criteria(NAME_COL_SPEC, name),
			new IConstant$Criteria(DESCRIPTION_COL_SPEC, pricingDescription),
			new IConstant$Criteria(PRICE_COL_SPEC, price),
			new IConstant$Criteria(PRORTE_BY_DAYS_COL_SPEC, Boolean.toString(prorateByDays))
		);
		try
		{
			return pricingSql.insert(conn, gc, criteria);		
		}
		catch(SQLException e)
		{
			String errMsg = "[PricingView.insertPricing] Failed to insert into pricing.";
			throw new SQLException(errMsg, e);
		}
	}
	
	/**
	 * Deletes the Pricing row whose id matches, after converting the id to its string form. This
	 * touches only the Pricing table. Module rows for the same id are removed separately by
	 * PricingModuleView.deletePricingModules.
	 */
	public static void deletePricing(Connection conn, long pricingId) throws AtlException, SQLException
	{
		IConstant$GroupCriteria condGc = new IConstant$GroupCriteria(new IConstant$Criteria(PRICING_ID_COL_SPEC, Long.toString(pricingId)));		
		try
		{
			pricingSql.delete(conn, condGc);
		}
		catch(SQLException e)
		{
			String errMsg = "[PricingView.deletePricing] Failed to delete pricing.";
			throw new SQLException(errMsg, e);
		}
	}	
}
