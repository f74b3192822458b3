/*
 * Stream provider that opens a VddkInputStream over the given file when the owner's source
 * settings are a StorageClient, and otherwise defers to VMwareBackupTask. The final open flag is
 * true for the DATABASE backup type. If the first open fails with VddkCauseException, a warning is
 * logged and the stream is reopened with that flag forced to true. Both opens use the owner's
 * event logger and the block flags given at construction.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.vmware.vddk.VddkCauseException;
import com.ixdaria.afc.vmware.vddk.VddkException;

import java.io.InputStream;

class CbtStreamProvider extends VMwareBackupTask
{
    /**
     * Backup whose settings and event logger drive the open; it is separate from the settings
     * handed to the base class.
     */
    final VirtualDiskBackup owner;

    final BackupFile fileFilter;

    final boolean includeAllBlocks;

    final boolean includeUsedBlocks;

    CbtStreamProvider( VirtualDiskBackup owner, VirtualDiskSource settings, BackupFile fileFilter, boolean includeAllBlocks, boolean includeUsedBlocks )
    {
        super( settings );
        this.owner = owner;
        this.fileFilter = fileFilter;
        this.includeAllBlocks = includeAllBlocks;
        this.includeUsedBlocks = includeUsedBlocks;
    }

    @Override
    public InputStream openStreamForType( String path, String backupType ) throws VddkException
    {
        // Tests the owner's settings, not the settings passed to this object's constructor.
        if ( owner.settings instanceof StorageClient )
        {
            InputStream in = null;
            try
            {
                in = VddkInputStream.open( (StorageClient) owner.settings, fileFilter, 8388608, includeAllBlocks, includeUsedBlocks, owner.eventLogger, ( "DATABASE".equals( backupType ) ) ? true : false );
            }
            catch ( VddkCauseException ex )
            {
                // The warning carries the cause's message, and the retry differs from the first
                // attempt only in the final flag.
                owner.eventLogger.logWarning( Messages.bundle.getMessage( "VIRTUAL_DISK_FULL_BACKUP_BY_FAILED_CBT", ex.getMessage() ) );
                in = VddkInputStream.open( (StorageClient) owner.settings, fileFilter, 8388608, includeAllBlocks, includeUsedBlocks, owner.eventLogger, true );
            }
            // A null result from either open falls through to the base implementation.
            if ( in != null )
                return in;
        }
        return super.openStreamForType( path, backupType );
    }
}
