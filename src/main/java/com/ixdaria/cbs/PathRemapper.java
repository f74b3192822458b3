package com.ixdaria.cbs;

import com.dropbox.core.v2.users.FullAccount;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

/**
 * Written for this build (in no file; the 008 twin DropboxBusinessIndexMigrator calls it DropboxPathConverter, 003
 * JournalMapper): maps a path of a Dropbox Business index made before the team layout, where the member's own Dropbox
 * was the root, into the layout the built sharepoint.DropboxBusinessManager lists: the member's items under
 * "Team Members/&lt;team member id&gt;" (TeamMembersIterator names a member folder by its team member id and shows the
 * member's display name), beside "Team Folders". For example, with member id "dbmid:AA" the path "Docs/a.txt" becomes
 * "Team Members/dbmid:AA/Docs/a.txt".
 */
class PathRemapper
{
	static final String TEAM_MEMBERS = "Team Members";

	private final String rootPath;

	PathRemapper(DropboxManager dropboxMgr)
	{
		// The account is set at login; without a team member id there is no member folder to move the index into.
		FullAccount account = dropboxMgr.getAccount();
		if (account == null || account.getTeamMemberId() == null || account.getTeamMemberId().isEmpty())
		{
			throw new IllegalStateException("[PathRemapper] The Dropbox account is not signed in or is not a team member.");
		}
		this.rootPath = TEAM_MEMBERS + "/" + account.getTeamMemberId();
	}

	/**
	 * @return the member folder that the old root becomes ("Team Members/&lt;team member id&gt;")
	 */
	String getRootPath()
	{
		return rootPath;
	}

	/**
	 * @param path an index path of the old layout (leading separators are ignored; an empty path is the old root)
	 * @return the same item's path under the member folder
	 */
	String remap(String path)
	{
		String relative = path == null ? "" : path;
		while (relative.startsWith("/"))
		{
			relative = relative.substring(1);
		}
		return relative.isEmpty() ? rootPath : rootPath + "/" + relative;
	}
}
