/*
 * Caches segment bytes in a TemporaryTable keyed by the segment's integer key and mirrors each
 * key, as a decimal string, into the bookkeeping inherited from AbstractSegmentCache. When that
 * parent evicts a key, onEvict parses it back and deletes the row.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Class in charge for caching segment data downloaded from cloud.
 */
public class SegmentCache extends AbstractSegmentCache {
    private TemporaryTable table;

    @Override
    protected void onEvict(String sKey) throws SQLException {
        // A key that is not a decimal integer makes parseInt throw NumberFormatException.
        remove(parseKey(sKey));
    }

    @Override
    public void flush() {
        table.drop();
    }

    public synchronized void put(CachedSegmentData entry) throws BackupException2, SQLException {
        table.insert(entry);
        // The key is recorded only after the insert succeeds.
        addSegment(toKeyString(entry));
    }

    public synchronized CachedSegmentData get(CachedSegmentData segmentData) throws BackupException2, SQLException {
        CachedSegmentData entry = (CachedSegmentData) table.findOne(segmentData);
        if (entry != null) {
            addSegment(toKeyString(entry));
        }
        return entry;
    }

    public synchronized boolean remove(CachedSegmentData segmentData) throws SQLException {
        boolean bRemoved = table.delete(segmentData);
        if (bRemoved) {
            removeKey(toKeyString(segmentData));
        }
        return bRemoved;
    }

    private String toKeyString(CachedSegmentData entry) {
        return Integer.toString(entry.getKey());
    }

    private CachedSegmentData parseKey(String sKey) {
        int iKey = Integer.parseInt(sKey);
        return new CachedSegmentData(iKey, null);
    }

    public boolean readSegment(int iSegmentId, byte[] cData, final int iFileSegmentLen) throws BackupException2, SQLException {
        CachedSegmentData existingKey = get(new CachedSegmentData(iSegmentId, null));
        if (existingKey != null) {
            byte[] snapshotBytes = existingKey.getData();
            // On a hit the first iFileSegmentLen bytes are copied, so the cached array must be at
            // least that long; on a miss cData is left unchanged.
            System.arraycopy(snapshotBytes, 0, cData, 0, iFileSegmentLen);
            return true;
        }
        return false;
    }
}
