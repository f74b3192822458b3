/*
 * Wraps a DeltaUnit so that the consumer passes it to emitUnit. It owns no pooled memory, so the
 * inherited no-op release applies.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaUnit;

class OutputQueueItem extends QueueItem
{
	DeltaUnit output;
	
	OutputQueueItem(DeltaUnit unit)
	{
		this.output = unit;
	}
}
