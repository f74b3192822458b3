package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

/**
* DeltaListener.java - .
*/

class DeltaListener
extends EventListener2 {
	final DeltaBuilder builder;
	DeltaListener(DeltaBuilder builder) {
		super();
		this.builder = builder;
	}

	@Override
	public void onLog(AppEvent pEvent) {
		// Log events are printed to standard output after the shared prefix.
		String sMessage = LogPrefixProvider.getPrefix() + pEvent.getPayload();
		System.out.println(sMessage);
	}

	/**
	 * doInterruptedByUser().
	 * Called when user requests to stop an operation; marks the builder as interrupted.
	 */
	@Override
	public void onInterrupted(AppEvent pEvent) {
		if (DeltaConstants.DEBUG) {
			String sMessage = LogPrefixProvider.getPrefix() + "[DeltaEvent.Listener.doInterruptedByUser] Interrupt";
			System.out.println(sMessage);
		}
		// generateDelta() polls this flag once per loop pass and throws CancelledException.
		builder.interrupted = true;
	}
}
// --- END --- (DeltaListener.java) --------------------------------------------------
