/*
 * Describes a paged table of backup job summary log records: nine column specs, a user-group scope
 * filter and a single preset "Today" view. Each spec takes its ID from the static columnCounter at
 * class initialization, so IDs follow declaration order. The preset view ANDs userGroupCriteria
 * with the inherited TODAY_VIEW_CRITERIA and reads from the BackupJobSummaryLog returned by
 * ServerConfig.getInstance(). The View framework gets that view through getDefaultViews, and
 * createView builds further views that reuse this view's data manager with a cloned criteria.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;

import java.util.ArrayList;

/**
 * Every member the framework asks for comes from static fields; only the per-instance arguments
 * passed through the constructor differ between views.
 */
public class BackupSetLogsView extends View
{
	// Hands out consecutive column IDs in declaration order
	public static int columnCounter = 0;

	/**
	 * columnCounter++ passes the current value and then bumps the counter, so the specs get IDs 0
	 * to 8 in the order written here and the counter ends at 9. Moving or inserting a spec
	 * renumbers every spec below it. Since the counter is public and not final, later writes to it
	 * do not touch specs that already exist.
	 */
	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(columnCounter
																	++,
																	"LoginName",
																	"GLOBAL.UserProfile.LoginName",
																	IConstant$DataType.STRING,
																	null,
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.HTML,
																	STRING_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.UserProfile.LoginName",
																				  null));

	/**
	 * ID 1; this ID is the third argument of userGroupCriteria.
	 */
	public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(columnCounter
																++,
																"Owner",
																"GLOBAL.UserProfile.Owner",
																IConstant$DataType.STRING,
																null,
																IConstant$Format.PLAIN,
																IConstant$UIComponent.TEXT,
																STRING_LOGICAL_COMPARATOR,
																null,
																null,
																new LabelInfo("GLOBAL.UserProfile.Owner",
																			  null));

	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(columnCounter
																	++,
																	"BackupSet",
																	"GLOBAL.BackupSet",
																	IConstant$DataType.STRING,
																	null,
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.HTML,
																	STRING_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.BackupSet",
																				  null));

	public static final IConstant$ColumnSpec clientVersionColumn = new IConstant$ColumnSpec(columnCounter
																		++,
																		"ClientVersion",
																		"jsp.system.log.backupJob.jsp.ClientVersion",
																		IConstant$DataType.STRING,
																		null,
																		IConstant$Format.PLAIN,
																		IConstant$UIComponent.TEXT,
																		STRING_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("jsp.system.log.backupJob.jsp.ClientVersion",
																					  null));

	/**
	 * ID 4; declared as STRING data but given NUMBER_LOGICAL_COMPARATOR, unlike the other specs in
	 * this file.
	 */
	public static final IConstant$ColumnSpec migrationStatusColumn = new IConstant$ColumnSpec(columnCounter
																		  ++,
																		  "MigrationStatus",
																		  "jsp.system.backupSet.MigrationStatus",
																		  IConstant$DataType.STRING,
																		  null,
																		  IConstant$Format.PLAIN,
																		  IConstant$UIComponent.TEXT,
																		  NUMBER_LOGICAL_COMPARATOR,
																		  null,
																		  null,
																		  new LabelInfo("jsp.system.backupSet.MigrationStatus", null));

	/**
	 * Start and end times are STRING with PLAIN format and the string comparator; no spec in this
	 * file uses a timestamp type.
	 */
	public static final IConstant$ColumnSpec startTimeColumn = new IConstant$ColumnSpec(columnCounter
																	++,
																	"StartTime",
																	"GLOBAL.BackupJob.BackupTime",
																	IConstant$DataType.STRING,
																	null,
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT,
																	STRING_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.BackupJob.BackupTime",
																				  null));

	public static final IConstant$ColumnSpec endTimeColumn = new IConstant$ColumnSpec(columnCounter
																  ++,
																  "EndTime",
																  "jsp.system.manageUser.fileExplorer.jsp.EndTime",
																  IConstant$DataType.STRING,
																  null,
																  IConstant$Format.PLAIN,
																  IConstant$UIComponent.TEXT,
																  STRING_LOGICAL_COMPARATOR,
																  null,
																  null,
																  new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));

	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(columnCounter
																 ++,
																 "Status",
																 "GLOBAL.BackupJob.Status",
																 IConstant$DataType.STRING,
																 null,
																 IConstant$Format.PLAIN,
																 IConstant$UIComponent.TEXT,
																 STRING_LOGICAL_COMPARATOR,
																 null,
																 null,
																 new LabelInfo("GLOBAL.BackupJob.Status",
																			   null));

	public static final IConstant$ColumnSpec lastSuccessfulJobColumn = new IConstant$ColumnSpec(columnCounter
																			++,
																			"LastSuccessfulJob",
																			"jsp.system.log.backupSet.jsp.LastSuccessfulJob",
																			IConstant$DataType.STRING,
																			null,
																			IConstant$Format.PLAIN,
																			IConstant$UIComponent.TEXT,
																			STRING_LOGICAL_COMPARATOR,
																			null,
																			null,
																			new LabelInfo("jsp.system.log.backupSet.jsp.LastSuccessfulJob", null));

	/**
	 * getColumnsSpec returns this array. It lists all nine specs in ID order, 0 to 8.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { loginNameColumn,
																	  ownerColumn,
																	  backupSetColumn,
																	  clientVersionColumn,
																	  migrationStatusColumn,
																	  startTimeColumn,
																	  endTimeColumn,
																	  statusColumn,
																	  lastSuccessfulJobColumn };

	/**
	 * Same shape as the scope filter in GranularRestoreView, but the fourth argument is the
	 * inherited TIMESTAMP_COL_SPEC's ID rather than a column declared in this class. It is built
	 * from login name ID 0 and owner ID 1.
	 */
	public static final IConstant$Criteria userGroupCriteria = new AdminScopeCriteria(loginNameColumn,
																			loginNameColumn.getID(),
																			ownerColumn.getID(),
																			TIMESTAMP_COL_SPEC.getID(),
																			true,
																			new IConstant$FilterChoice("jsp.obs.access.user.UserGroup",
																							 IConstant$LogicalComparator.EQUALS,
																							 TRUE_CRITERIA,
																							 TRUE_CRITERIA));

	/**
	 * The only group criteria here; a row passes when both the scope filter and
	 * TODAY_VIEW_CRITERIA accept it.
	 */
	public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
																		userGroupCriteria,
																		TODAY_VIEW_CRITERIA);

	/**
	 * Ten columns: the inherited ID_COL_SPEC first, with the flag pair false,true, then the nine
	 * specs in ID order with true,false.
	 */
	public static final IConstant$Column[] columns = new IConstant$Column[] { new IConstant$Column(ID_COL_SPEC,
																	 false,
																	 true),
														  new IConstant$Column(loginNameColumn,
																	 true,
																	 false),
														  new IConstant$Column(ownerColumn,
																	 true,
																	 false),
														  new IConstant$Column(backupSetColumn,
																	 true,
																	 false),
														  new IConstant$Column(clientVersionColumn,
																	 true,
																	 false),
														  new IConstant$Column(migrationStatusColumn,
																	 true,
																	 false),
														  new IConstant$Column(startTimeColumn,
																	 true,
																	 false),
														  new IConstant$Column(endTimeColumn,
																	 true,
																	 false),
														  new IConstant$Column(statusColumn,
																	 true,
																	 false),
														  new IConstant$Column(lastSuccessfulJobColumn,
																	 true,
																	 false) };

	/**
	 * The ID is the negation of the next SEQ value. The two trailing booleans map to
	 * pRemovable=true and pResetAllowed=false. Data comes from ServerConfig.getInstance().
	 */
	public static final BackupSetLogsView todayView = new BackupSetLogsView(-SEQ.next(),
																			"Today",
																			"GLOBAL.DateTime.Today",
																			ServerConfig.getInstance().getBackupJobSummaryLog(),
																			FIVE_HUNDRED_ITEMS_PER_PAGE,
																			todayCriteria,
																			"PUBLIC_ACCESS",
																			true,
																			false,
																			columns);

	/**
	 * A single-element array, so getDefaultViews offers only the Today view.
	 */
	static public final BackupSetLogsView[] views = new BackupSetLogsView[] { todayView };

	/**
	 * Built after views, so it holds that same single instance.
	 */
	static public final ArrayList<BackupSetLogsView> viewList = toArrayList(views);

	/**
	 * Passes everything to View but reorders it, moving pColumns ahead of pAccessLevels and adding
	 * a trailing null. Typing pDataMgr as BackupJobSummaryLog here pairs with the cast in
	 * createView.
	 */
	public BackupSetLogsView(long pId,
							 String pName,
							 String pI18nPrefix,
							 BackupJobSummaryLog pDataMgr,
							 int pInitialItemsPerPage,
							 IConstant$Criteria pCriteria,
							 String pAccessLevels,
							 boolean pRemovable,
							 boolean pResetAllowed,
							 IConstant$Column... pColumns)
	{
		super(pId,
			  pName,
			  pI18nPrefix,
			  pDataMgr,
			  pInitialItemsPerPage,
			  pCriteria,
			  pColumns,
			  pAccessLevels,
			  pRemovable,
			  pResetAllowed,
			  null);
	}

	/**
	 * Returns the shared static array itself, not a copy, and does so even for views built by
	 * createView.
	 */
	public BackupSetLogsView[] getViews()
	{
		return views;
	}

	/**
	 * Returns the static columnSpecs rather than the columns this instance was built with.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * A fixed name that every instance returns, whatever its criteria or columns.
	 */
	@Override
	public String getTableName()
	{
		return "BackupSetLogsView";
	}

	/**
	 * Builds another view around this view's dataManager, cast back to BackupJobSummaryLog. The
	 * new view gets a clone of pCriteria, so a null pCriteria throws NullPointerException.
	 */
	@Override
	protected BackupSetLogsView createView(long pId,
										   String pName,
										   String pI18nPrefix,
										   int pInitialItemsPerPage,
										   IConstant$Criteria pCriteria,
										   String pAccessLevels,
										   boolean pRemovable,
										   boolean pResetAllowed,
										   IConstant$Criteria pBaseCriteria,
										   IConstant$Column[] pColumn)
	{
		return new BackupSetLogsView(pId,
									 pName,
									 pI18nPrefix,
									 (BackupJobSummaryLog) dataManager,
									 pInitialItemsPerPage,
									 pCriteria.clone(),
									 pAccessLevels,
									 pRemovable,
									 pResetAllowed,
									 pColumn);
	}

	/**
	 * Hands the framework the single static Today view through getViews.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
