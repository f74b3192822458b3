/*
 * A hot-upload with source type 4 that reports shared drive paths, paths starting with the user
 * app prefix, and chats paths as filtered. Every other item, and a null item, goes to the
 * inherited check.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

public class ExcludedPathHotUpload extends AbstractHotUpload
{
    public ExcludedPathHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String sourcePath) throws BfsCloudException
    {
        super(cmdInfo, backupFileSession, context, backupSetEvent, sourcePath, 4);
        // AbstractHotUpload's constructor has no prepare call, unlike BaseHotUpload's, so the
        // session is prepared here.
        backupFileSession.prepare();
    }

    @Override
    protected boolean isFiltered(int sourceIdx, int fileIdx, UploadItem item)
    {
        if (item != null)
        {
            String relativePath = item.entry.getFullPath();
            // Any one of the three path tests is enough to mark the item as filtered.
            if (PathUtil.isSharedDrivePath(relativePath) ||
                PathUtil.isUserAppPathPrefix(relativePath) ||
                PathUtil.isChatsPath(relativePath))
                return true;
        }
        return super.isFiltered(sourceIdx, fileIdx, item);
    }
}
