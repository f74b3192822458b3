/*
 * Orders strings case-insensitively in reverse, so "b" sorts before "A". A null on either side
 * compares equal, and non-String arguments fail the cast.
 */
package com.ixdaria.backup.cmd;

import java.util.Comparator;

class JBClosure implements Comparator
{
    public int compareStrings(String s1, String s2)
    {
        int result = 0;
        if (s1 != null && s2 != null)
        {
            result = s2.compareToIgnoreCase(s1);
        }
                
        return result;
    }
    
    @Override
    public int compare(Object obj1, Object obj2) 
    {  
        String s1 = (String)obj1;
        String s2 = (String)obj2;
        return compareStrings(s1, s2);
    }
}
