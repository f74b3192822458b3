/*
 * Orders File objects by last-modified time, oldest first.
 */
package com.ixdaria.afc.microsoft;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator
{
    /** {@inheritDoc} */
    public int compare(Object pFirst, Object pSecond)
	{
        // Arguments that are not File objects throw ClassCastException.
        return compareModified((File) pFirst, (File) pSecond);
	}

    public int compareModified(File pFirst, File pSecond)
    {
        // Explicit comparisons avoid the int overflow that subtracting two long times could cause.
        if (pFirst.lastModified() < pSecond.lastModified())
            return -1;
        else if (pFirst.lastModified() > pSecond.lastModified())
            return 1;
        else
            return 0;
    }
}
