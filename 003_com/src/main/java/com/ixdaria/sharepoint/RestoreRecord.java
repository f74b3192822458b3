/*
 * Holds one restore job's figures for a backup set and restore source, and converts them to and
 * from a 13-column row of a report log file. A record is built by parsing a row or copied with
 * copyRecord. getFileNames writes the columns back in the order that parse reads them. The record
 * key and equals use the backup set and job only, with no destination involved.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

/**************************************************************
 * 
 * RestoreRecord - Format + Methods
 *
 **************************************************************/
//REC_NAME=Job Date + Backup Set ID + Job
//Create Log Time	
//Backup Set ID
//Backup Set Name
//Restore Type
//Job ID
//Restore Start Time
//Restore End Time
//Source ID
//Source Name
//Source Type
//Download Size
//Download Files
//Status
public class RestoreRecord extends ReportRecord
{
    /**
     * Parent directory of the log file, taken from the file after parsing.
     */
    private File directory;
    private File file;
    private boolean changed = false;
    private long lastModified = 0;
    protected Date createTime;
    protected String bsetId = "";
    protected String bsetName = "";
    protected String type = "";
    protected String jobId = "";
    protected long startTime = 0;
    protected long endTime = 0;
    private String sourceId = "";
    private String sourceName = "";
    private String sourceType = "";
    private long downloadSize = 0; 
    private long downloadFiles = 0;
    private BackupStatus status = BackupStatus.UNKNOWN;    

    RestoreRecord()
    {
    }
    
    /**
     * The file is assigned first because parse puts its absolute path into every error message.
     * The directory is derived only after parsing succeeds.
     */
    RestoreRecord(File file, String[] parseLine) throws LogParseException
    {
        this.file = file;
        this.parse(parseLine);
        this.directory = file.getParentFile();
    }

    @Override
    public File getFile()
    {
        return this.file;
    }
    
    @Override
    public Date getModified()
    {
        return this.createTime;
    }

    /**
     * Returns the changed flag, which only setFinished changes in this class.
     */
    @Override
    public boolean isFinished()
    {
        return this.changed;
    }
    
    @Override
    public void setFinished(boolean finished)
    {
        this.changed = finished;
    }
    
    /**
     * The key is the date part of the job ID, the backup set and the job, joined with + by
     * RestoreReport.joinKey. For example, parts D, B1 and J1 give D+B1+J1.
     */
    @Override
    public String getRecordKey() 
    {
        return RestoreReport.joinKey(BackupDateUtil.truncateToDate(this.jobId), this.bsetId, this.jobId);
    }

    /**
     * Returns 13 columns in the order parse expects. Download size and file count are written as
     * plain decimal numbers.
     */
    @Override
    public String[] getFileNames()
    {
        return new String[] {        
            Long.toString(this.createTime.getTime()),
            this.bsetId,
            this.bsetName,
            this.type,
            this.jobId,
            Long.toString(this.startTime),
            Long.toString(this.endTime),
            this.sourceId,
            this.sourceName,
            this.sourceType,
            Long.toString(this.downloadSize),
            Long.toString(this.downloadFiles),
            this.status.name()
        };
    }
    
    /**
     * Needs at least 13 columns; any extra columns are ignored. Fields are assigned in column
     * order, so a failure part way through leaves the earlier fields overwritten. Any exception is
     * rethrown as LogParseException with the file path.
     */
    public void parse(String[] parseLine) throws LogParseException
    {
    	if(parseLine == null)
    	{
            throw new LogParseException("[" + "RestoreRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + "' and error = 'Parse line is null'");
        }
        if(parseLine.length < 13)
        {
            throw new LogParseException("[" + "RestoreRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
        }

        try
        {
            this.createTime = new Date(Long.parseLong(parseLine[0]));
            this.bsetId = parseLine[1];
            this.bsetName = parseLine[2];
            this.type = parseLine[3];
            this.jobId = parseLine[4];
            this.startTime = Long.parseLong(parseLine[5]);
            this.endTime = Long.parseLong(parseLine[6]);
            this.sourceId = parseLine[7];
            this.sourceName = parseLine[8];
            this.sourceType = parseLine[9];
            this.downloadSize = Long.parseLong(parseLine[10]);
            this.downloadFiles = Long.parseLong(parseLine[11]);
            this.status = BackupStatus.parse(parseLine[12]);
        }
        catch(Exception e)
        {
            throw new LogParseException("[" + "RestoreRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + "' and error = '" + e.getMessage() + "'");
        }
    }
    
    public String getBsetId()
    {
        return this.bsetId;
    }

    public String getBsetName()
    {
        return this.bsetName;
    }
    
    public String getJobId()
    {
        return this.jobId;
    }
    
    public long getStartTime()
    {
        return this.startTime;
    }

    public long getEndTime ()
    {
        return this.endTime;
    }
    
    /**
     * Replaces createTime, which getModified returns and which the first column stores.
     */
    @Override
    public void setLastUpdateTime(Date lastUpdateTime)
    {
        this.createTime = lastUpdateTime;
    }

    public String getSourceName()
    {
        return this.sourceName;
    }

    @Override
    public long getLastUpdateTime()
    {
        return this.lastModified;
    }
    
    /**
     * <P>Creates and returns a copy of this object.</P>
     * @return a copy of this object.
     */
    protected RestoreRecord copyRecord() 
    {
        // Shallow copy: the Date and File objects are shared, not duplicated.
        RestoreRecord values = new RestoreRecord();
        values.directory = this.directory;
        values.file = this.file;
        values.changed = this.changed;
        values.lastModified = this.lastModified;
        values.createTime = this.createTime;
        values.bsetId = this.bsetId;
        values.bsetName = this.bsetName;
        values.type = this.type;
        values.jobId = this.jobId;
        values.startTime = this.startTime;
        values.endTime = this.endTime;
        values.sourceId = this.sourceId;
        values.sourceName = this.sourceName;
        values.sourceType = this.sourceType;
        values.downloadSize = this.downloadSize;
        values.downloadFiles = this.downloadFiles;
        values.status = this.status;
        return values;
    }
    
    /**
     * <P>Compares this object to the specified object.</P>
     * @param obj the object to compare this object with.
     * @return <code>true</code> if the object is the same as the obj argument; <code>false</code> otherwise. 
     */
    @Override
    public boolean equals (Object obj) 
    {
        if (!(obj instanceof RestoreRecord))
        {
            return false;
        }
        
        // Equal when backup set and job match. Source, times, sizes and status are ignored.
        RestoreRecord other = (RestoreRecord) obj;
        return this.bsetId   .equals(other.getBsetId()) &&
               this.jobId   .equals(other.getJobId());
    }
    
    /**
     * <P>Clones this object.</P>
     * @return a clone of this instance.
     */
    @Override
    protected Object clone()
    {
        // Returns copyRecord's result without calling super.clone, so no Cloneable check applies.
        return this.copyRecord();
    }    
    
    @Override
    public String toString()
    {
        return "Create Log Time = " + BackupDateUtil.formatTimestampOf(this.createTime)
               + ", BSet ID = " + this.bsetId
               + ", BSet Name = " + this.bsetName
               + ", Type = " + this.type
               + ", Job ID = " + this.jobId
                
               + ", Start = " + BackupDateUtil.formatTimestamp(this.startTime) + "(" + this.startTime + ")"
               + ", End = " + BackupDateUtil.formatTimestamp(this.endTime) + "(" + this.endTime + ")"
               
               + ", Source ID = " + this.sourceId
               + ", Source Name = " + this.sourceName
               + ", Source Type = " + this.sourceType
               
               + ", Download Size = " + this.downloadSize
               + ", Download Files = " + this.downloadFiles
               + ", Status = " + this.status.name()
               ;
    }
}
