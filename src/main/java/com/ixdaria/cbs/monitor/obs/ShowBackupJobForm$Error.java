package com.ixdaria.cbs.monitor.obs;

/**
 * The backup job error statuses of the backup job monitor (ShowBackupJobForm.Error, in no file):
 * written from its caller, BackupReportSender, which sends a backup report for a status whose key
 * is one of these when the user's report settings ask for backup errors. The keys are those of
 * the built ShowBackupJobView$Status that name an error.
 */
public enum ShowBackupJobForm$Error
{
    COMPLETED_WITH_ERROR(ShowBackupJobView$Status.RES_JOB_COMPLETED_WITH_ERROR_STATUS_KEY),
    ERROR_INCOMPLETE(ShowBackupJobView$Status.RES_JOB_ERROR_INCOMPLETE_STATUS_KEY),
    ERROR_INTERRUPTED(ShowBackupJobView$Status.RES_JOB_ERROR_INTERRUPTED_STATUS_KEY);

    private final String key;

    ShowBackupJobForm$Error(ShowBackupJobView$Status status)
    {
        this.key = status.getKey();
    }

    /** The status message key, as Util.getStatusBean(...).getStatusKey() gives it. */
    public String getKey()
    {
        return key;
    }
}
