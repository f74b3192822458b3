/*
 * Reads fields of one block-device JSON object. Strings come back as "" when a key is missing, and
 * the "image" object and each "dirty-bitmaps" entry are wrapped in their own types.
 */
package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QmpBlockDeviceInfo extends QmpJsonObject
{

	public QmpBlockDeviceInfo(JSONObject json)
	{
		super(json);
	}

	@Override
	protected String getName()
	{
		return "PveQmpBlockDeviceInfo";
	}

	public String getFile()
	{
		return json.optString("file");
	}

	public PveQmpBlockImageChain getImage()
	{
		return getImageNamed(null);
	}

	public PveQmpBlockImageChain getImageNamed(String arrowPrefix)
	{
		return new PveQmpBlockImageChain(json.optJSONObject("image"), arrowPrefix);
	}

	public String getNodeName()
	{
		return json.optString("node-name");
	}

	/**
	 * Builds a new list on each call. A missing array gives an empty list, and an entry that isn't
	 * a JSON object makes getJSONObject throw.
	 */
	public List<QmpBlockDirtyInfo> getDirtyBitmaps()
	{
		List<QmpBlockDirtyInfo> bitmaps = new LinkedList<>();
		JSONArray array = json.optJSONArray("dirty-bitmaps");
		if (array != null)
		{
			for (int i = 0; i < array.length(); i++)
			{
				bitmaps.add(new QmpBlockDirtyInfo(array.getJSONObject(i)));
			}
		}

		return bitmaps;
	}

}
