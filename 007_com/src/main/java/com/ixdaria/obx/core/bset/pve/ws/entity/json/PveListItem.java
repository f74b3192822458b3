/*
 * Carries one typed list in a JSON object: a type tag stored as an enum ordinal, an array of
 * serialized items, and a separate total count. Each setter fills all three, converting domain
 * objects to JSON. Each getter first checks the stored type, returning an empty list for NONE and
 * throwing IllegalArgumentException for any other mismatch, then rebuilds the objects. Sender and
 * receiver must agree on the Type enum order, since only ordinals travel.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.PveAssistantVmNode;
import com.ixdaria.cbs.PveAvmInfo;
import com.ixdaria.cbs.PveDiskNode;
import com.ixdaria.cbs.PveLog;
import com.ixdaria.cbs.PveProcessingJob;
import com.ixdaria.cbs.PveRemoteJobLog;
import com.ixdaria.cbs.PveRestoreStorageNode;
import com.ixdaria.cbs.PveVmDiskNode;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.restore.pve.DatastoreInfo2;
import com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem.Type;

public class PveListItem extends PveJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem";
	
	private final String TAG_TYPE = "type";
	private final String TAG_ITEM = "item";
	private final String TAG_COUNT = "cnt";
	
	public PveListItem()
	{
		super();
		// A new empty list starts as NONE, so getters return an empty result before any setter
		// runs; the JSON constructor sets nothing and relies on the incoming object.
		setType(Type.NONE);
	}
	
	public PveListItem(JSONObject o)
	{
		super(o);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveListItem";
	}
	
	public Type getType()
	{
		// A missing type key reads as 0 and so maps to whichever constant has ordinal 0; a number
		// outside the enum maps to UNKNOWN, which every typed getter rejects.
		int order = o.optInt(TAG_TYPE);
		for (Type t : Type.values())
		{
			if (order == t.ordinal())
				return t;
		}
		
		return Type.UNKNOWN;
	}
	
	public void setType(Type type)
	{
		// Only the ordinal is written, so reordering or inserting constants in Type changes how
		// lists already encoded elsewhere are read.
		o.put(TAG_TYPE, type.ordinal());
	}
	
	public JSONArray getItems()
	{
		// Returns null when no item array is stored; the typed getters read it only after the type
		// check passes.
		return o.optJSONArray(TAG_ITEM);
	}
	
	public void setItems(JSONArray items)
	{
		o.put(TAG_ITEM, items);
	}
	
	public int getCount()
	{
		// An absent count reads as 0.
		return o.optInt(TAG_COUNT);
	}
	
	public void setCount(int n)
	{
		o.put(TAG_COUNT, n);
	}
	
	public List<String> getStringItems()
	{
		Type t = getType();
		List<String> result = new LinkedList<>();
		
		// NONE short-circuits before the items array is touched, so a NONE list needs no array.
		if (t == Type.NONE)
			return result;
		
		if (t != Type.STRING)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			// optString turns a non-string element into its text form rather than failing.
			result.add(array.optString(i));
		}
		
		return result;
	}
	
	public void setStringItems(List<String> items, int total)
	{
		JSONArray array = new JSONArray();
		for (String item : items)
		{
			array.put(item);
		}
		
		setItems(array);
		// The total is stored as given and is independent of the array size, e.g. two items with
		// total 40 store a count of 40.
		setCount(total);
		setType(Type.STRING);
	}
	
	public List<PveDiskNode> getExplorerNodes(String vdeId)
	{
		Type t = getType();
		List<PveDiskNode> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.EXPLORER_NODE)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			// The caller's vdeId is passed to every node conversion.
			result.add(PveDiskNode.fromJson(vdeId, array.getJSONObject(i)));
		}
		
		return result;
	}

	public void setExplorerNodes(List<? extends PveVmDiskNode> nodes, int total)
	{
		JSONArray array = new JSONArray();
		for (PveVmDiskNode n : nodes)
		{
			// Each node is normalized through PveDiskNode.fromNode before serialization, so any
			// PveVmDiskNode subtype is encoded in the PveDiskNode form that getExplorerNodes reads
			// back.
			array.put(PveDiskNode.fromNode(n).toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.EXPLORER_NODE);
	}
	
	public List<PveSimpleRestoreFile> getRestoreFiles(PveSimpleRestoreFile parent)
	{
		Type t = getType();
		List<PveSimpleRestoreFile> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.RESTORE_FILE)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			// Each file is built against the caller-supplied parent.
			result.add(PveSimpleRestoreFile.getInstance(parent, array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setRestoreFiles(List<RestoreFile> files, int total)
	{
		JSONArray array = new JSONArray();
		for (RestoreFile f : files)
		{
			// Each RestoreFile is cast to BackupFile for the sender lookup, so a file that is not
			// a BackupFile throws ClassCastException and aborts the whole list.
			array.put(PveSimpleRestoreFile.getInstance(f, 
					PveConstant.getFileRecipient(f), 
					PveConstant.getFileSender((BackupFile) f)).toJSONObject());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.RESTORE_FILE);
	}
	
	public List<DatastoreInfo2> getBackupJobs()
	{
		Type t = getType();
		List<DatastoreInfo2> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.BACKUP_JOB)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			result.add(DatastoreInfo2.fromJSONObject(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setBackupJobs(List<BackupJobRef> files, int total)
	{
		JSONArray array = new JSONArray();
		for (BackupJobRef f : files)
		{
			// Each job reference is converted to DatastoreInfo2 first, and getBackupJobs reads the
			// list back in that form, not as BackupJobRef.
			array.put(DatastoreInfo2.fromBfsHandle(f).toJSONObject());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.BACKUP_JOB);
	}
	
	public List<PveProcessingJob> getProcessingJobs()
	{
		Type t = getType();
		List<PveProcessingJob> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.PROCESSING_JOB)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			// Objects are rebuilt from each element through their JSON constructor; a non-object
			// element makes getJSONObject throw a JSONException.
			result.add(new PveProcessingJob(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setProcessingJobs(List<PveProcessingJob> jobs, int total)
	{
		JSONArray array = new JSONArray();
		for (PveProcessingJob j : jobs)
		{
			array.put(j.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.PROCESSING_JOB);
	}
	
	public List<PveAssistantVmNode> getAssistantVmNodes()
	{
		Type t = getType();
		List<PveAssistantVmNode> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.AVM_NODE)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			result.add(new PveAssistantVmNode(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setAssistantVmNodes(List<PveAssistantVmNode> nodes, int total)
	{
		JSONArray array = new JSONArray();
		for (PveAssistantVmNode n : nodes)
		{
			array.put(n.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.AVM_NODE);
	}
	
	public List<PveRestoreStorageNode> getRestoreStorageNodes()
	{
		Type t = getType();
		List<PveRestoreStorageNode> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		// Storage nodes use the API_STORAGE_NODE tag, matching setRestoreStorageNodes.
		if (t != Type.API_STORAGE_NODE)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			result.add(new PveRestoreStorageNode(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setRestoreStorageNodes(List<PveRestoreStorageNode> nodes, int total)
	{
		JSONArray array = new JSONArray();
		for (PveRestoreStorageNode n : nodes)
		{
			array.put(n.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.API_STORAGE_NODE);
	}
	
	public List<PveAvmInfo> getAvmInfos()
	{
		Type t = getType();
		List<PveAvmInfo> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		// AVM info lists are tagged AUDIENCE; setAvmInfos uses the same tag, so the pair
		// round-trips.
		if (t != Type.AUDIENCE)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			result.add(new PveAvmInfo(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setAvmInfos(List<PveAvmInfo> avms, int total)
	{
		JSONArray array = new JSONArray();
		for (PveAvmInfo n : avms)
		{
			array.put(n.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.AUDIENCE);
	}
	
	public List<PveLog> getLogs()
	{
		Type t = getType();
		List<PveLog> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.LOG)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			// Log entries round-trip through toJson in setLogs and the JSONObject constructor
			// here.
			result.add(new PveLog(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setLogs(List<PveLog> logs, int total)
	{
		JSONArray array = new JSONArray();
		for (PveLog log : logs)
		{
			array.put(log.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.LOG);
	}
	
	public List<PveRemoteJobLog> getRemoteJobLogs()
	{
		Type t = getType();
		List<PveRemoteJobLog> result = new LinkedList<>();
		
		if (t == Type.NONE)
			return result;
		
		if (t != Type.REMOTE_JOB_LOG)
			throw new IllegalArgumentException("Invalid return type '" + t + "'");
		
		JSONArray array = getItems();
		for (int i = 0; i < array.length(); i++)
		{
			result.add(new PveRemoteJobLog(array.getJSONObject(i)));
		}
		
		return result;
	}
	
	public void setRemoteJobLogs(List<PveRemoteJobLog> logs, int total)
	{
		JSONArray array = new JSONArray();
		for (PveRemoteJobLog r : logs)
		{
			array.put(r.toJson());
		}
		
		setItems(array);
		setCount(total);
		setType(Type.REMOTE_JOB_LOG);
	}
}
