/*
 * Contract for work that can be paused and report its paused state.
 */
package com.ixdaria.cbs;

public interface Pausable
{
	public void pause();
	public boolean isPaused();
}
