package com.ixdaria.cloudbacko;

/**
 * A mobile-feature panel that reloads its view when the popup around it asks (the popups call
 * refresh; the panels implement refreshView). The built afc.util.Refreshable names the call.
 */
public interface Refreshable extends com.ixdaria.afc.util.Refreshable
{
	/** Reloads what the panel shows. */
	void refreshView();

	@Override
	default void refresh()
	{
		refreshView();
	}
}
