/*
 * writeLogs flushes the four summary report caches, and flushLogs flushes the log manager's
 * "Reminder" log.
 */
package com.ixdaria.cbs;

public class ReportSummaryLogger extends AbstractBackupLogs
{
	private LogManager2 logger;
	private BackupAlertReport backupAlertReport;
	private MissedBackupReminderReport missedBackupReport;
	private StorageAlertReport storageAlertReport;
	private RestoreDrillReport2 restoreDrillReport;
    
    @Override
    protected void flushLogs()
    {
        logger.flush("Reminder");
    }
    
    /**
     * The order is backup alert, missed backup, storage alert, then restore drill.
     */
    @Override
    public void writeLogs()
    {
    	backupAlertReport.flushAll();
    	missedBackupReport.flushAll();
    	storageAlertReport.flushAll();
    	restoreDrillReport.flushAll();
    }
    
}
