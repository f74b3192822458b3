/*
 * Wraps a typed list of items for transfer as JSON, holding an enum type stored by ordinal, a JSON
 * array of items and a count. Each setter turns a list of domain objects into JSON items, stores
 * the count and then records the matching type. Each getter checks the stored type before
 * rebuilding the objects. A getter returns an empty list when the type is NONE and throws
 * IllegalArgumentException for any other type than its own, so the reader must call the getter
 * that matches the setter the sender used.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.AssistantVmNode;
import com.ixdaria.backup.cmd.AvmInfo;
import com.ixdaria.backup.cmd.NodeSnapshot;
import com.ixdaria.backup.cmd.PathFlagPair;
import com.ixdaria.backup.cmd.ProcessingJob;
import com.ixdaria.backup.cmd.PveLog;
import com.ixdaria.cbs.PveRestoreStorageNode;
import com.ixdaria.backup.cmd.RemoteJobLog;
import com.ixdaria.backup.cmd.RestoreFileItem;
import com.ixdaria.backup.cmd.VmNode;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveListItem extends PveJsonObject
{
	public static final String CLASS_NAME = PveListItem.class.getName();

	/**
	 * Values travel as ordinals, so inserting or reordering constants changes how stored type
	 * numbers map back to constants.
	 */
	public static enum Type
	{
		NONE,
		STRING,
		EXPLORER_NODE,
		RESTORE_FILE,
		BACKUP_JOB,
		PROCESSING_JOB,
		AVM_NODE,
		API_STORAGE_NODE,
		AUDIENCE,
		LOG,
		REMOTE_JOB_LOG,
		UNKNOWN
	}

	private final String TAG_TYPE  = "type";
	private final String TAG_ITEM  = "item";
	private final String TAG_COUNT = "cnt";

	public PveListItem()
	{
		super();
		// The JSON constructor does not set the type, but an absent "type" key still reads as 0,
		// which is NONE.
		setType(Type.NONE);
	}

	public PveListItem(JSONObject pJsonObject)
	{
		super(pJsonObject);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getShortName()
	{
		return PveListItem.class.getSimpleName();
	}

	public Type getType()
	{
		// Any number outside the enum's range maps to UNKNOWN, which every typed getter rejects
		// with an exception.
		int ordinal = json.optInt(TAG_TYPE);

		for (Type type : Type.values())
		{
			if (ordinal == type.ordinal())
			{
				return type;
			}
		}

		return Type.UNKNOWN;
	}

	public void setType(Type pType)
	{
		json.put(TAG_TYPE, pType.ordinal());
	}

	public JSONArray getItems()
	{
		return json.optJSONArray(TAG_ITEM);
	}

	public void setItems(JSONArray pItems)
	{
		json.put(TAG_ITEM, pItems);
	}

	public int getCount()
	{
		return json.optInt(TAG_COUNT);
	}

	public void setCount(int pCount)
	{
		json.put(TAG_COUNT, pCount);
	}

	/**
	 * The type check runs before getItems, so a NONE object with no "item" array returns an empty
	 * list instead of failing.
	 */
	public List<String> getStringItems()
	{
		Type type  = getType();
		List list = new LinkedList<String>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.STRING)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(jsonArray.optString(i));
		}

		return list;
	}

	/**
	 * The count is stored as given and is not derived from the list size, so it can carry a total
	 * larger than the page of items sent.
	 */
	public void setStringItems(List<String> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (String s : pList)
		{
			jsonArray.put(s);
		}

		setItems(jsonArray);
		setCount(pCount);

		// The type is written last, after items and count, and replaces whatever type the object
		// held before.
		setType(Type.STRING);
	}

	public List<NodeSnapshot> getExplorerNodes(String pSnapshotId)
	{
		Type type  = getType();
		List list = new LinkedList<NodeSnapshot>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.EXPLORER_NODE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			// The same snapshot id is handed to every node built from this array.
			list.add(NodeSnapshot.fromJson(pSnapshotId, jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setExplorerNodes(List<? extends VmNode> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (VmNode node : pList)
		{
			// Each VmNode, of whatever subclass, is first copied into a NodeSnapshot so that every
			// entry has the same JSON shape.
			jsonArray.put(NodeSnapshot.copyOf(node).toJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.EXPLORER_NODE);
	}

	public List<RestoreFileItem> getRestoreFiles(RestoreFileItem pParent)
	{
		Type type  = getType();
		List list = new LinkedList<RestoreFileItem>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.RESTORE_FILE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			// Every rebuilt item is given the same caller-supplied parent.
			list.add(RestoreFileItem.fromJson(pParent, jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setRestoreFiles(List<RestoreFile> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (RestoreFile item : pList)
		{
			// The file type and key for each entry are computed per item by PveConstant from the
			// RestoreFile before it is converted.
			jsonArray.put(RestoreFileItem.fromRestoreFile(item, PveConstant.getRestoreFileType(item), PveConstant.getRestoreFileKey(item)).toJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.RESTORE_FILE);
	}

	public List<PathFlagPair> getBackupJobs()
	{
		Type type  = getType();
		List list = new LinkedList<PathFlagPair>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.BACKUP_JOB)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			// Entries are written from BackupJobRef values but read back as PathFlagPair objects,
			// not as BackupJobRef.
			list.add(PathFlagPair.fromJson(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setBackupJobs(List<BackupJobRef> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (BackupJobRef item : pList)
		{
			jsonArray.put(PathFlagPair.fromFile(item).toJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.BACKUP_JOB);
	}

	public List<ProcessingJob> getProcessingJobs()
	{
		Type type  = getType();
		List list = new LinkedList<ProcessingJob>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.PROCESSING_JOB)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			// Items are rebuilt by passing each JSON object to the domain class constructor,
			// matching the getJson output written by the setter.
			list.add(new ProcessingJob(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setProcessingJobs(List<ProcessingJob> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (ProcessingJob item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.PROCESSING_JOB);
	}

	public List<AssistantVmNode> getAssistantVmNodes()
	{
		Type type  = getType();
		List list = new LinkedList<AssistantVmNode>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.AVM_NODE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(new AssistantVmNode(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setAssistantVmNodes(List<AssistantVmNode> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (AssistantVmNode item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.AVM_NODE);
	}

	public List<PveRestoreStorageNode> getRestoreStorageNodes()
	{
		Type type  = getType();
		List list = new LinkedList<PveRestoreStorageNode>();

		if (type == Type.NONE)
		{
			return list;
		}

		// Restore storage nodes are tagged with API_STORAGE_NODE rather than a type of their own
		// name.
		if (type != Type.API_STORAGE_NODE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(new PveRestoreStorageNode(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setRestoreStorageNodes(List<PveRestoreStorageNode> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (PveRestoreStorageNode item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.API_STORAGE_NODE);
	}

	public List<AvmInfo> getAvmInfos()
	{
		Type type  = getType();
		List list = new LinkedList<AvmInfo>();

		if (type == Type.NONE)
		{
			return list;
		}

		// AvmInfo lists are tagged with AUDIENCE, so the reader must expect that type for these
		// items.
		if (type != Type.AUDIENCE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(new AvmInfo(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	public void setAvmInfos(List<AvmInfo> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (AvmInfo item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.AUDIENCE);
	}

	public List<PveLog> getLogs()
	{
		Type type  = getType();
		List list = new LinkedList<PveLog>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.LOG)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(new PveLog(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	/**
	 * Logs are stored as each PveLog's own JSON, and getLogs rebuilds them through the PveLog
	 * constructor.
	 */
	public void setLogs(List<PveLog> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (PveLog item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.LOG);
	}

	public List<RemoteJobLog> getRemoteJobLogs()
	{
		Type type  = getType();
		List list = new LinkedList<RemoteJobLog>();

		if (type == Type.NONE)
		{
			return list;
		}

		if (type != Type.REMOTE_JOB_LOG)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}

		JSONArray jsonArray = getItems();

		for (int i = 0; i < jsonArray.length(); i++)
		{
			list.add(new RemoteJobLog(jsonArray.getJSONObject(i)));
		}

		return list;
	}

	/**
	 * Remote job logs follow the same pattern, with REMOTE_JOB_LOG as the type that
	 * getRemoteJobLogs requires.
	 */
	public void setRemoteJobLogs(List<RemoteJobLog> pList, int pCount)
	{
		JSONArray jsonArray = new JSONArray();

		for (RemoteJobLog item : pList)
		{
			jsonArray.put(item.getJson());
		}

		setItems(jsonArray);
		setCount(pCount);

		setType(Type.REMOTE_JOB_LOG);
	}
}
