package com.ixdaria.obc;

/**
 * An entry of a combo box or list: a key (the value stored, e.g. "6.5" or "en") and the name
 * shown for it (e.g. "Microsoft Exchange Server 2003"). An entry made from one text shows that
 * text and stores it too.
 */
public class BackupSetComboItem
{
	private String key;
	private String name;
	private String description;

	public BackupSetComboItem(String key)
	{
		this(key, key);
	}

	public BackupSetComboItem(String key, String name)
	{
		this.key = key;
		this.name = name;
	}

	// ---- key ----------------------------------------------------------------------------------

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getId()
	{
		return key;
	}

	public String getID()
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

	/** The type an entry of a backup set type list stands for: its key. */
	public String getType()
	{
		return key;
	}

	// ---- shown name ---------------------------------------------------------------------------

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return name;
	}

	public String getDisplayText()
	{
		return name;
	}

	public String getLabel()
	{
		return name;
	}

	/** A longer text for the entry; its name unless one was set. */
	public String getDescription()
	{
		return description != null ? description : name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	// ---- look-up ------------------------------------------------------------------------------

	/**
	 * Index of the entry with the given key, or -1.
	 */
	public static int indexOf(BackupSetComboItem[] items, String key)
	{
		if (items == null || key == null)
		{
			return -1;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null && key.equals(items[i].getKey()))
			{
				return i;
			}
		}
		return -1;
	}

	public static int indexOfValue(BackupSetComboItem[] items, String value)
	{
		return indexOf(items, value);
	}

	/**
	 * Index of the entry with the given shown name, or -1.
	 */
	public static int indexOfDisplayName(BackupSetComboItem[] items, String name)
	{
		if (items == null || name == null)
		{
			return -1;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null && name.equals(items[i].getName()))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof BackupSetComboItem))
		{
			return false;
		}
		BackupSetComboItem other = (BackupSetComboItem) o;
		return key == null ? other.key == null : key.equals(other.key);
	}

	@Override
	public int hashCode()
	{
		return key == null ? 0 : key.hashCode();
	}

	@Override
	public String toString()
	{
		return name == null ? "" : name;
	}
}
