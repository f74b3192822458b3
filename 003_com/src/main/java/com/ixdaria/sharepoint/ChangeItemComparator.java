/*
 * Orders change schedulers by active count, smallest first, and breaks ties by concurrency limit,
 * smallest first. The raw Comparator entry point casts both arguments to TypedChangeFile before
 * comparing.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class ChangeItemComparator implements Comparator {

    ChangeItemComparator(SourceHandler handler) {
    }

    public int compareChanges(TypedChangeFile first, TypedChangeFile second) {
        int va1 = first.getActiveCount();
        int va2 = second.getActiveCount();

        if (va1 == va2) {
            return Integer.compare(first.getConcurrencyLimit(), second.getConcurrencyLimit());
        } else {
            return Integer.compare(va1, va2);
        }
    }

    public int compare(Object first, Object second) {
        // An argument that is not a TypedChangeFile makes the cast throw ClassCastException.
        return this.compareChanges((TypedChangeFile)first, (TypedChangeFile)second);
    }
}
