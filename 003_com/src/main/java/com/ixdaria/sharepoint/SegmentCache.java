/*
 * Caches segment bytes as CachedSegmentData rows in a TemporaryTable. Each key is also tracked as
 * a decimal string in AbstractSegmentCache. When the base class discards an entry, the string is
 * parsed back into a key-only probe and the row is deleted. load opens the table and must run
 * before put or get, and the public cache methods lock this object.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;

public class SegmentCache extends AbstractSegmentCache {

	private TemporaryTable cache;

    @Override
    protected void discard(String entry) {
    	remove(dataFromKey(entry));
    }

	@Override
	public void load() {
		cache.open();
	}
	
	public synchronized void put(CachedSegmentData data) throws CloudException2 {
		cache.insert(data);
		addEntry(keyOf(data));
	}
	
	public synchronized CachedSegmentData get(CachedSegmentData data) throws CloudException2 {
		CachedSegmentData value = (CachedSegmentData) cache.findRow(data);
		if (value != null) {
			addEntry(keyOf(value));
		}
		
		return value;
	}

	public synchronized boolean remove(CachedSegmentData data) {
		boolean isDeleted = cache.deleteRow(data);
		if (isDeleted) {
			removeByKey(keyOf(data));
		}	
		
		return isDeleted;
	}
	
	private String keyOf(CachedSegmentData data) {
		return Integer.toString(data.getKey());
	}
	
	private CachedSegmentData dataFromKey(String key) {
		int segmentKey = Integer.parseInt(key);
		return new CachedSegmentData(segmentKey, null);
	}

	public boolean readSegment(int segKey, byte[] buff, int bytesToRead) throws CloudException2 {
		// access cache using segKey to get bytes
		CachedSegmentData data = get(new CachedSegmentData(segKey, null));
		if (data != null) {
			// Copies the first bytesToRead bytes. If that count exceeds the cached array or buff,
			// System.arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(data.getData(), 0, buff, 0, bytesToRead);
			return true;
		}
		
		return false;
	}
}
