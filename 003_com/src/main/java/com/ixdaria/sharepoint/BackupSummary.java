/*
 * Holds a snapshot of one backup job's figures for a backup set and destination, using
 * FileStatsCopy for the per-category counts. Every value comes in through the constructor and is
 * never changed afterwards. Only the three identity fields have getters, and those fields alone
 * drive equals and hashCode. toString prints every field for logging.
 */
package com.ixdaria.sharepoint;

import java.util.Date;

public class BackupSummary 
{
    private Date createTime;
    private String bsetId = "";
    private String bsetName = "";
    private String bsetType = "";
    private String jobId = "";
    private long startTime = 0;
    private long endTime = 0;
    private String destinationId = "";
    private String destinationName = "";
    private String destinationType = "";
    private FileStatsCopy newFiles = new FileStatsCopy();
    private FileStatsCopy updatedFiles = new FileStatsCopy();
    private FileStatsCopy updatePermissionFiles = new FileStatsCopy();
    private FileStatsCopy deletedFiles = new FileStatsCopy();
    private FileStatsCopy movedFiles = new FileStatsCopy();
    private BackupStatus status = BackupStatus.UNKNOWN;
    private FileStatsCopy dedupeSaving = new FileStatsCopy();
    
    /**
     * Stores the arguments as given. bsetId, jobId and destinationId must not be null, since
     * equals and hashCode call methods on them.
     */
    public BackupSummary(Date createTime, String bsetId, String bsetName, String bsetType, 
                         String jobId, long startTime, long endTime, 
                         String destinationId, String destinationName, String destinationType, 
                         FileStatsCopy newFiles, FileStatsCopy updatedFiles, FileStatsCopy updatePermissionFiles, FileStatsCopy deletedFiles, FileStatsCopy movedFiles, BackupStatus status, FileStatsCopy dedupeSaving) 
    {
        this.createTime = createTime;
        this.bsetId = bsetId;
        this.bsetName = bsetName;
        this.bsetType = bsetType;
        this.jobId = jobId;
        this.startTime = startTime;
        this.endTime = endTime;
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
    }

    public String getBsetId()
    {
        return this.bsetId;
    }

    public String getJobId()
    {
        return this.jobId;
    }
    
    public String getDestinationId()
    {
        return this.destinationId;
    }

    /**
     * <P>Compares this object to the specified object.</P>
     * @param obj the object to compare this object with.
     * @return <code>true</code> if the object is the same as the obj argument; <code>false</code> otherwise. 
     */
    @Override
    public boolean equals (Object obj) 
    {
        if (!(obj instanceof BackupSummary))
        {
            return false;
        }
        
        BackupSummary other = (BackupSummary) obj;
        // Two summaries are equal when backup set, job and destination all match. Names, times,
        // stats and status play no part.
        return this.bsetId.equals(other.getBsetId()) &&
               this.jobId.equals(other.getJobId())   &&
               this.destinationId .equals(other.getDestinationId());
    }    
    
    @Override
    public int hashCode()
    {
        // Uses a 31-multiplier hash over the same three fields as equals. Example: ids a, b and c
        // have hash codes 97, 98 and 99. That gives 97*31+98 = 3105, then 3105*31+99 = 96354.
        int result = this.bsetId.hashCode();
        result = 31 * result + this.jobId.hashCode();
        result = 31 * result + this.destinationId.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        // Prints moved files before deleted files, the reverse of the field order.
        return 
               "Create Time = " + BackupDateUtil.formatTimestampOf(this.createTime)
               + ", BSet ID = " + this.bsetId 
               + ", BSet Name = " + this.bsetName
               + ", BSet Type = " + this.bsetType
               + ", Job ID = " + this.jobId
        
               + ", Start Time = " + BackupDateUtil.formatTimestamp(this.startTime) + "(" + this.startTime + ")"
               + ", End Time = " + BackupDateUtil.formatTimestamp(this.endTime) + "(" + this.endTime + ")"
               
               + ", Destination ID = " + this.destinationId
               + ", Destination Name = " + this.destinationName
               + ", Destination Type = " + this.destinationType
               
               + ", New File = " + this.newFiles.toString()
               + ", Update File = " + this.updatedFiles.toString()
               + ", Update Permission File = " + this.updatePermissionFiles.toString()
               + ", Move File = " + this.movedFiles.toString()
               + ", Delete File = " + this.deletedFiles.toString()
               
               + ", Status = " + this.status.name()
               + ", Dedupe Saving = " + this.dedupeSaving.toString();
    }
}
