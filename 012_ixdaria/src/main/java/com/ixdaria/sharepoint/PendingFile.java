/*
 * Pairs a tag string with a BackupFile written into a shared block, as queued by
 * SharedBlockOutputStream.addPendingFile.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

public class PendingFile {
    private String path;
    private BackupFile file;

    PendingFile(String path, BackupFile file) {
        this.path = path;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public BackupFile getFile() {
        return file;
    }
}
