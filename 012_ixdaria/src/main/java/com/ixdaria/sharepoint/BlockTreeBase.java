/*
 * Shared base for block-tree builders: it holds the heap storage and the root block id, which
 * stays null until a subclass sets it.
 */
package com.ixdaria.sharepoint;

public abstract class BlockTreeBase
{
	protected HeapContext storage;

	protected PstOffsetField rootBid = null;

	protected BlockTreeBase(HeapContext storage)
	{
		this.storage = storage;
	}
}
