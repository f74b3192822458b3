package com.ixdaria.afc.microsoft;

/**
 * <b>Summary: </b><br>
 * The class is indicated the error exception 
 * <br>
 */
public class ChangeBlockException extends HyperVException
{
	/**
	 * Keeps the cause so the underlying failure stays visible.
	 */
	public ChangeBlockException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
