// Written for this build (in no file): the kinds of per-session objects 009 SessionManager keeps in
// the HTTP session, with only the member it calls (getSessionName, the attribute key). Only
// SessionManager sets, reads and removes these attributes.
package com.ixdaria.obs.core.cloud;

public enum SessionManager$Type
{
	/** the CloudManagerAttribute of the destination being browsed */
	CLOUD_MANAGER,
	/** the Office365SessionAttribute of the Microsoft 365 source browser */
	O365_MANAGER,
	/** the GoogleWorkspaceSessionAttribute of the Google Workspace source browser */
	GWS_MANAGER,
	/** the CloudRestoreSelection of the restore in progress */
	RESTORE_SET;

	/** The session attribute name: this class's name and the constant's, so no other key clashes. */
	public String getSessionName()
	{
		return SessionManager$Type.class.getName() + "." + name();
	}
}
