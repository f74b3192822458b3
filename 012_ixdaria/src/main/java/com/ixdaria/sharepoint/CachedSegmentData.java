/*
 * Holds one cached segment as an integer key and its bytes, and orders entries by key with zero
 * ranked below every other key.
 */
package com.ixdaria.sharepoint;

public class CachedSegmentData implements BackupEntry, CloudConstants {

    private int key;

    private byte[] data;

    public CachedSegmentData() {
    }

    public CachedSegmentData(int iKey, byte[] cData) {
        key = iKey;
        data = cData;
    }

    public byte[] getData() {
        return data;
    }

    public int getKey() {
        return key;
    }

    public String getKeyString() {
        return Integer.toString(key);
    }

    @Override
    public String toString() {
        String s = "[CachedSegmentData] key=" + getKeyString();
        return s;
    }

    /**
     * Example: keys -5 and 0 take the second branch and give 1, so -5 sorts after 0; two nonzero
     * keys compare numerically.
     */
    public int compareKeys(CachedSegmentData o) {
        CachedSegmentData other = (CachedSegmentData)o;
        int cmp = 0;
        if (key != 0 && other.getKey() != 0) {
            cmp = (key > other.getKey()) ? 1
                    : (key == other.getKey()) ? 0 : -1 ;
        } else if (key != 0) {
            cmp = 1;
        } else if (other.getKey() != 0) {
            cmp = -1;
        }
        return cmp;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a CachedSegmentData fails with ClassCastException.
        return this.compareKeys((CachedSegmentData)o);
    }
}
