/*
 * Describes a data file by its path, tablespace id and file id. toJson and fromJson form a round
 * trip over the keys path, tblsid and fid.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class TiberoDataFile extends TiberoFile
{
    protected String tblsId;

    protected String fileId;

    protected TiberoDataFile(String path, String tblsId, String fileId)
    {
        super(path, TiberoFileType.DataFile);
        this.tblsId = tblsId;
        this.fileId = fileId;
    }

    /**
     * Only another TiberoDataFile can be equal, and then only the path is compared, not the ids.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoDataFile)
        {
            return super.equals(obj);
        }
        return false;
    }

    public String toString()
    {
        return "[TiberoDataFile] Path=" + path + ", TblsID=" + tblsId + ", FID=" + fileId;
    }

    public String toJson()
    {
        JSONObject json = new JSONObject();
        json.put("path", path);
        json.put("tblsid", tblsId);
        json.put("fid", fileId);
        return json.toString();
    }

    /**
     * Missing keys come back as empty strings. Unparsable text prints the stack trace and returns
     * null.
     */
    public static TiberoDataFile fromJson(String strJson)
    {
        try
        {
            JSONObject json = new JSONObject(strJson);
            return new TiberoDataFile(json.optString("path"), json.optString("tblsid"), json.optString("fid"));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
