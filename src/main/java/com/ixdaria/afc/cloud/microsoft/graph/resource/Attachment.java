// Written for this build: the Graph "attachment" resource of a message, event or task; the "@odata.type" Graph sends picks the subclass (file attachments carry their content). Members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@odata.type", defaultImpl = Attachment.class)
@JsonSubTypes({
	@JsonSubTypes.Type(value = FileAttachment.class, names = { "#microsoft.graph.fileAttachment", "microsoft.graph.fileAttachment" })
})
public class Attachment implements IEntity, Serializable
{
	@JsonProperty("name")
	protected String name;

	/** Size in bytes as Graph reports it. */
	@JsonProperty("size")
	protected int size;

	public String getName()
	{
		return name;
	}

	public int getSize()
	{
		return size;
	}
}
