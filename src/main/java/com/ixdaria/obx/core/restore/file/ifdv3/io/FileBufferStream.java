package com.ixdaria.obx.core.restore.file.ifdv3.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A restore output that keeps the restored content in a temporary file, for content too large to
 * hold in memory. When the restore closes it, the subclass reads the file back in
 * processFileInput. The file belongs to the caller, which removes it.
 */
public abstract class FileBufferStream extends FilterOutputStream
{
	private final File file;

	private boolean closed;

	protected FileBufferStream(File file)
	{
		super(null);
		this.file = file;
	}

	/** Handles the content written to this stream; called once, on close. */
	protected abstract void processFileInput(InputStream is) throws IOException;

	public File getFile()
	{
		return file;
	}

	private void open() throws IOException
	{
		if (out == null)
			out = new BufferedOutputStream(new FileOutputStream(file));
	}

	@Override
	public void write(int b) throws IOException
	{
		open();
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		open();
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException
	{
		if (out != null)
			out.flush();
	}

	@Override
	public void close() throws IOException
	{
		if (closed)
			return;
		closed = true;
		open();
		out.close();
		try (InputStream is = new BufferedInputStream(new FileInputStream(file)))
		{
			processFileInput(is);
		}
	}
}
