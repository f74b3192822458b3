/*
 * Defines the columns, filters and six preset date-range listings for a backup-job summary log
 * table, all backed by the server's BackupJobSummaryLog. Static fields are initialised in textual
 * order, so the id counter is set before the column specs, the specs before the arrays and
 * criteria that use them, and the criteria and columns before the views that take them. Each view
 * and its date-range criteria are built once at class load and shared. Instances return those
 * shared arrays through getColumnsSpec and getDefaultViews, while createView builds new views over
 * the same data manager with cloned criteria. getStatus reads a row's end-status text by matching
 * column-spec ids.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A View subclass that fixes the column specs, table name and default views for backup-job summary
 * listings; per-view settings such as criteria and paging come in through the constructor.
 */
public class ShowBackupJobView extends View
{

    // Sequential ids assigned to the column specs below
    private static long nextColumnId = 0L;

    /**
     * Each spec takes the next id from the counter as it is initialised, so ids follow declaration
     * order: loginName gets 0, backupSet 1, backupJob 2, and so on. Inserting, removing or moving
     * a declaration shifts the id of every spec after it, and getStatus and userGroupCriteria
     * depend on those ids.
     */
    public static final IConstant$ColumnSpec loginName = new IConstant$ColumnSpec(nextColumnId++, "LoginName", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LoginName.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    public static final IConstant$ColumnSpec backupSet = new IConstant$ColumnSpec(nextColumnId++, "BackupSet", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
    /**
     * Uses the HIDDEN component, while loginName and backupSet use HTML.
     */
    public static final IConstant$ColumnSpec backupJob = new IConstant$ColumnSpec(nextColumnId++, "BackupJob", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJob.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob", null));
    /**
     * startTime (id 3) is not listed in columnSpecs or columns; its id is passed to
     * userGroupCriteria.
     */
    public static final IConstant$ColumnSpec startTime = new IConstant$ColumnSpec(nextColumnId++, "StartTime", "jsp.cbs.obs.report.consolidatedReport.StartTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.consolidatedReport.StartTime", null));
    public static final IConstant$ColumnSpec endTime = new IConstant$ColumnSpec(nextColumnId++, "EndTime", "jsp.system.manageUser.fileExplorer.jsp.EndTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));
    /**
     * The only spec here that uses the longer constructor with sort orders (ascending and
     * descending), a TIMESTAMP type, DATE_TIME format and the date comparator. Every other spec
     * passes null for the sort orders.
     */
    public static final IConstant$ColumnSpec lastAccessTime = new IConstant$ColumnSpec(nextColumnId++, "LastAccessTime", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LastAccessTime.desc", IConstant$DataType.TIMESTAMP, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LastAccessTime.heading", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);
    public static final IConstant$ColumnSpec newSize = new IConstant$ColumnSpec(nextColumnId++, "NewSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewSize.heading", null));
    public static final IConstant$ColumnSpec newNo = new IConstant$ColumnSpec(nextColumnId++, "NewNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewNo.heading", null));
    public static final IConstant$ColumnSpec updateSize = new IConstant$ColumnSpec(nextColumnId++, "UpdateSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateSize.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.log.backupJob.jsp.UploadSize", null));
    public static final IConstant$ColumnSpec updateNo = new IConstant$ColumnSpec(nextColumnId++, "UpdateNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateNo.heading", null));
    public static final IConstant$ColumnSpec deleteSize = new IConstant$ColumnSpec(nextColumnId++, "DeleteSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteSize.heading", null));
    public static final IConstant$ColumnSpec deleteNo = new IConstant$ColumnSpec(nextColumnId++, "DeleteNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteNo.heading", null));
    public static final IConstant$ColumnSpec moveSize = new IConstant$ColumnSpec(nextColumnId++, "MoveSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveSize.heading", null));
    public static final IConstant$ColumnSpec moveNo = new IConstant$ColumnSpec(nextColumnId++, "MoveNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveNo.heading", null));
    /**
     * endStatus (id 14) is the column that statusCriteria filters on and that getStatus reads.
     */
    public static final IConstant$ColumnSpec endStatus = new IConstant$ColumnSpec(nextColumnId++, "EndStatus", "GLOBAL.BackupJob.Status", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob.Status", null));
    public static final IConstant$ColumnSpec errorCount = new IConstant$ColumnSpec(nextColumnId++, "ErrorCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ErrorCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ErrorCount.heading", null));
    public static final IConstant$ColumnSpec runVersion = new IConstant$ColumnSpec(nextColumnId++, "RunVersion", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.RunVersion.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.Version", null));
    public static final IConstant$ColumnSpec backupJobMode = new IConstant$ColumnSpec(nextColumnId++, "BackupJobMode", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJobMode.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJobMode.heading", null));
    public static final IConstant$ColumnSpec currentFilename = new IConstant$ColumnSpec(nextColumnId++, "CurrentFilename", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFilename.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFilename.heading", null));
    public static final IConstant$ColumnSpec currentFileCount = new IConstant$ColumnSpec(nextColumnId++, "CurrentFileCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFileCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFileCount.heading", null));
    public static final IConstant$ColumnSpec totalFileCount = new IConstant$ColumnSpec(nextColumnId++, "TotalFileCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileCount.heading", null));
    public static final IConstant$ColumnSpec uploadFileSize = new IConstant$ColumnSpec(nextColumnId++, "UploadFileSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UploadFileSize.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.log.backupJob.jsp.UploadSize", null));
    public static final IConstant$ColumnSpec totalFileSize = new IConstant$ColumnSpec(nextColumnId++, "TotalFileSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileSize.heading", null));
    public static final IConstant$ColumnSpec fileUploadTime = new IConstant$ColumnSpec(nextColumnId++, "FileUploadTime", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FileUploadTime.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FileUploadTime.heading", null));
    public static final IConstant$ColumnSpec warnCount = new IConstant$ColumnSpec(nextColumnId++, "WarnCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.WarnCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.WarnCount.heading", null));
    public static final IConstant$ColumnSpec totalHosts = new IConstant$ColumnSpec(nextColumnId++, "TotalHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalHosts.heading", null));
    public static final IConstant$ColumnSpec startHosts = new IConstant$ColumnSpec(nextColumnId++, "StartHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.StartHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.StartHosts.heading", null));
    public static final IConstant$ColumnSpec endHosts = new IConstant$ColumnSpec(nextColumnId++, "EndHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.EndHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.EndHosts.heading", null));
    public static final IConstant$ColumnSpec totalDb = new IConstant$ColumnSpec(nextColumnId++, "TotalDB", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalDB.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalDB.heading", null));
    public static final IConstant$ColumnSpec successDb = new IConstant$ColumnSpec(nextColumnId++, "SuccessDB", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessDB.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessDB.heading", null));
    public static final IConstant$ColumnSpec totalPf = new IConstant$ColumnSpec(nextColumnId++, "TotalPF", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalPF.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalPF.heading", null));
    public static final IConstant$ColumnSpec successPf = new IConstant$ColumnSpec(nextColumnId++, "SuccessPF", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessPF.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessPF.heading", null));
    public static final IConstant$ColumnSpec finalStatus = new IConstant$ColumnSpec(nextColumnId++, "FinalStatus", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FinalStatus.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FinalStatus.heading", null));
    public static final IConstant$ColumnSpec clientType = new IConstant$ColumnSpec(nextColumnId++, "ClientType", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ClientType.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ClientType.heading", null));
    /**
     * owner (id 34) passes one extra trailing false argument that no other spec passes. It is left
     * out of columnSpecs but appears in columns, and its id goes to userGroupCriteria.
     */
    public static final IConstant$ColumnSpec owner = new IConstant$ColumnSpec(nextColumnId++, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);
    public static final IConstant$ColumnSpec destination = new IConstant$ColumnSpec(nextColumnId++, "Destination", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.Destination.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.Destination.heading", null));
    /**
     * Reuses backupSet's "BackupSet" key, description and label but gets its own id (36) and a
     * TEXT component instead of HTML. Both specs are in columnSpecs, but only backupSet is placed
     * in columns.
     */
    public static final IConstant$ColumnSpec backupSetLink = new IConstant$ColumnSpec(nextColumnId++, "BackupSet", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
    public static final IConstant$ColumnSpec report = new IConstant$ColumnSpec(nextColumnId++, "Report", "jsp.obs.access.user.Report", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.Report", null));
    /**
     * Hidden column that cdpCriteria compares with the literal "true".
     */
    public static final IConstant$ColumnSpec isCdp = new IConstant$ColumnSpec(nextColumnId++, "IsCdp", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.IsCdp.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.IsCdp.heading", null));
    /**
     * Hidden column with an empty label that runOnCriteria compares with "false" or "true".
     */
    public static final IConstant$ColumnSpec isServerRun = new IConstant$ColumnSpec(nextColumnId++, "IsServerRun", "GLOBAL.EMPTY", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.EMPTY", null));
	public static final IConstant$ColumnSpec dedupeSaving = new IConstant$ColumnSpec(nextColumnId++, "DedupeSaving", "jsp.system.system.DedupeSaving", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.DedupeSaving", null));
    /**
     * Declared last, so duration gets the highest id (41) even though columnSpecs lists it fourth.
     * Array position and id are independent.
     */
    public static final IConstant$ColumnSpec duration = new IConstant$ColumnSpec(nextColumnId++, "Duration", "jsp.system.manageUser.fileExplorer.jsp.Duration", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.Duration", null));
    /**
     * Holds 39 of the 42 specs declared above; startTime, endTime and owner are left out.
     * getColumnsSpec returns this same array to every instance.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = {loginName, backupSet, backupJob, duration, lastAccessTime, newSize, newNo, updateSize, updateNo, deleteSize, deleteNo, moveSize, moveNo, endStatus,
            errorCount, runVersion, backupJobMode, currentFilename, currentFileCount, totalFileCount, uploadFileSize, totalFileSize, fileUploadTime, warnCount,
            totalHosts, startHosts, endHosts, totalDb, successDb, totalPf, successPf, finalStatus,
            clientType, backupSetLink, destination, report, isCdp, isServerRun, dedupeSaving};

    // UserCriteria/BackupSetCriteria -> built ExactValueCriteria (same package): the choice filter whose
    // TRUE_CRITERIA choice matches every row and whose other choices match the column value exactly
    // (as SystemLogView/ReplicationLogView's type filters; the 006 twin uses choice criteria here).
    public static final IConstant$Criteria cdpCriteria = new ExactValueCriteria(isCdp, new IConstant$FilterChoice("GLOBAL.BackupJob", null, IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.manageLog.backupJob.CDP", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("true"), null));
    /**
     * getStatusFilterChoices runs during class initialisation, after endStatus exists. It
     * therefore needs ShowBackupJobView$Status and SortComparators to load while this class is
     * still initialising.
     */
    public static final IConstant$Criteria statusCriteria = new ExactValueCriteria(endStatus, getStatusFilterChoices());
    /**
     * The three choices test isServerRun: the first is the all-rows choice, "ClientRun" matches
     * "false" and "ServerRun" matches "true".
     */
    public static final IConstant$Criteria runOnCriteria = new ExactValueCriteria(isServerRun, new IConstant$FilterChoice("jsp.system.manageLog.backupJob.RunOn", null, IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.manageLog.backupJob.ClientRun", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("false"), null), new IConstant$FilterChoice("jsp.system.manageLog.backupJob.ServerRun", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("true"), null));
    /**
     * Built on loginName, together with the ids of loginName, owner and startTime (0, 34 and 3
     * with the current declaration order) and the flag true. This choice uses the four-argument
     * FilterChoice constructor, without the null second argument used elsewhere.
     */
    public static final IConstant$Criteria userGroupCriteria = new AdminScopeCriteria(loginName, loginName.getID(), owner.getID(), startTime.getID(), true, new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Each of the six group criteria ANDs the same four filter objects with one date-range
     * constant and differs only in that last member. The filter instances are therefore shared by
     * all six preset views, which is why createShowBackupJobView clones the criteria it is given.
     */
    public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, TODAY_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, YESTERDAY_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, THIS_WEEK_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, LAST_WEEK_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, THIS_MONTH_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, cdpCriteria, statusCriteria, runOnCriteria, userGroupCriteria, LAST_MONTH_VIEW_CRITERIA);

    /**
     * Fourteen columns shared by all six views. The first wraps ID_COL_SPEC with the flags
     * reversed (false, true), and every other column uses true, false. The order here, not the
     * order of columnSpecs, sets the column sequence; it includes owner and the hidden isCdp and
     * isServerRun.
     */
    public static final IConstant$Column[] columns = {new IConstant$Column(ID_COL_SPEC, false, true), new IConstant$Column(loginName, true, false), new IConstant$Column(owner, true, false), new IConstant$Column(backupSet, true, false), new IConstant$Column(destination, true, false), new IConstant$Column(backupJob, true, false), new IConstant$Column(duration, true, false), new IConstant$Column(runVersion, true, false), new IConstant$Column(uploadFileSize, true, false), new IConstant$Column(dedupeSaving, true, false), new IConstant$Column(endStatus, true, false), new IConstant$Column(isCdp, true, false), new IConstant$Column(report, true, false), new IConstant$Column(isServerRun, true, false)};

    /**
     * Each view takes a negated value from SEQ.next() as its id and fetches the summary log from
     * ServerConfig. All six use 500 items per page, layout "PUBLIC_ACCESS", groupUser true and
     * isAdminView false, and differ only in key, name and criteria. They must stay below the
     * criteria and columns; a view declared above them would receive null.
     */
    public static final ShowBackupJobView todayView = new ShowBackupJobView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria, "PUBLIC_ACCESS", true, false, columns);
    public static final ShowBackupJobView yesterdayView = new ShowBackupJobView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria, "PUBLIC_ACCESS", true, false, columns);
    public static final ShowBackupJobView thisWeekView = new ShowBackupJobView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekCriteria, "PUBLIC_ACCESS", true, false, columns);
    public static final ShowBackupJobView lastWeekView = new ShowBackupJobView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekCriteria, "PUBLIC_ACCESS", true, false, columns);
    public static final ShowBackupJobView thisMonthView = new ShowBackupJobView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthCriteria, "PUBLIC_ACCESS", true, false, columns);
    public static final ShowBackupJobView lastMonthView = new ShowBackupJobView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerConfig.getInstance().getBackupJobSummaryLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthCriteria, "PUBLIC_ACCESS", true, false, columns);

    /**
     * The order of this array is the order getDefaultViews hands back.
     */
    public static final ShowBackupJobView[] views = {todayView, yesterdayView, thisWeekView, lastWeekView, thisMonthView, lastMonthView};

    /**
     * A list form of the same six view objects, built after views is set, so it holds the same
     * instances.
     */
    public static final ArrayList<ShowBackupJobView> viewList = toArrayList(views);

    /**
     * Builds a new array on every call. It starts with an all-match choice labelled
     * "GLOBAL.BackupJob.Status" and adds one choice per ShowBackupJobView$Status constant, whose
     * key serves as both label and the value matched against endStatus. With four Status constants
     * the result has five choices.
     */
    public static IConstant$FilterChoice[] getStatusFilterChoices()
    {
        List<IConstant$FilterChoice> filterChoices = new ArrayList<IConstant$FilterChoice>();

        filterChoices.add(new IConstant$FilterChoice("GLOBAL.BackupJob.Status", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

        for (ShowBackupJobView$Status status : ShowBackupJobView$Status.values())
        {
            filterChoices.add(new IConstant$FilterChoice(status.getKey(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(status.getKey()), null));
        }

        // The sort covers the whole list, including the all-match entry added first, so the
        // comparator alone decides where that entry ends up.
        Collections.sort(filterChoices, SortComparators.filterChoiceCriteriaParamInKeyComparator);

        return filterChoices.toArray(new IConstant$FilterChoice[0]);
    }

    /**
     * Passes the arguments to View in a different order, with the columns moved ahead of layout,
     * groupUser and isAdminView, and adds a trailing null argument.
     */
    public ShowBackupJobView(long id, String key, String name, BackupJobSummaryLog logs, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean groupUser, boolean isAdminView, IConstant$Column... columns)
    {
        super(id, key, name, logs, itemsPerPage, criteria, columns, layout, groupUser, isAdminView, null);
    }

    /**
     * The text of the row's status column (endStatus), "" for a null row or a row without it.
     * Same body as ShowRestoreDrillJob.getStatus; AtlRecordFile reads a row's status through it.
     */
    public static String getStatus(ListTableRow row)
    {
        if (row == null)
        {
            return "";
        }
        // Cells are matched by spec id rather than by object, and the first cell whose id equals
        // endStatus's id (14) is used. A row that lacks that column falls through to the empty
        // string below.
        for (ListTableColumn col : row.getCols())
        {
            if (col.getColumn().getColumnSpec().getID() == endStatus.getID())
            {
                return col.getData().toString();
            }
        }
        return "";
    }

    /**
     * Returns the shared static array itself, so any change a caller makes to it affects every
     * instance and every later call.
     */
    public ShowBackupJobView[] getBackupJobViews()
    {
        return views;
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        // The same static array for every instance, whichever preset or derived view is in use.
        return columnSpecs;
    }

    @Override
    public String getTableName()
    {
        // A fixed name that does not change with the view, key or criteria.
        return "BackupJobSummaryLogsView";
    }

    /**
     * Casts the inherited dataManager to BackupJobSummaryLog, which throws ClassCastException if a
     * different data manager was set. The criteria are cloned so the new view does not share the
     * preset criteria objects, such as todayCriteria, with the static views.
     */
    protected ShowBackupJobView createShowBackupJobView(long id, String key, String name, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean groupUser, boolean isAdminView, IConstant$Criteria latestViewCriteria, IConstant$Column[] columns)
    {
        return new ShowBackupJobView(id, key, name, (BackupJobSummaryLog) dataManager, itemsPerPage, criteria.clone(), layout, groupUser, isAdminView, columns);
    }

    @Override
    protected View createView(long id, String key, String name, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean groupUser, boolean isAdminView, IConstant$Criteria latestViewCriteria, IConstant$Column[] columns)
    {
        // Delegates to the typed factory so a subclass can override createShowBackupJobView and
        // still be used through View's createView.
        return createShowBackupJobView(id, key, name, itemsPerPage, criteria, layout, groupUser, isAdminView, latestViewCriteria, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // Returns the same six-element static array as getBackupJobViews: today, yesterday, this
        // week, last week, this month and last month.
        return getBackupJobViews();
    }
}
