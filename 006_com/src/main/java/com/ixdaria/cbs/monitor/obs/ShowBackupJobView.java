/*
 * Defines the column layout, the filter criteria and six preset date-range views for a table of
 * backup job summary log records, each read from the record file that ServerContext supplies.
 * Column specs are static constants that the criteria, the default column list and the views refer
 * to in turn. Because all of these are static fields initialized in declaration order, each
 * constant has to be declared after the ones it uses, or the reference is either rejected by the
 * compiler or reads null. Every preset view ANDs the same CDP, end-status and user-group criteria
 * with one inherited date-range criterion, and all six share one column array and one record file
 * source. The instance methods hand the framework these shared arrays and build new views of this
 * class through newView and copyView.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.AtlRecordFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.ServerContext;

import java.util.ArrayList;
import java.util.Collections;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

/**
 * Describe the backup jobs summary log file view data.
 */
public class ShowBackupJobView extends View
{
    /**
     * Each spec's first argument is its numeric column id; ids here run from 0 to 38 in
     * declaration order, and USER_GROUP_CRITERIA reads this spec's id through getID(). Most specs
     * use the shorter constructor: data type, no sort orders, PLAIN format, the TEXT component, a
     * logical comparator and a label.
     */
    public static final IConstant$ColumnSpec LOGIN_NAME_SPEC = new IConstant$ColumnSpec(0L, "LoginName", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LoginName.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

    public static final IConstant$ColumnSpec BACKUP_SET_SPEC = new IConstant$ColumnSpec(1L, "BackupSet", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

    public static final IConstant$ColumnSpec BACKUP_JOB_SPEC = new IConstant$ColumnSpec(2L, "BackupJob", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJob.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob", null));

    /**
     * Start and end times are declared STRING with PLAIN format and STRING_LOGICAL_COMPARATOR.
     * Unlike LastAccessTime, they get no DATE_TIME formatting and no date comparator.
     */
    public static final IConstant$ColumnSpec START_TIME_SPEC = new IConstant$ColumnSpec(3L, "StartTime", "GLOBAL.BackupJob.BackupTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob.BackupTime", null));

    public static final IConstant$ColumnSpec END_TIME_SPEC = new IConstant$ColumnSpec(4L, "EndTime", "jsp.system.manageUser.fileExplorer.jsp.EndTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));

    /**
     * The only spec that passes sort orders, allowing ascending and descending. It uses the longer
     * constructor to declare TIMESTAMP data, DATE_TIME format and DATE_LOGICAL_COMPARATOR, and
     * passes the inherited NULL_LINK_INFO, NULL_PRIVILEGES and EMPTY_STYLE values explicitly.
     */
    public static final IConstant$ColumnSpec LAST_ACCESS_TIME_SPEC = new IConstant$ColumnSpec(5L, "LastAccessTime", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LastAccessTime.desc", IConstant$DataType.TIMESTAMP, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LastAccessTime.heading", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

    public static final IConstant$ColumnSpec NEW_SIZE_SPEC = new IConstant$ColumnSpec(6L, "NewSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewSize.heading", null));

    public static final IConstant$ColumnSpec NEW_NO_SPEC = new IConstant$ColumnSpec(7L, "NewNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.NewNo.heading", null));

    /**
     * Declared as LONG and compared with the number comparator, like the other size
     * columns.
     */
    public static final IConstant$ColumnSpec UPDATE_SIZE_SPEC = new IConstant$ColumnSpec(8L, "UpdateSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.log.backupJob.jsp.UploadSize", null));

    public static final IConstant$ColumnSpec UPDATE_NO_SPEC = new IConstant$ColumnSpec(9L, "UpdateNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UpdateNo.heading", null));

    public static final IConstant$ColumnSpec DELETE_SIZE_SPEC = new IConstant$ColumnSpec(10L, "DeleteSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteSize.heading", null));

    public static final IConstant$ColumnSpec DELETE_NO_SPEC = new IConstant$ColumnSpec(11L, "DeleteNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.DeleteNo.heading", null));

    public static final IConstant$ColumnSpec MOVE_SIZE_SPEC = new IConstant$ColumnSpec(12L, "MoveSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveSize.heading", null));

    public static final IConstant$ColumnSpec MOVE_NO_SPEC = new IConstant$ColumnSpec(13L, "MoveNo", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveNo.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.MoveNo.heading", null));

    /**
     * END_STATUS_CRITERIA builds its choice list on this column, one choice per
     * ShowBackupJobView$Status key, and DEFAULT_COLUMNS shows it. FINAL_STATUS_SPEC is a separate
     * column that no criteria in this class refer to.
     */
    public static final IConstant$ColumnSpec END_STATUS_SPEC = new IConstant$ColumnSpec(14L, "EndStatus", "GLOBAL.BackupJob.Status", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob.Status", null));

    public static final IConstant$ColumnSpec ERROR_COUNT_SPEC = new IConstant$ColumnSpec(15L, "ErrorCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ErrorCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ErrorCount.heading", null));

    public static final IConstant$ColumnSpec RUN_VERSION_SPEC = new IConstant$ColumnSpec(16L, "RunVersion", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.RunVersion.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.log.backupJob.jsp.ClientVersion", null));

    public static final IConstant$ColumnSpec BACKUP_JOB_MODE_SPEC = new IConstant$ColumnSpec(17L, "BackupJobMode", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJobMode.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJobMode.heading", null));

    public static final IConstant$ColumnSpec CURRENT_FILENAME_SPEC = new IConstant$ColumnSpec(18L, "CurrentFilename", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFilename.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFilename.heading", null));

    public static final IConstant$ColumnSpec CURRENT_FILE_COUNT_SPEC = new IConstant$ColumnSpec(19L, "CurrentFileCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFileCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.CurrentFileCount.heading", null));

    public static final IConstant$ColumnSpec TOTAL_FILE_COUNT_SPEC = new IConstant$ColumnSpec(20L, "TotalFileCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileCount.heading", null));

    public static final IConstant$ColumnSpec UPLOAD_FILE_SIZE_SPEC = new IConstant$ColumnSpec(21L, "UploadFileSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UploadFileSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.UploadFileSize.heading", null));

    public static final IConstant$ColumnSpec TOTAL_FILE_SIZE_SPEC = new IConstant$ColumnSpec(22L, "TotalFileSize", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileSize.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalFileSize.heading", null));

    public static final IConstant$ColumnSpec FILE_UPLOAD_TIME_SPEC = new IConstant$ColumnSpec(23L, "FileUploadTime", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FileUploadTime.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FileUploadTime.heading", null));

    public static final IConstant$ColumnSpec WARN_COUNT_SPEC = new IConstant$ColumnSpec(24L, "WarnCount", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.WarnCount.desc", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.WarnCount.heading", null));

    public static final IConstant$ColumnSpec TOTAL_HOSTS_SPEC = new IConstant$ColumnSpec(25L, "TotalHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalHosts.heading", null));

    public static final IConstant$ColumnSpec START_HOSTS_SPEC = new IConstant$ColumnSpec(26L, "StartHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.StartHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.StartHosts.heading", null));

    public static final IConstant$ColumnSpec END_HOSTS_SPEC = new IConstant$ColumnSpec(27L, "EndHosts", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.EndHosts.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.EndHosts.heading", null));

    public static final IConstant$ColumnSpec TOTAL_DB_SPEC = new IConstant$ColumnSpec(28L, "TotalDB", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalDB.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalDB.heading", null));

    public static final IConstant$ColumnSpec SUCCESS_DB_SPEC = new IConstant$ColumnSpec(29L, "SuccessDB", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessDB.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessDB.heading", null));

    public static final IConstant$ColumnSpec TOTAL_PF_SPEC = new IConstant$ColumnSpec(30L, "TotalPF", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalPF.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.TotalPF.heading", null));

    public static final IConstant$ColumnSpec SUCCESS_PF_SPEC = new IConstant$ColumnSpec(31L, "SuccessPF", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessPF.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.SuccessPF.heading", null));

    public static final IConstant$ColumnSpec FINAL_STATUS_SPEC = new IConstant$ColumnSpec(32L, "FinalStatus", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FinalStatus.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.FinalStatus.heading", null));

    public static final IConstant$ColumnSpec CLIENT_TYPE_SPEC = new IConstant$ColumnSpec(33L, "ClientType", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ClientType.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.ClientType.heading", null));

    /**
     * Built with a trailing false argument that no other spec here passes. It appears in
     * DEFAULT_COLUMNS, and its id, 34, goes to USER_GROUP_CRITERIA.
     */
    public static final IConstant$ColumnSpec OWNER_SPEC = new IConstant$ColumnSpec(34L, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);

    public static final IConstant$ColumnSpec DESTINATION_SPEC = new IConstant$ColumnSpec(35L, "Destination", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.Destination.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.Destination.heading", null));

    /**
     * Reads the same BackupSet field and uses the same label as BACKUP_SET_SPEC, differing only in
     * its id, 36, so the two are distinct column specs over one field.
     */
    public static final IConstant$ColumnSpec BACKUP_SET_LINK_SPEC = new IConstant$ColumnSpec(36L, "BackupSet", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

    /**
     * Second spec over the Destination field, id 37. It is rendered with the HTML component and
     * the report label instead of TEXT, and DEFAULT_COLUMNS includes both it and DESTINATION_SPEC.
     */
    public static final IConstant$ColumnSpec DESTINATION_REPORT_SPEC = new IConstant$ColumnSpec(37L, "Destination", "jsp.obs.access.user.Report", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.Report", null));

    /**
     * Column with the HIDDEN component over the IsCdp field. CDP_CRITERIA filters on it, offering
     * a choice whose IsCdp value EQUALS the parameter "true".
     */
    public static final IConstant$ColumnSpec IS_CDP_SPEC = new IConstant$ColumnSpec(38L, "IsCdp", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.IsCdp.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.IsCdp.heading", null));

    /**
     * Returned as is by getColumnsSpec, so changing an element changes it for every instance.
     * Entries follow id order through CLIENT_TYPE_SPEC; after that BACKUP_SET_LINK_SPEC (36) comes
     * before DESTINATION_SPEC (35).
     */
    public static final IConstant$ColumnSpec[] ALL_COLUMN_SPECS = new IConstant$ColumnSpec[] { LOGIN_NAME_SPEC, BACKUP_SET_SPEC, BACKUP_JOB_SPEC, START_TIME_SPEC, END_TIME_SPEC, LAST_ACCESS_TIME_SPEC, NEW_SIZE_SPEC, NEW_NO_SPEC, UPDATE_SIZE_SPEC, UPDATE_NO_SPEC, DELETE_SIZE_SPEC, DELETE_NO_SPEC, MOVE_SIZE_SPEC, MOVE_NO_SPEC, END_STATUS_SPEC, ERROR_COUNT_SPEC, RUN_VERSION_SPEC, BACKUP_JOB_MODE_SPEC, CURRENT_FILENAME_SPEC, CURRENT_FILE_COUNT_SPEC, TOTAL_FILE_COUNT_SPEC, UPLOAD_FILE_SIZE_SPEC, TOTAL_FILE_SIZE_SPEC, FILE_UPLOAD_TIME_SPEC, WARN_COUNT_SPEC, TOTAL_HOSTS_SPEC, START_HOSTS_SPEC, END_HOSTS_SPEC, TOTAL_DB_SPEC, SUCCESS_DB_SPEC, TOTAL_PF_SPEC, SUCCESS_PF_SPEC, FINAL_STATUS_SPEC, CLIENT_TYPE_SPEC, BACKUP_SET_LINK_SPEC, DESTINATION_SPEC, DESTINATION_REPORT_SPEC, IS_CDP_SPEC };

    /**
     * Builds the choice array for END_STATUS_CRITERIA and runs during class initialization, when
     * that field is set, so ShowBackupJobView$Status is loaded at that point.
     */
    public static IConstant$FilterChoice[] buildEndStatusFilters()
    {
        ArrayList<IConstant$FilterChoice> choices = new ArrayList<>();
        // The heading choice takes the status label and TRUE_CRITERIA for both criteria arguments.
        // Each status choice below instead takes a label key, a null, EQUALS and a CriteriaParam.
        choices.add(new IConstant$FilterChoice("GLOBAL.BackupJob.Status", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
        // values() returns a fresh array in declaration order on each call. With, say, three
        // Status values, the list holds four choices before sorting: the heading and one per
        // status.
        for (ShowBackupJobView$Status status : ShowBackupJobView$Status.values())
        {
            // Each status key serves both as the label key and as the value the EndStatus column
            // must equal.
            choices.add(new IConstant$FilterChoice(status.getKey(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(status.getKey()), null));
        }
        // The sort covers the heading choice too, so its final position depends on how
        // Comparators.filterChoiceCriteriaParamInKeyComparator ranks it. Because Collections.sort
        // is stable, the enum's order survives only among choices the comparator ranks equal.
        Collections.sort(choices, Comparators.filterChoiceCriteriaParamInKeyComparator);

        // toArray with a zero-length array returns a new array of exactly the list's size, for
        // example four elements for three statuses.
        return (IConstant$FilterChoice[]) choices.toArray(new IConstant$FilterChoice[0]);
    }

    /**
     * Two-way choice on the hidden IsCdp column. The first choice, labeled as backup job, gives
     * TRUE_CRITERIA for both criteria arguments. The second, labeled CDP, compares IsCdp EQUALS
     * "true". The same instance is shared by all six group criteria.
     */
    public static final IConstant$Criteria CDP_CRITERIA = new ChoiceCriteria(IS_CDP_SPEC, new IConstant$FilterChoice("GLOBAL.BackupJob", null, IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.manageLog.backupJob.CDP", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("true"), null));

    /**
     * Set by calling buildEndStatusFilters, so it must be declared after END_STATUS_SPEC.
     * ChoiceListCriteria takes the whole choice array, where ChoiceCriteria above takes its
     * choices one by one.
     */
    public static final IConstant$Criteria END_STATUS_CRITERIA = new ChoiceListCriteria(END_STATUS_SPEC, buildEndStatusFilters());

    /**
     * Built from LOGIN_NAME_SPEC plus the ids of the login-name, owner and backup-job specs (0, 34
     * and 2), a true flag and a user-group choice whose criteria are both TRUE_CRITERIA. The ids
     * are read through getID(), so renumbering those specs changes what this criteria receives.
     */
    public static final IConstant$Criteria USER_GROUP_CRITERIA = new AdminFilterCriteria(LOGIN_NAME_SPEC, LOGIN_NAME_SPEC.getID(), OWNER_SPEC.getID(), BACKUP_JOB_SPEC.getID(), true,
            new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Each date-range group ANDs the three shared criteria above with one date criterion inherited
     * from the base view. A record matches Today only if it passes the CDP, end-status and
     * user-group filters and the TODAY_VIEW_CRITERIA range.
     */
    public static final IConstant$GroupCriteria TODAY_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.TODAY_VIEW_CRITERIA);

    /**
     * Same three shared criteria with the yesterday range. The four groups after this one likewise
     * differ only in their last argument.
     */
    public static final IConstant$GroupCriteria YESTERDAY_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.YESTERDAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria THIS_WEEK_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.THIS_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria LAST_WEEK_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.LAST_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria THIS_MONTH_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.THIS_MONTH_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria LAST_MONTH_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, CDP_CRITERIA, END_STATUS_CRITERIA, USER_GROUP_CRITERIA, ShowBackupJobView.LAST_MONTH_VIEW_CRITERIA);

    /**
     * Columns the six preset views start with, in display order. The inherited ID column comes
     * first and is built with flags false, true; every other column uses true, false. Among them
     * are OWNER_SPEC and both Destination specs. This single array instance is passed to every
     * preset view.
     */
    public static final IConstant$Column[] DEFAULT_COLUMNS = { new IConstant$Column(ID_COL_SPEC, false, true), new IConstant$Column(LOGIN_NAME_SPEC, true, false), new IConstant$Column(OWNER_SPEC, true, false), new IConstant$Column(BACKUP_SET_SPEC, true, false), new IConstant$Column(DESTINATION_SPEC, true, false), new IConstant$Column(BACKUP_JOB_SPEC, true, false),
            new IConstant$Column(START_TIME_SPEC, true, false), new IConstant$Column(END_TIME_SPEC, true, false), new IConstant$Column(ShowBackupJobView.RUN_VERSION_SPEC, true, false), new IConstant$Column(ShowBackupJobView.UPDATE_SIZE_SPEC, true, false), new IConstant$Column(END_STATUS_SPEC, true, false), new IConstant$Column(ShowBackupJobView.IS_CDP_SPEC, true, false), new IConstant$Column(ShowBackupJobView.DESTINATION_REPORT_SPEC, true, false) };

    /**
     * View ids are the negation of successive SEQ.next() results, taken in declaration order with
     * Today first. The record file is fetched from the ServerContext singleton while this class
     * initializes. Each preset uses DEFAULT_ITEMS_PER_LOG_PAGE, access type PUBLIC_ACCESS, enabled
     * true and viewHidden false.
     */
    public static final ShowBackupJobView TODAY_VIEW = new ShowBackupJobView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, TODAY_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    public static final ShowBackupJobView YESTERDAY_VIEW = new ShowBackupJobView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, YESTERDAY_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    public static final ShowBackupJobView THIS_WEEK_VIEW = new ShowBackupJobView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_WEEK_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    public static final ShowBackupJobView LAST_WEEK_VIEW = new ShowBackupJobView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_WEEK_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    public static final ShowBackupJobView THIS_MONTH_VIEW = new ShowBackupJobView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_MONTH_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    public static final ShowBackupJobView LAST_MONTH_VIEW = new ShowBackupJobView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerContext.getInstance().getBackupJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_MONTH_CRITERIA, "PUBLIC_ACCESS", true, false, DEFAULT_COLUMNS);

    /**
     * This order is what getViews and getDefaultViews return. The array must be declared after the
     * six view fields it lists.
     */
    public static final ShowBackupJobView[] ALL_VIEWS = new ShowBackupJobView[] { TODAY_VIEW, YESTERDAY_VIEW, THIS_WEEK_VIEW, LAST_WEEK_VIEW, THIS_MONTH_VIEW, LAST_MONTH_VIEW };

    /**
     * Built by the inherited toArrayList helper from ALL_VIEWS, after ALL_VIEWS has been set.
     */
    public static final ArrayList<ShowBackupJobView> ALL_VIEW_LIST = toArrayList(ALL_VIEWS);

    /**
     * Passes its arguments to View in a different order, with columns moved ahead of accessType
     * and null as the final argument. Because columns is varargs, callers may pass an array, as
     * the presets and copyView do, or list columns inline.
     */
    public ShowBackupJobView(long id, String name, String labelKey, final AtlRecordFile file, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean enabled, boolean viewHidden, IConstant$Column... columns)
    {
        super(id, name, labelKey, file, itemsPerPage, criteria, columns, accessType, enabled, viewHidden, null);
    }

    /**
     * Returns the shared static array itself, so writing into the result changes the preset list
     * seen by every instance and by getDefaultViews.
     */
    public ShowBackupJobView[] getViews()
    {
        return ALL_VIEWS;
    }

    /**
     * Hands back the one static spec array whichever instance is asked, so the presets and any
     * copies describe the same columns.
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return ALL_COLUMN_SPECS;
    }

    /**
     * Fixed table name shared by every instance, presets and copies alike.
     */
    @Override
    public String getTableName()
    {
        return "BackupJobSummaryLogsView";
    }

    /**
     * Creates a view of this class that keeps this view's record file; the cast throws
     * ClassCastException if recordFile holds another type. criteria goes through clone() instead
     * of being passed on, because the presets share CDP_CRITERIA and the other criteria; how much
     * the copy still shares depends on that clone. A null criteria throws NullPointerException.
     */
    protected ShowBackupJobView copyView(long id, String name, String labelKey, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean enabled, boolean viewHidden, IConstant$Criteria userCriteria, IConstant$Column[] columns)
    {
        return new ShowBackupJobView(id, name, labelKey, (AtlRecordFile) recordFile, itemsPerPage, criteria.clone(), accessType, enabled, viewHidden, columns);
    }

    /**
     * Framework-facing factory that forwards the same arguments, in the same order, to copyView,
     * so any view created this way is a ShowBackupJobView.
     */
    @Override
    protected View newView(long id, String name, String labelKey, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean enabled, boolean viewHidden, IConstant$Criteria userCriteria, IConstant$Column[] columns)
    {
        return copyView(id, name, labelKey, itemsPerPage, criteria, accessType, enabled, viewHidden, userCriteria, columns);
    }

    /**
     * The defaults are the six preset views from getViews, returned as the shared static array.
     */
    @Override
    public View[] getDefaultViews()
    {
        return getViews();
    }
}
