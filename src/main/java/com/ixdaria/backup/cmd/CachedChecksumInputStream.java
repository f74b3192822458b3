/*
 * Wraps an input stream and leaves the checksum computation to subclasses. getChecksum computes
 * the checksum on its first call and returns the cached result after that.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;

import java.io.FilterInputStream;
import java.io.InputStream;

public abstract class CachedChecksumInputStream extends FilterInputStream
	{
	private ChunkChecksum cachedChecksum = null;

	protected CachedChecksumInputStream( InputStream in )
		{
		super( in );
		}

	public ChunkChecksum getChecksum()
		{
		// The cache matters for digests that reset when read out, so repeated calls keep returning
		// the first result.
		if ( cachedChecksum == null )
			cachedChecksum = computeChecksum();
		return cachedChecksum;
		}

	protected abstract ChunkChecksum computeChecksum();
	}
