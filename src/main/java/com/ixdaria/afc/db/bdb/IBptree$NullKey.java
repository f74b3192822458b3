/*
 * Inert key whose methods return null or 0, and which compares equal to every key. The tree
 * interface exposes one instance as NULL_KEY and MAX_KEY.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;

class IBptree$NullKey implements IBptree$IKey {
    @Override
    public ByteStream getBytes() {
        return null;
    }

    @Override
    public int parseBytes(byte[] buffer, int offset, int size) {
        return 0;
    }

    public int getBytesSize() {
        return 0;
    }

    @Override
    public IBptree$IKey copy() {
        return null;
    }

    @Override
    public int compareTo(IBptree$IKey key) {
        return 0;
    }
}
