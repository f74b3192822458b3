/*
 * Reads a local file through LocalRandomAccessFile and keeps its own count of consumed bytes as
 * the stream position. Each positive read is reported to an optional CloudOptions listener.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile;

import java.io.File;

import lombok.SneakyThrows;

/**
 * @(#)LocalFileStream.java
 *
 * Direct file access class that uses LocalRandomAccessFile
 * 
 *
 */
public class LocalFileStream implements PositionalStream 
{
	protected long position = 0;
	private CloudOptions listener;
	private LocalRandomAccessFile file = null;
	
	@SneakyThrows
	public LocalFileStream(String path, CloudOptions listener)
	{
		file = new LocalRandomAccessFile(new File(path), "r");
		this.listener = listener;
	}

	@Override
	public int read(byte[] buf, int off, int len)
	{
		int result = file.read(buf, off, len);

		// Results of 0 or -1 leave the position and the listener untouched.
		if (result > 0)
		{
			position += result;
			
			if (listener != null)
			{
				listener.addReadBytes(result);
			}
		}
		
		return result;
	}

	@Override
	public long skip(long n)
	{
		if (n > 0)
		{
			position += n;
		}
		
		// For n <= 0, the file is re-seeked to the unchanged position. The method always returns n
		// as passed.
		file.seek(position);

		return n;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void close()
	{
		file.close();
	}
}
