/*
 * Writes a file through the Windows encrypted-file API. Bytes written here go into a PipeBuffer,
 * and a background thread passes the pipe's input side to writeEncryptFile, then closes the
 * handle. close closes the pipe so that thread sees end of input, then waits until the thread has
 * finished.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WindowsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EfsOutputStream extends OutputStream
{
	static WindowsUtil efsUtil = null;
	long handle = -1;
	private PipeBuffer pipe = null;
	InputStream pipeIn = null;
	volatile boolean finished = false;

	static
	{
		if (WindowsUtil.IS_SUPPORTED)
		{
			efsUtil = new WindowsUtil();
		}
	}

	public static OutputStream open(final String path) throws IOException
	{
		return openCompressed(path, false);
	}

	public static OutputStream openCompressed(final String path, final boolean compress) throws IOException
	{
		return new EfsOutputStream(path, compress);
	}

	private EfsOutputStream(final String path, final boolean compress) throws IOException
	{
		try
		{
			if (efsUtil == null)
			{
				throw new IOException("WindowsUtil not found");
			}
			// open flags: 1 for writing, 2 added when compressed
			int options = 1;
			if (compress)
			{
				options |= 2;
			}
			handle = efsUtil.openEncryptFile(path, options);
			pipe = new PipeBuffer();
			pipeIn = pipe.getPipedInputStream();
			new Thread(writer, "EFS Write").start();
		}
		catch (final UnsatisfiedLinkError ule)
		{
			// A missing native library is reported to the caller as an IOException.
			throw new IOException(ule);
		}
	}

	@Override
	public void write(final int b)
	{
		// Each single byte costs a new array and a separate pipe write.
		byte[] data = new byte[1];
		data[0] = (byte)b;
		pipe.write(data);
	}

	@Override
	public void write(final byte[] b)
	{
		pipe.write(b, 0, b.length);
	}

	@Override
	public void write(final byte[] b, final int off, final int len)
	{
		pipe.write(b, off, len);
	}

	Runnable writer = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				try
				{
					if (handle != -1)
					{
						efsUtil.writeEncryptFile(handle, pipeIn);
					}
				}
				finally
				{
					if (pipeIn != null)
					{
						pipeIn.close();
					}
					if (efsUtil != null)
					{
						efsUtil.closeEncryptFile(handle);
					}

					handle = -1;

					// Set in finally, so close stops waiting whether the native write succeeded or
					// threw.
					finished = true;
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	@Override
	public void close()
	{
		if (pipe != null)
		{
			pipe.close();
			// Polls every 500 ms instead of joining, because no reference to the thread is kept.
			while (!finished)
			{
				// wait until the writer thread has finished
				new Sleeper().sleep(500);
			}
		}
	}
}
