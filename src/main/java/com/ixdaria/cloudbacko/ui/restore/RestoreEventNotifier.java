/*
 * Keeps listeners in insertion order and passes the licensed flag to each one's onStateChanged.
 * Every listener added must be a StateListener, or notifyListeners throws ClassCastException.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.LinkedList;

public class RestoreEventNotifier implements LicenseEventSourceListener {
  private LinkedList<EventListener> listeners = new LinkedList<EventListener>();
  
  public void notifyListeners(boolean licensed) {
    for(EventListener listener : listeners) {
      ((StateListener)listener).onStateChanged(licensed);
    }
  }
  
  public void addListener(EventListener listener) {
    listeners.add(listener);
  }

}
