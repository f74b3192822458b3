package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.s3compatible.RetryableOperation;

public abstract class RetryExceptionMapper<V> extends RetryableOperation<V>
{
	@Override
	protected Exception mapRetryException( Exception ex )
	{
		if ( ex instanceof RestClientException )
		{
			RestClientException e = (RestClientException)ex;

			if ( e.getStatusCode() == IConstant.AmazonAPIGatewayErrors.ServiceUnavailableException.getHttpErrorCode() )
			{
				String msgPrefix = "Retry: " + getOperationName() + ", exception: " + e;
				String msg       = MessageUtil.msg( msgPrefix );
				
				if ( e.getRetryAfter() == null )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
				
				long delayMillis = ( Long.parseLong( e.getRetryAfter() ) * 1000 );
				
				return ( new CloudDetailedException( msg, e, delayMillis ) );
			}
			else if ( ( e.getStatusCode() == IConstant.AmazonAPIGatewayErrors.BadGatewayException.getHttpErrorCode()               ) ||
			             ( e.getStatusCode() == IConstant.AmazonAPIGatewayErrors.EndpointRequestTimedoutException.getHttpErrorCode() ) ||
			             ( e.getStatusCode() == IConstant.AmazonAPIGatewayErrors.TooManyRequestsException.getHttpErrorCode()        )  )
			{
				String msgPrefix = "Retry: " + getOperationName() + ", exception: " + e;
				String msg       = MessageUtil.msg( msgPrefix );
				
				if ( e.getRetryAfter() == null )
				{
					return ( new CloudSimpleException( msg, e ) );
				}
				
				long delayMillis = ( Long.parseLong( e.getRetryAfter() ) * 1000 );
				
				return ( new CloudDetailedException( msg, e, delayMillis ) );
			}
		}
		
		return ( super.mapRetryException( ex ) );
	}
}
