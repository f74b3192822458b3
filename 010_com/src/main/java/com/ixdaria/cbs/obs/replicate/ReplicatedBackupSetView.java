/*
 * Describes a paged table of replicated backup sets, read from the "RepBSetTable" source. Static
 * column specs give each column's position, label key, data type, sort orders, comparator and
 * display component, and DEFAULT_VIEW arranges them into the default layout. The View base class
 * reads getTableName and getColumnsSpec for the schema. When it needs a modified copy it calls
 * createView, which goes through newView so the copy is still a ReplicatedBackupSetView.
 * getDefaultViews adds no predefined layouts, because it returns the empty EMPTY_VIEWS array.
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

import javax.servlet.http.HttpServletRequest;

public class ReplicatedBackupSetView extends View {
	// Column Specification
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));

	/**
	 * Not listed in columnSpecs. DEFAULT_VIEW passes it as the third argument of both the
	 * client-type column and the user login-name column, so those two columns refer to this one
	 * spec.
	 */
	public static final IConstant$ColumnSpec loginNameAliasColumn = new IConstant$ColumnSpec(1, "Login Name", "jsp.system.config.rep.LoginNameAlias", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.rep.LoginNameAlias", null));

	/**
	 * Request-independent version, rendered as a plain IMAGE_MAP filled by
	 * ListUsersView.createClientTypeImageMap; createClientTypeColumn builds a per-request variant
	 * instead.
	 */
	public static final IConstant$ColumnSpec clientTypeColumn = new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeImageMap());

	/**
	 * The extra false after the sort orders selects a different IConstant$ColumnSpec constructor
	 * from the one the other columns use.
	 */
	public static final IConstant$ColumnSpec userLoginNameColumn = new IConstant$ColumnSpec(3, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	/**
	 * Like loginNameAliasColumn, kept out of columnSpecs and used only as the third argument of
	 * the backup-set type and name columns in DEFAULT_VIEW.
	 */
	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(4, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

	public static final IConstant$ColumnSpec backupSetTypeColumn = new IConstant$ColumnSpec(5, "Type", "jsp.obs.access.user.backupSets.Type", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Type", null), IConstant$BackupSetType.getOnImages());

	public static final IConstant$ColumnSpec backupSetNameColumn = new IConstant$ColumnSpec(6, "Name", "jsp.obs.access.user.backupSets.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Name", null));

	/**
	 * The only column here with null sort orders and a null comparator, so it is given no sort
	 * directions.
	 */
	public static final IConstant$ColumnSpec usageColumn = new IConstant$ColumnSpec(7, "Usage", "GLOBAL.UserProfile.Used", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Used", null));

	public static final IConstant$ColumnSpec rowIdColumn = new IConstant$ColumnSpec(8, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	/**
	 * Listed in ascending position order but without positions 1 and 4, which belong to
	 * loginNameAliasColumn and backupSetColumn. getColumnsSpec returns this same static array from
	 * every instance, so changing its contents changes all views of this class.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, clientTypeColumn, userLoginNameColumn, backupSetTypeColumn, backupSetNameColumn, usageColumn,
			                                                               rowIdColumn
	};

	/**
	 * The id is the negation of SEQ.next(), for example -7 when the sequence yields 7. Each
	 * IConstant$Column is either (spec, flag, flag) or (spec, flag, spec), and only rowIdColumn
	 * has false as its first flag.
	 */
	public static final ReplicatedBackupSetView DEFAULT_VIEW = new ReplicatedBackupSetView(0 - SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, true, true), new IConstant$Column(clientTypeColumn, true, loginNameAliasColumn), new IConstant$Column(userLoginNameColumn, true, loginNameAliasColumn), new IConstant$Column(backupSetTypeColumn, true, backupSetColumn), new IConstant$Column(backupSetNameColumn, true, backupSetColumn), new IConstant$Column(usageColumn, true, false), new IConstant$Column(rowIdColumn, false, false)
	);

	public static final ReplicatedBackupSetView[] EMPTY_VIEWS = {};

	/**
	 * Built by toArrayList from the empty EMPTY_VIEWS array, not seeded with DEFAULT_VIEW.
	 */
	public static final ArrayList<ReplicatedBackupSetView> viewList = toArrayList(EMPTY_VIEWS);

	/**
	 * Builds a fresh spec on each call because the logo map comes from
	 * ListUsersView.createClientTypeLogoMap for the given request. It keeps position 2 and the
	 * label of clientTypeColumn but renders as INLINE_IMAGE_MAP.
	 */
	public static IConstant$ColumnSpec createClientTypeColumn(HttpServletRequest req) {
		return new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeLogoMap(req));
	}

	public ReplicatedBackupSetView(long id, String name, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Column... columns) {
		// Every instance reads from "RepBSetTable" wrapped in StringSQL. The base constructor
		// takes columns ahead of defaultOrder, so the arguments are reordered here.
		super(id, name, new StringSQL("RepBSetTable"), maxRows, extraCriteria, columns, defaultOrder, isEditable, isQueryCriteriaEnabled);
	}

	public ReplicatedBackupSetView[] getEmptyViews() {
		return EMPTY_VIEWS;
	}

	@Override
	public String getTableName() {
		// Same literal the constructor wraps in StringSQL, so renaming the table means changing
		// both places.
		return "RepBSetTable";
	};

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() {
		return columnSpecs;
	};

	/**
	 * Returns the concrete subtype, so createView, and any caller of newView, needs no cast.
	 */
	protected ReplicatedBackupSetView newView(long id, String name, String originalName, int maxRows, IConstant$Criteria extraCriteria, String defaultOrder, boolean isEditable, boolean isQueryCriteriaEnabled, IConstant$Criteria queryCriteria, IConstant$Column[] columns) {
		return new ReplicatedBackupSetView(id, name, maxRows, extraCriteria, defaultOrder, isEditable, isQueryCriteriaEnabled, columns);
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
