package com.ixdaria.cbs.obs.access.user;

/**
 * A run-job request that needs the user's confirmation first (EditUser: deleting all the backup
 * data of a Microsoft 365 or Google Workspace backup set on its destination); the message is the
 * question put to the user. It is a
 * RunJobException, so EditUser.runServerJob answers it with a message forward rather than an
 * error. In no file: written from its callers.
 */
public class ConfirmationRequiredException extends RunJobException
{
	private static final long serialVersionUID = 1L;

	public ConfirmationRequiredException(String message)
	{
		super(message);
	}
}
