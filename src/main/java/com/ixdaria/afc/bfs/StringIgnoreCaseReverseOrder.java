/*
 * Orders strings ignoring case in reverse, by passing the arguments to
 * StringUtil.compareToIgnoreCase swapped.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

class StringIgnoreCaseReverseOrder implements Comparator<String>
{
    public int compare(String a, String b)
    {
        return compareStrings(a, b);
    }

    public int compareStrings(String a, String b)
    {
        return StringUtil.compareToIgnoreCase(b, a);
    }
}
