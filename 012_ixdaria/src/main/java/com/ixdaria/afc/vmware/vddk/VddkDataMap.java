package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.DataMap;
import com.ixdaria.sharepoint.DataMapBuffer;

import java.io.IOException;

/**
 * The name returned here is the only difference from DataMap; buffering and I/O come from the
 * parent.
 */
public class VddkDataMap extends DataMap
{
	public VddkDataMap(long handle, int length, DataMapBuffer bufferData, boolean dumIO) throws IOException
	{
		super(handle, length, dumIO, bufferData);

	}
	
	@Override
	protected String getMapName()
	{
		return "VddkDataMap";
	}

}
