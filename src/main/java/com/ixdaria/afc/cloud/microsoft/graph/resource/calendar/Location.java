// Written for this build: the Graph "location" resource of an event; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements IEntity, Serializable
{
	@JsonProperty("displayName")
	protected String displayName;

	public String getDisplayName()
	{
		return displayName;
	}
}
