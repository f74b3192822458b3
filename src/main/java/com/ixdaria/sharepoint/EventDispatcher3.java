package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

/**
 * Generate an {@link AppEvent} and call specific handling method of registered {@link EventListener3}
 */
public class EventDispatcher3 extends Logger3
{
  /**
   * Call {@link EventListener3#onAdded(AppEvent)} of registered eventListeners.<br>
   * The list will be lock during method calling.
   * 
   * @param arg: the object to be added
   */
  public void dispatchAdded( Object arg )
  {
    // One event object is created and shared by every listener in this dispatch.
    AppEvent ae = new AppEvent( this, arg );
    // Listeners run in list order while the lock is held. An exception from one skips the
    // remaining listeners and reaches the caller; the finally block still releases the lock.
    lock.lock();
    try
    {
      Iterator<EventListener3> it = ( (List<EventListener3>)listeners ).iterator();
      while ( it.hasNext() )
      {
        EventListener3 eventListener = it.next();
        eventListener.onAdded( ae );
      }
    }
    finally
    {
      lock.unlock();
    }
  }

  /**
   * Call {@link EventListener3#onRemoved(AppEvent)} of registered eventListeners.<br>
   * The list will be lock during method calling.
   * 
   * @param arg: the object to be removed
   */
  public void dispatchRemoved( Object arg )
  {
    AppEvent ae = new AppEvent( this, arg );
    // Same locking and ordering rules as dispatchAdded.
    lock.lock();
    try
    {
      Iterator<EventListener3> it = ( (List<EventListener3>)listeners ).iterator();
      while ( it.hasNext() )
      {
        EventListener3 eventListener = it.next();
        eventListener.onRemoved( ae );
      }
    }
    finally
    {
      lock.unlock();
    }
  }
}
