package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.File;

/**
 * A free node list file of a block file: the offsets of the tree nodes a snapshot and index give
 * up, one 8-byte entry each, appended in order ("&lt;table&gt;-s&lt;snapshot&gt;i&lt;index&gt;-NNNNNN.fnl").
 * The BlockFile keeps one open per snapshot and index and opens the next numbered file when an
 * entry would take it past the configured maximum size.
 */
public class FreeNodeListFile
{
	/** Bytes one entry takes in the file. */
	public static final int ENTRY_SIZE = 8;

	/** One freed node: its block offset. */
	public static class FreeNodeEntry
	{
		private final long offset;

		public FreeNodeEntry(long offset)
		{
			this.offset = offset;
		}

		public long getOffset()
		{
			return offset;
		}
	}

	/** The snapshot and index a free node list file serves; orders the BlockFile's open files. */
	public static class FreeNodeListFileTreeMapKey implements Comparable<FreeNodeListFileTreeMapKey>
	{
		private final byte snapshot;
		private final byte index;

		public FreeNodeListFileTreeMapKey(byte snapshot, byte index)
		{
			this.snapshot = snapshot;
			this.index = index;
		}

		public int compareTo(FreeNodeListFileTreeMapKey other)
		{
			return snapshot != other.snapshot ? Byte.compare(snapshot, other.snapshot) : Byte.compare(index, other.index);
		}

		public boolean equals(Object other)
		{
			return other instanceof FreeNodeListFileTreeMapKey && compareTo((FreeNodeListFileTreeMapKey) other) == 0;
		}

		public int hashCode()
		{
			return snapshot * 256 + index;
		}
	}

	private final BufferedRandomAccessFile file;
	private final byte snapshot;
	private final byte index;
	private final int number;

	/** Opens the file, creating it when missing; entries are appended after the ones it holds. */
	public FreeNodeListFile(String path, byte snapshot, byte index, int number)
	{
		this.file = new BufferedRandomAccessFile(new File(path), "rw", false);
		this.snapshot = snapshot;
		this.index = index;
		this.number = number;
	}

	public BufferedRandomAccessFile getRandomAccessFile()
	{
		return file;
	}

	public byte getSnapshot()
	{
		return snapshot;
	}

	public byte getIndex()
	{
		return index;
	}

	public int getNumber()
	{
		return number;
	}

	public synchronized void addEntry(FreeNodeEntry entry)
	{
		file.seek(file.getLength());
		file.writeLong(entry.getOffset());
	}

	public synchronized void close()
	{
		file.close();
	}
}
