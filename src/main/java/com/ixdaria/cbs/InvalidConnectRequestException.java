/*
 * Checked exception whose no-argument form carries a fixed "Invalid request" message tagged
 * ConnectExpt.
 */
package com.ixdaria.cbs;

//
//"Invalid request!" exception
//

public class InvalidConnectRequestException extends Exception
{
	public InvalidConnectRequestException()
	{
		this("[InvalidRequestExpt.ConnectExpt] Invalid request !");
	}
	
	public InvalidConnectRequestException(String cause)
	{
		super(cause);
	}
}
