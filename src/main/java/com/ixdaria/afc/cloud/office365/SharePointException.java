// Written for this build, in no file: a SharePoint Online failure of the Microsoft 365 login generation.
// Unchecked: 007 BackupSetHandler.validateOffice365Connection catches it around the SharePointOnlineManager
// ctor and testPersonalSiteAvailability, which declare no exception, and reports it as wrong credentials.
package com.ixdaria.afc.cloud.office365;

/** A failed SharePoint Online call (connecting to the tenant or its personal site host). */
public class SharePointException extends RuntimeException
{
	public SharePointException(String message)
	{
		super(message);
	}

	public SharePointException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
