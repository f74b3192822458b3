/*
 * Broadcasts a changed license to registered listeners, in the order they were added.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.backup.cmd.LicenseEventSourceListener;

import java.util.EventListener;
import java.util.LinkedList;

public class LicenseEventSource implements LicenseEventSourceListener
{
   private LinkedList<EventListener> listeners = new LinkedList<EventListener>();

   public void fireLicenseChanged(License license)
   {
      // Each stored listener is cast to LicenseListener here, so every listener added must be one.
      for (EventListener l : listeners)
      {
         LicenseListener ll = (LicenseListener) l;
         ll.onLicenseChanged(license);
      }
   }

   public void addListener(EventListener obcPanel)
   {
      listeners.add(obcPanel);
   }

}
