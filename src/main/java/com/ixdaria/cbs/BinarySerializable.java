// Written for this build: a value a temporary table stores as a BLOB in its own binary form; members taken from its callers (SQLiteStore).
package com.ixdaria.cbs;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A column value that writes itself to bytes and reads itself back. SQLiteStore stores it as a
 * BLOB: toBytes() when a row is written, and a new instance (no-argument constructor) filled by
 * read() when a row is read.
 */
public interface BinarySerializable
{
	public byte[] toBytes() throws IOException;

	public void read(DataInputStream in) throws IOException;
}
