package com.ixdaria.afc.event;

/**
 * Payload of an item progress message: the item name, the status text and the percent done.
 */
public class ItemProgressMessage
{
	private final String name;
	private final String message;
	private final int progress;

	public ItemProgressMessage(String name, String message, int progress)
	{
		this.name = name;
		this.message = message;
		this.progress = progress;
	}

	public String getName()
	{
		return name;
	}

	public String getMessage()
	{
		return message;
	}

	public int getProgress()
	{
		return progress;
	}
}
