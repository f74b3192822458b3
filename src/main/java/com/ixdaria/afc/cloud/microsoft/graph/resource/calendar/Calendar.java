// Written for this build: the Graph "calendar" resource; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Calendar implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("name")
	protected String name;

	/** Whether the signed-in user may write to this calendar. */
	@JsonProperty("canEdit")
	protected boolean canEdit;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean getCanEdit()
	{
		return canEdit;
	}
}
