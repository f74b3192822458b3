/*
 * Wraps a FilteredSequenceCachedInputStream as a repeatable HttpClient entity. The reported length
 * is the total across the whole cached sequence. writeTo rewinds the cached sequence before each
 * copy, so every write starts from the beginning. getContent always throws, so the body can only
 * be sent through writeTo.
 */
package com.renronor.exchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;

import com.ixdaria.afc.io.FilteredSequenceCachedInputStream;

public class FilteredSequenceCachedInputStreamEntity extends AbstractHttpEntity
{
	private final FilteredSequenceCachedInputStream cachedSequence;

	public FilteredSequenceCachedInputStreamEntity(FilteredSequenceCachedInputStream aFscis)
	{
		cachedSequence = aFscis;

		// The check runs after the assignment, but the exception aborts construction, so no
		// instance ever holds a null sequence.
		if (cachedSequence == null)
		{
			throw new IllegalArgumentException("[FilteredSequenceCachedInputStreamEntity.<init>] fscis is null");
		}
	}

	public boolean isRepeatable()
	{
		return true;
	}

	public long getContentLength()
	{
		// Uses getTotalLength rather than getLength, so the length covers every part of the
		// sequence.
		return cachedSequence.getCachedInputStream().getTotalLength();
	}

	@Override
	public InputStream getContent()
	{
		throw new UnsupportedOperationException("[FilteredSequenceCachedInputStreamEntity.getContent] Unsupported");
	}

	public void writeTo(OutputStream anOutputStream) throws IOException
	{
		// Rewind the cached data so the entity can be written more than once
		cachedSequence.getCachedInputStream().reset();

		// Reads from the filtering wrapper, so the output is the filtered form of the rewound
		// sequence.
		IOUtils.copy(cachedSequence, anOutputStream);
	}

	public boolean isStreaming()
	{
		return false;
	}
}
