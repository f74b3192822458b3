/*
 * Restore input stream whose bytes come from a DeltaFileMerger. The constructor loads the merger,
 * then takes the path from its virtual disk and the size from the merger. Each read is served by
 * the merger at the current position and fires a StreamEvent. The lock serializes close, seek and
 * read so that the position cannot change while a read is in progress.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RestoreFileInputStream;
import com.ixdaria.obcs.StreamEvent;
import com.ixdaria.obcs.StreamListener;

import java.io.IOException;

public class RestoreVHDFileInputStream extends RestoreFileInputStream
{
	private final Object lock = new Object();
	private DeltaFileMerger merger = null;

	public RestoreVHDFileInputStream(DeltaFileMerger rvhdmfc) throws IOException
	{
		this(rvhdmfc, null);
	}

	public RestoreVHDFileInputStream(DeltaFileMerger rvhdmfc, StreamListener listener) throws IOException
	{
		// The empty path and zero size are placeholders that are replaced once the merger has
		// loaded.
		super("", 0, listener);
		this.merger = rvhdmfc;
		merger.load(); 
		path = merger.getVirtualDisk().getPath(); //always is virtualdisk path
		size = merger.getDiskSize();
	}
	
	@Override
	public void close() throws IOException
	{
		synchronized(lock)
		{
			try
			{
				merger.unload();
			}
			finally
			{
				// The superclass is closed even if unloading the merger throws.
				super.close();
			}
		}
	}

	@Override
	public void seek(long position)
	{
		synchronized(lock)
		{
			super.seek(position);
		}
	}

	@Override
	public int read(byte[] bytes, int offset, int length) throws IOException
	{
		synchronized(lock)
		{
			return doRead(this, bytes, offset, length);
		}
	}	
	
	@Override
	protected int readBytes(byte[] bytes, int offset, int length) throws IOException
	{
		int byteRead = merger.read(position, length, bytes, offset, this); 
        eventHandler.handle(new StreamEvent(this));
		return byteRead;
	}

	@Override
	public String getType()
	{	
		return "VHD";
	}

	@Override
	public String getDebugPrefix()
	{
		return "[Vhd]";
	}
}
