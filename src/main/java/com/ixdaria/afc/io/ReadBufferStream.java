// Written for this build: the OBS manager's name (in no file; CloudErrorChecker wraps its counted download streams in a 256 KiB one) for BufferedInput, the buffered stream the cloud managers read their downloads through: a thin join.
package com.ixdaria.afc.io;

import java.io.InputStream;

public class ReadBufferStream extends BufferedInput
{
	public ReadBufferStream(InputStream in, int iBufferSize)
	{
		super(in, iBufferSize);
	}
}
