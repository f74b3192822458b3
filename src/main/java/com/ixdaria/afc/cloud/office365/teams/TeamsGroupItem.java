// Written for this build from its callers: 007 TeamsGroupIterator builds it from a listed Graph Group; 008
// TeamsFileBackup has the service load its owners and members and stores them as JSON (read back by 007
// OfficeTeamsRestore.addGroupMembers, which takes each entry's "id"). Form: built TeamsChatItem / flattened
// sharepoint.ChatWrapper (the item copied field by field).
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Teams group copied field by field, with the owners and members loaded for it.
 */
public class TeamsGroupItem extends Group implements TeamsItem
{
	private final List<User> owners = new ArrayList<User>();

	private final List<User> members = new ArrayList<User>();

	public TeamsGroupItem(Group group)
	{
		this.id = group.getId();
		this.displayName = group.getDisplayName();
		this.mail = group.getMail();
		this.groupTypes = group.getGroupTypes();
		this.resourceProvisioningOptions = group.getProvisioningOptions();
		this.mailNickname = group.getMailNickname();
		this.classification = group.getClassification();
		this.createdDateTime = group.getCreatedDateTime();
		this.deletedDateTime = group.getDeletedDateTime();
	}

	@Override
	public TeamsItem getTeamsItem()
	{
		return this;
	}

	public List<User> getOwners()
	{
		return owners;
	}

	public List<User> getMembers()
	{
		return members;
	}

	/** Owners as a JSON array of {id, displayName, userPrincipalName, mail}. */
	public String getOwnersAsString()
	{
		return toJson(owners);
	}

	/** Members as a JSON array of {id, displayName, userPrincipalName, mail}. */
	public String getMembersAsString()
	{
		return toJson(members);
	}

	private static String toJson(List<User> users)
	{
		JSONArray arr = new JSONArray();
		for (User user : users)
		{
			JSONObject json = new JSONObject();
			json.put("id", user.getId());
			json.put("displayName", user.getDisplayName());
			json.put("userPrincipalName", user.getUserPrincipalName());
			json.put("mail", user.getMail());
			arr.put(json);
		}
		return arr.toString();
	}
}
