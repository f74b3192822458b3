/*
 * Listener adapter whose handlers for all five model-object events do nothing, so a subclass
 * overrides only the events it needs.
 */
package com.ixdaria.cbs;

/**
 * The class has no abstract methods but is declared abstract, so it is used only through
 * subclasses.
 */
public abstract class AbstractModelObjectListener implements ModelObjectListener
{

	@Override
	public void onObjectAdded(com.ixdaria.ani.event.EventModel.ModelObject<?> object)
	{

	}

	@Override
	public void onObjectUpdated(com.ixdaria.ani.event.EventModel.ModelObject<?> object)
	{

	}

	@Override
	public void onObjectDeleted(com.ixdaria.ani.event.EventModel.ModelObject<?> object)
	{

	}

	@Override
	public void onObjectMoved(com.ixdaria.ani.event.EventModel.ModelObject<?> object)
	{

	}

	@Override
	public void onObjectRefreshed(com.ixdaria.ani.event.EventModel.ModelObject<?> object)
	{

	}

}
