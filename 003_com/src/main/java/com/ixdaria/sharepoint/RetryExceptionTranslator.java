/*
 * Turns a failure from a retryable call into the exception the retry base class acts on.
 * Unmarshalling errors become plain retries. So do processing errors, unless their cause is an
 * IllegalArgumentException. Five transient cloud error codes also become retries, delayed when the
 * server sends a numeric Retry-After. Any other cloud error comes back unchanged, and every
 * remaining type is passed to the superclass.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.ProcessingException;
import jakarta.xml.bind.UnmarshalException;

public abstract class RetryExceptionTranslator extends AbstractRetryableCall
{
	@Override
	protected Exception wrapRetryable(Exception e)
	{
		// A ProcessingException caused by IllegalArgumentException fails this test and goes on to
		// the later branches instead of becoming a RetryException.
		if (e instanceof UnmarshalException || (e instanceof ProcessingException && !(e.getCause() instanceof IllegalArgumentException)))
		{
			return (new RetryException(ErrorFormatter.format("Retry: " + getOperationName() + ", exception: " + e), e));
		}
		else if (e instanceof CloudException)
		{
			CloudException kext = (CloudException)e;
			
			String sEC = kext.getErrorCode();
            // Only these five codes count as retryable; a CloudException with any other code, or a
            // null code, is returned as it is, so it is not retried here.
            if (ErrorCode.ServiceUnavailable.getCode().equals(sEC) || ErrorCode.SlowDown.getCode().equals(sEC)
                || ErrorCode.InternalError.getCode().equals(sEC) || ErrorCode.RequestTimeTooSkewed.getCode().equals(sEC)
                || ErrorCode.RequestTimeout.getCode().equals(sEC))
            {
			    String sMsg = ErrorFormatter.format("Retry: " + getOperationName() + ", exception: " + kext);
          String sRetryTime = kext.getRetryAfter();
          if (sRetryTime == null)
              return new RetryException(sMsg, kext);
          
          // Retry-After is read as whole seconds, so "30" waits 30000 ms. A non-numeric value
          // (such as an HTTP date) gives a plain retry.
          long waitTime;
          try
          {
              waitTime = Long.parseLong(sRetryTime) * 1000;
          }
          catch (NumberFormatException nfe)
          {
              return new RetryException(sMsg, kext);
          }
			    return (new DelayedRetryException(sMsg, kext, waitTime));
            }
	        else
	        {
				return (e);
	        }
		}
		else
			return (super.wrapRetryable(e));
	}
}
