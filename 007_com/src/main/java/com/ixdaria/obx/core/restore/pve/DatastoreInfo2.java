package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.afc.bfs.BackupJobRef;

import org.json.JSONObject;

public class DatastoreInfo2
{
	private final String name;
	private final boolean enabled;

	public DatastoreInfo2(String sName, boolean bEnabled)
	{
		this.name = sName;
		this.enabled = bEnabled;
	}

	public String getName()
	{
		return this.name;
	}
	
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	/**
	 * "dj" holds the name and "d" holds 1 or 0 for enabled, the same keys the restore file JSON
	 * uses for "d".
	 */
	public JSONObject toJSONObject()
	{
		JSONObject oJson = new JSONObject();
		oJson.put("dj", this.name);
		oJson.put("d", this.enabled ? 1 : 0);
		
		return oJson;
	}

	@Override
	public String toString()
	{
		return toJSONObject().toString();
	}
	
	public static DatastoreInfo2 fromJSONObject(JSONObject json)
	{
		// "d" is read with getInt, so a missing key throws JSONException. Any positive value means
		// enabled.
		return new DatastoreInfo2(json.optString("dj"), json.getInt("d") > 0);
	}

	public static DatastoreInfo2 fromBfsHandle(BackupJobRef oHandle)
	{
		// A null handle yields null.
		if(oHandle == null) return null;
		
		return new DatastoreInfo2(oHandle.getName(), oHandle.isEnabled());
	}
}
