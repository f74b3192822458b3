package com.ixdaria.cbs;

/**
 * 
 * This exception is thrown when a backup item exceeds the available quota.
 * 
 */
public class QuotaExceededException extends Exception
{
	/**
	 * reserveItem appends the message as a reason to the skip message. An empty message adds
	 * nothing.
	 */
	public QuotaExceededException( String message )
	{
		super( message );
	}
}
