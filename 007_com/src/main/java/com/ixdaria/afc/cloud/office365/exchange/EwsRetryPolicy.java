package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.renronor.exchange.ResponseCode;
import com.renronor.exchange.bT;

import java.util.HashSet;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

/**
 * Decides which EWS failures callWithRetry wraps for retry, based on the response code and the
 * message.
 */
public abstract class EwsRetryPolicy<V> extends RetryableCallable<V>
{
	private static final Set<String> retryableErrorCodes = new HashSet<String>();
	private static final Set<String> fatalErrorMessages = new HashSet<String>();

	static
	{
		String lsCode;

		// Codes treated as transient. retryableErrorCodes receives every ResponseCode not listed
		// here.
		Set<ResponseCode> lsOtherException = new HashSet<ResponseCode>();

		lsOtherException.add( ResponseCode.ERROR_EXCEEDED_CONNECTION_COUNT );
		lsOtherException.add( ResponseCode.ERROR_SERVER_BUSY );
		lsOtherException.add( ResponseCode.ERROR_SUBMISSION_QUOTA_EXCEEDED );
		lsOtherException.add( ResponseCode.ERROR_TOO_MANY_OBJECTS_OPENED );
		lsOtherException.add( ResponseCode.ERROR_ADUNAVAILABLE );
		lsOtherException.add( ResponseCode.ERROR_INSUFFICIENT_RESOURCES );
		lsOtherException.add( ResponseCode.ERROR_INTERNAL_SERVER_ERROR );
		lsOtherException.add( ResponseCode.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR );
		lsOtherException.add( ResponseCode.ERROR_MAILBOX_STORE_UNAVAILABLE );
		lsOtherException.add( ResponseCode.ERROR_NO_RESPONDING_CASIN_DESTINATION_SITE );
		lsOtherException.add( ResponseCode.ERROR_OTHERS );
		lsOtherException.add( ResponseCode.ERROR_BATCH_PROCESSING_STOPPED );
		lsOtherException.add( ResponseCode.ERROR_TIMEOUT_EXPIRED );

		// collect every code that is not in lsOtherException
		for( ResponseCode rc : ResponseCode.values() )
		{
			if( !lsOtherException.contains( rc ) )
			{
				lsCode = normalizeCode( rc.name() );
				retryableErrorCodes.add( lsCode );
			}
		}
		// These entries are matched as substrings of the normalized message, not as codes.
		fatalErrorMessages.add( normalizeCode( "ErrorInvalidLicense" ) );
		fatalErrorMessages.add( normalizeCode( "ErrorOrganizationAccessBlocked" ) );
	}

	private static String normalizeCode( String pCode )
	{
		// Null and empty input are returned unchanged. Otherwise "ERROR_SERVER_BUSY" and
		// "ErrorServerBusy" both become "errorserverbusy".
		if( pCode == null || pCode.isEmpty() )
		{
			return pCode;
		}

		// For code comparison the case should be ignored and "_" be removed.
		return pCode.replace( "_", "" ).toLowerCase();
	}

	/**
	 * Check whether pCode is an error code that is outside the transient list. Such errors are not wrapped for retry
	 * by {@link #classifyRetry(Exception)}.
	 * 
	 * @param pCode -
	 *            One of ResponseCode or HTTP response status code (e.g. 503)
	 * @return true for empty codes, codes outside the transient list and numeric codes other than 500 and 503
	 */
	public static boolean isRetryableError( String pCode )
	{
		// a missing error code is treated like a code outside the transient list
		if( pCode == null || pCode.isEmpty() )
		{
			return true;
		}

		if( retryableErrorCodes.contains( normalizeCode( pCode ) ) )
		{
			return true;
		}

		// A number gives false only for 500 and 503; "404" gives true. Non-numeric text that is
		// not a ResponseCode name falls through to false, like a transient code.
		try
		{
			int liCode = Integer.parseInt( pCode );
			if( liCode == 500 || liCode == 503 )
			{
				// HTTP 500 and 503 are treated as transient
				return false;
			}
			return true;
		}
		catch( NumberFormatException nfe )
		{
		}

		// otherwise return false
		return false;
	}

	/**
	 * Check whether pMsg contains one of the fatal error messages (invalid license, organization access blocked).
	 */
	public static boolean isFatalError( String pMsg )
	{
		if( pMsg == null || pMsg.isEmpty() )
		{
			return false;
		}

		// For example, "Error: ErrorInvalidLicense" becomes "error: errorinvalidlicense", which
		// contains a fatal entry.
		pMsg = normalizeCode( pMsg );
		for( String lMsg : fatalErrorMessages )
		{
			if( pMsg.contains( lMsg ) )
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected Exception classifyRetry( Exception ex )
	{
		Exception ce = ex;
		if( ex instanceof bT )
		{
			bT be = ( bT )ex;
			// Wrapped only for transient codes whose message is not fatal; a positive be.e() is
			// passed on as the retry-after delay.
			if( !isRetryableError( be.a() ) && !isFatalError( be.b() ) )
			{
				String lsMsg = "Retry: " + this.getName() + ", exception: " + be;
				lsMsg = MessageUtil.format( lsMsg );
				long llRetryAfter = be.e();
				if( llRetryAfter > 0 )
				{
					// the exception carries a retry-after delay
					ce = new CloudDetailedException( lsMsg, be, llRetryAfter );
				}
				else
				{
					ce = new CloudSimpleException( lsMsg, be );
				}
			}
			else
			{
				// use original exception for presenting as root cause of the CloudSimpleException
				Throwable t = ( ( bT )ex ).getCause();
				// The wrapper keeps be as its cause, not t.
				if( t instanceof XMLStreamException || RetryableCallable.isRetryable( t ) )
				{
					String lsMsg = "Retry: " + this.getName() + ", exception: " + t;
					lsMsg = MessageUtil.format( lsMsg );
					ce = new CloudSimpleException( lsMsg, be );
				}
			}
		}
		// Any other exception, including anything that is not a bT, is returned unchanged.
		return ce;
	}

}
