/*
 * Checked exception carrying only a message, passed unchanged to Exception.
 */
package com.ixdaria.afc.microsoft.vhdmount;

public class LibraryPathException extends Exception
{
	public LibraryPathException(String sMsg)
	{
		super(sMsg);
	}
}
