/*
 * An UnspecifiedExchangeException subtype that also exposes an error code string through
 * getErrorCode.
 */
package com.ixdaria.cbs;

public class DetailedExchangeException extends UnspecifiedExchangeException
{

	//##################################################
	
	private String errorCode;
	
	//##################################################
	
	public String getErrorCode( )
	{
		return errorCode;
	}
}
