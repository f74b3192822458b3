/*
 * Sends info, warning, error and file-error notifications to each UtilListener in the list, in
 * list order.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.UtilEvent;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.EventSource;

import java.util.LinkedList;

public class EventBroadcaster implements UtilEvent, EventSource
{
	/**
	 * Raw list; every element must implement UtilListener, or dispatch throws ClassCastException.
	 */
	private LinkedList listeners = new LinkedList();

	public synchronized void fireInfoEvent(Object eventObject) {
		// One event, with this broadcaster as its source, is shared by all listeners of a call.
		// The loop runs over a toArray snapshot rather than the live list.
		CorruptedIndexEvent e = new CorruptedIndexEvent(this, eventObject);
		Object[] list = listeners.toArray();
		for (int i =0; i < list.length; i++) {
			((UtilListener)list[i]).onInfo(e);
		}
	}
  
	public synchronized void fireWarnEvent(Object eventObject) {
		CorruptedIndexEvent e = new CorruptedIndexEvent(this, eventObject);
		Object[] list = listeners.toArray();
		for (int i =0; i < list.length; i++) {
			((UtilListener)list[i]).onWarn(e);
		}
	}
  
	public synchronized void fireErrorEvent(Object eventObject) {
		CorruptedIndexEvent e = new CorruptedIndexEvent(this, eventObject);
		Object[] list = listeners.toArray();
		for (int i =0; i < list.length; i++) {
			((UtilListener)list[i]).onError(e);
		}
	}
  
	public void fireFileErrorEvent(String flag, String logMsg) {
		Object[] list = listeners.toArray();
		for (int i =0; i < list.length; i++) {
			((UtilListener)list[i]).onFileError(flag, logMsg);
		}
	}
}
