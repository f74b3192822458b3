package com.ixdaria.obs.www.system.bill.history;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PaymentHistoryView extends View
{
	// *** Start - Column Names ***
	public static final String ID = "id";
	public static final String BILLING_MONTH = "billingMonth";
	public static final String GEN_DATE = "genDate";
	public static final String COMPANY_ID = "companyId";
	public static final String	COMPANY_NAME = "companyName";
	public static final String COMPANY_ADDRESS = "companyAddress";
	public static final String COMPANY_LOGO = "companyLogo";
	public static final String STATEMENT_TITLE = "statementTitle";
	public static final String GREETING_MSG = "greetingMsg";
	public static final String COUNTRY = "country";
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	public static final String PACKAGE_ID = "packageId";
	public static final String PACKAGE_NAME = "packageName";
	public static final String DISCOUNT_PERCENT_MULTIPLIED = "discountPercentMultiplied";
	public static final String DISCOUNT_FIX_MULTIPLIED = "discountFixMultiplied";
	public static final String PAID = "paid";
	public static final String VOID_STATEMENT = "voidStatement";
	public static final String NOTES = "notes";
	// *** End - Column Names ***

	// *** Start - Column Specs ***
	public static final ColumnSpec PAYMENT_HISTORY_ID_COL_SPEC = new ColumnSpec(0, ID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Id", DataType.LONG,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Id",
																					null));
	public static final ColumnSpec BILLING_MONTH_COL_SPEC = new ColumnSpec(1, BILLING_MONTH, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.BillingMonth", DataType.DATE,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.BillingMonth",
																					null));
	public static final ColumnSpec GEN_DATE_COL_SPEC = new ColumnSpec(2, GEN_DATE, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.GenDate", DataType.DATE,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.GenDate",
																				null));
	public static final ColumnSpec COMPANY_ID_COL_SPEC	= new ColumnSpec(3, COMPANY_ID, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyId", DataType.LONG,
																						new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																						NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyId",
																						null));
	public static final ColumnSpec COMPANY_NAME_COL_SPEC = new ColumnSpec(4, COMPANY_NAME, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyName", DataType.STRING,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyName",
																					null));
	public static final ColumnSpec COMPANY_ADDRESS_COL_SPEC = new ColumnSpec(5, COMPANY_ADDRESS, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyAddress", DataType.STRING,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyAddress",
																					null));
	public static final ColumnSpec COMPANY_LOGO_COL_SPEC = new ColumnSpec(6, COMPANY_LOGO, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyLogo", DataType.BLOB,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyLogo",
																					null));
	public static final ColumnSpec STATEMENT_TITLE_COL_SPEC = new ColumnSpec(7, STATEMENT_TITLE, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.StatementTitle", DataType.STRING,
																					new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.StatementTitle",
																					null));
	public static final ColumnSpec GREETING_MSG_COL_SPEC = new ColumnSpec(8, GREETING_MSG, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.GreetingMsg", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.GreetingMsg",
																				null));
	public static final ColumnSpec COUNTRY_COL_SPEC = new ColumnSpec(9, COUNTRY, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Country", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Country",
																				null));
	public static final ColumnSpec PHONE_COL_SPEC = new ColumnSpec(10, PHONE, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Phone", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Phone",
																				null));
	public static final ColumnSpec EMAIL_COL_SPEC = new ColumnSpec(11, EMAIL, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Email", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Email",
																				null));
	public static final ColumnSpec PACKAGE_ID_COL_SPEC = new ColumnSpec(12, PACKAGE_ID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageId", DataType.LONG,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageId",
																				null));
	public static final ColumnSpec PACKAGE_NAME_COL_SPEC = new ColumnSpec(13, PACKAGE_NAME, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageName", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageName",
																				null));
	public static final ColumnSpec DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC = new ColumnSpec(14, DISCOUNT_PERCENT_MULTIPLIED, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountPercent", DataType.LONG,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountPercent",
																				null));
	public static final ColumnSpec DISCOUNT_FIX_MULTIPLIED_COL_SPEC = new ColumnSpec(15, DISCOUNT_FIX_MULTIPLIED, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountFix", DataType.LONG,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountFix",
																				null));
	public static final ColumnSpec PAID_COL_SPEC = new ColumnSpec(16, PAID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Paid", DataType.BOOLEAN,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Paid",
																				null));
	public static final ColumnSpec VOID_STATEMENT_COL_SPEC = new ColumnSpec(17, VOID_STATEMENT, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.VoidStatement", DataType.BOOLEAN,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.VoidStatement",
																				null));
	public static final ColumnSpec NOTES_COL_SPEC = new ColumnSpec(18, NOTES, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Notes", DataType.STRING,
																				new	SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Notes",
																				null));

	/**
	 * getColumnsSpec returns this array.
	 */
	public static final ColumnSpec[] COLS_SPEC =
	{
		PAYMENT_HISTORY_ID_COL_SPEC, BILLING_MONTH_COL_SPEC, GEN_DATE_COL_SPEC,
		COMPANY_ID_COL_SPEC, COMPANY_NAME_COL_SPEC, COMPANY_ADDRESS_COL_SPEC,
		COMPANY_LOGO_COL_SPEC, STATEMENT_TITLE_COL_SPEC, GREETING_MSG_COL_SPEC,
		COUNTRY_COL_SPEC, PHONE_COL_SPEC, EMAIL_COL_SPEC, PACKAGE_ID_COL_SPEC, PACKAGE_NAME_COL_SPEC,
		DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, DISCOUNT_FIX_MULTIPLIED_COL_SPEC,
		PAID_COL_SPEC, NOTES_COL_SPEC
	};
	// *** End - Column Specs ***

	public static final String PAYMENT_HISTORY_TABLE_NAME = "PaymentHistory";

	/**
	 * This is the template for a user-created view. Its id of 0 marks it as not yet stored, every
	 * column is visible, and rows sort by id in ascending order.
	 */
	public static final PaymentHistoryView NEW_VIEW_TEMPLATE = new PaymentHistoryView(
		0,
		"New View",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		false,
		false,
		null,
		new Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, SortOrder.ASCEND),
		new Column(BILLING_MONTH_COL_SPEC, true, false),
		new Column(GEN_DATE_COL_SPEC, true, false),
		new Column(COMPANY_ID_COL_SPEC, true, false),
		new Column(COMPANY_NAME_COL_SPEC, true, false),
		new Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new Column(COMPANY_LOGO_COL_SPEC, true, false),
		new Column(STATEMENT_TITLE_COL_SPEC, true, false),
		new Column(GREETING_MSG_COL_SPEC, true, false),
		new Column(COUNTRY_COL_SPEC, true, false),
		new Column(PHONE_COL_SPEC, true, false),
		new Column(EMAIL_COL_SPEC, true, false),
		new Column(PACKAGE_ID_COL_SPEC, true, false),
		new Column(PACKAGE_NAME_COL_SPEC, true, false),
		new Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new Column(PAID_COL_SPEC, true, false),
		new Column(VOID_STATEMENT_COL_SPEC, true, false),
		new Column(NOTES_COL_SPEC, true, false)
	);

	/**
	 * This system-defined list view uses a negative id taken from SEQ, so it cannot collide with
	 * stored view ids, which are positive. It shows all rows on one page and hides the contact,
	 * logo and status columns.
	 */
	public static final PaymentHistoryView PAYMENT_HISTORY_INFO_VIEW = new PaymentHistoryView(
		-SEQ.next(),
		"Payment History",
		Integer.MAX_VALUE,
		null,
		"PUBLIC_ACCESS",
		true,
		false,
		null,
		new Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, SortOrder.ASCEND),
		new Column(BILLING_MONTH_COL_SPEC, false, false),
		new Column(GEN_DATE_COL_SPEC, true, false),
		new Column(COMPANY_ID_COL_SPEC, false, false),
		new Column(COMPANY_NAME_COL_SPEC, true, false),
		new Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new Column(COMPANY_LOGO_COL_SPEC, false, false),
		new Column(STATEMENT_TITLE_COL_SPEC, false, false),
		new Column(GREETING_MSG_COL_SPEC, false, false),
		new Column(COUNTRY_COL_SPEC, false, false),
		new Column(PHONE_COL_SPEC, false, false),
		new Column(EMAIL_COL_SPEC, false, false),
		new Column(PACKAGE_ID_COL_SPEC, false, false),
		new Column(PACKAGE_NAME_COL_SPEC, true, false),
		new Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new Column(PAID_COL_SPEC, false, false),
		new Column(VOID_STATEMENT_COL_SPEC, true, false),
		new Column(NOTES_COL_SPEC, false, false)
	);

	/**
	 * This view lists every column in spec order, so the position of each column matches its spec
	 * index (0 to 18). getPaymentHistory and getBillMonth rely on that match when they read
	 * columns by position.
	 */
	public static final PaymentHistoryView PAYMENT_HISTORY_DETIAL_INFO_VIEW = new PaymentHistoryView(
		-SEQ.next(),
		"Payment History Detail",
		Integer.MAX_VALUE,
		null,
		"PUBLIC_ACCESS",
		true,
		false,
		null,
		new Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, SortOrder.ASCEND),
		new Column(BILLING_MONTH_COL_SPEC, true, false),
		new Column(GEN_DATE_COL_SPEC, true, false),
		new Column(COMPANY_ID_COL_SPEC, true, false),
		new Column(COMPANY_NAME_COL_SPEC, true, false),
		new Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new Column(COMPANY_LOGO_COL_SPEC, true, false),
		new Column(STATEMENT_TITLE_COL_SPEC, true, false),
		new Column(GREETING_MSG_COL_SPEC, true, false),
		new Column(COUNTRY_COL_SPEC, true, false),
		new Column(PHONE_COL_SPEC, true, false),
		new Column(EMAIL_COL_SPEC, true, false),
		new Column(PACKAGE_ID_COL_SPEC, true, false),
		new Column(PACKAGE_NAME_COL_SPEC, true, false),
		new Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new Column(PAID_COL_SPEC, true, false),
		new Column(VOID_STATEMENT_COL_SPEC, true, false),
		new Column(NOTES_COL_SPEC, true, false)
	);

	/**
	 * getDefaultViews returns this array, so only the summary list view is offered by default. The
	 * detail view is used internally.
	 */
	public static final PaymentHistoryView[] DEFAULT_VIEWS = {PAYMENT_HISTORY_INFO_VIEW};

	/**
	 * Inserts and updates go through this shared table handle. Each view instance also builds its
	 * own StringSQL for the same table.
	 */
	private static final StringSQL table = new StringSQL(PAYMENT_HISTORY_TABLE_NAME);

	public PaymentHistoryView(long id, String name, int itemsPerPage, Criteria restriction, String access, boolean sysDefined, boolean forceLatest, Criteria criteria, Column... cols)
	{
		super(id, name, new StringSQL(PAYMENT_HISTORY_TABLE_NAME), itemsPerPage, restriction, cols, access, sysDefined, forceLatest);
	}

	/**
	 * <pre>
	 *
	 * Description:   To get all the payment history views
	 *
	 * Parameter:
	 *
	 *     [IN]
	 *         Connection con - database connection
	 *
	 * Return:        Array list of PaymentHistoryView objects
	 * </pre>
	 */
	public static ArrayList<PaymentHistoryView> getAllViews(Connection con)
	{
		// This instance is only used for delegation.
		PaymentHistoryView tmp = new PaymentHistoryView(0, null, 0, null, null, false, false, null);
		return tmp.getViews(con);
	}

	/**
	 * The array is positional: the first entry is FULL_VIEW_ACCESS_RESTRICTION, the second matches
	 * the id, and the remaining entries are NO_VIEW_ACCESS_RESTRICTION.
	 */
	public static Criteria[] gePaymentHistoryRestrictions(long id)
	{
		return new Criteria[]
		{
			FULL_VIEW_ACCESS_RESTRICTION,
			new GroupCriteria(new Criteria(PAYMENT_HISTORY_ID_COL_SPEC, LogicalComparator.LIKE, new CriteriaParam("%" + id + "%"), null)), // PaymentHistoryId
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION
		};
	}

	/**
	 * Inserts one row and returns the id that the table generates for it. The logo is passed as a
	 * stream, or as null when there is no logo. The discount values and the flags are passed as
	 * their string forms, for example 1500 becomes "1500" and true becomes "true".
	 */
	public static long addPaymentHistory(Connection connection, Date billingMonth, Date genDate,
			  long companyId, String companyName, String companyAddress, byte[] companyLogo, String statementTitle, String greetingMsg,
			  String country, String phone, String email, long packageId, String packageName,
			  long discountPercent_multiplied, long discountFix_multiplied, boolean paid, boolean voidStatement, String notes)
		throws AtlException, SQLException
	{
		GroupCriteria gcData = new GroupCriteria
		(
			new Criteria(BILLING_MONTH_COL_SPEC, billingMonth),
			new Criteria(GEN_DATE_COL_SPEC, genDate),
			new Criteria(COMPANY_ID_COL_SPEC, companyId),
			new Criteria(COMPANY_NAME_COL_SPEC, companyName),
			new Criteria(COMPANY_ADDRESS_COL_SPEC, companyAddress),
			new Criteria(COMPANY_LOGO_COL_SPEC, companyLogo != null ? new ByteArrayInputStream(companyLogo) : null),
			new Criteria(STATEMENT_TITLE_COL_SPEC, statementTitle),
			new Criteria(GREETING_MSG_COL_SPEC, greetingMsg),
			new Criteria(COUNTRY_COL_SPEC, country),
			new Criteria(PHONE_COL_SPEC, phone),
			new Criteria(EMAIL_COL_SPEC, email),
			new Criteria(PACKAGE_ID_COL_SPEC, packageId),
			new Criteria(PACKAGE_NAME_COL_SPEC, packageName),
			new Criteria(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, Long.toString(discountPercent_multiplied)),
			new Criteria(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, Long.toString(discountFix_multiplied)),
			new Criteria(PAID_COL_SPEC, Boolean.toString(paid)),
			new Criteria(VOID_STATEMENT_COL_SPEC, Boolean.toString(voidStatement)),
			new Criteria(NOTES_COL_SPEC, notes)
		);

		// The id comes from table.insert. It is returned unchanged.
		long id = table.insert(connection, gcData);

		return id;
	}

	/**
	 * Copies the first matching row of PAYMENT_HISTORY_DETIAL_INFO_VIEW into the bean by column
	 * position, so the indexes below must follow the column order of that view. Index 6, the
	 * company logo, is read but never copied. When no row matches, the bean is left unchanged.
	 */
	public static void getPaymentHistory(Connection connection, ShowPaymentHistoryBean bean, long paymentHistoryId, Criteria accessRestriction, Criteria restriction)
	{
		// The id match is combined with the caller's restriction, so both must hold for a row to
		// be returned.
		GroupCriteria idRestriction = new GroupCriteria(new Criteria(PAYMENT_HISTORY_ID_COL_SPEC, paymentHistoryId), restriction);
		ArrayList<ListTableRow> tmpRows = PAYMENT_HISTORY_DETIAL_INFO_VIEW.newListTableRows();
		// The offset is 0 and the view's page size is Integer.MAX_VALUE, so every matching row
		// comes back on one page.
		PAYMENT_HISTORY_DETIAL_INFO_VIEW.getRowSet(tmpRows, connection, 0, accessRestriction, idRestriction);

		Iterator<ListTableRow> iter = tmpRows.iterator();
		if (iter.hasNext())
		{
			ListTableRow row = iter.next();
			// Each cast must match the DataType of the column spec at that position: LONG gives
			// Long, DATE gives Date, BOOLEAN gives Boolean and STRING gives String. Reordering the
			// view's columns or changing a spec's type throws ClassCastException here.
			ArrayList<ListTableColumn> columns = row.getCols();

			// getting payment history id
			bean.setId((Long) ((ListTableColumn) columns.get(0)).getData());

			// getting billing month
			bean.setBillingMonth((Date) ((ListTableColumn) columns.get(1)).getData());

			// getting gen date
			bean.setGenDate((Date) ((ListTableColumn) columns.get(2)).getData());

			// getting company id
			bean.setCompanyId((Long) ((ListTableColumn) columns.get(3)).getData());

			// getting company name
			bean.setCompanyName((String) ((ListTableColumn) columns.get(4)).getData());

			// getting company address
			bean.setCompanyAddress((String) ((ListTableColumn) columns.get(5)).getData());

			// getting statement title
			bean.setStatementTitle((String) ((ListTableColumn) columns.get(7)).getData());

			// getting greeting message
			bean.setGreetingMsg((String) ((ListTableColumn) columns.get(8)).getData());

			// getting country
			bean.setCountry((String) ((ListTableColumn) columns.get(9)).getData());

			// getting phone
			bean.setPhone((String) ((ListTableColumn) columns.get(10)).getData());

			// getting email
			bean.setEmail((String) ((ListTableColumn) columns.get(11)).getData());

			// getting package id
			bean.setPackageId((Long) ((ListTableColumn) columns.get(12)).getData());

			// getting package name
			bean.setPackageName((String) ((ListTableColumn) columns.get(13)).getData());

			// getting discount percent
			bean.setDiscountPercent_Multiplied((Long) ((ListTableColumn) columns.get(14)).getData());

			// getting fixed discount
			bean.setDiscountFix_Multiplied((Long) ((ListTableColumn) columns.get(15)).getData());

			// getting payment received
			bean.setPaid((Boolean) ((ListTableColumn) columns.get(16)).getData());

			// getting void statement
			bean.setVoidStatement((Boolean) ((ListTableColumn) columns.get(17)).getData());

			// getting notes
			bean.setNotes((String) ((ListTableColumn) columns.get(18)).getData());
		}
	}

	/**
	 * Fills only the bill date and the company id, read by position from
	 * PAYMENT_HISTORY_DETIAL_INFO_VIEW (index 1 is the billing month, index 3 is the company id).
	 * When no row matches, the bean is left unchanged.
	 */
	public static void getBillMonth(Connection connection, long paymentHistoryId, Criteria accessRestriction, Criteria restriction, EditRegenDiscountBean.RegenStatementBean bean)
	{
		GroupCriteria idRestriction = new GroupCriteria(new Criteria(PAYMENT_HISTORY_ID_COL_SPEC, paymentHistoryId), restriction);
		ArrayList<ListTableRow> tmpRows = PAYMENT_HISTORY_DETIAL_INFO_VIEW.newListTableRows();
		PAYMENT_HISTORY_DETIAL_INFO_VIEW.getRowSet(tmpRows, connection, 0, accessRestriction, idRestriction);

		Iterator<ListTableRow> iter = tmpRows.iterator();
		if (iter.hasNext())
		{
			ListTableRow row = iter.next();
			ArrayList<ListTableColumn> columns = row.getCols();

			bean.setBillDate((Date) ((ListTableColumn) columns.get(1)).getData());
			bean.setCompanyId((Long) ((ListTableColumn) columns.get(3)).getData());
		}
	}

	/**
	 * Marks only the row with the given id as void and leaves every other column as it was. A
	 * failure is rethrown with this method's name in the message, and the original exception is
	 * kept as the cause.
	 */
	public static void voidPayment(Connection connection, long paymentHistoryId) throws AtlException, SQLException
	{
		GroupCriteria updates	= new GroupCriteria(
			new Criteria(VOID_STATEMENT_COL_SPEC, "true"));
		GroupCriteria	restrict	= new GroupCriteria(
			new Criteria(PAYMENT_HISTORY_ID_COL_SPEC, Long.toString(paymentHistoryId)));

		try
		{
			table.update(connection, updates, restrict);
		}
		catch (SQLException sqle)
		{
			throw new SQLException("[PaymentHistoryView.voidPayment] Failed to void payment.", sqle);
		}
	}

	@Override
	public PaymentHistoryView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName()
	{
		return PAYMENT_HISTORY_TABLE_NAME;
	}

	@Override
	public ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	/**
	 * Builds a PaymentHistoryView from stored settings. The table argument is ignored because this
	 * class always uses PAYMENT_HISTORY_TABLE_NAME.
	 */
	protected PaymentHistoryView createView(long id, String title, String table, int itemsPerPage, Criteria restriction, String roleRestriction, boolean systemDefined, boolean forceLatest, Criteria domainRestriction, IConstant.Column[] cols)
	{
		return new PaymentHistoryView(id, title, itemsPerPage, restriction, roleRestriction, systemDefined, forceLatest, domainRestriction, cols);
	}

	@Override
	protected View newView(long id, String title, String table, int itemsPerPage, Criteria restriction, String roleRestriction, boolean systemDefined, boolean forceLatest, Criteria domainRestriction, IConstant.Column[] cols)
	{
		// Delegates to createView, so the base class gets a view of this subclass.
		return createView(id, title, table, itemsPerPage, restriction, roleRestriction, systemDefined, forceLatest, domainRestriction, cols);
	}
}
