/*
 * Collects the segments that are repacked into one new block, and saves or loads that list as JSON
 * with Jackson. addChunk checks the chunk's job, groups backup files by the chunk's offset and,
 * for each new key, appends a ShrinkFileItem whose new offset is the current fileSize. Items
 * therefore lie back to back, while fileSize and originalFileSize add up the stored and raw
 * lengths. toJsonString checks that layout before writing. fromStream reads the JSON, links each
 * item back to this list, rejects versions below 2 and checks the layout again. backupFilesByKey
 * is filled only through addChunk.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShrinkFileInfoList {

    /**
     * 0 for objects from the no-arg constructor and 2 from the full one; fromStream rejects
     * anything below 2.
     */
    private int version = 0;

    /**
     * contentAs makes Jackson build ShrinkFileItem elements for this raw list. An item's id is its
     * index at the time it is added, which updateItem relies on.
     */
    @JsonDeserialize(contentAs = ShrinkFileItem.class)
    public ArrayList items = new ArrayList();

    private String blocksHome;

    private String backupByJob;

    private int newBlockSeq;

    /**
     * Sum of the stored item lengths, and therefore the new offset for the next item.
     */
    private int fileSize = 0;

    /**
     * Sum of the item raw lengths at the time each item was added.
     */
    private int originalFileSize = 0;

    private short destIdx;

    private long destId;

    private String indexKey;

    private String subIndexKey;

    private int blockSize = 0;

    private boolean useFileId = true;

    private byte shrinkCount = 0;
    private byte byShrinkCount = 0;
    private boolean hasNewBlocks = false;
    private Long lastDataId = null;
    private String cacheKey = null;

    /**
     * Maps the offset key from getKeyForChunk or getKeyForItem to every BackupFile2 that shares
     * that chunk.
     */
    private Map backupFilesByKey = new HashMap();

    /**
     * Counts as set only when greater than 0, as isDestIdSet shows.
     */
    private long destIdSet = -1;

    private boolean useSubIndex = true;

    public boolean enabled = true;

    private boolean isLoaded = false;

    public ShrinkFileInfoList() {
    }

    public ShrinkFileInfoList(String blocksHome, String backupByJob, int newBlockSeq, int blockSize,
                              boolean useFileId, byte shrinkCount, byte byShrinkCount, long destIdSet,
                              boolean useSubIndex, boolean hasNewBlocks, Long lastDataId, String cacheKey,
                              String indexKey, String subIndexKey) {
        super();
        // Lists built here start at version 2 with destIdx 0 and no items.
        this.version = 2;
        this.blocksHome = blocksHome;
        this.backupByJob = backupByJob;
        this.newBlockSeq = newBlockSeq;
        this.blockSize = blockSize;
        this.useFileId = useFileId;
        this.shrinkCount = shrinkCount;
        this.byShrinkCount = byShrinkCount;
        this.destIdSet = destIdSet;
        this.useSubIndex = useSubIndex;
        this.hasNewBlocks = hasNewBlocks;
        this.lastDataId = lastDataId;
        this.cacheKey = cacheKey;
        this.destIdx = 0;
        this.indexKey = indexKey;
        this.subIndexKey = subIndexKey;
    }

    public int getVersion() {
        return version;
    }

    public String getBlocksHome() {
        return blocksHome;
    }

    public long getBackupJobId() {
        // Turns the job text into a number through BackupFile2.parseBackupJob.
        return BackupFile2.parseBackupJob(backupByJob);
    }

    public String getBackupByJob() {
        return backupByJob;
    }

    public int getNewBlockSeq() {
        return newBlockSeq;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getOriginalFileSize() {
        return originalFileSize;
    }

    public short getDestIdx() {
        return destIdx;
    }

    public void setDestIdx(short destIdx) {
        this.destIdx = destIdx;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public String getSubIndexKey() {
        return subIndexKey;
    }

    public short computeShrinkIndex() {
        // Passes newBlockSeq, blockSize and the sub-index flag (always true) to the cloud file
        // system and narrows the result to short.
        return (short) CloudFileSystem.getShrinkIndex(newBlockSeq, blockSize, isSubIndexEnabled());
    }

    public int getBlockSize() {
        return blockSize;
    }

    public boolean isNewBlockGroup() {
        // Returns the useFileId flag; addChunk uses it to choose where an item's data id comes
        // from.
        return useFileId;
    }

    public byte getShrinkCount() {
        return shrinkCount;
    }

    public byte getByShrinkCount() {
        return byShrinkCount;
    }

    public Long getLastDataId() {
        return lastDataId;
    }

    public void setLastDataId(Long lastDataId) {
        this.lastDataId = lastDataId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public List getItems() {
        return items;
    }

    public String toFileKey() {
        // Keys the new block by newBlockSeq and byShrinkCount. ShrinkFileItem.getPathKey keys the
        // old block by oldBlockSeq and shrinkCount instead.
        return CloudFileSystem.getShrinkFileKey(this.blocksHome, this.backupByJob, this.newBlockSeq,
                this.blockSize, false, this.isSubIndexEnabled(), this.byShrinkCount);
    }

    /**
     * itemId is used as the list index. Only the upper bound is checked, so a negative id fails
     * inside ArrayList. The item is marked processed, and originalFileSize is not recomputed.
     */
    public void updateItem(int itemId, ChunkChecksum rawChecksum, ChunkChecksum checksum,
                           int rawLength) {
        if (itemId >= this.items.size()) {
            throw new RuntimeException("Cannot update the item with ID " + itemId);
        }
        ShrinkFileItem item = (ShrinkFileItem) this.items.get(itemId);
        item.setRawChecksum(rawChecksum.getBytes());
        item.setRawChecksumType(rawChecksum.getType().getCode());
        item.setChecksum(checksum.getBytes());
        item.setChecksumType(checksum.getType().getCode());
        item.setRawLength(rawLength);
        item.setProcessed(true);
    }

    public boolean isSubIndexEnabled() {
        // Returns true whatever useSubIndex holds.
        return true;
    }

    public String toJsonString() {
        // Validates first, so a list whose items are not contiguous is never turned into JSON.
        validate();
        try {
            return new ObjectMapper().writeValueAsString(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static ShrinkFileInfoList fromStream(InputStream source) {
        ShrinkFileInfoList l = null;
        try {
            l = (ShrinkFileInfoList) new ObjectMapper().readValue(source,
                ShrinkFileInfoList.class);
            List items = l.getItems();
            Iterator itemIter = items.iterator();
            while (itemIter.hasNext()) {
                ShrinkFileItem item = (ShrinkFileItem) itemIter.next();
                // owner is not part of the JSON, so each item is linked back here before any
                // method that reads owner is used.
                item.owner = l;
            }
            // Files written by lists older than version 2 are refused once the items are linked.
            if (l.getVersion() < 2) {
                throw new IOException("Incompatible shrink file info list version: " +
                    l.getVersion());
            }
            l.validate();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        return l;
    }

    public String getKeyForChunk(ChunkBlock chunk) {
        // Chunks are keyed by offset, and items by oldOffset. getBackupFiles therefore finds a
        // chunk's files only when the chunk offset equals the segment offset stored in the item.
        return toKeyString(chunk.getOffset());
    }

    public String getKeyForItem(ShrinkFileItem item) {
        return toKeyString(item.getOldOffset());
    }

    private String toKeyString(long chunkSeq) {
        return Long.toString(chunkSeq);
    }

    /**
     * Returns the live stored list, or null when no chunk with that key was added.
     */
    public synchronized List getBackupFiles(ShrinkFileItem item) {
        return (List) backupFilesByKey.get(getKeyForItem(item));
    }

    // Returns false if a chunk with the same key was already added; the backup file is then only recorded.
    public synchronized boolean addChunk(SegmentInfo segInfo, ChunkBlock chunk,
                                         BackupFile2 bf, short fileType) {
        long chunkBackupByJob = BackupFile2.parseBackupJob(this.backupByJob);

        // Every chunk must belong to the job this list was created for.
        if (chunkBackupByJob != chunk.getBackupJobId()) {
            throw new IllegalArgumentException("Chunk cannot be added to shrink file list of job " +
                this.backupByJob + ". Chunk:" + chunk);
        }
        String key = getKeyForChunk(chunk);
        ArrayList list = (ArrayList) this.backupFilesByKey.get(key);

        // A key that was already added only gains another backup file; no second item is created,
        // so the segment is copied once.
        if (list != null) {
            list.add(bf);
            return false;
        }
        list = new ArrayList();
        list.add(bf);
        this.backupFilesByKey.put(key, list);

        long dataId = -1;
        // In a new block group the data id comes from the backup file, or is -1 when it is null;
        // otherwise it is the chunk's own data id.
        if (this.isNewBlockGroup()) {
            Long dId = bf.getDeletedJob();
            dataId = dId != null ? dId.longValue() : -1;
        } else {
            dataId = chunk.getDataId();
        }

        // The new item starts at the current fileSize; addItem then advances fileSize. For
        // example, items of length 100 and 50 land at 0 and 100, and fileSize ends at 150. The
        // segment offset is cast to int.
        this.addItem(
            new ShrinkFileItem(this, this.getNewBlockSeq(), (int) segInfo.getOffset(),
                this.fileSize, segInfo.getLength(), segInfo.getActualLength(), fileType,
                segInfo.getChecksum(), segInfo.getChecksumType(), segInfo.getRawChecksum(),
                segInfo.getRawChecksumType(), segInfo.getOffsetEnd(), dataId, bf));
        return true;
    }

    private void addItem(ShrinkFileItem item) {
        this.items.add(item);
        // Both totals are updated in the same step that appends the item, so they stay consistent
        // with the list.
        this.fileSize += item.getLength();
        this.originalFileSize += item.getRawLength();
    }

    /**
     * Each item must start where the previous one ended, beginning at 0, and the final end must
     * equal fileSize. Offsets 0 and 100 with lengths 100 and 50 pass only when fileSize is 150.
     */
    private void validate() {
        try {
            int actualSize = 0;
            Iterator iter = this.items.iterator();
            while (iter.hasNext()) {
                ShrinkFileItem item = (ShrinkFileItem) iter.next();
                if (actualSize != item.getNewOffset()) {
                    throw new IOException(
                        "Chunk in shrink file info list are NOT consecutive. current offset=" +
                            item.getNewOffset() + ", last chunk offset + length" + actualSize +
                            ", current item: " + item);
                }
                actualSize = item.getNewOffset() + item.getLength();
            }
            if (fileSize != actualSize) {
                throw new IOException(
                    "Total chunk size in shrink file info list NOT match with file size. Total Chunk Size=" +
                        actualSize + ", expeted file size=" + fileSize);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public boolean isDestIdSet() {
        // A destIdSet of 0 or -1, the default, counts as not set.
        return this.destIdSet > 0;
    }

    public void clearItems() {
        // Only the contents and the cached ids are reset; job, block, size and key settings stay,
        // so the list can be refilled for the same block.
        this.items.clear();
        this.backupFilesByKey.clear();
        this.fileSize = 0;
        this.originalFileSize = 0;
        this.lastDataId = null;
        this.cacheKey = null;
    }

    public ShrinkFileInfoList copy() {
        // The constructor resets destIdx to 0, does not carry destId over, and starts with an
        // empty backupFilesByKey map.
        ShrinkFileInfoList newList =
                new ShrinkFileInfoList(this.blocksHome, this.backupByJob, this.newBlockSeq,
                        this.blockSize, this.useFileId, this.shrinkCount, this.byShrinkCount,
                        this.destIdSet, this.useSubIndex, this.hasNewBlocks, this.lastDataId,
                        this.cacheKey, this.indexKey, this.subIndexKey);
        Iterator iter = this.items.iterator();
        while (iter.hasNext()) {
            ShrinkFileItem item = (ShrinkFileItem) iter.next();
            // addItem rebuilds fileSize and originalFileSize from the copied items.
            newList.addItem(item.copy(newList));
        }
        return newList;
    }

    public String toString() {
        return "[ShrinkFileInfoList]" + "[iVersion=" + version + "]" + "[sBlocksHome=" +
            this.blocksHome + "]" + "[sBackupByJob=" + this.backupByJob + "]" + "[iNewBlockSeq=" +
            this.newBlockSeq + "]" + "[iFileSize=" + this.fileSize + "]" + "[iOriginalFileSize=" +
            this.originalFileSize + "]" + "[shDestIdx=" + destIdx + "]" + "[lDestID=" + destId +
            "]" + "[subIndexKey=" + this.subIndexKey + "]" + "[byShrinkCount=" + this.byShrinkCount +
            "]" + "[#item=" + this.items.size() + "]";
    }

    public List dumpLines() {
        List dumpLines = new ArrayList();
        dumpLines.add(
            "==================================================================");
        {
            dumpLines.add(this.toString());
            Iterator iter = this.items.iterator();
            while (iter.hasNext()) {
                ShrinkFileItem item = (ShrinkFileItem) iter.next();

                dumpLines.add("Data Segment: " + item.toString());
                // Backup files are looked up by each item's old-offset key; items with no recorded
                // files list only themselves.
                List bfs = (ArrayList) this.backupFilesByKey.get(this.getKeyForItem(item));
                if (bfs != null) {
                    Iterator iter2 = bfs.iterator();
                    BackupFile2 bf = null;
                    while (iter2.hasNext()) {
                        bf = (BackupFile2) iter2.next();
                        dumpLines.add(">> BackupFile inside: " + describeBackupFile(bf));
                    }
                }
            }
        }
        dumpLines.add(
            "==================================================================");
        return dumpLines;
    }

    public String describeBackupFile(BackupFile2 bf) {
        String msg = "[BackupFile]" + "[IFDv3=" + bf.isIfdV3() + "]";
        msg += "[ID=" + bf.getChunkSize() + "]";
        msg += "[Path=" + bf.getClientPath() + "]";
        msg += "[ExtType=" + bf.getExtType() + "]";
        msg += "[InBackupJob=" + bf.getInBackupJob() + "]";
        msg += "[BackupByJob=" + bf.getJob() + "]";
        msg += "[FileSize=" + bf.getFileSize() + "]";
        msg += "[OriginalFileSize=" + bf.getOriginalSize() + "]";
        msg += "[ActualOrgFileSize=" + bf.getActualOrgSizeString() + "]";
        msg += "[lDataID=" + bf.getDeletedJob() + "]";
        return msg;
    }

    @Override
    public Object clone() {
        // Returns copy() instead of calling Object.clone, so the class needs no Cloneable.
        return this.copy();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
