package com.ixdaria.autoupdate;

/**
 * Thrown when a channel's request and response files are still fresh, i.e. another live process
 * owns the channel (ChannelStore.createFiles).
 */
public class ChannelExistsException extends ResponseException
{
	public ChannelExistsException(String message)
	{
		super(message);
	}
}
