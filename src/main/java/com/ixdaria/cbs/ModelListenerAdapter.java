/*
 * Gives empty bodies for all five DeltaListener callbacks, so a subclass overrides only the events
 * it needs; the class is abstract and must be extended.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public abstract class ModelListenerAdapter extends GeneralEventListenerAdapter implements DeltaListener
{
    @Override
    public void onStarted(EventModel.ModelObject<?> modelObj)
    {
    }

    @Override
    public void onFinished(EventModel.ModelObject<?> modelObj)
    {
    }

    @Override
    public void onUpdated(EventModel.ModelObject<?> modelObj)
    {
    }

    @Override
    public void onFailed(EventModel.ModelObject<?> modelObj)
    {
    }

    @Override
    public void onCancelled(EventModel.ModelObject<?> modelObj)
    {
    }
}
