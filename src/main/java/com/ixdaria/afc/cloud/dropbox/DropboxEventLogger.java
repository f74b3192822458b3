/*
 * Forwards Dropbox SDK events to the manager's event dispatcher. Each handler takes the message
 * from the event's first object when it is a String, and otherwise uses an empty string. Debug
 * events pass through only while the manager has debug enabled, and both info and debug go to
 * logInfo.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.dropbox.event.DbxEvent;
import com.dropbox.event.DbxEventObject;

public class DropboxEventLogger
  extends DbxEvent.Adaptor
{
  final DropboxManager manager;
  
  DropboxEventLogger(DropboxManager manager)
  {
    this.manager = manager;
  }
  
  public void doDebug(DbxEventObject event)
  {
    if (this.manager.isDebugEnabled())
    {
      Object[] objects = event.getObjects();
      String message = "";
      if ((objects != null) && (objects.length > 0) && ((objects[0] instanceof String))) {
        message = (String)objects[0];
      }
      this.manager.getEventDispatcher().logInfo(message);
    }
  }
  
  public void doInfo(DbxEventObject event)
  {
    Object[] objects = event.getObjects();
    String message = "";
    if ((objects != null) && (objects.length > 0) && ((objects[0] instanceof String))) {
      message = (String)objects[0];
    }
    this.manager.getEventDispatcher().logInfo(message);
  }
  
  public void doError(DbxEventObject event)
  {
    Object[] objects = event.getObjects();
    String message = "";
    if ((objects != null) && (objects.length > 0) && ((objects[0] instanceof String))) {
      message = (String)objects[0];
    }
    Throwable error = null;
    if ((objects != null) && (objects.length > 1) && ((objects[1] instanceof Throwable))) {
      error = (Throwable)objects[1];
    }
    // The second object, if it is a Throwable, supplies the detail; with none, the text ends in ";
    // ", for example "timeout; ".
    this.manager.getEventDispatcher().logError(message + "; " + (error != null ? error.getMessage() : ""));
  }
}
