package com.ixdaria.vmwarerestore;

import com.ixdaria.obx.core.restore.file.ifdv3.io.FileBufferStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes the file-buffered input stream to the owner to save the config text.
 *
 */
class LargeConfigFileStream extends FileBufferStream
{
	private ConfigFileEntry entry;
	
	final VMwareConfigRestoreSet owner;
	
	/**
	 * tempFile is the file set's temp file, which holds content above the memory limit.
	 */
	protected LargeConfigFileStream(VMwareConfigRestoreSet owner, ConfigFileEntry entry, File tempFile)
	{
		super(tempFile);
		this.owner = owner;
		this.entry = entry;
	}
	
	/**
	 * Runs on the file-buffered content and hands it to the owner to store as config text.
	 */
	@Override
	protected void processFileInput(InputStream is) throws IOException
	{
		owner.applyConfigStream(entry, is);
	}
}
