/*
 * Reminder task registered with AlertMonitor: reset asks the monitor to run Reminder tasks, which
 * makes the monitor call dispose on the registered ReminderAlertTask, and dispose flushes the four
 * alert report caches in turn.
 */
package com.ixdaria.sharepoint;

public class ReminderAlertTask extends ReportNames
{
    private AlertMonitor monitor;
    private BackupAlertReport backupReport;
    private MissedBackupReminderReport missedBackupReport;
    private StorageAlertReport storageReport;
    private RestoreDrillReport restoreDrillReport;

    /**
     * This method triggers the reminder tasks through the monitor.
     */
    @Override
    protected void reset()
    {
        monitor.runTasks("Reminder");
    }

    @Override
    public void dispose()
    {
        backupReport.flushAll();
        missedBackupReport.flushAll();
        storageReport.flushAll();
        restoreDrillReport.flushAll();
    }
}
