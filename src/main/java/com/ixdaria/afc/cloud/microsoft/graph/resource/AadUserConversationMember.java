package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.json.JSONObject;

/**
 * A chat or channel member that is an Azure AD user (Graph aadUserConversationMember). Read as one
 * wherever one is expected, with or without its "@odata.type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class AadUserConversationMember extends ConversationMember
{
	protected String userId;

	protected String userPrincipalName;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserPrincipalName()
	{
		return userPrincipalName;
	}

	public void setUserPrincipalName(String userPrincipalName)
	{
		this.userPrincipalName = userPrincipalName;
	}

	@Override
	public JSONObject toJSONObject()
	{
		JSONObject json = super.toJSONObject();

		json.put("userId", getUserId());
		json.put("userPrincipalName", getUserPrincipalName());

		return json;
	}

	/**
	 * A label for logs and warnings: "Ann (Email: ann@example.com)", or "Ann (User ID: ...)" when
	 * the principal name is missing, and "&lt;Unnamed User&gt;" in place of an empty display name.
	 */
	public String getDisplayString()
	{
		StringBuilder sb = new StringBuilder();

		String name = getDisplayName();
		sb.append(name != null && !name.isEmpty() ? name : "<Unnamed User>");
		sb.append(" (");

		String upn = getUserPrincipalName();
		if (upn != null && !upn.isEmpty())
		{
			sb.append("Email: ").append(upn);
		}
		else
		{
			sb.append("User ID: ").append(getUserId());
		}

		sb.append(")");

		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj)
			&& StringUtil.isEqual(getUserId(), ((AadUserConversationMember) obj).getUserId())
			&& StringUtil.isEqual(getUserPrincipalName(), ((AadUserConversationMember) obj).getUserPrincipalName());
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}
}
