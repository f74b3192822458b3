/*
 * Counts operations started and finished; toString prints started, then finished in parentheses,
 * for example "5 (3)".
 */
package com.ixdaria.sharepoint;

class AccessCounter {
	volatile long started = 0;
	volatile long finished = 0;

	final void recordAll() {
		this.recordStart();
		this.recordFinish();
	}

	final void recordStart() {
		this.started++;
	}

	final void recordFinish() {
		this.finished++;
	}

	@Override
	public String toString() {
		return this.started + " (" + this.finished + ")";
	}
}
