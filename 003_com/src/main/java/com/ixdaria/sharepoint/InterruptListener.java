/*
 * Reacts to an interrupt event by setting the interrupted flag on the delta builder given at
 * construction, logging a prefixed line when delta debugging is on.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

class InterruptListener extends EventListener2
{

	final DeltaBuilder2 builder;

	InterruptListener(DeltaBuilder2 builder)
	{
		super();
		this.builder = builder;
	}

	@Override
	public void onInterrupt(AppEvent e)
	{
		this.builder.interrupted = true;

		if (DeltaConstants.DEBUG)
		{
			String prefix = LogPrefixProvider.getPrefix();
			String debugMsg = prefix + "[DeltaEvent.Listener.doInterruptedByUser] Interrupt";

			System.out.println(debugMsg);
		}
	}
}
