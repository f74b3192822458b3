package com.ixdaria.cbs;

/**
 * represent the region that needs to be read from the frozen file
 */
class FrozenRegion extends ReadRegion
{
	/**
	 * Holds where the saved bytes for this region live in the frozen file.
	 */
	FrozenBlock block;
	
	FrozenRegion(FrozenInputStream owner, long from, long len, FrozenBlock blockInfo)
	{
		super(owner, from, len);
		this.block = blockInfo;
	}

	String describe()
	{
		return "Fz\tfrom:" + from + "\ttill:" + to + "\t";
	}
}
