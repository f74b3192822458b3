package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

/**
 * BTree writer that adds reference counts to the written entries.
 */
public class PstBtreeCountingWriter extends PstBtreeWriter {

    /** Maps offsets to the number of times they are referenced. */
    private Map referenceCounts;

    /**
     * Initializes a new instance of PstBtreeCountingWriter class.
     *
     * @param tree The table of entries.
     */
    protected PstBtreeCountingWriter(BlockTable tree) {

        super(tree);
        this.referenceCounts = new TreeMap();
       

    }

    /**
     * Indicates the count of entries that a BTree level 0 page may contain.
     */
    @Override
    protected int getEntriesPerPage() {

        // Used as the bottom-level page capacity when the tree height is computed.
        return 20;

    }

    /**
     * Creates a BTree page at the specified level.
     */
    @Override
    protected EntryBlock createPage(HeapContext pst, byte level) {

        // Level 0 holds entries; higher levels hold pointers and take their level.
        return level == 0 ? new SmallEntryBlock(pst)
                : new SmallSizedEntryBlock(pst, level);

    }

    /**
     * Inserts an entry for the given record into the table.
     */
    protected void writeRecord(PstRecord record,
            long offset)
            throws SQLException {

        writeRecordAt(record.getOffsetField(), offset, (short) record.getSlotCount());

    }

    /**
     * Inserts an entry for the given field and index into the table.
     */
    protected void writeRecordAt(PstOffsetField field,
            long index,
            short slotCount)
            throws SQLException {

        OffsetPair pair = new OffsetPair(field, new IndexField(index));
        ((BlockTable) tree).insert(new RefEntry(pair, slotCount));

    }

    /**
     * Adds the reference count of the entry's offset to the entry.
     */
    protected RefEntry applyReferenceCount(RefEntry entry) {

        // The reference count is looked up by the offset of the entry's key.
        Integer countObj = (Integer) referenceCounts.get(entry.getKey().getOffsetField().getOffset());

        // Offsets never incremented keep their stored slot count.
        if (countObj != null)
            entry.addSlots(countObj.intValue());

        return entry;

    }

    /**
     * Increments the reference count of the given offset.
     */
    public void incrementCount(Long key) {

        Integer oldCount = (Integer) referenceCounts.get(key);

        // The first increment stores 1.
        int newCount = (oldCount != null ? oldCount.intValue() + 1 : 1);

        referenceCounts.put(key, newCount);

    }

    /**
     * Applies the reference count to the entry.
     */
    @Override
    protected PageEntry prepareEntry(PageEntry stored) {

        return applyReferenceCount((RefEntry) stored);

    }

}
