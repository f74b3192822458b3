package com.ixdaria.cbs;

/**
 * A block of a frozen file saved before it was overwritten: its address in the original file,
 * the address of the saved bytes in the temporary (frozen) file, and how many bytes were saved.
 * Blocks are ordered and looked up by original address (FrozenBlockComparator).
 */
class FrozenBlock
{
	private final FreezableRandomAccessFile owner;
	private final long address;
	private final long tempAddress;
	private final int length;

	FrozenBlock(FreezableRandomAccessFile owner, long address, long tempAddress, int length)
	{
		this.owner = owner;
		this.address = address;
		this.tempAddress = tempAddress;
		this.length = length;
	}

	long getAddress()
	{
		return address;
	}

	long getTempAddress()
	{
		return tempAddress;
	}

	int getLength()
	{
		return length;
	}
}
