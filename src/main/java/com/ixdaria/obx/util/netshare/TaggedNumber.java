/*
 * Parses a number between two markers and keeps the text after the closing marker.
 */
package com.ixdaria.obx.util.netshare;

public class TaggedNumber
{
	public final int number;
	public final String text;

	private TaggedNumber(int number, String text)
	{
		super();
		this.number = number;
		this.text = text;
	}

	public static TaggedNumber parse(String s, String tagBefore, String tagAfter)
	{
		if (s != null)
		{
			try
			{
				int before = s.indexOf(tagBefore);
				int after = s.indexOf(tagAfter);
				// Both markers use their first occurrence. For example, parse("a[12]rest", "[",
				// "]") gives 12 and "rest". If "]" first appears before "[", the result is null. A
				// non-numeric body or a null marker also gives null.
				if (before >= 0 && after > before)
				{
					int number = Integer.parseInt(s.substring(before + tagBefore.length(), after));
					String left = s.substring(after + tagAfter.length());

					return new TaggedNumber(number, left);
				}
			}
			catch (Throwable t)
			{
				// malformed input yields null
			}
		}
		return null;
	}
}
