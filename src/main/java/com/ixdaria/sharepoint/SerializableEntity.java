/*
 * Gives serializable entities one string form from the abstract serialize(); four accessors return
 * it unchanged, with Lombok's SneakyThrows passing its checked exceptions on undeclared.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.stream.XMLStreamException;

public abstract class SerializableEntity
		implements Serializable
{
	protected SerializableEntity()
	{
		super();
	}
	
	public abstract String serialize() throws SharePointException, IOException, InterruptedException, XMLStreamException;

	/** Names the callers use for {@link #serialize()}. */
	@lombok.SneakyThrows
	public String toXml()
	{
		return serialize();
	}

	/**
	 * Despite the name, this returns the same serialize() text as toXml, not a separate JSON
	 * rendering.
	 */
	@lombok.SneakyThrows
	public String toJson()
	{
		return serialize();
	}

	@lombok.SneakyThrows
	public String render()
	{
		return serialize();
	}

	@lombok.SneakyThrows
	public String getDescriptor()
	{
		return serialize();
	}
}
