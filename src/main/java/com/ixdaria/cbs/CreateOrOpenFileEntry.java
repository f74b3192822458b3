/*
 * Log entry that replays creating or opening an output file and records whether it opens in append
 * mode. Before the stream is reopened through the RedoManager, redo saves the path's prior state
 * under its temp path: an existing file is moved there, while a missing file gets an empty ".add"
 * marker. Either step is skipped if a temp copy or marker is already present, so replaying the
 * same entry again leaves the first saved state in place. The append flag is the only field past
 * the base record.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class CreateOrOpenFileEntry extends LogEntry3 {
    /**
     * Written as one boolean after the base record and read back by readFields; entries built by
     * LogEntry3.parse start as false until readFields sets it.
     */
    boolean append;

    public CreateOrOpenFileEntry(long entryId, long timestamp, String path) {
        this(entryId, timestamp, path, false);
    }

    public CreateOrOpenFileEntry(long entryId, long timestamp, String path, boolean bAppend) {
        super(entryId, timestamp, path);
        append = bAppend;
    }

    @Override
    int getSize() {
        // The extra byte is the append flag written by write2.
        return super.getSize() + 1;
    }

    @Override
    final byte getType() {
        return 20;
    }

    @Override
    Object redo(Object _fos) {
        long now = System.currentTimeMillis();
        String path = (this.logFile == null ? getPath() : this.logFile.resolvePath(getPath()));
        this.logFile.log("Creating or Opening file '" + path + "', bAppend = " + append);
        File f = new File(path);
        File fParent = f.getParentFile();

        this.logFile.log("Creating fParent '" + fParent.getAbsolutePath());
        if (fParent != null && !fParent.exists()) {
            FileUtil.mkdirs(fParent);
        }
        this.logFile.log("Created fParent '" + fParent.getAbsolutePath());

        // Without append, any stream already open on this path is closed before its file is moved
        // or reopened.
        if (!append) {
            this.logFile.closeStream(path);
        }
        if (f.exists()) { // redo-delete
            // Starts true and is cleared if either the temp copy or the ".add" marker exists; the
            // live file is moved only while it stays true.
            boolean bPreviouslyDeleted = true;
            File fTmp = new File(this.logFile.resolveTempPath(getPath()));
            if (fTmp.exists()) { // skip redo-delete
                bPreviouslyDeleted = false;
            }
            File fTmpParent = fTmp.getParentFile();
            if (!fTmpParent.exists()) {
                FileUtil.mkdirs(fTmpParent);
            }
            File fUndo = new File(this.logFile.resolveTempPath(getPath()) + ".add");
            if (fUndo.exists()) { // skip redo-delete
                bPreviouslyDeleted = false;
            }
            if (bPreviouslyDeleted) {
                this.logFile.flushPending(path); // make sure all pending data in memory is flushed
                boolean b = f.renameTo(fTmp);
                if (b) {
                    this.logFile.log("Moved file '" + f.getAbsolutePath() + "' to '" + fTmp.getAbsolutePath() + "'");
                } else {
                    this.logFile.log("failed to move file '" + f.getAbsolutePath() + "' to '" + fTmp.getAbsolutePath() + "'");
                }
            }
        } else { // redo-copy
            File fTmp = new File(this.logFile.resolveTempPath(getPath()));
            if (!fTmp.exists()) {
                File fUndo = new File(this.logFile.resolveTempPath(getPath()) + ".add");
                if (!fUndo.exists()) {
                    File fTmpParent = fUndo.getParentFile();
                    if (!fTmpParent.exists()) {
                        FileUtil.mkdirs(fTmpParent);
                    }
                    // The empty marker records that no file existed at this path when the entry
                    // ran.
                    FileUtil.createFile(fUndo);
                }
            }
        }
        this.logFile.openStream(path, (byte) 0, append);
        return null;
    }

    @Override
    public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException,
            UnsupportedEncodingException {
        super.write2(raf);
        raf.writeBoolean(append);
    }

    @Override
    protected void readFields(BufferedRandomAccessFile raf) throws EOFException {
        append = raf.readBoolean();
    }
}
