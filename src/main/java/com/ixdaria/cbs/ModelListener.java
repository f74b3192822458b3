/*
 * Listener that is called with the changed model object whenever a model changes.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

public interface ModelListener extends EventListener
{
    public void onModelChanged(EventModel.ModelObject<?> event);
}
