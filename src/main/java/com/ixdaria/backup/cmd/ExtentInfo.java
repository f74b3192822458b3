package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link NameValue} variant that parses and formats comma-separated
 * {@code key=value} sub-entries (e.g. {@code "start=0, size=1024"}) and exposes
 * {@link #getStart()} / {@link #getSize()} accessors for each sub-entry.
 *
 * <p>Instances are created via a protected copy-constructor and a protected
 * constructor; the private {@link #initFrom(Range, int)} fills start/size from a {@link Range}.
 */
public class ExtentInfo extends NameValue
{
	private final String entrySeparator     = ", ";
	private final String keyValueSeparator  = "=";
	private final String START_KEY          = "start";
	private final String SIZE_KEY           = "size";

	protected Device kind;
	private   int index;

	// parsed sub-entries, loaded lazily from the value
	private Map<String, String> entries = null;

	protected ExtentInfo(ExtentInfo info)
	{
		this(info.label, info.name, info.value, info.kind, info.index);
		// The copy shares the same entries map, so setStart or setSize on either instance changes
		// both.
		entries = info.entries;
	}

	protected ExtentInfo(String label, String name, String value, Device kind, int index)
	{
		super(label, name, value);

		this.kind = kind;
		this.index = index;
	}

	@Override
	public String describe()
	{
		// Until an accessor or setter has parsed the value, the raw value is shown as the parent
		// formats it.
		if(entries == null)
		{
			return super.describe();
		}

		String entry = "";
		for(Map.Entry<String, String> e : this.entries.entrySet())
		{
			if(!"".equals(entry))
			{
				entry += entrySeparator;
			}
			String k = e.getKey();
			String v = e.getValue();
			if(v != null)
			{
				entry += k + keyValueSeparator + v;
			}
			else
			{
				entry += k;
			}
		}

		// Entries come out in insertion order because the map is a LinkedHashMap.
		return this.name + ": " + entry;
	}

	private Map<String, String> loadEntries()
	{
		if(this.entries == null)
		{
			this.entries = new LinkedHashMap<String, String>();

			// An empty value yields an empty map, so getStart and getSize then get null from the
			// map.
			if(!"".equals(this.value))
			{
				for(String e : StringUtil.split(this.value, entrySeparator))
				{
					String[] kv = StringUtil.split(e, keyValueSeparator);
					// A piece with no separator, or with more than one, is kept whole and
					// untrimmed as a bare key with a null value.
					if(kv.length == 2)
					{
						this.entries.put(kv[0].trim(), kv[1].trim());
					}
					else
					{
						this.entries.put(e, null); // just a key
					}
				}
			}
		}

		return this.entries;
	}

	public Device getKind()
	{
		return this.kind;
	}

	public int getIndex()
	{
		return this.index;
	}

	/**
	 * Throws NumberFormatException when the start key is missing or its value is not a whole
	 * number.
	 */
	public long getStart()
	{
		String s = this.loadEntries().get(START_KEY);
		return Long.valueOf(s);
	}

	public void setStart(long start)
	{
		this.loadEntries().put(START_KEY, String.valueOf(start));
	}

	public long getSize()
	{
		String s = this.loadEntries().get(SIZE_KEY);
		return Long.valueOf(s);
	}

	public void setSize(long size)
	{
		this.loadEntries().put(SIZE_KEY, String.valueOf(size));
	}

	private void initFrom(Range full, int index)
	{
		this.index = index;
		// A fresh map discards any parsed entries, so the result holds only start and size.
		this.entries = new LinkedHashMap<String, String>();
		setStart(full.getStart());
		setSize(full.getSize());
	}
}
