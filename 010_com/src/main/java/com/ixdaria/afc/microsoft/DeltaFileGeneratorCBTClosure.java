/*
 * An untyped Comparator whose compare casts both arguments to change entries and passes them to a
 * typed overload that compares their sequence numbers.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

/**
 * Orders CBT changes by ascending sequence number.
 */
final class DeltaFileGeneratorCBTClosure implements Comparator
{
    /**
     * Uses < and > rather than subtraction, so large sequence values cannot overflow the result.
     */
    public int compare(DeltaFileGenerator.CBT.Change change1, DeltaFileGenerator.CBT.Change change2)
    {
        if (change1.getSequence() < change2.getSequence())
            return -1;
        else if (change1.getSequence() > change2.getSequence())
            return 1;
        else
            return 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compare( (DeltaFileGenerator.CBT.Change)o1, (DeltaFileGenerator.CBT.Change) o2);
    }
}
