/*
 * Parses an integer enclosed between a prefix and a suffix and keeps the text after the suffix.
 * Example: "ab[42]rest" with "[" and "]" gives value 42 and remainder "rest".
 */
package com.ixdaria.gsuite;

public class MarkedValue
	{
		public final int value;
		public final String remainder;

		private MarkedValue(int value, String remainder)
			{
				this.value = value;
				this.remainder = remainder;
			}

		public static MarkedValue parse(String text, String prefix, String suffix)
			{
				if (text == null)
					{
						return null;
					}

				int value = 0, startMark, endMark;

				try
					{
						startMark = text.indexOf(prefix);
						endMark = text.indexOf(suffix);

						// Both marks are the first occurrences in the text, so a suffix appearing
						// before the prefix yields null. An empty value such as "[]" fails in
						// parseInt and also yields null.
						if (startMark < 0 || endMark <= startMark)
							{
								return null;
							}

						String sValue = text.substring(startMark + prefix.length(), endMark);

						value = Integer.parseInt(sValue);

						String remainder = text.substring(endMark + suffix.length());

						return new MarkedValue(value, remainder);
					}
				catch (Throwable e)
					{
						return null;
					}
			}
	}
