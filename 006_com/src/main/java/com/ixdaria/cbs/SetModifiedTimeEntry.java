/*
 * A log record of type 4 that replays setting a file's last modified time, storing the time as an
 * 8 byte long. Redo closes any cached target for the path first, because closeStream itself sets
 * the modified time from the target's position. Setting the stored value afterward ensures it is
 * the one that stays.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Date;

class SetModifiedTimeEntry extends LogEntry2
{
	long lastModifiedTime;

	public SetModifiedTimeEntry(long seq, long time, String path)
	{
		this(seq, time, path, 0L);
	}

	public SetModifiedTimeEntry(long seq, long time, String path, long lastModifiedTime)
	{
		super(seq, time, path);
		this.lastModifiedTime = lastModifiedTime;
	}

	int getSize()
	{
		return super.getSize() + 8;
	}

	final byte getType()
	{
		return 4;
	}

	Object redo(Object cbsDb)
	{
		String path = this.redoManager == null ? getPath() : this.redoManager.resolvePath(getPath());
		
		RedoManager.log("Setting last modified time to file '" + path + "' to " + DateUtil.format(new Date(lastModifiedTime), "yyyy-MM-dd hh:mm:ss"));
		
		// If this close came after setLastModified, it could overwrite the stored time with the
		// target's position.
		if (this.redoManager != null)
			this.redoManager.closeStream(path);
		new File(path).setLastModified(lastModifiedTime);

		return null;
	}

	public void writeFields(BufferedRandomAccessFile dos)
		throws IOException
	{
		super.writeFields(dos);
		dos.writeLong(lastModifiedTime);
	}

	protected void readFields(BufferedRandomAccessFile dis) throws EOFException
	{
		lastModifiedTime = dis.readLong();
	}
}
