package com.ixdaria.cbs;

/** LotusException is used to represent an exception in the Lotus Notes subsystem. */
public class LotusException extends Exception
{
	/** Messages for the LotusException class. */
	final static LotusMessages messages = new LotusMessages();

	/** Creates a new instance of the LotusException. The message is "Unspecified Lotus exception".
	 */
	public LotusException()
	{
		super("Unspecified Lotus exception");
	}

	/** Creates a new instance of the LotusException with the specified message.
	 * 
	 * @param sMessage The message for the exception. */
	public LotusException(String sMessage)
	{
		super(sMessage);
	}
}
