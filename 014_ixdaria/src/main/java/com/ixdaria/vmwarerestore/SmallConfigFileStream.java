package com.ixdaria.vmwarerestore;

import com.ixdaria.obx.core.restore.file.ifdv3.io.MemoryBufferStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Passes the buffered input stream to the owner to save the config text.
 *
 */
class SmallConfigFileStream extends MemoryBufferStream
{
	private ConfigFileEntry entry;
	
	final VMwareConfigRestoreSet owner;
	
	/**
	 * size is the original file size, used to size the memory buffer.
	 */
	protected SmallConfigFileStream(VMwareConfigRestoreSet owner, ConfigFileEntry entry, long size)
	{
		super(size);
		this.owner = owner;
		this.entry = entry;
	}
	
	/**
	 * Runs on the buffered content and hands it to the owner to store as config text.
	 */
	@Override
	protected void processBufferedInput(InputStream is) throws IOException
	{
		owner.applyConfigStream(entry, is);
	}
}
