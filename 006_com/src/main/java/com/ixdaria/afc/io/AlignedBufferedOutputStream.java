/*
 * Gathers written bytes in a direct buffer whose data start is aligned to the sector size of the
 * wrapped RestoreOutputStream, and passes each full buffer to its writeBuffer. write flushes
 * whenever data overflows capacity, flush writes only whole sectors, and close writes whatever is
 * left.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.WindowsFileOpener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

class AlignedBufferedOutputStream
extends FilterOutputStream
{

	private boolean closed = false;
	private ByteBuffer buf;
	private int count = 0;
	private int start;
	private int capacity;
	private int alignMask;

	public AlignedBufferedOutputStream(OutputStream out, int size)
	{
		super(out);
		if (size <= 0)
			throw new IllegalArgumentException("Buffer size <= 0");
		capacity = size;

		int sectorSize = ((RestoreOutputStream)out).getSectorSize();
		alignMask = sectorSize - 1;
		buf = ByteBuffer.allocateDirect(size + sectorSize);
		long ptr = WindowsFileOpener.GetDirectBufferAddress(buf);
		// Bytes to skip so the data starts on a sector boundary; the mask only works for a
		// power-of-two sector size. With 512 and an address 100 past a boundary, (512 - 100) & 511
		// = 412; an aligned address gives 0.
		start = sectorSize - (int)(ptr - (ptr & ~(long)alignMask)) & alignMask;

		buf.position(start);
	}

	public void write(int b)
	{
		byte[] data = new byte[1];
		data[0] = (byte)b;
		write(data);
	}

	public void write(byte[] b)
	{
		write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len)
	{
		if (count + len <= capacity)
		{
			buf.put(b, off, len);
			count += len;
			return;
		}
		else
		{
			int sizeToEnd = capacity - count;
			buf.put(b, off, sizeToEnd);
			count += sizeToEnd;
			flushBuffer();

			write(b, off + sizeToEnd, len - sizeToEnd);
		}
	}

	public void close() throws IOException
	{
		if (closed)
			return;
		try
		{
			flushBuffer();
			super.close();
		}
		catch (IOException ioe)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				throw e;
			}
			throw ioe;
		}
		finally
		{
			buf = null;
			closed = true;
		}
	}

	public void flush()
	{
		// A partial sector stays buffered until more data arrives or close writes it.
		if ((count & alignMask) != 0)
			return;

		flushBuffer();
	}

	private void flushBuffer()
	{
		if (count > 0)
		{
			((RestoreOutputStream)out).writeBuffer(buf, start, count);
			buf.position(start);
			count = 0;
		}
	}

}
