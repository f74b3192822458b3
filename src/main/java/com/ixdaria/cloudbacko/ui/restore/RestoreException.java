package com.ixdaria.cloudbacko.ui.restore;

/**
 * Thrown by the restore screens when the restore as chosen cannot start (nothing selected, items
 * of several mailboxes, a selection the alternate location does not take); the message is
 * localised and shown to the user.
 */
public class RestoreException extends Exception
{
	public RestoreException(String message)
	{
		super(message);
	}
}
