/*
 * Describes a web table read from the source "BOCResponseTable" and supplies its column specs and
 * preset views. The static column specs are combined into columnSpecs, which getColumnsSpec
 * returns, and into the preset views: allBackupSetsView, compactBackupSetsView and the
 * CloudFileListView restoreDefaultView. getDefaultViews reads allViews through getAllViews. Copies
 * made by the View base through createView pass through createBocResponseTableView into the
 * constructor, which fixes the SQL source. Static fields initialise in textual order, so each spec
 * must be declared above every array or view that references it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.CloudFileListView;

import java.util.ArrayList;

/**
 * View of the backup set table backed by "BOCResponseTable".
 */
public class BocResponseTableView
	extends View
{
	/**
	 * Hidden column with number 0 and the first entry of columnSpecs; both system views list it
	 * first and pass 0 and ASCEND with it.
	 */
	public static final IConstant$ColumnSpec idColumn =
		new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.ID", null));

	/**
	 * Typed LONG with the plain logical number comparator, although it is shown through a TEXT
	 * component.
	 */
	public static final IConstant$ColumnSpec nameColumn =
		new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.Name", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Name", null));

	/**
	 * The only spec here given an image set, IConstant$BackupSetType.getOnImages(), for its
	 * IMAGE_MAP component. COLUMN_BACKUP_SET_TYPE refers to this same object, so a change to it
	 * shows under both names.
	 */
	public static final IConstant$ColumnSpec typeColumn =
		new IConstant$ColumnSpec(2L, "Type", "jsp.obs.access.user.backupSets.Type", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Type", null), IConstant$BackupSetType.getOnImages());

	/** The live backup-status page's name for typeColumn (ShowListReplicationStatus uses typeColumn for the same cell). */
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET_TYPE = typeColumn;

	public static final IConstant$ColumnSpec versionColumn =
		new IConstant$ColumnSpec(3L, "Version", "jsp.obs.access.user.backupSets.Version", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Version", null));

	/**
	 * Rendered as HTML and placed last in both system views.
	 */
	public static final IConstant$ColumnSpec executeJobColumn =
		new IConstant$ColumnSpec(4L, "ExecuteJob", "jsp.obs.access.user.backupSets.ExecuteJob", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.ExecuteJob", null));

	/**
	 * Its number 7 is also used by backupSetColumn, which appears only in restoreDefaultView; this
	 * spec is in columnSpecs instead. createNoJobRunColumn builds a styled variant numbered 5.
	 */
	public static final IConstant$ColumnSpec noJobRunColumn =
		new IConstant$ColumnSpec(7L, "NoJobRun", "GLOBAL.EMPTY", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.EMPTY", null));
	
	/**
	 * Typed STRING but still given NUMBER_LOGICAL_COMPARATOR; in columnSpecs it sits before
	 * executeJobColumn.
	 */
	public static final IConstant$ColumnSpec timeZoneColumn =
		new IConstant$ColumnSpec(8L, "TimeZone", "GLOBAL.UserProfile.Timezone", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Timezone", null));
	
	/**
	 * Not in columnSpecs, so getColumnsSpec does not report it, even though allBackupSetsView,
	 * compactBackupSetsView and restoreDefaultView all display it.
	 */
	public static final IConstant$ColumnSpec ownerColumn =
		new IConstant$ColumnSpec(9L, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null));
	
	/**
	 * Shared array returned by getColumnsSpec; every caller gets the same instance, so changing an
	 * element affects all views.
	 */
	public static final IConstant$ColumnSpec columnSpecs[] =
	{
		idColumn,
		nameColumn,
		typeColumn,
		versionColumn,
		timeZoneColumn,
		executeJobColumn,
		noJobRunColumn,
	};

	/**
	 * Unlike the other specs, it passes null for both its sort orders and its comparator, and only
	 * restoreDefaultView uses it.
	 */
	public static final IConstant$ColumnSpec backupSetColumn =
		new IConstant$ColumnSpec(7L, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo("GLOBAL.BackupSet", null));
	
	/**
	 * Shares the header name "Version" with versionColumn but has its own label key. Only
	 * restoreDefaultView shows it, and its number 8 matches timeZoneColumn's.
	 */
	public static final IConstant$ColumnSpec clientVersionColumn =
		new IConstant$ColumnSpec(8L, "Version", "jsp.obs.access.user.userProfile.fileExplorer.ClientVersion", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.userProfile.fileExplorer.ClientVersion", null));

	/**
	 * Used only by restoreDefaultView, where it sits between clientVersionColumn and ownerColumn;
	 * its number 9 matches ownerColumn's.
	 */
	public static final IConstant$ColumnSpec destinationColumn =
		new IConstant$ColumnSpec(9L, "Destination", "jsp.obs.access.user.backup.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backup.Destination", null));

	/** Default View */

	public static final CloudFileListView restoreDefaultView =
		new CloudFileListView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, 
				new IConstant$Column[] {
					new IConstant$Column(idColumn, false, true), 
					new IConstant$Column(backupSetColumn, true, false),
					new IConstant$Column(typeColumn, true, false),
					new IConstant$Column(clientVersionColumn, true, false),
					new IConstant$Column(destinationColumn, true, false),
					new IConstant$Column(ownerColumn, true, false)
				});

	/** Empty Select Options */

	public static final ArrayList<SelectOption> emptySelectOptions =
		toArrayList(new SelectOption[] { new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick) });

	/** The options of EditUser's "--" no-job-run cell: the empty select options above (their only reader). */
	public static final ArrayList<SelectOption> noJobRunTypeMap = emptySelectOptions;

	/** System View */
	
	/** All display backup set table */

	public static final BocResponseTableView allBackupSetsView =
			new BocResponseTableView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column[] {
			new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false),
			new IConstant$Column(versionColumn, true, false),
			new IConstant$Column(ownerColumn, true, false),
			new IConstant$Column(timeZoneColumn, true, false),
			new IConstant$Column(executeJobColumn, true, false)
		});
	
	/**
	 * Same columns as allBackupSetsView minus the time zone column, with the same name "All" and
	 * layout 5.
	 */
	public static final BocResponseTableView compactBackupSetsView =
			new BocResponseTableView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column[] {
			new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false),
			new IConstant$Column(versionColumn, true, false),
			new IConstant$Column(ownerColumn, true, false),
			new IConstant$Column(executeJobColumn, true, false),
		});

	/**
	 * getDefaultViews returns this array, so allBackupSetsView is the only default view;
	 * compactBackupSetsView must be referenced directly.
	 */
	public static final BocResponseTableView[] allViews =
		new BocResponseTableView[] {
			allBackupSetsView
		};
	
	/**
	 * Uses the longer spec constructor, which passes the NULL_IMAGE_MAP, NULL_PRIVILEGES,
	 * NULL_LINK_INFO and NULL_SELECT_OPTIONS constants together with pStyle. This also sets the
	 * sort orders to null, so this variant takes no sort order.
	 */
	public static IConstant$ColumnSpec createNoJobRunColumn(IConstant$Style pStyle)
	{
		// Builds a new spec on each call, so the given style is never shared between callers.
		return new IConstant$ColumnSpec(5L, "NoJobRun", "GLOBAL.EMPTY", IConstant$DataType.LONG, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.EMPTY", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, pStyle, true);
	}

	/**
	 * pColumns is varargs, so the presets pass one explicit array. Every preset in this class
	 * passes null for pSubCriteria and "PUBLIC_ACCESS" for pPrivilege.
	 */
	public BocResponseTableView(long pId, String pName, int pLayout, IConstant$Criteria pSubCriteria, String pPrivilege, boolean pIsSystem, boolean pIsWebUi,
		IConstant$Column ... pColumns)
	{
		// Every view of this class reads from the "BOCResponseTable" source, whatever SQL a caller
		// might give; keep it in step with getTableName.
		super(pId, pName, new StringSQL("BOCResponseTable"), pLayout, pSubCriteria, pColumns, pPrivilege, pIsSystem, pIsWebUi);
	}

	/**
	 * Returns the shared static array, not a copy.
	 */
	public BocResponseTableView[] getAllViews()
	{
		return allViews;
	}
	
	/**
	 * Overrides the base table name with the same literal that the constructor wraps in StringSQL;
	 * changing only one of the two makes them disagree.
	 */
	@Override
	public String getTableName()
	{
		// Must match the StringSQL passed in the constructor.
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the same seven specs for every instance, whatever columns that view shows; for
		// example, compactBackupSetsView still reports timeZoneColumn.
		return columnSpecs;
	}

	/**
	 * Called from createView below. pColumns and the other kept arguments go to the constructor
	 * unchanged, so a copy keeps the caller's column array.
	 */
	protected BocResponseTableView createBocResponseTableView(long pId, String pName, String pSql, int pLayout, IConstant$Criteria pSubCriteria, String pPrivilege, boolean pIsSystem, boolean pIsWebUi,
		IConstant$Criteria pCriteria, IConstant$Column[] pColumns)
	{
		// pSql and pCriteria are dropped, so every copy made through createView still reads from
		// BOCResponseTable via the constructor.
		return new BocResponseTableView(pId, pName, pLayout, pSubCriteria, pPrivilege, pIsSystem, pIsWebUi, pColumns);
	}

	/**
	 * The View base calls this when it needs a new view of this table; the result is always a
	 * BocResponseTableView or the subtype that a subclass's factory returns.
	 */
	@Override
	protected View createView(long pId, String pName, String pSql, int pLayout, IConstant$Criteria pSubCriteria, String pPrivilege, boolean pIsSystem, boolean pIsWebUi,
		IConstant$Criteria pCriteria, IConstant$Column[] pColumns)
	{
		// Delegates to a protected factory so a subclass can return its own subtype without
		// overriding createView.
		return createBocResponseTableView(pId, pName, pSql, pLayout, pSubCriteria, pPrivilege, pIsSystem, pIsWebUi, pCriteria, pColumns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Goes through getAllViews rather than reading allViews directly, so a subclass that
		// overrides getAllViews also changes the default views.
		return getAllViews();
	}

}
