/*
 * Two counters: started counts requested operations and completed counts finished ones. toString
 * prints "started (completed)".
 */
package com.ixdaria.sharepoint;

class OperationCounter
{
	volatile long started = 0;
	volatile long completed = 0;

	final void startAndComplete()
	{
		start();
		complete();
	}
	
	final void start()
	{
		started++;
	}
	
	final void complete()
	{
		completed++;
	}
	
	@Override
	public String toString()
	{
		return started + " (" + completed + ")";
	}
}
