/*
 * Keeps one usage record per day, backup set and destination, and updates it as transfers are
 * reported. updateRecord looks up the record for the booking day in the map returned by start().
 * If none exists, it creates one that carries forward the TOTAL figure of an earlier record, found
 * either among older log files or by walking back day by day. The whole update runs while holding
 * the lock on that map. The range check is overridden to accept every value.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class UsageReport extends AbstractReport
{
    public UsageReport(File logsDir, LogListener logger)
    {
        super(logsDir, "Usage", logger);
    }
    
    protected UsageRecord newRecordFromFile(File file, String[] parseLine) throws LogParseException
    {
        UsageRecord record = new UsageRecord(file, parseLine);
        record.setLogger(this.logger);
        return record;
    }
    
    @Override
    public String getReportName()
    {
        return "UsageReport";
    }
    
    /**
     * Builds the key format shared by lookups and puts. For example, D, B1 and X1 give D+B1+X1.
     */
    public static String joinKey(String time, String backupSetId, String destinationId)
    {
        return  time + "+" + backupSetId + "+" + destinationId;
    }
    
    private ReportRecord findRecord(String date, String backupSetId, String destinationId) throws IOException
    {
        String key = joinKey(date, backupSetId, destinationId);
        Date createTime = BackupDateUtil.parseDate(date);
        
        return findRecord(this.start(), key, createTime);
    }
    
    /**
     * Walks the files that openOutputStream lists for the flush queue folder. For each file whose
     * non-empty base name sorts before date as a string, it looks up that day's key. The first hit
     * in list order is returned, which need not be the latest day; null is returned when nothing
     * matches.
     */
    private ReportRecord findPrevious(String date, String backupSetId, String destinationId) throws IOException
    {
        ArrayList list = this.openOutputStream(this.flushQueue());
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            File file = (File)iterator.next();
            String fileDate = BackupDateUtil.logFileBaseName(file);

            if(!"".equals(fileDate) && fileDate.compareTo(date) < 0)
            {
                ReportRecord record = this.findRecord(this.start(), joinKey(fileDate, backupSetId, destinationId), BackupDateUtil.parseDate(fileDate), file);
                if(record != null)
                {
                    return record;
                }
            }
        }

        return null;
    }

    /**
     * Looks up records day by day from to back to from inclusive, stopping at the first hit. The
     * do-while always tries to once, even when to is earlier than from. Example: with from two
     * days before to, it tries to, then the day before, then from, and then stops.
     */
    private ReportRecord findLatest(String from, String to, String backupSetId, String destinationId) throws IOException
    {
        Date end = BackupDateUtil.parseDate(to);
        Date begin = BackupDateUtil.parseDate(from);
        
        ReportRecord retVal = null;
        do
        {
            retVal = this.findRecord(BackupDateUtil.formatDate(end), backupSetId, destinationId);
            end = BackupDateUtil.addDays(end, -1);
        } 
        while(retVal == null && end.compareTo(begin) >= 0);

        return retVal;
    }
        
    @Override
    protected boolean isInRange(long from, long to, long value)
    {
        // Returns true for any range and value, so no usage record is excluded by range.
        return true;
    }
    
    public void updateRecord(String backupSetId, String backupSetName, String jobType, String jobId,
                             String destinationId, String destinationName, String destinationType,
                             long size, String transferType, String operation, String transferReason) throws IOException
    {

        // Holds the lock on the object returned by start() across the whole lookup, create and put
        // sequence.
        synchronized (this.start())
        {
            boolean isRetentionPolicyCleanup = false;
            // jobId must begin with a yyyy-MM-dd date and have at least 10 characters; its first
            // 10 characters are the job date. The same slice of the current timestamp gives
            // today's date.
            String jobDate = jobId.substring(0, "yyyy-MM-dd".length());
            String now = BackupDateUtil.nowTimestamp();
            String nowDate = now.substring(0, "yyyy-MM-dd".length());

            // A retention-policy transfer for a job from another day is booked under today, with
            // the current timestamp as its job ID. On the job's own day it is booked under the job
            // date as usual.
            if ("RETENTION_POLICY".equals(transferReason))
            {
                if (!jobDate.equals(nowDate))
                {
                    isRetentionPolicyCleanup = true;
                }
            }
            
            String key =  isRetentionPolicyCleanup ? joinKey(nowDate, backupSetId, destinationId) 
                                                   : joinKey(jobDate, backupSetId, destinationId);
            String creationTime = isRetentionPolicyCleanup ? nowDate : jobDate;
            String recordJobId = isRetentionPolicyCleanup ? now : jobId;
            // Looks up by the booking day. The key put later is built from the same day, backup
            // set and destination, so later calls find this record.
            ReportRecord record = findRecord(creationTime, backupSetId, destinationId);
            
            if(record == null)
            {
                //find the previous usage record in memory or in the file system
                ReportRecord previous = isRetentionPolicyCleanup ? this.findLatest(jobDate, nowDate, backupSetId, destinationId) 
                                        : this.findPrevious(jobDate, backupSetId, destinationId);

                // No earlier record exists, so the figures are seeded straight from size by
                // transferType and operation is not consulted. TOTAL is tested apart from the
                // other types. For example, transferType Backup with size 500 gives backup 500 and
                // total 0.
                if(previous == null)
                {
                    long total = 0;
                    long restore = 0;
                    long backup = 0;
                    long recycleBin = 0;
                    long utilities = 0;
                    long opendirect = 0;
                    if ("TOTAL".equals(transferType))
                    {
                        total = size;
                    }
                    if ("Restore".equals(transferType))
                    {
                        restore = size;
                    }
                    else if ("Backup".equals(transferType))
                    {
                        backup = size;
                    }
                    else if ("RecycleBin".equals(transferType))
                    {
                        recycleBin = size;
                    }
                    else if ("Utilities".equals(transferType))
                    {
                        utilities = size;
                    }
                    else if ("OpenDirect".equals(transferType))
                    {
                        opendirect = size;
                    }
                    record =new UsageRecord(this.flushQueue(), 
                                            backupSetId, backupSetName, jobType, recordJobId,
                                            destinationId, destinationName, destinationType,
                                            total, backup, restore, utilities, opendirect, recycleBin,
                                            this.logger);
                }
                else
                {
                    // An earlier record exists, so only its TOTAL carries forward and every other
                    // category starts at 0. The operation is then applied to this transfer type.
                    record = new UsageRecord(this.flushQueue(), 
                                             backupSetId, backupSetName, jobType, recordJobId,
                                             destinationId, destinationName, destinationType,
                                             ((UsageRecord)previous).getTransfer("TOTAL"),0,0,0,0,0, 
                                             logger);

                    // An operation other than ADD, REDUCE or SET leaves the figures as
                    // constructed.
                    if("ADD".equals(operation))
                    {
                        ((UsageRecord)record).addTransfer(transferType, size);
                    }
                    else if("REDUCE".equals(operation))
                    {
                        ((UsageRecord)record).subtractTransfer(transferType, size);
                    }
                    else if("SET".equals(operation))
                    {
                        ((UsageRecord)record).setTransfer(transferType, size);
                    }
                }
                      
                this.start().put(key, record);
            }
            else
            {
                // The record already exists, so the operation is applied in place. createTime is
                // refreshed even when the operation matches none of the three.
                if("ADD".equals(operation))
                {
                    ((UsageRecord)record).addTransfer(transferType, size);
                }
                else if("REDUCE".equals(operation))
                {
                    ((UsageRecord)record).subtractTransfer(transferType, size);
                }
                else if("SET".equals(operation))
                {
                    ((UsageRecord)record).setTransfer(transferType, size);
                }
                //refresh the record's timestamp
                ((UsageRecord)record).setLastUpdateTime(new Date());
            }
        }
    }    
    
    @Override
    protected FileInfo2 parseRecord(File file, String[] lines) throws LogParseException
    {
        return this.newRecordFromFile(file, lines);
    }
}
