package com.ixdaria.afc.jcom;

import java.awt.AWTEvent;

/**
 * Java Com Event class.
 * <P>
 * Event raised by a JCom object to notify listeners of its state.
 */

class JComEvent extends AWTEvent
{

	/**
	 * The id is passed unchanged to AWTEvent as the event type.
	 */
	public JComEvent(Object source, int id)
	{
		super(source, id);
	}
}
