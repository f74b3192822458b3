/*
 * Streams a frozen snapshot of a backup set index: the constructor freezes the current index for
 * type "index" or the retention index for "r-index" and opens the frozen stream, and close
 * unfreezes that index and closes the stream. Other type strings freeze and unfreeze nothing. If
 * opening fails, the constructor calls close itself, so the freeze is released before the
 * exception propagates.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BfsIndexException;
import com.ixdaria.afc.bfs.BSetIndexLockException;

import java.io.IOException;
import java.io.InputStream;

public class IndexInputStream extends InputStream
{
	private InputStream is;
	private BackupSetIndex index;
	private String sType;

	public IndexInputStream(BackupSetIndex index, String sType, boolean reverse) throws BfsIndexException, BSetIndexLockException
	{
		super();
		this.index = index;
		this.sType = sType;

		if ("index".equals(sType))
		{
			index.freezeCurrentIndex();
		}
		else if ("r-index".equals(sType))
		{
			index.freezeRetentionIndex();
		}
		boolean opened = false;
		try
		{
			is = index.getFreezedInputStream(sType, reverse);
			opened = true;
		}
		finally
		{
			if (!opened)
			{
				try
				{
					close();
				}
				catch (IOException e)
				{
					// The original failure is the one reported.
				}
			}
		}
	}

	@Override
	public int read() throws IOException
	{
		// A stream that never opened reads as empty.
		if (is == null)
		{
			return -1;
		}
		return is.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (is == null)
		{
			return -1;
		}
		return is.read(b, off, len);
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			if ("index".equals(sType))
			{
				index.unfreezeCurrentIndex();
			}
			else if ("r-index".equals(sType))
			{
				index.unfreezeRetentionIndex();
			}
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}

}
