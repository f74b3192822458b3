/*
 * Maps the CompanyContact table to a list-table view and offers static helpers to read, delete and
 * insert one company's contacts. The four column specs are collected in COLS_SPEC, and two
 * prebuilt views use them: a blank template and the default "Company Contact Info" view.
 * getCompanyContactInfo runs the default view filtered by company id and copies each row's name
 * and email into the EditCompanyBean. deleteContacts and insertContact work on the table directly
 * through one shared StringSQL. Rows are read by column position, so the order in COLS_SPEC must
 * stay as it is.
 */
package com.ixdaria.obs.www.system.bill.company;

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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanyContactView
extends View
{
	/**
	 * The leading integers of the four specs run 0 to 3 in the same order as COLS_SPEC.
	 * getCompanyContactInfo reads name and email at positions 2 and 3, so renumbering or
	 * reordering these specs changes what it reads.
	 */
	public static final IConstant$ColumnSpec COMPANY_CONTACT_ID_COL_SPEC = new IConstant$ColumnSpec(0, "id", "com.ixdaria.obs.www.system.bill.company.CompanyContactView.Id", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyContactView.Id", null));

	public static final IConstant$ColumnSpec COMPANY_ID_COL_SPEC = new IConstant$ColumnSpec(1, "companyId", "com.ixdaria.obs.www.system.bill.company.CompanyContactView.CompanyId", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyContactView.CompanyId", null));
	
	public static final IConstant$ColumnSpec CONTACT_NAME_COL_SPEC = new IConstant$ColumnSpec(2, "contactName", "com.ixdaria.obs.www.system.bill.company.CompanyContactView.ContactName", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyContactView.ContactName", null));

	public static final IConstant$ColumnSpec CONTACT_EMAIL_COL_SPEC = new IConstant$ColumnSpec(3, "contactEmail", "com.ixdaria.obs.www.system.bill.company.CompanyContactView.ContactEmail", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.company.CompanyContactView.ContactEmail", null));
			
	/**
	 * getColumnsSpec returns this array, so its order is the column order the base View works with
	 * for every CompanyContactView.
	 */
	public static final IConstant$ColumnSpec[] COLS_SPEC =
	{
		COMPANY_CONTACT_ID_COL_SPEC,
		COMPANY_ID_COL_SPEC,
		CONTACT_NAME_COL_SPEC,
		CONTACT_EMAIL_COL_SPEC
	};
	
	public static final String COMPANY_CONTACT_TABLE_NAME = "CompanyContact";

	/**
	 * Template with id 0 and the default page size. Only the id column is built with true as its
	 * third argument; the other three use false.
	 */
	public static final CompanyContactView NEW_VIEW_TEMPLATE =
		new CompanyContactView(0, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null,
					new IConstant$Column(COMPANY_CONTACT_ID_COL_SPEC, true, true), new IConstant$Column(COMPANY_ID_COL_SPEC, true, false),
					new IConstant$Column(CONTACT_NAME_COL_SPEC, true, false), new IConstant$Column(CONTACT_EMAIL_COL_SPEC, true, false));

	/**
	 * -SEQ.next() gives this built-in view a negative id. Integer.MAX_VALUE as items per page
	 * means no realistic contact list is split by page size, so a single getRowSet call returns
	 * all of a company's contacts.
	 */
	public static final CompanyContactView COMPANY_CONTACT_INFO_VIEW =
		new CompanyContactView(-SEQ.next(), "Company Contact Info", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null,
					new IConstant$Column(COMPANY_CONTACT_ID_COL_SPEC, true, true), new IConstant$Column(COMPANY_ID_COL_SPEC, true, false),
					new IConstant$Column(CONTACT_NAME_COL_SPEC, true, false), new IConstant$Column(CONTACT_EMAIL_COL_SPEC, true, false));
	
	/**
	 * Both deleteContacts and insertContact share this static instance, so they always act on the
	 * CompanyContact table.
	 */
	private static final StringSQL tableSql = new StringSQL(COMPANY_CONTACT_TABLE_NAME);
	
	public static final CompanyContactView[] DEFAULT_VIEWS = new CompanyContactView[]
	{
		COMPANY_CONTACT_INFO_VIEW
	};
	
	/**
	 * Get the company contact info for the selected company and populate the company bean appropriately
	 * @param c
	 * @param bean
	 * @param company_id
	 * @param extra_criteria
	 * @param managed_org_group_criteria
	 */
	public static void getCompanyContactInfo(Connection c, EditCompanyBean bean, long company_id, IConstant$Criteria extra_criteria, IConstant$Criteria managed_org_group_criteria)
	{
		// Rows must match the company id and also the caller's managed-org group criteria. The id
		// is passed here as a long, whereas the delete and insert helpers pass it as a string.
		IConstant$GroupCriteria criteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, company_id), managed_org_group_criteria);
		// The row list comes from the same view that runs the query, so its shape matches the
		// view's four display columns.
		ArrayList rows = COMPANY_CONTACT_INFO_VIEW.newListTableRows();
		COMPANY_CONTACT_INFO_VIEW.getRowSet(rows, c, 0, extra_criteria, criteria);
		
		// If no rows match, the bean still gets an empty list rather than null.
		List<EditCompanyBean$CompanyContactBean> contact_bean_list = new ArrayList<EditCompanyBean$CompanyContactBean>();
		for (Iterator i = rows.iterator(); i.hasNext();)
		{
			ListTableRow row = (ListTableRow)i.next();
			ArrayList cols = row.getCols();
			
			EditCompanyBean$CompanyContactBean b = new EditCompanyBean$CompanyContactBean();
			// Only the name (position 2) and email (position 3) are copied. The contact id and
			// company id are read but dropped.
			b.setContactPerson((String)((ListTableColumn)cols.get(2)).getData());
			b.setContactEmail((String)((ListTableColumn)cols.get(3)).getData());
			contact_bean_list.add(b);
		}
		
		bean.setContactList(contact_bean_list);
	}
	
	public static ArrayList<CompanyContactView> getAllViews(Connection c)
	{
		// Builds a throwaway instance with id 0, null name and scope, and no columns, only so that
		// the instance method getViews can be called.
		return new CompanyContactView(0, (String)null, 0, null, (String)null, false, false, null).getViews(c);
	}
	
	public static void deleteContacts(Connection c, long companyID)
		throws AtlException, SQLException
	{
		// Matches on company id alone, so every contact row of that company is removed.
		IConstant$GroupCriteria optionsCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, Long.toString(companyID)));
		try
		{
			tableSql.delete(c, optionsCriteria);
		}
		catch (SQLException sqlErr)
		{
			// Rethrows with a descriptive message and keeps the driver error as the cause.
			throw new SQLException("[CompanyContactView.deleteContacts] Failed to delete company contacts.", sqlErr);
		}
	}
	
	public static void insertContact(Connection c, long companyID, String contactName, String contactEmail, IConstant$Criteria partCriteria)
		throws AtlException, SQLException
	{
		// Each criterion supplies one column value of the new row: company id, name and email.
		// partCriteria is handed separately to insert.
		IConstant$GroupCriteria criteria = new IConstant$GroupCriteria(new IConstant$Criteria(COMPANY_ID_COL_SPEC, Long.toString(companyID)), new IConstant$Criteria(CONTACT_NAME_COL_SPEC, contactName), new IConstant$Criteria(CONTACT_EMAIL_COL_SPEC, contactEmail));
		try
		{
			tableSql.insert(c, criteria, partCriteria);
		}
		catch (SQLException sqlErr)
		{
			throw new SQLException("[StudentCourseView.insertStudent] Failed to insert into Student.", sqlErr);
		}
	}

	@Override
	public CompanyContactView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName()
	{
		return COMPANY_CONTACT_TABLE_NAME;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	/**
	 * The table name is fixed to CompanyContact, so extraTableName never reaches the new view.
	 */
	protected CompanyContactView createView(long id, String name, String extraTableName, int itemsPerPage, IConstant$Criteria criteria, String scope, boolean isDefault, boolean isLocked, IConstant$Criteria groupCriteria, IConstant$Column[] displayCols)
	{
		return new CompanyContactView(id, name, itemsPerPage, criteria, scope, isDefault, isLocked, groupCriteria, displayCols);
	}

	/**
	 * This is the base-class factory hook. It delegates to createView, which returns the concrete
	 * CompanyContactView type.
	 */
	@Override
	protected View newView(long id, String name, String extraTableName, int itemsPerPage, IConstant$Criteria criteria, String scope, boolean isDefault, boolean isLocked, IConstant$Criteria groupCriteria, IConstant$Column[] displayCols)
	{
		return createView(id, name, extraTableName, itemsPerPage, criteria, scope, isDefault, isLocked, groupCriteria, displayCols);
	}
	
	public CompanyContactView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isDefault, boolean isReadOnly, IConstant$Criteria groupCriteria, IConstant$Column... columns)
	{
		// Each instance gets its own StringSQL on the same table. groupCriteria is not among the
		// values passed to super.
		super(id, name, new StringSQL(COMPANY_CONTACT_TABLE_NAME), itemsPerPage, criteria, columns, accessType, isDefault, isReadOnly);
	}
}
