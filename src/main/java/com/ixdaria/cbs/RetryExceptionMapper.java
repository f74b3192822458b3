/*
 * Turns REST failures that are worth retrying into the exceptions returned from classifyRetry:
 * HTTP 503, 502, 504 and 429 in a RestClientException become a CloudSimpleException, or a
 * CloudDetailedException carrying a delay in milliseconds when the server sent a numeric
 * Retry-After. Anything else, including other status codes and non-REST exceptions, goes to the
 * superclass's classification.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.RetryableCallable;

public abstract class RetryExceptionMapper<V> extends RetryableCallable<V>
{
	@Override
	protected Exception classifyRetry( Exception ex )
	{
		if ( ex instanceof RestClientException )
		{
			RestClientException e = (RestClientException)ex;

			// 503 Service Unavailable.
			if ( e.getStatusCode() == IConstant.GeneralHttpErrorStatus.ServiceUnavailable.getCode() )
			{
				// The message names the retry through getRetryName and embeds the original
				// exception's text.
				String msgPrefix = "Retry: " + getRetryName() + ", exception: " + e;
				String msg       = MessageUtil.msg( msgPrefix );
				
				if ( e.getRetryAfter() == null )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
				
				// A Retry-After that is not whole seconds, such as an HTTP date, is handled as if none were given.
				try
				{
					// Retry-After is in seconds, so "30" gives a delay of 30000 ms.
					long delayMillis = ( Long.parseLong( e.getRetryAfter() ) * 1000 );
					
					return ( new CloudDetailedException( msg, e, delayMillis ) );
				}
				catch ( NumberFormatException nfe )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
			}
			else if ( ( e.getStatusCode() == IConstant.GeneralHttpErrorStatus.BadGateway.getCode()               ) ||
			             ( e.getStatusCode() == IConstant.GeneralHttpErrorStatus.GatewayTimeout.getCode() ) ||
			             ( e.getStatusCode() == IConstant.GeneralHttpErrorStatus.TooManyRequests.getCode()        )  )
			{
				// 502, 504 and 429 get exactly the same treatment as 503.
				String msgPrefix = "Retry: " + getRetryName() + ", exception: " + e;
				String msg       = MessageUtil.msg( msgPrefix );
				
				if ( e.getRetryAfter() == null )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
				
				// A Retry-After that is not whole seconds, such as an HTTP date, is handled as if none were given.
				try
				{
					long delayMillis = ( Long.parseLong( e.getRetryAfter() ) * 1000 );
					
					return ( new CloudDetailedException( msg, e, delayMillis ) );
				}
				catch ( NumberFormatException nfe )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
			}
		}
		
		// Exceptions that are not RestClientException, and any other status code, fall through to
		// the base rules.
		return ( super.classifyRetry( ex ) );
	}
}
