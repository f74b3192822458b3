// Written for this build from its callers (007 TeamsChannelIterator builds it from a listed Graph Channel;
// 008 TeamsFileBackup adds the channel's members and reads them back) and from the flattened
// com.ixdaria.sharepoint.ChannelWrapper / TeamChannel (the channel copied field by field with its team id and
// members; TeamChannel.getLabel gives the display string).
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.microsoft.graph.resource.AadUserConversationMember;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Channel;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ConversationMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A Teams channel copied field by field, with the members added to it.
 */
public class TeamsChannelItem extends Channel implements TeamsItem
{
	private final List<ConversationMember> members = new ArrayList<ConversationMember>();

	public TeamsChannelItem(Channel channel)
	{
		this.id = channel.getId();
		this.displayName = channel.getDisplayName();
		this.description = channel.getDescription();
		this.createdDateTime = channel.getCreatedDateTime();
		this.membershipType = channel.getMembershipType();
		this.groupId = channel.getGroupId();
	}

	@Override
	public TeamsItem getTeamsItem()
	{
		return this;
	}

	public void addMember(ConversationMember member)
	{
		members.add(member);
	}

	public List<ConversationMember> getMembers()
	{
		return members;
	}

	/** Only the AAD user members. */
	public List<AadUserConversationMember> getAadUserMembers()
	{
		List<AadUserConversationMember> aadUsers = new ArrayList<AadUserConversationMember>();
		for (ConversationMember member : members)
		{
			if (member instanceof AadUserConversationMember)
			{
				aadUsers.add((AadUserConversationMember) member);
			}
		}
		return aadUsers;
	}

	/** Members as a JSON array, each as ConversationMember.toJSONObject gives it. */
	public String getMembersAsString()
	{
		JSONArray arr = new JSONArray();
		for (ConversationMember member : members)
		{
			arr.put(member.toJSONObject());
		}
		return arr.toString();
	}

	/** For example "General (Team ID: g1, Channel ID: 19:abc@thread.tacv2)". */
	public String getDisplayString()
	{
		return getDisplayName() + " (Team ID: " + getGroupId() + ", Channel ID: " + getId() + ")";
	}
}
