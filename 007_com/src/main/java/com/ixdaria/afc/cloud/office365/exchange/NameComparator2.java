package com.ixdaria.sharepoint;

import java.util.Comparator;

class NameComparator2 implements Comparator {
    public int compareNames(AbstractName t1, AbstractName t2) {
        String n1 = (t1 == null) ? null : t1.getName();
        String n2 = (t2 == null) ? null : t2.getName();
        // A null object or a null name sorts after any named one, and two unnamed ones compare
        // equal. "a" against null gives -1.
        if (n1 != null) return (n2 != null) ? n1.compareTo(n2) : -1;
        else return (n2 != null) ? 1 : 0;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((AbstractName) o1, (AbstractName) o2);
    }
    
}
