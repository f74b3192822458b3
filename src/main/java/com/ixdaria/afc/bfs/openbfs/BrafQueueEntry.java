package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

public class BrafQueueEntry
{
	private BufferedRandomAccessFile braf;
	private byte type;
	
	/** A handle given back to its backup file system, with the kind of close it needs (1: flush first). */
	public BrafQueueEntry(BufferedRandomAccessFile braf, byte type)
	{
		this.braf = braf;
		this.type = type;
	}

    public byte getType() { return this.type; }
	public BufferedRandomAccessFile getBraf() { return this.braf; }

	/**
	 * Shows the path of braf's file and the type byte as a number.
	 */
	public String toString()
	{
		return "[BrafQueueEntry braf='" + braf.getFile().getPath() + "' byType=" + type + "]";
	}
}
