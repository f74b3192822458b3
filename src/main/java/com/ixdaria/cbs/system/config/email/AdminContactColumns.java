// Written for this build: the administrative contact table of the e-mail settings page; members from their callers (system.config.Index admin contact rows), laid out as the tree's list views (e.g. mfa.PhoneListView).
package com.ixdaria.cbs.system.config.email;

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

import java.util.ArrayList;
import java.util.List;

/**
 * One row per contact: hidden id, name, e-mail, whether mails to it are encrypted, and its owner.
 */
public class AdminContactColumns extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.system.config.adminContact.Name", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.adminContact.Name", null));
	public static final IConstant$ColumnSpec emailColumn = new IConstant$ColumnSpec(2, "Email", "jsp.system.config.adminContact.Email", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.adminContact.Email", null));
	public static final IConstant$ColumnSpec enableEncryptionColumn = new IConstant$ColumnSpec(3, "EnableEncryption", "jsp.system.config.adminContact.EnableEncryption", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.adminContact.EnableEncryption", null));
	public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(4, "Owner", "jsp.system.config.adminContact.Owner", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.adminContact.Owner", null));

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumn, nameColumn, emailColumn, enableEncryptionColumn, ownerColumn };

	/** The table's one view: every column in order, the hidden ones hidden. */
	public static final AdminContactColumns defaultView = new AdminContactColumns(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumn, false, true),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(emailColumn, true, false),
		new IConstant$Column(enableEncryptionColumn, true, false),
		new IConstant$Column(ownerColumn, true, false));

	/** The table's views (the page sets them on its list bean). */
	public static final List<AdminContactColumns> VIEWS = new ArrayList<AdminContactColumns>(List.of(defaultView));

	private static final AdminContactColumns[] emptyViews = new AdminContactColumns[] {};

	public AdminContactColumns(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("AdminContactTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "AdminContactTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new AdminContactColumns(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
