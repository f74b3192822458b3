/*
 * Progress whose current value is its own private field, read by getPercent.
 */
package com.ixdaria.cbs;

public class CounterProgress extends AbstractProgress
{
	private long current;

	@Override
  protected long getCurrent() {
		return current;
	}

}
