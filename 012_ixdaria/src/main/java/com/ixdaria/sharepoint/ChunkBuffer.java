/*
 * Pairs a byte array with the command that obtained it and whether it came from the shared block
 * pool.
 */
package com.ixdaria.sharepoint;

/**
 * Represent 1 buffer
 * 
 *
 */
class ChunkBuffer {
	final AbstractSharedPoolCommand owner;
	private final byte[] data;
	private final boolean shared;
	
	public ChunkBuffer(AbstractSharedPoolCommand owner, byte[] data, boolean shared) {
		this.owner = owner;
		this.data = data;
		this.shared = shared;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public boolean isShared() {
		return shared;
	}
}
