/*
 * Supplies a SequenceInputStream with consecutive 5242880-byte ranged downloads of one revision.
 * Chunks are created lazily, and the offset and end flag are updated by each RevisionChunkStream
 * when it is closed.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.CountingInputStream;

import java.io.InputStream;
import java.util.Enumeration;

class RevisionStreamEnumeration implements Enumeration
{
	final DriveNode revision;
	boolean hasMore;
	long offset;
	final DriveManager manager;

	RevisionStreamEnumeration(DriveManager driveManager, DriveNode node)
	{
		this.manager = driveManager;
		revision = node;
		hasMore = true;
		offset = 0;
	}

	@Override
	public boolean hasMoreElements()
	{
		return hasMore;
	}

	public InputStream nextChunk()
	{
		try
		{
			// Each range starts at the offset that earlier chunks added up on close, and the
			// counter is passed both as the source and as the counter.
			InputStream in = manager.api.downloadRange(revision.getParentId(), revision.getId(), offset, offset + 5242880L);
			final CountingInputStream counter = new CountingInputStream(in);

			return new RevisionChunkStream(this, counter, counter);
		}
		catch(final Throwable thr)
		{
			throw new RuntimeException(thr.toString(), thr);
		}
	}

	@Override
	public Object nextElement()
	{
		return nextChunk();
	}
}
