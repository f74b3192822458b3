/*
 * Comparator ordering strings by String.compareTo, lexicographically by UTF-16 code units; null
 * arguments throw NullPointerException.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

class AOClosure2 implements Comparator<String>
{
    AOClosure2(RequestGenerator generator)
    {

    }

    public int compareStrings(String str1, String str2)
    {
        return str1.compareTo(str2);
    }

    @Override
    public int compare(String str1, String str2)
    {
        return compareStrings(str1, str2);
    }
}
