package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An input that reads into a buffer: read fills up to b.length bytes and returns how many it
 * read, or -1 at the end.
 */
public interface InputCapability
{
	int read(byte[] b) throws IOException;
}
