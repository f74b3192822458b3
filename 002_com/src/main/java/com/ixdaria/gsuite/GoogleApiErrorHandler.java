package com.ixdaria.gsuite;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryBaseException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class GoogleApiErrorHandler extends BaseExceptionHandler
{
	private static final Set<GoogleErrorReason> rateLimitReasons =
		new HashSet<>( Arrays.asList(
			GoogleErrorReason.rateLimitExceeded,
			GoogleErrorReason.userRateLimitExceeded
		) );

	/**
	 * Converts {@link HttpResponseException} into a retry exception.
	 *
	 * The Retry-After value is retrieved in the following order:
	 *
	 *    1. If the "Retry-After" value is present in the HTTP header, Retry-After value is retrieved from it.
	 *
	 *    2. If the Retry-After value is still -1, the message of the error info fields will be used to find the date specified in ISO format,
	 *       with words Retry after in front of it, and extract the date as the retry-after time point.
	 *       The Retry-After value will be set to the number of millisecond between the retry-after time point and current system time.
	 *
	 * @param e                          The {@link HttpResponseException} instance.
	 * @param strOriginalMsg             The error message.
	 * @param bAlwaysConvertToRetryStage Whether we always convert it to {@link RetryAfterException}.
	 * @return {@link RetryAfterException} if forced or a positive Retry-After value is found, otherwise {@link NonRetryableException}.
	 */
	protected RetryBaseException toRetryException( HttpResponseException e, String strOriginalMsg, boolean bAlwaysConvertToRetryStage )
	{
		// Retrieve "Retry-After" based on value in the HTTP header
		long lRetryAfter = -1;

		HttpHeaders headers      = e.getHeaders();
		String      strThrottled = ( headers != null ? headers.getRetryAfter() : null );

		if( strThrottled != null )
		{
			try
			{
				// The header is read as whole seconds. "30" gives 30000 ms. An HTTP-date or other
				// non-numeric value leaves -1, so the error-info messages are tried next.
				lRetryAfter = Long.parseLong( strThrottled ) * 1000;
			}
			catch( NumberFormatException nfe )
			{
			}
		}

		// In case retry-after is not found in the HTTP header, retrieve from error info field
		if( lRetryAfter == -1 && e instanceof GoogleJsonResponseException )
		{
			GoogleJsonError          details = ( (GoogleJsonResponseException)e ).getDetails();
			List<GoogleJsonError.ErrorInfo> errrs   = ( details != null ? details.getErrors() : null );

			if( errrs != null )
			{
				for( GoogleJsonError.ErrorInfo info : errrs )
				{
					String strMsg = ( info != null ? info.getMessage() : null );

					if( strMsg != null )
					{
						// Only the text after the last " Retry after " is parsed. It must be a
						// bare ISO instant, such as "2020-01-01T00:00:00Z", or the parse fails and
						// is ignored.
						String strDate = StringUtils.substringAfterLast( strMsg, " Retry after " );

						if( ( strDate != null ) && !strDate.isEmpty() )
						{
							try
							{
								// Every error info is checked, so a later parseable date
								// overwrites an earlier one. A time already in the past gives a
								// negative delay.
								lRetryAfter = Instant.from( DateTimeFormatter.ISO_INSTANT.parse( strDate ) ).toEpochMilli() - System.currentTimeMillis();
							}
							catch( Exception dtpe )
							{
							}
						}
					}
				}
			}
		}

		StringBuilder sb = new StringBuilder( "Retry: " ).append( getRetryLabel() );

		if( ( strOriginalMsg != null ) && !strOriginalMsg.isEmpty() )
		{
			sb.append( "; message: " ).append( strOriginalMsg );
		}

		sb.append( "; exception: " ).append( e );

		String strMessage = LogFormatter.format( sb.toString() );

		// Without forcing, a delay of zero or less, or one that was never found, means no retry.
		// When forced, the delay may be -1 or negative.
		if( ( !bAlwaysConvertToRetryStage ) && ( lRetryAfter <= 0 ) )
		{
			return new NonRetryableException( strMessage, e );
		}
		else
		{
			return new RetryAfterException( strMessage, e, lRetryAfter );
		}
	}

	/**
	 * Searches the cause chain of a Throwable instance for an error thrown from Google API. 
	 * @param e Throwable instance which might contain Google API error in its cause chain. 
	 * @param reason The Google error reason to search for. 
	 * @return The error thrown from Google API if found, otherwise null.
	 */
	public static GoogleJsonResponseException findGoogleError( Throwable e, GoogleErrorReason reason )
	{
		return findGoogleErrorInSet( e, Collections.singleton( reason ) );
	}

	/**
	 * Searches the cause chain of a Throwable instance for an error thrown from Google API. 
	 * @param e Throwable instance which might contain Google API error in its cause chain. 
	 * @param setReason The Google error reason to search for. 
	 * @return The error thrown from Google API if found, otherwise null.
	 */
	public static GoogleJsonResponseException findGoogleErrorInSet( Throwable e, Set<GoogleErrorReason> setReason )
	{
		Throwable cause =  ExceptionUtil.findCause( e, GoogleJsonResponseException.class );
		
		if( !( cause instanceof GoogleJsonResponseException ) )
			return null;
		
		GoogleJsonResponseException jce = (GoogleJsonResponseException)cause;
		
		GoogleJsonError          details = jce.getDetails();
		List<GoogleJsonError.ErrorInfo> errors   = ( details != null ) ? details.getErrors() : null;
		
		if( ( errors != null ) && !errors.isEmpty() )
		{
			for( GoogleJsonError.ErrorInfo errorinfo : errors )
			{
				String            reason  = ( errorinfo != null ) ? errorinfo.getReason() : null;
				GoogleErrorReason gReason = EnumUtils.getEnum( GoogleErrorReason.class, reason );

				if( ( gReason != null ) && setReason.contains( gReason ) )
					return jce;
			}
		}
		
		return null;
	}
	
	@Override
	protected Exception handleException( Exception e )
	{
		Exception ex = null;
		
		// Handle HTTP responses
		
		if( e instanceof HttpResponseException )
		{
			HttpResponseException httpException = (HttpResponseException)e;
			
			// Convert message to include HTTP code and its status message
			
			int    iHttpCode      = httpException.getStatusCode();
			String strOriginalMsg = e.getMessage() + " (HTTP code " + iHttpCode + ": " + httpException.getStatusMessage() + ")";
			
			// A 403 is retried only when its Google reason is a rate limit. Any other 403 is
			// passed on unchanged.
			if( iHttpCode == HttpStatusCode.Forbidden.getCode() )
			{
				GoogleJsonResponseException jce = findGoogleErrorInSet( httpException, rateLimitReasons );
				
				if( jce != null )
				{
					// Message contains rate limit exceeded: always retry
					
					ex = toRetryException( httpException, strOriginalMsg + " Json message: " + jce.getMessage(), true );
				}
				else
				{
					ex = e;
				}
			}
			else if( isRetryableStatus( iHttpCode ) )
			{
				// HTTP code is retryable
				
				ex = toRetryException( httpException, strOriginalMsg, iHttpCode == HttpStatusCode.TooManyRequests.getCode() );
			}
			else
			{
				// All other exceptions are considered not retryable
				
				ex = e;
			}
		}
		else if( ( e instanceof IOException ) && isTransientIoError( (IOException)e ) )
		{
			StringBuilder sb = new StringBuilder( "Retry: " ).append( getRetryLabel() );

			sb.append( "; exception: " ).append( e );

			String strMessage = LogFormatter.format( sb.toString() );

			// A transient socket error is wrapped as a retry exception with no known delay.
			ex = new RetryAfterException( strMessage, e, -1 );
		}
		else
		{
			// Not Http response exception: delegate to super class for next handler
			
			ex = super.handleException( e );
		}
		
		return ex;
	}

	/**
	 * Checks whether the HTTP status code that indicates retryable.
	 * @param iCode The HTTP status code.
	 * @return True if the HTTP status code that indicates retryable, otherwise false.
	 */
	protected boolean isRetryableStatus( int iCode )
	{
		return ( iCode == HttpStatusCode.TooManyRequests.getCode()    )
			   ||
			   ( iCode == HttpStatusCode.InternalServerError.getCode() )
			   ||
			   ( iCode == HttpStatusCode.BadGateway.getCode() )
			   ||
			   ( iCode == HttpStatusCode.ServiceUnavailable.getCode() )
			   ||
			   ( iCode == HttpStatusCode.GatewayTimeout.getCode() );
	}

	/**
	 * Finds whether there is a retryable exception in the cause chain of the argument.
	 * @param t The throwable instance to be inspected.
	 * @return True if there is a supported retryable exception in its cause chain, otherwise false.
	 */
	public static boolean isRetryable( Throwable t )
	{
		if( t == null )
			return false;

		// Only the first IOException in the cause chain is checked, and it is looked up a second
		// time for the cast.
		if( ExceptionUtil.findCause( t, IOException.class ) instanceof IOException )
		{
			if( isTransientIoError( (IOException)ExceptionUtil.findCause( t, IOException.class ) ) )
				return true;
		}

		return false;
	}

	/**
	 * Finds whether it is a transient IO error that is recoverable.
	 * @param ioe The IO exception to be inspected.
	 * @return True if it is a transient IO error that is recoverable, otherwise false.
	 */
	public static boolean isTransientIoError( IOException ioe )
	{
		if( ioe == null )
			return false;

		// Matching is done on exact message text, so any change in wording from the socket layer
		// stops these errors being treated as transient.
		String sMsg = ioe.getMessage();
		if( ( sMsg == null ) || ( sMsg.isEmpty() ) )
			return false;

		if( "Socket write interrupted".equals( sMsg ) )
			return true;

		if( "Exception in socket write".equals( sMsg ) )
			return true;

		if( "Socket write timed out".equals( sMsg ) )
			return true;

		// Only the prefix is matched because the byte count that follows varies.
		if( sMsg.startsWith( "Connection closed prematurely: bytesRead = " ) )
			return true;

		return false;
	}
}
