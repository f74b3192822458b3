package com.ixdaria.sharepoint;

/**
 * Checked exception with only the implicit no-argument constructor and no message.
 */
public class AutoUpdateException2 extends Exception
{
	
}
