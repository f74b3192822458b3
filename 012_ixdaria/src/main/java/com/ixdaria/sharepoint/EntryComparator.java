/*
 * Orders FileEntryKey objects by their own compareTo; compare casts both arguments, so any other
 * type throws ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class EntryComparator implements Comparator {

    public int compareEntries(FileEntryKey key1, FileEntryKey key2) {
        return key1.compareTo(key2);
    }

    @Override
    public int compare(Object arg1, Object arg2) {
        FileEntryKey e1 = (FileEntryKey) arg1;
        FileEntryKey e2 = (FileEntryKey) arg2;
        return compareEntries(e1, e2);
    }
}
