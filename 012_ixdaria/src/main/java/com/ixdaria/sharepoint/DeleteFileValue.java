/*
 * Sort key for one pending delete: a path plus a list of directory indices. compareTo orders
 * entries by path through compareStrings and then by the indices element by element, so the
 * temporary delete table can find an equal entry.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class DeleteFileValue implements BackupEntry
{
    private String fullPath;
    
    private ArrayList dirIndices;

    public DeleteFileValue()
    {
        // Default Constructor
    }

    /**
     * Shares the original's index list rather than copying it, so a clone and its source see the
     * same list.
     */
    private DeleteFileValue(DeleteFileValue orig)
    {
        this(orig.fullPath, orig.dirIndices);
    }

    public DeleteFileValue(String path)
    {
        this(path, new ArrayList());
    }

    public DeleteFileValue(String path, ArrayList alDirIdx)
    {
        this.fullPath = path;
        this.dirIndices = alDirIdx;
    }

    public ArrayList getDirIndices()
    {
        return dirIndices;
    }

    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof DeleteFileValue))
        {
            throw new RuntimeException("[CalculateDeleteFileValue.compareTo] other is not of CalculateDeleteFileValue type!");
        }

        DeleteFileValue fv = ((DeleteFileValue) other);
        int ret = Office365FileChangeTable.compareStrings(this.fullPath, fv.fullPath);
        if (ret != 0)
        {
            return ret;
        }

        // If either side has a null index list, the result is -1 whichever side it is.
        if ((this.dirIndices == null) || (fv.dirIndices == null))
            return -1;

        // A shorter list that is a prefix sorts first: [1,2] vs [1,3] gives -1, [1,2] vs [1] gives
        // 1, and [1] vs [1,2] gives -1.
        for (int i = 0; i < this.dirIndices.size(); i++)
        {
            if (i == fv.dirIndices.size())
            {
                return 1;
            }

            int a =  ((Integer) this.dirIndices.get(i)).intValue();
            int b = ((Integer) fv.dirIndices.get(i)).intValue();

            if (a < b)
                return -1;

            if (a > b)
                return 1;
        }

        if (this.dirIndices.size() < fv.dirIndices.size())
        {
            return -1;
        }

        return 0;
    }

    @Override
    public Object clone()
    {
        return new DeleteFileValue(this);
    }

    @Override
    public String toString()
    {
        return "CalculateDeleteFileValue{" + "sFullPath=" + this.fullPath + ", alDirIdx=" + this.dirIndices + '}';
    }

}
