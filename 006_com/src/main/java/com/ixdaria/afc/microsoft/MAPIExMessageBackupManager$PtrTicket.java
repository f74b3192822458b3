/*
 * Represents one holder's reservation on a PtrObject: construction reserves a ticket and release
 * returns it. With a null PtrObject nothing is reserved, getPtr returns -1 and release does
 * nothing.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManager$PtrTicket
{
	private MAPIExMessageBackupManager$PtrObject	ptrObject	= null;
	protected int																	ticketId;
	
	public MAPIExMessageBackupManager$PtrTicket(MAPIExMessageBackupManager manager, MAPIExMessageBackupManager$PtrObject ptrObject)
	{
		if (ptrObject != null)
		{
			this.ptrObject = ptrObject;
			this.ticketId = ptrObject.reserve();
		}
	}
	
	public long getPtr()
	{
		if (this.ptrObject != null)
			return this.ptrObject.getPtr();
		
		return -1;
	}
	
	public void release()
	{
		if (this.ptrObject != null)
			this.ptrObject.release(this.ticketId);
	}
}
