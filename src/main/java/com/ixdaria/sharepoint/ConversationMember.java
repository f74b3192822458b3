/*
 * A member entry that adds a user id and a principal name to NamedRoleEntry, includes both in its
 * JSON and builds a readable label.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class ConversationMember extends NamedRoleEntry
{
  private String userId;
  private String userPrincipalName;

  public ConversationMember()
  {
    // Every instance starts with this fixed value as its id.
    setId("#microsoft.graph.aadUserConversationMember");
  }

  public String getUserId()
  {
    return userId;
  }

  public String getUserPrincipalName()
  {
    return userPrincipalName;
  }

  @Override
  public JSONObject toJson()
  {
    // Extends the parent's JSON, so userId and userPrincipalName sit beside its keys.
    JSONObject collection = super.toJson();

    collection.put("userId", getUserId());
    collection.put("userPrincipalName", getUserPrincipalName());

    return collection;
  }

  /**
   * Get a string to label a conversation member
   */
  public String getDisplayLabel()
  {
    // Example: an empty display name and an empty principal name with user id "7" give "<Unnamed
    // User> (User ID: 7)".
    StringBuilder sb = new StringBuilder();

    String displayName = getDisplayName();

    if (displayName != null && !displayName.isEmpty())
    {
      sb.append(displayName);
    }
    else
    {
      sb.append("<Unnamed User>");
    }

    sb.append(" (");

    String userPrincipalName = getUserPrincipalName();

    if (userPrincipalName != null && !userPrincipalName.isEmpty())
    {
      sb.append("Email: ")
        .append(userPrincipalName);
    }
    else
    {
      sb.append("User ID: ")
        .append(getUserId());
    }

    sb.append(")");

    return sb.toString();
  }
}
