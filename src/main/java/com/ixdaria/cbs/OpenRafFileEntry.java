/*
 * Log entry, type code 22, that replays opening a file for random access and stores the access
 * mode string, "rw" unless one is given. Redo ensures parent directories, records an empty ".add"
 * marker when the target does not yet exist and no temp copy is present, then opens the stream
 * through the RedoManager with kind 1.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class OpenRafFileEntry extends LogEntry3 {
	String mode;
	
	public OpenRafFileEntry(long entryId, long timestamp, String path) {
	    this(entryId, timestamp, path, "rw");
	}

	public OpenRafFileEntry(long entryId, long timestamp, String path, String _mode) {
	    super(entryId, timestamp, path);
	    mode = _mode;
	}

	@Override
	int getSize() {
	    try {
			// Adds 2 bytes plus the mode's UTF-8 length; for "rw" that is 2 + 2 = 4 bytes.
			return super.getSize() + 2 + mode.getBytes("UTF8").length;
		} catch (UnsupportedEncodingException e) {
			return super.getSize() + 2 + mode.getBytes().length;
		}
	}
	
	@Override
	final byte getType() {
		return 22;
	}

	@Override
	Object redo(Object _args) {
		String path = (logFile == null ? getPath() : logFile.resolvePath(getPath()));
		logFile.log("Opening RAF file '" + path + "'");
		File f = new File(path);
		File fParent = f.getParentFile();
		if (fParent != null && !fParent.exists()) {
			FileUtil.mkdirs(fParent);
		}
		
		File fTmp = new File(this.logFile.resolveTempPath(getPath()));
		// An existing temp copy means the prior state is already saved, so no marker is made.
		if (!fTmp.exists()) {
		    File fTmpParent = fTmp.getParentFile();
	        if (!fTmpParent.exists()) {
	            FileUtil.mkdirs(fTmpParent);
	        }
			if (!f.exists()) { // redo-copy
                File fUndo = new File(this.logFile.resolveTempPath(getPath()) + ".add");
                if (!fUndo.exists()) {
                    FileUtil.createFile(fUndo);
                }
			}
		}
		
		this.logFile.openStream(path, (byte) 1);
		return null;
	}

    @Override
    public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException,
			UnsupportedEncodingException {
		super.write2(raf);
		raf.writeUTF(mode);
	}

    @Override
    protected void readFields(BufferedRandomAccessFile raf) throws EOFException, UnsupportedEncodingException {
        mode = raf.readUTF();
    }
}
