package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant.AmazonS3Errors;

/*
 * Extracts the expected value from an AuthorizationHeaderMalformed message,
 * eg. AuthorizationHeaderMalformed; Authorization header is invalid -- this region is wrong; expecting 'us-west-1'
 */
public class AuthorizationHeaderMalformedException extends CloudException
{
	private String sExpectedValue = null;
	
	public AuthorizationHeaderMalformedException(String sMessage)
	{
		super(sMessage);
	}
	
	public String getExpectedValue()
	{
		String sExpected;
		String sMessage;
		String[] sa;
		
		// The parsed value is cached after the first success. If parsing fails, null is returned
		// and the message is parsed again on the next call.
		if(sExpectedValue == null)
		{
			sMessage = getMessage();
			if(sMessage.startsWith(AmazonS3Errors.AuthorizationHeaderMalformed.getMessage()))
			{
				// AuthorizationHeaderMalformed; Authorization header is invalid -- this region is
				// wrong; expecting 'us-west-1'
				sa = sMessage.split(";");
				// At least three ';'-separated parts are needed, and the third must be a quoted
				// value.
				if(sa.length >= 3 && sa[2].startsWith(" expecting '") && sa[2].endsWith("'"))
				{
					// ' expecting 'us-west-1''
					sExpected = sa[2];
					int idx = sExpected.indexOf("'");
					// For " expecting 'us-west-1'", idx is 11, so the substring runs from 12 up to
					// the closing quote, giving "us-west-1".
					sExpectedValue = sExpected.substring(idx + 1, sExpected.indexOf("'", idx + 1));
				}
			}
		}
		return sExpectedValue;
	}
}
