package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of named values (Entry, read and written as Parameter), the body of file headers,
 * requests and responses. This program alone writes and reads the form, which is kept in its
 * plainest working form: the entries' wire forms one after another, with nothing around them.
 * FileHeader puts its header ID in front and pads the rest of its block with 0xFF, where parsing
 * stops.
 */
public class KeyValueMessage
{
	private final List<Entry> entries = new ArrayList<Entry>();

	public KeyValueMessage()
	{
	}

	/**
	 * Removes every entry.
	 */
	public void clear()
	{
		entries.clear();
	}

	/**
	 * Appends the entry; an entry of the same name is kept as well.
	 */
	public void add(Entry entry)
	{
		entries.add(entry);
	}

	public void add(String name, String value)
	{
		add(new Parameter(name, value));
	}

	public void add(String name, long value)
	{
		add(name, Long.toString(value));
	}

	/**
	 * Replaces the value of the first entry of this name, where there is one, keeping its place;
	 * otherwise appends a new entry.
	 */
	public void set(String name, String value)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			if (entries.get(i).getName().equals(name))
			{
				entries.set(i, new Parameter(name, value));
				return;
			}
		}
		add(name, value);
	}

	public void set(String name, long value)
	{
		set(name, Long.toString(value));
	}

	public Entry getEntry(String name)
	{
		for (Entry entry : entries)
		{
			if (entry.getName().equals(name))
			{
				return entry;
			}
		}
		return null;
	}

	/**
	 * The value of the first entry of this name as UTF-8 text, null where there is none.
	 */
	public String getString(String name)
	{
		Entry entry = getEntry(name);
		if (entry == null)
		{
			return null;
		}
		try
		{
			return new String(entry.getValue(), "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(entry.getValue());
		}
	}

	/**
	 * The value bytes of the first entry of this name, null where there is none.
	 */
	public byte[] getBytes(String name)
	{
		Entry entry = getEntry(name);
		return entry == null ? null : entry.getValue();
	}

	public List<Entry> getEntries()
	{
		return entries;
	}

	public int size()
	{
		return entries.size();
	}

	/**
	 * The wire forms of the entries, one after another.
	 */
	public byte[] getBytes()
	{
		int length = 0;
		for (Entry entry : entries)
		{
			length += entry.size();
		}
		byte[] bytes = new byte[length];
		int offset = 0;
		for (Entry entry : entries)
		{
			byte[] b = entry.toBytes();
			System.arraycopy(b, 0, bytes, offset, b.length);
			offset += b.length;
		}
		return bytes;
	}

	public void parse(byte[] b)
	{
		parse(b, 0);
	}

	/**
	 * Replaces the entries with those read from the offset to the end of the array.
	 */
	public void parse(byte[] b, int offset)
	{
		clear();
		while (b.length > offset)
		{
			Entry entry = Parameter.parse(b, offset);
			add(entry);
			offset += entry.size();
		}
	}

	/**
	 * Replaces the entries with those read from the stream, up to its end or the first byte that
	 * starts no entry (the 0xFF padding reads as the end).
	 */
	public void parse(InputStream in) throws IOException
	{
		clear();
		Parameter entry;
		while ((entry = Parameter.read(in)) != null)
		{
			add(entry);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Entry entry : entries)
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(entry.getName()).append('=').append(getString(entry.getName()));
		}
		return sb.toString();
	}
}
