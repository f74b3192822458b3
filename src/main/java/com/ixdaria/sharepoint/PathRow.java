/*
 * A sortable row holding one path string, with null stored as "". compareTo uses case-sensitive
 * String order on the path, and equals goes through compareTo. hashCode uses the path's own hash,
 * so rows with equal paths hash alike.
 */
package com.ixdaria.sharepoint;

public class PathRow
        implements SortKey
{
    public String path;

    public PathRow()
    {
        this("");
    }

    public PathRow(String sPath)
    {
        this.path = sPath != null ? sPath : "";
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }
        // The constructors never store null, but path is a public field and can be set to null
        // directly. A null path sorts first.
        if (path == null)
        {
            return -1;
        }
        if (!(o instanceof PathRow))
        {
            throw new RuntimeException("[PathRow.compareTo] other is not of ParentPath type!");
        }

        PathRow t = (PathRow) o;

        return this.path.compareTo(t.path);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PathRow))
        {
            return false;
        }
        return (compareTo(o) == 0);
    }

    @Override
    public int hashCode()
    {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public Object clone()
    {
        return new PathRow(getPath());
    }

    @Override
    public String toString()
    {
        return "[PathRow] [sPath=" + path + "]";
    }
}
