/*
 * Checked exception that supplies a fixed generic message when no cause text is given.
 */
package com.ixdaria.cbs;

//
//Exception class
//

public class CfsException extends Exception
{
	public CfsException()
	{
		super("[CfsException] Unspecified CfsException!");
	}
	
	public CfsException(String cause)
	{
		super(cause);
	}
}
