package com.ixdaria.cbs;

import com.google.api.services.directory.model.Group;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One Google Workspace group in the source explorer's "Users (Group)" tree
 * (GwsSourceExplorer): the directory group, shown by its name and description, and the listed
 * users that are its members. Its path is "Google Workspace/Users (Group)/<name>", the form the
 * explorer reads back from a group-based selection (third segment = display name).
 */
public class GwsGroupNode
{
	public static final String GROUP_ROOT = "Google Workspace/Users (Group)";

	private final String name;
	private final String description;
	private final List<GoogleWorkspaceFileNode> members = new ArrayList<GoogleWorkspaceFileNode>();

	public GwsGroupNode(Group group)
	{
		String groupName = group.getName();
		// A group without a name is shown by its e-mail address.
		this.name = groupName != null && !groupName.isEmpty() ? groupName : (group.getEmail() != null ? group.getEmail() : "");
		this.description = group.getDescription() != null ? group.getDescription() : "";
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getPath()
	{
		return GROUP_ROOT + "/" + name;
	}

	public void addMember(GoogleWorkspaceFileNode member)
	{
		members.add(member);
	}

	public List<GoogleWorkspaceFileNode> getMembers()
	{
		return members;
	}
}
