/*
 * Empty StateListener, so subclasses override only the callbacks they need.
 */
package com.ixdaria.cloudbacko.uicomponent;

public abstract class StateListenerAdapter implements StateListener {
	@Override
	public void started() {
	}

	@Override
	public void stopped() {
	}
}
