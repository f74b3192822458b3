/*
 * Base for objects that fill a caller's array with a block's bytes. Subclasses supply openStream
 * for a block and release for their resources. readFully is the shared read loop: it is serialized
 * per source and stops early on timeout or end of stream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract class ChunkSource {
	protected volatile boolean closed = false;

	protected final ChunkLogger context;
	protected final CloudBasic session;

	protected ChunkSource(ChunkLogger context, CloudBasic session) {
		this.context = context;
		this.session = session;
	}

	public int readFully(ChunkBlockInfo ref, byte[] data, int offset, long timeout)
			throws ChunkLimitException2, IOException, InterruptedException {
		synchronized (this) {
			if (context.isClosed()) {
				throw new InterruptedException("Interrupted");
			}

			// Zero means no deadline, so a timeout of 0 or less waits until the stream ends or the
			// context closes.
			long endTime = 0;
			if (timeout > 0) {
				endTime = System.currentTimeMillis() + timeout;
			}

			InputStream in = openStream(ref);
			// The target length is the block's used-ref count, so the caller's array needs that
			// much room after offset.
			int len = ref.getUsedRefCount();

			int pos = 0;
			while (pos < len) {
				if (context.isClosed()) {
					throw new InterruptedException("Interrupted");
				}

				// The deadline is checked only between reads, so a single blocking read is not cut
				// short.
				if (endTime > 0 && System.currentTimeMillis() >= endTime) {
					break;
				}

				int bytesRead = in.read(data, offset + pos, len - pos);
				// End of stream ends the loop and returns a short count instead of throwing.
				if (bytesRead < 0) {
					break;
				}

				pos += bytesRead;
			}

			// Can be less than getUsedRefCount after a timeout or an early end of stream; callers
			// must compare it with the expected length.
			return pos;
		}
	}

	protected abstract InputStream openStream(ChunkBlockInfo ref) throws ChunkLimitException2, IOException;

	public abstract void release();
}
