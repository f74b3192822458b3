/*
 * Holds VDDK details of one disk file and renders them as a JSON object through toString. The
 * object uses fixed keys for device id, size, both change IDs and a metadata array of strings. The
 * metadata list is read, not copied, at rendering time.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VDDK information of disk file
 */
public class VddkDataInfo extends BaseInfo
{
    /**
     * These are the JSON field names. They are static but not final.
     */
    private static String devIdKey = "devId";
    private static String sizeKey = "size";
    private static String refChangeIdKey = "refChangeId";
    private static String nextChangeIdKey = "nextChangeId";
    private static String metaDataKey = "metaData";
    
    private int devId;
    private long size;
    private String refChangeId;
    private String nextChangeId;
    private List metaData;          // Values: String
    
    public VddkDataInfo(int devId, long size, String refChangeId, String nextChangeId, List metaData)
    {
        this.devId = devId;
        this.size = size;
        this.refChangeId = refChangeId;
        this.nextChangeId = nextChangeId;
        this.metaData = metaData;
    }
    

    /**
     * Returns the VDDK information as JSON
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString()
    {
        JSONObject jo = new JSONObject();
        
        jo.put(devIdKey, this.devId);
        jo.put(sizeKey, this.size);
        // With org.json, putting a null value removes the key, so a null change ID is omitted from
        // the output.
        jo.put(refChangeIdKey, this.refChangeId);
        jo.put(nextChangeIdKey, this.nextChangeId);
 
        JSONArray array = new JSONArray();
        // A null metadata list still produces an empty array under its key.
        if (this.metaData != null)
        {
            Iterator it = this.metaData.iterator();
            while (it.hasNext())
            {
                // An element that is not a String throws ClassCastException here.
                array.put((String)it.next());
            }
        }
        jo.put(metaDataKey, array);
        
        return jo.toString();
    }
    
    
}
