/*
 * Holds one journal record: a sequence number, a block offset, a length, the payload's type code
 * and the payload itself. writeTo writes the payload into a separate DataWriter and stores that
 * writer's size as the index. writeWithIndex writes the fixed header fields to the log. Entries
 * sort by sequence through DEFAULT_CMP.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class JournalEntry implements BlockDbConstants, Writable, Comparable {
	private long sequence;
	private long blockOffset;
	private short length;
	private byte type;
	private int index;
	private EntryType entryData;

	public JournalEntry(long sequence, long blockOffset, short length, EntryType entry) {
		this.sequence = sequence;
		this.blockOffset = blockOffset;
		this.length = length;
		this.type = entry.getTypeCode();
		this.index = -1;
		this.entryData = entry;
	}

    /**
     * Delegates to DEFAULT_CMP, so comparing with null returns 1 and comparing with a
     * non-JournalEntry throws.
     */
    public int compareTo(Object obj) {
        return DEFAULT_CMP.compare(this, obj);
    }

	/**
	 * The payload writer is sized first, and that size becomes the index written in the header.
	 */
	public synchronized int writeTo(DataWriter log) throws BlockDbException {
		DataWriter data = new DataWriter();
		int i = writeEntry(data);
		writeWithIndex(log, i);
		return log.size();
	}

	/**
	 * Header layout is sequence (8), block offset (8), length (2), type (1) and index (4), 23
	 * bytes in all. The index field is updated as a side effect.
	 */
	public synchronized int writeWithIndex(DataWriter log, int i){
		log.writeLong(sequence);
		log.writeLong(blockOffset);
		log.writeShort(length);
		log.writeByte(type);

		index = i;

		log.writeInt(index);

		return log.size();
	}

	public int writeEntry(DataWriter log) throws BlockDbException {
		entryData.write(log);
		return log.size();
	}

	public long getSequence() {
		return sequence;
	}

	public long getBlockOffset() {
		return blockOffset;
	}

	public short getLength() {
		return length;
	}

	public EntryType getEntryData() {

		return entryData;
	}

	/**
	 * Always reports type 1, whatever the payload's type code.
	 */
	public int getType() {
		return 1;
	}

	/** Comparator used to compare two journal entries using journal sequence. */
	public static final Comparator    DEFAULT_CMP = new SequenceComparator ();
}
