/*
 * Accumulates millisecond durations as total, max and last; summary adds total divided by a
 * caller-given count, for example 90 over 3 gives 30, or N/A when count is zero.
 */
package com.ixdaria.sharepoint;

class TimeStats {
	private volatile long total = 0;
	private volatile long max = 0;
	private volatile long last = 0;

	final void add(long value) {
		if ( value > this.max ) {
			this.max = value;
		}
		this.total += value;
		this.last = value;
	}

	@Override
	public String toString() {
		return this.total + " (" + this.max + ", " + this.last + ")";
	}

	final String summary(long count) {
		return this.total + " (" + this.max + ", " + this.last + ", " + (count > 0 ? (this.total / count) : "N/A") + ")";
	}
}
