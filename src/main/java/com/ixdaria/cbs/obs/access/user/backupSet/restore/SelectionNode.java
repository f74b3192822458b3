package com.ixdaria.cbs.obs.access.user.backupSet.restore;

/**
 * One entry of a restore source list (ListSource, AbstractRestoreHandler and the Microsoft 365 /
 * Google Workspace explorers): the group it is listed under and that group's selection path, the
 * entry's display name, its item name (the restore file's name: the mail address of a user or
 * group, sent as "Mail"), both HTML-escaped by the callers, and its selection path (the restore
 * file's full path). A group header has an empty selection path.
 */
public class SelectionNode
{
	private final String groupName;
	private final String groupPath;
	private final String name;
	private final String mail;
	private final String selectionPath;

	public SelectionNode(String groupName, String groupPath, String name, String mail, String selectionPath)
	{
		this.groupName = groupName;
		this.groupPath = groupPath;
		this.name = name;
		this.mail = mail;
		this.selectionPath = selectionPath;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public String getGroupPath()
	{
		return groupPath;
	}

	public String getName()
	{
		return name;
	}

	public String getMail()
	{
		return mail;
	}

	public String getSelectionPath()
	{
		return selectionPath;
	}
}
