/*
 * A sortable row keyed by parent id, name and a directory flag. compareTo orders by parent id,
 * then name, and puts a directory ahead of a file with the same parent and name. equals goes
 * through compareTo, and hashCode mixes the same three fields, so equal rows hash alike. The
 * default row has parent id -1 and an empty name.
 */
package com.ixdaria.sharepoint;

public class ItemRow
        implements SortKey
{
    public long parentId;
    public String name;
    public boolean dir;

    public ItemRow()
    {
        this(-1, "", false);
    }

    public ItemRow(long lParentId, String sName, boolean bIsDir)
    {
        this.parentId = lParentId;

        // A null name is stored as "", so compareTo and hashCode can call methods on name without
        // checking.
        this.name = sName != null ? sName : "";
        this.dir = bIsDir;
    }

    public long getParentId()
    {
        return parentId;
    }

    public String getName()
    {
        return name;
    }

    public boolean isDir()
    {
        return dir;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }

        if (!(o instanceof ItemRow))
        {
            throw new RuntimeException("[ItemRow.compareTo] other is not of ItemRow type!");
        }

        ItemRow q = (ItemRow) o;

        // The parent id comes first, so all rows under one parent sort together.
        int cmp = com.ixdaria.afc.util.NumberUtil.compare(this.parentId, q.parentId);
        if (cmp != 0)
        {
            return cmp;
        }

        cmp = this.name.compareTo(q.name);
        if (cmp != 0)
        {
            return cmp;
        }

        // A directory sorts before a file with the same parent and name, so the two are distinct
        // rows.
        if (dir && !q.isDir())
        {
            return -1;
        }
        else if (!dir && q.isDir())
        {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ItemRow))
        {
            return false;
        }

        return (compareTo(o) == 0);
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit parent id into an int by XOR-ing its high and low halves, then mixes in
        // the name and flag with the usual factor of 31.
        int h = (int) (parentId ^ (parentId >>> 32));
        h = 31 * h + name.hashCode();
        h = 31 * h + (dir ? 1 : 0);
        return h;
    }

    @Override
    public Object clone()
    {
        return new ItemRow(getParentId(), getName(), isDir());
    }

    @Override
    public String toString()
    {
        return "[ItemRow]" +
                " [lParentId=" + parentId + "]" +
                " [sName=" + name + "]" +
                " [bIsDir=" + dir + "]";
    }
}
