/*
 * Pairs a raw byte array with the command that obtained it and whether it was allocated at shared
 * block size; pool and tracker entries use this pairing.
 */
package com.ixdaria.obx.core.action;

class ChunkBuffer
{
	private final byte[] buffer;
	
	private final boolean shared; 
	
	final SharedBlockPoolCmd owner;
	
	public ChunkBuffer(SharedBlockPoolCmd owner, byte[] buffer, boolean shared)
    {
        this.owner = owner;
        
        this.buffer = buffer;
        this.shared = shared;
    }

    public byte[] getBuffer()
    {
        return buffer;
    }

    public boolean isShared()
    {
        return shared;
    }
    

}
