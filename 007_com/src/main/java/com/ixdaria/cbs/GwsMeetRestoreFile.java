/*
 * Restorer for Google Workspace Meet files. It widens the equivalence check between tasks and
 * reports every such file as supported.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class GwsMeetRestoreFile
    extends
    CloudRestoreFile
{
    public GwsMeetRestoreFile( RestoreContext restoreOption, RestoreFile restoreFile, GwsMeetRestoreFileSet fileSet,
        File downloadTarget, File diffTarget, String checksum, boolean backupByDiff )
    {
        super( restoreOption, restoreFile, fileSet, downloadTarget, diffTarget, checksum, backupByDiff );
    }

    /**
     * Beyond the inherited check, two Meet files match when they share ext type and display name.
     * For types that MeetUtil says have an owner folder, the owner segment of the path must match
     * as well.
     */
    @Override
    public boolean isEquivalent( Interruptible t )
    {
        if ( super.isEquivalent( t ) )
        {
            return true;
        }

        if ( !( t instanceof GwsMeetRestoreFile ) )
        {
            return false;
        }

        GwsMeetRestoreFile grf = ( GwsMeetRestoreFile ) t;

        String type = restoreFile.getExtType();

        if ( !StringUtil.isEqual( type, grf.restoreFile.getExtType() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( restoreFile.getDisplayName(), grf.restoreFile.getDisplayName() ) )
        {
            return false;
        }

        if ( MeetUtil.hasOwnerFolder( type ) )
        {
            // compare owner
            String[] thisIdx = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath( restoreFile.getFullPath() );
            String[] thatIdx = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath( grf.restoreFile.getFullPath() );
            // The owner is the third segment from the end: a path split into [root, owner, folder,
            // file] gives "owner". Paths with two or fewer segments give null.
            String thisOwner = thisIdx.length > 2 ? thisIdx[thisIdx.length - 3] : null;
            String thatOwner = thatIdx.length > 2 ? thatIdx[thatIdx.length - 3] : null;
            if ( !StringUtil.isEqual( thisOwner, thatOwner ) )
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isSupported()
    {
        // Supported whatever the file.
        return true;
    }
}
