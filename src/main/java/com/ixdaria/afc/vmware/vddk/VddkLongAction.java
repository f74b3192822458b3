package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.AppException;
import com.ixdaria.cbs.OperationException;

abstract class VddkLongAction extends VddkTask
{
	private long result;
	private Exception error = null;

	/**
	 * Get the result of the task
	 *
	 * @return The result of the task
	 * @throws Exception Throw an exception if running of the action fail
	 */
	protected long getResult()
	{
		if (error != null)
		{
			// Rethrows the stored failure unchanged instead of returning a handle value that was
			// never set.
			throw sneakyThrow(error);
		}
		return result;
	}

	@Override
	protected void execute()
	{
		try
		{
			result = createHandle();
		}
		catch (Throwable e)
		{
			if (e instanceof Exception)
			{
				error = (Exception) e;
			}
			else
			{
				error = new AppException("Fail to run action '" + toString() + "'", e);
			}
		}
		// Logged after the call because the result is the new handle; on failure it prints 0.
		if (VddkLibHandleManager.DEBUG) System.out.println("VddkLibHandleManager action: " + toString() + " (" + result + ")");
	}

	/**
	 * A thrown exception is kept and raised later from getResult on the caller's thread.
	 */
	protected abstract long createHandle() throws OperationException;

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T) ex;
	}
}
