package com.ixdaria.cloudbacko;

/**
 * A mobile-feature panel that reloads its view when the popup around it asks (the popups call
 * refresh; the panels implement refreshView). The built afc.util.Refreshable names the call.
 */
public interface Refreshable extends com.ixdaria.afc.util.Refreshable
{
	/** Reloads what the panel shows. */
	void refreshView();

	/**
	 * Stops the panel's background work (pairing monitor, sign-in timers and requests) when the
	 * popup around it leaves the panel (the reminder popup's stopRefresh).
	 */
	void stopRefresh();

	/** The MFA login's name of stopRefresh (the verify panel ends its sign-in request and timers). */
	default void stopAuthentication()
	{
		stopRefresh();
	}

	/** The mobile backup set-up's name of stopRefresh. */
	default void release()
	{
		stopRefresh();
	}

	@Override
	default void refresh()
	{
		refreshView();
	}
}
