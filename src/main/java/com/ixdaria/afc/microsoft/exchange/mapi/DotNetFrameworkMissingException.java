package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The exception:&nbsp;
 * <ul>
 * <li>to indicate .NET Framework 3.5 is missing</li>
 * </ul>
 */
public class DotNetFrameworkMissingException extends MapiException
{

	/**
	 * The message always names version 3.5 of the framework.
	 */
	public DotNetFrameworkMissingException()
	{
		super(".NET Framework 3.5 cannot be found on this computer");
	}

}
