/*
 * Stateless option marker whose toString prints a fixed tag.
 */
package com.ixdaria.sharepoint;

public class OpenDirectOption
{
	
	public OpenDirectOption()
	{
		
	}
	
	public String toString()
	{
		return "[OpenDirectOption]";
	}

}
