package com.ixdaria.backup.cmd;

import com.ixdaria.afc.adt.BinaryEntry;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

/**
 * Metadata for a data chunk.
 * <p>
 * Holds the offset, length, sequence and download status of a chunk.
 * <pre>
 * | offset | length | sequence | status |
 * | 0..7   | 8..15  | 16..23   | 24..31 |
 * each field is an 8-byte long, bit 0 of status is the done flag
 * </pre>
 * @see com.ixdaria.afc.adt.RecordArray
 */
public class ChunkMeta implements BinaryEntry, IRestoreDrillConstants
{

    private long offset;

    private long length;

    private long sequence;

    private boolean done = false;

    public ChunkMeta() {
        // -1 marks a record with no data yet, used as a template and for deserialization.
        this(-1, -1, -1);
    }

    public ChunkMeta(long offset, long length, long sequence) {
        this.offset = offset;
        this.length = length;
        this.sequence = sequence;
    }

    /**
     * Deserializes ChunkMeta from byte array.
     *
     * @param data byte array containing serialized chunk metadata
     * @param pos  offset in array to start reading
     */
    @Override
    public void readFrom(byte[] data, int pos) {
        this.offset = ByteUtil.readLong(data, pos);
        pos += 8;
        this.length = ByteUtil.readLong(data, pos);
        pos += 8;
        this.sequence = ByteUtil.readLong(data, pos);
        pos += 8;
        long status = ByteUtil.readLong(data, pos);
        // Only bit 0 of the status is used. The other bits are written as zero and ignored when
        // read.
        this.done = (status & 1L) > 0L;
    }

    /**
     * Serializes ChunkMeta to byte array.
     *
     * @param data byte array to write to
     * @param pos  offset in array to start writing
     */
    @Override
    public void writeTo(byte[] data, int pos) {
        ByteUtil.writeLong(this.offset, data, pos);
        pos += 8;
        ByteUtil.writeLong(this.length, data, pos);
        pos += 8;
        ByteUtil.writeLong(this.sequence, data, pos);
        pos += 8;
        long status = 0L;
        if(this.done) {
            status |= 1L;
        }
        ByteUtil.writeLong(status, data, pos);
    }

    public int getSizeShift() {return 5;}

    /** The record is four longs: 1 << getSizeShift() = 32 bytes. */
    @Override
    public int getSerializedSize() {return 1 << getSizeShift();}

    /**
     * Creates empty instance for deserialization.
     *
     * @return new empty ChunkMeta
     */
    public ChunkMeta createEmpty() {
        return new ChunkMeta();
    }

    public long getOffset() {return this.offset;}

    public long getLength() {return this.length;}

    public long getSequence() {return this.sequence;}

    public boolean isDone() {return this.done;}

    public void setDone(boolean done) {this.done = done;}

    /**
     * Returns empty instance (factory method).
     *
     * @return new empty ChunkMeta via createEmpty()
     */
    @Override
    public BinaryEntry newInstance() {
        return createEmpty();
    }
}
