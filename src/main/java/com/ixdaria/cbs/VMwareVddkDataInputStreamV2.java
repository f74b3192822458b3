/*
 * Same generator as VMwareVddkDataInputStream, except that regions passed to zeroOut go through
 * writeAllocated instead of the parent's handling.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VMwareVddkDataInputStreamV2 extends VMwareVddkDataInputStream
{
	public VMwareVddkDataInputStreamV2( DeltaSettings settings, DeltaEventSource eventSource, String path, long size, String tempDir, File file, InputStream baseInput, VddkV2DataSource dataSource, int blockSize, long startOffset, boolean sparse, boolean fullScan, boolean compress, boolean verify, DeltaUtil deltaUtil, String sourceName, String targetName, String description ) throws IOException
	{
		super( settings, eventSource, path, size, tempDir, file, baseInput, dataSource, blockSize, startOffset, sparse, fullScan, compress, verify, deltaUtil, sourceName, targetName, description );
	}

	@Override
	protected void zeroOut( int blockIndex, long offset, int length )
	{
		// The block index, offset and length are forwarded unchanged, so the region is written as
		// allocated data.
		writeAllocated( blockIndex, offset, length );
	}
}
