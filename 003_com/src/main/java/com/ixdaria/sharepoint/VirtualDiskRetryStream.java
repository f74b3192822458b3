/*
 * Verify stream variant that writes swap blocks as ordinary chunks; all other behaviour comes from
 * VirtualDiskVerifyStream.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VirtualDiskRetryStream extends VirtualDiskVerifyStream
{
	public VirtualDiskRetryStream(DeltaConfig config, DeltaOptions options, String type, long id, String label1, File file, InputStream in, VMwareVddkDataInputStream vin, int offset, long msb, boolean maxBytes, boolean removableId, boolean fast, boolean mountPoint, DeltaUtil gen, String strict, String manager, String tag) throws IOException
	{
		super(config, options, type, id, label1, file, in, vin, offset, msb, maxBytes, removableId, fast, mountPoint, gen, strict, manager, tag);
	}

	/**
	 * Each swap block goes straight to emitChunk with the same index, offset and length, with no
	 * swap-specific handling.
	 */
	@Override
	protected void emitSwapBlock(int index, long offset, int length) throws DeltaException
	{
		emitChunk(index, offset, length);
	}
}
