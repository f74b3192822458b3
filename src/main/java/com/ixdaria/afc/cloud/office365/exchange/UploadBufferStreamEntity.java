// Written for this build (in no file): the entity ExchangeService.sendStreamRequest wraps an UploadBufferInputStream request in; members taken from that caller.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.io.UploadBufferInputStream;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * HTTP entity that sends an UploadBufferInputStream: the data is in memory, so every write sends
 * all of it again and the entity is repeatable (a resend after a redirect works).
 */
public class UploadBufferStreamEntity extends AbstractHttpEntity
{
	private final UploadBufferInputStream stream;

	public UploadBufferStreamEntity(UploadBufferInputStream stream)
	{
		this.stream = stream;
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}

	@Override
	public long getContentLength()
	{
		return stream.getSegmentSize();
	}

	@Override
	public InputStream getContent()
	{
		return stream;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		stream.writeTo(outstream);
	}

	@Override
	public boolean isStreaming()
	{
		return false;
	}
}
