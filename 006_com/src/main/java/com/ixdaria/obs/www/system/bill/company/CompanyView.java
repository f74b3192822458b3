/*
 * Maps the Company table to a list view and offers static helpers that read and update one company
 * row. Twelve column specs describe the table's columns by index, and each view lists a subset of
 * them, in order, as its columns. Reads build a criteria on the id column, group it with the
 * caller's restriction, fill a fresh row list through a view and copy the first row's values out
 * by position. These positions match the order in which the chosen view lists its columns. Writes
 * pair column specs with new values and pass them, with an id criteria, to the shared StringSQL
 * update.
 */
package com.ixdaria.obs.www.system.bill.company;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ScaledValueUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

/**
 * View subclass for the Company table; its overrides give the table name, column specs and default
 * views, and its factory methods make sure that any view built from this class is a CompanyView.
 */
public class CompanyView extends com.ixdaria.atl.jsp.View
{
	/**
	 * The leading integer is the column index, 0 through 11, and it equals the spec's position in
	 * COLS_SPEC; getCompanyInfo reads row values by these same positions, so renumbering or
	 * reordering a spec needs matching changes there.
	 */
	public static final IConstant$ColumnSpec COMPANY_ID_COL_SPEC =
			new IConstant$ColumnSpec(0,
									 "id",
									 "com.ixdaria.obs.www.system.bill.CompanyView.Id",
									 IConstant$DataType.LONG,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 NUMBER_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.Id", null));

	public static final IConstant$ColumnSpec NAME_COL_SPEC =
			new IConstant$ColumnSpec(1,
									 "name",
									 "com.ixdaria.obs.www.system.bill.CompanyView.Name",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.Name", null));
	
	public static final IConstant$ColumnSpec ADDRESS_COL_SPEC =
			new IConstant$ColumnSpec(2,
									 "address",
									 "com.ixdaria.obs.www.system.bill.CompanyView.Address",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.Address", null));

	public static final IConstant$ColumnSpec PHONE_COL_SPEC =
			new IConstant$ColumnSpec(3,
									 "phone",
									 "com.ixdaria.obs.www.system.bill.CompanyView.Phone",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 NUMBER_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.Phone", null));

	/**
	 * Binary column shown through an HTML component; getCompanyLogo reads its value as a byte
	 * array, and updateCompany writes it from an InputStream.
	 */
	public static final IConstant$ColumnSpec LOGO_COL_SPEC =
			new IConstant$ColumnSpec(4,
									 "logo",
									 "com.ixdaria.obs.www.system.bill.company.CompanyView.Logo",
									 IConstant$DataType.BLOB,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.HTML,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyView.Logo", null));

	public static final IConstant$ColumnSpec LOGO_NAME_COL_SPEC =
			new IConstant$ColumnSpec(5,
									 "logoName",
									 "com.ixdaria.obs.www.system.bill.company.CompanyView.LogoName",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyView.LogoName", null));

	public static final IConstant$ColumnSpec STATEMENT_TITLE_COL_SPEC =
			new IConstant$ColumnSpec(6,
									 "statementTitle",
									 "com.ixdaria.obs.www.system.bill.CompanyView.StatementTitle",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.StatementTitle", null));

	public static final IConstant$ColumnSpec GREETING_MSG_COL_SPEC =
			new IConstant$ColumnSpec(7,
									 "greetingMsg",
									 "com.ixdaria.obs.www.system.bill.CompanyView.GreetingMsg",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.GreetingMsg", null));

	/**
	 * Holds a scaled long rather than a plain amount: getCompanyInfo passes it through
	 * ScaledValueUtil.unscaleToFloat, while updateCompany writes the long it receives unchanged,
	 * so callers must pass the already scaled value.
	 */
	public static final IConstant$ColumnSpec DISCOUNT_FIX_MULTIPLIED_COL_SPEC =
			new IConstant$ColumnSpec(8,
									 "discountFixMultiplied",
									 "com.ixdaria.obs.www.system.bill.company.CompanyView.DiscountFix",
									 IConstant$DataType.LONG,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 NUMBER_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyView.DiscountFix", null));

	/**
	 * Typed INTEGER, so getCompanyInfo casts the value to Integer; any value above zero makes the
	 * bean's discount type non-fixed.
	 */
	public static final IConstant$ColumnSpec DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC =
			new IConstant$ColumnSpec(9,
									 "discountPercentMultiplied",
									 "com.ixdaria.obs.www.system.bill.company.CompanyView.DiscountPercentage",
									 IConstant$DataType.INTEGER,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 NUMBER_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyView.DiscountPercentage", null));

	/**
	 * Written as a yyyy-MM-dd string by both update methods and read back as a Date, with a null
	 * value replaced by the current time.
	 */
	public static final IConstant$ColumnSpec DISCOUNT_EXPIRY_DATE_COL_SPEC =
			new IConstant$ColumnSpec(10,
									 "discountExpiry",
									 "com.ixdaria.obs.www.system.bill.CompanyView.DiscountExpiry",
									 IConstant$DataType.DATE,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 NUMBER_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.DiscountExpiry", null));

	public static final IConstant$ColumnSpec NOTES_COL_SPEC =
			new IConstant$ColumnSpec(11,
									 "notes",
									 "com.ixdaria.obs.www.system.bill.CompanyView.Notes",
									 IConstant$DataType.STRING,
				                     new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
													           IConstant$SortOrder.DESCEND },
									 IConstant$Format.PLAIN,
									 IConstant$UIComponent.TEXT,
									 STRING_LOGICAL_COMPARATOR,
									 null,
									 null,
									 new com.ixdaria.atl.jsp.LabelInfo("com.ixdaria.obs.www.system.bill.CompanyView.Notes", null));

	////////////////////////////////////////////////////
	// Column definitions
	public static final IConstant$ColumnSpec[] COLS_SPEC =
	{
		COMPANY_ID_COL_SPEC,
		NAME_COL_SPEC,
		ADDRESS_COL_SPEC,
		PHONE_COL_SPEC,
		LOGO_COL_SPEC,
		LOGO_NAME_COL_SPEC,
		STATEMENT_TITLE_COL_SPEC,
		GREETING_MSG_COL_SPEC,
		DISCOUNT_FIX_MULTIPLIED_COL_SPEC,
		DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC,
		DISCOUNT_EXPIRY_DATE_COL_SPEC,
		NOTES_COL_SPEC
	};

	////////////////////////////////////////////////////
	// Views
	public static final String COMPANY_TABLE_NAME = "Company";
	
	/**
	 * Template with id 0 and the default page size, listing all twelve columns in COLS_SPEC order;
	 * only the id column gets true as its third Column argument.
	 */
	public static final CompanyView NEW_VIEW_TEMPLATE = new CompanyView(0L,
																		"New View",
																		DEFAULT_ITEMS_PER_PAGE,
																		null,
																		"PUBLIC_ACCESS",
																		false,
																		false,
																		null,
																		new IConstant$Column(COMPANY_ID_COL_SPEC, true, true),
																		new IConstant$Column(NAME_COL_SPEC, true, false),
																		new IConstant$Column(ADDRESS_COL_SPEC, true, false),
																		new IConstant$Column(PHONE_COL_SPEC, true, false),
																		new IConstant$Column(LOGO_COL_SPEC, true, false),
																		new IConstant$Column(LOGO_NAME_COL_SPEC, true, false),
																		new IConstant$Column(STATEMENT_TITLE_COL_SPEC, true, false),
																		new IConstant$Column(GREETING_MSG_COL_SPEC, true, false),
																		new IConstant$Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
																		new IConstant$Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
																		new IConstant$Column(DISCOUNT_EXPIRY_DATE_COL_SPEC, true, false),
																		new IConstant$Column(NOTES_COL_SPEC, true, false));	
	
	/**
	 * Read-only view over all twelve columns in COLS_SPEC order, which is the order getCompanyInfo
	 * relies on when it reads cols.get(0) through cols.get(11); Integer.MAX_VALUE items per page
	 * means a single page can hold every matching row.
	 */
	public static final CompanyView COMPANY_INFO_VIEW = new CompanyView(-SEQ.next(),
	                                                                    "Company Info", Integer.MAX_VALUE,
	                                                                    null,
	                                                                    "PUBLIC_ACCESS",
	                                                                    true,
	                                                                    false,
	                                                                    null,
	                                                                    new IConstant$Column(COMPANY_ID_COL_SPEC, true, true),
		                                                                new IConstant$Column(NAME_COL_SPEC, true, false),
		                                                                new IConstant$Column(ADDRESS_COL_SPEC, true, false),
		                                                                new IConstant$Column(PHONE_COL_SPEC, true, false),
		                                                                new IConstant$Column(LOGO_COL_SPEC, true, false),
		                                                                new IConstant$Column(LOGO_NAME_COL_SPEC, true, false),
		                                                                new IConstant$Column(STATEMENT_TITLE_COL_SPEC, true, false),
		                                                                new IConstant$Column(GREETING_MSG_COL_SPEC, true, false),
		                                                                new IConstant$Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		                                                                new IConstant$Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		                                                                new IConstant$Column(DISCOUNT_EXPIRY_DATE_COL_SPEC, true, false),
		                                                                new IConstant$Column(NOTES_COL_SPEC, true, false));

	/**
	 * Narrow view with just id, logo and logoName, in that order, so the logo sits at position 1
	 * of each row; it is kept out of DEFAULT_VIEWS and is used only by getCompanyLogo.
	 */
	public static final CompanyView COMPANY_LOGO_VIEW = new CompanyView(-SEQ.next(),
                                                                        "Company Info", Integer.MAX_VALUE,
                                                                        null,
                                                                        "PUBLIC_ACCESS",
                                                                        true,
                                                                        false,
                                                                        null,
                                                                        new IConstant$Column(COMPANY_ID_COL_SPEC, true, true),
                                                                        new IConstant$Column(LOGO_COL_SPEC, true, false),
                                                                        new IConstant$Column(LOGO_NAME_COL_SPEC, true, false));

	/**
	 * Returned by getDefaultViews; it holds only the full info view.
	 */
	public static final CompanyView[] DEFAULT_VIEWS =
	{
		COMPANY_INFO_VIEW
	};

	////////////////////////////////////////////////////
	// SQL
	private static final com.ixdaria.atl.jsp.StringSQL COMPANY_SQL = new com.ixdaria.atl.jsp.StringSQL("Company");

	////////////////////////////////////////////////////
	// Methods
	public CompanyView(long id,
		               String name,
		               int itemsPerPage,
		               IConstant$Criteria criteria,
		               String access,
		               boolean readOnly,
		               boolean defaultView,
		               IConstant$Criteria extraCriteria,
		               IConstant$Column ... columns)
	{
		// a fresh instance, since the static views are built before COMPANY_SQL is set
		super(id,
		      name,
		      new com.ixdaria.atl.jsp.StringSQL(COMPANY_TABLE_NAME),
		      itemsPerPage,
		      criteria,
		      columns,
		      access,
		      readOnly,
		      defaultView);
	}

	/**
	 * Returns the logo bytes of the company with the given id, or null when no row matches both
	 * the id and the restrictions.
	 */
	public static final byte[] getCompanyLogo(Connection conn, long id, IConstant$Criteria idRestriction, IConstant$Criteria idColumnRestriction)
	{
		// Criteria on the id column for the given id, grouped with the caller's column
		// restriction, so a row must satisfy both.
		IConstant$GroupCriteria idCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, id),
		                                                              				    	 idColumnRestriction);

		// An empty list made by the view itself, which getRowSet then fills.
		ArrayList<com.ixdaria.atl.jsp.ListTableRow> rows = COMPANY_LOGO_VIEW.newListTableRows();
		// The access restriction is passed separately from the grouped id criteria, and reading
		// starts at 0.
		COMPANY_LOGO_VIEW.getRowSet(rows, conn, 0, idRestriction, idCriteria);

		// Stays null if the loop never runs, meaning no row was returned.
		byte[] logo = null;
		for (Iterator<ListTableRow> iter = rows.iterator(); iter.hasNext(); )
		{
			ListTableRow row = iter.next();
			ArrayList<com.ixdaria.atl.jsp.ListTableColumn> cols = row.getCols();

			// Position 1 is the logo because the logo view lists id, logo, logoName; the break
			// means that only the first row counts if more than one row matches.
			logo = (byte[]) cols.get(1).getData();
			break;
		}

		return logo;
	}
	
	/**
	 * Turns any Serializable object into bytes with standard Java serialization; a
	 * NotSerializableException or other IOException from writeObject reaches the caller.
	 */
	public static byte[] serializeObject(Object obj) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(bos);
        os.writeObject(obj);

        // ObjectOutputStream buffers its output, so it must be flushed before toByteArray, or the
        // trailing bytes would be missing from the result.
        os.flush();
        byte[] object = bos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and the array has already been copied out
        // by toByteArray.
        bos.close();
        os.close();

        return object;
    }

	/**
	 * Copies the first matching company row into the bean; when no row matches, the bean is left
	 * untouched.
	 */
	public static void getCompanyInfo(Connection conn, EditCompanyBean bean, long id, IConstant$Criteria idRestriction, IConstant$Criteria idColumnRestriction)
	{
		IConstant$GroupCriteria idCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, id),
		                                                              				    	 idColumnRestriction);

		// Uses the twelve-column info view, so every position from 0 to 11 exists in each row.
		ArrayList<ListTableRow> rows = COMPANY_INFO_VIEW.newListTableRows();
		COMPANY_INFO_VIEW.getRowSet(rows, conn, 0, idRestriction, idCriteria);
		for (Iterator<ListTableRow> iter = rows.iterator(); iter.hasNext(); )
		{
			ListTableRow row = iter.next();
			ArrayList<com.ixdaria.atl.jsp.ListTableColumn> cols = row.getCols();

			// Each value is cast to the type its spec declares, LONG as Long and STRING as String;
			// positions 4 and 5, the logo and its name, are not copied.
			bean.setId((Long)((com.ixdaria.atl.jsp.ListTableColumn) cols.get(0)).getData());
			bean.setName((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(1)).getData());
			bean.setAddress((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(2)).getData());
			bean.setPhone((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(3)).getData());
			bean.setStatementTitle((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(6)).getData());
			bean.setGreetingMsg((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(7)).getData());
			
			// A null scaled amount becomes 0 rather than failing on unboxing; position 9 is
			// handled the same way on the next line.
			long discountFix = ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(8)).getData() == null ? 0 : (Long) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(8)).getData();
			int discountPercentage = ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(9)).getData() == null ? 0 : (Integer) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(9)).getData();
			
			// Fixed is the default; only a positive percentage switches it off, so a stored 15
			// gives a percentage discount, while 0 or null gives a fixed one.
			bean.setFixedDiscountType(true);
			if (discountPercentage > 0)
			{
				bean.setFixedDiscountType(false);
			}
			// Converts the stored scaled long back to a float amount; a missing value arrives here
			// as 0 and stays 0.
			bean.setDiscountFix(ScaledValueUtil.unscaleToFloat(discountFix));
			// The raw percentage, 0 when the column was null, is stored whatever type was chosen
			// above.
			bean.setDiscountPercentage(discountPercentage);
			// A missing expiry is replaced by the current date and time, so the bean never holds a
			// null expiry.
			bean.setDiscountExpiryDate(((com.ixdaria.atl.jsp.ListTableColumn) cols.get(10)).getData() == null ? new Date() : (Date) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(10)).getData());
			bean.setNotes((String) ((com.ixdaria.atl.jsp.ListTableColumn) cols.get(11)).getData());
			// Only the first row is used, even if the criteria match more than one.
			break;
		}
	}

	/**
	 * getViews is an instance method, so a placeholder view with id 0, no name and no columns is
	 * built only to call it with the connection.
	 */
	public static ArrayList<CompanyView> getAllViews(Connection conn)
	{
		CompanyView view = new CompanyView(0L, null, 0, null, null, false, false, null);

		return view.getViews(conn);
	}

	/**
	 * Sets every column except id and phone on the rows whose id matches; the logo is taken from
	 * the stream as given.
	 */
	public static void updateCompany(Connection conn, 
									 long id, 
									 String name, 
									 String address, 
									 InputStream logo, 
									 String logoName, 
									 String statementTitle, 
									 String greetingMsg, 
									 long discountFix, 
									 int discountPercentage, 
									 Date discountExpiry, 
									 String notes) throws com.ixdaria.atl.jsp.AtlException, java.sql.SQLException

	{
		// Numeric values are sent as decimal strings, for example a scaled discount of 1250
		// becomes "1250", and the int percentage is widened to long for formatting; the expiry is
		// formatted as yyyy-MM-dd, so any time of day is dropped.
		IConstant$GroupCriteria cols = new IConstant$GroupCriteria(new IConstant$Criteria(NAME_COL_SPEC, name),
																   new IConstant$Criteria(ADDRESS_COL_SPEC, address),
																   new IConstant$Criteria(LOGO_COL_SPEC, logo),
																   new IConstant$Criteria(LOGO_NAME_COL_SPEC, logoName),
																   new IConstant$Criteria(STATEMENT_TITLE_COL_SPEC, statementTitle),
																   new IConstant$Criteria(GREETING_MSG_COL_SPEC, greetingMsg),
																   new IConstant$Criteria(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, Long.toString(discountFix)),
																   new IConstant$Criteria(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, Long.toString(discountPercentage)),
																   new IConstant$Criteria(DISCOUNT_EXPIRY_DATE_COL_SPEC, com.ixdaria.afc.util.DateUtil.format(discountExpiry, "yyyy-MM-dd")),
																   new IConstant$Criteria(NOTES_COL_SPEC, notes));
		// Limits the update to rows whose id equals the given id, passed as its decimal string.
		IConstant$GroupCriteria idCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, Long.toString(id)));
		COMPANY_SQL.update(conn, cols, idCriteria);
	}

	/**
	 * Same update as updateCompany but without the logo and logo name columns, so the stored logo
	 * and its name stay as they are.
	 */
	public static void updateCompanyWithoutLogo(Connection conn, 
			 									long id, 
			 									String name, 
			 									String address, 
			 									String statementTitle, 
			 									String greetingMsg, 
			 									long discountFix, 
			 									int discountPercentage, 
			 									Date discountExpiry, 
			 									String notes) throws com.ixdaria.atl.jsp.AtlException, java.sql.SQLException
	{
		// Same values and formatting as in updateCompany, minus the two logo columns.
		IConstant$GroupCriteria cols = new IConstant$GroupCriteria(new IConstant$Criteria(NAME_COL_SPEC, name),
																   new IConstant$Criteria(ADDRESS_COL_SPEC, address),
																   new IConstant$Criteria(STATEMENT_TITLE_COL_SPEC, statementTitle),
																   new IConstant$Criteria(GREETING_MSG_COL_SPEC, greetingMsg),
																   new IConstant$Criteria(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, Long.toString(discountFix)),
																   new IConstant$Criteria(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, Long.toString(discountPercentage)),
																   new IConstant$Criteria(DISCOUNT_EXPIRY_DATE_COL_SPEC, com.ixdaria.afc.util.DateUtil.format(discountExpiry, "yyyy-MM-dd")),
																   new IConstant$Criteria(NOTES_COL_SPEC, notes));
		// The same id-only criteria as in updateCompany.
		IConstant$GroupCriteria idCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, Long.toString(id)));
		COMPANY_SQL.update(conn, cols, idCriteria);
	}
	
	////////////////////////////////////////////////////
	// Overridden methods
	@Override
	public CompanyView[] getDefaultViews()
	{
		// Returns the shared static array itself, so any change a caller makes to its elements is
		// seen by every user of this class.
		return DEFAULT_VIEWS;
	}

	/**
	 * Always the Company table, whatever view instance it is called on.
	 */
	@Override
	public String getTableName()
	{
		return COMPANY_TABLE_NAME;
	}
	
	/**
	 * Returns the shared COLS_SPEC array, whose order defines the column indexes.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	////////////////////////////////////////////////////
	// Protected methods
	protected CompanyView createView(long id,
				                     String name,
				                     String tableDef,
				                     int itemsPerPage,
				                     IConstant$Criteria criteria,
				                     String access,
				                     boolean readOnly,
				                     boolean defaultView,
				                     IConstant$Criteria extraCriteria,
				                     IConstant$Column[] columns)
	{
		// Builds the view through the public constructor; tableDef is not passed on, because the
		// constructor always targets the Company table.
		return new CompanyView(id,
                               name,
                               itemsPerPage,
                               criteria,
                               access,
                               readOnly,
                               defaultView,
                               extraCriteria,
                               columns);
	}
	
	/**
	 * Builds a new array on each call, holding eight copies of FULL_VIEW_ACCESS_RESTRICTION.
	 */
	public static IConstant$Criteria[] getNoRestrictions()
    {
        return new IConstant$Criteria[] { FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION };
    }
	
	/**
	 * Hands the work to createView, so views made through this hook are always CompanyView
	 * instances.
	 */
	@Override
	protected com.ixdaria.atl.jsp.View newView(long id,
		                               String name,
		                               String tableDef,
		                               int itemsPerPage,
		                               IConstant$Criteria criteria,
		                               String access,
		                               boolean readOnly,
		                               boolean defaultView,
		                               IConstant$Criteria extraCriteria,
		                               IConstant$Column[] columns)
	{
	    return createView(id, name, tableDef, itemsPerPage, criteria, access, readOnly, defaultView, extraCriteria, columns);
	}
}
