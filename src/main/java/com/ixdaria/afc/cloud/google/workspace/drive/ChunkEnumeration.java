/*
 * Serves a Drive revision's content as successive 5 MB download ranges starting at offset. Each
 * chunk must be closed before the next is opened, because only ChunkInputStream.close advances
 * offset and clears hasMore after a short chunk.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.io.CountingInputStream;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * Enumerates the content of a Drive file as streams of 5 MB chunks.
 */
class ChunkEnumeration implements Enumeration {

	boolean hasMore;

	long offset;

	final DriveManager m;

	final DriveAttribute attr;

	ChunkEnumeration(DriveManager m, DriveAttribute attr) {
		this.m = m;
		this.attr = attr;
		this.hasMore = true;
		this.offset = 0L;
	} // ChunkEnumeration

	@Override
	public boolean hasMoreElements() {
		return hasMore;
	} // hasMoreElements

	public InputStream openNextChunk() {
		try {
			InputStream in = m.driveApi.downloadRevisionRange(attr.getParentFileId(), attr.getFileId(), offset, offset + 5242880L);
			CountingInputStream c = new CountingInputStream(in);
			return new ChunkInputStream(this, c, c);
		} catch (Throwable t) {
			// The cause is kept so that DriveSequenceInputStream can unwrap an IOException.
			throw new RuntimeException(t.toString(), t);
		}
	} // openNextChunk

	@Override
	public Object nextElement() {
		return openNextChunk();
	} // nextElement

} // Class ChunkEnumeration
