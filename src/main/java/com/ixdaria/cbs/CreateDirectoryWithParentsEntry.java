/*
 * Log entry replayed to create a directory through FileUtil.mkdirs, tagged with type code 25. Like
 * type 24, it stores nothing beyond the base id, timestamp and path, so write2 only delegates and
 * readFields reads nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class CreateDirectoryWithParentsEntry extends LogEntry3 {
	public CreateDirectoryWithParentsEntry(long entryId, long timestamp, String path) {
	    super(entryId, timestamp, path);
	}
	
	@Override
	final byte getType() {
		return 25;
	}

	@Override
	Object redo(Object _args) {
		String path = (logFile == null ? getPath() : logFile.resolvePath(getPath()));
		logFile.log("Creating directory with parents '" + path + "'");
		
		FileUtil.mkdirs(new File(path));
		// Redo yields no value; null is returned on every call.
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
