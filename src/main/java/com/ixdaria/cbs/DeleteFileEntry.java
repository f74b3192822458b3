/*
 * Log entry that replays a file deletion, type code 2, with no fields beyond the base record. Redo
 * closes any open stream on the resolved path first, so the file is not held open while it is
 * moved or removed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class DeleteFileEntry extends LogEntry3 {
	/*
	  The file is moved to its temp path instead of being deleted,
	  unless a temp copy or an ".add" marker already exists there.
	*/
	
	public DeleteFileEntry(long entryId, long timestamp, String path) {
	    super(entryId, timestamp, path);
	}
	
	@Override
	final byte getType() {
		return 2;
	}

	@Override
	Object redo(Object _args) {
		String path = (logFile == null ? getPath() : logFile.resolvePath(getPath()));
		logFile.log("Deleting file '" + path + "'");
		logFile.closeStream(path);

		File f = new File(path);

		if (f.exists()) {
		    logFile.log("Deleting existing file '" + path + "'. Last Modified time = "
		            + f.lastModified() + ", log time stamp = " + getTimestamp());
		}

		if (f != null && f.exists()) {
            File fTmp = new File(logFile.resolveTempPath(getPath()));
            File fTmpParent = fTmp.getParentFile();

            boolean bSuccessful = false;
            boolean shouldMoveFile = true;

            // A newly created temp directory skips both checks, so shouldMoveFile stays true and
            // the file is moved.
            if (!fTmpParent.exists()) {
                FileUtil.mkdirs(fTmpParent);
            } else {
                if (fTmp.exists()) { // skip redo-delete
                    shouldMoveFile = false;
                }
                String sAddPath = fTmp.getAbsolutePath() + ".add";
                File fUndo = new File(sAddPath);
                if (fUndo.exists()) { // skip redo-delete
                    shouldMoveFile = false;
                    // The ".add" marker is consumed here along with the live file, so a later
                    // delete of the same path finds no marker and moves the file instead.
                    fUndo.delete();
                }
            }

            if (shouldMoveFile) {
                logFile.flushPending(path); // make sure all pending data in memory is flushed
                bSuccessful = f.renameTo(fTmp);
                logFile.log("[Delete] Renamed " + f.getAbsolutePath() + " to " + fTmp.getAbsolutePath() + ", bSuccessful = " + bSuccessful);
            } else {
                // With the prior state already saved, the live file is removed outright rather
                // than moved.
                f.delete();
            }
        }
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
