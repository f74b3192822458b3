/*
 * Base of the read-plan regions; each covers an inclusive span of snapshot bytes.
 */
package com.ixdaria.cbs;

abstract class ReadRegion
{
	long from; 
	long to; // inclusive
	final FrozenInputStream owner;
	
	ReadRegion(FrozenInputStream owner, long from, long len)
	{
		this.owner = owner;
		this.from = from;
		// Example: from 100 with len 50 gives to 149.
		to = from + len - 1;
	}
	
	abstract String describe();
}
