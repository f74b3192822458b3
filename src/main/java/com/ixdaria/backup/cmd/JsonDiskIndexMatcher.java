/*
 * Variant of the disk matcher whose option argument is a quoted JSON object: the key's string
 * value is compared, ignoring case, with valuePrefix+name+index for each index in range, and a hit
 * keeps the parsed object. Overriding findDiskIndex routes matches and getDiskName through this
 * search.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;

import org.json.JSONObject;

class JsonDiskIndexMatcher extends DiskIndexMatcher
{
	protected JsonDiskIndexMatcher(String option, String key, String valuePrefix, PveApiDiskInterface diskInterface)
	{
		super(option, key, valuePrefix, diskInterface);
	}

	protected JsonDiskMatch findJsonDisk(String line)
	{
		if (!startsWithOption(line, option))
			return null;
		String data = extractQuoted(line);
		if (data != null)
		{
			// Any Throwable from parsing or lookup, such as malformed JSON, ends in null, the same
			// as no match.
			try
			{
				JSONObject json = new JSONObject(data);
				if (!json.has(key))
					return null;
				Object v = json.get(key);
				// Values that are not strings, such as numbers, never match.
				if (v instanceof String)
				{
					String value = (String)v;
					for (int i = diskInterface.getMinValue(); i <= diskInterface.getMaxValue(); i++)
					{
						String id = diskInterface.name() + i;
						if (value.equalsIgnoreCase(valuePrefix + id))
							return new JsonDiskMatch(i, json);
					}
				}
			}
			catch (Throwable t)
			{
			}
		}
		return null;
	}

	@Override
	protected int findDiskIndex(String line)
	{
		JsonDiskMatch match = findJsonDisk(line);
		return (match != null ? match.index : notFound);
	}

}
