/*
 * Describes one Tibero tablespace by id, parent id, name, type and online state, and builds its
 * file path from the name. Equality and hashing use getPath, which with no directory is just the
 * name, so two tablespaces with the same name are equal whatever their ids. fromJson rebuilds an
 * instance from the short-keyed JSON that TiberoTablespaceMap reads.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.io.File;

import org.json.JSONObject;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace.Type;

public class TiberoTablespace
{
    protected String parentId;
    protected String id;
    protected String name;
    protected Type type;
    protected boolean online;

    public TiberoTablespace( String parentId, String id, String name, Type type, boolean online )
    {
        this.parentId = parentId;
        this.id = id;
        this.name = name;
        this.type = type;
        this.online = online;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return resolvePath( null );
    }

    public boolean isDefault()
    {
        return false;
    }

    /**
     * With dir "/data" and name "t1" under a "/" separator this gives "/data/t1"; with "/data/"
     * the separator is not doubled; a null or empty dir leaves just the name.
     */
    public String resolvePath( String dir )
    {
        String path = name;
        if( dir != null && !"".equals( dir ) )
        {
            String sep = File.separator;
            path = dir.endsWith( sep ) ? dir + name : dir + sep + name;
        }
        return path;
    }

    @Override
    public boolean equals( Object o )
    {
        if( o instanceof TiberoTablespace )
        {
            // Compares by path only, ignoring id, type and online state.
            return getPath().equals( ( ( TiberoTablespace ) o ).getPath() );
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return getPath() == null ? 0 : getPath().hashCode();
    }

    @Override
    public String toString()
    {
        return "[TiberoTablespace] Name=" + name + ", Type=" + type.name() + ", Online=" + online + ", ID=" + id + ", ParentID=" + parentId;
    }

    /**
     * Missing keys fall back to org.json defaults: empty strings, type code 0 and offline. Any
     * parse failure prints the trace and returns null, which callers must skip.
     */
    public static TiberoTablespace fromJson( String json )
    {
        try
        {
            JSONObject obj = new JSONObject( json );
            return new TiberoTablespace( obj.optString( "pid" ), obj.optString( "id" ), obj.optString( "name" ), Type.fromCode( obj.optInt( "type" ) ), obj.optBoolean( "ol" ) );
        }
        catch( Throwable e )
        {
            e.printStackTrace();
            return null;
        }
    }
}
