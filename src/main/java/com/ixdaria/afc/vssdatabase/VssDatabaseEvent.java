/*
 * Event source that wraps a source object in an AppEvent and passes it to each registered
 * VssDatabaseListener through onStart or onEnd, in the iteration order of listeners.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.AbstractEventSource;
import com.ixdaria.sharepoint.AppEvent;

import java.util.EventListener;
import java.util.Iterator;

public class VssDatabaseEvent extends AbstractEventSource {
    public void fireStart(Object source) {
        AppEvent event = new AppEvent(this, source);
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            VssDatabaseListener l = (VssDatabaseListener)it.next();
            l.onStart(event);
        }
    }
        
    public void fireEnd(Object source) {
        AppEvent event = new AppEvent(this, source);
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            VssDatabaseListener l = (VssDatabaseListener)it.next();
            l.onEnd(event);
        }
    }
    
    /**
     * Final, so subclasses cannot bypass the type check that the casts in the fire methods depend
     * on.
     */
    @Override
    public final void addListener(EventListener listener) {
        // A null listener is ignored without error.
        if (listener == null) {
            return;
        }
        // Other listener types are rejected here rather than failing later at the cast when an
        // event fires.
        if (!(listener instanceof VssDatabaseListener)) {
            throw new IllegalArgumentException("[VSSDatabaseEvent.addListener] Instance of VSSDatabaseEvent.Listener is expected. " + listener.getClass());
        }
        super.addListener(listener);
    }
    
}
