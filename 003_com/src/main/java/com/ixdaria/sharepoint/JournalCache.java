/*
 * Keeps an in-memory map from journal offsets to blocks, together with the sequence numbers
 * recorded at each offset. insert records a sequence in the SeqIndex and in the per-offset list in
 * seqsByOffset, and then stores the block in the ItemIndex. remove undoes that sequence
 * bookkeeping and can also drop the cached block. Every public method is synchronized on the
 * instance, so the three structures change together. getSequences reads from the SeqIndex, not
 * from seqsByOffset.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.TreeMap;

public class JournalCache implements BlockDBConstants
{
    /**
     * Read once, when the class loads. Only the text "true", in any letter case, turns on the
     * console trace in insert.
     */
    private static final String journalMemoryProperty = System.getProperty("com.ixdaria.afc.adt.JournalMemory");

    private static final boolean debugEnabled = "true".equalsIgnoreCase(journalMemoryProperty);

    private ItemIndex cache;

    private SeqIndex index;

    /**
     * Keys are Long offsets and values are ArrayLists of Long sequence numbers. An entry exists
     * only while its list is non-empty, because remove drops emptied lists.
     */
    private TreeMap seqsByOffset;

    public JournalCache()
    {
        cache = new ItemIndex();
        index = new SeqIndex();
        // Gives the sequence index the same item store that this cache uses.
        index.setItemIndex(cache);
        seqsByOffset = new TreeMap();
    }

    /**
     * Inserting the same sequence twice for one offset appends a second Long to that offset's
     * list. A block for an offset that is already cached is passed to putEntry again.
     */
    public synchronized void insert(long lSeq, long lBdbOffset, ABlock blk, ArrayList blkSequenceList, ArrayList blkTypeList)
    {
        if (debugEnabled)
        {
            System.out.println("[JournalMemory.insert] Seq: " + lSeq + ", lBdbOffset: 0x" + Long.toHexString(lBdbOffset) + ", blk: " + blk);
        }

        index.addSequence(lSeq, lBdbOffset);

        // Offsets are boxed as Long keys, so the TreeMap orders them numerically.
        ArrayList seqs = (ArrayList)seqsByOffset.get(new Long(lBdbOffset));
        if (seqs == null)
        {
            seqs = new ArrayList();
            seqsByOffset.put(new Long(lBdbOffset), seqs);
        }

        seqs.add(new Long(lSeq));

        cache.putEntry(lBdbOffset, blk);
    }

    public synchronized ABlock getBlock(long lBdbOffset)
    {
        return cache.getEntry(lBdbOffset);
    }

    public synchronized ArrayList getSequences(long lBdbOffset)
    {
        return index.getSequences(lBdbOffset);
    }

    /**
     * The sequence bookkeeping is touched only when seqsByOffset has an entry for the offset. The
     * cached block is considered whenever blnRemoveCache is set, even if no sequence was ever
     * recorded for the offset.
     */
    public synchronized void remove(long lBdbOffset, long lSeq, boolean blnRemoveCache)
    {
        ArrayList seqs = (ArrayList)seqsByOffset.get(new Long(lBdbOffset));
        if (seqs != null)
        {
            index.removeSequence(lSeq, lBdbOffset);

            // The argument is an object, so this removes one Long equal to lSeq rather than the
            // element at an index.
            seqs.remove(new Long(lSeq));
            if (seqs.size() == 0)
            {
                seqsByOffset.remove(new Long(lBdbOffset));
            }
        }

        if (blnRemoveCache)
        {
            ABlock blk = cache.getEntry(lBdbOffset);
            // A missing block is skipped. The block stays cached while its sibling offset is above
            // lSeq, or while the index still maps lSeq to this offset.
            if (blk != null && blk.getSiblingOffset() <= lSeq)
            {
                ArrayList offsets = index.getOffsetSequences(lSeq);
                // For example, with lSeq 7 the block is dropped only if the index has no offset
                // list for sequence 7 or that list does not contain this offset.
                if (offsets == null || offsets.indexOf(new Long(lBdbOffset)) < 0)
                {
                    cache.removeEntry(lBdbOffset);
                }
            }
        }
    }
}
