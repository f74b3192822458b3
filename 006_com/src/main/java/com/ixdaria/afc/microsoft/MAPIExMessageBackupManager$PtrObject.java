/*
 * Wraps a long pointer and tracks who is using it through a list of random ticket ids: reserve
 * adds a fresh id, release removes one, and isInUse is true while any remain. All three are
 * synchronized on the object, so threads see a consistent list.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Random;

class MAPIExMessageBackupManager$PtrObject
{
	private long			ptr			= 0;
	private Random		random	= new Random(System.currentTimeMillis());
	private ArrayList	tickets = new ArrayList();
	
	
	public MAPIExMessageBackupManager$PtrObject(MAPIExMessageBackupManager manager, long ptr)
	{
		this.ptr = ptr;
	}
	
	public long getPtr()
	{
		return this.ptr;
	}
	
	/**
	 * This check is synchronized with reserve and release, so it reads the current list.
	 */
	public synchronized boolean isInUse()
	{
		if (!this.tickets.isEmpty())
			return true;
	
		return false;
	}
	
	public synchronized int reserve()
	{
		int ticketId = 0;
		
		do
		{
			// Draws again until the id is not already held, so outstanding tickets are distinct;
			// zero and negative ids can occur.
			ticketId = this.random.nextInt();
		} while (this.tickets.contains(ticketId));
		
		this.tickets.add(ticketId);
		
		if (MAPIConstants.debugEnabled)
			System.out.println(DateUtil.timestamp() + "[PtrObject][reserve] Reserved Ticket ID (Ptr: " + this.ptr + "): " + ticketId + "; Ticket List Size: " + this.tickets.size());
		
		return ticketId;
	}
	
	public synchronized void release(int ticketId)
	{
		int index = 0;
		// indexOf boxes the int to an Integer and matches by value, then remove(int) deletes by
		// position; an unknown id changes nothing.
		if ((index = this.tickets.indexOf(ticketId)) != -1)
		{
			this.tickets.remove(index);

			if (MAPIConstants.debugEnabled)
				System.out.println(DateUtil.timestamp() + "[PtrObject][release] Released Ticket ID (Ptr: " + this.ptr + "): " + ticketId + "; Index: " + index + "; Ticket List Size: " + this.tickets.size());
		}
		else if (MAPIConstants.debugEnabled)
			System.out.println(DateUtil.timestamp() + "[PtrObject][release] Not found Ticket ID (Ptr: " + this.ptr + "): " + ticketId + "; Ticket List Size: " + this.tickets.size());
	}

}
