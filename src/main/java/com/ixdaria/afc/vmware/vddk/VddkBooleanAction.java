/*
 * Base for actions that make one boolean native call on a fixed library and handle: execute()
 * records the result or the failure, and getResult() later returns it or rethrows the failure.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.AppException;

public abstract class VddkBooleanAction extends VddkTask
{
	private VddkLibNative nativeLib;
	private long handle;
	private boolean result = false;
	private Exception error = null;

	protected VddkBooleanAction(VddkLibNative lib, long handle)
	{
		this.nativeLib = lib;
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
			result = execute(nativeLib, handle);
		}
		catch (Throwable e)
		{
			// Exceptions are kept as thrown, while Errors are wrapped in AppException so that the
			// Exception-typed error field can hold them; either way the result is forced to false.
			if (e instanceof Exception)
			{
				error = (Exception) e;
			}
			else
			{
				error = new AppException("Fail to run action '" + toString() + "'", e);
			}
			result = false;
		}
	}

	protected abstract boolean execute(VddkLibNative lib, long handle);

	@Override
	protected void log(String message, boolean debug)
	{
		nativeLib.log(message);
	}

	/**
	 * The cast is erased at run time, so checked exceptions pass through without being declared,
	 * and the RuntimeException return type lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T) ex;
	}
}
