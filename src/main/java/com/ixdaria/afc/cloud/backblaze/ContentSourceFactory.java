// Written for this build (in no file): the B2 content source the Backblaze upload code builds from a stream of known length (the B2 SDK's own sources read a byte array or a file).
package com.ixdaria.afc.cloud.backblaze;

import com.backblaze.b2.client.contentSources.B2ContentSource;

import java.io.InputStream;

/**
 * Content sources over a stream that is read once. No SHA-1 is given, so the B2 client works it
 * out while it sends the data.
 */
public class ContentSourceFactory
{
	private ContentSourceFactory() {}

	public static B2ContentSource create(final InputStream in, final long length)
	{
		return new B2ContentSource()
		{
			@Override
			public long getContentLength()
			{
				return length;
			}

			@Override
			public String getSha1OrNull()
			{
				return null;
			}

			@Override
			public Long getSrcLastModifiedMillisOrNull()
			{
				return null;
			}

			@Override
			public InputStream createInputStream()
			{
				return in;
			}
		};
	}
}
