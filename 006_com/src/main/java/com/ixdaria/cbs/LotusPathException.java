package com.ixdaria.cbs;

/** PathException is used to represent an exception when attempting to find the path to the Lotus
 * Notes installation.
 */
public class LotusPathException extends LotusException
{
	/** Creates a new instance with the default message. */
	public LotusPathException()
	{
		// This default message comes from registryMessage.
		this(messages.getMessage(LotusMessages.registryMessage));
	}

	/** Creates a new instance with the specified message.
	 *
	 * @param sMessage The message for the exception.
	 */
	public LotusPathException(String sMessage)
	{
		super(sMessage);
	}
}
