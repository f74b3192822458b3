package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Random;

/**
 * User Mailbox Pointer Object
 */
class MailboxPointer
{
	protected long ptr;

	protected Random random = new Random(System.currentTimeMillis());

	/**
	 * These are the live ticket ids. While the list is non-empty, cache eviction and
	 * closeCachedUserMailbox leave this mailbox open.
	 */
	protected ArrayList<Integer> ticketIds = new ArrayList<Integer>();

	/**
	 * @param controller - <code>MAPIEXMessageBackupManager</code> object
	 * @param ptr        - User Mailbox Pointer value
	 */
	public MailboxPointer(MapiExMessageBackupManager controller, long ptr)
	{
		super();
		this.ptr = ptr;
	}

	/**
	 * @return User Mailbox Pointer value
	 */
	public long getPtr()
	{
		return ptr;
	}

	public synchronized boolean hasTickets()
	{
		return !ticketIds.isEmpty();
	}

	/**
	 * Reserve ticket ID for use of this <code>PtrObject</code> instance.<br>
	 * Call <code>releaseTicket</code> to free up the reserved ticket ID.
	 *
	 * @see #releaseTicket(int)
	 *  
	 * @return Ticket ID
	 */
	public synchronized int reserveTicket()
	{
		// Random ids are redrawn until unused, so live tickets are distinct and releasing one
		// never frees another.
		int ticketId;
		do
		{
			ticketId = random.nextInt();
		}
		while (ticketIds.contains(ticketId));

		ticketIds.add(ticketId);

		if (MapiConfig.mapiDebug)
			MapiExMessageBackupManager.logMessage("PtrObject.reserve", "Reserved Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Ticket List Size=" + ticketIds.size());

		return ticketId;
	}

	/**
	 * Release previously reserved ticket ID
	 * 
	 * @see #reserveTicket()
	 *  
	 * @param ticketId reserved ticket ID
	 */
	public synchronized void releaseTicket(int ticketId)
	{
		// The position is looked up first because remove(int) removes by index. An unknown id,
		// such as from a second release, is ignored.
		int index = ticketIds.indexOf(ticketId);
		if (index != -1)
		{
			ticketIds.remove(index);
			if (MapiConfig.mapiDebug)
				MapiExMessageBackupManager.logMessage("PtrObject.release", "Released Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Index=" + index + ", Ticket List Size=" + ticketIds.size());
		}
		else if (MapiConfig.mapiDebug)
			MapiExMessageBackupManager.logMessage("PtrObject.release", "Not found Ticket ID (Ptr=" + ptr + ")=" + ticketId + ", Ticket List Size=" + ticketIds.size());
	}
}
