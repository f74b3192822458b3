package com.ixdaria.obs.core;

/**
 * A predefined destination of a cloud edition as InitFile2's Azure start-up step reads it (its
 * name and destination path). In no file; written from InitFile2 (a plain holder).
 */
public class DefaultDestinationSettings
{
	private final String name;
	private final String destination;

	public DefaultDestinationSettings(String name, String destination)
	{
		this.name = name;
		this.destination = destination;
	}

	public String getName()
	{
		return name;
	}

	public String getDestination()
	{
		return destination;
	}
}
