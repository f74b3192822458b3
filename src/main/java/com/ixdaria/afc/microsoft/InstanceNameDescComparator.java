/*
 * Orders FlaggedLabelPair objects by key in descending string order, e.g. 'B' before 'A'. Both
 * arguments and both keys must be non-null, which is checked through SqlBackupHelper.checkNotNull,
 * and an argument of any other type raises a RuntimeException instead of a ClassCastException.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class InstanceNameDescComparator
    implements Comparator
{

    public InstanceNameDescComparator()
    {
    }

    @Override
    public int compare(Object aO1, Object aO2)
    {
        SqlBackupHelper.checkNotNull(aO1, aO2, "cmpFileNameDesc");
        if (!(aO1 instanceof FlaggedLabelPair))
        {
            throw new RuntimeException("[cmpInstanceNameDesc] o1 is not an instance of SQLServerMgr.SQLInstance");
        }
        if (!(aO2 instanceof FlaggedLabelPair))
        {
            throw new RuntimeException("[cmpInstanceNameDesc] o2 is not an instance of SQLServerMgr.SQLInstance");
        }
        FlaggedLabelPair sqli1 = (FlaggedLabelPair) aO1;
        FlaggedLabelPair sqli2 = (FlaggedLabelPair) aO2;
        String s1 = sqli1.getKey();
        String s2 = sqli2.getKey();
        SqlBackupHelper.checkNotNull(s1, s2, "cmpInstanceNameDesc.getInstanceName");
        // Comparing s2 against s1 reverses the natural order.
        return s2.compareTo(s1);
    }
}
