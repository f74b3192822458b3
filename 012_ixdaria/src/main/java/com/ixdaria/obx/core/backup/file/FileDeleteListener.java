/*
 * Marks its file as failed on the owner when an error event carries a Throwable other than a
 * DeltaFormatException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BlockHandler;
import com.ixdaria.sharepoint.DeltaFormatException;

import java.io.File;

class FileDeleteListener extends BlockHandler
{
    final File file;
    final BackupFileOwner owner;

    FileDeleteListener( BackupFileOwner owner, File file )
    {
        super();
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onError( BackupEvent event )
    {
        Object obj = event.getData();

        if( obj instanceof Throwable )
        {
            Throwable throwable = (Throwable) obj;
            try
            {
                // Rethrowing lets the catch clauses sort the throwable by type. A
                // DeltaFormatException or any subclass is ignored, and anything else marks the
                // file failed. Event data that is not a Throwable is ignored.
                throw throwable;
            }
            catch( DeltaFormatException e )
            {
                // ignored
            }
            catch( Throwable e )
            {
                owner.markFileFailed( file );
            }
        }
    }
}
