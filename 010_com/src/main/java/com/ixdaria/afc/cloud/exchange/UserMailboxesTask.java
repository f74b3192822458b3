/*
 * Looks up mailboxes through manager.findMailboxes and maps service errors by code, in order: busy
 * codes to RetryException, transient codes to CloudException, access denied to a logged
 * AccessDeniedException, and anything else to a plain Exception, which is why call() declares
 * Exception.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.AccessDeniedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.RetryException;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.cbs.Trace;
import com.syterel.exchange.bE;

import java.util.List;

class UserMailboxesTask extends RetryableTask
{
	final ExchangeManager manager;
	
	UserMailboxesTask(ExchangeManager manager)
	{
		super();
		this.manager = manager;
	}
	
	public List<ExchangeFolder> getUserMailboxes()
    throws Exception
    {
        try
        {
        	// With impersonate set, an empty string is passed instead of the user name.
        	return manager.findMailboxes(manager.impersonate ? "" : manager.userName);
        }
        catch (bE e)
        {
            // Busy is tested first, so a code in both sets yields RetryException.
            if (ExchangeManager.busyErrorCodes.contains(e.a()))
            	throw new RetryException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);

        	if (ExchangeManager.transientErrorCodes.contains(e.a()))
                throw new CloudException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);
        	
        	if ("ErrorAccessDenied".equals(e.a()))
            {
        		String msg = "Failed in getting all users mail boxes: " + e.getMessage() + ", response code: " + e.a();
                manager.logWarning(Trace.currentMethod(), msg);
                throw new AccessDeniedException(Trace.message(msg), e);
            }
        	throw new Exception(Trace.message(e.getMessage()), e);
        }
        catch (RuntimeException e)
        {
            // Runtime errors escape unwrapped; only checked throwables reach the generic Exception
            // below.
            throw e;
        }
        catch (Throwable e)
        {
            throw new Exception(Trace.message(e.getMessage()), e);
        }
    }
    
	public Object call()
	throws Exception
	{
		return getUserMailboxes();
	}
}
