/*
 * Serializes a disk entry to JSON in which the delta format and the datastore info are nested as
 * JSON strings, not as objects. parse reverses this by handing those strings to
 * DeltaDiskFormat.parse and DiskInfo.parse.
 */
package com.ixdaria.afc.vmware.attrib;

import org.json.JSONObject;

/**
 * DiskEntry records the id, the delta disk format and the datastore info of a disk as JSON.
 */
public class DiskEntry extends DiskEntryBase
{
    private static String ID_KEY = "id";
    private static String DELTA_FORMAT_KEY = "detaFmt";
    private static String DS_INFO_KEY = "dsInfo";

    private String id;
    private DeltaDiskFormat deltaFormat;
    private DiskInfo dsInfo;

    private DiskEntry(String vmdkPath, DeltaDiskFormat deltaFormat, DiskInfo dsInfo)
    {
        this.id = vmdkPath;
        this.deltaFormat = deltaFormat;
        this.dsInfo = dsInfo;
    }

    public DeltaDiskFormat getDeltaFormat()
    {
        return deltaFormat;
    }

    public String toString()
    {
        JSONObject json = new JSONObject();
        json.put(ID_KEY, id);
        // With org.json, putting a null value removes the key. A missing delta format therefore
        // reads back through optString as "", which DeltaDiskFormat.parse turns into null.
        json.put(DELTA_FORMAT_KEY, deltaFormat != null ? deltaFormat.toString() : null);
        json.put(DS_INFO_KEY, dsInfo.toString());
        return json.toString();
    }

    public static DiskEntry parse(String text)
    {
        try
        {
            JSONObject json = new JSONObject(text);
            // Any exception while parsing makes the whole entry null, not a partial entry.
            return new DiskEntry(json.optString(ID_KEY), DeltaDiskFormat.parse(json.optString(DELTA_FORMAT_KEY)), DiskInfo.parse(json.optString(DS_INFO_KEY)));
        }
        catch (Throwable t)
        {}

        return null;
    }
}
