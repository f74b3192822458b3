package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An input that reads into a buffer: read fills up to len bytes (b.length for read(b)) and
 * returns how many it read, or -1 at the end; close releases it.
 */
public interface InputCapability
{
	int read(byte[] b) throws IOException;

	int read(byte[] b, int off, int len) throws IOException;

	void close() throws IOException;
}
