/*
 * Applies change records from a generic file listing to the stored backup state and keeps a
 * per-folder change token. handleChange turns deleted entries into removals of the stored record,
 * and created, updated or normal entries into puts. updateChangeToken stores the token that
 * getDeltaToken reads from a FileIterator, or clears it when the folder is gone. Change tokens are
 * reported as unsupported and the upload is always enabled.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class StandardHotUpload extends AbstractHotUpload
{
    public StandardHotUpload( AbstractCommandInfo c, BackupSetChangeFile bfs, UploadContext ul, BackupSetEvent event, String p )
      throws CloudException
    {
        super( c, bfs, ul, event, p, -1 );
        // The change file is prepared right after the base constructor, before any change is
        // handled.
        bfs.prepare();
    }

    @Override
    protected boolean handleChange( BackupFileLocal bfl, ArrayList<Integer> version )
    {
        if (bfl.getChangeType().equals(ChangeType2.DELETED.name()))
        {
            // A delete works on the stored record, looked up by path and type, not on the incoming
            // entry. If nothing is stored there is nothing to remove, and the change still counts
            // as handled.
            BackupFile previous = fileMgr.getFile(bfl.getFullPath(), bfl.getType());
            if (previous == null)
                return true;

            BackupFileLocal previousLocal = new BackupFileLocal( previous );
            fileMgr.removeFile(previousLocal, version);
            return true;
        }
        else if (bfl.getChangeType().equals(ChangeType2.CREATED.name()) ||
                 bfl.getChangeType().equals(ChangeType2.UPDATED.name()) ||
                 bfl.getChangeType().equals(ChangeType2.NORMAL.name()))
        {
            fileMgr.putFile( bfl, version );
            return true;
        }

        // Any other change type is reported as not handled.
        return false;
    }

    @Override
    protected void updateChangeToken( BackupFileLocal folder, ArrayList<Integer> version, FileListing files, String previousToken )
    {
        if (cancelled) return;

        // When the folder no longer exists, a stored token is wiped so a later run does not resume
        // from it. With no token stored, nothing is written.
        if (!lister.exists(folder, true, true, true))
        {
            if (previousToken != null && !"".equals( previousToken ))
            {
                // clear the stored token
                folder.setChangeToken( "" );
                fileMgr.updateFile( folder, version );
            }
            return;
        }

        String token = getDeltaToken( files );
        // Nothing is written when the listing yields no token or the same token as before, which
        // avoids a needless record update.
        if (token == null || "".equals( token ) ||
            previousToken != null && previousToken.equals( token )) return;

        folder.setChangeToken( token );
        fileMgr.updateFile( folder, version );
    }

    @Override
    protected boolean isPartial( FileListing listing )
    {
        // Only a paged FileIterator makes a listing partial; any other iterator type counts as
        // complete.
        Iterator fileIt = listing.getFileIterator();
        if (!(fileIt instanceof FileIterator)) return false;
        FileIterator it = (FileIterator) fileIt;
        return it.isPaged();
    }

    protected String getDeltaToken( FileListing listing )
    {
        Iterator fileIt = listing.getFileIterator();
        if (!(fileIt instanceof FileIterator)) return null;
        FileIterator it = (FileIterator) fileIt;
        // The token kept for the folder is the iterator's root path. Listings without a
        // FileIterator give null, which updateChangeToken ignores.
        return it.getRootPath();
    }

    @Override
    protected boolean supportsChangeToken()
    {
        return false;
    }

    @Override
    protected boolean isEnabled()
    {
        return true;
    }

}
