/*
 * Callback pair notified when something starts and when it stops.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.util.EventListener;

public abstract interface StateListener extends EventListener {
	public abstract void started();

	public abstract void stopped();
}
