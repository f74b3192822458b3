package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * An object of the directory. A listing of mixed objects (a user's transitive memberships, for
 * one) gives a Group for each "#microsoft.graph.group" and a User for each "#microsoft.graph.user",
 * which callers then cast to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@odata.type", defaultImpl = DirectoryObject.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = Group.class, name = "#microsoft.graph.group"), @JsonSubTypes.Type(value = User.class, name = "#microsoft.graph.user") })
public class DirectoryObject implements IEntity, Serializable
{
	protected String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
