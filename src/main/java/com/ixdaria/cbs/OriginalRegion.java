package com.ixdaria.cbs;

/**
 * represent the region that needs to be read from the original file
 */
class OriginalRegion extends ReadRegion
{

	//Constructors
	
	OriginalRegion(FrozenInputStream owner, long from, long len)
	{
		super(owner, from, len);
	}

	/**
	 * NF marks original-file regions; Fz marks frozen regions.
	 */
	String describe()
	{
		return "NF\tfrom:" + from + "\ttill:" + to + "\t";
	}
}
