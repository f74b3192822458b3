/*
 * Dispatches info, warning, error and file-error messages to registered UtilListener objects; each
 * fire method copies the listener list to an array first and calls every listener from that copy
 * in order.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.UtilEvent;
import com.ixdaria.backup.cmd.EventNotifier;
import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

public class UtilEventSource extends EventNotifier implements
  UtilEvent
{
  // fireInfoEvent
  @Override
  public synchronized void fireInfoEvent(Object obj)
  {
    // The same message object, with this as its source, goes to every listener.
    LogMessage2<Object> bme = new LogMessage2<Object>(this, obj);
    
    Object aObjs[] = listeners.toArray();
    for (int i=0; i<aObjs.length; i++)
      ((UtilListener)aObjs[i]).onInfo(bme);
  }

  // fireWarnEvent
  @Override
  public synchronized void fireWarnEvent(Object obj)
  {
    LogMessage2<Object> bme = new LogMessage2<Object>(this, obj);
    
    Object aObjs[] = listeners.toArray();
    for (int i=0; i<aObjs.length; i++)
      ((UtilListener)aObjs[i]).onWarn(bme);
  }

  // fireErrorEvent
  @Override
  public synchronized void fireErrorEvent(Object obj)
  {
    LogMessage2<Object> bme = new LogMessage2<Object>(this, obj);
    
    Object aObjs[] = listeners.toArray();
    for (int i=0; i<aObjs.length; i++)
      ((UtilListener)aObjs[i]).onError(bme);
  }

  // fireFileErrorEvent
  @Override
  public void fireFileErrorEvent(String sFN, String sErrMsg)
  {
    // Unlike the other fire methods this one is not synchronized and builds no message; file name
    // and error text go to listeners as they are.
    Object aObjs[] = listeners.toArray();
    for (int i=0; i<aObjs.length; i++)
      ((UtilListener)aObjs[i]).onFileError(sFN, sErrMsg);
  }

  @Override
  public synchronized void addListener(EventListener el)
  {
    // A null listener is silently ignored; any other type is rejected, which keeps the casts in
    // the fire methods valid.
    if (el == null)
      return;
    else if (!(el instanceof UtilListener))
      throw new IllegalArgumentException("[UtilEvent.addListener] Instance of UtilEvent.Listener is expected. " + el.getClass());

    super.addListener(el);
  }
}
