/*
 * Treats every 4xx and 5xx status as retryable, except the codes given at construction.
 */
package com.ixdaria.gsuite;

public abstract class StatusCodeRetryHandler extends GoogleApiErrorHandler
{
	private final int[] exemptStatusCodes;
	
	public StatusCodeRetryHandler( int... aiCodeExempted )
	{
		exemptStatusCodes = ( aiCodeExempted != null ) ? aiCodeExempted.clone() : new int[] {};
	}
	
	@Override
	protected boolean isRetryableStatus( int iCode )
	{
		for( int iExemptedCode : exemptStatusCodes )
		{
			if( iExemptedCode == iCode )
				return false;
		}

		// Integer division gives the status class, e.g. 503 / 100 = 5.
		int iClass = ( iCode / 100 );
		
		return ( iClass == 4 ) || ( iClass == 5 );
	}
}
