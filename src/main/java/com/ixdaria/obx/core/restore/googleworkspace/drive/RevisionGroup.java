/*
 * Pairs the JSON metadata entry and the content entry of one Drive revision under a shared key.
 * Groups are ordered by the content entry's modification time.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;

import java.util.Comparator;

public class RevisionGroup implements DriveServiceApi
{
    
    /**
     * Groups without content sort first; the rest go in ascending last-modified order, so content
     * times 300 and 100 put the 100 group first.
     */
    public static final Comparator<RevisionGroup> MODIFIED_ORDER = ( r0, r1 ) ->
    {
        BackupFile l_contentRev0 = r0.contentRevision;
        BackupFile l_contentRev1 = r1.contentRevision;
        
        if ( l_contentRev0 == null && l_contentRev1 == null )
        {
            return 0;
        }
        
        if ( l_contentRev0 == null )
        {
            return -1;
        }
        
        if ( l_contentRev1 == null )
        {
            return 1;
        }
        
        return Long.compare(l_contentRev0.getLongLastModified(), l_contentRev1.getLongLastModified());
    };
    
    private final String groupKey;
    
    private BackupFile jsonRevision;
    
    private BackupFile contentRevision;
    
    public RevisionGroup( String i_key )
    {
        groupKey = i_key;
    }
    
    /**
     * A later file of the same ext type replaces the earlier one, and files of any other ext type
     * are ignored.
     */
    public void addFile( BackupFile i_revision )
    {
        String l_extType = i_revision.getExtType();
        
        if ( "DRIVE_REVISION_JSON".equals(l_extType) )
        {
            jsonRevision = i_revision;
        }
        else if ( "DRIVE_REVISION_CONTENT".equals(l_extType) )
        {
            contentRevision = i_revision;
        }
    }
    
    public String getKey()
    {
        return groupKey;
    }
    
    public BackupFile getJsonRevision()
    {
        return jsonRevision;
    }

    public BackupFile getContentRevision()
    {
        return contentRevision;
    }
}
