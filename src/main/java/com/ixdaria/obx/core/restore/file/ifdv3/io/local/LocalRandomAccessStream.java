/*
 * Wraps a local file as a seekable InputStream whose native or RandomAccessFile handle opens
 * lazily on the first seek, read, write or setLength and can be closed at any time. The logical
 * position is kept across a close, so the next access reopens the handle at the same offset. Open
 * handles are put in a FileHandleCache keyed by absolute path, which can close them through
 * release. One lock guards all handle work, and open, close, access, seek and resize events go to
 * the dispatcher when it has events enabled.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.RandomAccessible;
import com.ixdaria.obx.core.restore.file.ifdv3.EventDispatcher;
import com.ixdaria.sharepoint.FileAccessEvent;
import com.ixdaria.sharepoint.FileOpenCloseEvent;
import com.ixdaria.sharepoint.ReadSeekEvent;
import com.ixdaria.sharepoint.SetEndOfFileEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream with random access to a local file.
 */
public class LocalRandomAccessStream extends InputStream implements RandomAccessible, Releasable
{
	/** How the file is opened (in no file; values from the callers and the flattened sharepoint.AccessMode). */
	public enum MODE
	{
		/**
		 * RW opens the handle read-write; the other two open it read-only.
		 */
		RW, RO, AUTO_CLOSE_RO
		// AUTO_CLOSE_RO is read-only and closes the handle once the end of the file is read
	}

	private final EventDispatcher dispatcher;
	private final File file;
	private final MODE mode;
	private final FileHandleCache cache;

	/**
	 * Logical offset, kept while no handle is open and restored into each newly opened handle.
	 */
	private long position = 0;
	private byte[] singleByte = null;

	private final Object lock = new Object();
	private LocalRandomAccessFileHandle handle = null;

	// For event monitoring
	private FileOpenCloseEvent handleEvent = null;
	private FileAccessEvent accessEvent = null;
	private ReadSeekEvent seekEvent = null;
	private SetEndOfFileEvent resizeEvent = null;

	/**
	 * Opens nothing; the event objects are built from the canonical path only when events are
	 * enabled, and a null event object turns that event off.
	 */
	public LocalRandomAccessStream(EventDispatcher pDispatcher, File pFile, MODE pMode, FileHandleCache pCache) throws IOException
	{
		dispatcher = pDispatcher;
		file = pFile;
		mode = pMode;
		cache = pCache;

		if (pDispatcher != null && pDispatcher.isEventEnabled())
		{
			String lLoc = pFile.getCanonicalPath();

			handleEvent = new FileOpenCloseEvent(lLoc);
			accessEvent = new FileAccessEvent(lLoc);
			seekEvent = new ReadSeekEvent(lLoc);
			resizeEvent = new SetEndOfFileEvent(lLoc);
		}
	}

	/**
	 * Creates the handle if none is open, registers this stream in the cache, signals the open,
	 * and seeks to position so that a reopened handle continues where the last one stopped.
	 */
	private LocalRandomAccessFileHandle openHandle(FileHandleCache pCache)
	{
		synchronized (lock)
		{
			if (handle == null)
			{
				if (mode == MODE.RW)
					handle = new LocalRandomAccessFileHandle(file, "rw");
				else
					handle = new LocalRandomAccessFileHandle(file, "r");

				if (pCache != null)
					pCache.put(file.getAbsolutePath(), this);

				if (dispatcher != null && handleEvent != null)
				{
					handleEvent.setClosed(false);
					dispatcher.dispatch(handleEvent);

				}

				handle.seek(position); // restore the current position
			}
			return handle;
		}
	}

	/**
	 * The finally removes the cache entry and clears the handle even if close throws, so the next
	 * access opens a fresh one.
	 */
	private void closeHandle(FileHandleCache pCache)
	{
		synchronized (lock)
		{
			if (handle != null)
			{
				try
				{
					handle.close();
				}
				finally
				{
					if (pCache != null)
						pCache.remove(file.getAbsolutePath());
					handle = null;
					if (dispatcher != null && handleEvent != null)
					{
						handleEvent.setClosed(true);
						dispatcher.dispatch(handleEvent);
					}
				}
			}
		}
	}

	@Override
	public void close()
	{
		// Only the handle is closed; a later seek, read, write or setLength reopens it.
		closeHandle(cache);
	}

	@Override
	public long length()
	{
		// With no open handle the size comes from the file itself, without opening anything.
		synchronized (lock)
		{
			if (handle != null)
				return handle.length();
			else
				return file.length();
		}
	}

	@Override
	public void seek(long pPosition)
	{
		// Seeking to the current position returns early, with no event and no handle opened.
		if (pPosition == position)
			return;

		synchronized (lock)
		{
			if (seekEvent != null)
			{
				seekEvent.set(true, position, pPosition);
				dispatcher.dispatch(seekEvent);
			}

			openHandle(cache).seek(pPosition);
			position = pPosition;
		}
	}
 
	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public int read()
	{
		if (singleByte == null)
			singleByte = new byte[1];
		if (read(singleByte, 0, 1) < 0)
			return -1;
		return singleByte[0] & 0xFF;
	}

	/**
	 * The first read opens the underlying handle if it is not open yet.
	 */
	@Override
	public int read(byte[] pArray, int pStart, int pLen)
	{
		synchronized (lock)
		{
			int lRead = openHandle(cache).read(pArray, pStart, pLen);
			if (dispatcher != null && accessEvent != null)
			{
				accessEvent.set(position, pLen, "read");
				dispatcher.dispatch(accessEvent);
			}
			if (lRead > 0) // don't update position when nothing read (eof)
				position += lRead;
			// position is kept after this close, so a further read reopens the handle at the same
			// offset.
			if (mode == MODE.AUTO_CLOSE_RO && (lRead == -1 || position >= length() - 1)) // close handle
				closeHandle(cache);
			return lRead;
		}
	}

	@Override
	public void write(byte[] pArray, int pStart, int pLen)
	{
		synchronized (lock)
		{
			openHandle(cache).write(pArray, pStart, pLen);
			if (dispatcher != null && accessEvent != null)
			{
				accessEvent.set(position, pLen, "write");
				dispatcher.dispatch(accessEvent);
			}
			// The write is taken as complete, so position advances by the full pLen.
			if (pLen > 0) // don't update position when nothing write
				position += pLen;
		}
	}

	@Override
	public void setLength(long pSize)
	{
		synchronized (lock)
		{
			LocalRandomAccessFileHandle lHandle = openHandle(cache);
			long lSize = lHandle.length();
			lHandle.setLength(pSize);
			if (dispatcher != null && resizeEvent != null)
			{
				resizeEvent.set(lSize, pSize);
				dispatcher.dispatch(resizeEvent);
			}
			// Position is read back from the handle instead of kept, because RandomAccessFile
			// moves its pointer to the new end when the file shrinks below it.
			position = lHandle.getPosition(); // align position with handle
		}
	}

	@Override
	public void release()
	{
		closeHandle(null); // don't use cache as it is called back by the cache
	}
}
