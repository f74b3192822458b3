/*
 * Named item carrying a ratio, a count, a limit, and start and end values. All are set at
 * construction, and only getters expose them.
 */
package com.ixdaria.sharepoint;

public class RatedItem extends NamedItem {
	/**
	 * The zero initializers are always overwritten by the only constructor.
	 */
	private double ratio = 0.0;
	private int count = 0;
	private int limit = 0;
	private long start = 0;
	private long end = 0;


	public RatedItem(String name, double ratio, int count, int limit, long start, long end) {
		super(name);
		this.ratio = ratio;
		this.count = count;
		this.limit = limit;
		this.start = start;
		this.end = end;
	}

	public double getRatio() { return this.ratio; }

	public int getCount() { return this.count; }

	public int getLimit() { return this.limit; }

	public long getStart() { return this.start; }

	public long getEnd() { return this.end; }
}
