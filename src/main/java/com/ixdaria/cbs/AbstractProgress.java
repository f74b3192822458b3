/*
 * Turns getCurrent over total into a whole percent, for example 250 of 1000 as 25, and reports 100
 * when total is zero or less.
 */
package com.ixdaria.cbs;

public abstract class AbstractProgress extends SourceHolder
{
	protected long total;
	
	public int getPercent() {
		if (total > 0) {
			return (int) (getCurrent() * 100 / total);
		}
		return 100;
	}
	
	protected abstract long getCurrent();
	
}
