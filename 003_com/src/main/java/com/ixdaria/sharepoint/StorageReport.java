package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Tracks total and used capacity per destination per day, in the "DestinationStorage" log folder.
 */
public class StorageReport extends AbstractReport 
{
    public StorageReport(File logsDir, LogListener logger)
    {
        super(logsDir, "DestinationStorage", logger);
    }

    protected StorageRecord newRecordFromFile(File file, String[] parseLine) throws LogParseException
    {
        StorageRecord record = new StorageRecord(file, parseLine);
        record.setLogger(this.logger);
        return record;
    }

    @Override
    public String getReportName()
    {
        return "StorageReport";
    }

    /**
     * For example, ("D", "X") gives "D+X", the same form StorageRecord.getRecordKey builds.
     */
    public static String joinKey(String time, String destinationId)
    {
        return  time + "+" + destinationId;
    }
    
    private ReportRecord findRecord(String date, String destinationId) throws IOException 
    {        
        String key = joinKey(date, destinationId);
        Date createTime = BackupDateUtil.parseDate(date);
        
        return findRecord(this.start(), key, createTime);
    }
    
    /**
     * <P>Adds a storage record for the given date and destination, or updates the capacities of the existing one.</P>
     * @param date the date of the record.
     * @param destinationId the destination ID.
     * @param totalSpace the total capacity of the destination.
     * @param usedSpace the used capacity of the destination.
     * @throws IOException if there was an error accessing the filesystem.
     */
    public void addOrUpdate(String date, String destinationId, long totalSpace, long usedSpace) throws IOException
    {
        // Lookup and insert run under one lock on start()'s result, so calls that lock the same
        // object cannot both create a record for one key.
        synchronized (this.start())
        {
            StorageRecord record = (StorageRecord) findRecord(date, destinationId);
            
            if(record == null)
            {
                record = new StorageRecord(this.flushQueue(), date, destinationId, totalSpace, usedSpace, this.logger);
                this.start().put(joinKey(date, destinationId), record);
            }
            else
            {
                //modify record
                record.setTotalCapacity(totalSpace);
                record.setUsedCapacity(usedSpace);
                // The setters touch the record. The key's date stays unchanged; only createTime
                // moves to now.
                record.setLastUpdateTime(new Date());
            }
        }   
    }
    
    @Override
    protected FileInfo2 parseRecord(File file, String[] lines) throws LogParseException
    {
        return this.newRecordFromFile(file, lines);
    }    
}
