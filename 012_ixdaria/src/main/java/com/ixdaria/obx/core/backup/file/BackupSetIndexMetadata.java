/*
 * Holds a flat list of IndexMetadata entries for a backup set, read from or written to JSON under
 * the "BackupSetIndexMetadata" key, and regroups them into sub-index-folder maps with groupByKey.
 * The three static merge methods each take two such folder-to-list maps and fold the second into
 * the first in place. Each returns a separate map that has a list for every folder of the second
 * map, holding the incoming entries that were not taken. mergeJobs and mergeNewerJobs match
 * entries by file path and mergeIndexMaps by file name, and a strictly larger file size decides
 * which entry stays.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupSetIndexMetadata
{
    /**
     * Raw list that holds only IndexMetadata objects; every reader casts its elements.
     */
    private ArrayList entries = new ArrayList();
    /**
     * Format version parsed from JSON, 1 when the key is absent; it stays 0 for an instance built
     * from a map and does not affect toJson.
     */
    private int       version;

    /**
     * Parses s as JSON, so malformed text throws from the JSONObject constructor; s1 is handed to
     * IndexMetadata.fromJson for every entry, which uses it only for version-1 entries.
     */
    public BackupSetIndexMetadata(String s, String s1)
    {
        JSONObject jsonobject = new JSONObject(s);
        parseJson(jsonobject, s1);
    }

    /**
     * Flattens a folder-to-list map, such as one from groupByKey, back into the entry list in the
     * map's iteration order; the folder keys themselves are not kept.
     */
    public BackupSetIndexMetadata(Map map)
    {
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry    = (Map.Entry)iterator.next();
            List      obj1List = (List)entry.getValue();

            // The loop body is empty: each element is cast and added in the update clause.
            for (Iterator iterator1 = obj1List.iterator(); iterator1.hasNext(); entries.add((IndexMetadata)iterator1.next())) {}
        }
    }

    public String toJson()
    {
        JSONObject result = new JSONObject();
        // Always writes version 4 whatever version was parsed, so reading a version-1 document and
        // writing it back yields a version-4 document.
        result.put("version", 4);
        JSONArray jsonEntries = new JSONArray();
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); jsonEntries.put(((IndexMetadata)iterator.next()).toJson())) { }
        result.put("BackupSetIndexMetadata", jsonEntries);
        return result.toString();
    }

    private void parseJson(JSONObject jsonobject, String s)
    {
        // A missing version means 1, which makes IndexMetadata.fromJson parse every entry in the
        // legacy layout.
        version = jsonobject.optInt("version", 1);
        if (jsonobject.has("BackupSetIndexMetadata"))
        {
            JSONArray jsonarray = jsonobject.getJSONArray("BackupSetIndexMetadata");
            if (jsonarray == null)
            {
                return;
            }
            JSONObject jsonobject1;
            // Each element is cast to JSONObject and parsed in the update clause; a non-object
            // element throws ClassCastException, and an entry without job info makes fromJson
            // throw.
            for (Iterator iterator = jsonarray.iterator(); iterator.hasNext(); entries.add(IndexMetadata.fromJson(version, jsonobject1, s)))
            {
                Object obj = iterator.next();
                jsonobject1 = (JSONObject)obj;
            }
        }
    }

    /**
     * Builds new lists keyed by sub-index folder, keeping the entry list's order within each
     * folder; the IndexMetadata objects themselves are shared with this instance, and a null
     * folder is a valid key.
     */
    public HashMap groupByKey()
    {
        HashMap map = new HashMap();
        IndexMetadata dataentry;
        List obj1List;
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); obj1List.add(dataentry))
        {
            Object entry1 = iterator.next();
            dataentry = (IndexMetadata)entry1;
            obj1List = (List)map.get(dataentry.getSubIndexFolder());
            if (obj1List == null)
            {
                obj1List = new ArrayList();
                map.put(dataentry.getSubIndexFolder(), obj1List);
            }
        }

        return map;
    }

    /**
     * Folds map7 into map: a folder missing from map receives map7's list object itself. For a
     * shared folder, an existing entry with the same path is replaced when the incoming file is
     * larger, otherwise (including equal size) the incoming entry goes to the result. Incoming
     * paths still absent are appended. Example: existing [a.idx 100], incoming [a.idx 150, b.idx
     * 20] gives [a.idx 150, b.idx 20] and an empty result list; incoming a.idx 80 instead leaves
     * a.idx 100 and puts a.idx 80 in the result.
     */
    public static HashMap mergeJobs(HashMap map, HashMap map7)
    {
        HashMap result = new HashMap();
        // A null second map leaves the first untouched and returns an empty map; a null first map
        // would throw on the first lookup.
        if (map7 == null)
        {
            return result;
        }
        for (Iterator iterator1 = map7.entrySet().iterator(); iterator1.hasNext();)
        {
            Map.Entry mergeEntry = (Map.Entry)iterator1.next();
            // Every folder of map7 gets a result list even when nothing is rejected, so the
            // result's keys mirror map7's.
            result.put(mergeEntry.getKey(), new ArrayList());
            List dataentry_List = (List)map.get(mergeEntry.getKey());
            if (dataentry_List == null)
            {
                map.put(mergeEntry.getKey(), mergeEntry.getValue());
            }
            else
            {
                List newJobs = (List)mergeEntry.getValue();
                for (int i = 0; i < dataentry_List.size(); i++)
                {
                    IndexMetadata currentMeta = (IndexMetadata)dataentry_List.get(i);
                    for (Iterator newJob = newJobs.iterator(); newJob.hasNext();)
                    {
                        IndexMetadata metadata1 = (IndexMetadata)newJob.next();
                        if (currentMeta.getFileInfo().getPath().equals(metadata1.getFileInfo().getPath()))
                        {
                            // Only a strictly larger incoming size replaces; equal sizes fall to
                            // the result list.
                            if (metadata1.getFileInfo().getSize() > currentMeta.getFileInfo().getSize())
                            {
                                dataentry_List.set(i, metadata1);
                            }
                            else
                            {
                                List metadata2 = (List)result.get(mergeEntry.getKey());
                                metadata2.add(metadata1);
                            }
                        }
                    }
                }
                // Second pass appends incoming entries whose path is not yet in the list; entries
                // placed by the first pass already match by path, so they are not added twice.
                for (Iterator newJob = newJobs.iterator(); newJob.hasNext();)
                {
                    IndexMetadata metadata1 = (IndexMetadata)newJob.next();
                    boolean match = false;
                    for (Iterator it = dataentry_List.iterator(); it.hasNext();)
                    {
                        if (((IndexMetadata)it.next()).getFileInfo().getPath().equals(metadata1.getFileInfo().getPath()))
                        {
                            match = true;
                        }
                    }
                    if (!match)
                    {
                        dataentry_List.add(metadata1);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same folding as mergeJobs, but entries are matched by file name and alwaysPreferB makes
     * every matching incoming entry replace the existing one regardless of size. Example: A has
     * x.idx 100, B has x.idx 60; with alwaysPreferB the list gets x.idx 60, without it x.idx 100
     * stays and x.idx 60 goes to the result.
     */
    public static Map mergeIndexMaps(Map indexMapA, Map indexMapB, boolean alwaysPreferB)
    {
        HashMap result = new HashMap();
        if (indexMapB == null)
        {
            return result;
        }
        for (Iterator iterator = indexMapB.entrySet().iterator(); iterator.hasNext(); )
        {
            Map.Entry grpEntry = (Map.Entry)iterator.next();
            String grpKey  = (String)grpEntry.getKey();
            List   grpList = (List)grpEntry.getValue();
            result.put(grpKey, new ArrayList());
            List listA = (List)indexMapA.get(grpKey);
            if (listA == null)
            {
                // The folder is added with B's list object itself, so later changes to either
                // map's list show in both.
                indexMapA.put(grpKey, grpList);
            }
            else
            {
                for (int j = 0; j < grpList.size(); j++)
                {
                    IndexMetadata meta = (IndexMetadata)grpList.get(j);
                    boolean match = false;
                    for (Iterator i1 = listA.iterator(); i1.hasNext(); )
                    {
                        IndexMetadata metaA = (IndexMetadata)i1.next();
                        if (metaA.getFileName().equals(meta.getFileName()))
                        {
                            match = true;
                            // The replacement position is found with indexOf, which compares by
                            // equals; IndexMetadata does not override equals, so it finds metaA
                            // itself, and set does not disturb the running iterator.
                            if (alwaysPreferB || meta.getFileInfo().getSize() > metaA.getFileInfo().getSize())
                            {
                                // replace the matching entry in place
                                listA.set(listA.indexOf(metaA), meta);
                            }
                            else
                            {
                                List localResult = (List)result.get(grpKey);
                                localResult.add(meta);
                            }
                        }
                    }

                    if (!match)
                    {
                        listA.add(meta);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Folds allLinput into linput by path like mergeJobs, but returns empty when either map is
     * null. An incoming entry with the same size as the existing one is neither taken nor
     * recorded; only strictly smaller ones go to the returned keep list. Example: existing a.idx
     * 100; incoming 150 replaces it, 100 is dropped silently, 80 is added to the keep list.
     */
    public static Map mergeNewerJobs(Map linput, HashMap allLinput)
    {
        HashMap keeplist = new HashMap();
        if (linput == null || allLinput == null)
        {
            return keeplist;
        }
        for (Iterator iterator1 = allLinput.entrySet().iterator(); iterator1.hasNext();)
        {
            Map.Entry oldentry = (Map.Entry)iterator1.next();
            keeplist.put(oldentry.getKey(), new ArrayList());
            List dataentry_List = (List)linput.get(oldentry.getKey());
            if (dataentry_List == null)
            {
                linput.put(oldentry.getKey(), oldentry.getValue());
            }
            else
            {
                List newJobs = (List)oldentry.getValue();
                for (int i = 0; i < dataentry_List.size(); i++)
                {
                    IndexMetadata currentMeta = (IndexMetadata)dataentry_List.get(i);
                    for (Iterator metaIt = newJobs.iterator(); metaIt.hasNext();)
                    {
                        IndexMetadata newEntry = (IndexMetadata)metaIt.next();
                        if (currentMeta.getFileInfo().getPath().equals(newEntry.getFileInfo().getPath()))
                        {
                            if (newEntry.getFileInfo().getSize() > currentMeta.getFileInfo().getSize())
                            {
                                dataentry_List.set(i, newEntry);
                            }
                            else if (newEntry.getFileInfo().getSize() < currentMeta.getFileInfo().getSize())
                            {
                                List metadata2 = (List)keeplist.get(oldentry.getKey());
                                metadata2.add(newEntry);
                            }
                        }
                    }
                }
                for (Iterator metaIt = newJobs.iterator(); metaIt.hasNext();)
                {
                    IndexMetadata newEntry = (IndexMetadata)metaIt.next();
                    boolean match = false;
                    // Stops scanning at the first entry with the same path.
                    for (Iterator it = dataentry_List.iterator(); it.hasNext() && !match;)
                    {
                        match = ((IndexMetadata)it.next()).getFileInfo().getPath().equals(newEntry.getFileInfo().getPath());
                    }
                    if (!match)
                    {
                        dataentry_List.add(newEntry);
                    }
                }
            }
        }

        return keeplist;
    }

    public int getVersion()
    {
        return version;
    }
}
