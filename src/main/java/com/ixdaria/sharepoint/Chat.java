/*
 * Holds one chat's fields and its member list, and derives member JSON, a display title and value
 * equality from them. equals goes through matchesChat, which compares id, topic, both timestamps,
 * chatType and the member lists, in that order; tenantId plays no part. hashCode uses the same
 * fields except members, so chats that are equal under matchesChat share a hash code.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class Chat implements Serializable
{
  protected String id;
  protected String topic;
  protected String createdDateTime;
  protected String lastUpdatedDateTime;
  protected String chatType;
  protected String tenantId;
  /**
   * Expected to hold only NamedRoleEntry objects. getConversationMembers and getMembersJson cast
   * each element and need a non-null list.
   */
  protected List members = new ArrayList();

  public Chat()
  {
  }

  public String getId()
  {
    return id;
  }

  public String getTopic()
  {
    // Returns "" for a null topic, so a null topic and an empty one give the same value in
    // matchesChat and hashCode.
    return topic != null ? topic : "";
  }

  public String getCreatedDateTime()
  {
    return createdDateTime;
  }

  public String getLastUpdatedDateTime()
  {
    return lastUpdatedDateTime;
  }

  public String getChatType()
  {
    return chatType;
  }

  public String getTenantId()
  {
    return tenantId;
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
    List conversationMembers = new ArrayList();

    // Keeps only ConversationMember entries, in list order; other NamedRoleEntry kinds are
    // dropped.
    for (NamedRoleEntry member : (List<NamedRoleEntry>)members)
    {
      if (member instanceof ConversationMember)
      {
        conversationMembers.add((ConversationMember)member);
      }
    }

    return conversationMembers;
  }

  @Override
  public boolean equals(Object o)
  {
    // Also false for null; an instance of a Chat subclass can still compare equal to a Chat.
    if (!(o instanceof Chat))
    {
      return false;
    }

    Chat chat = (Chat)o;

    return matchesChat(chat);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(getId(), getTopic(), getCreatedDateTime(), getLastUpdatedDateTime(), getChatType());
  }

  public boolean matchesChat(Chat chat)
  {
    String id = getId();
    String targetId = chat.getId();
    if (!StringUtil.isEqual(id, targetId))
    {
      return false;
    }

    String topic = getTopic();
    String targetTopic = chat.getTopic();
    if (!StringUtil.isEqual(topic, targetTopic))
    {
      return false;
    }

    String createdDateTime = getCreatedDateTime();
    String targetCreatedDateTime = chat.getCreatedDateTime();
    if (!StringUtil.isEqual(createdDateTime, targetCreatedDateTime))
    {
      return false;
    }

    String lastUpdatedDateTime = getLastUpdatedDateTime();
    String targetLastUpdatedDateTime = chat.getLastUpdatedDateTime();
    if (!StringUtil.isEqual(lastUpdatedDateTime, targetLastUpdatedDateTime))
    {
      return false;
    }

    String chatType = getChatType();
    String targetChatType = chat.getChatType();
    if (!StringUtil.isEqual(chatType, targetChatType))
    {
      return false;
    }

    List members = getMembers();
    List targetMembers = chat.getMembers();
    if (!com.ixdaria.afc.util.CollectionUtil.isEqual(members, targetMembers))
    {
      return false;
    }

    return true;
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
   * Gets a chat title, useful for displaying list of chats
   */
  public String getTitle()
  {
    // A null member list gives an empty title even when a topic is set, because this check comes
    // first.
    if (members == null)
    {
      return "";
    }

    // Use topic if available
    if (topic != null && !topic.isEmpty())
    {
      return topic;
    }

    // Without a topic, the members' display names are joined with ", ": members X and Y give "X,
    // Y", and an empty list gives "".
    StringBuilder sb = new StringBuilder();
    String separator = "";
    for (NamedRoleEntry member: (List<NamedRoleEntry>)members)
    {
      sb.append(separator).append(member.getDisplayName());
      separator = ", ";
    }

    return sb.toString();
  }

  /**
   * Gets a string to label a chat, suitable for displaying in list of chats
   * with both title and id
   */
  public String getDisplayLabelWithId()
  {
    // Example: title "X, Y" and id "42" give "X, Y (ID: 42)".
    return getTitle() +
         " (ID: " + getId() + ")";
  }

  @Override
  public String toString()
  {
    // Members are not included in this text.
    return "Chat{" +
      "id='" + id + '\'' +
      ", topic='" + topic + '\'' +
      ", createdDateTime='" + createdDateTime + '\'' +
      ", lastUpdatedDateTime='" + lastUpdatedDateTime + '\'' +
      ", chatType='" + chatType + '\'' +
      ", tenantId='" + tenantId + '\'' +
      '}';
  }
}
