package com.ixdaria.obs.core.dbs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the errors of the user and backup set database service. Besides its message it can
 * carry several messages (one per failed item), which getErrorMessage joins with a separator.
 */
public class DbsException extends Exception
{
	private static final long serialVersionUID = 1L;

	/** The separator with which getErrorMessage joins several messages. */
	public enum NewLineSeparator
	{
		NEW_LINE("\n"), SPACE(" "), BR("<br>");

		private final String separator;

		private NewLineSeparator(String separator)
		{
			this.separator = separator;
		}

		public String getNewLineSeparator()
		{
			return separator;
		}
	}

	private final List<String> messages = new ArrayList<String>();

	public DbsException()
	{
		super("Unspecified [DbsException]");
	}

	public DbsException(String message)
	{
		super(message);
	}

	public DbsException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public DbsException(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}

	/** Adds the message of one failed item. */
	public void addMessage(String message)
	{
		if (message != null)
			messages.add(message);
	}

	public List<String> getMessages()
	{
		return Collections.unmodifiableList(messages);
	}

	/** The messages of the failed items, one a line; the exception's message when there are none. */
	public String getErrorMessage()
	{
		return getErrorMessage(NewLineSeparator.NEW_LINE);
	}

	/** The messages of the failed items joined by the separator; the exception's message when there are none. */
	public String getErrorMessage(NewLineSeparator separator)
	{
		if (messages.isEmpty())
			return getMessage();
		return String.join(separator == null ? "\n" : separator.getNewLineSeparator(), messages);
	}
}
