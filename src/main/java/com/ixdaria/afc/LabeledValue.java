package com.ixdaria.afc;

/**
 * An entry of a combo box of the client screens: a value (a backup set type id, a version, a
 * drive path, or an option constant of the screen) and the label shown for it. The combo box
 * shows {@link #toString()}, the label. An entry made from one text shows and stores that text.
 */
public class LabeledValue
{
	private final Object value;
	private String label;

	public LabeledValue(String value)
	{
		this(value, value);
	}

	public LabeledValue(Object value, String label)
	{
		this.value = value;
		this.label = label;
	}

	/**
	 * The value stored: the callers read it as the type they put in (a String id, or the option
	 * constant of their screen).
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue()
	{
		return (T) value;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/** The index of the entry whose value equals the given one, or -1. */
	public static int indexOf(LabeledValue[] items, Object value)
	{
		if (items == null)
			return -1;
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null && (value == null ? items[i].value == null : value.equals(items[i].value)))
				return i;
		}
		return -1;
	}

	public static int lookupIndex(LabeledValue[] items, Object value)
	{
		return indexOf(items, value);
	}

	@Override
	public String toString()
	{
		return label == null ? "" : label;
	}
}
