package com.ixdaria.sharepoint;

/**
 * Options of a run direct restore.
 */
public abstract class RunDirectOption
{
	/**
	 * Has no state, so every instance reports the same fixed text.
	 */
	public String toString()
	{
		return "RunDirect enabled";
	}
}
