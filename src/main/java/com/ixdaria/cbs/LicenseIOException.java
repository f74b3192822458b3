/*
 * License exception for a failure to connect, with its message tagged E424. The constructors
 * optionally name the server and append the cause's message; only that message text is passed to
 * the superclass.
 */
package com.ixdaria.cbs;

// Error Code: E424

public class LicenseIOException extends LicenseException
{
	public LicenseIOException()
	{
		super("[SdException.LicIOExpt] E424 - Unable to Connect. ");
	}

	public LicenseIOException(String pConnectionInfo)
	{
		super("[SdException.LicIOExpt] E424 - Unable to Connect. "
				+ "The license server \"" + pConnectionInfo + "\" cannot be connected.");
	}

	public LicenseIOException(String pConnectionInfo, Throwable pThrowable)
	{
		super("[SdException.LicIOExpt] E424 - Unable to Connect. "
				+ "The license server \"" + pConnectionInfo + "\" cannot be connected. " + pThrowable.getMessage());
	}

}
