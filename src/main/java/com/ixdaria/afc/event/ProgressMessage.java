package com.ixdaria.afc.event;

/**
 * Payload of a progress-message event: the action, its status text and the percent done.
 */
public class ProgressMessage
{
	private final String action;
	private final String message;
	private final int progress;

	public ProgressMessage(String action, String message, int progress)
	{
		this.action = action;
		this.message = message;
		this.progress = progress;
	}

	public String getAction()
	{
		return action;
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
