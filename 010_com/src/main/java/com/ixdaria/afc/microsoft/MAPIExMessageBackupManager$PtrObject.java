/*
 * Tracks how many holders are using one native pointer value by handing out random integer tickets
 * and taking them back. reserve draws random ints until it finds one not already in the list, then
 * stores and returns it. release removes the matching ticket if there is one. isInUse is true
 * while any ticket remains, so a caller can tell when the pointer has no holders left. reserve and
 * release are synchronized on this object, but getPtr and isInUse are not.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;
import java.util.Random;

/******************************************************************************
 * Native pointer shared by the holders of its reserved tickets
 *****************************************************************************/
class MAPIExMessageBackupManager$PtrObject
{
    protected long ptr;
    protected Random random;
    protected ArrayList tickets;
    final MAPIExMessageBackupManager manager;

    public MAPIExMessageBackupManager$PtrObject(MAPIExMessageBackupManager manager, long ptr)
    {
        this.manager = manager;
        random = new Random(System.currentTimeMillis());
        tickets = new ArrayList();
        this.ptr = ptr;
    }

    public long getPtr()
    {
        return ptr;
    }

    public boolean isInUse()
    {
        return !tickets.isEmpty();
    }

    public synchronized int reserve()
    {
        int ticket;
        do
            ticket = random.nextInt();
        while (tickets.contains(ticket));

        tickets.add(ticket);
        if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("PtrObject.reserve", "Reserved Ticket ID (Ptr=" + ptr + ")=" + ticket + ", Ticket List Size=" + tickets.size());
        return ticket;
    }

    public synchronized void release(int ticket)
    {
        // The int is autoboxed to Integer here, so indexOf finds the ticket by value. The removal
        // below then goes by that index, because tickets.remove(ticket) with an int would treat
        // the ticket as a position.
        int index = tickets.indexOf(ticket);
        if (index != -1)
        {
            tickets.remove(index);
            if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("PtrObject.release", "Released Ticket ID (Ptr=" + ptr + ")=" + ticket + ", Index=" + index + ", Ticket List Size=" + tickets.size());
        }
        else
        {
            if (MAPIConstants.debugEnabled)
                MAPIExMessageBackupManager.logMessage("PtrObject.release", "Not found Ticket ID (Ptr=" + ptr + ")=" + ticket + ", Ticket List Size=" + tickets.size());
        }
    }
}
