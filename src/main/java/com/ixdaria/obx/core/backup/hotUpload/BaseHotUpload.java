/*
 * A source hot-upload whose enabled state is fixed at construction and which always treats all
 * sources as selected. Its constructor prepares the change-file session.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

public class BaseHotUpload extends SourceHotUpload
{
    private final boolean enabled;

    public BaseHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String sourcePath, boolean enabled) throws BfsCloudException
    {
        super(cmdInfo, backupFileSession, context, backupSetEvent, sourcePath);
        this.enabled = enabled;
        // This runs after the superclass constructor and before any subclass constructor body, so
        // the chat subclasses start with a prepared session.
        backupFileSession.prepare();
    }

    @Override
    protected boolean isEnabled()
    {
        return enabled;
    }

    @Override
    protected boolean isAllSelected()
    {
        return true;
    }
}
