package com.ixdaria.afc;

/**
 * A number offered in a selection list, with the text shown for it (by default the number
 * itself): the offline-backup day and hour lists of the console and the integer fields of the
 * client's console settings.
 */
public class NumberOption
{
	private final int value;

	private final String text;

	public NumberOption(int value)
	{
		this(value, Integer.toString(value));
	}

	public NumberOption(int value, String text)
	{
		this.value = value;
		this.text = text;
	}

	public int getValue()
	{
		return value;
	}

	public String getText()
	{
		return text;
	}

	/** The shown text, the name the console's select lists use. */
	public String getLabel()
	{
		return getText();
	}

	/** One option per number from first to last, both included: range(0, 23) gives 0, 1, ..., 23. */
	public static NumberOption[] range(int first, int last)
	{
		if (last < first)
			return new NumberOption[0];
		NumberOption[] options = new NumberOption[last - first + 1];
		for (int i = 0; i < options.length; i++)
			options[i] = new NumberOption(first + i);
		return options;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
