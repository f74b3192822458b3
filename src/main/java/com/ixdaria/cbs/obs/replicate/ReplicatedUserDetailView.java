/*
 * Builds a paged table view over the SelectReplicatedUserTable query. Its columns hold a user, a
 * user key, and a backup set's name, type and id, plus the client-type spec shared from
 * ListUsersView. The static specs are collected into columnSpecs for getColumnsSpec and wrapped in
 * Columns to build defaultView, which pages with DEFAULT_ITEMS_PER_LOG_PAGE. Copies made by the
 * View base class pass through createView and newView back to the constructor, which keeps the
 * fixed query. getViews and getDefaultViews return the empty views array.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class ReplicatedUserDetailView extends View
{
	public static final IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
	public static final IConstant$ColumnSpec userSpec = new IConstant$ColumnSpec(1L, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	/**
	 * Built with the same arguments as userSpec but as a separate object. It is not in columnSpecs
	 * and appears only as the third argument of the client-type and user Columns in defaultView.
	 */
	public static final IConstant$ColumnSpec userSpecAlt = new IConstant$ColumnSpec(1L, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	
	/**
	 * Has an empty label key and first argument 3, and no spec here uses 2. Its defaultView Column
	 * passes false, false, as does bsetIdSpec's.
	 */
	public static final IConstant$ColumnSpec userKeySpec = new IConstant$ColumnSpec(3L, "UserKey", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("", null));
	public static final IConstant$ColumnSpec backupSetNameSpec = new IConstant$ColumnSpec(4L, "Name", "jsp.obs.access.user.backupSets.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Name", null));
	
	/**
	 * Declared with first argument 6, ahead of bsetIdSpec's 5, and also listed before it in
	 * columnSpecs, so array position and that number do not follow the same order here.
	 */
	public static final IConstant$ColumnSpec backupSetTypeSpec = new IConstant$ColumnSpec(6L, "Type", "jsp.obs.access.user.backupSets.Type", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Type", null), IConstant$BackupSetType.getOnImages());
	public static final IConstant$ColumnSpec bsetIdSpec = new IConstant$ColumnSpec(5L, "BSetID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	
	/**
	 * Position 1 holds ListUsersView.clientTypeColumn, a spec owned by another class, so edits
	 * there also change this view. There are seven entries in all.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = 
	{
		idSpec,
		ListUsersView.clientTypeColumn,
		userSpec,
		userKeySpec,
		backupSetNameSpec,
		backupSetTypeSpec,
		bsetIdSpec
	};

	/**
	 * Must stay below every spec it names, because static fields initialize in textual order. Here
	 * idSpec's Column passes false, true, whereas ReplicatedBackupSetView passes true, true.
	 */
	public static final ReplicatedUserDetailView defaultView = new ReplicatedUserDetailView(
		-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idSpec, false, true),
		new IConstant$Column(ListUsersView.clientTypeColumn, true, userSpecAlt),
		new IConstant$Column(userSpec, true, userSpecAlt),
		new IConstant$Column(userKeySpec, false, false),
		new IConstant$Column(backupSetNameSpec, true, false),
		new IConstant$Column(backupSetTypeSpec, true, false),
		new IConstant$Column(bsetIdSpec, false, false));
	
	public static final ReplicatedUserDetailView[] views = {};
	/**
	 * Built from the views array just above, which has no elements and must stay declared first.
	 */
	public static final ArrayList<ReplicatedUserDetailView> viewList = toArrayList(views);

	public ReplicatedUserDetailView(long id, String name, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Column... columns)
	{
		// Uses the same SelectReplicatedUserTable query as ReplicatedUserView. getTableName
		// returns this name too, so keep the two in step.
		super(id, name, new StringSQL("SelectReplicatedUserTable"), itemsPerPage, accessCriteria, columns, viewOwner, loadColumns, customized);
	}

	public ReplicatedUserDetailView[] getViews()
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
	 * The query and criteria parameters are not passed on, so the copy always uses the
	 * constructor's fixed query.
	 */
	protected ReplicatedUserDetailView newView(long id, String name, String query, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return new ReplicatedUserDetailView(id, name, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, columns);
	}

	/**
	 * Delegates to newView so the copy made for View is an instance of this subclass.
	 */
	@Override
	protected View createView(long id, String name, String query, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return newView(id, name, query, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, criteria, columns);
	}

	/**
	 * Returns the empty views array, so defaultView is not included.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
