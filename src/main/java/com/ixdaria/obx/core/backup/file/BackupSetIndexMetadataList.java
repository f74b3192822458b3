/*
 * Holds a flat list of index metadata entries for a backup set and converts it between JSON and
 * maps grouped by sub-index folder. Entries come either from a JSON string or from an existing
 * grouped map. From JSON, each entry is parsed with the stored version and a node. groupByKey
 * turns the list into a map. The static merge methods then combine two such maps in place, keeping
 * the newer entry per file name (or the incoming one when forced). They return the entries they
 * rejected, keyed as the input.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupSetIndexMetadataList
{
	private ArrayList<IndexMetadata> indexItems = new ArrayList<>();

	/**
	 * Read from the JSON "version" field, or 1 when that field is absent; stays 0 for instances
	 * built from a map, and toJsonString does not use it.
	 */
	private int version;

	public BackupSetIndexMetadataList(String bsIndexStr, String node)
	{
		JSONObject obj = new JSONObject(bsIndexStr);
		loadIndexMetadata(obj, node);
	}

	/**
	 * Flattens every list of the map into one list in map iteration order; the keys are dropped,
	 * since groupByKey rebuilds them from each entry's sub-index folder.
	 */
	public BackupSetIndexMetadataList(Map<String, List<IndexMetadata>> indexFiles)
	{
		for (Map.Entry<String, List<IndexMetadata>> entry : indexFiles.entrySet())
		{
			List<IndexMetadata> metaData = entry.getValue();
			for (IndexMetadata tmpMetadata : metaData)
			{
				indexItems.add(tmpMetadata);
			}
		}
	}

	public String toJsonString()
	{
		JSONObject root = new JSONObject();
		// The written version is fixed at 4, independent of the version field.
		root.put("version", 4);
		JSONArray metadata = new JSONArray();
		for (IndexMetadata tmp : indexItems)
		{
			metadata.put(tmp.toJSON());
		}
		root.put("BackupSetIndexMetadata", metadata);
		return root.toString();
	}

	private void loadIndexMetadata(JSONObject root, String node)
	{
		// The version decides how IndexMetadata.fromJSON reads each entry, so it has to be set
		// before the loop.
		version = root.optInt("version", 1);
		if (root.has("BackupSetIndexMetadata"))
		{
			JSONArray bsIndexInfoArray = root.getJSONArray("BackupSetIndexMetadata");
			if (bsIndexInfoArray == null)
			{
				return;
			}
			for (Object index : bsIndexInfoArray)
			{
				// Every array element must be a JSON object; any other element makes this cast
				// throw ClassCastException.
				IndexMetadata indexMetadata = IndexMetadata.fromJSON(version, (JSONObject)index, node);
				indexItems.add(indexMetadata);
			}
		}
	}

	public HashMap<String, List<IndexMetadata>> groupByKey()
	{
		HashMap<String, List<IndexMetadata>> indexFiles = new HashMap<>();
		String key;
		for (IndexMetadata tmpMetadata : indexItems)
		{
			// Group the index files by their sub index folder
			key = tmpMetadata.getSubIndexFolder();
			// A null sub-index folder becomes a null key, which HashMap allows.
			List<IndexMetadata> metaDataList = indexFiles.get(key);
			if (null == metaDataList)
			{
				metaDataList = new ArrayList<>();
				indexFiles.put(key, metaDataList);
			}
			metaDataList.add(tmpMetadata);
		}
		return indexFiles;
	}

	public static HashMap<String, List<IndexMetadata>> mergeNewest(HashMap<String, List<IndexMetadata>> toMergeInto, HashMap<String, List<IndexMetadata>> toMerge)
	{

		// One list per incoming key is created up front, so the result holds an empty list for
		// each key of toMerge that rejected nothing.
		HashMap<String, List<IndexMetadata>> invalidIndexFiles = new HashMap<>();
		if (toMerge == null)
		{
			return invalidIndexFiles;
		}

		for (Map.Entry<String, List<IndexMetadata>> entry : toMerge.entrySet())
		{
			invalidIndexFiles.put(entry.getKey(), new ArrayList<IndexMetadata>());

			List<IndexMetadata> toMergeIntoMetadata = toMergeInto.get(entry.getKey());
			if (toMergeIntoMetadata == null)
			{
				// The incoming list object itself is inserted, not a copy, so later changes made
				// through either map reach the same list.
				toMergeInto.put(entry.getKey(), entry.getValue());
				continue;
			}

			List<IndexMetadata> value = entry.getValue();
			// Only existing entries are updated: an incoming entry whose index file name matches
			// nothing in the target is neither added nor reported.
			for (int index = 0; index < toMergeIntoMetadata.size(); ++index)
			{
				IndexMetadata indexMetadata1 = toMergeIntoMetadata.get(index);
				for(IndexMetadata indexMetaData2 : value){
					if(indexMetadata1.getIndexFile().getName().equals(indexMetaData2.getIndexFile().getName())){
						// Example: existing a.idx modified at 100 and incoming a.idx at 200 puts
						// the incoming entry in its place; an incoming entry at 100 or 50 goes to
						// the rejected list.
						if(indexMetaData2.getIndexFile().getLastModified() > indexMetadata1.getIndexFile().getLastModified()){
							//Use the newest IndexMetaData between the two to be merged
							toMergeIntoMetadata.set(index,indexMetaData2);
						}else{
							invalidIndexFiles.get(entry.getKey()).add(indexMetaData2);
						}
					}
				}
			}
		}
		return invalidIndexFiles;
	}

	/**
	 * Unlike mergeNewest, matches on getFileName, appends incoming entries that match nothing, and
	 * with force replaces matches whatever their timestamps.
	 */
	public static Map<String, List<IndexMetadata>> mergeWithOverwrite(Map<String, List<IndexMetadata>> toMergeInto, Map<String, List<IndexMetadata>> toMerge, boolean force)
	{
		HashMap<String, List<IndexMetadata>> invalidIndexFiles = new HashMap<>();
		if (toMerge == null)
		{
			return invalidIndexFiles;
		}

		for (Map.Entry<String, List<IndexMetadata>> entry : toMerge.entrySet())
		{
			String key = entry.getKey();
			List<IndexMetadata> toMergeIndeMetaData = entry.getValue();
			invalidIndexFiles.put(key, new ArrayList<IndexMetadata>());

			List<IndexMetadata> toMergeIntoIndexMetaData = toMergeInto.get(key);
			if (toMergeIntoIndexMetaData == null)
			{
				toMergeInto.put(key, toMergeIndeMetaData);
				continue;
			}

			for (int index = 0; index < toMergeIndeMetaData.size(); ++index)
			{
				IndexMetadata indexMetadata2 = toMergeIndeMetaData.get(index);

				//Loop through toMergeIntoIndexMetaData
				boolean found = false;
				// Every target entry with the same file name is compared, so duplicates in the
				// target are each replaced, or each add the same incoming entry to the rejected
				// list.
				for (ListIterator<IndexMetadata> iterator = toMergeIntoIndexMetaData.listIterator(); iterator.hasNext();)
				{
					IndexMetadata indexMetadata1 = iterator.next();

					//match file names
					if (!indexMetadata1.getFileName().equals(indexMetadata2.getFileName()))
					{
						continue;
					}

					found = true;

					// Without force, equal timestamps do not count as newer, so the existing entry
					// is kept and the incoming one is rejected.
					if (force || indexMetadata2.getIndexFile().getLastModified() > indexMetadata1.getIndexFile().getLastModified())
					{
						//Use the newest IndexMetaData between the two to be merged
						iterator.set(indexMetadata2);
					}
					else
					{
						invalidIndexFiles.get(key).add(indexMetadata2);
					}
				}

				//not matched at all
				if (found == false)
				{
					// Appended to the target list, so later incoming entries with the same file
					// name are compared against it.
					toMergeIntoIndexMetaData.add(indexMetadata2);
				}
			}
		}
		return invalidIndexFiles;
	}

	// Keeps the newest index metadata of each index file name
	public static Map<String, List<IndexMetadata>> mergeByLastModified(Map<String, List<IndexMetadata>> toMergeInto, HashMap<String, List<IndexMetadata>> toMerge)
	{

		HashMap<String, List<IndexMetadata>> invalidIndexFiles = new HashMap<>();
		// A null target gives an empty result here rather than being dereferenced.
		if (toMergeInto == null || toMerge == null)
		{
			return invalidIndexFiles;
		}

		for (Map.Entry<String, List<IndexMetadata>> entry : toMerge.entrySet())
		{
			invalidIndexFiles.put(entry.getKey(), new ArrayList<IndexMetadata>());

			List<IndexMetadata> toMergeIntoMetadata = toMergeInto.get(entry.getKey());
			if (toMergeIntoMetadata == null)
			{
				toMergeInto.put(entry.getKey(), entry.getValue());
				continue;
			}

			List<IndexMetadata> value = entry.getValue();
			// As in mergeNewest, incoming entries with no matching index file name are not added.
			for (int index = 0; index < toMergeIntoMetadata.size(); ++index)
			{
				IndexMetadata indexMetadata1 = toMergeIntoMetadata.get(index);
				for (IndexMetadata indexMetaData2 : value)
				{
					if (indexMetadata1.getIndexFile().getName().equals(indexMetaData2.getIndexFile().getName()))
					{
						if (indexMetaData2.getIndexFile().getLastModified() > indexMetadata1.getIndexFile().getLastModified())
						{
							//Use the newest IndexMetaData between the two to be merged
							toMergeIntoMetadata.set(index, indexMetaData2);
						}
						else if (indexMetaData2.getIndexFile().getLastModified() < indexMetadata1.getIndexFile().getLastModified())
						{
							invalidIndexFiles.get(entry.getKey()).add(indexMetaData2);
						}
					}
				}
			}
		}
		return invalidIndexFiles;
	}

	public int getVersion()
	{
		return version;
	}
}
