// Written for this build, in no file: the Microsoft 365 call refused for lack of permission, carrying the refusal as its
// cause (008 SharePointOnlineManager.getListAllSitesStatus finds it in the cause chain of a failed site collection listing
// and reports the cause, or, with none, that a global admin login is needed).
package com.ixdaria.afc.cloud.office365;

/**
 * The signed-in account lacks the permission a Microsoft 365 call needs.
 */
public class Office365PermissionException extends Office365Exception
{
	public Office365PermissionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
