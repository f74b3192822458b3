/*
 * A log record of type 1 that replays a write of bytes through a cached target of the stored
 * stream type (0, 1 or 2, as openStream defines them). The bytes are written at the target's
 * current position, so a random access write lands wherever an earlier SeekEntry2 left the
 * pointer. Before writing, it creates a ".add" marker beside the base path when the file is still
 * empty and no base file exists. The stored fields are the type, offset, length and then only the
 * length bytes of the slice.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

class WriteBytesEntry extends LogEntry2
{	
	byte streamType;
	byte[] data;
	int offset;
	int length;

	public WriteBytesEntry(long seq, long time, String path)
	{
		// A type of -1 is not accepted by openStream, so readFields must set the real type before
		// redo runs.
		this(seq, time, path,  new byte[0], 0, 0, (byte) -1);
	}

	public WriteBytesEntry(long seq, long time, String path, byte[] buffer,
			int offset, int length, byte streamType)
	{
		super(seq, time, path);
		data = buffer;
		this.offset = offset;
		this.length = length;
		this.streamType = streamType;
	}

	int getSize()
	{
		return super.getSize()
			+ 1 // byte
			+ 4 + data.length // byte[]
			+ 4 // int
			+ 4; // int
	}

	final byte getType()
	{
		return 1;
	}

	Object redo(Object cbsDb)
	{
		try
		{
			long startTime = System.currentTimeMillis();
			String path = this.redoManager == null ? getPath() : this.redoManager.resolvePath(getPath());
			RedoManager.log("seq = " + getSeq() + ", Writing Bytes to file '" + path + "', stream type = " + this.streamType + ", offset = " + offset + ", length = " + length);
			// openStream creates the file if it is missing, so by the next check the file exists
			// and only its length decides. For example, a new empty file with no base file and no
			// marker gets a new ".add" marker.
			LogTarget cachedStream = this.redoManager.openStream(path, streamType);
			boolean createResource = true;
			
			File fc = new File(path);
			if((!fc.exists() || fc.length() <= 0) && !new File(this.redoManager.resolveBasePath(getPath())).exists())
			{
				File checkAddFile = new File(this.redoManager.resolveBasePath(getPath()) + ".add");
				if(!checkAddFile.exists())
				{
					File parentFile = checkAddFile.getParentFile();
					if(!parentFile.exists())
					{
						PlatformFileUtil.mkdirs(parentFile);
					}
					PlatformFileUtil.createFile(checkAddFile);
				}
			}
			
			if (cachedStream.isRandomAccessFile())
			{		
				RedoManager.log("Writing Bytes to cached RAF '" + path);
				BufferedRandomAccessFile temp = (BufferedRandomAccessFile) cachedStream.getTarget();
				temp.write(data, offset, length);
			}
			else if (cachedStream.isStream())
			{
				RedoManager.log("Writing Bytes to cached os '" + path);
				OutputStream stream3 = (OutputStream) cachedStream.getTarget();
				stream3.write(data, offset, length);
			}
			else
			{
				throw new LfsException("[LogFile.WriteBytesEntry.redo] objStream must be OutputStream or RandomAccessFile");
			}
			// Timings are recorded only in debug mode; code 3 adds the time since startTime to the
			// redo write total.
			if(LfsDebugFlags.lfsDebugEnabled)
			{
				long endTime = System.currentTimeMillis();
				this.redoManager.recordTiming(2, endTime);
				this.redoManager.recordTiming(3, startTime);
			}
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void writeFields(BufferedRandomAccessFile dos)
		throws IOException
	{
		super.writeFields(dos);
		// Only the low 8 bits are written, matching readByte in readFields.
		dos.write(streamType);
		dos.writeInt(offset);
		dos.writeInt(length);
		dos.write(data, offset, length);
	}

	protected void readFields(BufferedRandomAccessFile dis)
		throws EOFException
	{
		// Reads back in writeFields order; data holds just length bytes, so offset is reset to 0.
		streamType = dis.readByte();
		offset = dis.readInt();
		length = dis.readInt();
		data = new byte[length];
		dis.readFully(data);
		offset = 0;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
