/*
 * Describes one stored data segment: where it sits in the source file, where it sits in a block
 * (offset, length, actual length), the job and block it belongs to, and a raw and a stored
 * checksum. Every field is set once by the full constructor; afterwards only the attached
 * SegmentData changes, through setData or setError. The job id and block sequence feed getPath and
 * getPathKey. JSON comes either from org.json in toJson and toString, or from streaming Jackson in
 * writeTo and toFileBlocksJson, and both use the same key names.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SegmentInfo {
    protected int deltaBlockNumber = 0;
    protected int subChunkSeq = 0;
    public int blockSize;
    /**
     * Equals blockSize - 1 and is used as a bit mask, so getOffsetInBlock gives the position
     * within a block only when blockSize is a power of two.
     */
    public int blockSizeMask;
    protected boolean isIfdV3 = true;
    protected long offset = 0;
    protected int length = 0;
    protected int actualLength = 0;
    protected String backupByJob;
    protected int blockSeq;
    protected int chunkNo;
    protected byte shrinkCount;

    /**
     * Stays -1 for objects made with the package-private constructor.
     */
    private long fileId = -1;
    private byte[] rawChecksum;
    private byte rawChecksumType;
    /**
     * Null until setData or setError is called; describe then reports [NoData].
     */
    private SegmentData data = null;
    private byte type;
    private long sequence;
    private long fileOffset;
    private long offsetEnd;
    private long totalSize;
    private long dataSize;
    private byte[] checksum;
    private byte checksumType;
    private boolean newBlockGroup;

    /**
     * Leaves blockSize and blockSizeMask at 0, so getOffsetInBlock always returns 0.
     */
    SegmentInfo() {
    }

    public SegmentInfo(int deltaBlockNumber, int subChunkSeq, boolean isIfdV3, long offset, int length,
                       int actualLength, String backupByJob, int blockSeq, int chunkNo, long fileId, byte type,
                       long sequence, byte[] rawChecksum, byte rawChecksumType, byte[] checksum, byte checksumType,
                       int blcokSize, long fileOffset, long offsetEnd, long totalSize, long dataSize,
                       boolean newBlockGroup, byte shrinkCount) {
        this.deltaBlockNumber = deltaBlockNumber;
        this.subChunkSeq = subChunkSeq;
        this.isIfdV3 = isIfdV3;
        this.length = length;
        this.offset = offset;
        this.actualLength = actualLength;
        this.backupByJob = backupByJob;
        this.blockSeq = blockSeq;
        this.chunkNo = chunkNo;
        this.fileId = fileId;
        this.type = type;
        this.sequence = sequence;
        this.rawChecksum = rawChecksum;
        this.rawChecksumType = rawChecksumType;
        this.checksum = checksum;
        this.checksumType = checksumType;
        this.fileOffset = fileOffset;
        this.offsetEnd = offsetEnd;
        this.totalSize = totalSize;
        this.dataSize = dataSize;
        this.newBlockGroup = newBlockGroup;
        this.shrinkCount = shrinkCount;
        this.blockSize = blcokSize;
        // The mask is derived after blockSize is set; a blockSize of 0 would give -1, which keeps
        // the whole low 32 bits of offset.
        blockSizeMask = this.blockSize - 1;
    }

    public int getDeltaBlockNumber() {
        return deltaBlockNumber;
    }

    public int getSubChunkSeq() {
        return subChunkSeq;
    }

    public boolean isIfdV3() {
        return isIfdV3;
    }

    public int getLength() {
        return length;
    }

    public int getActualLength() {
        return actualLength;
    }

    public int getOffsetInBlock() {
        // With blockSize 4096 the mask is 4095, so an offset of 10000 gives 10000 & 4095 = 1808,
        // which is 10000 minus 8192.
        return (int) (offset & blockSizeMask);
    }

    public long getOffset() {
        return offset;
    }

    public long getFileOffset() {
        return fileOffset;
    }

    public byte[] getRawChecksum() {
        return rawChecksum;
    }

    public byte getRawChecksumType() {
        return rawChecksumType;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public byte getChecksumType() {
        return checksumType;
    }

    public ChunkChecksum getChecksumValue() {
        // A new ChunkChecksum wraps the stored array and type on each call.
        return new ChunkChecksum(checksum, checksumType);
    }

    public ChunkChecksum getRawChecksumValue() {
        return new ChunkChecksum(rawChecksum, rawChecksumType);
    }

    /**
     * With fileId 42 and chunkNo 3, the result is "42_3", or "42" when noChunkSeq is true.
     */
    public String getFileKey(boolean noChunkSeq) {
        if (noChunkSeq) {
            return Long.toString(fileId);
        } else {
            return Long.toString(fileId) + "_" + getChunkNo();
        }
    }

    public String getPathKey(int seq) {
        // Passes backupByJob through StringUtil.replace with "-" and "", then appends "_",
        // blockSeq, "_" and seq.
        return StringUtil.replace(backupByJob, "-","") + "_" +
            Integer.toString(blockSeq)  + "_" + seq;
    }

    public SegmentData getData() {
        return data;
    }

    public void setData(byte[] data, int length) {
        // Replaces any earlier data or error, because only one SegmentData is held.
        SegmentData dInfo = new SegmentData(data, length);
        setDataInfo(dInfo);
    }

    public void setError(Throwable inError) {
        // An error takes the same slot as data, so describe reports [Error] once this is set.
        SegmentData dInfo = new SegmentData(inError);
        setDataInfo(dInfo);
    }

    private void setDataInfo(SegmentData data) {
        this.data = data;
    }

    public byte getType() {
        return type;
    }

    public boolean isType4() {
        // True only when the type byte is exactly 4.
        return 4 == type;
    }

    public long getSequence() {
        return sequence;
    }

    public int getChunkNo() {
        return chunkNo;
    }

    public long getOffsetEnd() {
        return offsetEnd;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getPath(int seq) {
        // The path depends on seq as well as on the job, block sequence, block group flag and
        // shrink count held here.
        return PathUtil.getBlockPath(backupByJob, seq, blockSeq, newBlockGroup, shrinkCount);
    }

    /**
     * sequence, offsetEnd, totalSize, dataSize and blockSize are left out. The keys "isIFDv3" and
     * "fileID" differ from the field names and match those written by writeTo.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        obj.put("deltaBlockNumber", deltaBlockNumber);
        obj.put("subChunkSeq", subChunkSeq);
        obj.put("isIFDv3", isIfdV3);
        obj.put("offset", offset);
        obj.put("length", length);
        obj.put("actualLength", actualLength);
        obj.put("backupByJob", backupByJob);
        obj.put("blockSeq", blockSeq);
        obj.put("chunkNo", chunkNo);
        obj.put("fileID", fileId);
        obj.put("type", type);
        obj.put("rawChecksum", rawChecksum);
        obj.put("rawChecksumType", rawChecksumType);
        obj.put("checksum", checksum);
        obj.put("checksumType", checksumType);
        obj.put("fileOffset", fileOffset);
        obj.put("newBlockGroup", newBlockGroup);
        obj.put("shrinkCount", shrinkCount);
        return obj;
    }

    /**
     * Writes one object into a generator the caller owns and leaves it open. Checksums go through
     * writeBinaryField, and IOException is rethrown unchecked.
     */
    public void writeTo(JsonGenerator jg) {
        try {
            jg.writeStartObject();
            jg.writeNumberField("deltaBlockNumber", deltaBlockNumber);
            jg.writeNumberField("subChunkSeq", subChunkSeq);
            jg.writeBooleanField("isIFDv3", isIfdV3);
            jg.writeNumberField("offset", offset);
            jg.writeNumberField("length", length);
            jg.writeNumberField("actualLength", actualLength);
            jg.writeStringField("backupByJob", backupByJob);
            jg.writeNumberField("blockSeq", blockSeq);
            jg.writeNumberField("chunkNo", chunkNo);
            jg.writeNumberField("fileID", fileId);
            jg.writeNumberField("type", type);
            jg.writeBinaryField("rawChecksum", rawChecksum);
            jg.writeNumberField("rawChecksumType", rawChecksumType);
            jg.writeBinaryField("checksum", checksum);
            jg.writeNumberField("checksumType", checksumType);
            jg.writeNumberField("fileOffset", fileOffset);
            jg.writeBooleanField("newBlockGroup", newBlockGroup);
            jg.writeNumberField("shrinkCount", shrinkCount);
            jg.writeEndObject();
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Builds {"fileBlocks":[...]} in UTF-8 with one object per element. An empty list gives an
     * empty array, and an element that is not a SegmentInfo causes a ClassCastException.
     */
    public static byte[] toFileBlocksJson(List list) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            JsonGenerator jg = CloudConfig2.jsonFactory.createGenerator(os, JsonEncoding.UTF8);
            try {
                jg.writeStartObject();
                jg.flush();
                jg.writeFieldName("fileBlocks");
                jg.writeStartArray();
                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                    SegmentInfo segmentInfo = (SegmentInfo) iter.next();
                    segmentInfo.writeTo(jg);
                }
                jg.writeEndArray();
                jg.writeEndObject();
            } finally {
                // Closing in finally flushes buffered output into os, even when an element fails.
                jg.close();
            }
            // Read only after close, so the bytes include everything the generator buffered.
            return os.toByteArray();
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    public String toJsonString() {
        return this.toJson().toString();
    }

    @Override
    public String toString() {
        return this.toJsonString();
    }

    public String describe() {
        // The status tag is chosen from data: missing, an error, or data.
        String msg = "[SegmentInfo]";
        if (data == null) {
            msg += "[NoData]";
        } else if (data.getError() != null) {
            msg += "[Error]";
        } else {
            msg += "[Data]";
        }
        // chunkNo is used as the sequence for the block path.
        String path = this.getPath(getChunkNo());
        msg += " ChunkSeq=" + getDeltaBlockNumber() + "-" + getSubChunkSeq() +
                ", FileOffset=" + getFileOffset() + ", RawLegnth=" + getActualLength() +
                ", Type=" + getType() + ", [Path=" + path + ", Offset=" + getOffset() +
                ", Length=" + getLength() + "]";
        return msg;
    }

    public String getBackupByJob() {
        return backupByJob;
    }

    public int getBlockSeq() {
        return blockSeq;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write "throw sneakyThrow(ex)" so the compiler sees a throw; the unchecked cast
        // lets the original checked exception pass through unchanged.
        throw (T) thrown;
    }

}
