// Written for this build (in no file): the entity ExchangeService.sendStreamRequest wraps an UploadInputStream request in; members taken from that caller.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.io.UploadInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * HTTP entity that sends an UploadInputStream once, as it is read (its length is not known, so
 * it goes chunked). The stream cannot be rewound, so the entity is not repeatable.
 */
public class UploadStreamEntity extends AbstractHttpEntity
{
	private final UploadInputStream stream;

	public UploadStreamEntity(UploadInputStream stream)
	{
		this.stream = stream;
	}

	@Override
	public boolean isRepeatable()
	{
		return false;
	}

	@Override
	public long getContentLength()
	{
		return -1;
	}

	@Override
	public InputStream getContent()
	{
		return stream;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		IOUtils.copy(stream, outstream);
	}

	@Override
	public boolean isStreaming()
	{
		return true;
	}
}
