package com.ixdaria.cloudbacko;

/**
 * An entry of a combo box: a key (the value stored, e.g. "14" or "en") and the label shown for
 * it (e.g. "Microsoft Exchange Server 2010"). An entry made from one text shows that text and
 * stores it too.
 */
public class ComboItem
{
	private String key;
	private String label;

	public ComboItem(String key)
	{
		this(key, key);
	}

	public ComboItem(String key, String label)
	{
		this.key = key;
		this.label = label;
	}

	// ---- key ----------------------------------------------------------------------------------

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return key;
	}

	public void setValue(String value)
	{
		this.key = value;
	}

	public String getId()
	{
		return key;
	}

	public String getID()
	{
		return key;
	}

	/** The language code of an entry of the language list. */
	public String getLanguageCode()
	{
		return key;
	}

	/** The invoice id of an entry of the purchase list. */
	public String getInvoiceId()
	{
		return key;
	}

	// ---- label --------------------------------------------------------------------------------

	/** Relabels the entry (the localized text shown for a fixed key, e.g. retention units). */
	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public String getName()
	{
		return label;
	}

	public String getDisplayName()
	{
		return label;
	}

	public String getText()
	{
		return label;
	}

	public String getDescription()
	{
		return label;
	}

	// ---- look-up ------------------------------------------------------------------------------

	/** Index of the entry with the given key, or -1. */
	public static int indexOf(ComboItem[] items, String key)
	{
		if (items == null || key == null)
		{
			return -1;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null && key.equals(items[i].key))
			{
				return i;
			}
		}
		return -1;
	}

	public static int indexOfKey(ComboItem[] items, String key)
	{
		return indexOf(items, key);
	}

	public static int indexOfValue(ComboItem[] items, String value)
	{
		return indexOf(items, value);
	}

	public static int lookupIndex(ComboItem[] items, String key)
	{
		return indexOf(items, key);
	}

	/** Index of the entry with the given label, or -1. */
	public static int indexOfName(ComboItem[] items, String label)
	{
		if (items == null || label == null)
		{
			return -1;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null && label.equals(items[i].label))
			{
				return i;
			}
		}
		return -1;
	}

	public static int indexOfDisplayName(ComboItem[] items, String label)
	{
		return indexOfName(items, label);
	}

	public static int indexOfText(ComboItem[] items, String label)
	{
		return indexOfName(items, label);
	}

	@Override
	public String toString()
	{
		return label == null ? "" : label;
	}
}
