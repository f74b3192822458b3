/*
 * Restore file set for Google Workspace Chat backups whose only behaviour of its own is deciding
 * which local files a restore accepts. The two hooks that would create items or open output
 * streams in the workspace both throw UnsupportedOperationException, so any caller reaching either
 * of them fails at once. Acceptance defers to the base class, and switches to its converted-file
 * check only for revision content that carries a conversion mime type.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.obx.core.action.restore.googleworkspace.ChatRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.ChatBackupTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;

import java.io.File;
import java.io.OutputStream;

public class GwsChatRestoreFileSet extends AbstractGoogleWorkspaceRestore<ChatRestoreCmd, ChatBackupTask>
{
    public GwsChatRestoreFileSet( FileRestoreOption i_option, DownloadFileSet i_fileSet, File i_file, String i_path, BlockDB2 i_fileDb, BlockDB2 i_indexDb, ChatRestoreCmd i_action, ChatBackupTask i_backupTask )
    {
        super(i_option, i_fileSet, i_file, i_path, i_fileDb, i_indexDb, i_action, i_backupTask);
    }

    @Override
    protected void doRestore( RestoreFile i_file, ResourceIdCallback i_callback )
    {
        throw new UnsupportedOperationException("[GwsChatRestoreFileSet.doMkdir] Not supported");
    }

    @Override
    protected OutputStream createOutputStream( Long i_length, ResourceIdCallback i_callback )
    {
        throw new UnsupportedOperationException("[GwsChatRestoreFileSet.doGetOutputStream] Not supported");
    }

    @Override
    protected boolean accepts( File i_file )
    {
        // Only revision-content entries take the converted check; any other ext type uses the
        // plain check whatever its mail class.
        if ( "DRIVE_REVISION_CONTENT".equals(downloadFileSet.getExtType()) )
        {
            String mailClass = downloadFileSet.getMailClass();
            // A null or empty mail class means no target format was chosen, so the file is matched
            // as stored rather than as converted.
            if ( mailClass == null || mailClass.isEmpty() )
            {
                return super.accepts(i_file);
            }
            else
            {
                return super.acceptsConverted(i_file);
            }
        }
        else
        {
            return super.accepts(i_file);
        }
    }
}
