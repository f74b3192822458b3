/*
 * Reads a file through the Windows encrypted-file API on a background thread. The constructor
 * opens a handle and starts a thread that copies the file into a PipeBuffer, and read calls take
 * bytes from the pipe's input side. If the thread fails, it records the error before closing the
 * pipe, so the read that reaches end of stream throws an IOException carrying it.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.WindowsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EfsInputStream extends InputStream
{
	static WindowsUtil efsUtil = null;
	long handle = -1;
	PipeBuffer pipe = null;
	private InputStream pipeIn = null;
	/**
	 * Volatile so the error set on the reading thread is seen by the caller's thread.
	 */
	private volatile Exception readError = null;

	static
	{
		if (WindowsUtil.IS_SUPPORTED)
		{
			efsUtil = new WindowsUtil();
		}
	}

	public static InputStream open(final String path) throws IOException
	{
		return new EfsInputStream(path);
	}

	private EfsInputStream(final String path) throws IOException
	{
		// A missing file fails at once with FileNotFoundException, before any native call.
		if (LocalFileUtil.exists2(new File(path)))
		{
			try
			{
				if (efsUtil == null)
				{
					throw new IOException("WindowsUtil not found");
				}

				pipe = new PipeBuffer();
				pipeIn = pipe.getPipedInputStream();
				handle = efsUtil.openEncryptFile(path, 0);

				// The reader field is already set here, because instance field initialisers run
				// before the constructor body.
				new Thread(reader, "EFS Read").start();
			}
			catch (final UnsatisfiedLinkError ule)
			{
			}
		}
		else
		{
			throw new FileNotFoundException(path);
		}
	}

	@Override
	public int read() throws IOException
	{
		return checkEnd(pipeIn.read());
	}

	private int checkEnd(final int n) throws IOException
	{
		if (n == -1 && readError != null)
		{
			throw new IOException("EFS read failed", readError);
		}
		return n;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return checkEnd(pipeIn.read(b, 0, b.length));
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return checkEnd(pipeIn.read(b, off, len));
	}

	@Override
	public void close() throws IOException
	{
		if (pipeIn != null)
		{
			pipeIn.close();
		}
	}

	Runnable reader = new Runnable()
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
						efsUtil.readEncryptFile(handle, pipe);
					}
				}
				catch (final Exception e)
				{
					readError = e;
					throw e;
				}
				finally
				{
					// Closing the pipe ends the caller's reads; the handle is closed and reset
					// even after a failure.
					if (pipe != null)
					{
						pipe.close();
					}
					if (efsUtil != null)
					{
						efsUtil.closeEncryptFile(handle);
						handle = -1;
					}
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Calls the shared WindowsUtil rather than a particular stream; does nothing when it is
	 * unavailable.
	 */
	public static void interruptAll()
	{
		if (efsUtil != null)
		{
			efsUtil.interruptEncryptFile();
		}
	}
}
