/*
 * Presents a collection of strings as one character stream, with the strings joined and nothing
 * between them. It walks a single iterator and keeps the current string with its offset and
 * remaining count.
 */
package com.ixdaria.afc.io;

import java.io.Reader;
import java.util.Collection;
import java.util.Iterator;

public class StringCollectionReader extends Reader
{
	private Collection<String> strings;
	private Iterator<String> iterator;
	private String current;
	private int offset;
	private int remaining;
	private boolean clearOnClose;

	public StringCollectionReader(Collection<String> strings, boolean clearOnClose)
	{
		current = null;
		offset = 0;
		remaining = 0;

		this.strings = strings;
		iterator = strings.iterator();

		this.clearOnClose = clearOnClose;
	}

	public int read(char[] array, int destIndex, int len)
	{
		if (current == null)
		{
			if (iterator.hasNext() == true)
			{
				current = iterator.next();
				// Empty strings are skipped by recursing to the next element, so they never
				// produce a zero-length read.
				if ("".equals(current) == true)
				{
					current = null;
					return read(array, destIndex, len);
				}
				else
				{
					offset = 0;
					remaining = current.length();
				}
			}
			else
			{
				return -1;
			}
		}

		// Each call copies from one string only, so it can return fewer than len. For example,
		// "abc" read with len 2 returns 2 and then 1.
		if (remaining <= len)
		{
			current.getChars(offset, offset + remaining, array, destIndex);
			current = null;
			return remaining;
		}
		else
		{
			current.getChars(offset, offset + len, array, destIndex);
			offset += len;
			remaining -= len;
			return len;
		}
	}

	public void close()
	{
		// With clearOnClose, the caller's own collection is emptied.
		if (clearOnClose == true)
		{
			strings.clear();
		}
		strings = null;
		current = null;
		iterator = null;
	}
}
