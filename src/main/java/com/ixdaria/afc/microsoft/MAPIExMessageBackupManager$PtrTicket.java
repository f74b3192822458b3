/*
 * Wraps one reserved ticket on a shared PtrObject, so the holder can read the pointer and later
 * give the ticket back. The constructor reserves at once. With a null PtrObject, getPtr returns -1
 * and release does nothing. A second release on a live ticket finds nothing in the list to remove.
 */
package com.ixdaria.afc.microsoft;

/******************************************************************************
 * Holds a reserved ticket on a PtrObject until released
 *****************************************************************************/
class MAPIExMessageBackupManager$PtrTicket
{
    protected MAPIExMessageBackupManager$PtrObject ptrObject;
    protected int ticket;
    final MAPIExMessageBackupManager manager;

    public MAPIExMessageBackupManager$PtrTicket(MAPIExMessageBackupManager manager, MAPIExMessageBackupManager$PtrObject ptrObject)
    {
        this.manager = manager;
        this.ptrObject = null;
        if (ptrObject != null)
        {
            this.ptrObject = ptrObject;
            ticket = ptrObject.reserve();
        }
    }

    public long getPtr()
    {
        return ptrObject != null ? ptrObject.getPtr() : -1;
    }

    public void release()
    {
        if (ptrObject != null)
        {
            ptrObject.release(ticket);
        }
    }
}
