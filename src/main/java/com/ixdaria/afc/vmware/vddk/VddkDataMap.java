package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.delta.VirtualDiskDataMap;
import com.ixdaria.afc.delta.MapLogger;

import java.io.IOException;

/**
 * The name returned here is the only difference from DataMap; buffering and I/O come from the
 * parent.
 */
public class VddkDataMap extends VirtualDiskDataMap
{
	public VddkDataMap(long handle, int length, MapLogger bufferData, boolean dumIO) throws IOException
	{
		super(handle, length, dumIO, bufferData);

	}
	
	@Override
	protected String getMapName()
	{
		return "VddkDataMap";
	}

	/** The length in bytes of the bit buffer the native loader fills (one bit per block). */
	public int getBufferLength()
	{
		return toByteArray().length;
	}

}
