/*
 * Log entry, type code 21, that replays opening an existing output file: redo makes any missing
 * parent directories and asks the RedoManager to open a stream on the resolved path. Unlike type
 * 20 it neither moves the file nor creates an ".add" marker, so it saves no prior state.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class OpenFileEntry extends LogEntry3 {
    /**
     * Serialized as one boolean after the base record; getSize counts it as 1 byte.
     */
    boolean append;

    public OpenFileEntry(long entryId, long timestamp, String path) {
        this(entryId, timestamp, path, false);
    }

    public OpenFileEntry(long entryId, long timestamp, String path, boolean bAppend) {
        super(entryId, timestamp, path);
        append = bAppend;
    }

    @Override
    int getSize() {
        return super.getSize() + 1;
    }

    @Override
    final byte getType() {
        return 21;
    }

    @Override
    Object redo(Object _fos) {
        String path = (this.logFile == null ? getPath() : this.logFile.resolvePath(getPath()));
        this.logFile.log("Opening file '" + path + "', bAppend = " + append);
        File f = new File(path);
        File fParent = f.getParentFile();
        if (fParent != null && !fParent.exists()) {
            FileUtil.mkdirs(fParent);
        }

        // Byte 0 is the same stream kind that type 20 passes.
        this.logFile.openStream(path, (byte) 0);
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
