/*
 * A hot-upload task bound to one source path. That path serves as both the source and the
 * destination and appears in the reading message. Every entry's base path is the root "/". All
 * sources count as selected only when the backup set's selected source list contains an empty
 * string.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

public class SourceHotUpload extends HotUploadTask
{
    protected final String sourcePath;

    public SourceHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String sourcePath) throws BfsCloudException
    {
        super(cmdInfo, backupFileSession, context, backupSetEvent);
        this.sourcePath = sourcePath;
        this.destination = sourcePath;
    }

    @Override
    protected String getReadingMessage()
    {
        // The READING_BACKUP_SOURCE_FROM message, filled with sourcePath, is nested inside
        // BS_GENERAL_MSG_WITH_SYMBOL, and both are looked up in the command's locale.
        return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(), new Object[]{ObxResources.resources.getMessage("READING_BACKUP_SOURCE_FROM", commandInfo.getLocale(), new Object[]{sourcePath})});
    }

    @Override
    protected String getBasePath(String fullPath)
    {
        // The argument is ignored, so every entry is placed relative to the root.
        return "/";
    }

    @Override
    protected boolean isAllSelected()
    {
        return lister.getBackupSet().getSelectedSourceList().contains("");
    }
}
