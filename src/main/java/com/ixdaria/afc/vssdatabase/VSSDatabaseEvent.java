/*
 * Dispatches VSS database lifecycle notifications to registered VSSDatabaseListener instances:
 * initialized, connected, disconnected, failed, completed, cancelled and database update. Each
 * fire method wraps the given source in a single BackupEvent with this object as origin, and hands
 * that same event to each listener in list order. addListener admits only VSSDatabaseListener,
 * which keeps the unchecked casts in the fire methods valid for listeners added through it.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.AbstractEventSource;
import com.ixdaria.sharepoint.BackupEvent;

import java.util.EventListener;
import java.util.List;

public class VSSDatabaseEvent extends AbstractEventSource
{
	public final void fireInitialized(Object source)
	{
        BackupEvent oEvent = new BackupEvent(this,source);

		// An exception thrown by a listener leaves this loop, so later listeners in the list do
		// not receive the event.
		for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>) listeners)
		{
			oListener.initialized(oEvent);
		}
	}
	
    public void fireConnected(Object source) 
    {
        BackupEvent oEvent = new BackupEvent(this,source);

        for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>)listeners) 
        {
            oListener.connected(oEvent);
        }
    }  

    public void fireDisconnected(Object source) 
    {
        BackupEvent oEvent = new BackupEvent(this,source);

        for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>)listeners) 
        {
            oListener.disconnected(oEvent);
        }
    } 
	
    public void fireFailed(Object source)
    {
        BackupEvent oEvent = new BackupEvent(this,source);

        for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>)listeners)
        {
            oListener.failed(oEvent);
        }
    }	
    
	public final void fireCompleted(Object source)
	{
        BackupEvent oEvent = new BackupEvent(this,source);

		for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>) listeners)
		{
			oListener.completed(oEvent);
		}
	}

	public final void fireCancelled(Object source)
	{
        BackupEvent oEvent = new BackupEvent(this,source);

		for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>) listeners)
		{
			oListener.cancelled(oEvent);
		}
	}

	/**
	 * A database update is starting (the source is the database name), as the 006/007/010 copies
	 * signal it before the native update runs.
	 */
	public final void fireUpdateDatabaseEvent(Object source)
	{
        BackupEvent oEvent = new BackupEvent(this,source);

		for (VSSDatabaseListener oListener : (List<VSSDatabaseListener>) listeners)
		{
			oListener.updateDatabase(oEvent);
		}
	}
	
    @Override
    public final void addListener(EventListener l) 
    {
        // A null listener is ignored silently, while any other non-matching type is rejected with
        // IllegalArgumentException before reaching the shared list.
        if (l == null) 
        {
            return;
        }
        if (!(l instanceof VSSDatabaseListener)) 
        {
            throw new IllegalArgumentException("[VSSDatabaseEvent.addListener] Instance of VSSDatabaseEvent.Listener is expected. " + l.getClass() );
        } 
        else 
        {
            super.addListener(l);
        }
    } 	
    
}
