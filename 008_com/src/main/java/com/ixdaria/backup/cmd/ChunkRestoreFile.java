/*
 * Adapts a FileRestorer so that a restored file's bytes go to a PveRestoreEntry, through a
 * LazyStorageOutputStream built over a PveRestoreManager, rather than to a local file. The restore
 * framework calls start, then the task from createRestoreTask pulls its stream from
 * openOutputStream, then finish runs. start opens the entry with begin, and finish marks it failed
 * or cancelled before it always calls end. The owning ProxmoxRestoreCommand is consulted only for
 * its cancel state.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

class ChunkRestoreFile extends FileRestorer {
    private final PveRestoreManager chunkSource;
    private final PveRestoreEntry chunkTarget;
    private final boolean chunkLevelRestore;
    private final boolean skipRestore;
    final ProxmoxRestoreCommand outer;

    ChunkRestoreFile(ProxmoxRestoreCommand pRC, RestoreContext context, FileRestorer restorer, String restorePath, PveRestoreManager source, PveRestoreEntry target, boolean chunkLevelRestore, boolean skipRestore) {
        // A non-null restorePath overrides the wrapped restorer's path, while file and destination
        // always come from the wrapped restorer.
        super(context, restorer.getFile(), restorer.getDestination(), restorePath != null ? restorePath : restorer.getRestorePath());
        this.outer = pRC;
        this.chunkSource = source;
        this.chunkTarget = target;
        this.chunkLevelRestore = chunkLevelRestore;
        this.skipRestore = skipRestore;
    }

    @Override
    public String getName() {
        return getRestorePath();
    }

    @Override
    protected void afterRestore(File file) {}

    @Override
    protected boolean isSkipped() {
        return skipRestore;
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        // With chunk-level restore on, whole-file streaming is refused, so any task that reaches
        // this method fails with an IOException.
        if (chunkLevelRestore) {
            throw new IOException("Chunk level restore is enabled");
        }
        return new LazyStorageOutputStream(chunkSource, chunkTarget);
    }

    @Override
    public RestoreFileTask createRestoreTask(RestoreFile rf, File srcFile, File destFile, String encTempDir, boolean flag) {
        // The anonymous task routes stream creation back to this restorer and does nothing on
        // completion, so the entry's lifecycle is driven only by start and finish.
        return new RestoreFileTask(context, rf, this, srcFile, destFile, encTempDir, flag) {
            @Override
            protected OutputStream openOutputStream() throws IOException {
                return ChunkRestoreFile.this.openOutputStream();
            }

            @Override
            protected void onComplete() {
            }
        };
    }
    @Override
    public void start() throws Exception {
        chunkTarget.begin();
    }

    @Override
    public void finish(Throwable error) {
        // An error takes priority over cancellation, and in every case end runs last, so begin is
        // paired with end.
        if (error != null) {
            chunkTarget.fail(error);
        } else if (outer.isCancelled()) {
            chunkTarget.fail(new InterruptedException());
        }
        chunkTarget.end();
    }
}
