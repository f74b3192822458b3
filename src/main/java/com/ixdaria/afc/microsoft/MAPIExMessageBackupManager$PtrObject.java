/*
 * Tracks use of a pointer value by handing out random int tickets, and the pointer counts as in
 * use while any ticket is outstanding. reserve, release and isInUse are synchronized on this
 * object, so callers on different threads see one consistent ticket list.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Random;

class MAPIExMessageBackupManager$PtrObject
{
   protected long          ptr;
   protected Random        random;
   protected ArrayList     ticketIds;

   final MAPIExMessageBackupManager manager;

   public MAPIExMessageBackupManager$PtrObject(MAPIExMessageBackupManager manager, long ptr)
   {
      this.manager = manager;
      // Seeded from the clock. Tickets only need to be distinct within this object, which reserve
      // enforces.
      this.random = new Random(System.currentTimeMillis());
      this.ticketIds = new ArrayList();
      this.ptr = ptr;
   }

   public long getPtr()
   {
      return ptr;
   }

   /**
    * Synchronized with reserve and release, so it reads the current list.
    */
   public synchronized boolean isInUse()
   {
      return ticketIds.isEmpty() ? false : true;
   }

   public synchronized int reserve()
   {
      while (true)
      {
         // Retries until it draws a value not already held, so each outstanding ticket is unique.
         int iRand = random.nextInt();
         if (!ticketIds.contains(iRand))
         {
            ticketIds.add(iRand);

            if(MAPIConstants.MAPI_DEBUG)
                  System.out.println(DateUtil.getLogPrefix() + "[PtrObject][reserve] Reserved Ticket ID (Ptr: " + ptr + "): " + iRand + "; " +                       "Ticket List Size: " + ticketIds.size());

            return iRand;
         }
      }
   }

   public synchronized void release(int iTicketId)
   {
      // The int is boxed here, so indexOf searches for the ticket value rather than treating it as
      // a position.
      int index = ticketIds.indexOf(iTicketId);
      if (index != -1)
      {
         // remove takes the int index found above. An unknown ticket leaves the list unchanged and
         // is only logged in debug mode.
         ticketIds.remove(index);

         if(MAPIConstants.MAPI_DEBUG)
            System.out.println(DateUtil.getLogPrefix() + "[PtrObject][release] Released Ticket ID (Ptr: " + ptr + "): " + iTicketId + "; " +
                               "Index: " + index + "; " +
                               "Ticket List Size: " + ticketIds.size());

      }
      else
      {
         if(MAPIConstants.MAPI_DEBUG)
            System.out.println(DateUtil.getLogPrefix() + "[PtrObject][release] Not found Ticket ID (Ptr: " + ptr + "): " + iTicketId + "; " +
                               "Ticket List Size: " + ticketIds.size());

      }
   }
}
