// Written for this build (in no file): the FTP server refused a transfer for want of access rights (reply 550 or below); fatal, as a retry meets the same refusal.
package com.ixdaria.afc.cloud;

public class AccessRightException extends FatalExpt
{
	public AccessRightException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
