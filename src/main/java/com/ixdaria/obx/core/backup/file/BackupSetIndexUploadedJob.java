/*
 * Keeps a concurrent map from node name to the job last uploaded for that node, and converts it to
 * and from JSON shaped as {"Version":1,"BackupSetIndexUploadedJob":[{"Node":…,"JOB":…}]}. putJob
 * and mergeFrom report whether a stored job actually changed. getJob can also match a node name
 * against the converted form of the stored keys.
 */
package com.ixdaria.obx.core.backup.file;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupSetIndexUploadedJob
{
    /**
     * Null node names become "" in putJob and getJob; ConcurrentHashMap rejects null values, so a
     * null job makes putJob throw.
     */
    ConcurrentHashMap uploadedJobs;
    private int       version;

    public BackupSetIndexUploadedJob()
    {
        uploadedJobs = new ConcurrentHashMap();
        version      = 1;
    }

    public BackupSetIndexUploadedJob(String s)
    {
        uploadedJobs = new ConcurrentHashMap();
        version      = 1;
        parseJson(s);
    }

    public boolean putJob(String s, String s1)
    {
        if (s == null)
            s = "";
        String olds = (String)uploadedJobs.put(s, s1);
        // True only when a different job replaced an existing one. Example: A→5 then A→6 gives
        // true, A→6 again gives false, and a new node gives false.
        return olds != null && !olds.equals(s1);
    }

    public boolean mergeFrom(BackupSetIndexUploadedJob backupsetindexuploadedjob)
    {
        if (backupsetindexuploadedjob == null)
            return false;
        boolean flag = false;
        for (Iterator iterator = backupsetindexuploadedjob.uploadedJobs.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            // The non-short-circuit |= keeps copying every entry after the first change.
            flag |= putJob((String)entry.getKey(), (String)entry.getValue());
        }

        return flag;
    }

    public String toJson()
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("Version", 1);
        JSONArray jsonarray = new JSONArray();
        java.util.Map.Entry entry;

        JSONObject jsonobject1;
        // Array order follows the map's iteration order, which ConcurrentHashMap does not fix.
        for (Iterator iterator = uploadedJobs.entrySet().iterator(); iterator.hasNext(); jsonarray.put(jsonobject1))
        {
            entry = (java.util.Map.Entry)iterator.next();
            jsonobject1 = new JSONObject();
            jsonobject1.put("Node", entry.getKey());
            jsonobject1.put("JOB", entry.getValue());
        }

        jsonobject.put("BackupSetIndexUploadedJob", jsonarray);
        return jsonobject.toString();
    }

    private void parseJson(String s)
    {
        JSONObject jsonobject = new JSONObject(s);
        version = jsonobject.optInt("Version", 1);
        if (jsonobject.has("BackupSetIndexUploadedJob"))
        {
            JSONArray jsonarray = jsonobject.getJSONArray("BackupSetIndexUploadedJob");
            if (jsonarray == null)
            {
                return;
            }
            for (Iterator iterator = jsonarray.iterator(); iterator.hasNext(); )
            {
                Object obj = iterator.next();
                // Non-object elements are skipped; a missing Node or JOB becomes "" through
                // optString.
                if (obj instanceof JSONObject)
                {
                    String s1 = ((JSONObject)obj).optString("Node");
                    String s2 = ((JSONObject)obj).optString("JOB");
                    uploadedJobs.put(s1, s2);
                }
            }

        }
        // Whatever Version the JSON held, the stored version ends as 1.
        version = 1;
    }

    public String getJob(String s)
    {
        if (s == null)
            s = "";
        // When the name fits the node-name pattern, stored keys are converted with toNodeName and
        // the first match in iteration order wins. Otherwise, or with no match, a direct key
        // lookup is used.
        if (BackupFileNames.nodeNamePattern.matcher(s).matches())
        {
            for (Iterator iterator = uploadedJobs.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                if (s.equals(BackupFileNames.toNodeName((String)entry.getKey(), true)))
                    return (String)entry.getValue();
            }

        }
        return (String)uploadedJobs.get(s);
    }

    public List getNodes()
    {
        // Returns a new list of the keys, so later map changes don't appear in it.
        return new ArrayList(uploadedJobs.keySet());
    }

    public static BackupSetIndexUploadedJob fromJson(String s)
    {
        if (s == null)
            return null;
        try
        {
            return new BackupSetIndexUploadedJob(s);
        }
        catch (JSONException jsonexception)
        {
            // Malformed JSON returns null just like null input, so callers cannot tell the two
            // apart.
            return null;
        }
    }

    /**
     * Marks every node's last uploaded job as deleted (the DELETED marker isDeleted tests), when
     * all the set's files are deleted from the destination (DeleteAllFilesCmd); the 008 twin
     * UploadedJobMap.markAllDeleted. Only existing nodes are overwritten.
     */
    public void markDeleted()
    {
        for (Iterator iterator = uploadedJobs.keySet().iterator(); iterator.hasNext();)
        {
            uploadedJobs.put(iterator.next(), "DELETED");
        }
    }

    /**
     * Tests for the exact "DELETED" marker; null gives false.
     */
    public static boolean isDeleted(String s)
    {
        return "DELETED".equals(s);
    }
}
