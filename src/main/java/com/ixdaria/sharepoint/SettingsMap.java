/*
 * Holds settings that are read from and written back to lines of the form key?value. A key
 * starting with c, d or f goes to its own map, and other keys go to the plain map. An f line
 * carries comma-separated values that collect in a list per key. toLines writes the plain, c, d
 * and f entries in that order, each in insertion order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsMap
{
	private Map plainSettings = new LinkedHashMap(); // { key => value }
	private Map cSettings = new LinkedHashMap(); // { key => value }
	private Map dSettings = new LinkedHashMap(); // { key => value }
	/**
	 * Repeated f lines for one key append to the same list instead of replacing it.
	 */
	private Map multiSettings = new LinkedHashMap(); // { key => [ a, b, c ] }
	
	private final String pairSeparator = "?";
	private final String valueSeparator = ",";
	
	private final String noPrefix = "";
	private final String prefixC = "c";
	private final String prefixD = "d";
	private final String prefixF = "f"; // multi value mode

	SettingsMap()
	{
	}
	
	public SettingsMap(ArrayList lines)
	{
		Iterator iter = lines.iterator();
		while (iter.hasNext())
		{
			String line = (String)iter.next();
			parseLineEntry(line);
		}
	}
	
	public Map getPlainSettings()
	{
		return plainSettings;
	}
	
	final void putPlainSetting(String key, String value)
	{
		// An existing key is overwritten, so the last line read wins; the c and d maps behave the
		// same.
		plainSettings.put(key, value);
	}
	
	public Map getCSettings()
	{
		return cSettings;
	}
	
	final void putCSetting(String key, String value)
	{
		cSettings.put(key, value);
	}

	public Map getDSettings()
	{
		return dSettings;
	}
	
	final void putDSetting(String key, String value)
	{
		dSettings.put(key, value);
	}

	public Map getMultiSettings()
	{
		return multiSettings;
	}
	
	final void addMultiSetting(String key, String value)
	{
		ArrayList values = (ArrayList)multiSettings.get(key);
		if (values == null)
		{
			values = new ArrayList();
			multiSettings.put(key, values);
		}
		values.add(value);
	}

	private String formatLine(String prefix, String key, String value)
	{
		return prefix + key + pairSeparator + value;
	}

	private String[] parseLine(String prefix, String line)
	{
		// A separator at position 0, which would mean an empty key, or no separator at all returns
		// null. With prefix c, 'cname?abc' gives key 'name' and value 'abc'. A key that lacks the
		// prefix returns null.
		int i = line.indexOf(pairSeparator);
		if (i >= 1)
		{
			String key = line.substring(0, i).trim();
			String value = line.substring(i + 1).trim(); 
			if (prefix != null && !"".equals(prefix))
			{
				if (!key.startsWith(prefix))
				{
					return null;
				}
				key = key.substring(prefix.length());
			}
			return new String[] { key, value }; 
		}
		return null;
	}

	final ArrayList toLines()
	{
		ArrayList lines = new ArrayList();
		Iterator iter = plainSettings.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			lines.add(formatLine(noPrefix, (String)entry.getKey(), (String)entry.getValue()));
		}
		iter = cSettings.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			lines.add(formatLine(prefixC, (String)entry.getKey(), (String)entry.getValue()));
		}
		iter = dSettings.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			lines.add(formatLine(prefixD, (String)entry.getKey(), (String)entry.getValue()));
		}
		iter = multiSettings.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			ArrayList values = (ArrayList)entry.getValue();
			// The values are joined with commas, so a value that itself contains a comma is read
			// back as separate values.
			String valuesStr = StringUtil.join(values.toArray(new String[values.size()]), valueSeparator);
			lines.add(formatLine(prefixF, (String)entry.getKey(), valuesStr));
		}
		return lines;
	}

	private void parseLineEntry(String line)
	{
		String[] parsedLine = null;
		// Prefixes are tried in the order c, d, f and then none, so any key starting with one of
		// those letters is claimed by it: 'date?x' becomes d-setting 'ate'. Lines without a usable
		// separator match no branch and are dropped.
		if ((parsedLine = parseLine(prefixC, line)) != null)
		{
			String key = parsedLine[0];
			String value = parsedLine[1];
			putCSetting(key, value);
		}
		else if ((parsedLine = parseLine(prefixD, line)) != null)
		{
			String key = parsedLine[0];
			String value = parsedLine[1];
			putDSetting(key, value);
		}
		else if ((parsedLine = parseLine(prefixF, line)) != null)
		{
			String key = parsedLine[0];
			String[] values = StringUtil.split(parsedLine[1], valueSeparator);
			for (int i = 0; i < values.length; i++)
			{
				String value = values[i];
				addMultiSetting(key, value);
			}
		}
		else if ((parsedLine = parseLine(noPrefix, line)) != null)
		{
			String key = parsedLine[0];
			String value = parsedLine[1];
			putPlainSetting(key, value);
		}
	}
}
