/*
 * Contract for work that reports whether it has been stopped.
 */
package com.ixdaria.cbs;

public interface Stoppable
{
	public boolean isStopped();
}
