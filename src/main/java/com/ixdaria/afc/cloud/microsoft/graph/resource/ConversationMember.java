package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * A member of a chat or channel (Graph conversationMember). Members that are Azure AD users come as
 * AadUserConversationMember, told apart by their "@odata.type".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@odata.type", defaultImpl = ConversationMember.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = AadUserConversationMember.class, name = "#microsoft.graph.aadUserConversationMember") })
public class ConversationMember implements IEntity, Serializable
{
	protected String id;

	protected String displayName;

	protected List<String> roles;

	protected String visibleHistoryStartDateTime;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public List<String> getRoles()
	{
		return roles;
	}

	public void setRoles(List<String> roles)
	{
		this.roles = roles;
	}

	public String getVisibleHistoryStartDateTime()
	{
		return visibleHistoryStartDateTime;
	}

	public void setVisibleHistoryStartDateTime(String visibleHistoryStartDateTime)
	{
		this.visibleHistoryStartDateTime = visibleHistoryStartDateTime;
	}

	/**
	 * The member as JSON: display name, visible-history start and roles. The id is left out.
	 */
	public JSONObject toJSONObject()
	{
		JSONObject json = new JSONObject();

		json.put("displayName", getDisplayName());
		json.put("visibleHistoryStartDateTime", getVisibleHistoryStartDateTime());
		json.put("roles", getRoles());

		return json;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || obj.getClass() != getClass())
		{
			return false;
		}

		ConversationMember other = (ConversationMember) obj;

		return StringUtil.isEqual(getId(), other.getId())
			&& StringUtil.isEqual(getDisplayName(), other.getDisplayName())
			&& ListUtil.equalsNullable(getRoles(), other.getRoles())
			&& StringUtil.isEqual(getVisibleHistoryStartDateTime(), other.getVisibleHistoryStartDateTime());
	}

	@Override
	public int hashCode()
	{
		return id != null ? id.hashCode() : 0;
	}
}
