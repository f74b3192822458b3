/*
 * Row for a restore-drill job, with fluent setters that return the row itself so calls can be
 * chained; only the start time is altered on the way in.
 */
package com.ixdaria.sharepoint;

public class RestoreDrillJobRow extends RecordRow
{
	private String userId;
	
	private String backupSetId;
	
    private String destinationId;
    
    private long startTime;
    
    private String description;

    /** The backup job the drill restores from (the profile's "BJobID"). */
    private String backupJobId;

    public RestoreDrillJobRow setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }
    
    public RestoreDrillJobRow setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
        return this;
    }
    
    public RestoreDrillJobRow setDestinationId(String destinationId)
    {
        this.destinationId = destinationId;
        return this;
    }
    
    /**
     * Truncates to whole seconds: 1234567 ms is stored as 1234000, and negatives round toward
     * zero, so -1500 becomes -1000.
     */
    public RestoreDrillJobRow setStartTime(long timestamp)
    {
        this.startTime = timestamp/1000 * 1000;
        return this;
    }
    
    public RestoreDrillJobRow setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public RestoreDrillJobRow setBackupJobId(String backupJobId)
    {
        this.backupJobId = backupJobId;
        return this;
    }
}
