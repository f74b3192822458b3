/*
 * Holds one AbstractSource2 that subclasses share and getSource returns.
 */
package com.ixdaria.cbs;

public abstract class SourceHolder
{
	protected AbstractSource2 source;
	
	public AbstractSource2 getSource() {
		return source;
	}
}
