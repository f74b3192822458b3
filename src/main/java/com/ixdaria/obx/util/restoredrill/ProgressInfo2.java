/*
 * Holds a restore drill's overall percent, chunk tallies, end status and a map of per-index
 * progress, parsed from a JSON string and written back by toJson under the same keys.
 * computeOverallPercent derives a percent from completed indices plus the current index's fraction
 * and never lowers the stored value, and toJson calls it. As a result, serializing can raise
 * overallPercent.
 */
package com.ixdaria.obx.util.restoredrill;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressInfo2
{
	private int overallPercent;
	
	String currentFile = "";

	long totalChunkSize;
	long totalChunkCount;
	
	long validChunkSize;
	long validChunkCount;
	
	long unverifiableChunkSize;
	long unverifiableChunkCount;

	long invalidChunkSize;
	long invalidChunkCount;
	
	String currentIndex;
	EndStatus endStatus = EndStatus.SUCCESS;
	
	final HashMap<String, IndexProgress> indices = new HashMap<>();

	public ProgressInfo2(String json) 
	{
		this(json, false);
	}
	
	public ProgressInfo2(String json, boolean ignoreInvalid) 
	{
		// A null or empty string leaves every field at its default, with endStatus SUCCESS and
		// currentIndex null.
		if (json == null || json.isEmpty())
			return;
		
		JSONObject jo;
		try
		{
			jo = new JSONObject(json);
		}
		catch (JSONException e)
		{
			// With ignoreInvalid, malformed JSON also leaves the defaults; otherwise the
			// JSONException propagates, and the one-argument constructor passes false.
			if (ignoreInvalid)
				return;
			
			throw e;
		}
		
		overallPercent = jo.optInt("overallPercent");
		currentFile = jo.optString("currentFile", "");
		totalChunkSize = jo.optLong("totalChunkSize");
		totalChunkCount = jo.optLong("totalChunkCount");
		validChunkSize = jo.optLong("validChunkSize");
		validChunkCount = jo.optLong("validChunkCount");
		unverifiableChunkSize = jo.optLong("unverifiableChunkSize");
		unverifiableChunkCount = jo.optLong("unverifiableChunkCount");
		invalidChunkSize = jo.optLong("invalidChunkSize");
		invalidChunkCount = jo.optLong("invalidChunkCount");
		// Here a missing key gives an empty string, not the null that an empty input leaves.
		currentIndex = jo.optString("currentIndex");

		// A missing or unrecognised value falls back to SUCCESS.
		endStatus = jo.optEnum(EndStatus.class, "endStatus", EndStatus.SUCCESS);

		JSONObject indicesJo = jo.optJSONObject("indices");
		if (indicesJo != null)			
    	{    		
    		for (String key : indicesJo.keySet())
    		{
    			JSONObject indexJo = indicesJo.optJSONObject(key);
    			// Entries whose value is not a JSON object are skipped.
    			if (indexJo == null)
    				continue;
    			
    			indices.put(key, new IndexProgress(indexJo));
    		}
    	}
	}
	
	public int computeOverallPercent()
	{
		final int totalIndices = indices.size();
		
		// With no indices, the stored percent is returned unchanged.
		if (totalIndices == 0)
			return overallPercent;

		int totalCompletedIndices = 0;
		for (IndexProgress ip : indices.values())
		{
			if (ip.completed)
				totalCompletedIndices++;
		}
		
		IndexProgress currentIndexProgress = indices.get(currentIndex);
		// The ratio is 0 when the current index is unknown, already completed (so it is not
		// counted twice), or has no positive total, which also avoids dividing by zero.
		double ratio = currentIndexProgress == null || currentIndexProgress.completed || currentIndexProgress.totalChunkSize <= 0 ?
						0 :
						(double) currentIndexProgress.processedChunkSize / currentIndexProgress.totalChunkSize;
		
		// With 4 indices, 1 completed and the current one at 300 of 600, this gives (1 + 0.5) / 4
		// * 100 = 37.5, which truncates to 37; min caps the ratio at 1 if processed exceeds total.
		int percent = (int) ((totalCompletedIndices + Math.min(ratio, 1.0)) / totalIndices * 100.0);
		// Keeping the larger value means the reported percent never moves backwards.
		if (percent > overallPercent)
			overallPercent = percent;
		
		return overallPercent;
	}

	public String getCurrentFile()
	{
		return currentFile;
	}

	public long getTotalChunkSize()
	{
		return totalChunkSize;
	}

	public long getTotalChunkCount()
	{
		return totalChunkCount;
	}

	public long getValidChunkSize()
	{
		return validChunkSize;
	}

	public long getValidChunkCount()
	{
		return validChunkCount;
	}

	public long getUnverifiableChunkSize()
	{
		return unverifiableChunkSize;
	}

	public long getUnverifiableChunkCount()
	{
		return unverifiableChunkCount;
	}

	public long getInvalidChunkSize()
	{
		return invalidChunkSize;
	}

	public long getInvalidChunkCount()
	{
		return invalidChunkCount;
	}
	
	public String getCurrentIndex()
	{
		return currentIndex;
	}
	
	public EndStatus getEndStatus()
	{
		return endStatus;
	}
	
	public JSONObject toJson()
	{
		JSONObject jo = new JSONObject();
		
		jo.put("overallPercent", computeOverallPercent());
		jo.put("currentFile", getCurrentFile());
		jo.put("totalChunkSize", getTotalChunkSize());
		jo.put("totalChunkCount", getTotalChunkCount());
		jo.put("validChunkSize", getValidChunkSize());
		jo.put("validChunkCount", getValidChunkCount());
		jo.put("unverifiableChunkSize", getUnverifiableChunkSize());
		jo.put("unverifiableChunkCount", getUnverifiableChunkCount());
		jo.put("invalidChunkSize", getInvalidChunkSize());
		jo.put("invalidChunkCount", getInvalidChunkCount());
		jo.put("currentIndex", getCurrentIndex());
		jo.put("endStatus", getEndStatus());
				
		JSONObject map = new JSONObject();
    	for (Map.Entry<String, IndexProgress> e : indices.entrySet())
    		map.put(e.getKey(), e.getValue().toJson());
    	jo.put("indices", map);
    	
		return jo;
	}
}
