package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A Microsoft 365 group (a team is one too). Read as a Group wherever a group is expected, with
 * or without its "@odata.type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class Group extends DirectoryObject
{
	protected String displayName;

	protected String mail;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getMail()
	{
		return mail;
	}

	public void setMail(String mail)
	{
		this.mail = mail;
	}
}
