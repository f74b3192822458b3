/*
 * Restore handler that writes attachments to the restore target. createTask hands a FileNode to a
 * builder, which calls back into createWriter for each handler; after stop, createWriter returns
 * null.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class AttachmentSource extends RestoreHandler {
    private List attachmentNames;

    @Override
    public void stop() {
        synchronized (lock) {
            this.stopped = true;
        }
    }

    /**
     * Each writer copies attachmentNames into its own list, so names used up by one writer remain
     * available to the next.
     */
    RawAttachmentWriter createWriter(BackupFile file) {
        synchronized (this.lock) {
            if (stopped)
                return null;
            else
                return new AttachmentDirWriter(this, new File(context.getRestoreTarget().getLocation()),
                        attachmentNames, context.getSettings().getLocale());
        }
    }

    @Override
    public RestoreFileSet createTask(FileNode source) throws IOException {
        return new AttachmentSourceBuilder(this).createRestoreTask(context, source);
    }
    
}
