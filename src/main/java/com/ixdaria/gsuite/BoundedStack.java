/*
 * Fixed-capacity LIFO stack in which push blocks while the stack is full, and pop returns null
 * when it is empty instead of waiting. push, pop and clear synchronize on the stack, and each
 * pop's notify wakes one blocked pusher.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.adt.IStack;

public class BoundedStack
  implements IStack
{
  private Object[] items;
  private int size;

  public BoundedStack(int size)
  {
    this.items = new Object[size];
    this.size = 0;
  }

  @Override
  public synchronized void push(Object obj)
  {
    // Waits until a slot is free; an interrupt received while waiting is restored once the
    // object is stored.
    boolean interrupted = false;
    while (isFull())
    {
      try
      {
        wait();
      }
      catch (InterruptedException ex) { interrupted = true; }
    }
    // The slot at index size is free here because the loop above only exits when the stack is not
    // full.
    items[size] = obj;
    size += 1;
    if (interrupted)
      Thread.currentThread().interrupt();
  }

  @Override
  public synchronized Object pop()
  {
    Object obj = null;
    if (isEmpty())
      return null;
    // With capacity 2 holding [a, b], pop lowers size to 1, returns b and clears slot 1 so the
    // stack no longer references it.
    size -= 1;
    obj = items[size];
    items[size] = null;
    // A single notify is enough because each pop frees exactly one slot.
    notify();
    return obj;
  }

  @Override
  public synchronized Object peek()
  {
    if (isEmpty()) {
      return null;
    }
    return items[size - 1];
  }

  @Override
  public int size()
  {
    return size;
  }

  @Override
  public synchronized boolean isEmpty()
  {
    return size == 0;
  }

  @Override
  public synchronized boolean isFull()
  {
    return size == items.length;
  }

  @Override
  public synchronized void clear()
  {
    size = 0;
    for (int i = 0; (items != null) && (i < items.length); i++)
      items[i] = null;
  }
}
