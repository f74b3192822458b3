package com.ixdaria.cbs;

/**
 * Each holder reserves one ticket at construction; call release once when done. A null pointer
 * object gives getPtr -1 and a release that does nothing.
 */
class TicketHolder
{
	protected MailboxPointer ptrObject = null;

	protected int ticketId;

	/**
	 * @param controller - <code>MAPIEXMessageBackupManager</code> object
	 * @param ptrObject  - {@link MailboxPointer} object
	 */
	public TicketHolder(MapiExMessageBackupManager controller, MailboxPointer ptrObject)
	{
		super();

		if (ptrObject != null)
		{
			this.ptrObject = ptrObject;
			this.ticketId = ptrObject.reserveTicket();
		}
	}

	/**
	 * @return User Mailbox Pointer value
	 */
	public long getPtr()
	{
		return ptrObject != null ? ptrObject.getPtr() : -1L;
	}

	public void release()
	{
		if (ptrObject != null)
			ptrObject.releaseTicket(ticketId);
	}
}
