package com.ixdaria.sharepoint;

/**
 * A unit of information that is to be emitted through the delta stream for cbt delta generators.
 * 
 * <P> Subclasses are passed on from the process thread, back to the current thread
 * for emission to the delta output stream.
 * 
 */
abstract class QueuedUnit {

	/**
	 * Does nothing by default. Units that hold pooled resources override it.
	 */
	protected void release() {
	}
}
