// Written for this build: the SCP storage's name for the engine's read counter CloudInputStream (same (stream, options) constructor).
package com.ixdaria.afc.cloud;

import java.io.InputStream;

/**
 * A stream read from a storage whose bytes are reported to the CloudOptions: CloudInputStream.
 */
public class CloudThrottledInputStream extends CloudInputStream
{
	public CloudThrottledInputStream(InputStream in, CloudOptions options)
	{
		super(in, options);
	}
}
