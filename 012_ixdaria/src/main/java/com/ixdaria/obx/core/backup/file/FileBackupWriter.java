/*
 * Supplies the base writer with an output stream opened on a fixed file path through FileStreams.
 * The first BackupFile is kept as owner, and both BackupFile arguments are passed to the base
 * class.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.FileStreams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Backup writer that writes to a file.
 *
 */
class FileBackupWriter extends BackupFileWriterBase
{
    final String path;
    final BackupFile owner;

    FileBackupWriter(BackupFile backupFile, BackupFile backupFile1, String path)
    {
        super(backupFile, backupFile1);
        this.owner = backupFile;
        this.path = path;
    }

    @Override
    public OutputStream createOutputStream() throws IOException
    {
        return FileStreams.openOutputStream(path);
    }
}
