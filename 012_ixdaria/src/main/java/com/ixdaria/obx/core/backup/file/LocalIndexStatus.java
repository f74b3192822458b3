package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.DeletedJob;

/**
 * Stores status information about local index database
 */
public class LocalIndexStatus
{
    /**
     * Status flag indicating if local index does exists?
     */
    private boolean bExists;

    /**
     * Status flag indicating if local index can be opened successfully?
     */
    private boolean bCanOpen;

    /**
     * Status flag indicating if local index is empty?
     */
    private boolean bIsEmpty;

    /**
     * Last modified time of local index
     */
    private long lLastModified;

    /**
     * The latest backup job recorded in local index
     */
    DeletedJob latestBackupJob;

    /**
     * Set when an integrity check on the local index did not run to completion.
     */
    private boolean bIntegrityCheckIncomplete;

    public LocalIndexStatus( boolean exists, boolean canOpen, boolean isEmpty, long lastModified, DeletedJob latestBackupJob, boolean bIntegrityCheckIncomplete )
    {
        bExists = exists;
        bCanOpen = canOpen;
        bIsEmpty = isEmpty;
        lLastModified = lastModified;
        this.latestBackupJob = latestBackupJob;
        this.bIntegrityCheckIncomplete = bIntegrityCheckIncomplete;
    }

    /**
     * Default when no index has been found: missing, not openable, empty, with no modified time
     * (-1) and no latest job.
     */
    public static LocalIndexStatus createDefault()
    {
        return new LocalIndexStatus( false, false, true, -1, null, false );
    }

    /**
     * Tests if local index is expired?
     * @return true if lLastModified is available and is equal to or before the local index expiry time
     */
    public boolean isExpired()
    {
        // A negative modified time means unknown, and an unknown time is never treated as expired.
        if( lLastModified < 0 )
        {
            return false;
        }

        // The bound is inclusive, so an index modified exactly at the expiry time already counts
        // as expired.
        return lLastModified <= BackupFileNames.localIndexExpiryTime;
    }

    /**
     * Tests if local index exists and can be opened?
     * @return true if local index exists and can be opened
     */
    public boolean isLocalIndexValid()
    {
        return bExists && bCanOpen;
    }

    public boolean isIntegrityCheckIncomplete()
    {
        return bIntegrityCheckIncomplete;
    }

    @Override
    public String toString()
    {
        // Fields after bExists are only printed when the index exists, and bIsEmpty only when it
        // can also be opened.
        StringBuffer sb = new StringBuffer();

        sb.append( "bLocalIndexValid=" ).append( isLocalIndexValid() );
        sb.append( " (bExists=" ).append( bExists );
        if( bExists )
        {
            sb.append( " bCanOpen=" ).append( bCanOpen );
            if( bCanOpen )
            {
                sb.append( " bIsEmpty=" ).append( bIsEmpty );
            }

            if( lLastModified >= 0 )
            {
                sb.append( " bExpired=" ).append( isExpired() );
            }

            sb.append( " lastModified=" ).append( lLastModified );

            if( latestBackupJob != null )
            {
                sb.append( " latestBackupJob=" ).append( latestBackupJob.getName() );
            }

            sb.append( " integrityCheckIncomplete=" ).append( bIntegrityCheckIncomplete );
        }
        sb.append( ")" );

        return sb.toString();
    }
}
