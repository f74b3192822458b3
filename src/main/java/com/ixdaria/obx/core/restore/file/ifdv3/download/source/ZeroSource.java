/*
 * Serves chunks whose data is all zero without opening any stream. openStream and wrapStream
 * therefore throw, and extraction only rewinds the target buffer and reports its count.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.ZeroFillPolicy;

import java.io.InputStream;

/**
 * @(#)ZeroSource.java
 * 
 * Block source for zero block data.
 * 
 */
public class ZeroSource extends AbstractDownloadSource
{
	private FileChunk file;
	
	public ZeroSource(DownloadLogger logger, CloudBackupFileIndex storage, FileChunk file)
	{
		super(logger, storage);
		
		this.file = file;
	}

	@Override
	protected String getSourceName()
	{
		return "ZeroSource";
	}

	@Override
	public String getPath()
	{
		return file.getBakFilePath();
	}
	
	@Override
	protected PositionalStream openStream(DeltaBase delta, String mainSrcId)
	{
		throw new RuntimeException("[" + getSourceName() + ".openInputStream] No source to read for a zero block data. Something must do wrong");
	}
	
	@Override
	protected InputStream wrapStream(InputStream stream, DeltaBase delta, String mainSrcId)
	{
		throw new RuntimeException("[" + getSourceName() + ".getChunkInputStream] No source to read for a zero block data. Something must do wrong");
	}
	
	/**
	 * It doesn't have data stream for zero block, just mark all data in buffer to be zero.
	 */
	@Override
	public int extractChunkData(DeltaBase delta, EncryptionKeyPrompt prompt, ZeroFillPolicy zfp, DataBuffer target)
	{
		// Nothing is read. The returned length is target.getCount() as it stands after the rewind.
		target.rewind();
		
		return target.getCount();
	}
	
	@Override
	public boolean verifyChecksum(DataBuffer source, FileChunk file)
	{
		// Accepts without computing anything, since no downloaded bytes exist to check.
		return true;
	}
}
