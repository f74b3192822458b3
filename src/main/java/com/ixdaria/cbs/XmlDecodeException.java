/*
 * Thrown by XmlHelper's checks when a tag is null, missing or mismatched.
 */
package com.ixdaria.cbs;

public class XmlDecodeException
    extends ProfileException
{
	public XmlDecodeException()
	{
		super("Unspecified Expt.");
	}


	public XmlDecodeException( String message )
	{
		super(message);
	}
}
