/*
 * Empty implementations of every DeltaListener2 callback, so a subclass overrides only the events
 * it needs and inherits the rest from ChangeListenerAdapter.
 */
package com.ixdaria.sharepoint;

public abstract class ListenerAdapter extends ChangeListenerAdapter implements DeltaListener2
{
    @Override
    public void onStart(AppEvent event)
    {
    }

    @Override
    public void onUnitEmit(AppEvent event)
    {
    }

    @Override
    public void onChunkStart(AppEvent event)
    {
    }

    @Override
    public void onChunkEnd(AppEvent event)
    {
    }

    @Override
    public void onFinish(AppEvent event)
    {
    }
}
