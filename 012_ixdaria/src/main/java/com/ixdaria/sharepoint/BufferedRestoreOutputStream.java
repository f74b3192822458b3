/*
 * Collects restored bytes and passes them to restoreFrom as one in-memory stream of exactly
 * totalSize bytes. A single write covering the whole size goes straight to restoreFrom without
 * copying. Smaller writes are appended to a buffer of totalSize bytes, and close hands that buffer
 * over. After an overflow, the stream drops all further data and close skips restoreFrom.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BufferedRestoreOutputStream extends RestoreOutputStream {
	private long totalSize;

	private byte[] buffer = null;
	private int offset = 0;
	private IOException error = null;

	protected BufferedRestoreOutputStream(long totalSize) {
		// Rejects sizes at or above the configured maximum, so the int cast when the buffer is
		// allocated cannot overflow.
		if (totalSize >= DebugConfig.maxChunkSize) {
			throw new RuntimeException("[RestoreBufferOutputStream] Size more than expected (Size:" + totalSize
					+ ", MaxSize:" + DebugConfig.maxChunkSize + ")");
		}

		this.totalSize = totalSize;
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) (b & 0xff) }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Fast path: the first write already holds every byte, so the caller's array is restored
		// directly and close later finds no buffer to flush.
		if (offset == 0 && len == totalSize) {
			writeBuffer(b, off, len);
		} else {
			// Once an overflow is recorded, later writes are silently ignored instead of throwing
			// again.
			if (error != null) {
				// ignore subsequent data
				return;
			}

			if (buffer == null) {
				buffer = new byte[(int) totalSize];
				offset = 0;
			}

			// With totalSize 8, writes of 3 and 5 bytes fill the buffer exactly, while writes of 3
			// and 6 reach 9 and fail here.
			if (totalSize < offset + len) {
				error = new IOException(
						"Un-expected size to copy (Offset:" + offset + ", Size:" + len + ", TotalSize:" + totalSize + ")");
				throw error;
			}

			System.arraycopy(b, off, buffer, offset, len);
			offset += len;
		}
	}

	@Override
	public void close() throws IOException {
		if (buffer != null) {
			if (error == null) {
				// Flushes only when no overflow happened; writeBuffer still throws if fewer than
				// totalSize bytes arrived.
				writeBuffer(buffer, 0, offset);
			}

			buffer = null;
			offset = 0;
		}
	}

	private void writeBuffer(byte[] b, int off, int len) throws IOException {
		// Both callers must supply exactly totalSize bytes, so a partial buffer fails here before
		// restoreFrom runs.
		if (len != totalSize) {
			throw new IOException("Unexpected size (Size:" + len + ", TotalSize:" + totalSize + ")");
		}

		try {
			InputStream in = new ByteArrayInputStream(b, off, len);

			try {
				restoreFrom(in);
			} finally {
				in.close();
			}
		} catch (Throwable t) {
			// IOExceptions from restoreFrom pass through unchanged; any other throwable is wrapped
			// in an IOException.
			if (t instanceof IOException) {
				throw (IOException) t;
			}

			throw new IOException(t);
		}
	}
}
