package com.renronor.share;

import java.io.Serializable;

/**
 * A pair of long values, start and end, compared by both values.
 */
class LongPair implements Serializable {

	private long start;

	private long end;

	public LongPair(long start, long end) {
		super();
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	/**
	 * equals and hashCode both use start and end, so two equal pairs land in the same hash
	 * bucket.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LongPair))
			return false;

		LongPair ref = (LongPair) obj;
		if (ref.getStart() == this.start && ref.getEnd() == this.end)
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		int result = (int) (start ^ (start >>> 32));
		result = 31 * result + (int) (end ^ (end >>> 32));
		return result;
	}
}
