/*
 * Orders ExchangeMailboxInfo objects by address string; a null object counts the same as a null
 * address.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeMailboxInfo;

import java.util.Comparator;

class NameComparator2 implements Comparator {
    public int compareNames(ExchangeMailboxInfo t1, ExchangeMailboxInfo t2) {
        String n1 = (t1 == null) ? null : t1.getAddress();
        String n2 = (t2 == null) ? null : t2.getAddress();
        // Null addresses sort last: "a" against null gives -1, null against "a" gives 1, and two
        // nulls give 0.
        if (n1 != null) return (n2 != null) ? n1.compareTo(n2) : -1;
        else return (n2 != null) ? 1 : 0;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((ExchangeMailboxInfo) o1, (ExchangeMailboxInfo) o2);
    }
    
}
