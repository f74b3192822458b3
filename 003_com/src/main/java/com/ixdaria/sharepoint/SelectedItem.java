/*
 * A selection key made of a path and a job id. compareTo orders by path and then job id, and
 * equals and hashCode use the same two fields, so equal keys hash alike. The copy constructor and
 * clone rebuild a new object from the getters.
 */
package com.ixdaria.sharepoint;

import java.util.Objects;

public class SelectedItem
        implements SortKey
{
    public String path;
    /**
     * Held as a Long so it can be compared with Long.compareTo and hashed with Objects.hash.
     */
    public Long jobId;

    public SelectedItem()
    {
    }

    public SelectedItem(String sParentPath, long lByJob)
    {
        this.path = sParentPath;
        this.jobId = lByJob;
    }

    public SelectedItem(SelectedItem p)
    {
        this(p.getPath(), p.getJobId());
    }

    public String getPath()
    {
        return path;
    }

    public long getJobId()
    {
        return jobId;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }

        // Comparing with any other type throws, while equals checks the type first and returns
        // false instead of reaching this.
        if (!(o instanceof SelectedItem))
        {
            throw new RuntimeException("[SelectedItem.compareTo] other is not of SelectedItem type!");
        }

        SelectedItem p = (SelectedItem) o;

        // Path order is case-sensitive String order, so "B" sorts before "a".
        int cmp = path.compareTo(p.path);
        if (cmp != 0)
        {
            return cmp;
        }

        cmp = jobId.compareTo(p.jobId);
        if (cmp != 0)
        {
            return cmp;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof SelectedItem))
        {
            return false;
        }

        return (compareTo(o) == 0);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(path, jobId);
    }

    @Override
    public Object clone()
    {
        return new SelectedItem(this);
    }

    @Override
    public String toString()
    {
        return "[SelectedItem]" + "[sPath=" + path + "]" + "[lByJob=" + jobId + "]";
    }
}
