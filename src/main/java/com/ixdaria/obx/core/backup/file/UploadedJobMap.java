/*
 * Maps node names to the job last uploaded for each of them, and stores the map as JSON under a
 * fixed array key. Nodes come from putJob, mergeFrom or a parsed JSON string, and a null node is
 * stored under an empty name. A job value of DELETED marks a node as deleted, and markAllDeleted
 * applies it to every node already present.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadedJobMap
{
	private static final String COL_JOB_UPLOADED = "BackupSetIndexUploadedJob";

	public static final String DELETED = "DELETED";

	/**
	 * ConcurrentHashMap rejects null values, so putJob with a null job throws
	 * NullPointerException; setAllJobs checks for null first.
	 */
	ConcurrentHashMap<String, String> jobs = new ConcurrentHashMap<>();

	private int version = 1;

	public UploadedJobMap()
	{
	}

	public UploadedJobMap(String bsIndexStr)
	{
		JSONObject obj = new JSONObject(bsIndexStr);
		loadJson(obj);
	}

	/**
	 * @return true if job was updated; false otherwise
	 */
	public boolean putJob(String node, String job)
	{
		if (node == null)
		{
			node = "";
		}
		String oldVal = jobs.put(node, job);
		// True only when a different existing job was replaced: a first put for a node returns
		// false, and putting J2 over J1 returns true.
		boolean updated = oldVal == null ? false : !oldVal.equals(job);
		return updated;
	}

	public boolean mergeFrom(UploadedJobMap source)
	{
		if (source == null)
		{
			return false;
		}

		boolean updated = false;
		for (Map.Entry<String, String> e : source.jobs.entrySet())
		{
			// Nodes new to this map are added but do not make the result true.
			updated |= putJob(e.getKey(), e.getValue());
		}
		
		return updated;
	}

	public String toJsonString()
	{
		JSONObject root = new JSONObject();
		
		root.put("Version", 1);

		JSONArray nodeJobArray = new JSONArray();
		for (Map.Entry<String, String> e : jobs.entrySet())
		{
			JSONObject nodeJobObj = new JSONObject();
			nodeJobObj.put("Node", e.getKey());
			nodeJobObj.put("JOB", e.getValue());
			
			nodeJobArray.put(nodeJobObj);
		}
		
		root.put(COL_JOB_UPLOADED, nodeJobArray);
		
		return root.toString();
	}

	private void loadJson(JSONObject root)
	{
		version = root.optInt("Version", 1);
		if (root.has(COL_JOB_UPLOADED))
		{
			JSONArray nodeJobArray = root.getJSONArray(COL_JOB_UPLOADED);
			if (nodeJobArray == null)
			{
				return;
			}

			for (Object o : nodeJobArray)
			{
				if (!(o instanceof JSONObject))
				{
					continue;
				}

				// Missing fields become empty strings, so an entry without Node is stored under
				// the same key as a null node.
				String node = ((JSONObject) o).optString("Node");
				String job = ((JSONObject) o).optString("JOB");
				
				jobs.put(node, job);
			}
		}

		// The version read above is overwritten, so it is 1 after every load.
		version = 1;
	}

	public String getJob(String node)
	{
		String job;
		if (node == null)
		{
			node = "";
		}
		// A name matching the index name pattern is first compared with each key converted by
		// toIndexName, and the direct lookup is the fallback.
		if (RemoteBDB.INDEX_NAME_PATTERN.matcher(node).matches())
		{
			for (Map.Entry<String, String> e : jobs.entrySet())
			{
				if (node.equals(CloudBackupFileIndex.toIndexName(e.getKey(), true)))
				{
					return e.getValue();
				}
			}
		}
		
		job = jobs.get(node);
		
		return job;
	}
	
	public void markAllDeleted()
	{
		setAllJobs(DELETED);
	}
	
	public void setAllJobs(String job)
	{
		if (job == null)
		{
			return;
		}
		// Only existing keys are overwritten, which ConcurrentHashMap allows during iteration.
		for (Iterator<String> i = jobs.keySet().iterator(); i.hasNext();)
		{
			String node = i.next();
			jobs.put(node, job);
		}
	}
	
	public List<String> getNodes()
	{
		// A copy, so callers can change it without affecting the map.
		List<String> nodes = new ArrayList<>(jobs.keySet());
		return nodes;
	}

	public static UploadedJobMap fromJson(String idxUploadedStr)
	{
		if (idxUploadedStr == null)
		{
			return null;
		}
		try
		{
			// Malformed JSON gives null rather than an exception, as null input does.
			return new UploadedJobMap(idxUploadedStr);
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	public static boolean isDeletedJob(String job)
	{
		// Safe for null: a null job is never counted as deleted.
		return DELETED.equals(job);
	}
}
