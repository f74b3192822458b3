/*
 * License exception for an error reply from the license server, with its message tagged E420. The
 * constructors add the HTTP status code and, optionally, its status message, keeping both in
 * fields that stay -1 and empty when not given.
 */
package com.ixdaria.cbs;

// Error Code: E420

public class LicenseHttpException extends LicenseException
{
	private String statusMessage = "";
	private int statusCode = -1;

	public LicenseHttpException()
	{
		super("[SdException.LicHttpExpt] E420 - License Server Error. ");
	}

	public LicenseHttpException(int pStatusCode)
	{
		super("[SdException.LicHttpExpt] E420 - License Server Error. "
				+ "HTTP Status-Code " + pStatusCode);
		statusCode = pStatusCode;
	}

	public LicenseHttpException(int pStatusCode, String pStatusMessage)
	{
		super("[SdException.LicHttpExpt] E420 - License Server Error. "
				+ "HTTP Status-Code " + pStatusCode + ": " + pStatusMessage + ".");
		statusCode = pStatusCode;
		statusMessage = pStatusMessage;
	}
}
