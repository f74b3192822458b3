package com.ixdaria.ani.console;

import java.util.EventListener;

/**
 * A listener of {@link LineCommandEvent}: told to stop the running command when the event is fired.
 */
public interface LineCommandEvent$Listener extends EventListener
{
	/**
	 * Called by {@link LineCommandEvent#fireInterruptEvent()}, under the event's read lock.
	 */
	void doInterrupt();
}
