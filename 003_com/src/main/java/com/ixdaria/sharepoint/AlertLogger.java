/*
 * Appends alert rows to a per-day log file and reads such files back as AlertLogRow records. The
 * file is resolveFile(backupSetDir, log)/System/<today>.log, worked out once in the constructor
 * and again on every write.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

class AlertLogger extends AbstractRecordLogger
{
    private File logDir;

    public AlertLogger(File backupSetDir, Locale locale)
    {
        super(openInputStream(openOutputStream(RequestSecurityUtil.resolveFile(backupSetDir, "log"))), locale);
        this.logDir = backupSetDir;
    }

    private static File openOutputStream(File logDir)
    {
        return new File(logDir, "System");
    }

    private static File openInputStream(File logDir)
    {
        String fileName = BackupDateUtil.todayDateString() + ".log";
        return new File(logDir, fileName);
    }

    protected AlertLogRow createRow(File file, String[] line)
    {
        return new AlertLogRow(file, line, locale);
    }

    public void writeLog(String details, String type, String logLevel)
    {
        // Working out the path again on each write sends rows to the file named for the current
        // day, not the day the logger was built.
        this.directory = openInputStream(openOutputStream(RequestSecurityUtil.resolveFile(logDir, "log")));
        AlertLogRow logRow = new AlertLogRow(this.directory, new Date(), BackupDateUtil.nowTimestamp(), type, logLevel, details);
        addRow(logRow);        
    }

    /**
     * Record parsing and file-info parsing both yield the same AlertLogRow type.
     */
    @Override
    protected ReportRow createRecord(File file, String[] line)
    {
        return createRow(file, line);
    }
    
    @Override
    protected FileInfo2 createFileInfo(File file, String line[])
    {
        return createRow(file, line);
    }
}
