/*
 * Sorts shadow volumes with the shortest volume name first, breaking ties by ascending
 * case-insensitive name; a null on either side counts as equal.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.backup.file.ShadowCopy.ShadowVolume;

import java.util.Comparator;

final class VolumeComparator implements Comparator<ShadowVolume>
{

    @Override
    public int compare(ShadowVolume o1, ShadowVolume o2)
    {
        if (o1 == null || o2 == null) return 0;

        if (o1.getVolumeName().length() == o2.getVolumeName().length())
        {
            // For "D:\" and "c:\", both of length 3, this is positive, so "c:\" sorts first.
            return o1.getVolumeName().toUpperCase().compareTo(o2.getVolumeName().toUpperCase());
        }
        else
        {
            if (o1.getVolumeName().length() > o2.getVolumeName().length())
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
