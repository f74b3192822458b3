/*
 * Delegates IO-exception and unsuccessful-response handling to two wrapped handlers and reports
 * each case where a retry was chosen. A null handler means no retry for that kind of failure, and
 * a null reporter turns logging off.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.HttpIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;

public class LoggingRetryHandler implements HttpIOExceptionHandler, HttpUnsuccessfulResponseHandler
{
	private final ErrorReporter                logger;
	private final HttpIOExceptionHandler          ioExceptionHandler;
	private final HttpUnsuccessfulResponseHandler responseHandler;
	
	public LoggingRetryHandler( ErrorReporter logger, HttpIOExceptionHandler ioExceptionHandler, HttpUnsuccessfulResponseHandler responseHandler )
	{
		this.logger             = logger;
		this.ioExceptionHandler = ioExceptionHandler;
		this.responseHandler    = responseHandler;
	}

	@Override
	public boolean handleIOException( HttpRequest request, boolean supportsRetry ) throws IOException
	{
		// Short-circuits: with no IO handler the answer is false and nothing is logged.
		boolean bRetry = ( ioExceptionHandler != null )
			&&
			ioExceptionHandler.handleIOException( request, supportsRetry );
		
		if( bRetry )
		{
			log( "Handled IOException. url=" + request.getUrl() );
		}
		
		return bRetry;
	}

	@Override
	public boolean handleResponse( HttpRequest request, HttpResponse response, boolean supportsRetry ) throws IOException
	{
		boolean bRetry = ( responseHandler != null )
			&&
			responseHandler.handleResponse( request, response, supportsRetry );
		
		if( bRetry )
		{
			// Logs status and URL only when the wrapped handler asked for a retry; failures that
			// end the request are not reported here.
			log( "Handled unsuccessful response " + response.getStatusCode() + " " + response.getStatusMessage() + ". url=" + request.getUrl() );
		}
		
		return bRetry;
	}
	
	private void log( String strMsg )
	{
		if( logger != null )
		{
			logger.report( strMsg );
		}
	}
}
