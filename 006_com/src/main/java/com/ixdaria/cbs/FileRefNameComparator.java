package com.ixdaria.cbs;

import java.util.Comparator;

final class FileRefNameComparator implements Comparator {
    /** Compares names of 2 FileRef objects, ignoring case on Windows and Mac only.
     * @param o2 FileRef object for comparison
     * @return 0 if either object is null, otherwise the result of comparing the names
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Returning 0 for a null makes it equal to everything, so lists holding nulls may not sort
        // consistently.
        if (o1 == null || o2 == null) {
            return 0;
        }

        FileRef f1 = (FileRef) o1, f2 = (FileRef) o2;
        // Case is respected everywhere except Windows and Mac, where names differing only in case
        // are treated as equal.
        if (!Platform.IS_WINDOWS && !Platform.IS_MAC ) {
            return f1.getName().compareTo(f2.getName());
        } else {
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
    }

}
