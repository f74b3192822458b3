/*
 * Loads, deletes and inserts the per-field module rates attached to one pricing record. The column
 * specs declare six columns: ids for the module row, the pricing record and the field, plus field
 * name, rate and description. PRICING_MODULE_VIEW combines them into the built-in view over
 * PricingModuleView. getPricingModuleInfo reads that view for one pricingId and copies each row
 * into an EditPricingModuleBean. deletePricingModules and insertPricingCondition write to the
 * modulePricing table directly through JDBC. On failure, both roll back the caller's connection
 * before rethrowing.
 */
package com.ixdaria.obs.www.system.bill.pricing;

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

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import lombok.SneakyThrows;

public class PricingModuleView extends View
{
	/**
	 * Keys shared by the column specs below. Each spec passes its key as its second argument.
	 */
	public static final String		ID 						= "id";
	public static final String		PRICING_ID 				= "pricingId";
	public static final String		FIELD_ID 				= "fieldId";
	public static final String		FIELD_NAME 				= "fieldName";
	public static final String		MODULE_RATE 			= "moduleRate";
	public static final String		MODULE_DESCRIPTION 		= "moduleDescription";

	/**
	 * The leading number is passed straight to IConstant$ColumnSpec. The specs in this file use 0,
	 * 1, 2, 3, 5 and 6, so none of them takes 4. Every spec allows both ascending and descending
	 * sort.
	 */
	public static final IConstant$ColumnSpec PRICING_MODULE_ID_COL_SPEC = new IConstant$ColumnSpec
	(
		0,
		ID,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.PricingModuleId",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.PricingModuleId", null)
	);
	public static final IConstant$ColumnSpec PRICING_ID_COL_SPEC = new IConstant$ColumnSpec
	(
		1,
		PRICING_ID,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.PricingId",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.PricingId", null)
	);
	public static final IConstant$ColumnSpec FIELD_ID_COL_SPEC = new IConstant$ColumnSpec
	(
		2,
		FIELD_ID,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.FieldId",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.FieldId", null)
	);

	public static final IConstant$ColumnSpec FIELD_NAME_COL_SPEC = new IConstant$ColumnSpec
	(
		3,
		FIELD_NAME,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.FieldName",
		IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.FieldName", null)
	);

	/**
	 * Declared LONG, matching insertPricingCondition, which writes the rate with setLong.
	 */
	public static final IConstant$ColumnSpec MODULE_RATE_COL_SPEC = new IConstant$ColumnSpec
	(
		5,
		MODULE_RATE,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.ModuleRate",
		IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.ModuleRate", null)
	);

	public static final IConstant$ColumnSpec MODULE_DESCRIPTION_COL_SPEC = new IConstant$ColumnSpec
	(
		6,
		MODULE_DESCRIPTION,
		"com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.ModuleDescription",
		IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN,
		IConstant$UIComponent.TEXT,
		NUMBER_LOGICAL_COMPARATOR,
		null,
		null,
		new LabelInfo("com.ixdaria.obs.www.system.bill.pricing.PricingModuleView.ModuleDescription", null)
	);

	/**
	 * getColumnsSpec returns this array. Its order follows the declarations above, not the spec
	 * numbers.
	 */
	public static final IConstant$ColumnSpec[] COLS_SPEC = new IConstant$ColumnSpec[]
	{
		PRICING_MODULE_ID_COL_SPEC,
		PRICING_ID_COL_SPEC,
		FIELD_ID_COL_SPEC,
		FIELD_NAME_COL_SPEC,
		MODULE_RATE_COL_SPEC,
		MODULE_DESCRIPTION_COL_SPEC,
	};

	/**
	 * Every constructor call wraps this name in a new StringSQL and hands it to View.
	 */
	public static final String	   	TABLE_NAME 				= "PricingModuleView";

	// Default view to use as new view template
	public static final PricingModuleView NEW_VIEW_TEMPLATE = new PricingModuleView
	(
		0,
		"New View",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		false,
		false,
		null,
		new IConstant$Column(PRICING_MODULE_ID_COL_SPEC, true, true),
		new IConstant$Column(PRICING_ID_COL_SPEC, true, false),
		new IConstant$Column(FIELD_ID_COL_SPEC, true, false),
		new IConstant$Column(FIELD_NAME_COL_SPEC, true, false),
		new IConstant$Column(MODULE_RATE_COL_SPEC, true, false),
		new IConstant$Column(MODULE_DESCRIPTION_COL_SPEC, true, false)		
    );

	/**
	 * The built-in view that getPricingModuleInfo reads. Its id is the negated SEQ.next() value.
	 * Both flags are true, and only the module id column has its second Column flag set.
	 * getPricingModuleInfo reads columns by position, so the Column order here fixes the cast at
	 * each index.
	 */
	public static final PricingModuleView PRICING_MODULE_VIEW = new PricingModuleView
	(
		- SEQ.next(),
		"Pricing Module",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		null,
		new IConstant$Column(PRICING_MODULE_ID_COL_SPEC, true, true),
		new IConstant$Column(PRICING_ID_COL_SPEC, true, false),
		new IConstant$Column(FIELD_ID_COL_SPEC, true, false),
		new IConstant$Column(FIELD_NAME_COL_SPEC, true, false),
		new IConstant$Column(MODULE_RATE_COL_SPEC, true, false),
		new IConstant$Column(MODULE_DESCRIPTION_COL_SPEC, true, false)
	);

	/**
	 * getDefaultViews returns this one-element array.
	 */
	public static final PricingModuleView[] DEFAULT_VIEWS = new PricingModuleView[]
	{
		PRICING_MODULE_VIEW
	};

	/**
	 * The restriction argument is accepted for signature parity with newView, but only the listed
	 * values reach super.
	 */
	public PricingModuleView(long id,
							 String name,
							 int itemsPerPage,
							 IConstant$Criteria criteria,
							 String accessLevel,
							 boolean enabled,
							 boolean defaultView,
							 IConstant$Criteria restriction,
							 IConstant$Column... cols)
	{
		super(id, name, new StringSQL(TABLE_NAME), itemsPerPage, criteria, cols, accessLevel, enabled, defaultView);
	}

	public PricingModuleView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}
	
	/**
	 * The new view always reads TABLE_NAME, whatever tableName is passed. isSystemView and
	 * defaultAllAccessView fill the constructor's enabled and defaultView slots in that order.
	 */
	@Override
	protected PricingModuleView newView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String accessLevel, boolean isSystemView, boolean defaultAllAccessView, IConstant$Criteria restriction, IConstant$Column[] cols)
    {
        return new PricingModuleView
		(
			id,
			name,
			itemsPerPage,
			criteria,
			accessLevel,
			isSystemView,
			defaultAllAccessView,
			restriction,
			cols
		);
    }
	
	/**
	 * The caller's restriction is widened with an equality on the pricing id. The row set is
	 * fetched from PRICING_MODULE_VIEW, and each row becomes one bean. The result is never null:
	 * with no matching rows the list is empty.
	 */
	public static ArrayList<EditPricingModuleBean> getPricingModuleInfo
	(
		Connection conn, 
		long pricingId,
		IConstant$Criteria	   criteria,		// runtime filter
		IConstant$Criteria	   restriction	    // runtime restriction
	)
	{
		// Grouping pins the result to pricingId alongside any caller restriction. For example,
		// pricingId 42 yields only rows whose pricingId column equals 42.
		IConstant$Criteria restriction2 = new IConstant$GroupCriteria(new IConstant$Criteria(PRICING_ID_COL_SPEC, pricingId), restriction);		
		ArrayList<ListTableRow> rows = PRICING_MODULE_VIEW.newListTableRows();
		
		PRICING_MODULE_VIEW.getRowSet
		(
			rows,
			conn,
			0,
			criteria,
			restriction2
		);				
		ArrayList<EditPricingModuleBean> infoList = new ArrayList<EditPricingModuleBean>();
		
		// Both branches return the same list, so an empty or null row set gives an empty list
		// rather than null.
		if (rows != null && rows.size() > 0) 
		{
			for (ListTableRow lr : rows)
			{
				EditPricingModuleBean pricingModuleInfoBean = new EditPricingModuleBean();
				ArrayList<ListTableColumn> cols = lr.getCols();
				
				// Indices 0 to 5 follow the Column order of PRICING_MODULE_VIEW: module id,
				// pricing id, field id, field name, rate, description. The casts match each spec's
				// data type, LONG or STRING. Reordering the view's columns would make these casts
				// throw ClassCastException.
				pricingModuleInfoBean.setPricingModuleId((Long) ((ListTableColumn) cols.get(0)).getData());
				pricingModuleInfoBean.setPricingId((Long) ((ListTableColumn) cols.get(1)).getData());
				pricingModuleInfoBean.setFieldId((Long) ((ListTableColumn) cols.get(2)).getData());
				pricingModuleInfoBean.setFieldName((String) ((ListTableColumn) cols.get(3)).getData());
				pricingModuleInfoBean.setModuleRate((Long) ((ListTableColumn) cols.get(4)).getData());
				pricingModuleInfoBean.setModuleDescription((String) ((ListTableColumn) cols.get(5)).getData());				
								
				infoList.add(pricingModuleInfoBean);
				
				
			}
			return infoList;
		}
		else
		{
			return infoList;
		}
	}

	/**
	 * Removes every modulePricing row for the given pricing id in one statement. Zero matching
	 * rows is not an error.
	 */
	public static void deletePricingModules(Connection conn, long pricingID) throws SQLException
	{
		String deleteSQL = "DELETE FROM modulePricing where pricingID = ?";
		
		PreparedStatement stmt = conn.prepareStatement(deleteSQL);
		try
		{
			stmt.setLong(1, pricingID);
			stmt.executeUpdate();
		}
		catch(SQLException e)
		{
			String errMsg = "[PricingModuleView.deletePricingModules] Failed to delete  modules PricingID=" + pricingID + ". Error" + e.getMessage();
			// The rollback acts on the whole connection, so any earlier uncommitted work on conn
			// is discarded before the wrapped exception is thrown.
			conn.rollback();
			throw new SQLException(errMsg, e);
		}
		finally
		{
			// Closing in finally releases the statement on both success and failure. The statement
			// is prepared before the try, so a failure in prepareStatement skips the rollback.
			stmt.close();
		}		
	}

	@SneakyThrows
	public static void insertPricingCondition 
	(
		Connection conn,
		long pricingId,
		long fieldId,
		String fieldDescription,
		long fieldRate
	)
	{
		// Writes one module row. fieldDescription goes into moduleDescription and fieldRate into
		// moduleRate. The field name column read by PricingModuleView is not written here.
		PreparedStatement stmt = conn.prepareStatement("INSERT INTO modulePricing (pricingId, fieldId, moduleDescription, moduleRate)  VALUES (?, ?, ?, ?)");
		try
		{
			stmt.setLong(1, pricingId);
			stmt.setLong(2, fieldId);
			stmt.setString(3, fieldDescription);
			stmt.setLong(4, fieldRate);			
			stmt.executeUpdate();
		}
		catch(SQLException e)
		{
			String errMsg = "[CommentsView.insertUserComment] Failed to insert into Comment.";
			conn.rollback();
			throw new SQLException(errMsg, e);
		}
		finally
		{
			stmt.close();
		}
	}

		
}
