package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the entries of a table as a BTree of pages.
 * <p>
 * Entries are added to the page of the bottom level. When a page is full, it
 * is written and an entry pointing to it is added to the level above.
 */
public abstract class PstBtreeWriter {

    /**
     * writePages refuses trees taller than this.
     */
    private final int MAX_LEVELS = 9;

    /** The table whose entries are written. */
    protected CountedTable tree;

    /**
     * Protected constructor.
     */
    protected PstBtreeWriter(CountedTable tree) {

        this.tree = tree;

    }

    /**
     * Gets the number of entries of a bottom level page.
     * 
     * @return The value.
     */
    protected abstract int getEntriesPerPage();

    /**
     * Creates a new page.
     * 
     * @param pst The PST file hosting the returned block.
     * @param level The level of the page. 0 means this element is part of the
     *            bottom of the tree.
     * @return The value.
     */
    protected abstract EntryBlock createPage(HeapContext pst,
            byte level);

    /**
     * Determines the height of the BTREE by determining the number of levels
     * required for the set of elements.
     * 
     * @param elements The number of BTREE elements.
     * @return The total BTREE depth. 1 means the tree contains a single level.
     */
    protected long countLevels(long elements) {

        return countLevelsRecursive(elements, true);

    }

    /**
     * Recursively determines the number of levels in the BTREE.
     * 
     * @param input The number of elements to be directly added to the current
     *            level.
     * @param bottom <b>true</b> if the input refers to the bottom level.
     * @return The total BTREE depth. 1 means the tree contains a single level.
     */
    private long countLevelsRecursive(long input,
            boolean bottom) {

        // Upper levels hold 20 entries per page.
        int epp = bottom ? this.getEntriesPerPage() : 20;

        // One page holds everything, so the tree has a single level.
        if (input <= epp)
            return 1;

        // Rounds up the page count, e.g. 45 entries at 20 per page need 3 pages.
        long internal = (input / epp) + (input % epp != 0L ? 1L : 0);

        return 1L + countLevelsRecursive(internal, false);

    }

    /**
     * Adds an entry to the block at the specified level.
     * 
     * @param pst The PST file hosting the block.
     * @param level The current level.
     * @param bottom The number of levels.
     * @param entries The pages by level.
     * @param element The element to add.
     */
    protected void insertEntry(HeapContext pst,
            int level,
            long bottom,
            Map entries,
            PageEntry element)
            throws EntryFullException {

        EntryBlock block = (EntryBlock) entries.get(level);
        // Entries at or above the computed height are silently dropped.
        if (level < bottom)
            try {

                block.addEntry(element);

            } catch (EntryFullException e) {

                // A full page is written, a pointer to it goes to the parent, and a fresh page
                // takes its place.
                long offset = pst.writeBlock(block);

                OffsetPair pair = new OffsetPair(block.getOffsetField(), new IndexField(offset));
                OffsetEntry pointer = new OffsetEntry(block.getFirstOffset(),  pair);
                insertEntry(pst, level + 1, bottom, entries, pointer);

                entries.put(level, this.createPage(pst, (byte) level));
                ((EntryBlock) entries.get(level)).addEntry(element);

            }

    }

    /**
     * Writes the block at the specified level and adds an entry pointing to
     * it to the level above.
     * 
     * @param pst The PST file hosting the block.
     * @param entries The pages by level.
     * @param level The current level.
     */
    private OffsetPair buildParentPage(HeapContext pst,
            Map entries,
            int level)
            throws EntryFullException {

        EntryBlock block = (EntryBlock) entries.get(level);
        EntryBlock parent = (EntryBlock) entries.get(level + 1);
        long offset = pst.writeBlock(block);
       OffsetPair pair =  new OffsetPair(block.getOffsetField(), new IndexField(offset));
        // The top level has no parent, so its pair is the root.
        if (parent == null)
            return pair;
        OffsetEntry pointer = new OffsetEntry(block.getFirstOffset(), pair);

        try {

            parent.addEntry(pointer);

        } catch (EntryFullException invalidEx) {

            // When the parent is full it is written first, and the pointer goes into a fresh
            // parent page.
            pair = buildParentPage(pst, entries, level + 1);
            entries.put(level + 1, this.createPage(pst, (byte) (level + 1)));
            ((EntryBlock) entries.get(level + 1)).addEntry(pointer);

        }
        return pair;

    }

    /**
     * Writes all pages to the PST file as a single BTREE.
     * 
     * @param pst The PST file.
     * @return The offset of the BTREE root page.
     */
    protected OffsetPair writePages(HeapContext pst)
            throws EntryFullException, IOException {

        long levels = this.countLevels(tree.getCount());

        if (levels > MAX_LEVELS)
            throw new IOException(
                    "[PSTBtree.writePages] BTree level = " + levels + ", out of PST file supporting range. ");

        // --- Create the collection of levels ---
        Map entries = new HashMap();
        // One open page per level before any entries are added.
        for (int i = 0; i < levels; i++)
            entries.put(i, this.createPage(pst, (byte) i));

        // --- Add the entries ---
        TypedRowIterator trIterator = tree.openIterator();

        try {

            while (trIterator.hasNext())
                this.insertEntry(pst, 0, levels, entries, this.prepareEntry(trIterator.nextEntry()));

        } finally {

            // The iterator is closed even when an insert fails.
            trIterator.close();

        }

        // --- Write the remaining pages up to the root ---
        OffsetPair rootOffsetField = null;
        int i = 0;
        while (i < levels) {

            // Goes bottom up, so each parent already holds its child pointer when it is written;
            // the last pair returned is the root.
            rootOffsetField = buildParentPage(pst, entries, i);
            i++;

        }

        // --- Return the root page ---
        return rootOffsetField;

    }

    /**
     * Mechanism allowing descendants to prepare the entry.
     */
    protected PageEntry prepareEntry(PageEntry stored) {

        // Returns the entry unchanged unless a subclass overrides it.
        return stored;

    }

}
