/*
 * Passes every call on to the superclass and makes each failure reach the caller as a
 * ServiceException2. Both invoke overloads catch any Throwable, Errors included, and wrap it. They
 * rethrow it through sneakyThrow so the checked type escapes undeclared, while invokeChecked
 * throws the same wrapping declared. The superclass extractCause hook is routed to translateFault,
 * which picks the exception according to the task.
 */
package com.ixdaria.sharepoint;

public class ExceptionTranslatingInvoker extends AliyunStore
{
	public ExceptionTranslatingInvoker(MetaFolderFactory folderFactory, BackupSession session, boolean isCBT, long ttl, long timeoutInMillis)
	{
		super(folderFactory, session, isCBT, ttl, timeoutInMillis);
	}

	@Override
	public Object invoke(String urlString, com.ixdaria.afc.util.Task task, long startAt, long byteCount)
	{
		try
		{
			return super.invoke(urlString, task, startAt, byteCount);
		}
		catch (Throwable t)
		{
			// sneakyThrow always throws, so this throw is never reached; it only lets the compiler
			// accept that the method ends here.
			throw sneakyThrow(wrapException(t));
		}
	}

	@Override
	public Object invoke(String urlString, com.ixdaria.afc.util.Task task)
	{
		try
		{
			return super.invoke(urlString, task);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(wrapException(t));
		}
	}

	@Override
	public Object invokeChecked(String urlString, com.ixdaria.afc.util.Task task) throws ServiceException2
	{
		try
		{
			return super.invokeChecked(urlString, task);
		}
		catch (Throwable t)
		{
			throw wrapException(t);
		}
	}

	/**
	 * A SharePointRequestTask flagged unsupported yields an UnsupportedRequestException holding
	 * the fault's cause; any other task gets that cause wrapped as a ServiceException2.
	 */
	protected ServiceException2 translateFault(String urlString, com.ixdaria.afc.util.Task task, com.ixdaria.afc.util.InvokeException rt)
	{
		Throwable cause = rt.getCause();
		
		if (task instanceof SharePointRequestTask)
		{
			SharePointRequestTask sprt = (SharePointRequestTask)task;
			
			if (sprt.isUnsupported())
			{
				String msg = "Web service request exception is treated as request not support, Error: " + rt.getMessage();
				
				return new UnsupportedRequestException(msg, cause);
			}
		}

		return wrapException(cause);
	}

	private ServiceException2 wrapException(Throwable cause)
	{
		// An existing ServiceException2 is returned as is, so passing through several wrapping
		// layers never nests it.
		if (cause instanceof ServiceException2)
		{
			return (ServiceException2)cause;
		}

		return new ServiceException2(cause.getMessage(), cause);
	}

	@Override
	protected Throwable extractCause(String urlString, com.ixdaria.afc.util.Task task, com.ixdaria.afc.util.InvokeException ak)
	{
		return translateFault(urlString, task, ak);
	}

	// rethrows a checked exception from a method that does not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the original throwable leaves unchanged whatever T is
		// inferred as.
		throw (T) thrown;
	}
}
