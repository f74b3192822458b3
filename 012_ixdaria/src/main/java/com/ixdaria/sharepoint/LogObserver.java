package com.ixdaria.sharepoint;

import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses can receive log entries written by other threads,
 * via the Java <code>Observer</code> pattern.
 */
public abstract class LogObserver extends Observable implements Observer {

  private SimpleQueue queue;

  /**
   * If the object passed in the arg parameter is a
   * <code>TimestampedLogEntry</code>, the method enqueues
   * it on the internal queue.
   * Otherwise, the object is converted into a
   * <code>TimestampedLogEntry</code> object by calling
   * toString() on it.
   * @param o This parameter is ignored.
   * @param arg Object being updated.  Usually a <code>TimestampedLogEntry</code>.
   */
  @Override
  public void update(Observable o,Object arg){
    try {
      TimestampedLogEntry logEntry;
      if( arg instanceof TimestampedLogEntry ){
        logEntry = (TimestampedLogEntry) arg;
        queue.enqueue(logEntry);
      }else{
        // Non-entry arguments are wrapped with a fixed prefix; a null arg throws here.
        logEntry = new TimestampedLogEntry("[Unknown Log Entry] "+arg.toString());
        queue.enqueue(logEntry);
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

}
