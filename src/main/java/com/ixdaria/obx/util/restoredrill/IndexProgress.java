/*
 * Progress of a single index, read from and written to JSON under the same four keys, so toJson
 * output read back by the JSON constructor gives the same values; missing keys become false, 0 or
 * an empty string.
 */
package com.ixdaria.obx.util.restoredrill;

import org.json.JSONObject;

class IndexProgress
{
	boolean completed = false;
	long totalChunkSize = 0;
	long processedChunkSize = 0;
	String lastProcessedBlockIdentifier = "";
	
	IndexProgress() {}
	
	IndexProgress(JSONObject jo) 
	{
		completed = jo.optBoolean("completed");
		totalChunkSize = jo.optLong("totalChunkSize");
		processedChunkSize = jo.optLong("processedChunkSize");
		lastProcessedBlockIdentifier = jo.optString("lastProcessedBlockIdentifier");
	}

	public JSONObject toJson()
	{
		JSONObject jo = new JSONObject();
		
		jo.put("completed", completed);
		jo.put("totalChunkSize", totalChunkSize);
		jo.put("processedChunkSize", processedChunkSize);
		jo.put("lastProcessedBlockIdentifier", lastProcessedBlockIdentifier);
		
		return jo;
	}
}
