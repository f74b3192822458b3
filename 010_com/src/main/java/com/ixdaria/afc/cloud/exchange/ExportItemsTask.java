/*
 * Runs one export request against the manager's service and turns service failures into this
 * package's exception types. Busy codes and unrecognised service errors become RetryException, the
 * not-found code becomes ItemNotFoundException, and other checked failures become CloudException;
 * call() simply runs exportItems().
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ItemNotFoundException;
import com.ixdaria.afc.cloud.RetryException;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.cbs.Trace;
import com.syterel.exchange.O;
import com.syterel.exchange.ResponseClass;
import com.syterel.exchange.aq;
import com.syterel.exchange.bE;

class ExportItemsTask extends RetryableTask
{
	final aq request;
	final String path;
	final ExchangeManager manager;
	
	ExportItemsTask(ExchangeManager manager, aq request, String path)
	{
		super();
		this.manager = manager;
		this.request = request;
		this.path = path;
	}
	
	public O exportItems() 
	throws ItemNotFoundException, RetryException, CloudException
	{
		try
		{
			O response = manager.service.b(request);
			// Non-SUCCESS responses are only logged, and only when DEBUG is on; the response is
			// returned either way, so the caller must check its result class.
			if (IConstant.DEBUG && response.d() != ResponseClass.SUCCESS)
			{
				String msg = "Service.exportItems() of sPath: " + path
					+ ", ResponseClass: " + response.d()
					+ ", ResponseCodeInString: " + response.responseCodeInString
					+ ", ResponseCode: " + response.e()
					+ ", Message: " + response.f();
				manager.logWarning(Trace.currentMethod(), msg);
			}
			return response;
		}
		catch (bE e)
		{
			// Busy codes are checked first and rethrown as RetryException without logging; the
			// current retry count goes into the message.
			if (ExchangeManager.busyErrorCodes.contains(e.a()))
				throw new RetryException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);
			
			if ("ErrorItemNotFound".equals(e.a()))
			{
				String msg = "Failed to getInputStream of file: " + path + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
				manager.logFailure(Trace.currentMethod(), msg, e);
				throw new ItemNotFoundException(msg, e);
			}
			
			// Any other service error is logged as a failure and still reported as RetryException
			// rather than CloudException.
			String msg = "Failed to getInputStream of file: " + path + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			manager.logFailure(Trace.currentMethod(), msg, e);
			throw new RetryException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);
		}
		catch (RuntimeException e)
		{
			// Rethrown unchanged so the Throwable catch below does not wrap runtime errors in
			// CloudException.
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudException(Trace.message(e.getMessage()), e);
		}
	}

	public Object call()
	throws ItemNotFoundException, RetryException, CloudException
	{
		return exportItems();
	}	
}
