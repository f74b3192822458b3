/*
 * Holds reusable buffers in a concurrent deque, each stamped with the time it was added. add
 * appends at the tail and take removes from the tail, so the most recently returned buffer is
 * reused first. releaseExpired drains stale buffers from the head, where the oldest sit.
 */
package com.ixdaria.gsuite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

class BufferPool
{
  final int capacity;

  private final ConcurrentLinkedDeque buffers = new ConcurrentLinkedDeque();
  
  public BufferPool(int capacity) { this.capacity = capacity; }
  
  final synchronized void add(Object buffer)
  {
    // Unless the check is turned off, adding the same buffer object twice, compared by identity,
    // throws; the check costs a full scan on every add.
    if (!BufferSettings.skipDuplicateCheck)
    {
      Iterator oItr = buffers.iterator();
      while (oItr.hasNext())
      {
        SavedBuffer oSavedBuffer = (SavedBuffer)oItr.next();
        if (oSavedBuffer.buffer == buffer)
        {
          throw new RuntimeException("[BufferPool.SavedBuffer.addBuffer] Warning: Buffer should never be added again. Please check the source code");
        }
      }
    }
    SavedBuffer oSavedBuffer = new SavedBuffer(buffer, System.currentTimeMillis());
    buffers.add(oSavedBuffer);
  }
  
  final Object take() 
  { 
    // On an empty pool removeLast throws NoSuchElementException.
    SavedBuffer oSavedBuffer = (SavedBuffer)buffers.removeLast();
    return oSavedBuffer.buffer; 
  }
  
  // releases the oldest buffers whose timeout has passed, stops at the first one still valid
  final void releaseExpired(BufferSettings oBufferSettings, long nCheckTimes)
  {
    try
    {
      while (true)
      {
        // Emptying the deque ends the loop through NoSuchElementException, which is caught below.
        SavedBuffer oSavedBuffer = (SavedBuffer)buffers.removeFirst();
        
        // With savedTime 1000 and timeout 500, a check at 1500 releases the buffer, while a check
        // at 1499 puts it back at the head and stops.
        if (nCheckTimes >= oSavedBuffer.savedTime + oBufferSettings.bufferTimeout)
        {
          oSavedBuffer.release(oBufferSettings, false);
        }
        else
        {
          buffers.addFirst(oSavedBuffer);
          break;
        }
      }
    }
    catch (NoSuchElementException oNoSuchElementException) { }
  }
  
  final boolean isEmpty() { return buffers.isEmpty(); }
}
