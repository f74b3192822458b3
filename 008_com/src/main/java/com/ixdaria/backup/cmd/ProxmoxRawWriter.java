/*
 * Writes restored raw disk bytes to a Proxmox restore target through a RandomAccessOutput that
 * PveRestoreManager returns for the entry's local path. The base writer drives it: openWriter or
 * reopenWriter opens the output and sets the tracked position, seekTo and writeBytes move that
 * position, and closeWriter releases the output so it can be opened again. The position is kept in
 * its own AtomicLong because the output is never asked for its offset.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessOutput;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class ProxmoxRawWriter extends AbstractRandomAccessWriter
{
	private final PveRestoreManager manager;

	private final PveRestoreEntry file;

	/**
	 * When false, blocks flagged as unmodified are skipped by seeking past them instead of being
	 * written.
	 */
	private final boolean writeAllowed;

	private final AtomicLong position;

	private RandomAccessOutput writer = null;

	public ProxmoxRawWriter(DownloadLogger downloadLogger, RestoreFileInfo rfi, PveRestoreManager manager, PveRestoreEntry dest, boolean allowWrite)
	{
		super(downloadLogger, rfi);
		this.manager = manager;
		this.file = dest;
		this.writeAllowed = allowWrite;
		this.position = new AtomicLong(0);
	}

	@Override
	protected String getWriterName()
	{
		return "ProxmoxRawRandomAccessWriter";
	}

	@Override
	protected String getFormatName()
	{
		return "n/a";
	}

	@Override
	protected void openWriter() throws IOException
	{
		// A second open without a close is refused, so an open output is not lost.
		if (writer != null)
		{
			throw new IOException("Output file '" + file.getLocalPath() + "' already opened");
		}
		if (isLogEnabled())
			logEvent(dlLogger, "open_begin", "path='" + file.getLocalPath() + "', fid='" + fileInfo.getFileID() + "'", true);
		position.set(0);
		try
		{
			this.writer = file.openWriter(manager);
		}
		catch (Throwable e)
		{
			// An IOException passes through unchanged; anything else, including errors, is wrapped
			// so the method keeps its IOException contract.
			if (e instanceof IOException)
			{
				throw (IOException) e;
			}
			else
			{
				throw new IOException(e);
			}
		}
		if (isLogEnabled())
			logEvent(dlLogger, "open_end", "path='" + file.getLocalPath() + "', fid='" + fileInfo.getFileID() + "'", true);
	}

	@Override
	protected void reopenWriter(long position) throws IOException
	{
		if (writer != null)
		{
			throw new IOException("Output file '" + file.getLocalPath() + "' already opened");
		}
		if (isLogEnabled())
			logEvent(dlLogger, "reopen_begin", "path='" + file.getLocalPath() + "', fid='" + fileInfo.getFileID() + "'", true);
		// The tracked position starts at the given offset rather than at zero; the output itself
		// is not sought here.
		this.position.set(position);
		try
		{
			this.writer = file.openWriter(manager);
		}
		catch (Throwable e)
		{
			if (e instanceof IOException)
			{
				throw (IOException) e;
			}
			else
			{
				throw new IOException(e);
			}
		}
		if (isLogEnabled())
			logEvent(dlLogger, "reopen_end", "path='" + file.getLocalPath() + "', fid='" + fileInfo.getFileID() + "'", true);
	}

	@Override
	protected void closeWriter()
	{
		if (writer == null)
			return;
		
		if (isLogEnabled())
			logEvent(dlLogger, "close", "path='" + fileInfo.getRestoreFileSet().getRestorePath() + "', fid='" + fileInfo.getFileID() + "'", true);
		writer.close();
		// Clearing the reference lets a later openWriter or reopenWriter succeed and turns further
		// closes into no-ops.
		writer = null;
	}

	@Override
	protected void flushWriter()
	{
		// do nothing
	}

	@Override
	protected void seekTo(long position)
	{
		// Calls made before open or after close are ignored instead of failing.
		if (writer == null)
			return;
		
		writer.seek(position);
		this.position.set(position);
	}

	@Override
	protected void writeBytes(byte[] bytes, int offset, int length, boolean skipIfUnmodified) throws IOException
	{
		if (writer == null)
			return;
		
		// Data is written unless the block is flagged unmodified and writes are not allowed; in
		// that case the output seeks past the block. Example: at position 4096 with length 512 the
		// skip seeks to 4608, and either branch moves the position to 4608.
		if (!skipIfUnmodified || writeAllowed)
		{
			writer.write(bytes, offset, length);
		}
		else
		{
			writer.seek(position.get() + length);
		}
		position.addAndGet(length);
	}

	@Override
	protected long getPosition()
	{
		return this.position.get();
	}

}
