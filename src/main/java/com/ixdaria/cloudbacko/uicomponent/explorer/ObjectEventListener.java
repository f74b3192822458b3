/*
 * Listener contract with a single callback that takes any event object.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.EventListener;

public interface ObjectEventListener extends EventListener
{
	public void onEvent(Object event);
}
