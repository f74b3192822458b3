/*
 * Keeps the per-segment sources of a segmented input together with a companion file named baseName
 * plus ".seg", and tears both down. Subclasses supply the log tag and openFile. closeFile closes
 * the open handle and can delete the file. closeAll first closes every segment source, ignoring
 * any failures, and then closes and deletes the file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.SeekableFile;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class SegmentList 
{
	protected List<AbstractSource2> segments;
	protected SourceHost host;
	protected String baseName;
	protected long totalSize;
	protected SeekableFile segmentFile;

	protected boolean debugEnabled;

	protected abstract String getLogTag();
	
	protected boolean isDebug() {
		return debugEnabled;
	}
	
	protected void logMessage(String message) {
		AbstractSource2.printLog("[" + getLogTag() + "]", message);
	}
	
	protected File getSegmentFile() {
		return new File(baseName + ".seg");
	}

	protected abstract SeekableFile openFile() throws IOException;
	
	/**
	 * Deletes the .seg file when keepFile is false even if no handle was open, because the delete
	 * check does not look at segmentFile.
	 */
	protected void closeFile(boolean keepFile) throws IOException {
		File segFile = getSegmentFile();
		if (segmentFile != null) {
			if (isDebug()) {
				logMessage("close " + segFile.getAbsolutePath());
			}
			segmentFile.close();
			segmentFile = null;
		}
		if (!keepFile && FileUtil.exists(segFile)) {
			FileUtil.delete(segFile);
		}
	}
	
	/**
	 * A failing segment close is swallowed, and its stack trace is printed only when debugEnabled
	 * is set, so the remaining segments and the file are still closed.
	 */
	protected void closeAll() throws IOException {
		for (AbstractSource2 abs : segments) {
			try {
				abs.close();
			}
			catch (Throwable t) {
				if (isDebug()) {
					t.printStackTrace();
				}
			}
		}
		closeFile(false);
	}
	
	/**
	 * Returns null instead of throwing for an index outside 0 to size minus one.
	 */
	protected AbstractSource2 getSegment(int index) {
    if (index < 0 || index >= segments.size()) {
    	return null;
    }
    return segments.get(index);
  }

}
