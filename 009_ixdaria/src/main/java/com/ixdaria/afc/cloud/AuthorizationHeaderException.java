/*
 * Signals a non-fatal authorization-header error. On request it pulls the expected value out of
 * its message and caches the value once found.
 */
package com.ixdaria.afc.cloud;

public class AuthorizationHeaderException extends NonFatalException
{

	private String expectedValue = null;

	public AuthorizationHeaderException(String sMessage)
	{
		super(sMessage);
	}

	public String getExpectedValue()
	{
		// A message that does not parse leaves the cache null, so every later call parses the
		// message again.
		if (expectedValue == null)
		{
			String exceptionMsg = getMessage();
			if (exceptionMsg.startsWith(IConstant$AmazonS3Errors.AuthorizationHeaderMalformed.getMessage()))
			{
				// The third ';'-separated part is expected to look like " expecting 'us-east-2'"
				String[] parts = exceptionMsg.split(";");

				if (parts.length >= 3 && parts[2].startsWith(" expecting '") && parts[2].endsWith("'"))
				{
					String desc = parts[2];
					int p = desc.indexOf("'");
					int q = desc.indexOf("'", p + 1);
					// Takes the text between the first two quotes, so " expecting 'us-east-2'"
					// yields us-east-2.
					this.expectedValue = desc.substring(p + 1, q);
				}
			}
		}
		return this.expectedValue;
	}
}
