/*
 * Collects event listeners in the order they are added. addListener appends each one to a
 * LinkedList created in the constructor, and it does not check for null or duplicates.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.LinkedList;

public class RestoreListenerRegistry implements LicenseEventSourceListener {
	private LinkedList<EventListener> listeners;
	
	public RestoreListenerRegistry() {
		listeners = new LinkedList<EventListener>();
	}

	public void addListener(EventListener l) {
		listeners.add(l);
	}


}
