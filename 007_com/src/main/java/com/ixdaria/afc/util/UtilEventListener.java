/*
 * Callbacks that a UtilEventSource calls for info, warning and error events, and for file errors
 * given as a message and a type.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

public interface UtilEventListener extends EventListener
{
    public abstract void onInfo(EventModel.ModelObject<?> evt);
    public abstract void onWarn(EventModel.ModelObject<?> evt);
    public abstract void onError(EventModel.ModelObject<?> evt);
    public abstract void onFileError(String s, String type);
}
