/*
 * Event adapter that records whether a completion event arrived; getCompleted reports it, starting
 * false.
 */
package com.ixdaria.sharepoint;

public class CompletionListener extends EventAdapterBase
{
	private boolean completed = false;
	
	protected CompletionListener()
	{
	}
	
	@Override
	public void onComplete( AppEvent evt )
	{
		completed = true;
	}
	
	public boolean getCompleted()
	{
		return completed;
	}
}
