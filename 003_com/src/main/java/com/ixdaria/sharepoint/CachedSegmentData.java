/*
 * Pairs a block of segment bytes with an int key and orders instances by that key only. A key-only
 * instance can therefore serve as a lookup probe.
 */
package com.ixdaria.sharepoint;

public class CachedSegmentData implements SortKey, CloudConfig2 {

	private byte[] data;
	
	private int key;
	
	public CachedSegmentData() {
	}
	
	public CachedSegmentData(int key, byte[] data) {
		this.key = key;
		this.data = data;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public int getKey() {
		return key;
	}
	
	public String keyString() {
		return Integer.toString(key);
	}
	
	@Override
	public String toString() {
		return "[CachedSegmentData] key=" + keyString();
	}

	/**
	 * Key 0 sorts before every other key, including negative ones, so 0 against -3 gives -1. Other
	 * keys use normal int order, so 7 against 3 gives 1.
	 */
	public int compareKey(CachedSegmentData object) {
        int result = 0;
        if (key != 0 && object.key != 0) {
            result = key > object.key ? 1 : (key < object.key ? -1 : 0);
        } else if (key != 0) {
            result = 1;
        } else if (object.key != 0) {
            result = -1;
        }
        
        return result;    	
    }
    
    @Override
    public int compareTo(Object o) {    
        return this.compareKey((CachedSegmentData) o);
    }
}
