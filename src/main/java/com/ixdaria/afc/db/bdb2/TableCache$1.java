/*
 * Compares two row values by their keys. A null value or a null key orders before any row with a
 * key.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.util.Comparator;

/**
 * Orders values by their keys; null values come first.
 */
class TableCache$1
implements Comparator {

        /**
         * Arguments that are not row values raise ClassCastException.
         */
        public int compare(final Object o1, final Object o2) {
            return compareValues((IBptree$IValue)o1, (IBptree$IValue)o2);
        }

        /**
         * Two missing keys are equal. A missing key against a present one returns -1, or 1 when
         * the order is reversed. Otherwise the keys' own compareTo decides.
         */
        public int compareValues(final IBptree$IValue value_1, final IBptree$IValue value_2) {
            final IBptree$IKey key_1 = (value_1 != null) ? value_1.getKey() : null;
            final IBptree$IKey key_2 = (value_2 != null) ? value_2.getKey() : null;

            if (key_1 == null) {
                if (key_2 == null) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                if (key_2 == null) {
                    return 1;
                }
                else {
                    return key_1.compareTo(key_2);
                }
            }
        }
    }
