// Written for this build (in no file): the gzip-decoding wrapper the EWS client puts around a gzip-encoded response; members as ExchangeService calls them.
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads a gzip-encoded stream decoded, with an input buffer of the given size.
 */
public class GzipDecodingInputStream extends GZIPInputStream
{
	public GzipDecodingInputStream(InputStream in, int bufferSize) throws IOException
	{
		super(in, bufferSize);
	}
}
