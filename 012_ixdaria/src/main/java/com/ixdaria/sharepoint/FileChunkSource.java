/*
 * Reads block bytes from a local file opened read-only. The file's length is cached at
 * construction. Each block is read in one seek and read into a pooled buffer that grows as needed.
 * The caller gets a stream over that buffer. Because the buffer is reused, readRange runs under
 * this object's lock, which readFully also holds, so a stream stays valid until the read loop
 * finishes.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class FileChunkSource extends ChunkSource {
	private RandomAccessHandle file;
	private long fileSize;

	private byte[] buffer = null;

	protected FileChunkSource(ChunkLogger context, CloudBasic session, CloudManager store,
			ChunkInfoSnapshot chunkInfo) {
		super(context, session);

		String pathName = store.resolvePath("", chunkInfo.getFault());
		this.file = new RandomAccessHandle(new File(pathName), "r");
		// The length is read once, so range checks ignore later growth of the file.
		this.fileSize = this.file.length();
	}

	@Override
	protected InputStream openStream(ChunkBlockInfo ref) throws ChunkLimitException2, IOException {
		// The block's getSize is used as the file offset and getRefCount as the byte count.
		return readRange(ref.getSize(), ref.getRefCount());
	}

	private InputStream readRange(long pos, int len) throws ChunkLimitException2, IOException {
		synchronized (this) {
			if (file == null) {
				throw new ChunkRuntimeException("[BakPlainLocalSource.getByteArrayInputStream] raf = NULL");
			}

			// With a file size of 100, position 100 fails the first check, and position 90 with
			// length 20 reaches 110 and fails the second.
			if (pos >= fileSize) {
				throw new ChunkLimitException2("Invalid read position '" + pos + "' (" + fileSize + ")");
			} else if (pos + len > fileSize) {
				throw new ChunkLimitException2("Exceed file size '" + (pos + len) + "' (" + fileSize + ")");
			}

			// A buffer that is too small goes back to the pool, and one sized by BufferSizer for
			// len replaces it; larger buffers are kept.
			if (buffer != null && len > buffer.length) {
				BufferPool.shared.release(buffer);
				buffer = null;
			}

			if (buffer == null) {
				BufferSizer sizer = BufferSizer.forSize(len);
				buffer = BufferPool.shared.acquire(sizer.getSize());
			}

			file.seek(pos);

			// Expects a single read call to return every byte; a short read is reported as a limit
			// error rather than retried.
			int readLen = file.read(buffer, 0, len);
			if (readLen != len) {
				throw new ChunkLimitException2("Invalid read size '" + readLen + "' (" + len + ")");
			}

			// Views only the first len bytes, because the pooled buffer can be larger.
			return new ByteArrayInputStream(buffer, 0, len);
		}
	}

	@Override
	public void release() {
		// Closing under the lock keeps it from interleaving with a readRange in progress.
		synchronized (this) {
			if (file != null) {
				file.close();
				file = null;
			}
		}

		if (buffer != null) {
			BufferPool.shared.release(buffer);
			buffer = null;
		}
	}
}
