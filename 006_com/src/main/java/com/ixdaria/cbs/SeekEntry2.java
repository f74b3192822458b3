/*
 * A log record of type 5 that replays a seek on a file's random access target, storing an 8 byte
 * position. Redo opens or reuses a type 1 target through the manager and moves its file pointer
 * there. Because the target stays cached, the position carries over to the next write record for
 * the same path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

class SeekEntry2 extends LogEntry2
{
	long seekPosition;

	public SeekEntry2(long seq, long time, String path)
	{
		this(seq, time, path, 0L);
	}

	public SeekEntry2(long seq, long time, String path, long filePosition)
	{
		super(seq, time, path);
		seekPosition = filePosition;
	}

	int getSize()
	{
		return super.getSize() + 8;
	}

	final byte getType()
	{
		return 5;
	}

	Object redo(Object dummy)
	{
		try
		{
			String path = this.redoManager == null ? getPath() : this.redoManager.resolvePath(getPath());

			// Type 1 makes openStream close any cached output stream for this path and open a
			// random access file, so the branch below normally sees a random access file.
			LogTarget objStream = this.redoManager.openStream(path, (byte) 1);

			if (objStream.isRandomAccessFile())
			{
				if(LfsDebugFlags.lfsDebugEnabled)
				{
					// The debug message for paths containing "index" also logs the current file
					// length.
					if(path.indexOf("index") >= 0)
						RedoManager.log("Seeking SFT index RAF '" + path + ", pos = " + seekPosition + ", file size = " + new File(path).length());
					else
						RedoManager.log("Seeking RAF '" + path + ", pos = " + seekPosition);
				}
				BufferedRandomAccessFile raf = (BufferedRandomAccessFile) objStream.getTarget();
				raf.seek(seekPosition);
			}
			else if (objStream.isStream())
			{
				throw new LfsException("Trying to seek an outputstream, path=" + path);
			}
			else
			{
				throw new LfsException("[LogFile.SeekRAFEntry.redo] objStream must be OutputStream or RandomAccessFile");
			}
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void writeFields(BufferedRandomAccessFile dos) throws IOException
	{
		super.writeFields(dos);
		dos.writeLong(seekPosition);
	}

	protected void readFields(BufferedRandomAccessFile dis) throws EOFException
	{
		seekPosition = dis.readLong();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
