/*
 * Reads one dirty-bitmap entry: its name ("" when missing) and whether it is recording (false when
 * missing).
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class QmpBlockDirtyInfo extends QmpJsonObject
{
	public QmpBlockDirtyInfo(JSONObject json)
	{
		super(json);
	}

	@Override
	protected String getName()
	{
		return "PveQmpBlockDirtyInfo";
	}

	public String getBitmapName()
	{
		return json.optString("name");
	}

	public boolean isRecording()
	{
		return json.optBoolean("recording");
	}

}
