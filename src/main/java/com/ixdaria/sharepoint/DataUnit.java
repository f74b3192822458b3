package com.ixdaria.sharepoint;

/**
 * A unit that represents the bytes of data to be emitted through the delta output stream.
 * It is passed on from the process thread, back
 * to the current thread for emission to the delta output stream.
 * 
 */
class DataUnit extends QueuedUnit {
	byte[] buffer;
	long offset;
	int blockIndex;
	int length;

	DataUnit(int bufSize, long offset, int blockIndex){
		// The buffer comes from BufferPool and goes back only through release(). Until setLength
		// is called, length stays 0.
		this.buffer = com.ixdaria.afc.io.BufferPool.acquire(bufSize);
		this.offset = offset;
		this.length = 0;
		this.blockIndex = blockIndex;
	}

	final void setLength(int length){
		this.length = length;
	}

	@Override
	protected void release(){
		// Nulling the buffer makes a second release do nothing.
		if(this.buffer!= null){
			com.ixdaria.afc.io.BufferPool.release(this.buffer);
			this.buffer = null;
		}
	}

}
