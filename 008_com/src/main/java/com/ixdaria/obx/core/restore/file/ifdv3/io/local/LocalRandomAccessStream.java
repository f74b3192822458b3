/*
 * Presents a local file as a seekable InputStream that opens its LocalRandomAccessFile lazily on
 * the first seek, read, write or resize. It can close the handle and reopen it later, because the
 * stream keeps its own logical position and seeks each new handle back to it. All handle work runs
 * under lock. When an enabled IoTracker is supplied, opens, closes, seeks, reads, writes and size
 * changes are journaled to it. The optional HandleCallback hears about each open and close, except
 * a close made through release.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.obx.core.restore.file.ifdv3.IoTracker;
import com.ixdaria.obx.core.restore.file.ifdv3.io.AccessJournal;
import com.ixdaria.obx.core.restore.file.ifdv3.io.IoJournal;
import com.ixdaria.obx.core.restore.file.ifdv3.io.SeekJournal;
import com.ixdaria.obx.core.restore.file.ifdv3.io.SizeJournal;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class LocalRandomAccessStream extends InputStream implements SeekableInput, Releasable
{
	private final IoTracker ioTracker;

	private final File file;

	private final MODE mode;

	private final HandleCallback callback;

	/**
	 * Logical position owned by the stream; it survives handle closes, so a reopened handle
	 * resumes here.
	 */
	private long position = 0L;

	private byte[] singleByte = null;

	private final Object lock = new Object();

	private LocalRandomAccessFile handle = null;

	/**
	 * The journals exist only when a tracker was given and enabled, so a non-null journal implies
	 * a non-null ioTracker.
	 */
	private IoJournal journal = null;

	private AccessJournal accessJournal = null;

	private SeekJournal seekJournal = null;

	private SizeJournal sizeJournal = null;

	@SneakyThrows
	public LocalRandomAccessStream(IoTracker ioTracker, File file, MODE mode, HandleCallback callback)
	{
		this.ioTracker = ioTracker;
		this.file = file;
		this.mode = mode;
		this.callback = callback;

		if (ioTracker != null && ioTracker.isEnabled())
		{
			String sCanonicalPath = file.getCanonicalPath();
			journal = new IoJournal(sCanonicalPath);
			accessJournal = new AccessJournal(sCanonicalPath);
			seekJournal = new SeekJournal(sCanonicalPath);
			sizeJournal = new SizeJournal(sCanonicalPath);
		}
	}

	/**
	 * MODE.RW opens "rw" and every other mode opens "r"; the final seek restores the saved
	 * position on a fresh handle.
	 */
	private LocalRandomAccessFile openHandle(HandleCallback callback)
	{
		synchronized (lock)
		{
			if (handle == null)
			{
				if (mode == MODE.RW)
				{
					handle = new LocalRandomAccessFile(file, "rw");
				}
				else
				{
					handle = new LocalRandomAccessFile(file, "r");
				}
				
				if(callback != null)
				{
					callback.onOpen(file.getAbsolutePath(), this);
				}

				if (ioTracker != null && journal != null)
				{
					journal.setOpen(true);
					ioTracker.record(journal);
				}

				handle.seek(position);
			}

			return handle;
		}
	}

	private void closeHandle(HandleCallback callback)
	{
		synchronized (lock)
		{
			if (handle != null)
			{
				// The finally block clears the handle and reports the close even if close throws,
				// so the next call opens a new handle.
				try
				{
					handle.close();
				}
				finally
				{
					if(callback != null)
					{
						callback.onClose(file.getAbsolutePath());
					}
					handle = null;

					if (ioTracker != null && journal != null)
					{
						journal.setOpen(false);
						ioTracker.record(journal);
					}
				}
			}
		}
	}

	@Override
	public void close()
	{
		closeHandle(callback);
	}

	@Override
	public long getFileSize()
	{
		synchronized (lock)
		{
			if (handle != null)
			{
				return handle.getFileSize();
			}
			else
			{
				return file.length();
			}
		}
	}

	@Override
	public void seek(long position)
	{
		// Tested before the lock is taken and before any handle is opened, so seeking to the
		// current position neither opens a handle nor journals anything.
		if (position == this.position)
		{
			// No need to seek if the position is the same
			return;
		}

		synchronized (lock)
		{
			if (seekJournal != null)
			{
				seekJournal.record(true, this.position, position);
				ioTracker.record(seekJournal);
			}

			LocalRandomAccessFile activeHandle = openHandle(callback);
			activeHandle.seek(position);

			this.position = position;
		}
	}

	@Override
	public long getFilePointer()
	{
		return position;
	}

	@Override
	public int read()
	{
		if (singleByte == null)
			singleByte = new byte[1];

		if (read(this.singleByte, 0, 1) <= 0)
			return -1;

		return this.singleByte[0] & 0xFF;
	}

	@Override
	public int read(byte[] dataBuffer, int offset, int length)
	{
		synchronized (lock)
		{
			LocalRandomAccessFile localFile = openHandle(callback);
			int readLength = localFile.read(dataBuffer, offset, length);

			if (ioTracker != null && accessJournal != null)
			{
				// Journals the requested length at the position before this read, not the count
				// actually read.
				accessJournal.record(this.position, length, "read");
				ioTracker.record(accessJournal);
			}

			if (readLength > 0)
				this.position += readLength;

			// Position has already advanced here by readLength, so the check uses it as is.
			if (mode == MODE.AUTO_CLOSE_RO)
			{
				// Proactively close the handle on reaching EOF or last byte
				if (readLength == -1 || (this.position >= getFileSize() - 1))
				{
					// Example: with a 100-byte file, the handle closes once position reaches 99 or
					// more, or on -1; a later read reopens it at position.
					closeHandle(callback);
				}
			}

			return readLength;
		}
	}

	@Override
	public void write(byte[] dataBuffer, int offset, int length)
	{
		synchronized (lock)
		{
			LocalRandomAccessFile localFile = openHandle(callback);
			localFile.write(dataBuffer, offset, length);

			if (ioTracker != null && accessJournal != null)
			{
				accessJournal.record(this.position, length, "write");
				ioTracker.record(accessJournal);
			}

			// Position advances by the requested length, since the handle's write returns no
			// count.
			if (length > 0)
				this.position += length;
		}
	}

	@Override
	public void setFileSize(long maxLength) throws IOException
	{
		synchronized (lock)
		{
			LocalRandomAccessFile localFile = openHandle(callback);
			long oldSize = localFile.getFileSize();
			localFile.setFileSize(maxLength);

			if (ioTracker != null && sizeJournal != null)
			{
				sizeJournal.record(oldSize, maxLength);
				ioTracker.record(sizeJournal);
			}

			// Resynced from the handle because RandomAccessFile.setLength moves a pointer beyond
			// the new end back to it; for example, pointer 500 with setFileSize(200) leaves
			// position 200.
			this.position = localFile.getFilePointer();
		}
	}

	@Override
	public void release()
	{
		// Unlike close(), this passes no callback, so onClose is skipped; a later read or write
		// reopens the handle and does call onOpen.
		closeHandle(null);
	}
}
