/*
 * Orders strings ignoring case through StringUtil.compareToIgnoreCase; compare only delegates to
 * compareStrings.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

class StringIgnoreCaseOrder implements Comparator<String>
{
    public int compare(String a, String b)
    {
        return compareStrings(a, b);
    }

    public int compareStrings(String a, String b)
    {
        return StringUtil.compareToIgnoreCase(a, b);
    }
}
