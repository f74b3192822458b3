/*
 * Fans events out to registered listeners. Each fire method wraps its argument in one AppEvent
 * shared by all listeners and calls one RestoreEventListener callback on each listener in
 * registration order. The four on* overrides feed into fireAdded, fireChanged, fireRemoved and
 * fireRenamed. The callback each fire method reaches is fixed in its body; for example,
 * fireRenamed calls onItemFailed and fireFailed calls onComplete. Every fire and listener-list
 * method locks the instance, so delivery and list changes from different threads never overlap.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;
import java.util.Vector;

public class EventBroadcaster extends Logger3
{
  /**
   * Listeners are kept in insertion order, and duplicates are allowed, so a listener added twice
   * hears each event twice.
   */
  protected Vector listeners;

  public EventBroadcaster()
  {
    // Starts with room for five and grows five at a time.
    listeners = new Vector(5, 5);
  }

  @Override
  public void onAdded(Object obj)
  {
    // Overrides Logger3's hook so that additions reach listeners through onItemStart.
    fireAdded(obj);
  }

  @Override
  public void onChanged(Object obj)
  {
    fireChanged(obj);
  }

  @Override
  public void onRemoved(Object obj)
  {
    fireRemoved(obj);
  }

  @Override
  public void onRenamed(Object obj)
  {
    fireRenamed(obj);
  }

  public synchronized void fireAdded(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    // Every listener must be a RestoreEventListener, since each one is cast. An exception thrown
    // by one listener stops delivery to those after it. The size is re-read on each pass.
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemStart(appevent);
  }

  public synchronized void fireChanged(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemEnd(appevent);
  }

  public synchronized void fireRemoved(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemSkipped(appevent);
  }

  public synchronized void fireRenamed(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemFailed(appevent);
  }

  public synchronized void fireMoved(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemWarning(appevent);
  }

  public synchronized void fireCopied(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemProgress(appevent);
  }

  public synchronized void fireRestored(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onDataRestored(appevent);
  }

  public synchronized void fireSkipped(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onFileStart(appevent);
  }

  public synchronized void fireNamedEvent(String name, String path, int type)
  {
    // Builds a RestoreItem from the name, path and kind so that listeners receive it through
    // onFileEnd.
    RestoreItem item = new RestoreItem();
    item.name = name;
    item.path = path;
    item.kind = type;

    AppEvent appevent = new AppEvent(this, item);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onFileEnd(appevent);
  }

  public synchronized void fireAccessed(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onFileSkipped(appevent);
  }

  public synchronized void fireLocked(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onFileFailed(appevent);
  }

  public synchronized void fireUnlocked(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onFileProgress(appevent);
  }

  public synchronized void fireFailed(Object obj)
  {
    AppEvent appevent = new AppEvent(this, obj);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onComplete(appevent);
  }

  public synchronized void fireBatch(Object obj1, Object obj2, Object obj3)
  {
    // Sends three separate events together through onItemStatus, in argument order.
    AppEvent appevent = new AppEvent(this, obj1);
    AppEvent appevent1 = new AppEvent(this, obj2);
    AppEvent appevent2 = new AppEvent(this, obj3);
    for (int i = 0; i < listeners.size(); i++)
      ( (RestoreEventListener)listeners.elementAt(i)).onItemStatus(appevent,
          appevent1, appevent2);
  }

  @Override
  public synchronized void addListener(EventListener eventlistener)
  {
    listeners.addElement(eventlistener);
  }

  @Override
  public synchronized void removeListener(EventListener eventlistener)
  {
    // Removes only the first occurrence, so a listener added twice must be removed twice.
    listeners.removeElement(eventlistener);
  }

  @Override
  public synchronized void clearListeners()
  {
    listeners.removeAllElements();
  }
}
