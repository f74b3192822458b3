package com.ixdaria.afc.cloud.google.workspace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One member of a GwsGroup: the member's e-mail address (the user's name in the backup tree). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GwsGroupMember
{
	private String email;

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}
}
