package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The class that uses to keep the ticket and the reference to pointer object
 */
class TicketHolder
{
  final MAPIExMessageBackupManager backupManager;
  
  protected PtrObject ptrObject;
  
  protected int ticket;
  
  /**
   * A null pointer object leaves no ticket reserved; getPtrId then returns -1 and release does
   * nothing.
   */
  public TicketHolder(MAPIExMessageBackupManager db, PtrObject poObject) {
    this.backupManager = db;
    this.ptrObject = null;
    if (poObject != null)
    {
      this.ptrObject = poObject;
      this.ticket = poObject.reserveTicket();
    }
  }
  
  public long getPtrId()
  {    
    return ptrObject != null ? ptrObject.getPtr() : -1;
  }
  
  /**
   * Calling release twice is harmless, because the second call finds nothing to remove.
   */
  public void release()
  {
    if (ptrObject != null)
    {
      ptrObject.releaseTicket(ticket);
    }
  }
  
}
