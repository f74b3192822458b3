/*
 * Callback contract for the five events ListenerDispatcher broadcasts; each method receives a
 * model object holding the dispatcher and that event's payload.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public interface DeltaListener extends GeneralEventListener
{
    public abstract void onStarted(EventModel.ModelObject<?> modelObj);
    public abstract void onFinished(EventModel.ModelObject<?> modelObj);
    public abstract void onUpdated(EventModel.ModelObject<?> modelObj);
    public abstract void onFailed(EventModel.ModelObject<?> modelObj);
    public abstract void onCancelled(EventModel.ModelObject<?> modelObj);
}
