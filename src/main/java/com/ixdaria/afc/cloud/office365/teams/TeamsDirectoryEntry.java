package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * One fixed folder node of the Teams tree ("Chats", "Groups", "Files", "Messages", "Replies",
 * "HostedContents" ...), as TeamsDirectoryIterator lists it: its name, the name shown, and its
 * folder kind. Written for this build, in no file (the flattened 012 sharepoint.TeamsManager builds
 * the same nodes as TeamsNode(name, folderType), itself in no file).
 */
public class TeamsDirectoryEntry
{
	private final String name;
	private final String displayName;
	private final Office365Folder folder;

	public TeamsDirectoryEntry(String name, Office365Folder folder)
	{
		this(name, name, folder);
	}

	public TeamsDirectoryEntry(String name, String displayName, Office365Folder folder)
	{
		this.name = name;
		this.displayName = displayName;
		this.folder = folder;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public Office365Folder getFolder()
	{
		return folder;
	}
}
