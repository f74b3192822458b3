// Written for this build: in no file. The Google Workspace counterpart of CloudConfigHolder (the
// Office 365 session attribute): SessionManager keeps one per HTTP session, under
// SessionManager$Type.GWS_MANAGER, and reuses the browser while its key matches.
package com.ixdaria.obs.core.cloud;

import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;

/**
 * Pairs the session key a Google Workspace browser was built for with that browser; only this
 * package can construct it.
 */
class GoogleWorkspaceSessionAttribute extends NamedItem
{
	private final GoogleWorkspaceBackupMgr browser;

	GoogleWorkspaceSessionAttribute(String key, GoogleWorkspaceBackupMgr browser)
	{
		super(key);
		this.browser = browser;
	}

	public GoogleWorkspaceBackupMgr getBrowser()
	{
		return browser;
	}
}
