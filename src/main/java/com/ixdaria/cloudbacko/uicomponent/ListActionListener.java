// Written for this build: the listener of an item list's add, remove, start and stop actions; members taken from its callers.
package com.ixdaria.cloudbacko.uicomponent;

import java.util.EventListener;

/**
 * Told of the actions of an item list panel: the add and remove buttons, and the start and end of
 * a run (see {@link ListActionBroadcaster}).
 */
public interface ListActionListener extends EventListener
{
	void onAddRequested();

	void onRemoveRequested();

	void onStarted();

	void onStopped();
}
