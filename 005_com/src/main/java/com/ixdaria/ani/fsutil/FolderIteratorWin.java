/*
 * Lists a Windows folder through native find-first and find-next calls that fill a pooled 64 KiB
 * byte buffer with packed entry records. readEntry decodes these records one at a time into a
 * reused ChildFile. The offset field is the shared read position, and -1 means the current batch
 * is used up, so fetchNative asks the native side for another batch and restarts at 0.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ByteUtil;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.cloud.BufferPool;

import java.io.File;
import java.io.UnsupportedEncodingException;

class FolderIteratorWin extends FolderIteratorNative
{
	private byte[] buffer;
	private int offset;
	private StringBuffer nameBuffer;

	public FolderIteratorWin(String path, Class entryClass) {
		super(normalizePath(path), entryClass);
		this.buffer = BufferPool.shared.getBuffer(1024 * 64);
		this.offset = -1;
		this.nameBuffer = new StringBuffer(1024);
	}

	/**
	 * On Windows, "C:" becomes "C:\", "C:\" is returned unchanged, and "D:/data/" becomes
	 * "D:\data" once slashes are converted and trailing separators removed. A path that has no
	 * drive colon and no UNC prefix is first resolved against the working directory.
	 */
	private static String normalizePath(String path) {
		final String UNC_PREFIX = "\\\\";
		if (path.length() < 2 || (path.charAt(1) != ':' && !path.startsWith(UNC_PREFIX))) {
			path = new File(path).getAbsolutePath(); // make a relative path absolute
		}
		path = StringUtil.replace(path, "/", File.separator);
		if (path.length() == 3 && path.endsWith(":"+File.separator)) return path;
		if (path.length() == 2 && path.endsWith(":")) return path + File.separator;
		path = StringUtil.removeTrailing(StringUtil.replaceFrom(path, "\\\\", File.separator, Integer.MAX_VALUE, 1), File.separator);
		return path;
	}

	@Override
	protected FileSysImpl getPlatform()
	{
		return FileSysImpl.WIN;
	}

	private native long      getFirstFileN(String path, int bufSize, byte[] buf);
	private native boolean   getNextFileN(long handle, int bufSize, byte[] buf);
	private native void      closeSearchHandleN(long handle);
	private native int       getReparseTag(String path);

	@Override
	protected long openNative(String path, ChildFile entry) {
		if (debugEnabled) System.out.println("[FolderIteratorWin.getFirstFile] sPath=" + path + ", cf=" + entry.toString());

		// A handle of -1 means the search could not be opened; otherwise the buffer already holds
		// the first batch, so reading starts at offset 0.
		long handle = getFirstFileN(path, buffer.length, buffer);
		if (handle != -1)
		{
			if (debugEnabled) System.out.println("[FolderIteratorWin.getFirstFile] lHandle=" + handle);
			offset = 0;
			if(!readEntry(entry, buffer))
			{
				// No items
				if (debugEnabled) System.out.println("[FolderIteratorWin.getFirstFile] No items found");
				// The handle is closed here because the -1 returned in its place no longer
				// identifies it.
				closeNative(handle);
				handle = -1;
			}
		}

		return handle;
	}

	@Override
	protected boolean fetchNative(long handle, ChildFile entry) {
		boolean result = false;

		// Records left in the current batch are served first. Only when readEntry reports the
		// batch used up is a new batch fetched, and false from getNextFileN ends the listing.
		if (readEntry(entry, buffer))
		{
			if(debugEnabled) System.out.println("[FolderIteratorWin.getNextFile] Found items cf=" + entry.toString());
			result = true;
		}
		else
		{
			result = getNextFileN( handle, buffer.length, buffer );
			if ( result )
			{
				offset =0;
				result = readEntry( entry, buffer );
			}
		}

		return result;
	}

	@Override
	protected void closeNative(long handle) {
		// Close the search file handle
		closeSearchHandleN(handle);
	}

	@Override
	public synchronized void close()
	{
		try
		{
			super.close();
		}
		finally
		{
			BufferPool.shared.returnBuffer(buffer);
			buffer = null;
		}
	}

	/**
	 * Each record is a 64-byte header followed by the UTF-16LE name. The header holds the
	 * next-record offset, the mode, six 8-byte values (created, accessed, modified and changed
	 * times, size, backup time), the attributes and the name's byte length. Returns false once
	 * offset is -1, and skips "." and "..".
	 */
	private boolean readEntry(ChildFile cf, byte[] arr)
	{
		// extract the struct data starting from the current offset
		while (true)
		{
			if (offset < 0) return false;
			// skip padding
			while (arr[offset] == -1) offset++;
			// The next-record offset counts from this start: a record at 100 with entryOffset 120
			// puts the next record at 220, and 0 marks the last one.
			int entryStart = offset;

			int entryOffset = ByteUtil.readInt(arr, offset, false);
			offset += 4;
			int mode = ByteUtil.readInt(arr, offset, false);
			offset += 4;
			long time = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			long access = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			long modify = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			long change = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			long fileSize = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			long bkupTime = ByteUtil.readLong(arr, offset, false);
			offset += 8;
			int attr = ByteUtil.readInt(arr, offset, false);
			offset += 4;
			int strByteLen = ByteUtil.readInt(arr, offset, false);
			offset += 4;
			String fName = null;
			try
			{
				nameBuffer.setLength(0); // clear buffer
				offset = StringUtil.decodeString(arr, offset, strByteLen, "UTF-16LE", nameBuffer);
				fName = nameBuffer.toString();
			}
			catch (UnsupportedEncodingException e)
			{
				throw new RuntimeException(e);
			}

			if (entryOffset == 0) // no more entries in buffer
			{
				offset = -1;
			}
			else
			{
				offset = entryStart + entryOffset; // move offset to start of next entry
			}
			if (".".equals(fName) || "..".equals(fName))
			{
				continue; // skip this item for dir iterator
			}

			cf.setBasic(fName, mode, time, access, modify, change, fileSize, bkupTime, attr);

			// FILE_ATTRIBUTE_REPARSE_POINT
			if ( ((attr & 0x400) == 0x400))
			{
				String fullPath;
				if (path.endsWith(File.separator)) fullPath = path + fName;
				else fullPath = path + File.separator + fName;
				try
				{
					// Only these two tags set the flag that ChildFile.isLink reports on Windows.
					// Any failure to read the tag leaves the entry unflagged.
					int reparse = getReparseTag(fullPath);
					// IO_REPARSE_TAG_MOUNT_POINT or IO_REPARSE_TAG_SYMLINK
					if (reparse == -1610612733 || reparse == -1610612724)
					{
						cf.setReparsePoint(true);
				 	}
				}
				catch (Exception e)
				{
					// ignore
				}
			}

			return true;
		}
	}

}
