package com.ixdaria.afc.io.lfs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.RandomAccessStore;
import com.ixdaria.cbs.FileStorage;

import java.io.File;

/**
 * A journal or tree file on the local disk: a buffered random access file opened at a path with
 * a mode, a buffer size and a cache size (both as powers of two) and a cache flush mode. With
 * synchronous writes a flush writes every pending block; without, flush is left to close.
 */
public class LocalRandomAccessFile extends BufferedRandomAccessFile implements RandomAccessStore
{
	private final boolean syncWrites;

	/**
	 * The logged file system, the owner and the flag passed first, fourth and sixth are not used
	 * (every caller passes null, null and false): the file is always opened on the local disk.
	 */
	public LocalRandomAccessFile(FileStorage fileSystem, String path, String mode, Object owner, int bufferedBitLength, boolean flag, int iCacheSize, int iCacheFlushMode, boolean syncWrites)
	{
		super(new File(path), mode, bufferedBitLength, -1, iCacheSize, true, iCacheFlushMode);
		this.syncWrites = syncWrites;
	}

	public void flush()
	{
		if (syncWrites)
		{
			flushAll();
		}
	}
}
