/*
 * Keeps registered listeners in a list and, on fireFinished or fireFailed, calls onFinished or
 * onFailed on each in registration order; both loops cast to DownloadListener, so any other
 * EventListener added would throw ClassCastException when fired.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.LinkedList;

public class DownloadEventDispatcher implements LicenseEventSourceListener
{
	private LinkedList<EventListener> listeners = new LinkedList<EventListener>();
	
	public void fireFinished() 
	{
		for(EventListener listener: listeners)
		{
			DownloadListener l = (DownloadListener)listener;			
			l.onFinished();
		}		
	}

	public void fireFailed() 
	{		
		for(EventListener listener: listeners)
		{
			DownloadListener l = (DownloadListener)listener;			
			l.onFailed();
		}		
	}
	
	public void addListener(EventListener l)
	{
		listeners.add(l);
	}
}
