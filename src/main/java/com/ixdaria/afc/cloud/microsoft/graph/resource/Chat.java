/*
 * A Graph chat with its topic, timestamps, type, tenant and conversation members, plus helpers
 * that derive a readable title and JSON text from the members. Equality compares id, topic, both
 * timestamps, chat type and members; hashCode uses the same fields except members, and tenantId
 * takes part in neither.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class Chat implements IEntity, Serializable
{
	protected String id;
	
	protected String topic;
	
	protected String createdDateTime;
	
	protected String lastUpdatedDateTime;
	
	protected String chatType;
	
	protected String tenantId;
	
	protected List<ConversationMember> members = new ArrayList<>();

    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
	public String getTopic()
	{
		// A null topic reads as empty, so equals and hashCode treat null and empty topics alike.
		return topic != null ? topic : "";
	}
	
	public void setTopic(String topic)
	{
		this.topic = topic;
	}
	
	public String getCreatedDateTime()
	{
		return createdDateTime;
	}
	
	public void setCreatedDateTime(String createdDateTime)
	{
		this.createdDateTime = createdDateTime;
	}
	
	public String getLastUpdatedDateTime()
	{
		return lastUpdatedDateTime;
	}
	
	public void setLastUpdatedDateTime(String lastUpdatedDateTime)
	{
		this.lastUpdatedDateTime = lastUpdatedDateTime;
	}
	
	public String getChatType()
	{
		return chatType;
	}
	
	public void setChatType(String chatType)
	{
		this.chatType = chatType;
	}
	
	public String getTenantId()
	{
		return tenantId;
	}
	
	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}
	
	public List<ConversationMember> getMembers()
	{
		return members;
	}
	
	public void setMembers(List<ConversationMember> members)
	{
		// Appends to the existing list instead of replacing it, so calling it twice keeps both
		// sets of members.
		this.members.addAll(members);
	}
	
	@JsonIgnore
	public List<AadUserConversationMember> getAadUserMembers()
	{
	    List<AadUserConversationMember> aadUsers = new ArrayList<>();
	    
	    for (ConversationMember member : members)
	    {
	        if (member instanceof AadUserConversationMember)
	        {
	            aadUsers.add((AadUserConversationMember) member);
	        }
	    }
	    
	    return aadUsers;
	}
	
    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof Chat))
        {
            return false;
        }

        // Null and non-Chat arguments fail the instanceof check before the Chat overload is
        // reached.
        return equals((Chat) obj);
    }

    @Override
    public int hashCode()
    {
        // Leaving members out keeps equal chats at equal hashes, since members only narrow
        // equality further.
        return Objects.hash(getId(), getTopic(), getCreatedDateTime(), getLastUpdatedDateTime(), getChatType());
    }

    public boolean equals(final Chat obj)
    {
        if (!StringUtil.isEqual(getId(), obj.getId())) return false;
        if (!StringUtil.isEqual(getTopic(), obj.getTopic())) return false;
        if (!StringUtil.isEqual(getCreatedDateTime(), obj.getCreatedDateTime())) return false;
        if (!StringUtil.isEqual(getLastUpdatedDateTime(), obj.getLastUpdatedDateTime())) return false;
        if (!StringUtil.isEqual(getChatType(), obj.getChatType())) return false;
        if (!ListUtil.equalsNullable(getMembers(), obj.getMembers())) return false;
        
        return true;
    }
    
    public String getMembersAsString()
    {
        JSONArray arr = new JSONArray();
        
        for (ConversationMember member : members)
        {
            // Each member supplies its own JSON through toJSONObject.
            arr.put(member.toJSONObject());
        }
        
        return arr.toString();
    }
    
    public String getChatTopic()
    {
        if (members == null)
        {
            return "";
        }
        
        // A non-empty topic wins; otherwise the title is the member display names joined by ", ",
        // so members A and B give "A, B" and no members give an empty string.
        if (topic != null && !topic.isEmpty())
        {
            return topic;
        }
        
        StringBuilder sb = new StringBuilder();
        String delim = "";

        for (ConversationMember m : members)
        {
            sb.append(delim);
            sb.append(m.getDisplayName());
            delim = ", ";
        }
        
        return sb.toString();
    }
    
    public String getDisplayString()
    {
        // Example: topic Plan and id 42 give "Plan (ID: 42)".
        return getChatTopic() + " (ID: " + getId() + ")";
    }

	@Override
	public String toString()
	{
		// Members are left out of this text; getMembersAsString renders them.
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
