package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public class AtomicFile {

    protected final File file;
    protected final File backupFile;
    private final File tempFile;

    protected AtomicFile(File file) {
        this.file = file;
        this.backupFile = new File(file.getAbsolutePath() + ".bak");
        this.tempFile = new File(file.getPath() + ".tmp");
    }

    protected File prepareWrite() {
        if (!FileUtil.exists(backupFile)) {
            if (FileUtil.exists(file))
                FileUtil.copy(file, backupFile);
            else
                FileUtil.createFile(backupFile);
        }

        if (FileUtil.exists(tempFile))
            FileUtil.delete(tempFile);

        return tempFile;
    }

    public void commit() {
        if (tempFile == null)
            return;

        if (FileUtil.exists(file))
            FileUtil.delete(file);

        if (!tempFile.renameTo(file))
            throw new IllegalStateException("Could not rename " + tempFile + " to " + file);
    }

    public void rollback() {
        if (tempFile == null)
            return;

        if (FileUtil.exists(tempFile))
            FileUtil.delete(tempFile);
    }
}
