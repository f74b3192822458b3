/*
 * Base type for items passed to offerEntry rather than offerBuffer.
 */
package com.ixdaria.cbs;

public abstract class QueueEntry extends AbstractItem
{
	protected QueueEntry()  {}
}
