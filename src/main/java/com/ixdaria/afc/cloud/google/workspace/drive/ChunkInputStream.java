package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.io.BaseFilterInputStream;
import com.ixdaria.afc.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A chunk stream that advances the offset of its enumeration when closed and ends the
 * enumeration after a short chunk.
 */
class ChunkInputStream extends BaseFilterInputStream {

	final CountingInputStream c;

	final ChunkEnumeration owner;

	ChunkInputStream(ChunkEnumeration owner, InputStream in, CountingInputStream c) {
		super(in);
		this.owner = owner;
		this.c = c;
	} // ChunkInputStream

	@Override
	public void close() throws IOException {
		// The offset advances only on close and by the bytes actually read, so a chunk must be
		// fully read and closed before the next is opened.
		long len = c.getCount();
		owner.offset += len;
		// A chunk shorter than 5 MB is taken as the end of the file. A file of exactly 10 MB
		// therefore needs a third, empty chunk before hasMore turns false.
		if (len < 5242880L) {
			owner.hasMore = false;
		}
		in.close();
	} // close

} // Class ChunkInputStream
