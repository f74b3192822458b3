/*
 * Log entry, type code 7, that replays saving a file's header before the file is rewritten,
 * storing only the base record. Redo acts only when no temp copy, no ".add" marker and no ".hdr"
 * file exist for the path: it closes any stream on the target, builds a FileHeader over the file
 * and its sibling ".att" file, loads it and writes its bytes to a ".hdr" file beside the temp
 * path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PrewriteHeaderEntry extends LogEntry3 {
	public PrewriteHeaderEntry(long entryId, long timestamp, String path) {
	    super(entryId, timestamp, path);
	}
	
	@Override
	final byte getType() {
		return 7;
	}

	@Override
	protected void readFields(BufferedRandomAccessFile raf) {
	}
	
	@Override
	Object redo(Object _fos) {
	    try {
    	    String sPath = logFile.resolveTempPath(getPath());
    	    File fTmp = new File(sPath);
    	    String sAddPath = sPath + ".add";
    	    File fAdd = new File(sAddPath);
            if (!fTmp.exists() && !fAdd.exists()) { // redo-copy old file
        	    String sHdrPath =  sPath + ".hdr";
        	    File fHdr = new File(sHdrPath);
        	    String sTmpResPath =  sHdrPath + ".tmpRes";
        	    File fTmpRes = new File(sTmpResPath);
        	    
        	    File fParent = fHdr.getParentFile();
        	    if (!fParent.exists()) {
        	        FileUtil.mkdirs(fParent);
        	    }
        	    if (!fHdr.exists()) {
            	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    String path = this.logFile.resolvePath(getPath());
        	        
                    File f1 = new File(path);
                    // A missing target has no header to save, so nothing is written.
                    if (f1.exists()) {
                        logFile.closeStream(path);
                        // Read before loading so the ".hdr" file can be stamped with the target's
                        // own modification time.
                        long lastModified = f1.lastModified();
                        String sAttPath = f1.getName() + ".att";
                        File fAtt = new File(f1.getParentFile(), sAttPath);
                        FileHeader t =  new FileHeader(f1, fAtt, 1536, null);
                        boolean bSuccessful = true;
                        try {
                            t.load();
                        } catch (Exception e) {
                            logFile.log("[PrewriteHeaderEntry.redo] File = " + f1.getPath() + ", message = " + e.getMessage());
                            bSuccessful = false;
                        }
                        if (bSuccessful) {
                            baos.write(t.toBytes());
                            byte[] res = baos.toByteArray();
                            FileOutputStream fos = null;
                            // Bytes go to a ".tmpRes" side file first and are renamed onto ".hdr"
                            // after closing, so ".hdr", whose presence skips this work on a later
                            // redo, appears only once the bytes are written.
                            fos = new FileOutputStream(fTmpRes, false);
                            fos.write(res);
                            fos.close();
                            fTmpRes.renameTo(fHdr);
                            fHdr.setLastModified(lastModified);
                        }
                    }
        	    }
            }
	    } catch (Throwable e) {
	        // Any error in this replay, checked or not, propagates unchanged even though redo
	        // declares none.
	        throw sneakyThrow(e);
	    }
        return null;
	}

    // rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
