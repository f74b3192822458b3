/*
 * Holds a list response as three keys in a JSONObject: a numeric type tag, an item array and a
 * count. Each setter fills the items, the count and the tag together, turning RestoreFile or
 * BackupJobRef values into their simple JSON forms. Each typed getter reads the tag first, returns
 * an empty list for NONE, throws for any other mismatch, and otherwise rebuilds objects from the
 * array. The tag is the enum ordinal, so reordering RestoreListItemType changes what stored values
 * mean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.obx.core.ws.SimpleBackupJob;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreListItem
	extends RestoreJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem";
	
	private final String TAG_TYPE = "type";
	private final String TAG_ITEM = "item";
	private final String TAG_COUNT = "cnt";
	
	public RestoreListItem()
	{
		// The implicit super call supplies an empty JSONObject, and the NONE tag is then written
		// explicitly so that typed getters return empty lists.
		this.setType(RestoreListItemType.NONE);
	}
	
	public RestoreListItem(JSONObject object)
	{
		super(object);
	}
	
	@Override
	protected String getQualifiedName()
	{
		return CLASS_NAME;
	}
	
	@Override
	protected String getSimpleName()
	{
		return "RestoreListItem";
	}
	
	public RestoreListItemType getType()
	{
		// optInt gives 0 when the key is missing or not numeric, and 0 is NONE's ordinal, so an
		// untagged object reads as NONE. For example, a stored 2 maps to RESTORE_FILE, while 7
		// matches no ordinal and falls through to UNKNOWN.
		int type = object.optInt(TAG_TYPE);
		
		for (RestoreListItemType itemType : RestoreListItemType.values())
		{
			if (type == itemType.ordinal())
			{
				return itemType;
			}
		}
		
		return RestoreListItemType.UNKNOWN;
	}
	
	public void setType(RestoreListItemType type)
	{
		object.put(TAG_TYPE, type.ordinal());
	}
	
	public JSONArray getItems()
	{
		return object.optJSONArray(TAG_ITEM);
	}
	
	public void setItems(JSONArray items)
	{
		object.put(TAG_ITEM, items);		
	}
	
	public int getCount()
	{
		return object.optInt(TAG_COUNT);
	}
	
	public void setCount(int cnt)
	{
		object.put(TAG_COUNT, cnt);
	}
	
	public List<String> getStringItems()
	{
		RestoreListItemType type = this.getType();
		List<String> lsRestoreListItem = new LinkedList<String>();
		
		// NONE returns before getItems is called, so a NONE object needs no item array.
		if (type == RestoreListItemType.NONE)
		{
			return lsRestoreListItem;
		}
		else if (type != RestoreListItemType.STRING)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}
		
		JSONArray items = getItems();
		// optString turns a missing or null entry into an empty string instead of failing.
		for (int i = 0; i < items.length(); i++)
		{
			lsRestoreListItem.add(items.optString(i));
		}
		
		return lsRestoreListItem;
	}
	
	public List<SimpleBackupJob> getBackupJobs()
	{
		RestoreListItemType type = this.getType();
		List<SimpleBackupJob> lsRestoreListItem = new LinkedList<SimpleBackupJob>();
		
		if (type == RestoreListItemType.NONE)
		{
			return lsRestoreListItem;
		}
		else if (type != RestoreListItemType.BACKUP_JOB)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}
		
		JSONArray items = getItems();
		for (int i = 0; i < items.length(); i++)
		{
			// getJSONObject throws JSONException when an entry is not an object, unlike the
			// lenient optString used for strings.
			lsRestoreListItem.add(SimpleBackupJob.getInstance(items.getJSONObject(i)));
		}
		
		return lsRestoreListItem;
	}	
	
	/**
	 * count is stored as given, not taken from the list size, so it can report a total beyond the
	 * entries held in items.
	 */
	public void setBackupJobs(List<BackupJobRef> lsRestoreListItem, int count)
	{
		JSONArray items = new JSONArray();
		for (BackupJobRef file : lsRestoreListItem)
		{
			items.put(SimpleBackupJob.getInstance(file).toJSONObject());
		}
		
		this.setItems(items);
		this.setCount(count);
		this.setType(RestoreListItemType.BACKUP_JOB);
	}
	
	public List<SimpleRestoreFile> getRestoreFiles(SimpleRestoreFile childFile)
	{
		RestoreListItemType type = this.getType();
		List<SimpleRestoreFile> lsRestoreListItem = new LinkedList<SimpleRestoreFile>();
		
		if (type == RestoreListItemType.NONE)
		{
			return lsRestoreListItem;
		}
		else if (type != RestoreListItemType.RESTORE_FILE)
		{
			throw new IllegalArgumentException("Invalid return type '" + type + "'");
		}
		
		JSONArray items = getItems();
		for (int i = 0; i < items.length(); i++)
		{
			lsRestoreListItem.add(SimpleRestoreFile.getInstance(childFile, items.getJSONObject(i)));
		}
		
		return lsRestoreListItem;
	}	
	
	public void setRestoreFiles(List<RestoreFile> lsRestoreListItem, int count)
	{
		JSONArray items = new JSONArray();
		for (RestoreFile file : lsRestoreListItem)
		{
			// Null files are skipped while count stays the caller's value, so items may hold fewer
			// entries than count.
			if (file != null)
			{
				items.put(SimpleRestoreFile.getInstance(file).toJSONObject());
			}
		}
		
		this.setItems(items);
		this.setCount(count);
		this.setType(RestoreListItemType.RESTORE_FILE);
	}
	
	/**
	 * Stores one file with its ancestor chain linked through setParent on the simple copies, and
	 * only the first copy goes into items. For a file with two ancestors, items gets one entry and
	 * count is 1; a null file gives an empty array and count 0.
	 */
	public void setRestoreFile(RestoreFile file)
	{		
		JSONArray items = new JSONArray();
		if (file != null)
		{
			SimpleRestoreFile simpleFile = SimpleRestoreFile.getInstance(file);
			SimpleRestoreFile simpleChildFile = simpleFile;
			
			while (file.getParentRestoreFile() != null)
			{
				RestoreFile parentFile = file.getParentRestoreFile();
				SimpleRestoreFile simpleParentFile = SimpleRestoreFile.getInstance(parentFile);
				
				simpleChildFile.setParent(simpleParentFile);
				
				// Reassigning the parameter moves the walk up one level. simpleChildFile tracks
				// the newest copy so that the next ancestor is attached to it.
				file = parentFile;
				simpleChildFile = simpleParentFile;
			}
			
			items.put(simpleFile.toJSONObject());
			this.setCount(1);			
		}
		else
		{
			this.setCount(0);
		}
		
		this.setItems(items);
		this.setType(RestoreListItemType.RESTORE_FILE);
	}
}
