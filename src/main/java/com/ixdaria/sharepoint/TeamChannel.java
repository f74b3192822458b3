package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A team channel with its member entries; members starts empty and the getters return the live
 * list.
 */
public class TeamChannel implements Serializable
{
  protected String teamId;
  protected String channelId;
  protected String webUrl;
  protected String displayName;
  protected String membershipType;
  protected String description;
  protected List members = new ArrayList();

  public TeamChannel()
  {
  }

  public String getTeamId()
  {
    return teamId;
  }

  public void setTeamId(String teamId)
  {
    this.teamId = teamId;
  }

  public String getChannelId()
  {
    return channelId;
  }

  public String getWebUrl()
  {
    return webUrl;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public String getMembershipType()
  {
    return membershipType;
  }

  public String getDescription()
  {
    return description;
  }

  public void addMember(NamedRoleEntry member)
  {
    members.add(member);
  }

  public List getMembers()
  {
    return members;
  }

  /**
   * Gets members that can be included in filtering of items using "From" or "Participants" search filters.
   * Example of members that can be included is "ConversationMember"
   */
  public List getConversationMembers()
  {
    // Returns a new list, so changes to it do not affect members.
    List conversationMembers = new ArrayList();

    for (NamedRoleEntry member : (List<NamedRoleEntry>)members)
    {
      if (member instanceof ConversationMember)
      {
        conversationMembers.add((ConversationMember)member);
      }
    }

    return conversationMembers;
  }

  /**
   * Gets JSON string that holds list of members
   */
  public String getMembersJson()
  {
    JSONArray membersJsonArray = new JSONArray();

    for (NamedRoleEntry member : (List<NamedRoleEntry>)members)
    {
      membersJsonArray.put(member.toJson());
    }

    return membersJsonArray.toString();
  }

  /**
   * Gets a string to label a team channel, useful for displaying list of team channels
   */
  public String getLabel()
  {
    // A null display name or id appears in the label as "null".
    return getDisplayName() +
           " (Team ID: " + getTeamId() + ", Channel ID: " + getChannelId() + ")";
  }
}
