/*
 * A path row that also carries a numeric id. Ordering and the inherited equals and hashCode use
 * only the path, so a row built with just a path finds the stored row that has the same path and a
 * real id. The default row has id -1 and an empty path.
 */
package com.ixdaria.sharepoint;

public class ParentPathRow
        extends PathRow
{
    public long id;

    public ParentPathRow()
    {
        this(-1, "");
    }

    public ParentPathRow(long id, String sParentPath)
    {
        super(sParentPath);

        this.id = id;
    }

    public long getId()
    {
        return id;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }
        if (path == null)
        {
            return -1;
        }

        // The other object must also be a ParentPathRow. The inherited equals lets any PathRow
        // through to this check.
        if (!(o instanceof ParentPathRow))
        {
            throw new RuntimeException("[ParentPathRow.compareTo] other is not of ParentPathRow type!");
        }

        ParentPathRow s = (ParentPathRow) o;

        return path.compareTo(s.path);
    }

    @Override
    public Object clone()
    {
        return new ParentPathRow(getId(), getPath());
    }

    @Override
    public String toString()
    {
        return "[ParentPathRow]" +
                " [lId=" + id + "]" +
                " [sPath=" + path + "]";
    }
}
