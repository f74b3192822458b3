/*
 * Orders its arguments as Strings with String.compareTo; a non-String argument throws
 * ClassCastException and a null one throws NullPointerException.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

class StringComparator implements Comparator
{
    final BackupFileOwner owner;

    StringComparator( BackupFileOwner owner )
    {
        this.owner = owner;
    }

    public int compareNames( String s1, String s2 )
    {
        return s1.compareTo( s2 );
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareNames( (String) o1, (String) o2 );
    }
}
