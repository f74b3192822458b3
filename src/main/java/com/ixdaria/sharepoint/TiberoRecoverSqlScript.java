/*
 * Holds the sizing details for one tablespace file: path, tablespace name, file size, block size,
 * increment, maximum size and an auto-extend flag. Equality and hashing both use the toJson text,
 * so two scripts match only when every field does.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class TiberoRecoverSqlScript
{
    protected String path;

    protected String tblsName;

    protected long fileSize;

    protected long blockSize;

    protected long incrementBy;

    protected long maxSize;

    protected String autoExtent;

    public TiberoRecoverSqlScript(String path, String tblsName, long fileSize, long blockSize, long incrementBy, long maxSize, String autoExtent)
    {
        this.path = path;
        this.tblsName = tblsName;
        this.fileSize = fileSize;
        this.blockSize = blockSize;
        this.incrementBy = incrementBy;
        this.maxSize = maxSize;
        this.autoExtent = autoExtent;
    }

    /**
     * Because hashCode uses the same text, equal scripts always share a hash code.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoRecoverSqlScript)
        {
            return toJson().equals(((TiberoRecoverSqlScript) obj).toJson());
        }
        return false;
    }

    public int hashCode()
    {
        return toJson().hashCode();
    }

    public String toString()
    {
        return "[TiberoRecoverSqlScript] Path=" + path + ", TblsName=" + tblsName + ", FileSize=" + fileSize + ", BlockSize=" + blockSize + ", IncrementBy=" + incrementBy
                + ", MaxSize=" + maxSize + ", AutoExtent=" + autoExtent;
    }

    /**
     * The short keys fsz, bsz, ib, msz and ae hold the sizes and the flag; TiberoBackupInfo stores
     * this string under sqlScript.
     */
    public String toJson()
    {
        JSONObject json = new JSONObject();
        json.put("path", path);
        json.put("tblsname", tblsName);
        json.put("fsz", fileSize);
        json.put("bsz", blockSize);
        json.put("ib", incrementBy);
        json.put("msz", maxSize);
        json.put("ae", autoExtent);
        return json.toString();
    }
}
