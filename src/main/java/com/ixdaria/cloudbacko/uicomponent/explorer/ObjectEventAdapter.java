/*
 * Base listener whose onEvent does nothing, so subclasses override only what they need.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public abstract class ObjectEventAdapter implements ObjectEventListener
{
	@Override
	public void onEvent(Object event)
	{
	}
}
