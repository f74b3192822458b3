// Written for this build: the Graph To Do "todoTaskList" resource (id and display name).
package com.ixdaria.afc.cloud.microsoft.graph.resource.todo;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskList implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("displayName")
	protected String displayName;

	public String getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
