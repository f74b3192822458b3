/*
 * Holds one lazily created object shared by a reference count. acquire creates it on first use and
 * returns the same instance to later callers, release disposes it when the count returns to zero,
 * and clear disposes it at once. Subclasses supply create and dispose, and one fair lock
 * serializes creation and disposal.
 */
package com.ixdaria.backup.cmd;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class RefCountedHolder<O>
{
   protected final ControlManagerBase context;
   private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
   private final Lock lock = rwLock.writeLock();
   /**
    * Counts the acquire calls not yet matched by release; clear leaves it unchanged.
    */
   private final AtomicInteger count = new AtomicInteger(0);
   private O value = null;

   public RefCountedHolder(ControlManagerBase context)
   {
      this.context = context;
   }

   protected abstract String getName();

   protected abstract O create() throws Exception;

   protected abstract void dispose(O manager);

   public void clear()
   {
      lock.lock();
      try
      {
         if (value != null)
         {
            // This disposes even while users still hold the object, and the next acquire creates a
            // new one.
            dispose(value);
            value = null;
         }
      }
      finally
      {
         lock.unlock();
      }
   }

   public O acquire() throws Exception
   {
      // The count rises before the lock is taken, so a release that decrements after this point
      // sees a nonzero count and keeps the object.
      count.incrementAndGet();
      lock.lock();
      try
      {
         if (value == null)
         {
            try
            {
               value = create();
            }
            catch(Throwable t)
            {
               // A failed create undoes this caller's count, so that caller must not call release.
               count.decrementAndGet();
               throw t;
            }
         }
         return value;
      }
      finally
      {
         lock.unlock();
      }
   }

   public void release()
   {
      lock.lock();
      try
      {
         int cnt = count.decrementAndGet();
         // Disposal happens only when this release brings the count to zero and an object exists.
         if ((cnt == 0) && (value != null))
         {
            dispose(value);
            value = null;
         }
      }
      finally
      {
         lock.unlock();
      }
   }
}
