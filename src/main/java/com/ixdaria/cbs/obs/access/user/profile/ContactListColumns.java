package com.ixdaria.cbs.obs.access.user.profile;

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
import com.ixdaria.cbs.IConstant;

/**
 * The columns of a contact list (a user's contacts on the profile page, a policy's BCC contacts):
 * a hidden ID column and the name, email and encrypt-email columns, with the one view that shows
 * them (ListContactsBean's). In no file: written from its callers (EditUser.listContacts, the 009
 * EditPolicy.listBccContacts) after the v7 form of the same columns (006 profile.BocResponseView,
 * whose specs 006 EditPolicy puts in the same places).
 */
public class ContactListColumns extends View implements IConstant
{
	public static final IConstant$ColumnSpec COLUMN_CONTACT_ID = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ID", null));
	public static final IConstant$ColumnSpec COLUMN_NAME = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.userProfile.contact.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.contact.Name", null));
	public static final IConstant$ColumnSpec COLUMN_EMAIL = new IConstant$ColumnSpec(2L, "Email", "jsp.obs.access.user.userProfile.contact.Email", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.contact.Email", null));
	/** Holds "Yes" or "No" (the callers' text), so it is a string column. */
	public static final IConstant$ColumnSpec COLUMN_ENCRYPT = new IConstant$ColumnSpec(3L, "Encrypt Email", "jsp.obs.access.user.userProfile.contact.EncryptEmail", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.contact.EncryptEmail", null));

	/** The same columns under the names the 009 EditPolicy uses. */
	public static final IConstant$ColumnSpec CONTACT_ID = COLUMN_CONTACT_ID;
	public static final IConstant$ColumnSpec NAME = COLUMN_NAME;
	public static final IConstant$ColumnSpec EMAIL = COLUMN_EMAIL;
	public static final IConstant$ColumnSpec ENCRYPT = COLUMN_ENCRYPT;

	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {COLUMN_CONTACT_ID, COLUMN_NAME, COLUMN_EMAIL, COLUMN_ENCRYPT};

	/** Every column, ordered by the hidden ID. */
	public static final ContactListColumns allView = new ContactListColumns(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(COLUMN_CONTACT_ID, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(COLUMN_NAME, true, false), new IConstant$Column(COLUMN_EMAIL, true, false), new IConstant$Column(COLUMN_ENCRYPT, true, false));

	public static final ContactListColumns[] viewList = new ContactListColumns[] {allView};

	public ContactListColumns(long viewID, String name, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Column... col)
	{
		super(viewID, name, new StringSQL("Contact"), layout, filter, col, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public View[] getDefaultViews()
	{
		return viewList;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "Contact";
	}

	@Override
	protected View createView(long viewID, String name, String labelRes, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] col)
	{
		return new ContactListColumns(viewID, name, layout, filter, publicAccessPrivilege, systemView, distinctOnly, col);
	}
}
