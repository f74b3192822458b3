/*
 * Tracks who currently holds a pointer value by keeping a list of random ticket ids. Each holder
 * reserves a ticket and later releases it, and hasTickets reports whether any remain. All three
 * list methods synchronize on this object, so they see one consistent list.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import java.util.ArrayList;
import java.util.Random;

/**
 * The object that bridges the pointer and the tickets
 */
class PtrObject {
  
  final MAPIExMessageBackupManager backupManager;
  
  protected long  ptr;
  
  protected Random random;
  
  protected ArrayList ticketList;
  
  public PtrObject(MAPIExMessageBackupManager db, long ptr) {
    this.backupManager = db;
    this.random = new Random(System.currentTimeMillis());
    this.ticketList = new ArrayList();
    this.ptr = ptr;
  }
  
  public long getPtr()
  {
    return this.ptr;
  }
  
  /**
   * This is synchronized like reserve and release, so it reads the current list.
   */
  public synchronized boolean hasTickets() {
    return !ticketList.isEmpty();    
  }
  
  public synchronized int reserveTicket() {
    int ticketId;
    // Draws random ints until one is not already listed, so live tickets stay unique; any int,
    // including a negative one, can be issued.
    do {
      ticketId = random.nextInt();
    } while (ticketList.contains(ticketId));
    
    ticketList.add(ticketId);
    
    if (MapiSettings.debugEnabled)
    {
      MAPIExMessageBackupManager.logDebug("PtrObject.reserve", "Reserved Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Ticket List Size=" + ticketList.size());
    }
      
    return ticketId;    
  }
  
  public synchronized void releaseTicket(int ticketId) {
    
    // indexOf boxes the int and finds it by equality, and remove then takes that index; calling
    // remove(ticketId) would pick the index overload and remove the wrong slot. Releasing an
    // unknown or already-released ticket changes nothing.
    int iIndex = ticketList.indexOf(ticketId);
    if (iIndex != -1 )
    {
      ticketList.remove(iIndex);
      
      if (MapiSettings.debugEnabled)
      {
        MAPIExMessageBackupManager.logDebug("PtrObject.release", "Released Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Index=" + iIndex + ", Ticket List Size=" + ticketList.size());
      }
    }
    else
    {
      if (MapiSettings.debugEnabled)
      {
        MAPIExMessageBackupManager.logDebug("PtrObject.release", "Not found Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Ticket List Size=" + ticketList.size());
      }      
    }
    
  }

}
