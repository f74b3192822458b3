package com.ixdaria.cbs;

/** RegistryException is used to represent an exception when attempting to read from the Windows
 * Registry.
 */
public class LotusRegistryException extends LotusException
{
	/** Creates a new instance with the default message. */
	public LotusRegistryException()
	{
		// This default message comes from pathMessage.
		this(messages.getMessage(LotusMessages.pathMessage));
	}

	/** Creates a new instance with the specified message.
	 *
	 * @param sMessage The message for the exception.
	 */
	public LotusRegistryException(String sMessage)
	{
		super(sMessage);
	}
}
