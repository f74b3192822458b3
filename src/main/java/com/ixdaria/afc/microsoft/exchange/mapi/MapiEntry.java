/*
 * Concrete MAPI tree entry that keeps the shared MapiNode fields plus a name and an extra string,
 * and compares entries by path.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import java.util.Objects;

public class MapiEntry extends MapiNode
{
    private String name;
    private String extra;

    /**
     * The arguments land by position: seqno becomes name, parent becomes path and flag becomes
     * contentClass. extra starts as an empty string.
     */
    public MapiEntry(String seqno, String parent, String flag, boolean isdir,
                     String displayName)
    {
        this(seqno, parent, flag, isdir, displayName, "");
    }

    public MapiEntry(String n, String p, String c, boolean d, String displayName, String e)
    {
        this.name = n;
        this.path = p;
        this.contentClass = c;
        this.directory = d;
        this.displayName = displayName;

        extra = e;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return "";
    }

    @Override
    public String getPath()
    {
        return path;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String getContentClass()
    {
        return contentClass;
    }

    @Override
    public boolean isDir()
    {
        return directory;
    }

    public String getExtra()
    {
        return extra;
    }

    @Override
    public boolean equals(Object that)
    {
        // Returns false for null or a non-MapiEntry argument. Equality is by path alone, and
        // hashCode hashes the path to match.
        if (!(that instanceof MapiEntry))
        {
            return false;
        }
        MapiEntry mEntry = (MapiEntry) that;

        // Calls getPath() rather than reading the field, so a subclass that overrides it, such as
        // MapiMessageNode, is compared by its derived path.
        return getPath().equals(mEntry.getPath());
    }

    @Override
    public int hashCode()
    {
        // Objects.hashCode returns 0 for a null path, so this still produces a value when the path
        // is null.
        return Objects.hashCode(getPath());
    }
}
