/*
 * Tracks a done flag that starts false and becomes true once markDone is called.
 */
package com.ixdaria.sharepoint;

public class MergeCompletion
{
	private boolean done = false;

	public MergeCompletion()
	{
		this.done = false;
	}

	public void markDone()
	{
		this.done = true;
	}
}
