/*
 * Serves chunk bytes from a backup file on local disk: the constructor opens the file read-only,
 * each read seeks to a position and fills one reused pooled buffer, and the bytes come back as a
 * stream over that buffer. Bounds are checked against the file length taken when the file was
 * opened. Reads run under the object lock and close takes the same lock, so a closed source fails
 * later reads instead of touching a closed handle.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferPool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class FileRestoreSource extends RestoreSource
{
	private RandomAccessFileHandle raf;
	private long fileLength;
	private byte[] buffer = null;

	/**
	 * The path comes from dest.resolveLocalPath with an empty first argument. The length is read
	 * once here, so growth of the file after opening is not seen by the bounds checks.
	 */
	protected FileRestoreSource(OperationStatus manager, CloudBasic storage, CloudManager dest, ChunkBlockRow chunkBlockRow) throws IOException
	{
		super(manager, storage);
		String bakFilePath = dest.resolveLocalPath("", chunkBlockRow.getBakFilePath());
		this.raf = new RandomAccessFileHandle(new File(bakFilePath), "r");
		this.fileLength = raf.length();
	}

	@Override
	protected InputStream openInputStream(ChunkBlockInfo chunkBlockInfo) throws RestoreStateException, IOException
	{
		// The read position is taken from getDataSize and the length from getRefCount, exactly as
		// named.
		return readBlock(chunkBlockInfo.getDataSize(), chunkBlockInfo.getRefCount());
	}

	/**
	 * The returned stream wraps the shared buffer. It stays valid only until the next readBlock
	 * call, which is why readWithTimeout drains it inside its own synchronized block.
	 */
	private InputStream readBlock(long position, int length) throws RestoreStateException, IOException
	{
		synchronized (this)
		{
			if (raf == null)
			{
				throw new RestoreRuntimeException("[BakPlainLocalSource.getByteArrayInputStream] raf = NULL");
			}
			ByteArrayInputStream output = null;
			// The position must fall inside the file, and position plus length must not pass its
			// end. For example, with fileLength 100, position 90 and length 20, the sum 110 is
			// over 100, so this throws.
			if (position >= fileLength) { throw new RestoreStateException("Invalid read position '" + position + "' (" + fileLength + ")"); }

			if (position + length > fileLength) { throw new RestoreStateException("Exceed file size '" + (position + length) + "' (" + fileLength + ")"); }

			// The buffer is only replaced when the request is larger than the current buffer.
			// Smaller reads reuse it, and the old buffer goes back to the pool before a new one is
			// taken.
			if (buffer != null && length > buffer.length)
			{
				BufferPool.instance.release(buffer);
				buffer = null;
			}
			if (buffer == null)
			{
				ChunkSizes selected = ChunkSizes.select(length);
				buffer = BufferPool.instance.allocate(selected.getBufferSize());
			}
			raf.seek(position);
			int readLength = raf.read(buffer, 0, length);

			// A short read is treated as an error rather than retried in a loop.
			if (readLength != length) { throw new RestoreStateException("Invalid read size '" + readLength + "' (" + length + ")"); }
			output = new ByteArrayInputStream(buffer, 0, length);
			return output;
		}
	}

	@Override
	public void close() throws IOException
	{
		// Nulling raf under the lock makes later reads throw RestoreRuntimeException, and makes a
		// second close do nothing.
		synchronized (this)
		{
			if (raf != null)
			{
				raf.close();
				raf = null;
			}
		}
		if (buffer != null)
		{
			BufferPool.instance.release(buffer);
			buffer = null;
		}
	}
}
