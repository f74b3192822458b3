/*
 * IOException subtype whose only constructor sets an empty message.
 */
package com.ixdaria.afc.microsoft;

import java.io.IOException;

public class DiskFormatException extends IOException 
{
	//constructor
	public DiskFormatException()
	{
		super("");
	}	
}
