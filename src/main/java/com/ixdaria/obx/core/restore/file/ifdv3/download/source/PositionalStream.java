/*
 * A minimal read, skip, close and position contract implemented by the cached, local-file and
 * filtered source streams here, so callers can ask how far into a source they are.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import java.io.IOException;

/**
 * @(#)PositionalStream.java
 *
 * Common interface for streams.
 * 
 *
 */
public interface PositionalStream 
{
	int read(byte[] buf, int off, int len) throws IOException;

	long skip(long n);

	void close() throws IOException;

	long getPosition();
}
