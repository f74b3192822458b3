/*
 * Orders SQL Server instance nodes by name in descending order, with any node named MSSQLSERVER
 * placed after all others; compare only casts its arguments and delegates to compareDescending.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class InstanceNameDescComparator implements Comparator
{
    public int compareDescending(SqlInstanceNode i1, SqlInstanceNode i2)
    {
        SQLServerMgr.checkNotNull(i1, i2, "cmpInstanceNameDesc");
        String name1 = i1.getName();
        String name2 = i2.getName();
        if ("MSSQLSERVER".equals(name1)) return "MSSQLSERVER".equals(name2) ? 0 : 1; // name1 should be placed after name2
        if ("MSSQLSERVER".equals(name2)) return -1; // name1 should be placed before name2
        SQLServerMgr.checkNotNull((Object) name1, (Object) name2, "cmpInstanceNameDesc.getInstanceName");
        // The arguments are swapped to reverse the order: for "B" and "A", "A".compareTo("B") is
        // negative, so "B" comes first.
        return name2.compareTo(name1);
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareDescending((SqlInstanceNode) o1, (SqlInstanceNode) o2);
    }
}
