package com.ixdaria.sharepoint;

/**
 * A unit that wraps a DeltaUnit for emission to the delta output stream.
 * It is passed on from the process thread, back
 * to the current thread for emission to the delta output stream.
 * 
 */
class SinkUnit extends QueuedUnit {
	DeltaUnit unit;

	/**
	 * Holds no pooled resource, so the default no-op release applies.
	 */
	SinkUnit( DeltaUnit unit) {
		this.unit = unit;
	}
}
