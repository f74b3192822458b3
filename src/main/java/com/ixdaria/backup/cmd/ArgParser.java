/*
 * String helpers for option lines of the form -tag '...': subclasses decide matching, and the
 * helpers find the option prefix, the quoted span, the text on either side of it and
 * comma-separated key=value pairs.
 */
package com.ixdaria.backup.cmd;

public abstract class ArgParser
{
	protected ArgParser()
	{
	}

	protected abstract boolean matches(String line);

	protected String toOptionPrefix(String tag)
	{
		return "-" + tag + " '";
	}

	protected boolean startsWithOption(String line, String tag)
	{
		return line.trim()
				.startsWith(toOptionPrefix(tag));
	}

	protected String extractQuoted(String line)
	{
		int from = line.indexOf("'");
		int to = line.lastIndexOf("'");
		// from > 0 needs at least one character before the first quote, so a line starting with a
		// quote gives null; a single quote makes from equal to and also gives null.
		if (from > 0 && to > from)
			return line.substring(from + "'".length(), to);
		return null;
	}

	protected String beforeOption(String line, String tag)
	{
		return line.substring(0, line.indexOf(toOptionPrefix(tag)));
	}

	protected String afterLastQuote(String line)
	{
		return line.substring(line.lastIndexOf("'") + "'".length());
	}

	protected boolean containsKeyValue(String line, String key, String value)
	{
		String pair = key + "=" + value;
		// The pair must be bounded by a comma or quote on each side, so with key file and value
		// disk1, 'x,file=disk12' does not match while 'file=disk1,x' does.
		return line.contains("," + pair + ",") || line.contains("," + pair + "'") || line.contains("'" + pair + ",") || line.contains("'" + pair + "'");
	}
}
