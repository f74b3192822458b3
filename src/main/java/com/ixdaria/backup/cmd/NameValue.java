package com.ixdaria.backup.cmd;

/**
 * A {@link Labeled} storing a name/value pair.
 *
 * <p>The text label is the raw input string; {@link #name} and {@link #value} hold the
 * parsed left and right halves respectively.
 */
public class NameValue extends Labeled
{
	protected String name;
	protected String value;

	NameValue(String text, String name, String value)
	{
		super(text);
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	private static NameValue parse(String text)
	{
		// Null input or text without a colon-space separator gives null rather than an exception.
		int j = text == null ? -1 : text.indexOf(": ");
		if(j < 0)
		{
			return null;
		}

		String name = text.substring(0, j).trim();
		// The value starts after the colon only, so the space is dropped by trim; "a: b" gives
		// name "a" and value "b".
		String value = text.substring(j + 1).trim();
		return new NameValue(text, name, value);
	}
}
