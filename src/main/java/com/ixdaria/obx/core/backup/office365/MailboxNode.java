// Written for this build: the node of a user's mailbox ("Office 365/Users/<user>") that
// Office365BackupMgr.createMailboxNode makes; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * A user node that knows whether the user has no licence; an unlicensed user's node is not
 * included.
 */
public class MailboxNode extends CloudNode
{
	public MailboxNode(String path, String name, String displayName, Office365Folder folder, boolean unlicensed)
	{
		super(path, name, displayName, folder, !unlicensed);
	}

	public boolean isUnlicensed()
	{
		return !included;
	}
}
