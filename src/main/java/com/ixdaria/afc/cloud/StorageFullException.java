// Written for this build (in no file): the FTP server's quota or disk is full; a thin join on QuotaExceededExpt, its v7 name (same arguments).
package com.ixdaria.afc.cloud;

public class StorageFullException extends QuotaExceededExpt
{
	public StorageFullException(String cloudName, String message, Throwable cause)
	{
		super(cloudName, message, cause);
	}
}
