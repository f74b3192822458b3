package com.ixdaria.sharepoint;

public class VmException extends Exception implements LocalizedMessageSource
{
	/**
	 * Minimal exception constructor.
	 * @param message the detail message. The detail message is saved for later retrieval by the getMessage() method.
	 */
	public VmException(String message)
	{ super(message); }

	/**
	 * Exception constructor specifying message and cause.
	 * @param message the detail message. The detail message is saved for later retrieval by the getMessage() method.
	 * @param cause the cause. (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
	 */
	public VmException(String message, Throwable cause)
	{ super(message, cause); }

	/**
	 * Fetches formatted exception message.
	 * @return formatted message including the cause description.
	 */
	@Override
	public String getMessage()
	{ return composeMessage(super.getMessage(), getCause()); }

	@Override
	public String getRawMessage()
	{ return super.getMessage(); }

	static String composeMessage(String exceptionMessage, Throwable cause)
	{ // do standard compositing
		String causeMessage = FaultMessageFormatter.describe(cause);
		return (exceptionMessage == null || exceptionMessage.length() == 0) ? causeMessage
				: (causeMessage == null || causeMessage.length() == 0 ? exceptionMessage : exceptionMessage + " > " + causeMessage);
	}
}
