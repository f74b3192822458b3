package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.AppException;

abstract class VddkHandleBooleanAction extends VddkTask
{
	private long handle;
	private boolean result = false;
	private Exception error = null;

	/**
	 * Only the handle is kept here; subclasses hold their own library reference.
	 */
	protected VddkHandleBooleanAction(long handle)
	{
		this.handle = handle;
	}

	/**
	 * Get the result of the action
	 *
	 * @return The result of the action
	 * @throws Exception Throw an exception if running of the action fail
	 */
	protected boolean getResult()
	{
		if (error != null)
		{
			// Rethrown unwrapped, so a checked failure reaches the caller without being declared.
			throw sneakyThrow(error);
		}
		return result;
	}

	@Override
	protected void execute()
	{
		if (VddkLibHandleManager.DEBUG) System.out.println("VddkLibHandleManager action: " + toString() + " (" + handle + ")");
		try
		{
			result = execute(handle);
		}
		catch (Throwable e)
		{
			if (e instanceof Exception)
			{
				error = (Exception) e;
			}
			else
			{
				// Errors that are not Exceptions are wrapped so a failure is always rethrown as an
				// Exception.
				error = new AppException("Fail to run action '" + toString() + "'", e);
			}
			result = false;
		}
	}

	/**
	 * Runs on the operation thread; any throwable is captured rather than propagated.
	 */
	protected abstract boolean execute(long handle);

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T) ex;
	}
}
