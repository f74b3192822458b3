package com.ixdaria.sharepoint;

/**
 * data index page or root index page that index leaf index page
 */

public class RootIndexBlock extends RangeIndexBlock
{
	/**
	 * Level 2 page whose entries are leaf index page ids.
	 */
	protected RootIndexBlock(HeapContext storage)
	{
		super(storage, (byte) 0x02);
	}
}
