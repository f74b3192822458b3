/*
 * Keeps listeners in insertion order and notifies each one of start or stop. Every entry must be a
 * StateListener, because both fire methods cast it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.LinkedList;

public class ListenerList implements LicenseEventSourceListener {
	private LinkedList<EventListener> listeners = new LinkedList();

	public void fireStarted() {
		for (EventListener el : this.listeners) {
			((StateListener) el).started();
		}
	}

	public void fireStopped() {
		for (EventListener el : this.listeners) {
			((StateListener) el).stopped();
		}
	}

	public void addListener(EventListener l) {
		this.listeners.add(l);
	}

}
