/*
 * Runs a Proxmox VM disk through the inherited delta file generator. The block bitmap and the
 * disk's size come from the input, which must be a ProxmoxVmDiskSource.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.ani.util.BitMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProxmoxVmDiskInputStream extends BaseDeltaFileGenerator
{
	public ProxmoxVmDiskInputStream( DeltaSettings settings, DeltaEventSource eventSource, String path, long size, String tempDir, File file, InputStream baseInput, InputStream dataInput, int blockSize, long startOffset, boolean sparse, boolean fullScan, boolean compress, boolean verify, DeltaUtil deltaUtil, String sourceName, String targetName, String description ) throws IOException
	{
		super( settings, eventSource, path, size, tempDir, file, baseInput, dataInput, blockSize, startOffset, sparse, fullScan, compress, verify, deltaUtil, sourceName, targetName, description );
		// prepare() is called last, after the parent constructor has taken all the arguments.
		prepare();
	}

	@Override
	protected BitMap createBitmap() throws IOException
	{
		// Any other input type fails with an IOException instead of a ClassCastException.
		if( !( this.input instanceof ProxmoxVmDiskSource ) )
			throw new IOException( "ProxmoxVmDiskInputStream is required" );
		return ( (ProxmoxVmDiskSource)this.input ).getDeltaMap();
	}

	/**
	 * The disk's actual size as its source reports it once opened (RequestGenerator records it as
	 * the VMDISK file's size).
	 */
	public long getActualSize() throws IOException
	{
		if( !( this.input instanceof ProxmoxVmDiskSource ) )
			throw new IOException( "ProxmoxVmDiskInputStream is required" );
		return ( (ProxmoxVmDiskSource)this.input ).getSize();
	}
}
