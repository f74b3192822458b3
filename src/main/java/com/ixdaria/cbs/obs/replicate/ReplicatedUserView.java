/*
 * Builds a paged table view over SelectReplicatedUserTable showing a hidden id, the client-type
 * spec from ListUsersView, a user and a user key. It matches the first four columns of
 * ReplicatedUserDetailView, using the same query and specs built with the same arguments, but
 * without the backup-set columns. columnSpecs feeds getColumnsSpec, and defaultView wraps those
 * specs in Columns. Copies made by View go through createView and newView to the constructor, and
 * no predefined views are offered.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class ReplicatedUserView extends View
{
	public static final IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
	public static final IConstant$ColumnSpec userSpec = new IConstant$ColumnSpec(1L, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	/**
	 * Has the same arguments as userSpec but is a distinct object. It is used only as the third
	 * argument of the client-type and user Columns in defaultView.
	 */
	public static final IConstant$ColumnSpec userSpecAlt = new IConstant$ColumnSpec(1L, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	
	/**
	 * First argument 3 follows userSpec's 1, and no spec uses 2. Its defaultView Column passes
	 * false, false.
	 */
	public static final IConstant$ColumnSpec userKeySpec = new IConstant$ColumnSpec(3L, "UserKey", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("", null));

	/**
	 * The second entry is ListUsersView.clientTypeColumn, so edits to that shared spec also change
	 * this view.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = 
	{
		idSpec,
		ListUsersView.clientTypeColumn,
		userSpec,
		userKeySpec
	};

	/**
	 * Declared after every spec it wraps, because static fields initialize top to bottom. It pages
	 * with DEFAULT_ITEMS_PER_LOG_PAGE.
	 */
	public static final ReplicatedUserView defaultView = new ReplicatedUserView(
		-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idSpec, false, true),
		new IConstant$Column(ListUsersView.clientTypeColumn, true, userSpecAlt),
		new IConstant$Column(userSpec, true, userSpecAlt),
		new IConstant$Column(userKeySpec, false, false));
	
	public static final ReplicatedUserView[] views = {};
	
	public static final ArrayList<ReplicatedUserView> viewList = toArrayList(views);
	
	public ReplicatedUserView(long id, String name, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Column... columns)
	{
		// getTableName returns this same name, and ReplicatedUserDetailView queries it too.
		super(id, name, new StringSQL("SelectReplicatedUserTable"), itemsPerPage, accessCriteria, columns, viewOwner, loadColumns, customized);
	}

	public ReplicatedUserView[] getViews()
	{
		return views;
	}
	
	@Override
	public String getTableName()
	{
		return "SelectReplicatedUserTable";
	}
	
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * The third parameter is named label here, but as in the sibling views it is not passed on,
	 * and neither is criteria.
	 */
	protected ReplicatedUserView newView(long id, String name, String label, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return new ReplicatedUserView(id, name, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, columns);
	}

	@Override
	protected View createView(long id, String name, String label, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return newView(id, name, label, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, criteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Always returns the empty views array.
		return getViews();
	}
}
