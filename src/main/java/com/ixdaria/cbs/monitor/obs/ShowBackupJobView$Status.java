package com.ixdaria.cbs.monitor.obs;

/**
 * The backup job statuses a row of ShowBackupJobView can show: one per message key that the
 * status column holds (obs.www.Util.getStatusKey turns a job's end status code into one of these
 * keys). The view builds its status filter from getKey(); the constant names follow the
 * RES_JOB_..._STATUS_KEY names the callers use.
 */
public enum ShowBackupJobView$Status
{
    RES_JOB_SUCCESS_STATUS_KEY("GLOBAL.BackupJob.Status.EndSuccess"),
    RES_JOB_BACKUP_NOT_FINISHED_STATUS_KEY("GLOBAL.BackupJob.Status.NotFinished"),
    RES_JOB_USER_INTERRUPTED_STATUS_KEY("GLOBAL.BackupJob.Status.UserInterrupted"),
    RES_JOB_SCHEDULER_INTERRUPTED_STATUS_KEY("GLOBAL.BackupJob.Status.SchedulerInterrupted"),
    RES_JOB_SYSTEM_INTERRUPTED_STATUS_KEY("GLOBAL.BackupJob.Status.SystemInterrupted"),
    RES_JOB_QUOTA_EXCEEDED_STATUS_KEY("GLOBAL.BackupJob.Status.QuotaExceeded"),
    RES_JOB_MODULE_QUOTA_EXCEEDED_STATUS_KEY("jsp.system.log.backupJob.jsp.Status.ModuleQuotaExceeded"),
    RES_JOB_COMPLETED_WITH_ERROR_STATUS_KEY("GLOBAL.BackupJob.Status.CompletedWithError.Summary"),
    RES_JOB_COMPLETED_WITH_WARN_STATUS_KEY("GLOBAL.BackupJob.Status.CompletedWithWarn.Summary"),
    RES_JOB_NO_FILES_BACKED_UP_STATUS_KEY("GLOBAL.BackupJob.Status.NoFilesBackedUp"),
    RES_JOB_ERROR_INCOMPLETE_STATUS_KEY("GLOBAL.BackupJob.Status.ErrorIncomplete"),
    RES_JOB_ERROR_INTERRUPTED_STATUS_KEY("GLOBAL.BackupJob.Status.ErrorInterrupted"),
    RES_JOB_MISSED_BACKUP_STATUS_KEY("jsp.system.log.backupJob.jsp.Status.MissedBackup"),
    RES_JOB_MISSED_SCHEDULE_HOST_STATUS_KEY("jsp.system.log.backupJob.jsp.Status.MissedScheduleHost"),
    RES_JOB_BACKUP_STILL_RUNNING_STATUS_KEY("jsp.system.log.backupJob.jsp.Status.BackupStillRunning");

    private final String key;

    ShowBackupJobView$Status(String key)
    {
        this.key = key;
    }

    /** The message key shown in (and matched against) the status column. */
    public String getKey()
    {
        return key;
    }
}
