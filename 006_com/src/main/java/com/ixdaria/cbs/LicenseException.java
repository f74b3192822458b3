/*
 * Base checked exception for license errors; it carries only a message.
 */
package com.ixdaria.cbs;

public class LicenseException extends Exception
{
	public LicenseException(String pMsg)
	{
		super(pMsg);
	}
}
