package com.ixdaria.afc.jcom;

import java.util.EventListener;

/**
 * JCom Event Listener interface.
 */
interface IJComEventListener extends EventListener
{

	/**
	 * Called when the JComEvent is received.
	 */
	void onJComEvent(JComEvent e);
}
