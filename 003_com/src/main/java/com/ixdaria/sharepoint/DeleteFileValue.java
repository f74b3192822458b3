package com.ixdaria.sharepoint;

import java.util.ArrayList;

/**
 * Class to hold a deleted file value used to handle deleted directory contents
 */
public class DeleteFileValue implements SortKey
{
    //--------------------------------------------------------------
// Field

    /**
     * Full path of deleted file or directory
     */
    private String fullPath;

    /**
     * Directory index of deleted directory
     */
    private ArrayList dirIndexes;

    /**
     * Default constructor
     */
    public DeleteFileValue()
    {
    }

    /**
     * Copy constructor
     *
     * @param dfv Delete file value
     */
    private DeleteFileValue(DeleteFileValue dfv)
    {
        // The clone shares the same index list object with the original.
        this(dfv.fullPath, dfv.dirIndexes);
    }

    /**
     * Constructor
     *
     * @param fullPath Full path of the delete file
     */
    public DeleteFileValue(String fullPath)
    {
        // The index list is empty, not null.
        this(fullPath, new ArrayList());
    }

    /**
     * Constructor
     *
     * @param sFullPath Full path of the deleted file or directory
     * @param alDirIdx  Array list of directory index of the delete file
     */
    public DeleteFileValue(String sFullPath, ArrayList alDirIdx)
    {
        this.fullPath = sFullPath;
        this.dirIndexes = alDirIdx;
    }

    /**
     * Get directory index array list
     *
     * @return Directory index array list
     */
    public ArrayList getDirIndexes()
    {
        return dirIndexes;
    }

    /**
     * Compare given object with parameter
     *
     * @param o The object to be compared
     *
     * @return -1 if this object is smaller than other object or a directory index list is null;
     * 0 if this objects is equal to other object;
     * 1 if this objects is greater than other object;
     */
    @Override
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;
        // Comparing with any other type throws instead of ordering.
        if (!(o instanceof DeleteFileValue))
            throw new RuntimeException("[CalculateDeleteFileValue.compareTo] other is not of CalculateDeleteFileValue type!");
        DeleteFileValue other = (DeleteFileValue)o;

        // Paths decide first; indexes only break ties between equal paths.
        int result = DeleteChangeTable.comparePath(fullPath, other.fullPath);
        if (result != 0)
            return result;

        // A null list on either side gives -1, so a.compareTo(b) and b.compareTo(a) can both be
        // -1.
        if (dirIndexes == null || other.dirIndexes == null)
            return -1;

        // Indexes are compared one by one and must be Integer. E.g. [1,2] vs [1,3] gives -1, and
        // [1,2] vs [1] gives 1.
        for (int i = 0; i < dirIndexes.size(); i++)
        {
            if (i == other.dirIndexes.size())
                return 1;

            int nDirIdxMine = ((Integer)dirIndexes.get(i)).intValue();
            int nDirIdxOther = ((Integer)other.dirIndexes.get(i)).intValue();
            if (nDirIdxMine < nDirIdxOther)
                return -1;
            if (nDirIdxMine > nDirIdxOther)
                return 1;
        }

        // A shorter list that matches a prefix sorts first: [1] vs [1,2] gives -1.
        if (dirIndexes.size() < other.dirIndexes.size())
            return -1;

        return 0;
    }

    /**
     * Copy delete file value
     *
     * @return Delete file value copy
     */
    @Override
    public Object clone()
    {
        return new DeleteFileValue(this);
    }

    /**
     * Convert delete file value to string
     *
     * @return String of delete file value
     */
    @Override
    public String toString()
    {
        return "CalculateDeleteFileValue{" + "sFullPath=" + fullPath + ", alDirIdx=" + dirIndexes + '}';
    }
}
