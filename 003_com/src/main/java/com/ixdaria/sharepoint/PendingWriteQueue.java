/*
 * Keeps pending writes in a concurrent sorted set with at most one entry per file, so that
 * concurrent writers merge into it rather than add duplicates. floor together with compareFile
 * finds an existing entry for the file. The add-or-retry loops repeat until either an add succeeds
 * or a same-file entry takes the data.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.concurrent.ConcurrentSkipListSet;

class PendingWriteQueue
{
   private final ConcurrentSkipListSet pending;
   final AbstractRecordFile owner;

   public PendingWriteQueue(AbstractRecordFile owner, int sessionCount)
   {
      this.owner = owner;
      pending = new ConcurrentSkipListSet();
   }

   public void enqueue(PendingWrite write) throws InterruptedException {
      while (true) {
         // When add fails, an equal entry already exists, and the loop merges into it. If that
         // entry is gone by the time floor runs, the add is tried again.
         if (pending.add(write)) return;

         PendingWrite older = (PendingWrite) pending.floor(write);
         if ((older != null) && (older.compareFile(write) == 0))
         {
            older.merge(write);
            return;
         }
      }
   }

   public void write(RecordEntry entry) throws InterruptedException
   {
      File file = entry.getFile();
      // This probe entry is never stored; it only locates any existing entry for the same file.
      PendingWrite dummyWrite = new PendingWrite(owner, file);
      while (true) {
         PendingWrite pw = (PendingWrite) pending.floor(dummyWrite);
         if ((pw != null) && (pw.compareFile(dummyWrite) == 0)) try {
               pw.append(entry);
               return;
            }
            catch (WriteRetryException wre) {
               // retry
            }
         else {
            PendingWrite newWrite = new PendingWrite(owner, entry);
            // A failed add means another thread added an entry for this file first, so the loop
            // appends to that one instead.
            if (pending.add(newWrite)) return;
         }
      }
   }

   public PendingWrite next(PendingWrite pWrite) {
      if (pWrite == null) {
         // Passing null starts a drain by removing and returning the lowest entry.
         return (PendingWrite) pending.pollFirst();
      }
      PendingWrite next = (PendingWrite) pending.higher(pWrite);
      // An entry another caller removed first is skipped, so each entry is returned once.
      while (next != null && !pending.remove(next)) {
         next = (PendingWrite) pending.higher(next);
      }
      return next;
   }
}
