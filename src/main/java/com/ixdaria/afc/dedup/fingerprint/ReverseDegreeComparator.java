/*
 * Used by Polynomial's term sets so that first() returns the highest exponent. For example,
 * exponents {0, 3, 7} iterate as 7, 3, 0.
 */
package com.ixdaria.afc.dedup.fingerprint;

import java.math.BigInteger;
import java.util.Comparator;

// Orders BigInteger values in descending order.
final class ReverseDegreeComparator implements Comparator
{
    public int compareReversed(BigInteger first, BigInteger second)
    {
        return -1 * first.compareTo(second);
    }
    
    @Override
    public int compare(Object first, Object second) 
    {
        return compareReversed((BigInteger) first, (BigInteger) second);
    }
}
