/*
 * Supplies the base writer with a new in-memory ByteArrayOutputStream on every createOutputStream
 * call, so the written bytes are held in memory.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Backup writer that writes to memory.
 *
 */
class MemoryBackupWriter extends BackupFileWriterBase
{
    final BackupFile owner;

    MemoryBackupWriter(BackupFile owner, BackupFile file)
    {
        super(owner, file);
        this.owner = owner;
    }

    @Override
    public OutputStream createOutputStream() {
        return new ByteArrayOutputStream();
    }
}
