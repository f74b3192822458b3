package com.ixdaria.afc.cloud.google.workspace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/** One Google Workspace group of a GwsGroupMap: its id, name and members. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GwsGroup
{
	private String id;
	private String name;
	private List<GwsGroupMember> members = new ArrayList<>();

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** Never null (an absent member list reads as empty). */
	public List<GwsGroupMember> getMembers()
	{
		return members != null ? members : new ArrayList<>();
	}

	public void setMembers(List<GwsGroupMember> members)
	{
		this.members = members;
	}
}
