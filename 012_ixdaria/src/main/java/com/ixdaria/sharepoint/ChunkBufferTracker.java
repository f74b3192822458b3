package com.ixdaria.sharepoint;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The work flow for using buffers
 * <ul>
 * <li>{@link BlockStore3#readBlock(boolean, String, boolean)} hands out a data buffer
 * 		<ul>
 * 			<li>The data buffer will be tracked</li>
 * 		</ul> 
 * <li>{@link BlockStore3#writeBlock(byte[], boolean, String)} gives the data buffer back
 * 		<ul>
 * 			<li>The data buffer must be retrieved from tracker</li>
 * 			<li>If it is not caught from tracker, throws exception</li>
 * 			<li>If initialised and the pool has room, keeps the data</li>
 * 			<li>Otherwise, returns it to the storage</li>
 * 		</ul>
 * 	</ul>
 *
 */
class ChunkBufferTracker {
	final AbstractSharedPoolCommand owner;
	/**
	 * The keys are the byte arrays themselves, and arrays compare by identity, so only the exact
	 * array handed out can be released.
	 */
	private ConcurrentHashMap buffers;
	private AtomicInteger sharedMemory;
	private AtomicInteger cfsMemory;
	
	ChunkBufferTracker(AbstractSharedPoolCommand owner) {
		this.owner = owner;
		buffers = new ConcurrentHashMap();
		sharedMemory = new AtomicInteger();
		cfsMemory = new AtomicInteger();
	}
	
	/**
	 * Track the out chunk buffer
	 * @param cb
	 * @param isShared
	 */
	public void track(ChunkBuffer cb, boolean isShared) {
		// Tracking the same array twice replaces the entry but increments the counter twice.
		buffers.put(cb.getData(), cb);
		if(isShared) {
			sharedMemory.incrementAndGet();
		} else {
			cfsMemory.incrementAndGet();
		}
	}
	
	public ChunkBuffer release(byte[] data, boolean isShared) {
		// An unknown array returns null, yet the counter is still decremented, so the counts can
		// drift or go negative.
		ChunkBuffer cb = (ChunkBuffer)this.buffers.remove(data);
		if(isShared) {
			sharedMemory.decrementAndGet();
		} else {
			cfsMemory.decrementAndGet();
		}
		return cb;
	}

	final String describe() {
		// SB counts outstanding shared buffers and C counts the others, as tracked minus released.
		return "[OccupiedChunkBuffer] SB:" + sharedMemory.get() + "/C:" + cfsMemory.get();
	}
	
}
