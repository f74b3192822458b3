package com.ixdaria.afc.jcom;

/**
 * COM/JCOM Exception.
 * <P>
 * This exception is generated for unexpected COM or JCom exceptions.
 */

public class JComException extends RuntimeException
{

	/**
	 * Unchecked, so callers are not forced to declare it.
	 */
	public JComException()
	{
	}

	public JComException(String message)
	{
		super(message);
	}
}
