/*
 * Event listener carrying a cancellation flag that deleteTree polls between entries.
 */
package com.ixdaria.afc.cloud;

public class InterruptibleTask extends CloudEventAdapter
{
	private boolean cancelled = false;

	protected InterruptibleTask(){}

	public boolean isCancelled()
	{
		return cancelled;
	}	
}
