/*
 * Sorts shadow volumes so the longest volume name comes first, with names of equal length in
 * descending case-insensitive order; a null on either side counts as equal.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.backup.file.ShadowCopy.ShadowVolume;

import java.util.Comparator;

// Orders volumes by name length, longest first
final class ReverseVolumeComparator implements Comparator<ShadowVolume>
{

    @Override
    public int compare(ShadowVolume o1, ShadowVolume o2)
    {
        if (o1 == null || o2 == null) return 0;

        if (o1.getVolumeName().length() == o2.getVolumeName().length())
        {
            // Arguments are swapped for descending order, so for "C:\" and "D:\" this is positive
            // and "D:\" sorts first.
            return o2.getVolumeName().toUpperCase().compareTo(o1.getVolumeName().toUpperCase());
        }
        else
        {
            if (o2.getVolumeName().length() > o1.getVolumeName().length())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }

    }

}
