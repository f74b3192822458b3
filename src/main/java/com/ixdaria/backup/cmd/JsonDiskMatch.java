/*
 * Holds a matched disk index and its JSON object and searches that object for a tag. findValue
 * walks nested objects depth first and takes the tag only at or below a target depth, while
 * findMatch raises that depth from minDepth until the value found is in the allowed list or
 * nothing is found.
 */
package com.ixdaria.backup.cmd;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

class JsonDiskMatch
{
	final int index;
	final JSONObject json;

	JsonDiskMatch(int index, JSONObject json)
	{
		super();
		this.index = index;
		this.json = json;
	}

	private IndexedValue findMatch(JSONObject source, String tag, int minDepth, List<String> values)
	{
		for (int depth = minDepth; true; depth++)
		{
			String m = findValue(source, tag, 0, depth);
			if (m == null)
				return null;
			if (values == null)
				return new IndexedValue(depth, m);
			for (String value : values)
			{
				if (m.equalsIgnoreCase(value))
					return new IndexedValue(depth, m);
			}
		}
	}

	private String findValue(JSONObject json, String tag, int depth, int targetDepth)
	{
		// Recursion goes into each child above the target depth or where the tag is absent; a
		// child that is not an object throws and is skipped.
		if (depth < targetDepth || !json.has(tag))
		{
			for (String key : (Set<String>)(Set)json.keySet())
			{
				try
				{
					String m = findValue(json.getJSONObject(key), tag, depth + 1, targetDepth);
					if (m != null)
						return m;
				}
				catch (Exception e)
				{
				}
			}
			return null;
		}
		return json.getString(tag);
	}
}
