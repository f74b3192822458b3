/*
 * Log entry replayed to create one directory, tagged with type code 24 when written and parsed. It
 * carries only the shared id, timestamp and path, so its serialized form is exactly the base
 * record.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class CreateDirectoryEntry extends LogEntry3 {
	public CreateDirectoryEntry(long entryId, long timestamp, String path) {
	    super(entryId, timestamp, path);
	}
	
	@Override
	final byte getType() {
		return 24;
	}

	@Override
	Object redo(Object _args) {
		// The stored path is mapped through the RedoManager to the location acted on, and redo
		// returns null.
		String path = (logFile == null ? getPath() : logFile.resolvePath(getPath()));
		logFile.log("Creating directory '" + path + "'");
		
		FileUtil.mkdir(new File(path), false);
		return null;
	}

    @Override
    void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException,
            UnsupportedEncodingException {
        super.write2(raf);
    }

	@Override
	protected void readFields(BufferedRandomAccessFile raf) {
	}
}
