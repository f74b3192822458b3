package com.ixdaria.cbs;

/**
 * {@link LicenseHostUnknownException} is thrown when the license server cannot be resolved.
 */
public class LicenseHostUnknownException extends LicenseException
{
	public LicenseHostUnknownException()
	{
		super( "[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. " );
	}

	public LicenseHostUnknownException( String licenseServerName )
	{
		// The server name is inserted as given, and a null name reads as "null" in the text.
		super( "[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. The license server \"" + licenseServerName + "\" cannot be resolved." );
	}
}
