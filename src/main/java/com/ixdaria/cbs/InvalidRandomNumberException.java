/*
 * Checked exception whose no-argument form carries a fixed "Invalid request" message tagged
 * RandomNumberExpt.
 */
package com.ixdaria.cbs;

//
//"Invalid request!" exception
//

public class InvalidRandomNumberException extends Exception
{
	public InvalidRandomNumberException()
	{
		this("[InvalidRequestExpt.RandomNumberExpt] Invalid request !");
	}
	
	public InvalidRandomNumberException(String cause)
	{
		super(cause);
	}
}
