package com.ixdaria.cbs.obs.access.user;

/**
 * A job the console was asked to run (EditUser's run-job requests: backup, restore, data integrity
 * check, delete backup data, space freeing up) that cannot be started as asked; its message is
 * shown to the user as a message, not as an error (EditUser.runServerJob,
 * OperationVerifyDevice). In no file: written from its callers. Unchecked, as its callers catch
 * it round calls that declare no exceptions.
 */
public class RunJobException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public RunJobException(String message)
	{
		super(message);
	}
}
