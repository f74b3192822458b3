/*
 * Orders keys by String.compareTo. A key that is not a String fails the cast.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import java.util.Comparator;

/* package */class StringComparator implements Comparator
{
    public int compareStrings(String a, String b)
    {
        return a.compareTo(b);
    }

    public int compare(Object a, Object b)
    {
        return compareStrings((String)a, (String)b);
    }
}
