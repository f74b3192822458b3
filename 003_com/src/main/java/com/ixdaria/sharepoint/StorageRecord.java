/*
 * Holds one destination's total and used capacity for a day, and converts them to and from a
 * four-column row of a report log file. A record is built either from live values, with its log
 * file derived from a file key, or by parsing a row. The capacity setters call touch, which marks
 * the record changed and stamps lastModified. The record key comes from the log file's base name
 * plus the destination, while equals looks at the destination alone.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

/**************************************************************
 * 
 * StorageRecord - Format + Methods
 *
 **************************************************************/
//REC_NAME=Log Date + Destination ID
//Create Log Time
//Destination ID
//Total Destination Capacity
//Used Capacity
public class StorageRecord extends ReportRecord 
{
    private File file;
    private boolean changed = false;
    private long lastModified = 0;
    private Date createTime;
    private String destinationId = "";
    private long totalCapacity  = 0;
    private long usedCapacity = 0;
    
    /**
     * Uses the current time as createTime and uses the date string as the key that selects the log
     * file.
     */
    StorageRecord(File file, String date, String destinationId, long capacity, long usedCapacity, LogListener logger)
    {
        this(file, new Date(), date, destinationId, capacity, usedCapacity, logger);
    }
    
    /**
     * Resolves the log file from the location and fileKey through getLogFile, then touches so that
     * a new record counts as changed.
     */
    StorageRecord(File location, Date time, String fileKey, String destinationId, long destinationTotalCapacity, long destinationUsedCapacity, LogListener logger)
    {
        this.file = getLogFile(location, fileKey);
        this.createTime  = time;
        this.destinationId = destinationId;
        this.totalCapacity = destinationTotalCapacity;
        this.usedCapacity = destinationUsedCapacity;
        this.setLogger(logger);
        
        this.touch();
    }

    /**
     * The file is assigned before parse because parse errors include its path.
     */
    StorageRecord(File file, String[] parseLine) throws LogParseException
    {
        this.file = file;
        this.parse(parseLine);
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
     * The key is derived from the file, not from createTime, so refreshing createTime with
     * setLastUpdateTime does not change the key.
     */
    @Override
    public String getRecordKey()
    {
        return StorageReport.joinKey(BackupDateUtil.logFileBaseName(this.file), this.destinationId);
    }
    
    /**
     * Returns four columns in the order parse reads them.
     */
    @Override
    public String[] getFileNames() 
    {
        return new String[] {
            Long.toString(this.createTime.getTime()),
            this.destinationId,
            Long.toString(this.totalCapacity),
            Long.toString(this.usedCapacity)
        };
    }

    /**
     * Needs at least four columns. A failure in a later column leaves the earlier fields already
     * replaced, and any exception becomes a LogParseException with the file path.
     */
    public void parse(String[] parseLine) throws LogParseException
    {
        if(parseLine == null)
        {
            throw new LogParseException("[" + "StorageRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + " and error = 'Parse line is null'");
        }
        
        if(parseLine.length < 4)
        {
            throw new LogParseException("[" + "StorageRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");
        }
//        Create Log Time, Destination ID, Total Destination Capacity, Used Capacity
        try
        {
            this.createTime = new Date(Long.parseLong(parseLine[0]));
            this.destinationId = parseLine[1];
            this.totalCapacity = Long.parseLong(parseLine[2]);
            this.usedCapacity = Long.parseLong(parseLine[3]);
        }
        catch(Exception e)
        {
            throw new LogParseException("[" + "StorageRecord.parse" + "]" + "Parse error, file = '" + this.file.getAbsolutePath() + "'and error = '" + e.getMessage() + "'");
        }
    }
    
    /**
     * Only replaces createTime. Unlike the capacity setters, it does not touch.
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

    public void setTotalCapacity(long totalDestinationsCapacity)
    {
        this.touch();        
        this.totalCapacity = totalDestinationsCapacity;
    }
    
    public void setUsedCapacity(long usedDestinationCapacity)
    {
        this.touch();
        this.usedCapacity = usedDestinationCapacity;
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
    
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof StorageRecord))
        {
            return false;
        }
        
        StorageRecord other = (StorageRecord)obj;
        // Equality uses the destination only, so records for the same destination from different
        // days compare equal.
        return this.destinationId.equals(other.getDestinationId());
    }
    
    @Override
    public String toString()
    {
        return "Create Log Time = " + BackupDateUtil.formatTimestampOf(this.createTime)
               + ", Destination ID = " + this.destinationId
               + ", Total Capacity = " + this.totalCapacity
               + ", Used Capacity = " + this.usedCapacity;
    }
}
