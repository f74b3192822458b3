/*
 * Records one job run with start and stop times, backup job, backup type and a space-free-up flag.
 * compareTo sorts by start time, then backup type, then stop time, then the flag. equals compares
 * backupJob alone, so records that compare as 0 need not be equal, and equal records need not
 * compare as 0.
 */
package com.ixdaria.obx.cxp.cloud;

import java.util.ArrayList;
import java.util.List;

public class StartStopRecord implements Comparable
{
    public String jobId = "";
    public String name = "";
    /**
     * -1 is the unset value; in ordering, a stop of -1 sorts after any other stop.
     */
    public long start = -1;
    public long stop = -1;
    public String backupJob = "";
    public String backupType = "";
    public boolean spaceFreeUpEnabled = false;
    public long extra = 0;
    public List items = null;
    
    /**
     * Passes null items and extra Long.MIN_VALUE rather than the field default of 0.
     */
    public StartStopRecord(String jobId, String name, long start, long stop, String backupJob, String backupType, boolean spaceFreeUpEnabled)
    {
        this(jobId, name, start, stop, backupJob, null, backupType, spaceFreeUpEnabled, Long.MIN_VALUE);
    }
    
    public StartStopRecord(String jobId, String name, long start, long stop, String backupJob, List items, String backupType, boolean spaceFreeUpEnabled, long extra)
    {
        this.jobId = jobId;
        this.name = name;
        this.start = start;
        this.stop = stop;
        this.backupJob = backupJob;
        
        // Copies the list, so later changes to the caller's list do not show up in the record.
        this.items = (items != null) ? new ArrayList(items) : null;

        // A null type keeps the default "", so compareRecords can call backupType.equals without a
        // null check.
        if (backupType != null)
            this.backupType = backupType;
        this.spaceFreeUpEnabled = spaceFreeUpEnabled;

        this.extra = extra;
    }
    
    public String toString()
    {
        return "Start Stop: ID = " + jobId + ", Name = " + name + ", Start = " + start + ", Stop = " + stop + ", Backup Job = " + backupJob + ", Backup Type = " + backupType + ", Space Free Up Enabled = " + spaceFreeUpEnabled;
    }
    
    public boolean equals(Object o)
    {
        if (!(o instanceof StartStopRecord))
            return false;
        
        StartStopRecord sr = (StartStopRecord)o;

        return backupJob.equals(sr.backupJob);
    }
    
    /**
     * A null argument gives -1. Start times compare ascending. Then DATABASE sorts first,
     * DIFFERENTIAL second and other types after, so with equal starts DIFFERENTIAL against
     * DATABASE gives 1.
     */
    public int compareRecords(StartStopRecord sr)
    {
        if (sr == null)
            return -1;
        
        int compareStartResult = 0;

        if (start < sr.start)
        	compareStartResult = -1;
        else if (start == sr.start)
        	compareStartResult = 0;
        else
        	compareStartResult = 1;
        
        if (compareStartResult != 0)
            return compareStartResult;               
        
        int compareBackupTypeResult = 0;
        
        if (backupType.equals(sr.backupType)) 
            compareBackupTypeResult = 0;
        else if ("DATABASE".equals(backupType))
            compareBackupTypeResult = -1;
        else if ("DIFFERENTIAL".equals(backupType))
        {
            if ("DATABASE".equals(sr.backupType))
            {
                compareBackupTypeResult = 1;
            }
            else
            {
                compareBackupTypeResult = -1;
            }
        }
        else
            compareBackupTypeResult = 1;
        
        if (compareBackupTypeResult != 0)
            return compareBackupTypeResult;

        // Equal stops tie, and a stop of -1 sorts last: 500 against -1 gives -1. Otherwise stops
        // compare ascending.
        int compareStopResult = 0;
        
        if (stop == sr.stop)
            compareStopResult = 0;
        else if (-1 == stop)
            compareStopResult = 1;
        else if (-1 == sr.stop)
            compareStopResult = -1;
        else if (stop < sr.stop)
            compareStopResult = -1;
        else
            compareStopResult = 1;                            
                    
        if (compareStopResult != 0)
            return compareStopResult;              
        
        // When everything else ties, a record with the flag enabled sorts before one without it.
        if (spaceFreeUpEnabled == sr.spaceFreeUpEnabled)
            return 0;
        else
            return spaceFreeUpEnabled ? -1 : 1;
    }
    
    /**
     * Casts directly, so an argument that is not a StartStopRecord throws ClassCastException.
     */
    public int compareTo(Object o)
    {
        StartStopRecord sr = (StartStopRecord)o;

        return this.compareRecords(sr);
    }
}
