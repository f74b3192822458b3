/*
 * Tracks the chunk buffers handed out by BackupSubCommand in a map keyed by the byte array, which
 * matches by array identity, and keeps counts of shared and non-shared buffers that getStatus
 * reports for debug output.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class OccupiedChunkBuffers
{
	private ConcurrentHashMap occupiedBuffers = new ConcurrentHashMap();

	private AtomicInteger sharedCount = new AtomicInteger();

	private AtomicInteger cfsCount = new AtomicInteger();

	OccupiedChunkBuffers( BackupSubCommand cmd )
	{
	}

	public void addOccupied( ChunkBuffer buffer, boolean shared )
	{
		occupiedBuffers.put( buffer.getData(), buffer );
		if ( shared )
		{
			sharedCount.incrementAndGet();
		}
		else
		{
			cfsCount.incrementAndGet();
		}
	}

	public ChunkBuffer removeOccupied( byte[] data, boolean shared )
	{
		// The counter is adjusted whether or not the array was found, and a null return tells
		// freeChunkBuffer that the array was not in use.
		ChunkBuffer buffer = ( ChunkBuffer )occupiedBuffers.remove( data );
		if ( shared )
		{
			sharedCount.decrementAndGet();
		}
		else
		{
			cfsCount.decrementAndGet();
		}
		return buffer;
	}

	final String getStatus()
	{
		return "[OccupiedChunkBuffer] SB:" + sharedCount.get() + "/C:" + cfsCount.get();
	}
}
