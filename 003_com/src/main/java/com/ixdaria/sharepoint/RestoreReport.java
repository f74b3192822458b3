/*
 * A restore report over log files in a folder named after the restore type, turning parsed rows
 * into RestoreRecord objects that carry the report's logger. Subclasses pass a different type
 * through the protected constructor, and that type also becomes the log folder name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class RestoreReport extends AbstractReport
{
    public RestoreReport(File logsDir, LogListener logger)
    {
    	this(logsDir, "Restore", logger);
    }
    
    protected RestoreReport(File logsDir, String restoreType, LogListener logger)
    {
        super(logsDir, restoreType, logger);
        this.logFolderName = restoreType;
    }

    @Override
    protected ReportRecord createRecord(String bsetId, String bsetName, String bsetType, String jobId, long filesTransferred, long sizeTransferred)
    {
        return new RestoreEntry(bsetId, bsetName, bsetType, jobId, filesTransferred, sizeTransferred);
    }

    @Override
    protected boolean isDuplicate(Vector records, ReportRecord recordInfo)
    {
        // Returns false for a null or empty list, or when the new record is not a RestoreRecord.
        // Otherwise it returns true as soon as any RestoreRecord in the list has the same backup
        // set and job, compared with StringUtil.isEqual; source and date are not checked.
        if(records == null || records.isEmpty() || !(recordInfo instanceof RestoreRecord))
        {
            return false;
        }

        for(Iterator iterator = records.iterator(); iterator.hasNext();)
        {
            ReportRecord record = (ReportRecord)iterator.next();
            if(record instanceof RestoreRecord && 
            		(StringUtil.isEqual(((RestoreRecord)record).getBsetId(), ((RestoreRecord)recordInfo).getBsetId()) && StringUtil.isEqual(((RestoreRecord)record).getJobId(), ((RestoreRecord)recordInfo).getJobId())))
            {
                return true;
            }
        }

        return false;
    }

    protected RestoreRecord newRecordFromFile(File file, String[] parseLine) throws LogParseException
    {
        RestoreRecord record = new RestoreRecord(file, parseLine);
        record.setLogger(this.logger);
        return record;
    }
    
    @Override
    public String getReportName()
    {
        return "RestoreReport";
    }
    
    /**
     * Joins the parts with + and no escaping, so a part that itself contains + makes the key
     * ambiguous.
     */
    public static String joinKey(String jobType, String backupSetId, String jobId)
    {
        return  jobType + "+" + backupSetId + "+" + jobId;
    }
    
    @Override
    protected FileInfo2 parseRecord(File file, String[] lines) throws LogParseException
    {
        return this.newRecordFromFile(file, lines);
    }    
}
