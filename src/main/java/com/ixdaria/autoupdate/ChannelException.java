package com.ixdaria.autoupdate;

/**
 * The ChannelException is thrown when a service cannot reach or get a reply
 * from a target channel.
 */
public class ChannelException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public ChannelException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public ChannelException(String message)
	{
		super(message);
	}
}
