// Written for this build: the Graph "emailAddress" resource (name and address); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailAddress implements IEntity, Serializable
{
	@JsonProperty("name")
	protected String name;

	@JsonProperty("address")
	protected String address;

	public String getName()
	{
		return name;
	}

	public String getAddress()
	{
		return address;
	}
}
