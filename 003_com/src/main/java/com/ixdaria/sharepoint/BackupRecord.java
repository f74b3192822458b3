/*
 * Holds one backup job's figures for a backup set and destination, and converts them to and from a
 * row of string columns in a report log file. A record is built either by parsing a row read from
 * a file, or from live job values with its log file derived from the job ID. getFileNames writes
 * the columns back in the same order that parse reads them. setEndTime, setStatus and addFileStat
 * call touch, which sets the changed flag that isFinished reports and stamps lastModified. isStale
 * measures its limit against lastModified.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Objects;

/**************************************************************
 * 
 * BackupRecord - Format + Methods
 *
 **************************************************************/
//REC_NAME=Job Date + Backup Set ID + Job + Destination ID
//Create Log Time
//Backup Set ID
//Backup Set Name
//Backup Type
//Job ID
//Backup Start Time
//Backup End Time
//Destination ID
//Destination Name
//Destination Type
//New file
//Update file
//Update Permission file
//Delete file 
//Move file
//Backup Status
//Dedupe Saving
public class BackupRecord extends ReportRecord
{
    /**
     * Parent directory of the log file. It is taken from the file after a parse, or is the logs
     * directory passed to the live constructor.
     */
    File directory;
    File file;
    /**
     * Set to true by touch and set either way by setFinished; isFinished returns it.
     */
    private boolean changed = false;
    /**
     * Wall-clock millis of the last touch. A record built by parsing keeps 0 here until something
     * touches it.
     */
    private long lastModified = 0;
    /**
     * Stored as epoch millis in the first column. The live constructor sets it to now,
     * setLastUpdateTime replaces it, and getModified returns it.
     */
    protected Date createTime;
    protected String bsetId = "";
    protected String bsetName = "";
    protected String type = "";
    protected String jobId = "";
    protected long startTime = 0;
    protected long endTime = 0;
    String destinationId = "";
    private String destinationName = "";
    private String destinationType = "";
    private FileStats newFiles = new FileStats();
    private FileStats updatedFiles = new FileStats();
    private FileStats updatePermissionFiles = new FileStats();
    private FileStats deletedFiles = new FileStats();
    private FileStats movedFiles = new FileStats();
    private BackupStatus status = BackupStatus.UNKNOWN;
    /**
     * Read from an optional 17th column; defaults to empty stats.
     */
    private FileStats dedupeSaving = new FileStats();
    
    /**
     * Empty record that copyRecord fills in field by field.
     */
    BackupRecord()
    {
    }
    
    /**
     * The file must be assigned before parse runs, because every parse error message includes its
     * absolute path. The directory is derived from the file afterwards.
     */
    BackupRecord(File file, String[] parseLine) throws LogParseException
    {
        this.file = file;
        this.parse(parseLine);
        this.directory = file.getParentFile();
    }
    
    /**
     * Builds a record from live job values and resolves its log file through getLogFile using the
     * job ID. createTime is now, and the final touch marks the record changed with lastModified
     * set to now.
     */
    BackupRecord(File logsDir, String backupSetId, String backupSetName, String backupType, 
                        String jobId, long backupStartTime, long backupEndTime,
                        String destinationId, String destinationName, String destinationType,
                        FileStats newFiles, FileStats updatedFiles, FileStats updatePermissionFiles, FileStats deletedFiles, FileStats movedFiles, BackupStatus status, FileStats dedupeSaving,
                        LogListener logger) 
    {
        this.directory = logsDir;
        this.file = getLogFile(logsDir, jobId);
        this.createTime  = new Date();
        this.bsetId = backupSetId;
        this.bsetName = backupSetName;
        this.type = backupType;
        this.jobId = jobId;
        this.startTime = backupStartTime;
        this.endTime = backupEndTime;
        this.destinationId = destinationId;
        this.destinationName = destinationName;
        this.destinationType = destinationType;
        this.newFiles = newFiles;
        this.updatedFiles = updatedFiles;
        this.updatePermissionFiles = updatePermissionFiles;
        this.deletedFiles = deletedFiles;
        this.movedFiles = movedFiles;
        this.status = status;
        this.dedupeSaving = dedupeSaving;
        this.logger = logger; 	// set the logger so error for no format can be logs out correctly.
        
        touch();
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
     * Returns the changed flag. It is true after the live constructor, after any touching mutator,
     * or after setFinished(true).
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
     * The key combines the date part of the job ID, the backup set, the job and the destination.
     * Two records that differ only in destination therefore get different keys.
     */
    @Override
    public String getRecordKey() 
    {
        return BackupReport.buildRecordKey(BackupDateUtil.truncateToDate(this.jobId), this.bsetId, this.jobId, this.destinationId);
    }

    /**
     * Returns 17 columns in exactly the order parse reads them, with stats rendered by formatStats
     * for parseStats to read back. createTime must be non-null here because getTime is called on
     * it.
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
            this.destinationId,
            this.destinationName,
            this.destinationType,
            formatStats(this.newFiles),
            formatStats(this.updatedFiles),
            formatStats(this.updatePermissionFiles),
            formatStats(this.deletedFiles),
            formatStats(this.movedFiles),
            this.status.name(),
            formatStats(this.dedupeSaving)};
    }

    /**
     * Requires at least 16 columns. A 17th column is read as dedupe saving if present; otherwise
     * dedupe saving becomes FileStats(0,0,0). Fields are assigned in column order, so a failure
     * part way through leaves the earlier fields already overwritten.
     */
    public void parse(String[] parseLine) throws LogParseException
    {
    	if(parseLine == null)
    	{
            throw new LogParseException("[" + "BackupRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + " and error = 'Parse line is null");
        }

        if(parseLine.length < 16)
        {
            throw new LogParseException("[BackupRecord.parse]Parse error, file = " + this.file.getAbsolutePath() + " and error = 'Parse line has less columns than expected.'");
        }

        // Any exception from number parsing, parseStats or BackupStatus.parse is rethrown as
        // LogParseException, carrying the file path and the original message.
        try
        {
            this.createTime = new Date(Long.parseLong(parseLine[0]));
            this.bsetId = parseLine[1];
            this.bsetName = parseLine[2];
            this.type = parseLine[3];
            this.jobId = parseLine[4];
            this.startTime = Long.parseLong(parseLine[5]);
            this.endTime = Long.parseLong(parseLine[6]);
            this.destinationId = parseLine[7];
            this.destinationName = parseLine[8];
            this.destinationType = parseLine[9];
            this.newFiles = parseStats(parseLine[10]);
            this.updatedFiles = parseStats(parseLine[11]);
            this.updatePermissionFiles = parseStats(parseLine[12]);
            this.deletedFiles = parseStats(parseLine[13]);
            this.movedFiles = parseStats(parseLine[14]);
            this.status = BackupStatus.parse(parseLine[15]);            
            this.dedupeSaving = parseLine.length >= 17 ? parseStats(parseLine[16]) : new FileStats(0,0,0);
        }
        catch(Exception e)
        {
            throw new LogParseException("[" + "BackupRecord.parse" + "]Parse error, file = '" + this.file.getAbsolutePath() + " and error = '" + e.getMessage() + "'");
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
    
    public String getType()
    {
        return this.type;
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
     * Touches so the change is noticed. Setting a positive end time also takes the record out of
     * the isStale check, which only looks at records with endTime <= 0.
     */
    public void setEndTime(long endTime)
    {
    	this.touch();
        this.endTime = endTime;
    }
    
    /**
     * Replaces createTime (the first column) without calling touch, so neither the changed flag
     * nor lastModified moves.
     */
    @Override
    public void setLastUpdateTime(Date lastUpdateTime)
    {
        this.createTime = lastUpdateTime;
    }
    
    public String getDestinationId()
    {
        return this.destinationId;
    }
    
    public String getDestinationName()
    {
        return this.destinationName;
    }
    
    public String getDestinationType()
    {
        return this.destinationType;
    }

    public FileStats getNewFiles()
    {
        return this.newFiles;
    }
        
    public FileStats getUpdatedFiles()
    {
        return this.updatedFiles;
    }

    public FileStats getUpdatePermissionFiles()
    {
        return this.updatePermissionFiles;
    }
    
    public FileStats getDeletedFiles()
    {
        return this.deletedFiles;
    }
    
    public FileStats getMovedFiles()
    {
        return this.movedFiles;
    }
    
    public FileStats getDedupeSaving()
    {
    	return this.dedupeSaving;
    }
    
    /**
     * Adds to the counter chosen by statType, which is one of NEW, UPD, UPD_PERM, DEL, MOV or
     * DEDUPE. touch runs first, so an unrecognised type still marks the record changed while
     * adding nothing.
     */
    public void addFileStat(String statType, long fileSizeAdded, long numberAdded, long compressedSize)
    {
        this.touch();
        
        if("NEW".equals(statType))
        {
            this.newFiles.add(fileSizeAdded, numberAdded, compressedSize);
        }
        else
        if("UPD".equals(statType))
        {
            this.updatedFiles.add(fileSizeAdded, numberAdded, compressedSize);
        }
        else
        if("UPD_PERM".equals(statType))
        {
            this.updatePermissionFiles.add(fileSizeAdded, numberAdded, compressedSize);
        }
        else
        if("DEL".equals(statType))
        {
            this.deletedFiles.add(fileSizeAdded, numberAdded, compressedSize);
        }
        else
        if("MOV".equals(statType))
        {
            this.movedFiles.add(fileSizeAdded, numberAdded, compressedSize);
        }
        else
            if("DEDUPE".equals(statType))
            {
                this.dedupeSaving.add(fileSizeAdded, numberAdded, compressedSize);
            }
    }
    
    public BackupStatus getStatus()
    {
        return this.status;
    }
    
    public void setStatus(BackupStatus value)
    {
        this.touch();
        this.status = value;
    }
    
    @Override
    public long getLastUpdateTime()
    {
    	return this.lastModified;
    }
    
    public void touch()
    {
    	this.changed = true;
    	this.lastModified = System.currentTimeMillis();
    }

    /**
     * Only a record with no end time (endTime <= 0) and status IN_PROGRESS can be stale. For it,
     * BackupDateUtil.isExpired is asked about lastModified with a limit of 43,200,000 ms (12
     * hours) for type FILE, or 604,800,000 ms (a week) for any other type. Every other record
     * returns false.
     */
    public boolean isStale()
    {
        if(this.endTime <= 0 && this.status == BackupStatus.IN_PROGRESS)
        {
            long staleTimeInMillis = 12 * 60 * 60 * 1000L; // 12 hours

            if(!"FILE".equals(this.type))
            {
                staleTimeInMillis = 7 * 24 * 60 * 60 * 1000L; // a week
            }

            return BackupDateUtil.isExpired(this.lastModified, staleTimeInMillis);
        }
        return false;     
    }
    
    /**
     * <P>Creates and returns a copy of this object.</P>
     * @return a copy of this object.
     */
    protected BackupRecord copyRecord() 
    {
        // Shallow copy: the copy refers to the same FileStats, Date and File objects as this
        // record, not to new ones.
        BackupRecord values = new BackupRecord();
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
        values.destinationId = this.destinationId;
        values.destinationName = this.destinationName;
        values.destinationType = this.destinationType;
        values.newFiles = this.newFiles;
        values.updatedFiles = this.updatedFiles;
        values.updatePermissionFiles = this.updatePermissionFiles;
        values.deletedFiles = this.deletedFiles;
        values.movedFiles = this.movedFiles;
        values.status = this.status;
        values.dedupeSaving = this.dedupeSaving;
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
        if (!(obj instanceof BackupRecord))
        {
            return false;
        }
        
        // Identity is backup set, job and destination only; names, times, stats and status are
        // ignored. bsetId must be non-null because its equals is called.
        BackupRecord other = (BackupRecord) obj;
        return this.bsetId   .equals(other.getBsetId()) &&
               this.jobId   .equals(other.getJobId()) &&
               this.destinationId  .equals(other.getDestinationId());
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal records hash alike.
        return Objects.hash(this.bsetId, this.jobId, this.destinationId);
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
        // Start and end times are printed both formatted and as raw millis in parentheses.
        return "Create Log Time = " + BackupDateUtil.formatTimestampOf(this.createTime)
               + ", BSet ID = " + this.bsetId
               + ", BSet Name = " + this.bsetName
               + ", Type = " + this.type       
               
               + ", Job = " + this.jobId 
               
               + ", Start = " + BackupDateUtil.formatTimestamp(this.startTime) + "(" + this.startTime + ")"
               + ", End = " + BackupDateUtil.formatTimestamp(this.endTime) + "(" + this.endTime + ")"
               
               + ", Destination ID = " + this.destinationId
               + ", Destination Name = " + this.destinationName
               + ", Destination Type = " + this.destinationType
               
               + ", New file = " + this.newFiles.toString()
               + ", Update file = " + this.updatedFiles.toString()
               + ", Update Permission file = " + this.updatePermissionFiles.toString()
               + ", Delete file = " + this.deletedFiles.toString()
               + ", Move file = " + this.movedFiles.toString()
               
               + ", Status = " + this.status.name()
               + ", Dedupe Saving = " + this.dedupeSaving.toString();
    }
}
