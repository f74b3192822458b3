/*
 * Describes a paged table for choosing replicated users and their backup sets, read from
 * "SelectReplicatedUserTable". The column specs mix this class's own columns with
 * ListUsersView.clientTypeColumn. DEFAULT_VIEW fixes the layout and uses the log-page row count.
 * The View base class reads getTableName and getColumnsSpec and builds modified copies through
 * createView, which newView keeps typed as SelectReplicatedUserView. getDefaultViews returns no
 * predefined layouts.
 */
package com.ixdaria.cbs.obs.replicate;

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
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import java.util.ArrayList;

public class SelectReplicatedUserView extends View {
	// Column Specification
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));

	public static final IConstant$ColumnSpec userColumn = new IConstant$ColumnSpec(1, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	
	/**
	 * Same arguments as userColumn, but a separate object. It is not in columnSpecs and is
	 * referenced only as the third argument of the client-type and user columns in DEFAULT_VIEW.
	 */
	public static final IConstant$ColumnSpec secondUserColumn = new IConstant$ColumnSpec(1, "User", "jsp.system.replication.selectiveUser.User", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.replication.selectiveUser.User", null));
	
	/**
	 * STRING column with an empty label key; DEFAULT_VIEW passes it as (false, false), like
	 * bSetIdColumn.
	 */
	public static final IConstant$ColumnSpec userKeyColumn	= new IConstant$ColumnSpec(3, "UserKey", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("", null));

	/**
	 * The only STRING column here that has sort orders, so it takes STRING_LOGICAL_COMPARATOR,
	 * while the sortable LONG columns use NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec backupSetNameColumn	= new IConstant$ColumnSpec(4, "Name", "jsp.obs.access.user.backupSets.Name", IConstant$DataType.STRING, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Name", null));
	
	public static final IConstant$ColumnSpec backupSetTypeColumn	= new IConstant$ColumnSpec(6, "Type", "jsp.obs.access.user.backupSets.Type", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Type", null), IConstant$BackupSetType.getOnImages());
	
	public static final IConstant$ColumnSpec bSetIdColumn = new IConstant$ColumnSpec(5, "BSetID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	
	/**
	 * Array order is not position order: ListUsersView.clientTypeColumn sits second, and
	 * backupSetTypeColumn (position 6) comes before bSetIdColumn (position 5). Because the
	 * client-type spec is shared, any change to it in ListUsersView also reaches this table.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, ListUsersView.clientTypeColumn, userColumn, userKeyColumn, backupSetNameColumn, backupSetTypeColumn, bSetIdColumn};

	/**
	 * Rows per page come from DEFAULT_ITEMS_PER_LOG_PAGE, not DEFAULT_ITEMS_PER_PAGE, and the id
	 * is the negation of SEQ.next(). idColumn, userKeyColumn and bSetIdColumn have false as their
	 * first flag; the other four columns have true.
	 */
	public static final SelectReplicatedUserView DEFAULT_VIEW = new SelectReplicatedUserView(0 - SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, 
			new IConstant$Column(idColumn, false, true), 
			new IConstant$Column(ListUsersView.clientTypeColumn, true, secondUserColumn), 
			new IConstant$Column(userColumn, true, secondUserColumn), 
            new IConstant$Column(userKeyColumn, false, false), 
            new IConstant$Column(backupSetNameColumn, true, false), 
            new IConstant$Column(backupSetTypeColumn, true, false), 
            new IConstant$Column(bSetIdColumn, false, false));

	public static final SelectReplicatedUserView[] EMPTY_VIEWS = {};

	public static final ArrayList<SelectReplicatedUserView> viewList = toArrayList(EMPTY_VIEWS);

	public SelectReplicatedUserView(long id, String name, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Column... columns) {
		// Wraps the same table literal that getTableName returns, so the two must be changed
		// together.
		super(id, name, new StringSQL("SelectReplicatedUserTable"), maxRows, extraCriteria, columns, defaultOrder, isEditable, isQueryCriteriaEnabled);
	}

	public SelectReplicatedUserView[] getEmptyViews() {
		return EMPTY_VIEWS;
	}

	@Override
	public String getTableName() {
		return "SelectReplicatedUserTable";
	};

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() {
		return columnSpecs;
	};

	/**
	 * Returns the concrete subtype, so createView hands back a SelectReplicatedUserView without a
	 * cast.
	 */
	protected SelectReplicatedUserView newView(long id, String name, String originalName, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Criteria queryCriteria, IConstant$Column[] columns) {
		return new SelectReplicatedUserView(id, name, maxRows, extraCriteria, defaultOrder, isEditable, isQueryCriteriaEnabled, columns);
	};

	@Override
	protected View createView(long id, String name, String originalName, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Criteria queryCriteria, IConstant$Column[] columns) {
		return newView(id, name, originalName, maxRows, extraCriteria, defaultOrder, isEditable, isQueryCriteriaEnabled, queryCriteria, columns);
	};

	@Override
	public View[] getDefaultViews() {
		return getEmptyViews();
	}
}
