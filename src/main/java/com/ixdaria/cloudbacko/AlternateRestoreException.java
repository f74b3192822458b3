package com.ixdaria.cloudbacko;

/**
 * Written for this build (no part holds it): thrown by {@link AlternateRestoreChecker#validate}
 * when the selected items cannot be restored into a single mailbox account.
 */
public class AlternateRestoreException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AlternateRestoreException(String message)
	{
		super(message);
	}
}
