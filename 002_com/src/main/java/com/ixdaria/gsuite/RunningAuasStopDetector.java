/*
 * Stop detector that AutoUpdateHandler.start() points at the client's ipc/auas directory; its
 * onStop hook calls the handler's stop().
 */
package com.ixdaria.gsuite;

import java.io.File;
import java.util.Locale;

class RunningAuasStopDetector extends StopDetector
{
  final AutoUpdateHandler owner;

  RunningAuasStopDetector(AutoUpdateHandler owner, String name, File oPath, String oPathType, Locale locale, DetectorListener oEventListener)
  {
    super(name, oPath, oPathType, locale, oEventListener);
    
    this.owner = owner;
  }

  @Override
  protected void onStop()
  {
    owner.stop();
  }
}
