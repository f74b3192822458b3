package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.afc.bfs.BackupJobRef;

import org.json.JSONObject;

public class DatastoreInfo2
{
	private final String name;
	private final boolean deleted;

	public DatastoreInfo2(String sName, boolean bDeleted)
	{
		this.name = sName;
		this.deleted = bDeleted;
	}

	public String getBackupJob()
	{
		return this.name;
	}
	
	public boolean isDeleted()
	{
		return this.deleted;
	}
	
	/**
	 * "dj" holds the backup job name and "d" holds 1 or 0 for deleted, the keys of
	 * obx.core.ws.SimpleBackupJob.
	 */
	public JSONObject toJSONObject()
	{
		JSONObject oJson = new JSONObject();
		oJson.put("dj", this.name);
		oJson.put("d", this.deleted ? 1 : 0);
		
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
		// deleted.
		return new DatastoreInfo2(json.optString("dj"), json.getInt("d") > 0);
	}

	public static DatastoreInfo2 fromBfsHandle(BackupJobRef oHandle)
	{
		// A null handle yields null.
		if(oHandle == null) return null;
		
		return new DatastoreInfo2(oHandle.getName(), oHandle.isDeleted());
	}
}
