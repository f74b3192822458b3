/*
 * Text key ordered by String.compareTo, with null text first and keys of other types ranked below
 * it. It writes toBuffer, parse, copy and duplicate, so toBytes and parseBytes come from the Key2
 * defaults that call them.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

/**
 * Implementation of the Key interface for a text key, stored as UTF-8.
 */
public class SimpleKey implements Key2, Settings
{
	String text;

	public SimpleKey()
	{
	}

	public SimpleKey(SimpleKey aKey)
	{
		text = aKey.text;
	}

	public SimpleKey(String aText)
	{
		text = aText;
	}

	public String getText()
	{
		return text;
	}

	public DataWriter toBuffer()
	{
		try
		{
			byte[] b = text.getBytes("UTF8");
			DataWriter iba = new DataWriter(b, 0, b.length);
			iba.setLength(b.length);
			
			return iba;
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("[IBptree.SimpleKey.getBytes] UnsupportedEncodingException=" + e.getMessage());
		}
	}

	public int parse(byte[] buffer, int offset, int size)
	{
		try
		{
			// Reads size bytes from offset as UTF-8 and returns the offset just past them.
			text = new String(buffer, offset, size, "UTF8");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("[IBptree.SimpleKey.parseBytes] UnsupportedEncodingException=" + e.getMessage());
		}
		return offset + size;
	}

	@Override
	public boolean equals(Object aObj)
	{
		try
		{
			// Objects that are not keys make the cast fail, giving false; a key of another type
			// compares unequal.
			return (compareKey((Key2)aObj) == 0);
		}
		catch(ClassCastException e)
		{
			return false;
		}
	}

	// This method compare on Key only
	public int compareKey(Key2 other)
	{
		if(!(other instanceof SimpleKey))
			return 1;

		// Null text sorts before any text; two null texts are equal.
		if(text == null)
		{
			if(((SimpleKey)other).text == null)
				return 0;
			else
				return -1;
		}
		else
		{
			if(((SimpleKey)other).text == null)
				return 1;
			else
				return text.compareTo(((SimpleKey)other).text);
		}
	}

	public SimpleKey duplicate()
	{
		return new SimpleKey(text);
	}

	@Override
	public int hashCode()
	{
		// Hash follows the text only, matching equality.
		return text == null ? 0 : text.hashCode();
	}

	@Override
	public String toString()
	{
		return new StringBuilder("[IBptree.SimpleKey] Key='").append(text).append("'").toString();
	}

	@SuppressWarnings("unchecked")
	public Key2 copy()
	{
		return duplicate();
	}

	public int compareTo(Object other)
	{
		return compareKey((Key2)other);
	}
}
