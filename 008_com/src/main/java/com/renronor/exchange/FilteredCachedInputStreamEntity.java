/*
 * Wraps a FilteredCachedInputStream as an HttpClient entity whose body can be sent more than once.
 * The reported length comes from the cached data beneath the filter. writeTo rewinds that cache
 * and then copies the filtered stream out. getContent always throws, so callers must send the body
 * through writeTo.
 */
package com.renronor.exchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;

import com.ixdaria.afc.io.FilteredCachedInputStream;

public class FilteredCachedInputStreamEntity extends AbstractHttpEntity
{
	private final FilteredCachedInputStream cachedStream;

	public FilteredCachedInputStreamEntity(FilteredCachedInputStream aFcis)
	{
		cachedStream = aFcis;

		// The null check follows the assignment, but the throw aborts construction, so no instance
		// ever holds a null stream.
		if (cachedStream == null)
		{
			throw new IllegalArgumentException("[FilteredCachedInputStreamEntity.<init>] fcis is null");
		}
	}

	public boolean isRepeatable()
	{
		return true;
	}

	public long getContentLength()
	{
		return cachedStream.getCachedInputStream().getLength();
	}

	@Override
	public InputStream getContent()
	{
		throw new UnsupportedOperationException("[FilteredCachedInputStreamEntity.getContent] Unsupported");
	}

	public void writeTo(OutputStream anOutputStream) throws IOException
	{
		// Rewind the cached data so the entity can be written more than once
		cachedStream.getCachedInputStream().reset();

		// Copies through the filtering wrapper, not the cached stream itself, so the filtered
		// bytes are what get written.
		IOUtils.copy(cachedStream, anOutputStream);
	}

	public boolean isStreaming()
	{
		return false;
	}
}
