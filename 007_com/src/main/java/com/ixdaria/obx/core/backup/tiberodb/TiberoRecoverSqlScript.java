/*
 * Holds the settings of one recovered datafile (path, tablespace name, file and block sizes,
 * increment, maximum size and auto-extend value) and bases equality, hashing and printing on them.
 * Both equals and hashCode go through toJson, so two instances compare equal when their JSON
 * strings match.
 */
package com.ixdaria.obx.core.backup.tiberodb;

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

    @Override
    public boolean equals( Object o )
    {
        if( o instanceof TiberoRecoverSqlScript )
        {
            // Comparing serialized strings rather than fields lets null fields on both sides
            // match, since org.json drops a key whose value is null.
            return toJson().equals( ( ( TiberoRecoverSqlScript ) o ).toJson() );
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return toJson().hashCode();
    }

    @Override
    public String toString()
    {
        return "[TiberoRecoverSqlScript] Path=" + path + ", TblsName=" + tblsName + ", FileSize=" + fileSize + ", BlockSize=" + blockSize + ", IncrementBy=" + incrementBy + ", MaxSize=" + maxSize + ", AutoExtent=" + autoExtent;
    }

    /**
     * The short keys (fsz, bsz, ib, msz, ae) are what equals and hashCode see, so renaming one
     * changes those results.
     */
    public String toJson()
    {
        JSONObject obj = new JSONObject();
        obj.put( "path", path );
        obj.put( "tblsname", tblsName );
        obj.put( "fsz", fileSize );
        obj.put( "bsz", blockSize );
        obj.put( "ib", incrementBy );
        obj.put( "msz", maxSize );
        obj.put( "ae", autoExtent );
        return obj.toString();
    }
}
