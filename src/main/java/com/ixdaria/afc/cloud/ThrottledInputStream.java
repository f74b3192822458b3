// Written for this build: the RPS manager's and Office 365 export's name for the engine's read counter CloudInputStream (same (stream, options[, length]) constructors).
package com.ixdaria.afc.cloud;

import java.io.InputStream;

/**
 * A stream read from a storage whose bytes are reported to the CloudOptions: CloudInputStream.
 */
public class ThrottledInputStream extends CloudInputStream
{
	public ThrottledInputStream(InputStream in, CloudOptions options)
	{
		super(in, options);
	}

	public ThrottledInputStream(InputStream in, CloudOptions options, long expectedLength)
	{
		super(in, options, expectedLength);
	}
}
