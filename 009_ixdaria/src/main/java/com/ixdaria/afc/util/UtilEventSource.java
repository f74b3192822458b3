/*
 * Delivers info, warning, error and file-error notifications to registered UtilEventListener
 * objects. Each of the first three fire methods wraps this source and its payload in one
 * ModelObject, then calls the matching callback on each element of the array from
 * llListeners.toArray(). The fire methods cast each element to UtilEventListener without a check.
 * That cast holds for listeners added through addListener, because addListener rejects any other
 * listener type.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.util.UtilEvent;

import java.util.EventListener;

public class UtilEventSource extends AbstractEvent implements UtilEvent
{
	
    public UtilEventSource()
    {
    }
    
    public synchronized void fireInfoEvent(Object pMessage)
    {
        EventModel.ModelObject lModelObject = new EventModel.ModelObject(this, pMessage);
        Object[] lListeners = llListeners.toArray();
        for (int i = 0; i < lListeners.length; i++) {
            ((UtilEventListener) lListeners[i]).onInfo(lModelObject);
        }
    }

    public synchronized void fireWarnEvent(Object pWarning)
    {
        EventModel.ModelObject lModelObject = new EventModel.ModelObject(this, pWarning);
        Object[] lListeners = llListeners.toArray();
        for (int i = 0; i < lListeners.length; i++) {
            ((UtilEventListener) lListeners[i]).onWarn(lModelObject);
        }
    }

    public synchronized void fireErrorEvent(Object pError)
    {
        EventModel.ModelObject lModelObject = new EventModel.ModelObject(this, pError);
        Object[] lListeners = llListeners.toArray();
        for (int i = 0; i < lListeners.length; i++) {
            ((UtilEventListener) lListeners[i]).onError(lModelObject);
        }
    }

    /**
     * Unlike the other fire methods, this one is not synchronized and builds no ModelObject; it
     * passes the path and error text straight to each listener.
     */
    public void fireFileErrorEvent(String pPath, String pError)
    {
        Object[] lListeners = llListeners.toArray();
        for (int i = 0; i < lListeners.length; i++) {
            ((UtilEventListener) lListeners[i]).onFileError(pPath, pError);
        }
    }

	@Override
	public synchronized void addListener(EventListener pListener) {
		// A null listener is silently ignored rather than registered.
		if (pListener == null) {
			return;
		}
		if (!(pListener instanceof UtilEventListener)) {
			// Any other listener type raises IllegalArgumentException naming its class, since the
			// fire methods cast every registered listener to UtilEventListener.
			throw new IllegalArgumentException("[UtilEvent.addListener] Instance of UtilEvent.Listener is expected. " +
					pListener.getClass());
		}
		super.addListener(pListener);
	}
}
