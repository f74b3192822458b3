/*
 * Defines the table view that lists users offered for import, reading from the SelectUserTable
 * source. Its columns are a hidden numeric ID, the client type and login name columns reused from
 * ListUsersView, and a user key column labelled as the user home. A single shared, public
 * defaultView is built from these specs, while getDefaultViews returns an empty array, so no other
 * predefined views are offered. The createView override routes through createImportUserView, so
 * views built from this one are ImportUserView instances.
 */
package com.ixdaria.cbs.obs.access.user.export;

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
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;

public class ImportUserView extends View
{
	/**
	 * Hidden LONG column with spec id 0, sortable in both directions and compared numerically
	 * through NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));

	/**
	 * Plain-text STRING column with spec id 5, no sort orders and no comparator; its label key is
	 * the user home label.
	 */
	public static final IConstant$ColumnSpec userKeyColumnSpec = new IConstant$ColumnSpec(5L, "UserKey", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.UserHome", null));

	/**
	 * Returned by getColumnsSpec in the order ID, client type, login name, user key.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = { idColumnSpec, ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, userKeyColumnSpec };

	/**
	 * The id is the negated next SEQ value, so it is negative; the view is unnamed, uses the
	 * default log page size, has no extra criteria, belongs to the PUBLIC_ACCESS context, and is
	 * both shared and public.
	 */
	public static final ImportUserView defaultView = new ImportUserView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(userKeyColumnSpec, true, false));

	public static final ImportUserView[] emptyViews = new ImportUserView[] {};

	/**
	 * Built from the empty array, so it starts with no entries.
	 */
	public static final ArrayList<ImportUserView> viewList = toArrayList(emptyViews);

	public ImportUserView(long id, String name, int itemsPerLogPage, IConstant$Criteria extraCriteria, String userContextId, boolean isShared, boolean isPublic, IConstant$Column... columns)
	{
		// The table source given here is the same name that getTableName returns.
		super(id, name, new StringSQL("SelectUserTable"), itemsPerLogPage, extraCriteria, columns, userContextId, isShared, isPublic);
	}

	public ImportUserView[] getEmptyViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "SelectUserTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * sSessionId and orderByCriteria are not passed on; the new view gets the given id, name,
	 * limit as items per page, criteria, context, flags and columns.
	 */
	protected ImportUserView createImportUserView(long id, String name, String sSessionId, int limit, IConstant$Criteria extraCriteria, String userContextId, boolean isShared, boolean isPublic, IConstant$Criteria orderByCriteria, final IConstant$Column[] columns)
	{
		return new ImportUserView(id, name, limit, extraCriteria, userContextId, isShared, isPublic, columns);
	}

	/**
	 * Delegating here means a subclass that overrides createImportUserView decides which view
	 * class is built.
	 */
	@Override
	protected View createView(long id, String name, String sSessionId, int limit, IConstant$Criteria extraCriteria, String userContextId, boolean isShared, boolean isPublic, IConstant$Criteria orderByCriteria, final IConstant$Column[] columns)
	{
		return createImportUserView(id, name, sSessionId, limit, extraCriteria, userContextId, isShared, isPublic, orderByCriteria, columns);
	}

	/**
	 * Returns emptyViews, so this view type supplies no predefined views; defaultView is held
	 * separately.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getEmptyViews();
	}

}
