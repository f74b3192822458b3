package com.ixdaria.afc;

/**
 * An entry of a combo box of the client screens: a number (a day, an hour, a count, a type) and
 * the text shown for it. Ranges of numbers for the date and time pickers are made with
 * {@link #range(int, int)}; their texts are padded with zeros to the width of the largest
 * ("05" among the minutes) unless asked otherwise.
 */
public class ComboItem extends IntOption
{
	public ComboItem(int value)
	{
		super(value);
	}

	public ComboItem(int value, String text)
	{
		super(value, text);
	}

	public int getId()
	{
		return getValue();
	}

	/** The entries from..to, their texts padded with zeros. */
	public static ComboItem[] range(int from, int to)
	{
		return createRange(from, to, true);
	}

	public static ComboItem[] createRange(int from, int to)
	{
		return createRange(from, to, true);
	}

	/**
	 * The entries from..to (none if to &lt; from).
	 *
	 * @param padded pad the texts with zeros to the width of the largest
	 */
	public static ComboItem[] createRange(int from, int to, boolean padded)
	{
		IntOption[] options = IntOption.range(from, to, padded);
		ComboItem[] items = new ComboItem[options.length];
		for (int i = 0; i < options.length; i++)
		{
			items[i] = new ComboItem(options[i].getValue(), options[i].getDescription());
		}
		return items;
	}

	/** Index of the entry with the given number, -1 if there is none. */
	public static int indexOfValue(ComboItem[] items, int value)
	{
		return indexOf(items, value);
	}
}
