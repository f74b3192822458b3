/*
 * Wraps a cached input stream as an Apache HttpClient entity that can be sent more than once. Each
 * writeTo resets the stream and copies it to the output, and the length is the stream's cached
 * length.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ixdaria.afc.io.CachedInputStream2;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;

public class CachedInputStreamEntity extends AbstractHttpEntity
{
	private final CachedInputStream2 cachedStream;

	public CachedInputStreamEntity(CachedInputStream2 cis)
	{
		if (cis == null)
		{
			throw new IllegalArgumentException(
					"[CachedInputStreamEntity.<init>] cis cannot be NULL");
		}
		cachedStream = cis;
	}

	@Override
	public boolean isRepeatable()
	{
		return true;
	}

	@Override
	public long getContentLength()
	{
		return cachedStream.getCachedLength();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.http.HttpEntity#getContent()
	 */
	@Override
	public InputStream getContent()
	{
		// The body is only available through writeTo, so asking for a content stream throws.
		throw new UnsupportedOperationException(
				"[CachedInputStreamEntity.getContent] Unsupported");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.http.HttpEntity#writeTo(java.io.OutputStream)
	 */
	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		// Resetting first lets a retried request send the same bytes again, which is why
		// isRepeatable returns true.
		cachedStream.reset();
		IOUtils.copy(cachedStream, outstream);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.http.HttpEntity#isStreaming()
	 */
	@Override
	public boolean isStreaming()
	{
		// Not streaming, because the body is replayed from the cache on each write.
		return false;
	}

}
