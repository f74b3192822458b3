/*
 * Exception for an inactive public folder, with a fixed default message when none is given.
 */
package com.ixdaria.cbs;

public class PublicFolderInactiveException extends ExchangeException
{
	public PublicFolderInactiveException()
	{
		this( "PublicFolder is not active");
	}

	public PublicFolderInactiveException(String s)
	{
		super( s);
	}
}
