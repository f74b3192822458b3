/*
 * Orders TiberoFile objects by path string, ascending.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class TiberoFileComparator implements Comparator
{
    /**
     * A null file on either side, or any exception such as a null path, makes the pair compare as
     * equal (0).
     */
    public int compareFiles(TiberoFile file1, TiberoFile file2)
    {
        try
        {
            String seg1 = "";
            if (file1 == null || file2 == null)
                return 0;
            else
                return file1.getPath().compareTo(file2.getPath());
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public int compare(Object obj1, Object obj2)
    {
        return compareFiles((TiberoFile) obj1, (TiberoFile) obj2);
    }
}
