/*
 * Builds the layout of one shrink destination file: chunks from a single backup job are appended
 * one after another, each becoming a ShrinkFileItem whose new offset is the running file size,
 * while a map records which backup files refer to each chunk. fileSize and originalFileSize are
 * sums of item lengths; validate checks on write and on read that items are contiguous and add up
 * to fileSize. The list round-trips through Jackson JSON, after which readFrom relinks each item
 * to its list, because items read the job, block sequence, counts and destination ID from their
 * owner.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * File info list to keep track the shrink destination file info items.
 */

public class ShrinkFileInfoList
{
    /**
     * version is 2 for lists from the full constructor and 0 from the no-argument one unless JSON
     * supplies it; readFrom rejects anything below 2.
     */
    private int version = 0;
    private String blocksHome;
    private String backupByJob;
    private int newBlockSeq;
    /**
     * fileSize and originalFileSize are int running sums kept by addItem and reset by clearAll, so
     * totals above Integer.MAX_VALUE wrap; fileSize is also the new offset of the next item.
     */
    private int fileSize = 0;
    private int originalFileSize = 0;
    private short destIdx;
    private long destID;
    private String indexKey;
    private String subIndexKey;
    private int blockCount = 0;

    private boolean shrinkAllowed = true;
    private byte compressType = 0;
    private byte byShrinkCount = 0;
    private boolean overwrite = false;

    public boolean enabled = true;

    /**
     * contentAs makes Jackson build ShrinkFileItem objects inside the raw ArrayList, which the
     * casts in this class rely on.
     */
    @JsonDeserialize(contentAs = ShrinkFileItem.class)
    public ArrayList items = new ArrayList();
    /**
     * Maps a key string to the BackupFile list for that chunk; as a private field with no getter
     * it is not part of the JSON form and is empty after readFrom.
     */
    private Map chunkMap = new HashMap();

    /**
     * hasMaxSize is false for the default -1 and for 0; only values above 0 count as a limit.
     */
    private long maxSize = -1L;
    private boolean checked = true;

    private Long dataId = null;
    private String extra = null;

    private boolean dirty = false;

    public ShrinkFileInfoList()
    {
    }
    
    public ShrinkFileInfoList(String blocksHome, String backupByJob, int newBlockSeq, int blockCount, boolean shrinkAllowed, byte compressTpye, byte byShrinkCount, long maxSize, boolean checked, boolean overwrite, Long dataId, String extra, String indexKey, String subIndexKey)
    {
        this.version = 2;

        this.blocksHome = blocksHome;
        this.backupByJob = backupByJob;
        this.newBlockSeq = newBlockSeq;
        this.blockCount = blockCount;

        this.shrinkAllowed = shrinkAllowed;
        this.compressType = compressTpye;
        this.byShrinkCount = byShrinkCount;
        this.maxSize = maxSize;
        this.checked = checked;
        this.overwrite = overwrite;

        this.dataId = dataId;
        this.extra = extra;

        // destIdx starts at 0 and changes only through setDestIdx; computeDestIdx returns a value
        // without storing it.
        this.destIdx = 0;

        this.indexKey = indexKey;
        this.subIndexKey = subIndexKey;
    }

    public int getVersion()
    {
        return this.version;
    }

    public String getBlocksHome()
    {
        return this.blocksHome;
    }

    public long getBackupJobId()
    {
        return BackupFile.parseJobId(this.backupByJob);
    }

    public String getBackupByJob()
    {
        return this.backupByJob;
    }

    public int getNewBlockSeq()
    {
        return newBlockSeq;
    }

    public int getFileSize()
    {
        return this.fileSize;
    }

    public int getOriginalFileSize()
    {
        return this.originalFileSize;
    }

    public short getDestIdx()
    {
        return this.destIdx;
    }

    public void setDestIdx(short destIdx)
    {
        this.destIdx = destIdx;
    }

    public long getDestID()
    {
        return this.destID;
    }

    public void setDestID(long destID)
    {
        this.destID = destID;
    }

    public String getIndexKey()
    {
        return this.indexKey;
    }

    public String getSubIndexKey()
    {
        return this.subIndexKey;
    }

    public short computeDestIdx()
    {
        // The index from ChunkPathBuilder is narrowed to short, so values outside the short range
        // wrap.
        return (short)ChunkPathBuilder.computeIndex(this.newBlockSeq, this.blockCount, this.isValid());
    }

    public int getBlockCount()
    {
        return this.blockCount;
    }

    public boolean isShrinkAllowed()
    {
        return this.shrinkAllowed;
    }

    public byte getCompressType()
    {
        return this.compressType;
    }

    public byte getByShrinkCount()
    {
        return this.byShrinkCount;
    }

    public Long getDataId()
    {
        return this.dataId;
    }

    public void setDataId(Long dataId)
    {
        this.dataId = dataId;
    }

    public String getExtra()
    {
        return this.extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    public List getItems()
    {
        return this.items;
    }

    public String getFileKey()
    {
        // The key is the chunk path for the new block sequence, with false and isValid() as the
        // two flags and byShrinkCount as the last argument.
        return ChunkPathBuilder.buildChunkPath(this.blocksHome, this.backupByJob, this.newBlockSeq, this.blockCount, false, this.isValid(), this.byShrinkCount);
    }

    public void updateItem(int id, Checksum2 chksum, Checksum2 rawChksum, int rawLength)
    {
        // id is an item's position in items: a negative id fails in items.get with
        // IndexOutOfBoundsException, and one at or past the size raises the RuntimeException
        // below.
        if (id < this.items.size())
        {
            ShrinkFileItem item = (ShrinkFileItem)this.items.get(id);
            // Both checksum pairs are stored as value and algorithm code, the raw length is
            // replaced and the item is marked selected; fileSize and originalFileSize are not
            // recomputed here.
            item.setChecksum(chksum.getValue());
            item.setChecksumType(chksum.getAlgorithm().getCode());
            item.setRawChecksum(rawChksum.getValue());
            item.setRawChecksumType(rawChksum.getAlgorithm().getCode());
            item.setRawLength(rawLength);
            item.setSelected(true);
        }
        else
        {
            throw new RuntimeException("Cannot update the item with ID " + id);
        }
    }

    public boolean isValid()
    {
        // isValid returns true for every list, so the flag it passes to ChunkPathBuilder never
        // varies.
        return true;
    }

    @SneakyThrows
    public String toJsonString()
    {
        // validate runs first, so an inconsistent layout throws its IOException, unchecked through
        // @SneakyThrows, and no JSON is produced.
        this.validate();
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(this);
    }

    @SneakyThrows
    public static ShrinkFileInfoList readFrom(InputStream in)
    {
        ObjectMapper mapper = new ObjectMapper();
        ShrinkFileInfoList list = mapper.readValue(in, ShrinkFileInfoList.class);

        // Jackson does not fill the package-private owner field, so each item is relinked here;
        // without it toSegmentInfo and getChunkKey would have no owner to read from.
        for (Object obj : list.getItems())
        {
            ShrinkFileItem item = (ShrinkFileItem)obj;
            item.owner = list;
        }

        // A version below 2, including 0 when the JSON has no version field, is refused with an
        // IOException, thrown unchecked through @SneakyThrows.
        if (list.getVersion() < 2)
        {
            throw new IOException("Incompatible shrink file info list version: " + list.getVersion());
        }

        list.validate();
        return list;
    }

    public String getKeyFromChunk(BlockFileInfo fi)
    {
        // Chunk keys are the chunk's file ID in decimal, e.g. file ID 17 gives "17".
        return formatKey(fi.getFileId());
    }

    public String getKey(ShrinkFileItem item)
    {
        // Item keys are the item's old offset in decimal.
        return formatKey(item.getOldOffset());
    }

    private String formatKey(long key)
    {
        return Long.toString(key);
    }

    public synchronized List getChunkList(ShrinkFileItem item)
    {
        return (List)this.chunkMap.get(this.getKey(item));
    }

    /**
     * getChunkList and addChunk lock the list, so concurrent addChunk calls add items and map
     * entries one at a time; the other methods take no lock.
     */
    public synchronized boolean addChunk(SegmentInfo info, BlockFileInfo chunk, BackupFile file, short destIdx)
    {
        // The job ID parsed from backupByJob must equal the chunk's; a mismatch throws
        // IllegalArgumentException before anything changes.
        if (BackupFile.parseJobId(this.backupByJob) != chunk.getJobId())
        {
            throw new IllegalArgumentException("Chunk cannot be added to shrink file list of job " + this.backupByJob + ". Chunk:" + chunk);
        }

        String key = this.getKeyFromChunk(chunk);
        ArrayList fileList = (ArrayList)this.chunkMap.get(key);

        // a chunk already known only records the file
        if (fileList != null)
        {
            fileList.add(file);
            // false tells the caller no item was added, so fileSize is unchanged.
            return false;
        }

        fileList = new ArrayList();
        fileList.add(file);
        this.chunkMap.put(key, fileList);

        long objectID;
        // With shrinking allowed, the item's data ID slot gets the file's data ID, or -1 when it
        // has none; otherwise it gets the chunk's length.
        if (isShrinkAllowed())
        {
            Long dataId = file.getDataIdLong();
            if (dataId != null)
            {
                objectID = dataId.longValue();
            }
            else
            {
                objectID = -1;
            }
        }
        else
        {
            objectID = chunk.getLength();
        }

        // The new offset is the current fileSize, so items sit back to back: lengths 100 then 50
        // give offsets 0 and 100 and a fileSize of 150. The old block sequence is set to this
        // list's new block sequence, the segment offset is narrowed to int, and destIdx becomes
        // the old destination ID.
        this.addItem(new ShrinkFileItem(this, this.getNewBlockSeq(), (int)info.getOffset(), this.fileSize, info.getLength(), info.getActualLength(), destIdx,
                                info.getChecksum(), info.getChecksumType(), info.getRawChecksum(), info.getRawChecksumType(), info.getSegmentStart(), objectID, file));
        return true;
    }

    /**
     * Only addItem changes the sums; the item must be built against this list's current count so
     * its itemId matches its position.
     */
    private void addItem(ShrinkFileItem item)
    {
        this.items.add(item);
        this.fileSize += item.getLength();
        this.originalFileSize += item.getRawLength();
    }

    @SneakyThrows
    private void validate()
    {
        // Starting at 0, each new offset must equal the previous offset plus length: items (0,100)
        // and (100,50) end at 150, which must equal fileSize, while a second item at 120 throws.
        int offset = 0;
        for (Object obj : this.items)
        {
            ShrinkFileItem item = (ShrinkFileItem)obj;
            if (offset != item.getNewOffset())
            {
                throw new IOException("Chunk in shrink file info list are NOT consecutive. " + "current offset=" + item.getNewOffset() + ", "
                                      + "last chunk offset + length" + offset + ", " + "current item: " + item);
            }
            offset = item.getNewOffset() + item.getLength();
        }

        if (this.fileSize != offset)
        {
            throw new IOException("Total chunk size in shrink file info list NOT match with file size. " + "Total Chunk Size=" + offset + ", " + "expeted file size="
                                  + this.fileSize);
        }
    }

    public int getItemCount()
    {
        return this.items.size();
    }

    public boolean hasMaxSize()
    {
        return this.maxSize > 0;
    }

    /**
     * Items, chunk map, both size sums, data ID and extra are reset; job, block sequence,
     * destination index and ID and the other settings stay.
     */
    public void clearAll()
    {
        this.items.clear();
        this.chunkMap.clear();
        this.fileSize = 0;
        this.originalFileSize = 0;
        this.dataId = null;
        this.extra = null;
    }

    public ShrinkFileInfoList copy()
    {
        // The copy gets the settings through the full constructor, so its version is 2, destIdx
        // and destID 0 and chunk map empty; each item is duplicated with the copy as owner and
        // re-added, which rebuilds both size sums.
        ShrinkFileInfoList target = new ShrinkFileInfoList(this.blocksHome, this.backupByJob, this.newBlockSeq, this.blockCount, this.shrinkAllowed, this.compressType, this.byShrinkCount, this.maxSize, this.checked, this.overwrite, this.dataId, this.extra, this.indexKey, this.subIndexKey);

        for (Object obj : this.items)
        {
            ShrinkFileItem item = (ShrinkFileItem)obj;
            target.addItem(item.duplicate(target));
        }
        return target;
    }


    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "[ShrinkFileInfoList]"
               + "[iVersion=" + this.version
               + "][sBlocksHome=" + this.blocksHome
               + "][sBackupByJob=" + this.backupByJob
               + "][iNewBlockSeq=" + this.newBlockSeq
               + "][iFileSize=" + this.fileSize
               + "][iOriginalFileSize=" + this.originalFileSize
               + "][shDestIdx=" + this.destIdx
               + "][lDestID=" + this.destID
               + "][subIndexKey=" + this.subIndexKey
               + "][byShrinkCount=" + this.byShrinkCount
               + "][#item=" + this.items.size()
               + "]";
    }

    public List debugLines()
    {
        ArrayList lines = new ArrayList();
        lines.add("==================================================================");
        lines.add(this.toString());
        for (Object obj : this.items)
        {
            ShrinkFileItem item = (ShrinkFileItem)obj;
            lines.add("Data Segment: " + item.toString());

            String key = this.getKey(item);
            // Lists are looked up with getKey, the item's old offset in decimal.
            ArrayList list = (ArrayList)this.chunkMap.get(key);
            if (list != null)
            {
                for (Object obj1 : list)
                {
                    BackupFile f = (BackupFile)obj1;
                    lines.add(">> BackupFile inside: " + this.describeFile(f));
                }
            }
        }
        lines.add("==================================================================");
        return lines;
    }

    public String describeFile(BackupFile file)
    {
        String str = "[BackupFile]";
        str += "[IFDv3=" + file.isIFDv3() + "]";
        str += "[ID=" + file.getId() + "]";
        str += "[Path=" + file.getFullPath() + "]";
        str += "[ExtType=" + file.getExtType() + "]";
        str += "[InBackupJob=" + file.getInBackupJob() + "]";
        str += "[BackupByJob=" + file.getBackupByJob() + "]";
        str += "[FileSize=" + file.getFileSize() + "]";
        str += "[OriginalFileSize=" + file.getOriginalFileSize() + "]";
        str += "[ActualOrgFileSize=" + file.getActualOrgFileSize() + "]";
        str += "[lDataID=" + file.getDataIdLong() + "]";
        return str;
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
    {
        // Returns the result of copy rather than Object.clone; the class does not implement
        // Cloneable.
        return this.copy();
    }
}
