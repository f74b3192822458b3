package com.ixdaria.obx.core.restore.file.ifdv3.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A restore output that keeps the restored content in memory. When the restore closes it, the
 * subclass reads the whole content back in processBufferedInput.
 */
public abstract class MemoryBufferStream extends ByteArrayOutputStream
{
	private boolean closed;

	/** size is the expected content size; the buffer starts that large and grows past it. */
	protected MemoryBufferStream(long size)
	{
		super((int) Math.max(32, Math.min(size, Integer.MAX_VALUE - 8)));
	}

	/** Handles the content written to this stream; called once, on close. */
	protected abstract void processBufferedInput(InputStream is) throws IOException;

	@Override
	public void close() throws IOException
	{
		if (closed)
			return;
		closed = true;
		super.close();
		try (InputStream is = new ByteArrayInputStream(buf, 0, count))
		{
			processBufferedInput(is);
		}
	}
}
