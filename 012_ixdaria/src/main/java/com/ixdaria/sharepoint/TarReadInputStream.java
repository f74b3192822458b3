/*
 * Exposes a tar archive of a file or directory as an InputStream, built by a TarBuilderTask thread
 * started on the first read. Worker and reader share buffer, readPos, buffered, eof and closed
 * under this object's monitor: the worker publishes a block only when buffered is zero, and the
 * reader drains it and notifies. getArchiveSize predicts the archive length from the file tree
 * without building it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;

public class TarReadInputStream extends FilterInputStream implements
		TarDebugSettings
{
	boolean ready;
	boolean closed;

	private boolean started;
	private long totalSize;

	File source;
	int blockSize;
	TarRecordWriter pipe;
	IOException error;

	byte[] buffer;
	int readPos;
	int buffered;
	boolean eof;

	private Thread worker;

	public TarReadInputStream(File source, int blockSize)
	{
		super(null);

		ready = false;
		closed = false;

		started = false;
		totalSize = -1;

		buffer = null;
		readPos = 0;
		buffered = 0;
		eof = false;

		worker = new Thread(new TarBuilderTask(this));

		this.source = source;
		this.blockSize = blockSize;
	}

	@Override
	public int read()
			throws IOException
	{
		byte[] buf = new byte[1];

		if(read(buf, 0, 1) == -1)
			return -1;

		return buf[0] & 0xFF;
	}

	@Override
	public int read(byte[] buf)
			throws IOException
	{
		return read(buf, 0, buf.length);
	}

	@Override
	public synchronized int read(byte[] buf, int off, int len)
			throws IOException
	{
		if(closed)
			throw new IOException(
					"[TarReadInputStream.read] TarReadInputStream has been closed already.");

		if(!started)
		{
			worker.setPriority(Thread.MAX_PRIORITY);
			worker.start();

			started = true;
		}

		// Polls in 100 ms steps because the worker sets ready without notifying.
		while(!ready)
			new Idle().sleep(100L);

		if(error != null)
			throw error;

		// An empty buffer with eof set ends the stream with -1.
		while(buffered == 0)
		{
			if(closed)
				throw new IOException(
						"[TarReadInputStream.read] TarReadInputStream has been closed already.");

			if(eof)
				return -1;

			try
			{
				wait(60000);
			}
			catch(InterruptedException ex)
			{
				throw new IOException(
						"[TarReadInputStream.read] TarReadInputStream has been interrupted. Error="
								+ ex.getMessage());
			}
		}

		// Example: with 512 buffered, len 100 returns 100 and leaves 412; any len of 412 or more
		// then returns 412, empties the buffer and wakes the waiting worker.
		if(len < buffered)
		{
			System.arraycopy(buffer, readPos, buf, off, len);

			readPos += len;
			buffered -= len;

			return len;
		}
		else
		{
			System.arraycopy(buffer, readPos, buf, off, buffered);
			int count = buffered;
			buffered = 0;

			notifyAll();

			return count;
		}
	}

	public long getArchiveSize()
	{
		// Computed once and cached. Example: a directory holding one 1000-byte file with a short
		// name gives 512 + 1024 = 1536, plus a 1024 footer makes 2560, padded up to 32768.
		if(totalSize == -1)
		{
			totalSize = this.computeEntrySize(
					source, source.getPath().length() + 1);
			totalSize += 1024; // End of tar footer

			// padding to records size
			int rem = (int) (totalSize % 32768);
			if(rem != 0)
				totalSize += 32768 - rem;
		}

		return totalSize;
	}

	private long computeEntrySize(File file, int prefixLength)
	{
		if(file == null)
			return 0;

		long totalSize = 0;
		String filePath = file.getPath();

		if(filePath.length() > prefixLength)
		{
			int nameLength = filePath.substring(prefixLength).length();
			// Names of 100 or more characters add a second header plus the name and a terminating
			// zero rounded up to 512; for example, a 150-character name adds 512 + 512.
			if(nameLength >= 100) // Special name header
			{
				nameLength++; // +1 for additional '\0', because name overruns ustar name space

				if((nameLength & 0x1FF) == 0)
					totalSize += nameLength
							+ 512; // 1 additional header
				else
					totalSize += (((nameLength >> 9) + 1) << 9)
							+ 512; // 1 additional header
			}

			totalSize += 512; // header and name
		}

		if(file.isFile())
		{
			long size = file.length();

			if((size & 0x1FF) == 0)
				totalSize += size;
			else
				totalSize += ((size >> 9) + 1) << 9;
		}
		else if(file.isDirectory())
		{
			File[] files = file.listFiles();

			for(int i = 0; files != null && i < files.length; i++)
				totalSize += this.computeEntrySize(files[i], prefixLength);
		}

		return totalSize;
	}

	@Override
	public synchronized void close()
	{
		// Interrupting and notifying wake either side from its timed wait so that it sees closed.
		if(worker.isAlive())
			worker.interrupt();

		closed = true;
		notifyAll();
	}

	@Override
	public long skip(long n)
			throws IOException
	{
		long remaining = n;
		byte[] buf = new byte[0x4000];
		int byteRead = 0;

		while(remaining > 0
				&& (byteRead = read(buf, 0, (int) Math.min(remaining, buf.length)))
						!= -1)
			remaining -= byteRead;

		return n - remaining;
	}

	@Override
	public int available()
	{
		return 0;
	}

	@Override
	public void mark(int readlimit)
	{}

	@Override
	public void reset()
	{}

	@Override
	public boolean markSupported()
	{
		return false;
	}
}
