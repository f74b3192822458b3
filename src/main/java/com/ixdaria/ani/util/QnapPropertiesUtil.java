package com.ixdaria.ani.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the settings files of QNAP's QTS, e.g. /etc/config/uLinux.conf: "[Section]" headers
 * followed by "key = value" lines, where a key may hold spaces ("Build Number").
 */
public class QnapPropertiesUtil
{
	/**
	 * The settings read; a value in double quotes is read without them.
	 */
	public static class Properties extends PropertiesUtil.Properties
	{
	}

	/**
	 * Puts the "key = value" lines of one section of the file into the properties; the lines
	 * of the other sections are skipped. Keys and values are trimmed; a line without '=' is
	 * skipped.
	 *
	 * @param properties the properties to fill
	 * @param file the settings file
	 * @param section the name of the section, without the brackets
	 */
	public static void loadProperties(Properties properties, File file, String section) throws IOException
	{
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try
		{
			QnapLineReader reader = new QnapLineReader(properties, in);
			boolean inSection = false;
			int len;
			while ((len = reader.readLine()) >= 0)
			{
				String line = new String(reader.lineBuffer, 0, len).trim();
				if (line.startsWith("[") && line.endsWith("]"))
				{
					inSection = section.equals(line.substring(1, line.length() - 1).trim());
					continue;
				}
				int eq = line.indexOf('=');
				if (inSection && eq > 0)
				{
					properties.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		}
		finally
		{
			in.close();
		}
	}
}
