/*
 * Describes one data segment of a block file: where it lies (offset, length, file offset, segment
 * range), which job and block sequence own it, its stored and raw checksums, and the data or error
 * loaded for it. The full constructor also derives blockMask from blockCount; the segment path
 * comes from ConcatenatedStream. The same fields are written either as an org.json object or
 * streamed through a Jackson generator, and toJsonBytes wraps a whole list under "fileBlocks".
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * A data segment of a block file with its checksums, its location and its JSON form.
 */

public class SegmentInfo
{
    /**
     * fileID feeds getUniqueKey and both JSON forms; it stays -1 for instances made by the
     * no-argument constructor.
     */
    private long                         fileID         = -1L;
    protected int                        deltaBlockNumber  = 0;
    protected int                        subChunkSeq    = 0;
    protected boolean                    isIFDv3        = true;
    protected long                       offset         = 0;
    protected int                        length         = 0;

    protected int                        actualLength   = 0;
    protected String                     backupByJob    = null;
    protected int                        blockSeq;
    protected byte                       shrinkCount;
    protected int                        chunkNo;
    private byte                         type;
    private byte[]                       checksum;
    private byte                         checksumType;
    private byte[]                       rawChecksum;
    private byte                         rawChecksumType;
    /**
     * Block count; blockMask is derived from it in the constructor.
     */
    public int                           blockCount;
    /**
     * blockMask is set only by the full constructor; after the no-argument constructor blockCount
     * and blockMask both stay 0, so getBlockOffset returns 0.
     */
    public int                           blockMask;
    private long                         fileOffset;
    /**
     * segmentStart, segmentEnd and objectID have getters but, like sourceOffset and blockCount,
     * are left out of both toJsonObject and writeTo.
     */
    private long                         segmentStart;
    private long                         segmentEnd;
    private long                         sourceOffset;
    private long                         objectID;

    /**
     * segmentData stays null until setData or setError; describe reports NoData in that state.
     */
    private SegmentData                  segmentData    = null;

    private boolean                      newBlockGroup;

    SegmentInfo()
    {
    }

    public SegmentInfo(int deltaBlockNumber, int subChunkSeq, boolean isIFDv3, long offset, int length, int actualLength, String backupByJob, int blockSeq, int chunkNo, long fileID, byte type, long objectID, byte[] rawChecksum, byte rawChecksumType, byte[] checksum, byte checksumType,
                       int blockCount, long fileOffset, long segmentStart, long segmentEnd, long sourceOffset, boolean newBlockGroup, byte shrinkCount)
    {
        this.deltaBlockNumber = deltaBlockNumber;
        this.subChunkSeq = subChunkSeq;
        this.isIFDv3 = isIFDv3;

        this.length = length;
        this.offset = offset;
        this.actualLength = actualLength;
        this.backupByJob = backupByJob;
        this.blockSeq = blockSeq;
        this.chunkNo = chunkNo;
        this.fileID = fileID;
        this.type = type;
        this.objectID = objectID;
        this.rawChecksum = rawChecksum;
        this.rawChecksumType = rawChecksumType;
        this.checksum = checksum;
        this.checksumType = checksumType;
        this.fileOffset = fileOffset;
        this.segmentStart = segmentStart;
        this.segmentEnd = segmentEnd;
        this.sourceOffset = sourceOffset;
        this.newBlockGroup = newBlockGroup;
        this.shrinkCount = shrinkCount;
        this.blockCount = blockCount;
        // The mask keeps an offset's low bits when blockCount is a power of two: 4096 gives 4095.
        // A blockCount of 0 gives -1, so getBlockOffset returns the offset's low 32 bits.
        this.blockMask = this.blockCount - 1; 
    }

    public int getDeltaBlockNumber()
    {
        return deltaBlockNumber;
    }

    public int getSubChunkSeq()
    {
        return subChunkSeq;
    }

    public boolean isIFDv3()
    {
        return isIFDv3;
    }

    public int getLength()
    {
        return length;
    }

    public int getActualLength()
    {
        return actualLength;
    }
    
    public int getBlockOffset()
    {
        // Example: offset 10000 with blockMask 4095 gives 10000 & 4095 = 1808, the position inside
        // a 4096-sized block.
        return (int) (offset & blockMask);
    }

    public long getOffset()
    {
        return offset;
    }

    public long getFileOffset()
    {
        return fileOffset;
    }

    public byte[] getRawChecksum()
    {
        return rawChecksum;
    }

    public byte getRawChecksumType()
    {
        return rawChecksumType;
    }

    public byte[] getChecksum()
    {
        return checksum;
    }

    public byte getChecksumType()
    {
        return checksumType;
    }

    /**
     * Each call wraps the current array and type in a new Checksum2; this code passes the array
     * reference, not a copy.
     */
    public Checksum2 getChecksumPair()
    {
        return new Checksum2(checksum, checksumType);
    }

    public Checksum2 getRawChecksumPair()
    {
        return new Checksum2(rawChecksum, rawChecksumType);
    }

    public String getUniqueKey(boolean bRetired)
    {
        // Retired keys use only the file ID, e.g. "42"; otherwise the chunk number follows, so
        // fileID 42 with chunkNo 3 gives "42_3".
        if (bRetired)
        {
            return Long.toString(fileID);
        }
        else
        {
            return Long.toString(fileID) + "_" + getChunkNo();
        }
    }

    public String getPathKey(int chunkSeq)
    {
        // Dashes in the job text are replaced by an empty string, then blockSeq and the given
        // chunk sequence follow: job "ab-cd", blockSeq 5, chunkSeq 2 give "abcd_5_2".
        String key = StringUtil.replace(backupByJob, "-", "");
        key += "_" + Integer.toString(blockSeq) + "_" + chunkSeq;
        return key;
    }

    public SegmentData getSegmentData()
    {
        return segmentData;
    }

    /**
     * set the segment data
     */
    public void setData(byte data[], int length)
    {
        // SegmentData copies the first length bytes of data, so the caller may reuse its buffer
        // afterwards.
        this.setSegmentData(new SegmentData(data, length));
    }

    public void setError(Throwable error)
    {
        // An error replaces any data stored earlier; the new SegmentData has null data and length
        // 0.
        this.setSegmentData(new SegmentData(error));
    }

    /**
     * set the segment data
     */
    private void setSegmentData(SegmentData segmentData)
    {
        this.segmentData = segmentData;
    }

    public byte getType()
    {
        return type;
    }

    public boolean isTypeFour()
    {
        return 4 == type;
    }

    public long getObjectID()
    {
        return objectID;
    }

    public int getChunkNo()
    {
        return chunkNo;
    }

    public long getSegmentStart()
    {
        return segmentStart;
    }

    public long getSegmentEnd()
    {
        return segmentEnd;
    }

    /**
     * @return the segment path for the given index
     */
    public String buildPath(int index)
    {
        // The path depends on the job, the given index, blockSeq, newBlockGroup and shrinkCount;
        // describe passes chunkNo as the index.
        return ConcatenatedStream.buildSegmentPath(backupByJob, index, blockSeq, newBlockGroup, shrinkCount);
    }

    public JSONObject toJsonObject()
    {
        // Used by toJsonString and toString; it holds the same 18 field names as writeTo.
        JSONObject obj = new JSONObject();

        obj.put("deltaBlockNumber", deltaBlockNumber);
        obj.put("subChunkSeq", subChunkSeq);
        obj.put("isIFDv3", isIFDv3);

        obj.put("offset", offset);
        obj.put("length", length);
        obj.put("actualLength", actualLength);
        obj.put("backupByJob", backupByJob);
        obj.put("blockSeq", blockSeq);
        obj.put("chunkNo", chunkNo);
        obj.put("fileID", fileID);
        obj.put("type", type);
        obj.put("rawChecksum", rawChecksum); // byte[]
        obj.put("rawChecksumType", rawChecksumType);
        obj.put("checksum", checksum); // byte[]
        obj.put("checksumType", checksumType);
        obj.put("fileOffset", fileOffset);
        obj.put("newBlockGroup", newBlockGroup);
        obj.put("shrinkCount", shrinkCount);
        return obj;
    }

    @SneakyThrows
    public void writeTo(JsonGenerator generator)
    {
        generator.writeStartObject();
        generator.writeNumberField("deltaBlockNumber", this.deltaBlockNumber);
        generator.writeNumberField("subChunkSeq", this.subChunkSeq);
        generator.writeBooleanField("isIFDv3", this.isIFDv3);

        generator.writeNumberField("offset", this.offset);
        generator.writeNumberField("length", this.length);
        generator.writeNumberField("actualLength", this.actualLength);
        generator.writeStringField("backupByJob", this.backupByJob);
        generator.writeNumberField("blockSeq", this.blockSeq);
        generator.writeNumberField("chunkNo", this.chunkNo);
        generator.writeNumberField("fileID", this.fileID);
        generator.writeNumberField("type", this.type);
        generator.writeBinaryField("rawChecksum", this.rawChecksum); // byte[]
        generator.writeNumberField("rawChecksumType", this.rawChecksumType);
        generator.writeBinaryField("checksum", this.checksum); // byte[]
        generator.writeNumberField("checksumType", this.checksumType);
        generator.writeNumberField("fileOffset", this.fileOffset);
        generator.writeBooleanField("newBlockGroup", this.newBlockGroup);
        generator.writeNumberField("shrinkCount", this.shrinkCount);
        generator.writeEndObject();
    }

    @SneakyThrows
    public static byte[] toJsonBytes(List list)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Output is {"fileBlocks":[...]} in UTF-8, one object per element via writeTo; an element
        // that is not a SegmentInfo makes the cast throw ClassCastException.
        JsonGenerator generator = CloudConstants.jsonFactory.createJsonGenerator(baos, JsonEncoding.UTF8);
        try
        {
            generator.writeStartObject();
            generator.flush();
            generator.writeFieldName("fileBlocks");
            generator.writeStartArray();

            for (SegmentInfo segmentInfo : (List<SegmentInfo>)list)
                segmentInfo.writeTo(generator);

            generator.writeEndArray();
            generator.writeEndObject();
        }
        finally
        {
            // Closing in finally writes the generator's buffered output into baos before
            // toByteArray reads it, and releases the generator when a write fails.
            generator.close();
        }

        return baos.toByteArray();
    }

    /**
     * @return JsonString of the SegmentInfo object
     */
    public String toJsonString()
    {
        String jsonString = this.toJsonObject().toString();
        
        return jsonString;
    }

    @Override
    public String toString()
    {
        return this.toJsonString();
    }

    public String describe()
    {
        // NoData when nothing was set, Error when the stored SegmentData holds a Throwable,
        // otherwise Data; ChunkSeq shows deltaBlockNumber and subChunkSeq joined by a dash.
        String str = "NoData";
        if (segmentData != null)
        {
            if (segmentData.getError() != null)
            {
                str = "Error";
            }
            else
            {
                str = "Data";
            }
        }

        return "[SegmentInfo][" + str + "] "
                + "ChunkSeq=" + this.getDeltaBlockNumber() + "-" + this.getSubChunkSeq()
                + ", FileOffset=" + this.getFileOffset()
                + ", RawLegnth=" + this.getActualLength()
                + ", Type=" + this.getType()
                + ", "
                + "[Path=" + this.buildPath(this.getChunkNo())
                + ", Offset=" + this.getOffset()
                + ", Length=" + this.getLength() + "]";
    }

    public String getBackupByJob()
    {
        return backupByJob;
    }

    public int getBlockSeq()
    {
        return blockSeq;
    }

}
