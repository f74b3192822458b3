/*
 * Appends report rows to log files rooted at one directory and reads them back in one locale. Each
 * appended row carries the directory, the current date and a timestamp. Rows parsed back from a
 * file go through createRecord, which subclasses may override to build their own row type.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public abstract class AbstractRecordLogger extends AbstractLogFile {
    protected File directory;
    protected Locale locale;

    protected AbstractRecordLogger(File rootDir, Locale locale) {
        this.directory = rootDir;
        this.locale = locale;
    }

    protected ReportRow createRecord(File file, String[] params) {
        return new ReportRow(file, params, this.locale);
    }

    public void appendRecord(String recordType, String msg) {
        this.write(new ReportRow(this.directory, new Date(), BackupDateUtil.nowTimestamp(), msg, recordType));
    }

    public File getDirectory() {
        return this.directory;
    }

    @Override
    protected LogFileRecord parseRecord(File file, String[] params) {
        return this.createRecord(file, params);
    }
}
