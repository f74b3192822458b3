package com.ixdaria.afc;

/**
 * A number to choose in a combo box (a day, an hour, an interval, a year), with the text shown
 * for it. As com.ixdaria.cloudbacko.IntOption, for the screens that name it in com.ixdaria.afc.
 */
public class IntOption
{
	private final int value;
	private String description;

	public IntOption(int value)
	{
		this(value, Integer.toString(value));
	}

	public IntOption(int value, String description)
	{
		this.value = value;
		this.description = description;
	}

	public int getValue()
	{
		return value;
	}

	public String getDescription()
	{
		return description;
	}

	/** The text shown for the value (the console's schedule fields' name of getDescription). */
	public String getLabel()
	{
		return description;
	}

	/** Replaces the text shown for the value, e.g. "Last" for day 31 or after a language change. */
	public void setLabel(String label)
	{
		this.description = label;
	}

	/** Index of the option with the given value, or -1. */
	public static int indexOf(IntOption[] options, int value)
	{
		if (options == null)
		{
			return -1;
		}
		for (int i = 0; i < options.length; i++)
		{
			if (options[i] != null && options[i].value == value)
			{
				return i;
			}
		}
		return -1;
	}

	public static int findIndex(IntOption[] options, int value)
	{
		return indexOf(options, value);
	}

	/**
	 * Options from..to, both included.
	 *
	 * @param padded show each number with as many digits as the last one, e.g. "05" up to "59"
	 */
	public static IntOption[] range(int from, int to, boolean padded)
	{
		if (to < from)
		{
			return new IntOption[0];
		}
		int width = Integer.toString(to).length();
		IntOption[] options = new IntOption[to - from + 1];
		for (int i = from; i <= to; i++)
		{
			String text = Integer.toString(i);
			if (padded)
			{
				StringBuilder sb = new StringBuilder();
				for (int n = text.length(); n < width; n++)
				{
					sb.append('0');
				}
				text = sb.append(text).toString();
			}
			options[i - from] = new IntOption(i, text);
		}
		return options;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof IntOption && ((IntOption) o).value == value;
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return description == null ? "" : description;
	}
}
