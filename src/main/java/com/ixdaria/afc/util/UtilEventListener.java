/*
 * Declares the callbacks a UtilEventSource invokes: three severity levels receive a ModelObject,
 * while file errors receive the path and error text.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

public interface UtilEventListener extends EventListener
{
    void onInfo(EventModel.ModelObject pModelObject);
    void onWarn(EventModel.ModelObject pModelObject);
    void onError(EventModel.ModelObject pModelObject);
    void onFileError(String pPath, String pError);
}
