/*
 * Reports a VSS database format error with a message supplied by the caller.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseFormatException extends VSSDatabaseException 
{ 
	public VSSDatabaseFormatException(String error)
	{
		super(error);
	}
}
