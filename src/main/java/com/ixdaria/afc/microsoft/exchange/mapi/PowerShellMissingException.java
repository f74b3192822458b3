package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The exception:&nbsp;
 * <ul>
 * <li>to indicate Powershell is not installed</li>
 * </ul>
 * <p />
 */
public class PowerShellMissingException extends MapiException
{

	/**
	 * The default text names PowerShell 2.0 or its engine.
	 */
	public PowerShellMissingException()
	{
		super("PowerShell 2.0 or PowerShell 2.0 Engine not installed");

	}
	public PowerShellMissingException(String pErrorMsg)
	{
		super(pErrorMsg);
	}

}
