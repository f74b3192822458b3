/*
 * Serves dummy chunks, whose bytes need no download. readInto only rewinds the caller's buffer and
 * returns its count, and canHandle accepts any data. The stream-opening hooks throw, since there
 * is nothing to open or read.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreSourceOption;

import java.io.InputStream;

public class ZeroSource extends AbstractChunkSource
{
	private FileChunk chunk;

	public ZeroSource(DownloadLogger context, CloudBasic cloud, FileChunk chunk)
	{
		super(context, cloud);
		this.chunk = chunk;
	}

	@Override
	protected String getName()
	{
		return "ZeroSource";
	}

	@Override
	public String getPath()
	{
		return chunk.getBakFilePath();
	}

	@Override
	protected SourceStream openStream(ChunkHeader header, String poolKey)
	{
		throw new RuntimeException("[" + getName() + ".openInputStream] No source to read for a zero block data. Something must do wrong");
	}

	@Override
	protected InputStream wrapStream(InputStream stream, ChunkHeader header, String poolKey)
	{
		throw new RuntimeException("[" + getName() + ".getChunkInputStream] No source to read for a zero block data. Something must do wrong");
	}

	@Override
	public int readInto(ChunkHeader header, KeyRequestHandler keyHandler, RestoreSourceOption sourceOpt, ChunkBuffer buffer)
	{
		// No bytes are written; the result is whatever count the buffer reports after the rewind.
		buffer.rewind();
		return buffer.getCount();
	}

	@Override
	public boolean canHandle(DataBuffer data, FileChunk fc)
	{
		return true;
	}
}
