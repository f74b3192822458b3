package com.ixdaria.obx.cxp.cloud;

import java.util.Comparator;

/**
 * Orders strings descending, ignoring case; the settings reference kept here is never read by
 * compare.
 */
class ReverseIgnoreCaseComparator implements Comparator
{
    final RetentionPolicySettings retentionPolicySettings;

    ReverseIgnoreCaseComparator(RetentionPolicySettings retentionPolicySettings)
    {
        this.retentionPolicySettings = retentionPolicySettings;
    }

    /**
     * Compares ignore case and in reverse order
     * @param aObj1 Object one
     * @param aObj2 Object two
     * @return 0 if either of the object is null
     */
    public int compare(Object aObj1, Object aObj2)
    {
        if ((aObj1 == null) || (aObj2 == null))
        {
            // a missing value is treated as equal
            return 0;
        }
        // Arguments are swapped to reverse the order, so "b" sorts before "A"; a non-String
        // argument throws ClassCastException.
        return ((String)aObj2).compareToIgnoreCase((String)aObj1);
    }
}
