// Written for this build from its callers (007 RestoreStatisticsStore: the parse and the 7-argument constructors). The
// restore record keeps the backup record's three columns (creation time, job name, end time; the 003 copy
// sharepoint.RestoreStatisticsRecord says the same), so it is that record under its own name.
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics record of one restore job, stored under the restore store's directory with the same
 * columns as BackupStatisticsRecord.
 */
public class RestoreStatisticsRecord extends BackupStatisticsRecord {
    /** Reading path: parsed from one line of a record file. */
    RestoreStatisticsRecord(File parent, String[] parts, Locale locale) throws RecordParseException {
        super(parent, parts, locale);
    }

    public RestoreStatisticsRecord(File baseDir, Date createTime, String backupSetId,
                                   String destinationId, String jobName, LogEventBroadcaster logger, long endTime) {
        super(baseDir, createTime, backupSetId, destinationId, jobName, logger, endTime);
    }
}
