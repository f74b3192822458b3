/*
 * Builds a paged table view over the RepBSetTable query, with columns labelled for client type,
 * login name, backup set type and name, and usage. The static column specs are collected into
 * columnSpecs, which getColumnsSpec returns. The same specs are wrapped in Columns to build
 * defaultView. The inherited View code makes copies through createView, which goes through newView
 * back to this class's constructor, so every copy reads the same fixed table. getViews and
 * getDefaultViews both return an empty array, so no predefined views are offered.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class ReplicatedBackupSetView extends View
{
	/**
	 * This is the only spec in this class rendered as UIComponent.HIDDEN, and it is the first
	 * entry in both columnSpecs and defaultView.
	 */
	public static final IConstant$ColumnSpec idSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
	/**
	 * Not listed in columnSpecs. It is used only as the third argument of the client-type and
	 * user-login-name Columns in defaultView, so removing it breaks those two.
	 */
	public static final IConstant$ColumnSpec loginNameSpec = new IConstant$ColumnSpec(1L, "Login Name", "jsp.system.config.rep.LoginNameAlias", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.rep.LoginNameAlias", null));

	/**
	 * The IMAGE_MAP comes from ListUsersView.createClientTypeImageMap, called once when the class
	 * initializes. createClientTypeSpec builds a per-request variant instead.
	 */
	public static final IConstant$ColumnSpec clientTypeSpec = new IConstant$ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeImageMap());
	/**
	 * Unlike its neighbours, this spec passes an extra false after the sort-order array, which
	 * selects a different constructor overload.
	 */
	public static final IConstant$ColumnSpec userLoginNameSpec = new IConstant$ColumnSpec(3L, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	/**
	 * Like loginNameSpec, it is kept out of columnSpecs and serves only as the shared third
	 * argument of the two backup-set Columns in defaultView.
	 */
	public static final IConstant$ColumnSpec backupSetSpec = new IConstant$ColumnSpec(4L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
	/**
	 * The image map comes from IConstant$BackupSetType.getOnImages(), evaluated once at class
	 * initialization and shared by every view of this class.
	 */
	public static final IConstant$ColumnSpec backupSetTypeSpec = new IConstant$ColumnSpec(5L, "Type", "jsp.obs.access.user.backupSets.Type", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Type", null), IConstant$BackupSetType.getOnImages());
	public static final IConstant$ColumnSpec backupSetNameSpec = new IConstant$ColumnSpec(6L, "Name", "jsp.obs.access.user.backupSets.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Name", null));
	/**
	 * Passes null where the other specs pass the ascend/descend sort orders and
	 * NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec usageSpec = new IConstant$ColumnSpec(7L, "Usage", "GLOBAL.UserProfile.Used", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Used", null));
	
	/**
	 * Shares the "ID" name with idSpec but has first argument 8, an empty label key and IMAGE_MAP
	 * rendering with no image-map argument. Its Column in defaultView passes false, false.
	 */
	public static final IConstant$ColumnSpec unnamedIdSpec = new IConstant$ColumnSpec(8L, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/**
	 * This order is what getColumnsSpec hands to View. It holds seven specs and leaves out
	 * loginNameSpec and backupSetSpec, so first arguments 1 and 4 have no entry here.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = 
	{
		idSpec,
		clientTypeSpec,
		userLoginNameSpec,
		backupSetTypeSpec,
		backupSetNameSpec,
		usageSpec,
		unnamedIdSpec
	};
	
	/**
	 * Must stay below every spec it names, because static fields initialize in textual order. The
	 * id is the negated SEQ.next() value, the name is empty, the owner is "PUBLIC_ACCESS", and
	 * loadColumns and customized are both true.
	 */
	public static final ReplicatedBackupSetView defaultView = new ReplicatedBackupSetView(
		-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idSpec, true, true),
		new IConstant$Column(clientTypeSpec, true, loginNameSpec),
		new IConstant$Column(userLoginNameSpec, true, loginNameSpec),
		new IConstant$Column(backupSetTypeSpec, true, backupSetSpec),
		new IConstant$Column(backupSetNameSpec, true, backupSetSpec),
		new IConstant$Column(usageSpec, true, false),
		new IConstant$Column(unnamedIdSpec, false, false));

	public static final ReplicatedBackupSetView[] emptyViews = {};

	/**
	 * Built from emptyViews, so it must stay declared after that array.
	 */
	public static final ArrayList<ReplicatedBackupSetView> viewList = toArrayList(emptyViews);

	/**
	 * Builds a new spec on each call with the same leading arguments as clientTypeSpec, but with
	 * INLINE_IMAGE_MAP rendering and an image map from
	 * ListUsersView.createBrandedClientTypeImageMap(request). The pictures can therefore vary per
	 * request while the static clientTypeSpec stays shared.
	 */
	public static IConstant$ColumnSpec createClientTypeSpec(HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(2L, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createBrandedClientTypeImageMap(request));
	}

	/**
	 * Every instance queries RepBSetTable. getTableName returns the same name, so change both
	 * together.
	 */
	public ReplicatedBackupSetView(long id, String name, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("RepBSetTable"), itemsPerPage, accessCriteria, columns, viewOwner, loadColumns, customized);
	}

	public ReplicatedBackupSetView[] getViews()
	{
		return emptyViews;
	}

	@Override
	public String getTableName()
	{
		return "RepBSetTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * The query and criteria parameters are not passed on, so the copy always reads the
	 * constructor's fixed RepBSetTable query.
	 */
	protected ReplicatedBackupSetView newView(long id, String name, String query, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return new ReplicatedBackupSetView(id, name, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, columns);
	}

	/**
	 * Goes through newView, whose narrower return type lets code in this class get a
	 * ReplicatedBackupSetView without a cast.
	 */
	@Override
	protected View createView(long id, String name, String query, int itemsPerPage, IConstant$Criteria accessCriteria, String viewOwner, boolean loadColumns, boolean customized, IConstant$Criteria criteria, IConstant$Column[] columns)
	{
		return newView(id, name, query, itemsPerPage, accessCriteria, viewOwner, loadColumns, customized, criteria, columns);
	}

	/**
	 * Returns emptyViews through getViews, so the result is empty and defaultView is not part of
	 * it.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
