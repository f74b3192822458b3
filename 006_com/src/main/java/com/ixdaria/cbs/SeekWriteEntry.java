/*
 * A log record of type 6 that replays a positioned write in one step: it seeks the path's cached
 * random access file and writes the stored bytes. The record stores position, offset and length
 * after the base fields, followed by only the length bytes of the slice.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.IOException;

class SeekWriteEntry extends LogEntry2
{
	byte[] data;
	int offset;
	int length;
	long position;
	SeekEntry2 seekEntry;
	WriteBytesEntry writeEntry;

	public SeekWriteEntry(long seq, long time, String path)
	{
		this(seq, time, path,  0L, new byte[0], 0, 0);
	}

	public SeekWriteEntry(long seq, long time, String path, long position,
			byte[] buffer, int offset, int length)
	{
		super(seq, time, path);
		this.position = position;
		data = buffer;
		this.offset = offset;
		this.length = length;
	}

	int getSize()
	{
		return super.getSize()
			+ 8 // long
			+ 4 + data.length // byte[]
			+ 4 // int
			+ 4; // int
	}

	final byte getType()
	{
		return 6;
	}

	Object redo(Object cbsDb)
	{
		RedoManager.log("seq = " + getSeq() + ", Seek and Writing Bytes to file '" + getPath() + "', pos = " + position + ", offset = " + offset + ", length = " + length);
		String path = this.redoManager == null ? getPath() : this.redoManager.resolvePath(getPath());
		// Type 1 reuses or opens a random access file for the path, so this cast matches what
		// openStream returns for that type.
		BufferedRandomAccessFile raf = (BufferedRandomAccessFile) this.redoManager.openStream(path, (byte) 1).getTarget();
		raf.seek(position);
		raf.write(data, offset, length);
		return null;
	}

	public void writeFields(BufferedRandomAccessFile dos)
		throws IOException
	{
		super.writeFields(dos);
		dos.writeLong(position);
		dos.writeInt(offset);
		dos.writeInt(length);
		dos.write(data, offset, length);
	}

	protected void readFields(BufferedRandomAccessFile dis)
		throws EOFException
	{
		// Reads back in the order writeFields uses; since only the slice was stored, data holds
		// exactly length bytes and offset is reset to 0.
		position = dis.readLong();
		offset = dis.readInt();
		length = dis.readInt();
		data = new byte[length];
		dis.readFully(data);
		offset = 0;
		
		seekEntry = new SeekEntry2(this.getSeq(), this.getTime(), this.getPath(), position);
		writeEntry = new WriteBytesEntry(this.getSeq(), this.getTime(), this.getPath(), data, offset, length, (byte) 1);
	}
}
