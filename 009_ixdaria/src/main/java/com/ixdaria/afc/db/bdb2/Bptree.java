/*
 * Stores a B+ tree inside a BlockFile that holds one or more indexes, plus up to three snapshots
 * that share nodes with the base tree (snapshot number 0). Lookups go through search, which walks
 * from a root offset kept in the FileHeader down to a leaf and pushes each visited node onto a
 * stack. Writes reuse that stack: insertKeyMap climbs it to push split keys upward, fixUnderflow
 * climbs it to borrow or merge, and updateParentLink climbs it to repoint ancestors at a copied
 * node. A node marked dirty is shared with a snapshot, so insert, update and delete first copy it
 * with copyOnWrite, record the old and new offsets in free node list files, relink the ancestors
 * and search again before changing anything. createSnapshot and deleteSnapshot copy or release
 * roots, free node lists and journal files, and keep the snapshot entries in BlockDBConfig.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.Stack2;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowId;
import com.ixdaria.afc.db.bdb.TreeException;
import com.ixdaria.afc.db.bdb2.FreeNodeListFile.FreeNodeEntry;
import com.ixdaria.afc.db.bdb2.FreeNodeListFile.FreeNodeListFileTreeMapKey;
import com.ixdaria.afc.db.bdb2.TreeKeyNode.KeyMap;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileChecker;
import com.ixdaria.cbs.TableSettings;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * B+Tree (one flavour of B-Tree) stored in a BlockFile.
 */
class Bptree implements IBptree
{
    /**
     * Read once when the class loads; each flag is on only when its system property equals "true",
     * ignoring case.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
    /**
     * Turns on the detailed traces in search, insertKeyMap, splitNode, deleteLeafValue,
     * fixUnderflow, mergeNodes and redistributeNodes.
     */
    static final boolean debug = "true".equalsIgnoreCase(debugProperty);
    private static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
    /**
     * Per-call logging is also on whenever debug is on, so setting just the debug property yields
     * both levels of output.
     */
    static final boolean info = debug || "true".equalsIgnoreCase(infoProperty);
    private static final String performProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
    static final boolean perform = "true".equalsIgnoreCase(performProperty);

    /**
     * The single store that every method reads and writes nodes, header, config and free node
     * lists through; each constructor sets it exactly once.
     */
    BlockFile blockFile;

    /**
     * Opens an existing tree.
     *
     * @param blockSize block size
     */
    @SneakyThrows
    public Bptree(FileChecker fc, BlockDBConfig dbConfig, File sDBPath, String tableName, int blockSize, int headerFileSize, byte type, short version, Class<IKey> keyClass, Class<IValue> valueClass, int indexFileSize, int freeNodeListFileSize, TableSettings settings, boolean readOnly)
    {
        // The existence check goes through the FileChecker when one is supplied and through the
        // local file system otherwise; a missing path fails before any BlockFile is built.
        if (fc != null)
        {
            if (!fc.exists(sDBPath.getPath()))
            {
                throw new BptreeException("[Bptree.init] Cannot open " + sDBPath);
            }
        }
        else
        {
            if (!sDBPath.exists())
            {
                throw new BptreeException("[Bptree.init] Cannot open " + sDBPath);
            }
        }
        // Uses the BlockFile overload that takes readOnly; the positional flags here differ from
        // those in the creating constructor, and their meaning is defined by BlockFile.
        blockFile = new BlockFile(fc, dbConfig, sDBPath, tableName, blockSize, headerFileSize, type, version, keyClass, valueClass, false, indexFileSize, freeNodeListFileSize, settings, true, readOnly);
    }


    /**
     * Creates a new tree.
     *
     * @param blockSize block size
     */
    @SneakyThrows
    public Bptree(FileChecker fc, BlockDBConfig dbConfig, File sDBPath, String tableName, int blockSize, int headerSize, byte type, short version, Class<IKey> keyClass, Class<IValue> valueClass, boolean bUnique, int indexFileSize, int freeNodeListFileSize, int ridSize, int numSnapShots, TableSettings tableSettings, boolean sequentially)
    {
        // Mirror of the opening constructor: creation refuses a path that already exists, so an
        // existing tree is never overwritten here.
        if (fc != null)
        {
            if (fc.exists(sDBPath.getPath()))
            {
                throw new BptreeException("[Bptree.init] Failed to create '" + sDBPath + "' because it exists already");
            }
        }
        else
        {
            if (sDBPath.exists())
            {
                throw new BptreeException("[Bptree.init] Failed to create '" + sDBPath + "' because it exists already");
            }
        }
        // The uniqueness flag, row id size, snapshot count and sequential flag are passed only
        // when a tree is created; the opening constructor does not take them.
        blockFile = new BlockFile(fc, dbConfig, sDBPath, tableName, blockSize, headerSize, type, version, keyClass, valueClass, bUnique, indexFileSize, freeNodeListFileSize, true, ridSize, numSnapShots, tableSettings, sequentially);
    }


    /**
     * Gets an Iterator over the values from key up to end.
     */
    public Iterator<TreeValueNode> rangeIterator(IKey key, IKey end, boolean sequentiallyFetch)
    {
        // The walk, and the point where it stops, are defined in Bptree$KeyRangeIterator; this
        // method just hands it this tree and both bounds.
        return new Bptree$KeyRangeIterator(this, key, end, sequentiallyFetch);
    }


    @Override
    public Iterator<TreeValueNode> rangeIteratorSnapshot(IKey key, IKey end, boolean sequentiallyFetch, byte taverseBySnapShotNum, byte SnapShotType)
    {
        // Same as rangeIterator, but the iterator also gets a snapshot number and an index type,
        // so the walk starts from that snapshot's root for that index.
        return new Bptree$KeyRangeIterator(this, key, end, sequentiallyFetch, taverseBySnapShotNum, SnapShotType);
    }


    @Override
    @SneakyThrows
    public TreeValueNode get2(IKey ibptKey)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.get][" + blockFile.getName() + "] ibptKey='" + ibptKey + "'");
        // An exact lookup is done by opening a range at ibptKey with no end and taking its first
        // element.
        Iterator<TreeValueNode> rangeIter = rangeIterator(ibptKey, null, false);
        if (rangeIter.hasNext())
        {
            TreeValueNode tvn = rangeIter.next();
            return tvn;
        }
        // Reached when the iterator yields nothing at all; the caller gets a TreeException rather
        // than null.
        String s = "[Bptree.get] Key (" + ibptKey + ") not found";
        throw new TreeException(s);
    }


    /**
     * Unlike get2, this variant locks on the tree while reading; insertInSnapshot calls it on
     * index 0 to find the value node that the index 0 pass wrote.
     */
    @SneakyThrows
    public synchronized TreeValueNode getSnapshot(IKey ibptKey, byte snapShotNum, byte type)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.get][" + blockFile.getName() + "] ibptKey='" + ibptKey + "'");
        Iterator<TreeValueNode> rangeIter = rangeIteratorSnapshot(ibptKey, null, false, snapShotNum, type);
        if (rangeIter.hasNext())
        {
            TreeValueNode tvn = rangeIter.next();
            return tvn;
        }
        String s = "[Bptree.get] Key (" + ibptKey + ") not found";
        throw new TreeException(s);
    }


    @Override
    public TreeValueNode getByOffset(long offset, IKey ibptKey, byte snapShotNum)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.get][" + blockFile.getName() + "] lTreeValueOffset=0x" + Long.toHexString(offset) + " ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()));
        // Reads the value node straight from its storage offset without a tree search.
        TreeValueNode tvn = blockFile.getTreeValueNode(offset, ibptKey, snapShotNum);
        IValue ibptVal = tvn.getValue();
        // The returned value is stamped with a RowId made from the same offset and with the key
        // given here, which may be null and is set as it is.
        ibptVal.setRowID(new RowId(offset));
        ibptVal.setKey(ibptKey);
        return tvn;
    }


    /**
     * Inserts the value for the supplied key in every index of the tree.
     */
    @Override
    public void insert(IKey ibptKey, IValue ibptValue, long snapShotTime)
    {
        // Index 0 is processed first, and this order matters: for types above 0, insertInSnapshot
        // calls getSnapshot on index 0 to find the value node that the type 0 pass has just
        // written.
        for (int type = 0; type < blockFile.getIndexCount(); type++)
        {
            insertInSnapshot(ibptKey, ibptValue, (byte) type, snapShotTime);
        }
        // The snapshot time is committed once, after every index has taken the key.
        blockFile.getSnapshotTimeLog().commit(snapShotTime);
        getKeyCount();
    }


    /**
     * Adds one key and value to a single index. Index 0 owns the value nodes, while the other
     * indexes point their leaf entries at the index 0 node and raise its reference count.
     */
    public void insertInSnapshot(IKey ibptKey, IValue ibptValue, byte type, long snapShotTime)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.insert][" + blockFile.getName() + "] ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()) + " ibptValue=" + (ibptValue == null ? "null" : ibptValue.toString()));
        Stack2<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();
        // nextKey=true makes search return either the entry's index in the leaf, when the key
        // exists, or -(insertionPoint+1); afterwards the stack holds the path from the root down
        // to that leaf.
        int iLN = search(tknStack, null, ibptKey, true, (byte) 0, type);
        TreeKeyNode tkn = null;
        if (iLN >= 0)
        { // key already exists
            // A dirty leaf is shared with a snapshot; it is copied before it changes so that the
            // snapshot keeps seeing the old node.
            if (tknStack.peek().isDirty())
            { // if we are going to modify the tree then make a clone here.
                TreeKeyNode tknParent = tknStack.pop();
                TreeKeyNode tknClone = tknParent.copyOnWrite(this, blockFile, type, false, snapShotTime);
                // The clone's offset is read only after this write, and that offset is what goes
                // into the free node entry and the parent link below.
                blockFile.writeBlock(tknClone, false, true, snapShotTime, (byte) 0, (byte) type);
                tknClone.setWritten(true);
                // the old node stays referenced in its snapshot's free node list, the clone in the base one
                FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), type, 8L);
                // The original node is recorded in its own snapshot's free node list and the clone
                // in the base list (snapshot 0), so a later deleteSnapshot can release or keep
                // each one by reference count.
                FreeNodeListFile newFreeNodeListFile = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
                FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknParent.getOffset());
                FreeNodeEntry newFNLFE = new FreeNodeEntry(tknClone.getOffset());
                oldFreeNodeListFile.addEntry(oldFNLFE);
                newFreeNodeListFile.addEntry(newFNLFE);
                // should update parent link
                updateParentLink(tknClone, tknParent, tknStack, type, false, snapShotTime);
                // updateParentLink pops ancestors off tknStack, which leaves it unusable; the
                // search is run again so that the stack and iLN describe the path through the
                // clone.
                tknStack.clear();
                iLN = search(tknStack, null, ibptKey, true, (byte) 0, type);
            }
            // The leaf comes off the stack here; in this branch the ancestors left below it are
            // not needed because no split can occur.
            tkn = tknStack.pop();
            // The entry's offset points at the head of the key's value chain in index 0, or at the
            // shared value node in other indexes.
            KeyMap km = (KeyMap) tkn.getKeyMaps().get(iLN);
            TreeValueNode tvn = null;
            if (type == (byte) 0)
            {
                // link a new value node in front of the existing one
                TreeValueNode TvnOld = blockFile.getTreeValueNode(km.getOffset(), km.getKey(), type);
                // The new value node becomes the head of a doubly linked chain for duplicate keys.
                // For example, with chain A, inserting B gives leaf entry -> B, B.next = A and
                // A.prev = B. B is written first so that it has an offset before A.prev is set.
                long tvnOffset = TvnOld.getOffset();
                tvn = new TreeValueNode(blockFile, -1L, -1L, ibptKey, snapShotTime);
                ibptValue.setKey(ibptKey);
                tvn.setNextOffset(tvnOffset);
                tvn.setValue(ibptValue);
                blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) 0);
                tvn.setWritten(true);
                TvnOld.setPrevOffset(tvn.getOffset());
                blockFile.writeBlock(TvnOld, false, true, snapShotTime, (byte) 0, (byte) 0);
                TvnOld.setWritten(true);
                // The row id the caller sees is the offset of the new head node.
                ibptValue.setRowID(new RowId(tvn.getOffset()));
            }
            else
            {
                // Other indexes reuse the value node stored through index 0 and raise its
                // reference count; for example, after index 1 has inserted, a count of 1 becomes
                // 2. deleteLeafValue frees the node only when the count is 1 or less.
                tvn = getSnapshot(ibptKey, (byte) 0, (byte) 0);
                int iRefCount = tvn.getRefCount();
                iRefCount++;
                tvn.setRefCount(iRefCount);
                blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) 0);
                tvn.setWritten(true);
            }
            // The leaf entry now points at the new chain head, or at the shared node, and the leaf
            // is written with this index type.
            km.setOffset(tvn.getOffset());
            blockFile.writeBlock(tkn, false, true, snapShotTime, (byte) 0, (byte) type);
            tkn.setWritten(true);
        }
        else
        { // need to insert the key
            // Same copy-on-write sequence as in the existing-key branch; the leaf must be private
            // to the base tree before a KeyMap is added to it.
            if (((TreeKeyNode) tknStack.peek()).isDirty())
            { // if we are going to modify the tree (insert the key) then make a clone here.
                TreeKeyNode tknParent = (TreeKeyNode) tknStack.pop();
                TreeKeyNode tknClone = tknParent.copyOnWrite(this, blockFile, type, false, snapShotTime);
                blockFile.writeBlock(tknClone, false, true, snapShotTime, (byte) 0, (byte) type);
                tknClone.setWritten(true);
                FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), type, 8L);
                FreeNodeListFile newFreeNodeListFile = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
                FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknParent.getOffset());
                FreeNodeEntry newFNLFE = new FreeNodeEntry(tknClone.getOffset());
                oldFreeNodeListFile.addEntry(oldFNLFE);
                newFreeNodeListFile.addEntry(newFNLFE);
                updateParentLink(tknClone, tknParent, tknStack, type, false, snapShotTime);
                tknStack.clear();
                iLN = search(tknStack, null, ibptKey, true, (byte) 0, type);
            }
            iLN = -iLN - 1;
            TreeValueNode tvn = null;
            if (type == (byte) 0)
            {
                // A fresh value node with no neighbours starts the chain for a new key.
                tvn = new TreeValueNode(blockFile, -1L, -1L, ibptKey, snapShotTime);
                ibptValue.setKey(ibptKey);
                tvn.setValue(ibptValue);
                blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) 0);
                tvn.setWritten(true);
                ibptValue.setRowID(new RowId(tvn.getOffset()));
            }
            else
            {
                tvn = getSnapshot(ibptKey, (byte) 0, (byte) 0);
                int iRefCount = tvn.getRefCount();
                iRefCount++;
                tvn.setRefCount(iRefCount);
                blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) 0);
                tvn.setWritten(true);
            }
            // -1L is passed as the new-right offset because a leaf insertion adds no child;
            // insertKeyMap pops the leaf from the top of tknStack and splits upward if needed.
            insertKeyMap(tknStack, new KeyMap(ibptKey, tvn.getOffset()), -1L, type, snapShotTime);
        }
    }


    /**
     * Updates the stored IValue for its IKey in every index of the tree.
     */
    @Override
    public void update(IValue ibptValue, long snapShotTime)
    {
        // As with insert, index 0 is updated first because the other indexes look up the value
        // node through it.
        for (int type = 0; type < blockFile.getIndexCount(); type++)
        {
            updateInSnapshot(ibptValue, (byte) type, snapShotTime);
        }
        // The snapshot time is committed once, after every index has been updated.
        blockFile.getSnapshotTimeLog().commit(snapShotTime);
    }


    public void updateInSnapshot(IValue ibptValue, byte type, long snapShotTime)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.update][" + blockFile.getName() + "] ibptValue=" + (ibptValue == null ? "null" : ibptValue.toString()));
        TreeValueNode tvn = null;
        IKey ibptKey = ibptValue.getKey();
        Stack2<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();
        // The key comes from the value itself, so ibptValue must carry its key before update is
        // called.
        int iLN = search(tknStack, null, ibptKey, true, (byte) 0, type);
        TreeKeyNode tkn = (TreeKeyNode) tknStack.peek();
        // The copy-on-write check runs before it is known whether the key exists, so a dirty leaf
        // is copied in both cases.
        if (tkn.isDirty())
        { // if we are going to modify the tree (update the key) then make a clone here.
            TreeKeyNode tknParent = (TreeKeyNode) tknStack.pop();
            TreeKeyNode tknClone = tknParent.copyOnWrite(this, blockFile, type, false, snapShotTime);
            blockFile.writeBlock(tknClone, false, true, snapShotTime, (byte) 0, type);
            tknClone.setWritten(true);
            FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), type, 8L);
            FreeNodeListFile newFreeNodeListFile = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
            FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknParent.getOffset());
            FreeNodeEntry newFNLFE = new FreeNodeEntry(tknClone.getOffset());
            oldFreeNodeListFile.addEntry(oldFNLFE);
            newFreeNodeListFile.addEntry(newFNLFE);
            updateParentLink(tknClone, tknParent, tknStack, type, false, snapShotTime);
            tknStack.clear();
            iLN = search(tknStack, null, ibptKey, true, (byte) 0, type);
        }
        // A missing key is inserted as a new entry instead of being treated as an error.
        if (iLN < 0)
        { // need to insert the key
            iLN = -iLN - 1;
            if (type == (byte) 0)
            {
                // This branch builds the value node with the constructor that takes only the block
                // file and time, and writes it before its offset is used for the KeyMap.
                tvn = new TreeValueNode(blockFile, snapShotTime);
                tvn.setValue(ibptValue);
                blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) 0);
            }
            else
            {
                // Other indexes find the value node already stored through index 0 by calling
                // get2.
                tvn = get2(ibptKey);
            }
            insertKeyMap(tknStack, new KeyMap(ibptKey, tvn.getOffset()), -1L, type, snapShotTime);
        }
        else
        { // replace its value
            // For a key with duplicates, the entry's offset is the chain head, so it is the head
            // node whose value is overwritten here.
            KeyMap km = (KeyMap) ((TreeKeyNode) tknStack.pop()).getKeyMaps().get(iLN);
            tvn = blockFile.getTreeValueNode(km.getOffset(), km.getKey(), type);
            tvn.setValue(ibptValue);
            // The value node is rewritten in place; the leaf is not changed because its offset
            // stays the same.
            blockFile.writeBlock(tvn, false, true, snapShotTime, (byte) 0, (byte) type);
            tvn.setWritten(true);
        }
    }


    @Override
    public void delete(IValue ibptValue, long snapShotTime)
    {
        // Removes the value from every index; treemap=true makes each pass actually remove the
        // leaf entry.
        for (int type = 0; type < blockFile.getIndexCount(); type++)
        {
            deleteInSnapshot(ibptValue, (byte) type, true, snapShotTime);
        }
        blockFile.getSnapshotTimeLog().commit(snapShotTime);
        getValueCount();
    }


    /**
     * nextKey=false makes search throw a TreeException for a key that is not present, instead of
     * returning an insertion point.
     */
    public void deleteInSnapshot(IValue ibptValue, byte type, boolean treemap, long snapShotTime)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.delete][" + blockFile.getName() + "] ibptValue=" + (ibptValue == null ? "null" : ibptValue.toString()));
        IKey ibptKey = ibptValue.getKey();
        Stack2<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();
        int iLN = search(tknStack, null, ibptKey, false, (byte) 0, type);
        TreeKeyNode tkn = (TreeKeyNode) tknStack.peek();
        // The leaf is copied if a snapshot shares it; copyOnWrite and updateParentLink receive
        // true here where the insert and update paths pass false.
        if (tkn.isDirty())
        { // if we are going to modify the tree (remove the key) then make a clone here.
            TreeKeyNode tknParent = (TreeKeyNode) tknStack.pop();
            TreeKeyNode tknClone = tknParent.copyOnWrite(this, blockFile, type, true, snapShotTime);
            blockFile.writeBlock(tknClone, false, true, snapShotTime, (byte) 0, (byte) type);
            tknClone.setWritten(true);
            FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), type, 8L);
            FreeNodeListFile newFreeNodeListFile = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
            FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknParent.getOffset());
            FreeNodeEntry newFNLFE = new FreeNodeEntry(tknClone.getOffset());
            oldFreeNodeListFile.addEntry(oldFNLFE);
            newFreeNodeListFile.addEntry(newFNLFE);
            updateParentLink(tknClone, tknParent, tknStack, type, true, snapShotTime);
            tknStack.clear();
            iLN = search(tknStack, null, ibptKey, false, (byte) 0, type);
        }
        // With treemap=false, only the copy-and-relink step runs and the key stays in the leaf.
        if (treemap) deleteLeafValue(tknStack, iLN, ibptValue, type, snapShotTime);
    }


    @Override
    public void commit()
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.commit][" + blockFile.getName() + "]");
        // Both commit and rollback just delegate to the block file; the tree keeps no state of its
        // own apart from blockFile.
        blockFile.commit();
    }


    @Override
    public void rollback()
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.rollback][" + blockFile.getName() + "]");
        blockFile.rollback();
    }


    @Override
    public void close(boolean bCommit)
    {
        // Closing with a commit also deletes the committed journal file; closing without one keeps
        // it.
        closeWithJournal(bCommit, bCommit);
    }


    @Override
    public void closeWithJournal(boolean bCommit, boolean bDeleteCommittedJournalFile)
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.close][" + blockFile.getName() + "]" + " bCommit=" + bCommit + ", bDeleteCommittedJournalFile=" + bDeleteCommittedJournalFile);

        // The notice is printed only when info logging is on and a journal deletion was requested
        // without a commit.
        if (!bCommit && bDeleteCommittedJournalFile && info)
        {
            System.out.println(DateUtil.getLogTime() + "[Bptree.close][" + blockFile.getName() + "]" + " Since bCommit=" + bCommit + ", bDeleteCommittedJournalFile has been forced to be false");
        }

        // The journal deletion flag is forced to false when not committing, so a rollback close
        // never removes the journal.
        blockFile.close(bCommit, bCommit ? bDeleteCommittedJournalFile : false);
    }


    @Override
    public void deleteTree()
    {
        if (info) System.out.println(DateUtil.getLogTime() + "[Bptree.deleteTree][" + blockFile.getName() + "]");
        // Removal of the storage is left to BlockFile.delete.
        blockFile.delete();
    }


    @Override
    public boolean isUnique()
    {
        // Uniqueness is taken from the persisted file header, not from the constructor argument.
        return blockFile.getFileHeader().isUnique();
    }


    @Override
    public int getKeyType()
    {
        return blockFile.getFileHeader().getKeyType();
    }


    public int getKeyCount()
    {
        return blockFile.getFileHeader().getKeyCount();
    }


    public int getValueCount()
    {
        return blockFile.getFileHeader().getValueCount();
    }


    @Override
    public void setSnapshotTime(long snapShotTime)
    {
        // Passed straight to the block file; createSnapshot and deleteSnapshot read the time back
        // through blockFile.getSnapshotTime.
        blockFile.setSnapshotTime(snapShotTime);
    }


    /**
     * If you are searching an exact match, this method will return the array index in to the <br>
     * TreeMap of the TreeKey node. If you are not searching for an exact match, then this <br>
     * method will return -(iLNIdx + 1) where iLNIdx identifies the position of the key in the <br>
     * leaf TreeKeyNode at the top of tknStack. <p>
     * 
     * @param tknStack <p/>
     *             The Stack that will be populated with TreeKeyNodes visited during the search.
     * 
     * @param tkn <p/>
     *            The starting point of the search is within tkn; null starts at the root.
     * 
     * @param ibptKey <p/>
     *                KeyElement for who's value we are searching.
     * 
     * @param nextKey <p/>
     *                Return the insertion point if exact match is not found
     *                This is useful for fetching a range of entries.
     * 
     * @param snapShotNum <p/>
     *                    Traverse a tree snapshot
     * 
     * @param snapShotType <p/>
     *                     index of the tree to be searched
     */
    @SneakyThrows
    public int search(Stack2<TreeKeyNode> tknStack, TreeKeyNode tkn, IKey ibptKey, boolean nextKey, byte snapShotNum, byte snapShotType)
    {
        // The debug block pops the top entry to peek at the second one and then pushes the first
        // back, so the stack is left as it was.
        if (debug)
        {
            Object tknStackTop = tknStack.pop();
            Object tknStack2ndTop = tknStack.peek();
            if (tknStackTop != null) tknStack.push((TreeKeyNode) tknStackTop);
            String sMethodName = "[Bptree.search]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) + " tkn=" + (tkn == null ? "null" : tkn.toString()) + " ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()) + " bNextIfNotFound=" + nextKey);
        }
        long lChildTKNOffset = -1;
        // Each level of recursion pushes one node, so a stack deeper than 200 means the descent
        // has not reached a leaf; the nodes are printed and the stack is emptied before the
        // TreeException.
        if (tknStack.size() > 200)
        {
            while (!tknStack.isEmpty())
            {
                TreeKeyNode element = tknStack.pop();
                System.out.println(element.toString());
            }
            throw new TreeException("[Bptree.search] Possible stack overflow error");
        }
        // A null tkn starts from the root, which the header keeps per snapshot number and index;
        // the root is then loaded and pushed like any other child, so the stack runs from the root
        // down to the leaf.
        if (tkn == null)
        {
            lChildTKNOffset = blockFile.getFileHeader().getRootOffset(snapShotNum, snapShotType);
        }
        else
        {
            // The probe KeyMap has offset 0 and only its key matters for the lookup; a miss
            // returns -(insertionPoint+1), as the -iLNIdx - 1 conversions below assume.
            ComparatorUtil tm = tkn.getKeyMaps();
            // find the ibptKey in the current object that is equal to or greater than the searching ibptKey
            int iLNIdx = tm.binarySearch(new KeyMap(ibptKey, 0L));
            if (iLNIdx < 0)
            {
                // In a leaf, a miss either returns the negative insertion point (nextKey) or fails
                // with a TreeException.
                if (tkn.isLeaf())
                {
                    if (nextKey)
                    {
                        return iLNIdx;
                    }
                    else
                    {
                        String s = "[Bptree.search] Cannot find ibptkey (" + ibptKey.toString() + ") from tkn (" + tkn + ").";
                        throw new TreeException(s);
                    }
                }
                // In an inner node, the entry at position i points to the child with keys below
                // key i, and the right offset holds keys at or above the last key. For example,
                // with keys [10,20], searching 15 gives -2, so position 1 and the child of 20;
                // searching 25 gives -3, position 2 equals the size, so the right offset is used.
                iLNIdx = -iLNIdx - 1;
                if (iLNIdx == tm.size())
                { // found no keys in tkn that are larger than the searching ibptKey.
                    lChildTKNOffset = tkn.getRightOffset();
                }
                else
                {
                    lChildTKNOffset = ((KeyMap) tm.get(iLNIdx)).getOffset();
                }
            }
            else
            {
                // An exact hit in a leaf returns the entry's index, which callers use to read the
                // KeyMap.
                if (tkn.isLeaf())
                {
                    return iLNIdx;
                }
                // An exact hit in an inner node descends to the right of the equal key: to the
                // child of the next entry, or to the right offset when the hit is the last key.
                // For example, searching 10 in [10,20] goes to the child of 20.
                if (iLNIdx == (tm.size() - 1))
                {
                    lChildTKNOffset = tkn.getRightOffset();
                }
                else
                {
                    lChildTKNOffset = ((KeyMap) tm.get(iLNIdx + 1)).getOffset();
                }
            }
        }
        // Children are loaded with snapShotType as the index.
        TreeKeyNode tknChild = blockFile.getTreeKeyNode(lChildTKNOffset, snapShotType);
        if (tknStack != null) tknStack.push(tknChild);
        // snapShotNum is needed only to choose the root, so deeper levels are searched with
        // snapshot 0.
        return search(tknStack, tknChild, ibptKey, nextKey, (byte) 0, snapShotType);
    }


    /**
     * insertKeyMap
     * 
     * @param tknStack the stack from which we get the next TreeKeyNode.
     * @param km the KeyMap we need to insert into the next TreeKeyNode in the tknStack.
     * @param lNewRightLeafTKNOffset offset of the new right node, -1 for a leaf insertion
     * @param snapShotTime the temporal context in which to perform this insertion.
     */
    @SneakyThrows
    private void insertKeyMap(Stack2 tknStack, KeyMap km, long lNewRightLeafTKNOffset, byte type, long snapShotTime)
    {
        // The debug block peeks at the top two stack entries and leaves the stack unchanged.
        if (debug)
        {
            Object tknStackTop = tknStack.pop();
            Object tknStack2ndTop = tknStack.peek();
            if (tknStackTop != null) tknStack.push(tknStackTop);
            String sMethodName = "[Bptree.insert]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) + " km=" + (km == null ? "null" : km.toString()) + " lNewRightOffset=0x" + Long.toHexString(lNewRightLeafTKNOffset));
        }

        // The pop below returns null once every ancestor has been used up, which means the split
        // has gone above the root.
        ComparatorUtil tkm = null;

        // Get the next TreeKeyNode from the stack.
        TreeKeyNode tknPopped = (TreeKeyNode) tknStack.pop();

        // If next TreeKeyNode is null, then this is the root node and we need to create a new root node.
        if (tknPopped == null)
        {
            // Create a new TreeKeyNode.
            TreeKeyNode tknNew = new TreeKeyNode(blockFile, type, snapShotTime);

            // Add the KeyMap 'km' to the newly created TKN.
            tkm = tknNew.getKeyMaps();
            // The new root holds just the split KeyMap, whose offset points at the left half; its
            // right offset gets the new right node.
            tkm.add(km);

            // A root created by a split always has children, so it is marked as non-leaf.
            tknNew.setLeaf(false);
            tknNew.setRightOffset(lNewRightLeafTKNOffset);

            blockFile.writeBlock(tknNew, false, true, snapShotTime, (byte) 0, type);
            tknNew.setWritten(true);

            // Set the root node offset in the file header.
            FileHeader dbHeader = blockFile.getFileHeader();
            // Only the base snapshot's root for this index moves to the new node; the roots of
            // existing snapshots keep their old offsets.
            dbHeader.setRootOffset((byte) 0, type, tknNew.getOffset());
            blockFile.writeBlock(dbHeader, true, false, snapShotTime, (byte) 0, type);
            dbHeader.setWritten(true);

            // register the new node in the base free node list
            FreeNodeListFile tvnFNLFM = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
            FreeNodeEntry tknFNLFE = new FreeNodeEntry(tknNew.getOffset());
            // The new root's offset is recorded in the base free node list, like every node
            // created by a split.
            tvnFNLFM.addEntry(tknFNLFE);

            return;
        }

        // Insert the KeyMap into the leaf or non-leaf TKN.
        boolean bIsLeaf = tknPopped.isLeaf();
        // The old right offset is taken before any change and passed to the constructor of the
        // potential new right node.
        long lRightTKNOffset = tknPopped.getRightOffset();
        if (tknPopped.isLeaf())
        {
            // A leaf takes the KeyMap directly and is written at once, before any split check, so
            // an overflowing leaf is also persisted before splitNode moves entries out of it.
            tknPopped.getKeyMaps().add(km);
            blockFile.writeBlock(tknPopped, false, true, snapShotTime, (byte) 0, type);
            tknPopped.setWritten(true);
        }
        else
        {
            tkm = tknPopped.getKeyMaps();
            // In an inner node, km is the split key from the level below and its offset points at
            // the left half; finding it already present means the tree is inconsistent, so it
            // throws.
            int iLNIdx = tkm.binarySearch(km);
            if (iLNIdx >= 0)
            {
                throw new BptreeException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")");
            }
            iLNIdx = -iLNIdx - 1;
            // The slot that pointed at the node that split now points at the new right node, and
            // km goes in front of it for the left half. For example, parent [(20,A)] with right R:
            // R splits into R and N with km (30,R), giving [(20,A),(30,R)] with right N.
            if (iLNIdx == tkm.size())
            {
                tknPopped.setRightOffset(lNewRightLeafTKNOffset);
            }
            else
            {
                KeyMap kmRightSibling = (KeyMap) tkm.get(iLNIdx);
                kmRightSibling.setOffset(lNewRightLeafTKNOffset);
            }
            tkm.add(iLNIdx, km);
            blockFile.writeBlock(tknPopped, false, true, snapShotTime, (byte) 0, type);
            tknPopped.setWritten(true);
        }

        // The new right node gets the same leaf flag as the node that may split; it is written
        // only if splitNode actually splits.
        TreeKeyNode tknNewRight = new TreeKeyNode(blockFile, -1L, -1L, bIsLeaf, lRightTKNOffset, type, snapShotTime);

        // If the insertion causes overflow, split the node into half and continue up to the root
        KeyMap kmSplit = splitNode(tknPopped, tknNewRight, snapShotTime);
        // No split means the ancestors need no change, so the climb ends here.
        if (kmSplit == null)
        {
            return;
        }

        // register the new node in the base free node list
        FreeNodeListFile tvnFNLFM = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
        // The new right node's offset is recorded in the base free node list for this index.
        FreeNodeEntry tknFNLFE = new FreeNodeEntry(tknNewRight.getOffset());
        tvnFNLFM.addEntry(tknFNLFE);

        // Recursing with the split key and the new right node's offset climbs one level; the stack
        // already holds the next ancestor on top.
        insertKeyMap(tknStack, kmSplit, tknNewRight.getOffset(), type, snapShotTime);
    }


    /**
     * Points the parent of tkn (popped from stack) to tknClone, cloning the parents that are shared
     * with a snapshot, or points the file header to tknClone when tkn is the root.
     * 
     * @param tknClone the clone replacing tkn
     * @param tkn the node that has been cloned
     * @param stack the ancestors of tkn
     */
    public void updateParentLink(TreeKeyNode tknClone, TreeKeyNode tkn, Stack2 stack, byte type, boolean tree, long snapShotTime)
    {
        // Popping gives tkn's parent; null means tkn was the root and only the header has to
        // change.
        TreeKeyNode tknParent = (TreeKeyNode) stack.pop();

        if (tknParent != null)
        {
            // A dirty parent is shared with a snapshot, so it is copied too and the recursion goes
            // on upward; a clean parent is changed in place and the climb stops there.
            if (tknParent.isDirty())
            {
                TreeKeyNode tknParent2 = tknParent.copyOnWrite(this, blockFile, type, false, snapShotTime);
                blockFile.writeBlock(tknParent2, false, true, snapShotTime, (byte) 0, type);
                tknParent2.setWritten(true);

                // The parent references tkn either through its right offset or through one
                // KeyMap's offset; the entries are scanned in order for the matching offset.
                if (tknParent2.getRightOffset() != tkn.getOffset())
                {
                    ComparatorUtil tm = tknParent2.getKeyMaps();

                    KeyMap tempKM = null;
                    for (Iterator iter = tm.iterator(); iter.hasNext();)
                    {
                        KeyMap km = (KeyMap) iter.next();
                        if (km.getOffset() == tkn.getOffset())
                        {
                            tempKM = km;
                            break;
                        }
                    }
                    if (tempKM != null)
                    {
                        // The matching entry is taken out, repointed at the clone and added back,
                        // keeping its key.
                        tm.remove(tempKM);
                        tempKM.setOffset(tknClone.getOffset());
                        tm.add(tempKM);
                    }
                }
                else
                {
                    tknParent2.setRightOffset(tknClone.getOffset());
                }

                // The copied parent is written again after relinking; the earlier write gave it
                // the offset that the free node entry and the next level need.
                blockFile.writeBlock(tknParent2, false, true, snapShotTime, (byte) 0, type);
                tknParent2.setWritten(true);

                // As at the leaf, the replaced parent goes into its snapshot's free node list and
                // the copy into the base list.
                FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), type, 8L);
                FreeNodeListFile newFreeNodeListFile = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
                FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknParent.getOffset());
                FreeNodeEntry newFNLFE = new FreeNodeEntry(tknParent2.getOffset());
                oldFreeNodeListFile.addEntry(oldFNLFE);
                newFreeNodeListFile.addEntry(newFNLFE);

                // The copy replaces tknParent one level up, using the same stack.
                updateParentLink(tknParent2, tknParent, stack, type, tree, snapShotTime);
            }
            else
            {
                // On a clean parent the old child is released here: once the parent no longer
                // references it, its reference count is lowered by one and it is written back.
                if (tknParent.getRightOffset() != tkn.getOffset())
                {
                    ComparatorUtil tm = tknParent.getKeyMaps();

                    KeyMap tempKM = null;
                    for (Iterator iter = tm.iterator(); iter.hasNext();)
                    {
                        KeyMap km = (KeyMap) iter.next();
                        if (km.getOffset() == tkn.getOffset())
                        {
                            tempKM = km;
                            break;
                        }
                    }
                    if (tempKM != null)
                    {
                        tm.remove(tempKM);
                        tempKM.setOffset(tknClone.getOffset());
                        tm.add(tempKM);

                        // Decrease ref count
                        int iRef = tkn.getRefCount();
                        iRef--;
                        tkn.setRefCount(iRef);
                        blockFile.writeBlock(tkn, false, true, snapShotTime, (byte) 0, type);
                        tkn.setWritten(true);
                    }
                }
                else
                {
                    tknParent.setRightOffset(tknClone.getOffset());

                    // Decrease ref count
                    int iRef = tkn.getRefCount();
                    iRef--;
                    tkn.setRefCount(iRef);
                    blockFile.writeBlock(tkn, false, true, snapShotTime, (byte) 0, type);
                    tkn.setWritten(true);
                }
                // The parent is written whether or not a matching entry was found.
                blockFile.writeBlock(tknParent, false, true, snapShotTime, (byte) 0, type);
                tknParent.setWritten(true);

            }
        }
        else
        {
            // Reached when tkn was the root: the base root for the clone's own index moves to the
            // clone.
            FileHeader dbHeader = blockFile.getFileHeader();
            dbHeader.setRootOffset((byte) 0, tknClone.getIndex(), tknClone.getOffset());
            blockFile.writeBlock(dbHeader, true, false, snapShotTime, (byte) 0, type);
            dbHeader.setWritten(true);
            // With bFlag=false, markNodeForSnapshot walks the clone's whole subtree, moving nodes
            // that still carry a snapshot number into that snapshot's free node list and raising
            // their reference counts.
            markNodeForSnapshot(tknClone, (byte) 0, false, snapShotTime);
        }
    }


    /**
     * Splits the TKN passed in this method by moving the right half of its
     * TreeMap entries into the TreeMap of tknNewRight. Both nodes are written back out.
     * 
     * @param tknCurrent the TKN that fills the disk block and needs to be split
     * @param tknNewRight the new node receiving the right half
     * 
     * @return a split key, or null if tknCurrent needs no split
     */
    private KeyMap splitNode(TreeKeyNode tknCurrent, TreeKeyNode tknNewRight, long snapShotTime)
    {
        // The debug trace logs both nodes before any entry moves.
        if (debug)
        {
            String sMethodName = "[Bptree.splitKeyMap]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknFull=" + (tknCurrent == null ? "null" : tknCurrent.toString()) + " tknNewRight=" + (tknNewRight == null ? "null" : tknNewRight.toString()));
        }
        // this will be the key we move up to the parent non-leaf TKN.
        KeyMap kmSplit = null;
        // A split index of 0 or below means the node has not overflowed, and null tells
        // insertKeyMap to stop climbing.
        int iSplitIndex = tknCurrent.getSplitIndex();

        if (iSplitIndex <= 0)
        {
            return null;
        }
        ComparatorUtil tmCurrent = tknCurrent.getKeyMaps();
        ComparatorUtil tmNewRight = tknNewRight.getKeyMaps();
        // The number of entries to move is the count from the split index to the end. For example,
        // with 4 entries and split index 2, 2 entries move.
        int iSlots = tmCurrent.size() - iSplitIndex;
        KeyMap km = null;
        // Every pass removes at the same position iCounter because the later entries shift left
        // after each removal.
        for (int iCounter = iSplitIndex; iSlots > 0; iSlots--)
        { // we will transfer (removing from current and adding to right) the greater half of the entries in the tknCurrent
            km = (KeyMap) tmCurrent.remove(iCounter);
            // The first moved entry becomes the split key. In a leaf it is also kept in the right
            // node (copied up); in an inner node it moves up only. For example, leaf [1,2,3,4]
            // split at 2 gives [1,2] and [3,4] with key 3, while an inner node
            // [(1,a),(2,b),(3,c),(4,d)] gives left [(1,a),(2,b)], right [(4,d)], and up (3,c).
            if (kmSplit == null)
            {
                kmSplit = new KeyMap(km);
                if (!tknCurrent.isLeaf()) continue;
                tmNewRight.add(km);
                continue;
            }
            tmNewRight.add(km);
        }
        // pointing to the right neighbour
        tknNewRight.setRightOffset(tknCurrent.getRightOffset());
        // The new right node takes over the old right offset: the next leaf in the sibling chain,
        // or the rightmost child in an inner node. It is written first so that it has an offset
        // before the left node links to it.
        blockFile.writeBlock(tknNewRight, false, true, snapShotTime, (byte) 0, tknNewRight.getIndex());
        tknNewRight.setWritten(true);
        // For an inner node, the key that goes up is replaced by the first key that
        // blockFile.findFirstKeyMap finds under the new right node, and the left node's rightmost
        // child becomes the child of the moved-up entry (c in the example).
        if (!tknCurrent.isLeaf())
        {
            IKey sourceKey = blockFile.findFirstKeyMap(null, tknNewRight).getKey();
            kmSplit.setKey(sourceKey);
            tknCurrent.setRightOffset(kmSplit.getOffset());
        }
        else
        {
            // For a leaf, the left node's right offset links to the new right node, which keeps
            // the leaf chain in order.
            tknCurrent.setRightOffset(tknNewRight.getOffset());
        }
        blockFile.writeBlock(tknCurrent, false, true, snapShotTime, (byte) 0, tknCurrent.getIndex());
        tknCurrent.setWritten(true);
        // pointing to the left half
        kmSplit.setOffset(tknCurrent.getOffset());
        // The split key ends up pointing at the left half, which is the form insertKeyMap expects
        // when it adds the key to the parent.
        return kmSplit;
    }


    /**
     * deleteLeafValue
     * 
     * @param tknStack the stack from which we get the leaf TreeKeyNode.
     * @param iLeafNodeKeyIdx the index of the KeyMap in the leaf TreeKeyNode.
     * @param snapShotTime the temporal context in which to perform this update.
     */
    @SneakyThrows
    private void deleteLeafValue(Stack2 tknStack, int iLeafNodeKeyIdx, IValue ibptval, byte type, long snapShotTime)
    {
        // The debug block peeks at the top two stack entries and leaves the stack unchanged.
        if (debug)
        {
            Object tknStackTop = tknStack.pop();
            Object tknStack2ndTop = tknStack.peek();
            if (tknStackTop != null) tknStack.push(tknStackTop);
            String sMethodName = "[Bptree.delete]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) + " iLeafNodeKeyIdx=" + Integer.toString(iLeafNodeKeyIdx) + " ibptval=" + (ibptval == null ? "null" : ibptval.toString()));
        }
        // search leaves the leaf on top of the stack; the entries below it are the ancestors that
        // fixUnderflow uses.
        TreeKeyNode tknPopped = (TreeKeyNode) tknStack.pop();
        if (!tknPopped.isLeaf()) throw new BptreeException("[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node");
        ComparatorUtil tm = tknPopped.getKeyMaps();
        // For a non-unique tree, one key can carry a chain of value nodes, and only the node whose
        // offset equals the value's row id is removed.
        if (!blockFile.getFileHeader().isUnique())
        {
            TreeValueNode tvn = null;
            TreeValueNode tvnPrev = null;
            TreeValueNode tvnNext = null;
            KeyMap km = (KeyMap) tm.get(iLeafNodeKeyIdx);
            // The row id is the value node's storage offset, as set by insertInSnapshot and
            // getByOffset.
            long rid = ibptval.getRowID().getOffset();
            long offset = km.getOffset();
            // The walk starts at the chain head, breaks on the matching node and remembers the
            // previous node for unlinking.
            do
            { // find the correct IValue object from the linked list of IValue objects (Value and all Duplicate Value objects)
                tvn = blockFile.getTreeValueNode(offset, km.getKey(), type);
                if (tvn.getOffset() == rid)
                {
                    break;
                }
                offset = tvn.getNextOffset();
                tvnPrev = tvn;
            }
            while (offset != -1);
            // offset reaches -1 only when the chain ended without a match; a match on the last
            // node breaks out before offset changes.
            if (offset == -1)
            { // cannot find the correct IValue we want to delete
                throw new BptreeException("[Bptree.delete] Cannot find ibptval (" + ibptval + ") from tknPopped (" + tknPopped + ")");
            }
            // The successor is loaded so that both neighbours can be rewired around the removed
            // node.
            offset = tvn.getNextOffset();
            if (offset != -1)
            {
                tvnNext = blockFile.getTreeValueNode(offset, km.getKey(), type);
            }
            if (tvnPrev != null)
            { // delete from the linked list
                // The predecessor skips over the removed node, or ends the chain when the removed
                // node was the tail.
                tvnPrev.setNextOffset(tvnNext == null ? -1 : tvnNext.getOffset());
                blockFile.writeBlock(tvnPrev, false, true, snapShotTime, (byte) 0, type);
                tvnPrev.setWritten(true);
            }
            // The successor's back link points at the predecessor, or becomes -1 when the head was
            // removed.
            if (tvnNext != null)
            { // delete from the linked list
                tvnNext.setPrevOffset(tvnPrev == null ? -1 : tvnPrev.getOffset());
                blockFile.writeBlock(tvnNext, false, true, snapShotTime, (byte) 0, type);
                tvnNext.setWritten(true);
            }
            // Removing the head also changes the leaf: if it was the only node, the key goes away
            // and the leaf may underflow; otherwise the entry moves to the next node.
            if (tvnPrev == null)
            { // remove the KeyMap object from the TreeMap
                if (tvnNext == null)
                {
                    tm.remove(iLeafNodeKeyIdx);
                    blockFile.writeBlock(tknPopped, false, true, snapShotTime, (byte) 0, type);
                    tknPopped.setWritten(true);
                    fixUnderflow(tknStack, tknPopped, type, snapShotTime);
                    return;
                }
                km.setOffset(tvnNext.getOffset());
                blockFile.writeBlock(tknPopped, false, true, snapShotTime, (byte) 0, type);
                tknPopped.setWritten(true);
                return;
            }
            // Removing a middle or tail node leaves the leaf entry untouched, so the leaf is not
            // written and no underflow check is needed.
            return;
        }
        // For a unique tree, the leaf entry itself is removed, and remove returning null means the
        // index was not valid.
        KeyMap km = null;
        km = (KeyMap) tm.remove(iLeafNodeKeyIdx);
        if (km == null)
        {
            throw new BptreeException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'");
        }
        long offset = km.getOffset();
        // The leaf is written before the value node is handled, so it no longer references that
        // node.
        blockFile.writeBlock(tknPopped, false, true, snapShotTime, (byte) 0, type);
        tknPopped.setWritten(true);

        TreeValueNode TvnToBeRemoved = blockFile.getTreeValueNode(offset, km.getKey(), type);
        // The value node is freed only when no other index holds it; otherwise its count drops by
        // one. For example, with two indexes a count of 2 becomes 1 on the first pass and the node
        // is freed on the second.
        if (TvnToBeRemoved.getRefCount() <= 1)
        {
            if (debug) System.out.println("[Bptree.delete] Remove Tvn now. Tvn Ref Count <= 1, tvn: " + TvnToBeRemoved);
            blockFile.freeBlock(TvnToBeRemoved, snapShotTime);
        }
        else
        {
            int iTvnRef = TvnToBeRemoved.getRefCount();
            iTvnRef--;
            TvnToBeRemoved.setRefCount(iTvnRef);
            blockFile.writeBlock(TvnToBeRemoved, false, true, snapShotTime, (byte) 0, (byte) type);
            TvnToBeRemoved.setWritten(true);
            if (debug) System.out.println("[Bptree.delete] Tvn decrement Updated Ref Count: " + iTvnRef + ", tvn: " + TvnToBeRemoved);
        }
        // Runs with the rest of the stack, whose top is now the leaf's parent.
        fixUnderflow(tknStack, tknPopped, type, snapShotTime);
    }


    /**
     * When key removal occurs in a TKN its total bytes encoded may fall below the disk block size
     * /2. This method fixes this underflow condition by borrowing from or merging with a sibling,
     * and continues up the tree.
     * 
     * @param tknStack the stack of TreeKeyNode objects populated during the key search. We want to
     *            pull off the top of this stack to get the parent
     *            ancestor of tkn.
     * @param tkn we are checking this TKN for underflow.
     * @param snapShotTime the temporal context in which this fixUnderflow is called.
     */
    @SneakyThrows
    private void fixUnderflow(Stack2 tknStack, TreeKeyNode tkn, byte type, long snapShotTime)
    {
        // The debug block only peeks, so the parent is still on the stack for the pop below.
        if (debug)
        {
            Object tknStackTop = tknStack.peek();
            String sMethodName = "[Bptree.fixUnderflow]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) + " tkn=" + (tkn == null ? "null" : tkn.toString()));
        }
        // A node that is not below its minimum fill needs no change, and the climb stops.
        if (!tkn.isUnderflow()) return; // data is OK (not less than half the block size)
        // Copies made while rebalancing are recorded in the base free node list for this index.
        FreeNodeListFile fnlf = blockFile.getFreeNodeListFile((byte) 0, type, 8L);
        TreeKeyNode tknParent = (TreeKeyNode) tknStack.pop(); // pop TreeKeyNode parent
        ComparatorUtil tmParent = tknParent.getKeyMaps();
        int iIdxKm = 0;
        KeyMap km = null, kmLeft = null, kmRight = null;
        TreeKeyNode tknLeft = null, tknRight = null;
        // find the KeyMap for tkn
        for (Iterator iter = tmParent.iterator(); iter.hasNext(); iIdxKm++)
        {
            // iIdxKm counts the parent's entries until tkn's entry is found; if tkn is the
            // parent's right child, the loop runs out and iIdxKm ends equal to the parent's size.
            KeyMap kmCurrent = (KeyMap) iter.next();
            if (kmCurrent.getOffset() == tkn.getOffset())
            {
                km = kmCurrent;
                break;
            }
        }
        // tkn must be referenced either by an entry or by the right offset; otherwise the stack
        // and the tree disagree.
        if (km == null && tknParent.getRightOffset() != tkn.getOffset())
        {
            throw new BptreeException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tkn.toString() + ") from TreeKeyNode '" + tknParent + "'");
        }
        // The left sibling is the child of the previous entry; for a right child (iIdxKm == size)
        // that is the last entry.
        if (iIdxKm > 0)
        {
            kmLeft = (KeyMap) tmParent.get(iIdxKm - 1);
            tknLeft = blockFile.getTreeKeyNode(kmLeft.getOffset(), type);
        }
        // The right sibling is the child of the next entry, or the parent's right child when tkn's
        // entry is the last one; a right child has no right sibling.
        if (iIdxKm < tmParent.size() - 1)
        {
            kmRight = (KeyMap) tmParent.get(iIdxKm + 1);
            tknRight = blockFile.getTreeKeyNode(kmRight.getOffset(), type);
        }
        // If km is the last KeyMap of the parent node, the right sibling is referenced by the parent's right offset.
        else if (iIdxKm == tmParent.size() - 1)
        {
            // Here tkn hangs off the last KeyMap, so its right neighbour is the parent's right
            // child.
            tknRight = blockFile.getTreeKeyNode(tknParent.getRightOffset(), type);
        }
        // balance right and current, should borrow from the right
        if (tknRight != null && !tknRight.isAtMinimum())
        {
            // Borrowing from the right happens when that sibling is above its minimum and holds at
            // least as many entries as the left one, or when there is no left one.
            if (tknLeft == null || tknRight.getKeyMaps().size() >= tknLeft.getKeyMaps().size())
            {
                // clone right to update parent and left
                if (tknRight.isDirty())
                {
                    // A shared sibling is copied before it loses entries; the original loses one
                    // reference and is recorded in its snapshot's free node list.
                    TreeKeyNode right2 = tknRight.copyOnWrite(this, blockFile, type, true, snapShotTime);
                    blockFile.writeBlock(right2, false, true, snapShotTime, (byte) 0, type);
                    right2.setWritten(true);
                    int iRef = tknRight.getRefCount();
                    iRef--;
                    tknRight.setRefCount(iRef);
                    blockFile.writeBlock(tknRight, false, true, snapShotTime, (byte) 0, type);
                    tknRight.setWritten(true);
                    FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknRight.getSnapshotNum(), type, 8L);
                    FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknRight.getOffset());
                    FreeNodeEntry newFNLFE = new FreeNodeEntry(right2.getOffset());
                    oldFreeNodeListFile.addEntry(oldFNLFE);
                    fnlf.addEntry(newFNLFE);
                    // parent update
                    tknRight = right2;
                    // The parent slot that pointed at the original right sibling is repointed at
                    // the copy: the next entry, or the right offset when the sibling was the right
                    // child.
                    if (iIdxKm < tmParent.size() - 1)
                    {
                        tmParent.remove(kmRight);
                        kmRight.setOffset(tknRight.getOffset());
                        tmParent.add(kmRight);
                    }
                    else
                    {
                        tknParent.setRightOffset(tknRight.getOffset());
                    }
                    blockFile.writeBlock(tknParent, false, true, snapShotTime, (byte) 0, type);
                    tknParent.setWritten(true);
                }
                // km is tkn's own entry, whose key separates tkn from its right sibling; it is
                // never null here because a right child has no right sibling.
                redistributeNodes(tkn, tknRight, tknParent, km, snapShotTime, type);
                return;
            }
        }
        // balance left and current, should borrow from the left.
        if (tknLeft != null && !tknLeft.isAtMinimum())
        {
            // Borrowing from the left uses the same test, mirrored.
            if (tknRight == null || tknLeft.getKeyMaps().size() >= tknRight.getKeyMaps().size())
            {
                // clone left to update parent and right
                if (tknLeft.isDirty())
                {
                    // A shared left sibling is copied just as the right one is.
                    TreeKeyNode left2 = tknLeft.copyOnWrite(this, blockFile, type, true, snapShotTime);
                    blockFile.writeBlock(left2, false, true, snapShotTime, (byte) 0, type);
                    left2.setWritten(true);
                    int iRef = tknLeft.getRefCount();
                    iRef--;
                    tknLeft.setRefCount(iRef);
                    blockFile.writeBlock(tknLeft, false, true, snapShotTime, (byte) 0, type);
                    tknLeft.setWritten(true);
                    FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknLeft.getSnapshotNum(), type, 8L);
                    FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknLeft.getOffset());
                    FreeNodeEntry newFNLFE = new FreeNodeEntry(left2.getOffset());
                    oldFreeNodeListFile.addEntry(oldFNLFE);
                    fnlf.addEntry(newFNLFE);
                    // parent update
                    tknLeft = left2;
                    // A left sibling is always reached through an entry, never through the right
                    // offset, so only kmLeft needs repointing.
                    tmParent.remove(kmLeft);
                    kmLeft.setOffset(tknLeft.getOffset());
                    tmParent.add(kmLeft);
                    blockFile.writeBlock(tknParent, false, true, snapShotTime, (byte) 0, type);
                    tknParent.setWritten(true);
                }
                // kmLeft is the separator between the left sibling and tkn.
                redistributeNodes(tknLeft, tkn, tknParent, kmLeft, snapShotTime, type);
                return;
            }
        }
        // no sibling can lend, merge with one of them
        TreeKeyNode tknMerged = null;
        // Neither sibling can lend, so tkn is merged with one of them.
        boolean mergeLeft;
        // The merge goes left by default when there is no right sibling, even if there is no left
        // one either; that case is caught just below.
        if (tknRight == null)
        {
            // should merge left and current
            mergeLeft = true;
        }
        else if (tknLeft == null)
        {
            // should merge right and current
            mergeLeft = false;
        }
        else
        {
            // merge with the left neighbour unless it holds fewer KeyMaps than the right one
            mergeLeft = tknLeft.getKeyMaps().size() >= tknRight.getKeyMaps().size();
        }
        // Merging into the left sibling keeps the left node and frees tkn.
        if (mergeLeft)
        {
            // should merge left and current
            iIdxKm--;
            // With no left sibling, iIdxKm was 0 and is now -1, so the merge cannot go ahead.
            if (iIdxKm < 0)
            {
                throw new BptreeException("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + iIdxKm + " is less than zero");
            }
            // parent will be modified
            KeyMap kmRemoved = (KeyMap) tmParent.remove(iIdxKm);
            // The separator entry has already been removed from the parent and is passed to
            // mergeNodes; a shared left sibling is copied first.
            if (tknLeft.isDirty())
            {
                TreeKeyNode left2 = tknLeft.copyOnWrite(this, blockFile, type, true, snapShotTime);
                blockFile.writeBlock(left2, false, true, snapShotTime, (byte) 0, type);
                left2.setWritten(true);
                int iRef = tknLeft.getRefCount();
                iRef--;
                tknLeft.setRefCount(iRef);
                blockFile.writeBlock(tknLeft, false, true, snapShotTime, (byte) 0, type);
                tknLeft.setWritten(true);
                FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknLeft.getSnapshotNum(), type, 8L);
                FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknLeft.getOffset());
                FreeNodeEntry newFNLFE = new FreeNodeEntry(left2.getOffset());
                oldFreeNodeListFile.addEntry(oldFNLFE);
                fnlf.addEntry(newFNLFE);
                tknLeft = left2;
            }
            tknMerged = mergeNodes(tknLeft, tkn, tknParent, kmRemoved, snapShotTime, type);
            // The merged node takes over tkn's slot. For example, parent [(10,L),(20,T)] with T
            // merging left: removing (10,L) leaves [(20,T)], and (20,...) is repointed at L.
            if (km == null)
            {
                tknParent.setRightOffset(tknMerged.getOffset());
            }
            else
            {
                km.setOffset(tknMerged.getOffset());
            }
        }
        else
        {
            // should merge right and current
            if (tknRight.isDirty())
            {
                // A shared right sibling is copied before it is merged into tkn.
                TreeKeyNode right2 = tknRight.copyOnWrite(this, blockFile, type, true, snapShotTime);
                blockFile.writeBlock(right2, false, true, snapShotTime, (byte) 0, type);
                right2.setWritten(true);
                int iRef = tknRight.getRefCount();
                iRef--;
                tknRight.setRefCount(iRef);
                blockFile.writeBlock(tknRight, false, true, snapShotTime, (byte) 0, type);
                tknRight.setWritten(true);
                FreeNodeListFile oldFreeNodeListFile = blockFile.getFreeNodeListFile(tknRight.getSnapshotNum(), type, 8L);
                FreeNodeEntry oldFNLFE = new FreeNodeEntry(tknRight.getOffset());
                FreeNodeEntry newFNLFE = new FreeNodeEntry(right2.getOffset());
                oldFreeNodeListFile.addEntry(oldFNLFE);
                fnlf.addEntry(newFNLFE);
                tknRight = right2;

            }
            // km is tkn's entry and separates tkn from the right sibling, which is merged into tkn
            // and released.
            tknMerged = mergeNodes(tkn, tknRight, tknParent, km, snapShotTime, type);
            // tkn's entry leaves the parent, so the slot that pointed at the right sibling shifts
            // down to iIdxKm.
            tknParent.getKeyMaps().remove(iIdxKm);

            // If that slot was the right offset, the merged node becomes the right child. For
            // example, [(10,T)] with right R gives [] with right T; [(10,T),(20,R)] gives
            // [(20,T)].
            if (iIdxKm == tmParent.size())
            {
                tknParent.setRightOffset(tknMerged.getOffset());
            }
            else
            {
                ((KeyMap) tknParent.getKeyMaps().get(iIdxKm)).setOffset(tknMerged.getOffset());
            }
        }
        // The parent is written after one of its entries was removed, and it may itself now be
        // below its minimum.
        blockFile.writeBlock(tknParent, false, true, snapShotTime, (byte) 0, type);
        tknParent.setWritten(true);

        // An emptied root is replaced by the merged node
        if (tknParent.isRoot() && tknParent.getKeyMaps().size() == 0)
        {
            // An inner root left with no keys is replaced by its only child, the merged node,
            // which shortens the tree by one level.
            FileHeader dbHeader = blockFile.getFileHeader();
            dbHeader.setRootOffset((byte) 0, tknMerged.getIndex(), tknMerged.getOffset());
            blockFile.writeBlock(dbHeader, true, false, snapShotTime, (byte) 0, type);
            dbHeader.setWritten(true);
        }
        else
        {
            // Otherwise the parent is checked in turn, which may cause further borrowing or
            // merging up to the root.
            fixUnderflow(tknStack, tknParent, type, snapShotTime);
            return;
        }
    }


    /**
     * merges TreeKeyNodes - tknLeft, tkn and km
     * 
     * @param tknLeft left node
     * @param tkn right node
     * @param tknParent parent node
     * @param km the parent's KeyMap separating both nodes
     * @param snapShotTime snapshot
     * 
     * @return merged node
     */
    private TreeKeyNode mergeNodes(TreeKeyNode tknLeft, TreeKeyNode tkn, TreeKeyNode tknParent, KeyMap km, long snapShotTime, byte type)
    {
        // The debug trace logs both nodes and the separator before anything moves.
        if (debug)
        {
            String sMethodName = "[Bptree.mergeTreeKeyNodes]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) + " tknRight=" + (tkn == null ? "null" : tkn.toString()) + " tknParent=" + (tknParent == null ? "null" : tknParent.toString()) + " kmParent=" + (km == null ? "null" : km.toString()));
        }
        // Both nodes are on the same level, so the left node's leaf flag applies to the pair.
        boolean bIsLeaf = tknLeft.isLeaf();

        ComparatorUtil tmLeft, tm;
        tmLeft = tknLeft.getKeyMaps();
        // In inner nodes the separator moves down as an entry pointing at the left node's old
        // rightmost child. For example, left [(5,a)] with right b, separator 10, and tkn [(15,c)]
        // with right d give [(5,a),(10,b),(15,c)] with right d.
        if (!bIsLeaf)
        {
            // move the KeyMap[k,kr] to tmLeft[kr,k]
            KeyMap kmRightLeft = new KeyMap(km.getKey(), tknLeft.getRightOffset());
            tmLeft.add(kmRightLeft);
        }
        // move the KeyMaps into tmLeft
        tm = tkn.getKeyMaps();
        // The loop body is empty; each step adds one of tkn's KeyMaps to the left node.
        for (Iterator iter = tm.iterator(); iter.hasNext(); tmLeft.add(iter.next()))
        {
        }
        // point to the right most node
        tknLeft.setRightOffset(tkn.getRightOffset());
        // empty tkn
        tkn.getKeyMaps().clear();
        // tkn is emptied before it is freed or written, so the copy that stays with a snapshot no
        // longer carries its entries.
        tkn.setKeyMaps((ComparatorUtil) null);
        // remove tkn
        if (tkn.getRefCount() <= 1)
        {
            // The block is freed only when no snapshot still references it; otherwise the
            // reference count drops by one and the node is written back.
            blockFile.freeBlock((ABlock) tkn, snapShotTime);
        }
        else
        {
            int iRef = tkn.getRefCount();
            iRef--;
            tkn.setRefCount(iRef);
            blockFile.writeBlock(tkn, false, true, snapShotTime, (byte) 0, type);
            tkn.setWritten(true);
        }

        // The left node, now holding both sets of entries, is written and returned for the caller
        // to link into the parent.
        blockFile.writeBlock(tknLeft, false, true, snapShotTime, (byte) 0, type);
        tknLeft.setWritten(true);
        return tknLeft;
    }


    /**
     * balances TreeKeyNodes - tknLeft and tkn
     * 
     * @param tknLeft left node
     * @param tkn right node
     * @param tknParent parent node
     * @param km the parent's KeyMap separating both nodes
     * @param snapShotTime snapshot
     */
    private void redistributeNodes(TreeKeyNode tknLeft, TreeKeyNode tkn, TreeKeyNode tknParent, KeyMap km, long snapShotTime, byte type)
    {
        // The debug trace logs both nodes and the separator before anything moves.
        if (debug)
        {
            String sMethodName = "[Bptree.evenTreeKeyNodes]";
            System.out.println(DateUtil.getLogTime() + sMethodName + "[" + blockFile.getName() + "]" + " tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) + " tknRight=" + (tkn == null ? "null" : tkn.toString()) + " tknParent=" + (tknParent == null ? "null" : tknParent.toString()) + " kmParent=" + (km == null ? "null" : km.toString()));
        }

        ComparatorUtil tmLeft, tm;
        // Works like mergeNodes up to the point of combining both maps, then splits the result in
        // half.
        boolean bIsLeaf = tknLeft.isLeaf();

        tmLeft = tknLeft.getKeyMaps();
        // In inner nodes the separator is pulled down first, so the combined list keeps the keys
        // in order.
        if (!bIsLeaf)
        {
            // move the KeyMap[k,kr] to tmLeft[kr,k]
            KeyMap kmRightLeft = new KeyMap(km.getKey(), tknLeft.getRightOffset());
            tmLeft.add(kmRightLeft);
        }
        // move the KeyMaps into tmLeft
        tm = tkn.getKeyMaps();
        // The loop body is empty; each step adds one of tkn's KeyMaps to the left node's map.
        for (Iterator iter = tm.iterator(); iter.hasNext(); tmLeft.add(iter.next()))
        {
        }

        // The split point is half the combined size, rounded down. For example, leaves [1,2] and
        // [3..7] combine to 7 entries, giving 3: left [1,2,3], right [4,5,6,7].
        int iCounter = tmLeft.size() >> 1;
        // In inner nodes the middle entry goes up instead of staying in either half.
        KeyMap kmTmp = bIsLeaf ? null : (KeyMap) tmLeft.remove(iCounter);
        // get the last half (iCounter ... tmLeft.size())
        ComparatorUtil newTmRight = (ComparatorUtil) tmLeft.subList(iCounter, tmLeft.size());
        // get the first half (0 ... iCounter)
        ComparatorUtil tmNewLeft = (ComparatorUtil) tmLeft.subList(0, iCounter);

        // For leaves, the new separator is the right half's first key (4 in the example); km is
        // changed in place inside the parent.
        if (bIsLeaf)
        {
            IKey key = ((KeyMap) newTmRight.first()).getKey();
            km.setKey(key);
        }
        else
        {
            // For inner nodes, the child of the middle entry becomes the left node's rightmost
            // child, and its key becomes the separator.
            tknLeft.setRightOffset(kmTmp.getOffset());
            km.setKey(kmTmp.getKey());
        }
        // set new left map
        tknLeft.setKeyMaps(tmNewLeft);

        // set new right map
        tkn.setKeyMaps(newTmRight);
        // Left, right and parent are each written, because all three changed.
        blockFile.writeBlock(tknLeft, false, true, snapShotTime, (byte) 0, type);
        tknLeft.setWritten(true);

        blockFile.writeBlock(tkn, false, true, snapShotTime, (byte) 0, type);
        tkn.setWritten(true);

        // The parent's only change is the separator key held in km.
        blockFile.writeBlock(tknParent, false, true, snapShotTime, (byte) 0, type);
        tknParent.setWritten(true);
    }


    /**
     * Returns the highest snapshot number among the config's snapshot entries, or 0 when there are
     * none.
     */
    public int getMaxSnapshotType()
    {
        // The entries read here are the ones createSnapshot adds and deleteSnapshot removes.
        ComparatorUtil configs = blockFile.getConfig().getSnapshotEntries();
        byte maxType = 0;
        for (int i = 0; i < configs.size(); i++)
        {
            BlockDBConfig.SnapshotConfigEntry entry = (BlockDBConfig.SnapshotConfigEntry) configs.get(i);
            if (entry.getSnapshotNum() > maxType)
            {
                maxType = entry.getSnapshotNum();
            }
        }
        return maxType;
    }


    /**
     * Creates a snapshot of every index of this tree, together with copies of its free node list
     * files and journal files.
     * 
     * @param mode the snapshot type
     */
    @Override
    @SneakyThrows
    public void createSnapshot(byte mode)
    {
        // This single time stamps every write made while the snapshot is built.
        long snapShotTime = blockFile.getSnapshotTime();

        int maxType = getMaxSnapshotType(); // highest snapshot number in use
        // The new number is one above the highest in use, so only 1 to 3 are possible. For
        // example, entries 1 and 2 give 3, while an existing entry 3 blocks creation even if 1 and
        // 2 are free.
        if (maxType >= 3)
        {
            throw new BptreeException("[Bptree.createSnapshot] Maximum no.of snapshots is reached. Please remove previous snapshot(s) and retry.");
        }
        byte snapShotType = (byte) ++maxType;

        BlockDBConfig dbConfig = blockFile.getConfig();
        ComparatorUtil configs = dbConfig.getSnapshotEntries();

        FileHeader dbHeader = blockFile.getFileHeader();

        // for each index, copy the root of the base snapshot to the new snapshot entry
        for (int k = 0; k < blockFile.getIndexCount(); k++)
        {
            // The new snapshot starts out sharing the base root for each index; no nodes are
            // copied.
            long lRootTkn = dbHeader.getRootOffset((byte) 0, (byte) k);
            dbHeader.setRootOffset(snapShotType, (byte) k, lRootTkn);

            // Start and end are copied from the base snapshot; these values do not depend on k, so
            // each index writes the same ones.
            dbHeader.setSnapshotStart(snapShotType, dbHeader.getSnapshotStart((byte) 0));
            dbHeader.setSnapshotEnd(snapShotType, dbHeader.getSnapshotEnd((byte) 0));

            // write the snap shot entry
            blockFile.writeBlock(dbHeader, true, false, snapShotTime, (byte) 0, (byte) k);
            // The header is written once per index, with the index number as the last write
            // argument.
            dbHeader.setWritten(true);

            // mark the nodes under the root node as shared with the snapshot
            TreeKeyNode parentNodes = blockFile.getTreeKeyNode(lRootTkn, (byte) k);
            // bFlag=true marks every node reachable from the root as dirty and stamps it with the
            // new snapshot number, so the next base write to any of them copies it first.
            markNodeForSnapshot(parentNodes, snapShotType, true, snapShotTime);

            // duplicate the free node list file entry of base snapshot free node entry to snapshot free node entry
            ComparatorUtil freeNodeLst = dbConfig.getFreeNodeEntries();
            // Base free node list entries (snapshot 0) for this index are copied to the new
            // snapshot, one part at a time.
            for (int j = 0; j < freeNodeLst.size(); j++)
            {
                BlockDBConfig.FreeNodeConfigEntry freeNodeEntry = (BlockDBConfig.FreeNodeConfigEntry) freeNodeLst.get(j);

                // Only base entries for index k are copied, which gives a per-index copy for each
                // pass of the outer loop.
                if (freeNodeEntry.getSnapshotNum() == (byte) 0 && freeNodeEntry.getIndex() == k)
                {
                    String resolvedPath = freeNodeEntry.getPath();

                    // Stored paths contain a ${table-name} placeholder that is replaced with the
                    // table name before the file system is used.
                    File freeNodeFile = new File(resolvedPath.replace("${table-name}", dbConfig.getTableName()));

                    // reuse the snapshot's free node list entry if there is one already
                    BlockDBConfig.FreeNodeConfigEntry freeNodeFileEntry = blockFile.findFreeNodeConfigEntry(snapShotType, freeNodeEntry.getIndex(), freeNodeEntry.getPart());

                    // An existing entry for the same snapshot number, index and part is reused,
                    // and is moved only when needsRelocation says its current directory cannot
                    // take the file's length.
                    if (freeNodeFileEntry != null)
                    {
                        String currentPreferredPath = freeNodeFileEntry.getPath();
                        resolvedPath = currentPreferredPath;

                        String currentParentPath = new File(currentPreferredPath).getParentFile().getCanonicalPath();

                        if (blockFile.needsRelocation(currentParentPath, freeNodeFile.length()))
                        {
                            BlockDBConfig.AutoExtendConfigEntry configEntry = blockFile.getAutoExtendEntry(freeNodeFile.length());

                            // Path form: <auto-extend dir>/${table-name}-s<snapshot>i<index>, then
                            // -<part as six digits> when the part is nonzero, then .fnl. For
                            // example, snapshot 2, index 1, part 3 gives
                            // ${table-name}-s2i1-000003.fnl.
                            String newPreferredPath = configEntry.getPath() + File.separator + "${table-name}" + "-s" + snapShotType + "i" + freeNodeEntry.getIndex();

                            if (freeNodeEntry.getPart() != 0)
                            {
                                newPreferredPath += "-" + new DecimalFormat("000000").format(freeNodeEntry.getPart());
                            }

                            newPreferredPath += ".fnl";

                            resolvedPath = newPreferredPath;

                            // The new path is saved into the reused config entry, so the change
                            // lasts once dbConfig.save runs.
                            freeNodeFileEntry.setPath(newPreferredPath);
                        }
                    }
                    else
                    {
                        // With no existing entry, a location is picked from the auto-extend
                        // settings based on the base file's length.
                        BlockDBConfig.AutoExtendConfigEntry configEntry = blockFile.getAutoExtendEntry(freeNodeFile.length());

                        String newPreferredPath = configEntry.getPath() + File.separator + "${table-name}" + "-s" + snapShotType + "i" + freeNodeEntry.getIndex();
                        if (freeNodeEntry.getPart() != 0)
                        {
                            newPreferredPath += "-" + new DecimalFormat("000000").format(freeNodeEntry.getPart());
                        }

                        newPreferredPath += ".fnl";

                        resolvedPath = newPreferredPath;

                        // The new entry is added to the same list being iterated, but its snapshot
                        // number is not 0, so the loop skips it.
                        freeNodeLst.add(new BlockDBConfig.FreeNodeConfigEntry(snapShotType, freeNodeEntry.getIndex(), freeNodeEntry.getPart(), newPreferredPath));

                    }

                    // Copy free node list file data
                    if (freeNodeFile.exists())
                    {
                        // The open base list for this index is looked up by snapshot 0 and index;
                        // no copy is made when it is not open.
                        FreeNodeListFileTreeMapKey fnlftmk = new FreeNodeListFileTreeMapKey((byte) 0, freeNodeEntry.getIndex());
                        FreeNodeListFile base = (FreeNodeListFile) blockFile.getFreeNodeListFiles().get(fnlftmk);

                        if (base != null)
                        {
                            File tblVersionFolder = new File(resolvedPath.replace("${table-name}", dbConfig.getTableName()));
                            // Pending entries are flushed first so that the file on disk is
                            // complete when it is copied.
                            base.flush();
                            FileUtil.copy(freeNodeFile, tblVersionFolder);

                            // After the copy the base list is closed, reopened from the
                            // same path and put back under the same key.
                            base.close();
                            // The base list is closed and then reopened from its canonical path,
                            // and the new object replaces the old one under the same key.
                            base = new FreeNodeListFile(base.getFileHandle().getFile().getCanonicalPath(), (byte) 0, base.getIndex(), base.getPart());

                            blockFile.getFreeNodeListFiles().remove(fnlftmk);
                            blockFile.getFreeNodeListFiles().put(fnlftmk, base);
                        }
                    }
                }

            }

        }

        // Journal entries of the base snapshot are copied to per-snapshot journal files; after
        // that the snapshot entry is added with the header's end offset, the current wall time and
        // mode, the config is saved and the time is committed.
        ComparatorUtil journalLst = dbConfig.getJournalEntries();
        for (int i = 0; i < journalLst.size(); i++)
        {
            BlockDBConfig.JournalConfigEntry journalEntry = (BlockDBConfig.JournalConfigEntry) journalLst.get(i);
            // Only base journal entries are copied; entries added during the loop carry the new
            // snapshot number and are skipped.
            if (journalEntry.getSnapshotNum() == 0)
            {
                String resolvedPath = journalEntry.getPath();

                File srcJournalFile = new File(resolvedPath.replace("${table-name}", dbConfig.getTableName()));
                File desJournalFile = null;

                // reuse the snapshot's journal entry if there is one already
                BlockDBConfig.JournalConfigEntry journalEntry2 = blockFile.findJournalConfigEntry(snapShotType, journalEntry.getIndex());

                // An existing journal entry for this snapshot and index is reused, and moved only
                // when its directory needs relocation for the source file's length.
                if (journalEntry2 != null)
                {
                    String currentPreferredPath = journalEntry2.getPath();
                    desJournalFile = new File(currentPreferredPath.replace("${table-name}", dbConfig.getTableName()));
                    String currentParentPath = desJournalFile.getParentFile().getCanonicalPath();

                    if (blockFile.needsRelocation(currentParentPath, srcJournalFile.length()))
                    {
                        BlockDBConfig.AutoExtendConfigEntry configEntry = blockFile.getAutoExtendEntry(srcJournalFile.length());

                        // Storage path
                        String hexIdxBlockDB = Integer.toHexString(journalEntry.getIndex());
                        // The index is written as two hex digits. For example, index 10 gives
                        // "0a", so the path ends ${table-name}-s1.j0a for snapshot 1.
                        if (hexIdxBlockDB.length() == 1) hexIdxBlockDB = "0" + hexIdxBlockDB;

                        String journalFilePath = configEntry.getPath() + File.separator + "${table-name}" + "-s" + snapShotType + ".j" + hexIdxBlockDB;

                        journalEntry2.setPath(journalFilePath);
                        desJournalFile = new File(journalFilePath.replace("${table-name}", dbConfig.getTableName()));
                    }
                }
                else
                {
                    // With no existing entry, a new location is chosen from the auto-extend
                    // settings and recorded as a new journal entry.
                    BlockDBConfig.AutoExtendConfigEntry configEntry = blockFile.getAutoExtendEntry(srcJournalFile.length());

                    // Storage path
                    String hexIdxBlockDB = Integer.toHexString(journalEntry.getIndex());
                    if (hexIdxBlockDB.length() == 1) hexIdxBlockDB = "0" + hexIdxBlockDB;

                    String journalFilePath = configEntry.getPath() + File.separator + "${table-name}" + "-s" + snapShotType + ".j" + hexIdxBlockDB;

                    journalLst.add(new BlockDBConfig.JournalConfigEntry(snapShotType, journalEntry.getIndex(), journalFilePath));
                    desJournalFile = new File(journalFilePath.replace("${table-name}", dbConfig.getTableName()));
                }

                // Copy journal data
                if (srcJournalFile.exists())
                {
                    // A missing source journal is not copied, but the config entry still exists.
                    FileUtil.copy(srcJournalFile, desJournalFile);
                }
            }
        }

        // Create the snapshot entry in the config.
        configs.add(new BlockDBConfig.SnapshotConfigEntry(snapShotType, dbHeader.getEndOffset(), new Date().getTime(), mode));

        // saves snapshot info in the db properties
        dbConfig.save();

        // Commit last snapShotTime
        blockFile.getSnapshotTimeLog().commit(snapShotTime);
    }


    /**
     * With bFlag true, stamps the whole subtree as dirty under snapshot number type. With false,
     * nodes that carry a nonzero snapshot number are recorded in that snapshot's free node list,
     * renumbered to type and given one more reference. Each node is written and its children are
     * visited.
     */
    private void markNodeForSnapshot(TreeKeyNode node, byte type, boolean bFlag, long snapShotTime)
    {
        // createSnapshot uses this branch with the new snapshot number; deleteSnapshot uses it
        // with 0 when the base and the snapshot share a root.
        if (bFlag)
        {
            node.setDirty(true);
            node.setSnapshotNum(type);
        }
        else
        {
            // Nodes already numbered 0 are left as they are in this branch and are only written
            // again below.
            if (node.getSnapshotNum() != 0)
            {
                // The node is listed under its old snapshot number before that number is
                // overwritten, so the old snapshot can still account for it.
                FreeNodeListFile fnlf = blockFile.getFreeNodeListFile(node.getSnapshotNum(), node.getIndex(), 8L);
                FreeNodeEntry fnlfe = new FreeNodeEntry(node.getOffset());
                fnlf.addEntry(fnlfe);

                node.setSnapshotNum(type);
                int iRefCount = node.getRefCount();
                iRefCount++;
                node.setRefCount(iRefCount);
                node.setDirty(true);
                node.setWritten(true);
            }
        }
        // Every visited node is written, in both branches.
        blockFile.writeBlock(node, false, true, snapShotTime, (byte) 0, node.getIndex());
        node.setWritten(true);

        // Leaf entries point at value nodes, not key nodes, so only inner nodes are descended.
        if (!node.isLeaf())
        {
            ComparatorUtil knmGrp = node.getKeyMaps();
            Iterator iLK = knmGrp.iterator();
            while (iLK.hasNext())
            {
                KeyMap knm = (KeyMap) iLK.next();
                // Children are loaded with the parent's own index, so the walk stays inside one
                // index.
                TreeKeyNode tknChild = blockFile.getTreeKeyNode(knm.getOffset(), node.getIndex());
                markNodeForSnapshot(tknChild, type, bFlag, snapShotTime);
            }

            long rightTKNOffset = node.getRightOffset();
            // -1 marks a missing right child; the leaf check repeats the enclosing condition.
            if (rightTKNOffset != -1 && !node.isLeaf())
            {
                TreeKeyNode tknRightChild = blockFile.getTreeKeyNode(rightTKNOffset, node.getIndex());
                markNodeForSnapshot(tknRightChild, type, bFlag, snapShotTime);
            }
        }
    }


    /**
     * Deletes the first snapshot with the given type.
     * 
     * @param type snapshot type
     * @throws BptreeException
     */
    @Override
    public void deleteSnapshotType(byte type) throws BptreeException
    {
        // Matches on the snapshot's type (the mode given to createSnapshot), and then deletes by
        // the matching entry's snapshot number.
        ComparatorUtil configs = blockFile.getConfig().getSnapshotEntries();
        BlockDBConfig.SnapshotConfigEntry configEntry = null;
        for (int i = 0; i < configs.size(); i++)
        {
            configEntry = (BlockDBConfig.SnapshotConfigEntry) configs.get(i);
            // Only the first entry with this type is deleted, even if later entries share it.
            if (configEntry.getType() == type)
            {
                deleteSnapshot(configEntry.getSnapshotNum());
                return;
            }
        }
        // Reached only when no entry matched, including when the config has no snapshot entries at
        // all.
        if (configEntry == null || configEntry.getType() != type)
        {
            throw new BptreeException("[Bptree.deleteSnapshotType] Snapshot with type: " + type + " does not exist");
        }
    }


    /**
     * Returns the end offset recorded for the first snapshot of the given type, or -1 when none
     * has that type.
     */
    @Override
    public long getSnapshotOffset(byte type)
    {
        long offset = -1;
        ComparatorUtil configs = blockFile.getConfig().getSnapshotEntries();
        BlockDBConfig.SnapshotConfigEntry configEntry = null;
        for (int i = 0; i < configs.size(); i++)
        {
            configEntry = (BlockDBConfig.SnapshotConfigEntry) configs.get(i);
            if (configEntry.getType() == type)
            {
                offset = configEntry.getEndOffset();
                break;
            }
        }
        return offset;
    }


    /**
     * Deletes the snapshot with the given number, releasing its nodes, free node list files and
     * journal files.
     * 
     * @param type snapshot number
     */
    public void deleteSnapshot(byte type) throws BptreeException
    {
        // The parameter is a snapshot number, not a type; the current snapshot time stamps every
        // write below.
        long snapShotTime = blockFile.getSnapshotTime();
        // Deleting a snapshot number that has no config entry fails before anything changes.
        if (!snapshotExists(type))
        {
            throw new BptreeException("[Bptree.deleteSnapshot] Cannot delete snapshot " + type + ". This snapshot does not exist.");
        }

        BlockDBConfig dbConfig = blockFile.getConfig();
        ComparatorUtil configs = dbConfig.getSnapshotEntries();
        BlockDBConfig.SnapshotConfigEntry configEntry = null;
        // The entry's end offset is set to -1 and the config is saved before any node is released.
        for (int i = 0; i < configs.size(); i++)
        {
            configEntry = (BlockDBConfig.SnapshotConfigEntry) configs.get(i);
            if (configEntry.getSnapshotNum() == type)
            {
                configEntry.setEndOffset(-1L);
                dbConfig.save();
                break;
            }
        }

        FileHeader dbHeader = blockFile.getFileHeader();

        // The free node entries of this snapshot are walked per index to release the nodes the
        // snapshot held.
        ComparatorUtil freeNodeLst = dbConfig.getFreeNodeEntries();
        ComparatorUtil freeNodeEntryRemoved = new ComparatorUtil(BlockDBConfig.FreeNodeConfigEntry.COMPARATOR);

        for (int k = 0; k < blockFile.getIndexCount(); k++)
        {
            // Comparing the base root with the snapshot root shows whether the base tree has moved
            // away from the snapshot since it was taken.
            long freeNodeOffset_0 = dbHeader.getRootOffset((byte) 0, (byte) k); // base root offset
            long freeNodeOffset_Snapshot = dbHeader.getRootOffset(type, (byte) k);

            for (int j = 0; j < freeNodeLst.size(); j++)
            {
                BlockDBConfig.FreeNodeConfigEntry freeNodeEntry = (BlockDBConfig.FreeNodeConfigEntry) freeNodeLst.get(j);

                // Only the list files for this snapshot number and index k are processed.
                if (freeNodeEntry.getSnapshotNum() == type && freeNodeEntry.getIndex() == k)
                {
                    String resolvedPath = freeNodeEntry.getPath().replace("${table-name}", dbConfig.getTableName());
                    // A fresh FreeNodeListFile object is opened on the resolved path; it is
                    // flushed and closed in the finally block even when processing fails.
                    FreeNodeListFile freeNodeFile = new FreeNodeListFile(resolvedPath, freeNodeEntry.getSnapshotNum(), freeNodeEntry.getIndex(), freeNodeEntry.getPart());

                    try
                    {
                        // When the roots differ, each node listed for the snapshot loses one
                        // reference and is freed once the count reaches 0 or less.
                        if (!(freeNodeOffset_0 == freeNodeOffset_Snapshot))
                        {
                            long freeOffset;
                            FreeNodeEntry fnlfe;

                            try
                            {
                                ComparatorUtil list = freeNodeFile.readEntries();
                                Iterator iteraror1 = list.iterator();
                                while (iteraror1.hasNext())
                                {
                                    try
                                    {
                                        fnlfe = (FreeNodeEntry) iteraror1.next();
                                        freeOffset = fnlfe.getOffset();
                                        // Nodes are loaded with the entry's index, and only those
                                        // whose stored index matches k are changed.
                                        TreeKeyNode freeNodeTkn = blockFile.getTreeKeyNode(freeOffset, freeNodeEntry.getIndex());
                                        if (freeNodeTkn.getIndex() == k)
                                        {
                                            int iRef = freeNodeTkn.getRefCount();
                                            iRef--;
                                            // For example, a node with count 1 drops to 0 and is
                                            // freed, while a count of 2 becomes 1 and the node is
                                            // written back.
                                            if (iRef <= 0)
                                            {
                                                blockFile.freeBlock((ABlock) freeNodeTkn, snapShotTime);
                                            }
                                            else
                                            {
                                                freeNodeTkn.setRefCount(iRef);
                                                blockFile.writeBlock(freeNodeTkn, false, true, snapShotTime, (byte) 0, (byte) k);
                                                freeNodeTkn.setWritten(true);
                                            }
                                        }
                                    }
                                    catch (BptreeException ex)
                                    {
                                        // ignore
                                    }
                                    catch (EOFException ex)
                                    {
                                        // ignore
                                    }

                                }
                            }
                            catch (IOException io)
                            {
                                // A read failure of the list file is wrapped in a BptreeException
                                // naming the snapshot; failures on single entries are skipped and
                                // the loop goes on.
                                throw new BptreeException("[Bptree.deleteSnapshot] Error occurs while parsing Free Node List File, Snapshot: " + type, io);
                            }
                        }
                        else
                        {
                            // base table and snapshot share the same root
                            TreeKeyNode freeNodeTkn = blockFile.getTreeKeyNode(freeNodeOffset_0, (byte) k);
                            // When base and snapshot still share the root, the base tree is
                            // stamped again with snapshot number 0 and marked dirty instead of
                            // freeing nodes.
                            markNodeForSnapshot(freeNodeTkn, (byte) 0, true, snapShotTime);
                        }
                        // Processed entries are gathered into freeNodeEntryRemoved.
                        freeNodeEntryRemoved.add(freeNodeEntry);
                    }
                    finally
                    {
                        // The list file is closed on every path, including when an exception was
                        // thrown.
                        freeNodeFile.flush();
                        freeNodeFile.close();
                    }
                }
            }

            // reset the root pointer of the snapshot
            dbHeader.setRootOffset(type, (byte) k, -1L);
        }

        // Start and end of the snapshot are reset to -1, just as the roots were for each index
        // above.
        dbHeader.setSnapshotStart(type, -1L);
        dbHeader.setSnapshotEnd(type, -1L);

        // Journal files of this snapshot are deleted from disk by their resolved paths.
        ComparatorUtil journalLst = dbConfig.getJournalEntries();
        for (int j = 0; j < journalLst.size(); j++)
        {
            BlockDBConfig.JournalConfigEntry journalEntry = (BlockDBConfig.JournalConfigEntry) journalLst.get(j);
            if (journalEntry.getSnapshotNum() == type)
            {
                String resolvedPath = journalEntry.getPath().replace("${table-name}", dbConfig.getTableName());
                // The result of File.delete is not checked, so a file that is missing or cannot be
                // removed does not stop the deletion.
                new File(resolvedPath).delete();
            }
        }

        // Remove the snapshot entry from the config
        configs.remove(configEntry);

        // saves snapshot info in the db properties file
        dbConfig.save();

        // The header is written after the config is saved, with index 0 as the last write
        // argument; the snapshot time commit follows.
        blockFile.writeBlock(dbHeader, true, false, snapShotTime, (byte) 0, (byte) 0);
        dbHeader.setWritten(true);

        // Commit last snapShotTime
        blockFile.getSnapshotTimeLog().commit(snapShotTime);
    }


    /**
     * Looks up by snapshot number in the config; the base tree (0) has no entry there, which is
     * why writeHtml allows 0 on its own.
     */
    public boolean snapshotExists(byte type)
    {
        boolean exists = false;
        // The search is a linear scan of the config's snapshot entries and stops at the first
        // match.
        ComparatorUtil configs = blockFile.getConfig().getSnapshotEntries();
        for (int i = 0; i < configs.size(); i++)
        {
            BlockDBConfig.SnapshotConfigEntry entry = (BlockDBConfig.SnapshotConfigEntry) configs.get(i);
            if (entry.getSnapshotNum() == type)
            {
                exists = true;
                break;
            }
        }
        return exists;
    }


    /**
     * Exposes the underlying store so callers can reach header, config and files directly.
     */
    @Override
    public BlockFile getBlockFile()
    {
        return blockFile;
    }


    /**
     * Dumps one snapshot's tree for one index as nested HTML lists, and ends with the count of
     * value nodes found.
     */
    @Override
    @SneakyThrows
    public void writeHtml(BufferedWriter output, byte type, byte partNum)
    {
        // Silently returns for a snapshot number with no config entry, except 0, the base tree.
        if (!snapshotExists(type) && type != (byte) 0)
        {
            return;
        }
        // type picks the snapshot root and partNum is used as the index for both the root and the
        // nodes.
        long lRootTKNOffset = blockFile.getFileHeader().getRootOffset(type, partNum);
        TreeKeyNode tkn = blockFile.getTreeKeyNode(lRootTKNOffset, partNum);
        output.write("<html>");
        output.newLine();
        output.write("<head>");
        output.newLine();
        output.write("<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">");
        output.newLine();
        output.write("<style>");
        output.newLine();
        output.write("p { font-family:arial; font-size:10pt; color:0000FF; margin:0px; padding:5px 0px 5px 0px }");
        output.newLine();
        output.write("ol { font-family:arial; font-size:10pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }");
        output.newLine();
        output.write("ul { font-family:arial; font-size:9pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }");
        output.newLine();
        output.write("li { font-family:arial; font-size:9pt; color:000000; margin:0px; padding:0px 0px 0px 0px }");
        output.newLine();
        output.write("</style>");
        output.newLine();
        output.write("</head>");
        output.newLine();
        output.write("<body>");
        output.newLine();
        output.write("<ol>");
        output.write("<li>");
        // The walk starts at depth 0 with no key label for the root.
        int depth = 0;
        // The count returned is the number of value nodes written, including every duplicate in a
        // chain.
        int iRecordCount = writeNodeHtml(output, tkn, depth, null, partNum);
        output.write("</li>");
        output.write("</ol>");
        // The footer shows the snapshot number and the counted rows.
        output.write("<p>Snapshot: " + type + ", Total RowCount = " + iRecordCount + "</p>");
        output.write("</body>");
        output.newLine();
        output.write("</html>");
        output.newLine();
    }


    /**
     * Writes one block recursively: a value node prints its whole chain of duplicates, and a key
     * node prints itself and then each child, so the counts add up from the leaves.
     */
    private int writeNodeHtml(BufferedWriter output, ABlock writeBlocK, int indent, IKey startKey, byte type) throws IOException
    {
        // Each level adds the counts of its children to this total.
        int recordCount = 0;
        StringBuffer indentBuffer = new StringBuffer(32);
        // Two spaces per depth level make the raw HTML readable; they do not affect the rendered
        // lists.
        for (int i = 0; i < indent; i++)
        {
            indentBuffer.append("  ");
        }
        String indentStr = indentBuffer.toString();
        // A value node is reached from a leaf entry through getBlock and prints as the head of its
        // chain.
        if (writeBlocK instanceof TreeValueNode)
        {
            TreeValueNode tvn = (TreeValueNode) writeBlocK;
            output.write("<p>TreeValueNode Key=" + StringUtil.deprecated_escapeHTML(tvn.getKey().toString()));
            // Unique trees show values as a bulleted list; non-unique trees use an ordered list
            // whose style changes with depth.
            if (blockFile.getFileHeader().isUnique())
            {
                output.write("<ul>");
            }
            else
            {
                if (((indent & 1) == 0)) output.write(indentStr + "<ol type='i'>");
                else
                    output.write(indentStr + "<ol>");
            }
            // The chain is followed through the next offsets until -1, and each node counts as one
            // record.
            do
            {
                output.write("<li>");
                output.write("Offset=0x" + Long.toHexString(tvn.getOffset()) + " Value=" + StringUtil.deprecated_escapeHTML(tvn.toString()));
                output.write("</li>");
                output.newLine();
                recordCount++;
                long nextTVNOffset = tvn.getNextOffset();
                // The next node is loaded with the current key and the type argument passed down
                // from writeHtml.
                if (nextTVNOffset != -1)
                {
                    tvn = blockFile.getTreeValueNode(nextTVNOffset, tvn.getKey(), type);
                    output.write("<br>");
                    continue;
                }
                // The break at the end of the chain is what ends the loop, since tvn is never set
                // to null.
                break;
            }
            while (tvn != null);

            if (blockFile.getFileHeader().isUnique())
                output.write("</ul>");
            else
                output.write("</ol>");
        }
        else
        {
            // Key nodes print their offset, leaf flag, snapshot number, dirty flag and reference
            // count, so how nodes are shared between snapshots can be checked by eye.
            if (writeBlocK instanceof TreeKeyNode)
            {
                TreeKeyNode tkn = (TreeKeyNode) writeBlocK;
                // The level label [L<n>] is the recursion depth, with 0 for the root.
                output.write(indentStr + "<p>[L" + indent + "] TreeKeyNode=0x" + Long.toHexString(tkn.getOffset()) + " isLeaf=" + tkn.isLeaf() + " bySnapshotNum=" + tkn.getSnapshotNum() + " bIsDirty=" + tkn.isDirty() + " iRefCount=" + tkn.getRefCount());
                if (startKey != null)
                {
                    output.write(indentStr + " Key=" + StringUtil.deprecated_escapeHTML(startKey.toString()));
                }

                output.newLine();
                ComparatorUtil tm = tkn.getKeyMaps();
                Iterator iLK = tm.iterator();

                // Even depths use lowercase Roman numerals and odd depths the default numbering,
                // so nested levels look different.
                if (((indent & 1) == 0)) output.write(indentStr + "<ol type='i'>");
                else
                    output.write(indentStr + "<ol>");
                while (iLK.hasNext())
                {
                    KeyMap km = (KeyMap) iLK.next();
                    // getBlock returns either a key node or a value node depending on what lies at
                    // the entry's offset, and the recursion handles both kinds.
                    ABlock writeBlock = blockFile.getBlock(km.getOffset(), km.getKey(), type);
                    output.newLine();
                    output.write(indentStr + "<li>");
                    // The child is labelled with the entry's key and printed one level deeper.
                    recordCount += writeNodeHtml(output, writeBlock, indent + 1, km.getKey(), type);
                    output.write(indentStr + "</li>");
                }
                long lKidOffset = tkn.getRightOffset();
                // Leaves link their right offset to a sibling, not a child, so only inner nodes
                // print their right offset as a last child.
                if (!tkn.isLeaf())
                {
                    // write the right-most child
                    TreeKeyNode writeBlock = blockFile.getTreeKeyNode(lKidOffset, type);
                    // The rightmost child has no entry of its own, so it is printed without a key
                    // label.
                    output.write(indentStr + "<li>");
                    recordCount += writeNodeHtml(output, writeBlock, indent + 1, null, type);
                    output.write(indentStr + "</li>");
                    output.newLine();
                }
                output.write("</ol>");
            }
        }
        // The total includes the records from every subtree visited below this block.
        return recordCount;
    }

}
