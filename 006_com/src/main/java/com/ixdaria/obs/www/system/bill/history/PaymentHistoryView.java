/*
 * Defines the PaymentHistory table as nineteen column specs and builds list views and
 * single-record reads and writes on top of them. Each spec carries a position from 0 to 18, and
 * that same order is used in COLS_SPEC and in the column arguments of every predefined view. The
 * detail lookups read row cells by those positions. Writes go through one shared StringSQL bound
 * to the table: addPaymentHistory inserts a row and voidPayment sets its void flag. Reads go
 * through PAYMENT_HISTORY_DETIAL_INFO_VIEW, filtered by record id plus the caller's restrictions,
 * and copy the first row into a bean.
 */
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
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class PaymentHistoryView extends View
{
	// *** Start - Column Names ***
	public static final String ID = "id";
	/**
	 * Each name below is the key given to the matching column spec; the two *_MULTIPLIED names
	 * hold discounts as whole long numbers, as addPaymentHistory and getPaymentHistory treat them.
	 */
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
	/**
	 * Typed LONG in its spec; callers pass an already scaled whole number, which addPaymentHistory
	 * writes as its decimal string, so 1250 is stored from the string "1250".
	 */
	public static final String DISCOUNT_PERCENT_MULTIPLIED = "discountPercentMultiplied";
	public static final String DISCOUNT_FIX_MULTIPLIED = "discountFixMultiplied";
	public static final String PAID = "paid";
	public static final String VOID_STATEMENT = "voidStatement";
	public static final String NOTES = "notes";
	// *** End - Column Names ***

	// *** Start - Column Specs ***
	public static final IConstant$ColumnSpec PAYMENT_HISTORY_ID_COL_SPEC = new IConstant$ColumnSpec(0, ID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Id", IConstant$DataType.LONG,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Id",
																					null));
	/**
	 * The first constructor argument is the spec's position, running from 0 for the id spec above
	 * to 18 for NOTES. getPaymentHistory and getBillMonth read row cells by these same positions,
	 * so a new or reordered spec must keep COLS_SPEC and the detail view aligned. Billing month is
	 * typed DATE and is read back with a cast to Date.
	 */
	public static final IConstant$ColumnSpec BILLING_MONTH_COL_SPEC = new IConstant$ColumnSpec(1, BILLING_MONTH, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.BillingMonth", IConstant$DataType.DATE,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.BillingMonth",
																					null));
	public static final IConstant$ColumnSpec GEN_DATE_COL_SPEC = new IConstant$ColumnSpec(2, GEN_DATE, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.GenDate", IConstant$DataType.DATE,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.GenDate",
																				null));
	public static final IConstant$ColumnSpec COMPANY_ID_COL_SPEC	= new IConstant$ColumnSpec(3, COMPANY_ID, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyId", IConstant$DataType.LONG,
																						new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																						NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyId",
																						null));
	public static final IConstant$ColumnSpec COMPANY_NAME_COL_SPEC = new IConstant$ColumnSpec(4, COMPANY_NAME, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyName", IConstant$DataType.STRING,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyName",
																					null));
	public static final IConstant$ColumnSpec COMPANY_ADDRESS_COL_SPEC = new IConstant$ColumnSpec(5, COMPANY_ADDRESS, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyAddress", IConstant$DataType.STRING,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.CompanyAddress",
																					null));
	/**
	 * Typed BLOB; addPaymentHistory supplies it as a ByteArrayInputStream over the logo bytes, and
	 * neither detail reader copies cell 6 into its bean.
	 */
	public static final IConstant$ColumnSpec COMPANY_LOGO_COL_SPEC = new IConstant$ColumnSpec(6, COMPANY_LOGO, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyLogo", IConstant$DataType.BLOB,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.CompanyLogo",
																					null));
	public static final IConstant$ColumnSpec STATEMENT_TITLE_COL_SPEC = new IConstant$ColumnSpec(7, STATEMENT_TITLE, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.StatementTitle", IConstant$DataType.STRING,
																					new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																					NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.StatementTitle",
																					null));
	public static final IConstant$ColumnSpec GREETING_MSG_COL_SPEC = new IConstant$ColumnSpec(8, GREETING_MSG, "com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.GreetingMsg", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.history.PaymentHistoryView.GreetingMsg",
																				null));
	public static final IConstant$ColumnSpec COUNTRY_COL_SPEC = new IConstant$ColumnSpec(9, COUNTRY, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Country", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Country",
																				null));
	public static final IConstant$ColumnSpec PHONE_COL_SPEC = new IConstant$ColumnSpec(10, PHONE, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Phone", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Phone",
																				null));
	public static final IConstant$ColumnSpec EMAIL_COL_SPEC = new IConstant$ColumnSpec(11, EMAIL, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Email", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Email",
																				null));
	public static final IConstant$ColumnSpec PACKAGE_ID_COL_SPEC = new IConstant$ColumnSpec(12, PACKAGE_ID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageId", IConstant$DataType.LONG,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageId",
																				null));
	public static final IConstant$ColumnSpec PACKAGE_NAME_COL_SPEC = new IConstant$ColumnSpec(13, PACKAGE_NAME, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageName", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.PackageName",
																				null));
	/**
	 * Typed LONG although addPaymentHistory passes the value as a string; getPaymentHistory casts
	 * the cell back to Long.
	 */
	public static final IConstant$ColumnSpec DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC = new IConstant$ColumnSpec(14, DISCOUNT_PERCENT_MULTIPLIED, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountPercent", IConstant$DataType.LONG,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountPercent",
																				null));
	public static final IConstant$ColumnSpec DISCOUNT_FIX_MULTIPLIED_COL_SPEC = new IConstant$ColumnSpec(15, DISCOUNT_FIX_MULTIPLIED, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountFix", IConstant$DataType.LONG,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.DiscountFix",
																				null));
	/**
	 * Typed BOOLEAN; addPaymentHistory writes it as the string "true" or "false" from
	 * Boolean.toString, and getPaymentHistory casts the cell to Boolean.
	 */
	public static final IConstant$ColumnSpec PAID_COL_SPEC = new IConstant$ColumnSpec(16, PAID, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Paid", IConstant$DataType.BOOLEAN,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Paid",
																				null));
	/**
	 * This is the only column that voidPayment changes after insert, and it always writes the
	 * literal "true" to it.
	 */
	public static final IConstant$ColumnSpec VOID_STATEMENT_COL_SPEC = new IConstant$ColumnSpec(17, VOID_STATEMENT, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.VoidStatement", IConstant$DataType.BOOLEAN,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.VoidStatement",
																				null));
	public static final IConstant$ColumnSpec NOTES_COL_SPEC = new IConstant$ColumnSpec(18, NOTES, "com.ixdaria.obs.www.system.bill.PaymentHistoryView.Notes", IConstant$DataType.STRING,
																				new	IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
																				NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.obs.www.system.bill.PaymentHistoryView.Notes",
																				null));

	/**
	 * Lists all nineteen specs in position order. getColumnsSpec returns this same array instance,
	 * so changing an element changes the specs seen by every caller.
	 */
	public static final IConstant$ColumnSpec[] COLS_SPEC =
	{
		PAYMENT_HISTORY_ID_COL_SPEC, BILLING_MONTH_COL_SPEC, GEN_DATE_COL_SPEC,
		COMPANY_ID_COL_SPEC, COMPANY_NAME_COL_SPEC, COMPANY_ADDRESS_COL_SPEC,
		COMPANY_LOGO_COL_SPEC, STATEMENT_TITLE_COL_SPEC, GREETING_MSG_COL_SPEC,
		COUNTRY_COL_SPEC, PHONE_COL_SPEC, EMAIL_COL_SPEC, PACKAGE_ID_COL_SPEC, PACKAGE_NAME_COL_SPEC,
		DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, DISCOUNT_FIX_MULTIPLIED_COL_SPEC,
		PAID_COL_SPEC, VOID_STATEMENT_COL_SPEC, NOTES_COL_SPEC
	};
	// *** End - Column Specs ***

	public static final String PAYMENT_HISTORY_TABLE_NAME = "PaymentHistory";

	/**
	 * Starting view named "New View" with id 0, the default page size and the system-defined flag
	 * off. Every column is passed with true as its first flag. Only the id column uses the
	 * five-argument Column form, which gives it ASCEND as its sort order.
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
		new IConstant$Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
		new IConstant$Column(BILLING_MONTH_COL_SPEC, true, false),
		new IConstant$Column(GEN_DATE_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ID_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_NAME_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_LOGO_COL_SPEC, true, false),
		new IConstant$Column(STATEMENT_TITLE_COL_SPEC, true, false),
		new IConstant$Column(GREETING_MSG_COL_SPEC, true, false),
		new IConstant$Column(COUNTRY_COL_SPEC, true, false),
		new IConstant$Column(PHONE_COL_SPEC, true, false),
		new IConstant$Column(EMAIL_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_NAME_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(PAID_COL_SPEC, true, false),
		new IConstant$Column(VOID_STATEMENT_COL_SPEC, true, false),
		new IConstant$Column(NOTES_COL_SPEC, true, false)
	);

	/**
	 * Summary view whose id is the negated next value of SEQ. It shows Integer.MAX_VALUE items per
	 * page and has the system-defined flag set. Eight of its nineteen columns get true as the
	 * first flag: id, gen date, company name and address, package name, both discounts and void
	 * statement. The other eleven get false. It is the only entry in DEFAULT_VIEWS.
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
		new IConstant$Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
		new IConstant$Column(BILLING_MONTH_COL_SPEC, false, false),
		new IConstant$Column(GEN_DATE_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ID_COL_SPEC, false, false),
		new IConstant$Column(COMPANY_NAME_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_LOGO_COL_SPEC, false, false),
		new IConstant$Column(STATEMENT_TITLE_COL_SPEC, false, false),
		new IConstant$Column(GREETING_MSG_COL_SPEC, false, false),
		new IConstant$Column(COUNTRY_COL_SPEC, false, false),
		new IConstant$Column(PHONE_COL_SPEC, false, false),
		new IConstant$Column(EMAIL_COL_SPEC, false, false),
		new IConstant$Column(PACKAGE_ID_COL_SPEC, false, false),
		new IConstant$Column(PACKAGE_NAME_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(PAID_COL_SPEC, false, false),
		new IConstant$Column(VOID_STATEMENT_COL_SPEC, true, false),
		new IConstant$Column(NOTES_COL_SPEC, false, false)
	);

	/**
	 * Same settings as the summary view, but every one of the nineteen specs is listed in position
	 * order with true as the first flag. getPaymentHistory and getBillMonth read its row cells by
	 * position and cast them by type, so this column order must stay matched to the spec
	 * positions.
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
		new IConstant$Column(PAYMENT_HISTORY_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
		new IConstant$Column(BILLING_MONTH_COL_SPEC, true, false),
		new IConstant$Column(GEN_DATE_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ID_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_NAME_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_ADDRESS_COL_SPEC, true, false),
		new IConstant$Column(COMPANY_LOGO_COL_SPEC, true, false),
		new IConstant$Column(STATEMENT_TITLE_COL_SPEC, true, false),
		new IConstant$Column(GREETING_MSG_COL_SPEC, true, false),
		new IConstant$Column(COUNTRY_COL_SPEC, true, false),
		new IConstant$Column(PHONE_COL_SPEC, true, false),
		new IConstant$Column(EMAIL_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_ID_COL_SPEC, true, false),
		new IConstant$Column(PACKAGE_NAME_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, true, false),
		new IConstant$Column(PAID_COL_SPEC, true, false),
		new IConstant$Column(VOID_STATEMENT_COL_SPEC, true, false),
		new IConstant$Column(NOTES_COL_SPEC, true, false)
	);

	/**
	 * Holds only the summary view. The detail view is used by the lookups below and is not
	 * returned by getDefaultViews.
	 */
	public static final PaymentHistoryView[] DEFAULT_VIEWS = {PAYMENT_HISTORY_INFO_VIEW};

	/**
	 * Shared statement builder for the PaymentHistory table, used by the static insert and update
	 * methods; each view instance gets its own StringSQL from the constructor instead.
	 */
	private static final StringSQL table = new StringSQL(PAYMENT_HISTORY_TABLE_NAME);

	/**
	 * Every view of this class is bound to the PaymentHistory table whatever the caller passes,
	 * because only the settings and columns come from the arguments.
	 */
	public PaymentHistoryView(long id, String name, int itemsPerPage, IConstant$Criteria restriction, String access, boolean sysDefined, boolean forceLatest, IConstant$Criteria criteria, IConstant$Column... cols)
	{
		// View takes the columns before the access string and the two flags, so the arguments are
		// reordered relative to this constructor's own signature; the columns array keeps the
		// order it was given in.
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
		// An instance is needed first because getViews is an instance method inherited from View;
		// the placeholder has a zero id, no name and no columns, and the result comes entirely
		// from that call on this connection.
		return tmp.getViews(con);
	}

	/**
	 * Builds a fixed eight-entry restriction array. Position 0 is FULL_VIEW_ACCESS_RESTRICTION,
	 * position 1 restricts to the row whose id equals the argument, and positions 2 to 7 are
	 * NO_VIEW_ACCESS_RESTRICTION. For id 42, entry 1 matches only record 42. A new array and a new
	 * id criterion are made on every call.
	 */
	public static IConstant$Criteria[] gePaymentHistoryRestrictions(long id)
	{
		return new IConstant$Criteria[]
		{
			FULL_VIEW_ACCESS_RESTRICTION,
			new IConstant$GroupCriteria(new IConstant$Criteria(PAYMENT_HISTORY_ID_COL_SPEC, id)), // PaymentHistoryId
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION,
			NO_VIEW_ACCESS_RESTRICTION
		};
	}

	/**
	 * Inserts one PaymentHistory row from the given values and returns the id reported by
	 * table.insert. The id column is not among the values written. AtlException and SQLException
	 * from the insert reach the caller unchanged, and no commit or rollback happens here.
	 */
	public static long addPaymentHistory(Connection connection, Date billingMonth, Date genDate,
			  long companyId, String companyName, String companyAddress, byte[] companyLogo, String statementTitle, String greetingMsg,
			  String country, String phone, String email, long packageId, String packageName,
			  long discountPercent_multiplied, long discountFix_multiplied, boolean paid, boolean voidStatement, String notes)
		throws AtlException, SQLException
	{
		// Values go in several forms: dates and text as given, the two ids as long values, the
		// logo as a stream, and the discounts and both flags as strings. A null logo stays null
		// instead of becoming an empty stream. With paid set to true, the PAID value is the string
		// "true".
		IConstant$GroupCriteria gcData = new IConstant$GroupCriteria
		(
			new IConstant$Criteria(BILLING_MONTH_COL_SPEC, billingMonth),
			new IConstant$Criteria(GEN_DATE_COL_SPEC, genDate),
			new IConstant$Criteria(COMPANY_ID_COL_SPEC, companyId),
			new IConstant$Criteria(COMPANY_NAME_COL_SPEC, companyName),
			new IConstant$Criteria(COMPANY_ADDRESS_COL_SPEC, companyAddress),
			new IConstant$Criteria(COMPANY_LOGO_COL_SPEC, companyLogo != null ? new ByteArrayInputStream(companyLogo) : null),
			new IConstant$Criteria(STATEMENT_TITLE_COL_SPEC, statementTitle),
			new IConstant$Criteria(GREETING_MSG_COL_SPEC, greetingMsg),
			new IConstant$Criteria(COUNTRY_COL_SPEC, country),
			new IConstant$Criteria(PHONE_COL_SPEC, phone),
			new IConstant$Criteria(EMAIL_COL_SPEC, email),
			new IConstant$Criteria(PACKAGE_ID_COL_SPEC, packageId),
			new IConstant$Criteria(PACKAGE_NAME_COL_SPEC, packageName),
			new IConstant$Criteria(DISCOUNT_PERCENT_MULTIPLIED_COL_SPEC, Long.toString(discountPercent_multiplied)),
			new IConstant$Criteria(DISCOUNT_FIX_MULTIPLIED_COL_SPEC, Long.toString(discountFix_multiplied)),
			new IConstant$Criteria(PAID_COL_SPEC, Boolean.toString(paid)),
			new IConstant$Criteria(VOID_STATEMENT_COL_SPEC, Boolean.toString(voidStatement)),
			new IConstant$Criteria(NOTES_COL_SPEC, notes)
		);

		long id = table.insert(connection, gcData);

		return id;
	}

	/**
	 * Fills the bean from the first row that the detail view returns for this id under both
	 * restrictions. If no row matches, the bean is left unchanged and no error is raised, so
	 * callers cannot tell a missing record from an empty one by the return. The logo cell is not
	 * copied.
	 */
	public static void getPaymentHistory(Connection connection, ShowPaymentHistoryBean bean, long paymentHistoryId, IConstant$Criteria accessRestriction, IConstant$Criteria restriction)
	{
		// The id criterion and the caller's restriction are grouped into one criteria, which goes
		// to getRowSet next to the separate access restriction.
		IConstant$GroupCriteria idRestriction = new IConstant$GroupCriteria(new IConstant$Criteria(PAYMENT_HISTORY_ID_COL_SPEC, paymentHistoryId), restriction);
		// getRowSet fills the list obtained from newListTableRows in place rather than returning
		// rows. The 0 argument is passed to it unchanged, the same as in getBillMonth.
		ArrayList<ListTableRow> tmpRows = PAYMENT_HISTORY_DETIAL_INFO_VIEW.newListTableRows();
		PAYMENT_HISTORY_DETIAL_INFO_VIEW.getRowSet(tmpRows, connection, 0, accessRestriction, idRestriction);

		Iterator<ListTableRow> iter = tmpRows.iterator();
		// Only the first row is read, and any further rows are ignored.
		if (iter.hasNext())
		{
			ListTableRow row = iter.next();
			// Casts follow each spec's data type: LONG cells to Long, DATE to Date, STRING to
			// String and BOOLEAN to Boolean. A cell of another type throws ClassCastException.
			// Position 6, the logo, is skipped.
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
	 * Runs the same filtered fetch as getPaymentHistory but copies only two cells into the regen
	 * bean. With no matching row the bean is left untouched.
	 */
	public static void getBillMonth(Connection connection, long paymentHistoryId, IConstant$Criteria accessRestriction, IConstant$Criteria restriction, EditRegenDiscountBean.RegenStatementBean bean)
	{
		IConstant$GroupCriteria idRestriction = new IConstant$GroupCriteria(new IConstant$Criteria(PAYMENT_HISTORY_ID_COL_SPEC, paymentHistoryId), restriction);
		ArrayList<ListTableRow> tmpRows = PAYMENT_HISTORY_DETIAL_INFO_VIEW.newListTableRows();
		PAYMENT_HISTORY_DETIAL_INFO_VIEW.getRowSet(tmpRows, connection, 0, accessRestriction, idRestriction);

		Iterator<ListTableRow> iter = tmpRows.iterator();
		if (iter.hasNext())
		{
			ListTableRow row = iter.next();
			ArrayList<ListTableColumn> columns = row.getCols();

			// The bill date comes from cell 1, the billing month, not from the gen date in cell 2;
			// cell 3 supplies the company id.
			bean.setBillDate((Date) ((ListTableColumn) columns.get(1)).getData());
			bean.setCompanyId((Long) ((ListTableColumn) columns.get(3)).getData());
		}
	}

	/**
	 * Sets voidStatement to "true" on the row with the given id; no other column changes and the
	 * row is not deleted. Calling it twice writes the same value again.
	 */
	public static void voidPayment(Connection connection, long paymentHistoryId) throws AtlException, SQLException
	{
		IConstant$GroupCriteria updates	= new IConstant$GroupCriteria(
			new IConstant$Criteria(VOID_STATEMENT_COL_SPEC, "true"));
		// Here the id is passed as its decimal string, so 42 becomes "42", unlike the long used by
		// the lookups above.
		IConstant$GroupCriteria	restrict	= new IConstant$GroupCriteria(
			new IConstant$Criteria(PAYMENT_HISTORY_ID_COL_SPEC, Long.toString(paymentHistoryId)));

		try
		{
			table.update(connection, updates, restrict);
		}
		catch (SQLException sqle)
		{
			// Wraps the failure with the method name in the message and keeps the original as
			// cause; an AtlException from update is not caught and propagates as is.
			throw new SQLException("[PaymentHistoryView.voidPayment] Failed to void payment.", sqle);
		}
	}

	@Override
	public PaymentHistoryView[] getDefaultViews()
	{
		// Returns the shared static array, not a copy, so a change to one of its entries is seen
		// by every caller.
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName()
	{
		// Same name that the constructor and the shared table field pass to StringSQL.
		return PAYMENT_HISTORY_TABLE_NAME;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	protected PaymentHistoryView createView(long id, String title, String table, int itemsPerPage, IConstant$Criteria restriction, String roleRestriction, boolean systemDefined, boolean forceLatest, IConstant$Criteria domainRestriction, IConstant$Column[] cols)
	{
		// Returns the narrower PaymentHistoryView type, so code in this class gets a view without
		// a cast. The title becomes the view name and roleRestriction becomes the access string.
		return new PaymentHistoryView(id, title, itemsPerPage, restriction, roleRestriction, systemDefined, forceLatest, domainRestriction, cols);
	}

	@Override
	protected View newView(long id, String title, String table, int itemsPerPage, IConstant$Criteria restriction, String roleRestriction, boolean systemDefined, boolean forceLatest, IConstant$Criteria domainRestriction, IConstant$Column[] cols)
	{
		// Overrides View.newView by delegating to createView, so every call yields a
		// PaymentHistoryView on this class's table with the given settings and columns.
		return createView(id, title, table, itemsPerPage, restriction, roleRestriction, systemDefined, forceLatest, domainRestriction, cols);
	}
}
