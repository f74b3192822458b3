package com.ixdaria.obx.rpt;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.ParseException2;

import java.io.File;
import java.util.Vector;

/**
 * A report of the backups.
 */
public class BackupReport extends AbstractReport<ReportRecord>
{
    /**
     * Constructs a backup report instance.<br>
     * <br>
     * Its statistics are kept in the folder &lt;reportDir&gt;/statistics/&lt;setId&gt;.
     *
     * @param reportDir <code>File</code> object of the parent folder of the report folders.
     * @param setId     Name of the report folder under the statistics folder.
     * @param setting   The LogEventBroadcaster of this report.
     */
    public BackupReport(File reportDir, String setId, LogEventBroadcaster setting)
    {
        super(reportDir, setId, setting);
    }

    @Override
    protected ReportRecord createRecord(String setId, String setName, String setType, String date, long timestamp, long lastModified)
    {
        // Set folder entries become placeholder records: the date string is used as the job name.
        return new PlaceholderBackupRecord(setId, setName, setType, date, timestamp, lastModified);
    }

    /**
     * Compare the given vector of records with input record to be added and determine whether the
     * input record would be a duplicate.
     *
     * @param records Records already found.
     * @param record  Record to check.
     * @return True if a record with the same backup set ID and job name exists.
     */
    @Override
    protected boolean isDuplicate(Vector<ReportRecord> records, ReportRecord record)
    {
        // Only BackupRecord inputs can be duplicates; anything else is always accepted.
        if (records == null || records.isEmpty() || !(record instanceof BackupRecord)) {
            return false;
        }

        boolean isDuplicate = false;

        for (ReportRecord r : records) {
            if (!(r instanceof BackupRecord)) {
                continue;
            }

            // Matches on set ID and job name only, not destination, so one destination per job is
            // kept here.
            if (StringUtil.isEqual(((BackupRecord) r).getBsetId(), ((BackupRecord) record).getBsetId()) &&
                    StringUtil.isEqual(((BackupRecord) r).getJobName(), ((BackupRecord) record).getJobName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    @Override
    protected ReportRecord parseEntry(File file, String[] line) throws ParseException2
    {
        // Each record gets the report's settings after parsing.
        ReportRecord record = new BackupRecord(file, line);
        record.setSettings(settings);

        return record;
    }

    /**
     * Get the name of the Report.
     *
     * @return The name of the Report.
     */
    @Override
    public String getReportName()
    {
        return "BackupReport";
    }

    /**
     * Parts are joined with "+", e.g. ("2013-06-24", "1", "job", "d") gives "2013-06-24+1+job+d";
     * parts containing "+" can make keys ambiguous.
     */
    public static String makeKey(String timestamp, String setId, String job, String destId)
    {
        return timestamp + "+" + setId + "+" + job + "+" + destId;
    }
}
