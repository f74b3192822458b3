/*
 * Exposes pricing conditions as a list-table view: eight column specs, a blank template and one
 * built-in default view, which the View base class uses to page, sort and filter rows, plus static
 * helpers that read, delete and insert conditions. The two readers combine a pricing id criterion
 * (and a field id criterion for the single lookup) with the caller's extra criteria. They ask
 * PRICING_CONDITION_VIEW for its rows and copy each row's columns by position into
 * EditPricingConditionBean objects. The two writers run plain JDBC statements on the caller's
 * connection and roll that connection back when a statement fails, never committing themselves.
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
import java.util.Iterator;

public class PricingConditionView extends View
{
	/**
	 * Column keys, passed as the second argument of the matching column spec below.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String PACKAGE_ID = "packageId";
	public static final String CONDITION_ID = "conditionId";
	public static final String FIELD_ID = "fieldId";
	public static final String FIELD_NAME = "fieldName";
	public static final String COMPARATOR = "comparator";
	public static final String CONDITION_VALUE = "conditionValue";
	
	public final static IConstant$ColumnSpec PRICING_ID_COL_SPEC = new IConstant$ColumnSpec(0, ID, PricingConditionView.class.getName() + ".PricingId", 
			IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".PricingId", null));

	public final static IConstant$ColumnSpec PRICING_NAME_COL_SPEC = new IConstant$ColumnSpec(1, NAME, PricingConditionView.class.getName() + ".PricingName", 
			IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".PricingName", null));

	public final static IConstant$ColumnSpec PACKAGE_ID_COL_SPEC = new IConstant$ColumnSpec(2, PACKAGE_ID, PricingConditionView.class.getName() + ".PackagId", 
			IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".PackagId", null));
	
	/**
	 * The condition id spec is the only one whose first flag is false in both views below.
	 */
	public final static IConstant$ColumnSpec CONDITION_ID_COL_SPEC = new IConstant$ColumnSpec(3, CONDITION_ID, PricingConditionView.class.getName() + ".ConditionId", 
			IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".ConditionId", null));
	
	public final static IConstant$ColumnSpec FIELD_ID_COL_SPEC = new IConstant$ColumnSpec(4, FIELD_ID, PricingConditionView.class.getName() + ".FieldId", 
			IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".FieldId", null));

	public final static IConstant$ColumnSpec FIELD_NAME_COL_SPEC = new IConstant$ColumnSpec(5, FIELD_NAME, PricingConditionView.class.getName() + ".FieldName", 
			IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".FieldName", null));
	
	public final static IConstant$ColumnSpec COMPARATOR_COL_SPEC = new IConstant$ColumnSpec(6, COMPARATOR, PricingConditionView.class.getName() + ".Comparator", 
			IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".Comparator", null));

	public final static IConstant$ColumnSpec CONDITION_VALUE_COL_SPEC = new IConstant$ColumnSpec(7, CONDITION_VALUE, PricingConditionView.class.getName() + ".ConditionValue", 
			IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(PricingConditionView.class.getName() + ".ConditionValue", null));
	
	/**
	 * Returned by getColumnsSpec; the array order must stay in step with each spec's first
	 * constructor argument.
	 */
	public final static IConstant$ColumnSpec[] COLS_SPEC = {PRICING_ID_COL_SPEC, 
										    	  PRICING_NAME_COL_SPEC,
										    	  PACKAGE_ID_COL_SPEC,
										    	  CONDITION_ID_COL_SPEC,
										    	  FIELD_ID_COL_SPEC,
										    	  FIELD_NAME_COL_SPEC,
										    	  COMPARATOR_COL_SPEC,
										    	  CONDITION_VALUE_COL_SPEC};
	
	public static final String CONDITION_TABLE_NAME = "Condition";
	
	/**
	 * Serves both as the SQL source handed to the base constructor and as the value of
	 * getTableName.
	 */
	public final static String VIEW_NAME = "PricingConditionView";
	
	/**
	 * Blank template with id 0, neither default nor shared, carrying the same eight columns as the
	 * built-in view.
	 */
	public final static PricingConditionView NEW_VIEW_TEMPLATE =
            new PricingConditionView(0, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false,
                                false, null, new IConstant$Column(PRICING_ID_COL_SPEC, false, true),
                                new IConstant$Column(PRICING_NAME_COL_SPEC, true, false),
                                new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false),
                                new IConstant$Column(CONDITION_ID_COL_SPEC, false, false),
                                new IConstant$Column(FIELD_ID_COL_SPEC, true, false),
                                new IConstant$Column(FIELD_NAME_COL_SPEC, true, false),
                                new IConstant$Column(COMPARATOR_COL_SPEC, true, false),
                                new IConstant$Column(CONDITION_VALUE_COL_SPEC, true, false)
            );
	
	/**
	 * Built-in view with a negative id drawn from SEQ, marked default and shared, with an
	 * ascending sort on the pricing id column. Both readers below fetch through this instance, so
	 * its column list decides which value sits at each row position.
	 */
	public final static PricingConditionView PRICING_CONDITION_VIEW =
			new PricingConditionView(-SEQ.next(), "Pricing Condition", DEFAULT_ITEMS_PER_PAGE, null,
													 "PUBLIC_ACCESS", true, true, null, 
													 new IConstant$Column(PRICING_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
													 new IConstant$Column(PRICING_NAME_COL_SPEC, true, false),
													 new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false),
													 new IConstant$Column(CONDITION_ID_COL_SPEC, false, false),
													 new IConstant$Column(FIELD_ID_COL_SPEC, true, false),
													 new IConstant$Column(FIELD_NAME_COL_SPEC, true, false),
													 new IConstant$Column(COMPARATOR_COL_SPEC, true, false),
													 new IConstant$Column(CONDITION_VALUE_COL_SPEC, true, false)
													 );
	
	/**
	 * Single-element list handed back by getDefaultViews.
	 */
	public final static PricingConditionView[] DEFAULT_VIEWS = {PRICING_CONDITION_VIEW};
    
	private final static StringSQL CONDITION_TABLE_SQL = new StringSQL(CONDITION_TABLE_NAME);
	
	/**
	 * The base class receives a fresh StringSQL over VIEW_NAME as its row source; the same
	 * constructor serves the static views, createView and getAllViews.
	 */
	public PricingConditionView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessLevel,
			boolean isDefault, boolean isShared, final IConstant$Criteria extraCriteria, IConstant$Column... columns)
	{
		super(id, name, new StringSQL(VIEW_NAME), itemsPerPage, criteria, columns, accessLevel, isDefault, isShared);
	}  

	@Override
	public PricingConditionView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName()
	{
		return VIEW_NAME;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	/**
	 * Lets the base class build further views of this subtype from stored settings, forwarding
	 * every argument except viewTableName.
	 */
	@Override
	protected PricingConditionView createView(long id, String name, String viewTableName,
			int itemsPerPage, IConstant$Criteria criteria, String accessLevel, boolean isDefault,
			boolean isShared, IConstant$Criteria extraCriteria, IConstant$Column[] cols)
	{
		return new PricingConditionView(id, name, itemsPerPage, criteria, accessLevel, isDefault,
				                   isShared, extraCriteria, cols);
	}
	
	/**
	 * A throwaway instance with id 0 and no name exists only to reach the inherited instance
	 * method getViews.
	 */
	public static ArrayList<PricingConditionView> getAllViews(Connection con)
	{
		return new PricingConditionView(0, null, 0, null, null, false, false, null).getViews(con);
	}
	
	/**
	 * Returns one bean per row matching the pricing id together with both caller criteria. The
	 * list is empty when nothing matches.
	 */
	public static ArrayList<EditPricingConditionBean> getPricingConditions(Connection conn, long pricingId,
	                                                        			   final IConstant$Criteria criteria,
	                                                        			   final IConstant$Criteria extraCriteria)
	{	
		// Pricing id equality is always part of the filter, so the caller's extraCriteria can only
		// narrow the result further.
		IConstant$GroupCriteria grpCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(PRICING_ID_COL_SPEC, pricingId), extraCriteria);
		
		ArrayList<EditPricingConditionBean> ret = new ArrayList<EditPricingConditionBean>();
		// Rows are created by the built-in view, so they carry its column layout.
		ArrayList<ListTableRow> rows = PRICING_CONDITION_VIEW.newListTableRows();
		PRICING_CONDITION_VIEW.getRowSet(rows, conn, 0, criteria, grpCriteria);
		
		for(Iterator<ListTableRow> it = rows.iterator(); it.hasNext(); )
		{
			ListTableRow row = it.next();
			
			ArrayList<ListTableColumn> cols = row.getCols();
			
			EditPricingConditionBean bean = new EditPricingConditionBean();
			// Row positions 0 to 6 are read in a fixed order. A layout change in
			// PRICING_CONDITION_VIEW shows up here as a ClassCastException or a value in the wrong
			// setter.
			bean.setPricingId((Long)((ListTableColumn)cols.get(0)).getData());
			bean.setPricingName((String)((ListTableColumn)cols.get(1)).getData());
			bean.setPackageId((Long)((ListTableColumn)cols.get(2)).getData());
			bean.setFieldId((Long)((ListTableColumn)cols.get(3)).getData());
			bean.setFieldName((String)((ListTableColumn)cols.get(4)).getData());
			bean.setComparator((String)((ListTableColumn)cols.get(5)).getData());
			bean.setConditionValue((String)((ListTableColumn)cols.get(6)).getData());
	
			ret.add(bean);
		}
		
		return ret;
	}
	
	/**
	 * Fills the caller's bean from rows matching both the pricing id and field_id, and reports
	 * whether any matched. On false the bean is left untouched.
	 */
	public static boolean getPricingConditionInfo(Connection conn, EditPricingConditionBean bean, long pricingId,
	                                              final IConstant$Criteria criteria, final IConstant$Criteria extraCriteria, long field_id)
	{	
		// Three criteria are grouped: pricing id, field id and the caller's extra criteria.
		IConstant$GroupCriteria grpCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(PRICING_ID_COL_SPEC, pricingId), new IConstant$Criteria(FIELD_ID_COL_SPEC, field_id), extraCriteria);
		
		ArrayList<ListTableRow> rows = PRICING_CONDITION_VIEW.newListTableRows();
		PRICING_CONDITION_VIEW.getRowSet(rows, conn, 0, criteria, grpCriteria);
		
		if(rows != null && rows.size() > 0)
		{
			// Every row overwrites the same bean, so if two conditions share a pricing id and
			// field id, only the last row's values remain.
			for(Iterator<ListTableRow> it = rows.iterator(); it.hasNext(); )
			{
				ListTableRow row = it.next();
				
				ArrayList<ListTableColumn> cols = row.getCols();
				bean.setPricingId((Long) ((ListTableColumn)cols.get(0)).getData());
				bean.setPricingName((String)((ListTableColumn)cols.get(1)).getData());
				bean.setPackageId((Long)((ListTableColumn)cols.get(2)).getData());
				bean.setFieldId((Long)((ListTableColumn)cols.get(3)).getData());
				bean.setFieldName((String)((ListTableColumn)cols.get(4)).getData());
				bean.setComparator((String)((ListTableColumn)cols.get(5)).getData());
				bean.setConditionValue((String)((ListTableColumn)cols.get(6)).getData());
				
			}
			// True means at least one row was copied in.
			return true;
		}
		return false;
	}
	
	/**
	 * Removes all condition rows for one pricing id. Zero matching rows is not an error.
	 */
	public static void deletePricingConditions(Connection con, long pricingId) throws SQLException
	{
		PreparedStatement stmt =
			con.prepareStatement("DELETE FROM condition where pricingID = ?");
		
		try
		{
			stmt.setLong(1, pricingId);
	
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			String errMsg =
				"[PricingConditionView.deletePricingConditions] Failed to delete " + " condition PricingID=" +
					pricingId + ". Error" + e.getMessage();
			// Rolls back the caller's whole transaction before rethrowing the error wrapped with
			// the pricing id. If rollback itself fails, that SQLException propagates instead.
			con.rollback();
			throw new SQLException(errMsg, e);
		}
		finally
		{
			// Runs on both success and failure, so the statement is closed even after the rethrow.
			stmt.close();
		}
	}
	
	/**
	 * Adds one condition row. The method declares no checked exception, yet an SQLException still
	 * reaches the caller through sneakyThrow.
	 */
	public static void insertPricingCondition(Connection con, long fieldId, String comparator, String value, long pricingId)
	{
		try
		{
			// Placeholder order is fieldId, comparator, value, pricingId and must match the setter
			// indexes 1 to 4 below.
			PreparedStatement stmt =
			    con.prepareStatement("INSERT INTO Condition (fieldId, comparator, value, pricingId) " +
					                            " VALUES (?, ?, ?, ?)");
			try
			{
				stmt.setLong(1, fieldId);
		        stmt.setString(2, comparator);
		        stmt.setString(3, value);
		        stmt.setLong(4, pricingId);
				
		        stmt.executeUpdate();
		        
			}
			catch (SQLException e)
			{
				String errMsg = "[CommentsView.insertUserComment] Failed to insert into Comment.";
				// The caller's transaction is rolled back only when executing or binding fails. A
				// failure in prepareStatement skips this block and goes straight to the outer
				// catch.
				con.rollback();
				throw new SQLException(errMsg, e);
			}
			finally
			{
				stmt.close();
			}
		}
		catch (Throwable t)
		{
			// The throw keyword only tells the compiler this branch ends, because sneakyThrow
			// never returns normally.
			throw sneakyThrow(t);
		}
    }

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because of erasure the cast to T is not checked at run time, so the original throwable
		// is thrown unchanged. At the call site T is inferred as RuntimeException, so no throws
		// clause is needed.
		throw (T) thrown;
	}
}
