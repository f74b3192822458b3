/*
 * Walks the file's block keys in the order createIterator lists them. nextChunk ignores the
 * position argument and wraps each key with the first flag set and the configured chunk size. It
 * returns null once the keys run out or the stream is closed.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class SequentialRestoreStream extends RestoreStream {
	private Iterator iterator;

	public SequentialRestoreStream(RestoreHost logger, ChunkEventHandler chunkQueueHolder, int chunkSize,
			RestoreContext session, FileNode chunkInfo, BackupSetInfo2 setInfo, boolean verifyData,
			boolean directMode, long timeout) throws ChunkCorruptException, IOException {
		super(logger, chunkQueueHolder, chunkSize, session, chunkInfo, setInfo, verifyData, directMode, timeout);
		iterator = createIterator();
	}

	public void close() {
		if (closed) {
			return;
		}

		try {
			// The iterator is closed in finally, so it is released even if the base close throws.
			super.close();
		} finally {
			if (iterator != null) {
				if (iterator instanceof CloseableIterator) {
					((CloseableIterator) iterator).close();
				}

				iterator = null;
			}
		}
	}

	protected String getBaseName() {
		return "SequentialAccessRestoreStream";
	}

	@Override
	protected ErrorDetails nextChunk(long position) {
		if (iterator != null && iterator.hasNext()) {
			BlockKey key = (BlockKey) iterator.next();
			// The first-block flag is true for every key.
			return new ErrorDetails(key, true, chunkSize);
		}

		return null;
	}
}
