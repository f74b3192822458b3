/*
 * Keeps a B+ tree in a BlockFile, with one tree of TreeKeyNodes per index comparator and leaf
 * entries that point at the TreeValueNodes holding the rows. Each public change (insert, update,
 * delete) runs its *At method once per comparator index, starting with index 0. It then saves the
 * journal sequence and, for insert and delete, adjusts the header's row count. An *At method calls
 * search to push the path from root to leaf onto a NodeCursor; a leaf marked removed is first
 * replaced by a clone, its parents are relinked, and the path is searched again. Inserts that
 * overfill a node climb through insertKeyMap and splitNode, deletes climb through fixUnderflow,
 * which redistributes with a sibling or merges into one, and every changed node is written with
 * blockFile.save and then marked cached.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.RepBSetList;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Iterator;

/**
 * B plus tree
 */
class Bptree implements IBptree
{
    /**
     * Read once, when the class loads; the value true in any letter case turns on debug output,
     * which logs the top of the cursor and the node contents in search, splits, deletes, merges
     * and redistributions.
     */
    static private final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
    static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
    static private final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
    /**
     * Info output logs each get, insert, update, delete, commit and close; it is on whenever debug
     * is on, so setting only the debug property gives both levels.
     */
    static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(infoProperty);
    static private final String performProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
    static final boolean performEnabled = "true".equalsIgnoreCase(performProperty);
    
    /**
     * Every read and write of nodes, the file header, the journal and the free-node lists goes
     * through this one block file, set by whichever constructor ran.
     */
    BlockFile blockFile;
    
    @SneakyThrows
    public Bptree(LogFileSystem fileCache, BlockDBConfig blockDBConf, File file, String keySizeType, int treeKeyNodeLen, int treeKeyNodeBpStreamLen, byte osType, short osVersion, Class keyClass, Class valueClass, int maxCacheSize, int maxSwapCacheSize, GeneralEvent logger, boolean reverseByte) {
        // When a logged file system is given, existence is judged by it for the path, not by the
        // local file system.
        if (fileCache != null) {
            if (!fileCache.exists(file.getPath())) {
                throw new BdbException(new StringBuilder().append("[Bptree.init] Cannot open ").append(file).toString());
            }
        } else {
            if (!file.exists()) {
                throw new BdbException(new StringBuilder().append("[Bptree.init] Cannot open ").append(file).toString());
            }
        }
        // Opens an existing file; @SneakyThrows lets checked exceptions raised by the BlockFile
        // constructor propagate without a throws clause here. The logger is adapted from the
        // GeneralEvent, or is null when none is given.
        blockFile = new BlockFile(fileCache, blockDBConf, file, keySizeType, treeKeyNodeLen, treeKeyNodeBpStreamLen, osType, osVersion, keyClass, valueClass, false, maxCacheSize, maxSwapCacheSize, toLogger(logger), true, reverseByte);
    }
    
    @SneakyThrows
    public Bptree(LogFileSystem fileCache, BlockDBConfig blockDBConf, File file, String keySizeType, int treeKeyNodeLen, int treeKeyNodeBpStreamLen, byte osType, short osVersion, Class keyClass, Class valueClass, boolean bHashIndex, int maxCacheSize, int maxSwapCacheSize, int freeType, int defaultBlockUnits, GeneralEvent logger, boolean reverseByte) {
        // The create constructor is the mirror of the open one: it fails if the file already
        // exists in the logged file system or, with none, on disk.
        if (fileCache != null) {
            if (fileCache.exists(file.getPath())) {
                throw new BdbException(new StringBuilder().append("[Bptree.init] Failed to create '").append(file).append("' because it exists already").toString());
            }
        } else {
            if (file.exists()) {
                throw new BdbException(new StringBuilder().append("[Bptree.init] Failed to create '").append(file).append("' because it exists already").toString());
            }
        }
        // Only this constructor forwards bHashIndex, freeType and defaultBlockUnits; the open
        // constructor passes false in the bHashIndex position.
        blockFile = new BlockFile(fileCache, blockDBConf, file, keySizeType, treeKeyNodeLen, treeKeyNodeBpStreamLen, osType, osVersion, keyClass, valueClass, bHashIndex, maxCacheSize, maxSwapCacheSize, true, freeType, defaultBlockUnits, toLogger(logger), reverseByte);
    }
    
    /** The block file reports to a logger; the tree hands its messages on to the BlockDB's progress event. */
    private static AbstractLogger toLogger(final GeneralEvent event) {
        // A null event gives a null logger rather than one that drops messages; only hidden-info
        // and error messages are forwarded.
        return event == null ? null : new AbstractLogger() {
            public void fireHideInfoEvent(Object obj) { event.fireHideInfoEvent(obj); }
            public void fireErrorEvent(Object obj) { event.fireErrorEvent(obj); }
        };
    }

    /**
     * The form without snapshot bytes; getValueNode calls it with a null end key and takes only
     * the first node it yields.
     */
    public Iterator iterateRange(IBptree$IKey startKey, IBptree$IKey endKey, boolean bIncludeEnd) {
        return new Bptree$KeyRangeIterator(this, startKey, endKey, bIncludeEnd);
    }
    
    @Override
    public Iterator iterateRange(IBptree$IKey startKey, IBptree$IKey endKey, boolean bIncludeEnd, byte endSnapshot, byte maxSnapshot) {
        // The same iterator, also given the snapshot bounds that findValueNode, printAsHtml and
        // compactTable pass through.
        return new Bptree$KeyRangeIterator(this, startKey, endKey, bIncludeEnd, endSnapshot, maxSnapshot);
    }
    
    @Override
    @SneakyThrows
    public TreeValueNode getValueNode(IBptree$IKey ibptkey) {
        if (infoEnabled) {
            System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.get]").append("[").append(blockFile.getPath()).append("] ibptKey='").append(ibptkey).append("'").toString());
        }
        // The lookup is a range scan from ibptkey with no end key; the first node yielded is
        // returned, and an empty scan becomes a BdbStorageException.
        Iterator i = iterateRange(ibptkey, null, false);
        if (i.hasNext()) {
            return (TreeValueNode) i.next();
        }
        throw new BdbStorageException(new StringBuilder().append("[Bptree.get] Key (").append(ibptkey).append(") not found").toString());
    }
    
    /**
     * Same as getValueNode, but looks the key up within the given snapshot range.
     * Throws if the key is not found.
     */
    @SneakyThrows
    public synchronized TreeValueNode findValueNode(IBptree$IKey ibptkey, byte startSnapshot, byte maxSnapshot) {
        
        if (infoEnabled) {
            System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.get]").append("[").append(blockFile.getPath()).append("] ibptKey='").append(ibptkey).append("'").toString());
        }
        
        // Unlike getValueNode, this passes startSnapshot and maxSnapshot to the iterator; insertAt
        // calls it with 0 and 0 to find the node that index 0 has already written for the key.
        Iterator i = iterateRange(ibptkey, null, false, startSnapshot, maxSnapshot);
        if (i.hasNext()) {
            return (TreeValueNode) i.next();
        }
        throw new BdbStorageException(new StringBuilder().append("[Bptree.get] Key (").append(ibptkey).append(") not found").toString());
    }
    
    @Override
    public TreeValueNode getValueNodeAt(long lTreeValueOffset, IBptree$IKey ibptkey, byte startSnapshot) {
        if (infoEnabled) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(DateUtil.getTimestamp()).append("[Bptree.get]").append("[").append(blockFile.getPath()).append("]");
            logMsg.append(" lTreeValueOffset=0x").append(Long.toHexString(lTreeValueOffset));
            logMsg.append(" ibptkey=").append((ibptkey == null)? "null" : ibptkey.toString());
            System.out.println(logMsg.toString());
        }
        
        // Reads the node directly by offset without a tree descent; the startSnapshot byte goes to
        // getTreeValueNode in the position where other callers pass a comparator index.
        TreeValueNode tvn = blockFile.getTreeValueNode(lTreeValueOffset, ibptkey, startSnapshot);
        IBptree$IValue ibptVal = tvn.getValue();
        // The value is stamped with a RowID built from the offset it was read at and with the key
        // the caller gave (null if ibptkey is null). deleteLeafEntry matches chain nodes against
        // this RowID, so a value read here can later be deleted.
        ibptVal.setRowID(new RowID(lTreeValueOffset));
        ibptVal.setKey(ibptkey);
        return tvn;
    }
    
    @Override
    public void insert(IBptree$IKey ibptkey, IBptree$IValue ibptval, long lTreeValueOffset) {
        // insert is quite complicated
        // for Bplus tree, there are more than 1 index which are all linked
        // so you need to insert all the nodes with the same key
        
        for (int i = 0; i < blockFile.getIndexComparatorCount(); ++i)
        {
            // Index 0 must run first: there insertAt writes the new value node, and the higher
            // indexes look that node up with findValueNode and raise its ref count instead of
            // writing another.
            insertAt(ibptkey, ibptval, (byte) i, lTreeValueOffset);
        }
        
        // Saved once, after all indexes have been changed, with the same lTreeValueOffset that
        // every save in the loop was given.
        blockFile.getJournal().saveSequence(lTreeValueOffset);
        
        // The header count is kept per row, not per index entry: one insert adds exactly 1
        // whatever the number of comparators, and delete takes 1 off.
        blockFile.getHeader().addRows(1);
    }
    
    public void insertAt(IBptree$IKey ibptkey, IBptree$IValue ibptval, byte iKeyComparatorIndex, long lTreeValueOffset) {
        
        if (infoEnabled) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(DateUtil.getTimestamp()).append("[Bptree.insert]").append("[").append(blockFile.getPath()).append("]");
            logMsg.append(" ibptkey=").append((ibptkey == null)? "null" : ibptkey.toString());
            logMsg.append(" ibptValue=").append((ibptval == null)? "null" : ibptval.toString());
            System.out.println(logMsg.toString());
        }
        
        NodeCursor stack = new DefaultPathQueue();
        // The comparator index is passed as search's last byte (named maxSnapshot there) and the
        // start snapshot is 0, matching the (0, index) pair insertKeyMap uses when it records a
        // new root. The result is the key's position in the leaf, or minus the insertion point
        // minus one when the key is absent.
        int iLeafNodeKeyIdx = search(stack, null, ibptkey, true, (byte) 0, iKeyComparatorIndex); // this will hold return cursor
        
        // Key already present: the leaf entry is kept and only the node it points at changes.
        if (iLeafNodeKeyIdx >= 0) {
            
            // we found the old record
            // i have to create a new version of the leafnode
            
            if (((TreeKeyNode) stack.peek()).isRemoved()) {
                // A leaf marked removed is not edited; cloneForSnapshot makes a copy, which is
                // saved and then used instead.
                TreeKeyNode tknOld = (TreeKeyNode) stack.pop();
                TreeKeyNode tknPopped = tknOld.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, false, lTreeValueOffset);
                blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                tknPopped.setCached(true);
                
                // The old block is listed in the free-node list of its own snapshot number, and
                // the clone in list 0, the list to which insertKeyMap also adds each node it
                // creates.
                FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknOld.getSnapshotNum(), iKeyComparatorIndex, 8L);
                FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
                
                FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknOld.getBlockStart());
                FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknPopped.getBlockStart());
                
                try {
                    fnlftodelete.addEntry(fnedelete);
                    fnlf0.addEntry(fneclone);
                }
                finally {
                }
                
                // add the new tkn to the parent
                updateParentAfterSplit(tknPopped, tknOld, stack, iKeyComparatorIndex, false, lTreeValueOffset); // update the parent to point at the clone
                
                stack.clear(); // this cursor has been used before, need to clean it for reuse
                // updateParentAfterSplit pops the ancestors it relinks, so the old cursor no
                // longer holds a full path; searching again pushes root-to-leaf with the clone as
                // the leaf and gives the key's index in it.
                iLeafNodeKeyIdx = search(stack, null, ibptkey, true, (byte) 0, iKeyComparatorIndex);
            }
            
            // The leaf on top of the cursor; nothing above it is needed here because replacing the
            // node of an existing key never changes the tree's shape.
            TreeKeyNode tkn = (TreeKeyNode) stack.pop(); // this tkn has contain the old tikListNode
            
            TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) tkn.getKeyMaps().get(iLeafNodeKeyIdx);
            
            TreeValueNode tvn;
            if (iKeyComparatorIndex == 0)
            {
                // The node the entry points at now is the current head of this key's chain; it is
                // read so that it can become the second link.
                TreeValueNode tvnOld = this.blockFile.getTreeValueNode(km.getOffset(), km.getKey(), iKeyComparatorIndex);
                long lOldTreeValueOffset = tvnOld.getBlockStart();
                
                tvn = new TreeValueNode(blockFile, -1L, -1L, ibptkey, lTreeValueOffset);
                ibptval.setKey(ibptkey);
                
                // The new node becomes the head of the chain: its next link is the old node, and
                // the old node's previous link is set back to it below. With the entry pointing at
                // node A, inserting B gives entry → B, B.next = A, A.prev = B.
                tvn.setNextOffset2(lOldTreeValueOffset);
                tvn.setValue(ibptval);
                blockFile.save(tvn, false, true, lTreeValueOffset, (byte) 0, (byte) 0);
                tvn.setCached(true);
                
                tvnOld.setPrevOffset2(tvn.getBlockStart());
                blockFile.save(tvnOld, false, true, lTreeValueOffset, (byte) 0, (byte) 0);
                tvnOld.setCached(true);
                
                // The caller's value learns its storage position, the new node's block start,
                // which deleteLeafEntry compares against when unlinking.
                ibptval.setRowID(new RowID(tvn.getBlockStart()));
            } else
            {
                // Other indexes write no value node of their own; they share the node written by
                // index 0 and count one more reference to it, which deleteLeafEntry takes off
                // again before freeing the block.
                tvn = findValueNode(ibptkey, (byte) 0, (byte) 0);
                int iRefCount = tvn.getRefCount();
                
                ++iRefCount;
                
                tvn.setRefCount(iRefCount);
                blockFile.save(tvn, false, true, lTreeValueOffset, (byte)0, (byte) 0);
                tvn.setCached(true);
            }
            
            // For index 0 this moves the entry to the new chain head; for other indexes it points
            // the entry at the shared node found above.
            km.setOffset(tvn.getBlockStart()); // update km to point to the tvnNew
            
            blockFile.save(tkn, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
            tkn.setCached(true);
            
        }
        else {
            
            // Same clone-and-relink step as for an existing key, needed because the new entry is
            // about to be added to this leaf.
            if (((TreeKeyNode) stack.peek()).isRemoved()) {
                TreeKeyNode tknOld = (TreeKeyNode) stack.pop();
                TreeKeyNode tknPopped = tknOld.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, false, lTreeValueOffset);
                blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, (byte) 0);
                tknPopped.setCached(true);
                
                FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknOld.getSnapshotNum(), iKeyComparatorIndex, 8L);
                FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
                
                FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknOld.getBlockStart());
                FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknPopped.getBlockStart());
                
                try {
                    fnlftodelete.addEntry(fnedelete);
                    fnlf0.addEntry(fneclone);
                }
                finally {
                }
                
                // add the new tkn to the parent
                updateParentAfterSplit(tknPopped, tknOld, stack, iKeyComparatorIndex, false, lTreeValueOffset); // update the parent to point at the clone
                
                stack.clear(); // this cursor has been used before, need to clean it for reuse
                            
                iLeafNodeKeyIdx = search(stack, null, ibptkey, true, (byte) 0, iKeyComparatorIndex);
            }

            int iKeyMapPtrIndex = - iLeafNodeKeyIdx - 1;
            
            TreeValueNode tvn;
            // Index 0 writes a fresh value node with no chain links, and the new leaf entry below
            // points at it.
            if (iKeyComparatorIndex == 0) {
                tvn = new TreeValueNode(blockFile, -1L, -1L, ibptkey, lTreeValueOffset);
                ibptval.setKey(ibptkey);
                tvn.setValue(ibptval);
                blockFile.save(tvn, false, true, lTreeValueOffset, (byte) 0, (byte) 0);
                tvn.setCached(true);
                
                ibptval.setRowID(new RowID(tvn.getBlockStart()));
            }
            else
            {
                tvn = findValueNode(ibptkey, (byte) 0, (byte) 0);
                int iRefCount = tvn.getRefCount();
                ++iRefCount;
                tvn.setRefCount(iRefCount);
                blockFile.save(tvn, false, true, lTreeValueOffset, (byte)0, (byte) 0);
                tvn.setCached(true);
            }
            
            TreeKeyNode$KeyMap km = new TreeKeyNode$KeyMap(ibptkey, tvn.getBlockStart());
            // -1 is given as the new right offset because a leaf takes the entry with no child
            // pointer; insertKeyMap uses that offset only when it reaches an internal node or a
            // new root.
            insertKeyMap(stack, km, -1L, iKeyComparatorIndex, lTreeValueOffset);
        }
    }
    
    @Override
    public void update(IBptree$IValue ibptval, long lTreeValueOffset) {
        // Each index's tree is updated independently; the journal sequence is saved once
        // afterwards, and the row count does not change.
        for (int i = 0; i < blockFile.getIndexComparatorCount(); ++i)
        {
            updateAt(ibptval, (byte) i, lTreeValueOffset);
        }
        blockFile.getJournal().saveSequence(lTreeValueOffset);
    }
    
    public void updateAt(IBptree$IValue ibptval, byte iKeyComparatorIndex, long lTreeValueOffset) {
        if (infoEnabled) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(DateUtil.getTimestamp()).append("[Bptree.update]").append("[").append(blockFile.getPath()).append("]");
            logMsg.append(" ibptValue=").append((ibptval == null)? "null" : ibptval.toString());
            System.out.println(logMsg.toString());
        }
        
        // The key comes from the value itself, so an update finds the row only under the key the
        // value already carries.
        IBptree$IKey ibptkey = ibptval.getKey();
        NodeCursor stack = new DefaultPathQueue();
        // With bNextIfNotFound true, a key not in the leaf gives a negative index, and the key is
        // then inserted below instead of rejected.
        int iLeafNodeKeyIdx = search(stack, null, ibptkey, true, (byte) 0, iKeyComparatorIndex);
        
        // As in insertAt, a removed leaf is cloned and its parents relinked before anything is
        // written, and the cursor is rebuilt by a new search.
        if (((TreeKeyNode) stack.peek()).isRemoved()) {
            TreeKeyNode tknOld = (TreeKeyNode) stack.pop();
            
            TreeKeyNode tknPopped = tknOld.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, false, lTreeValueOffset);
            
            blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
            tknPopped.setCached(true);
            
            FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknOld.getSnapshotNum(), iKeyComparatorIndex, 8L);
            FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
            
            FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknOld.getBlockStart());
            FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknPopped.getBlockStart());
            try {
                fnlftodelete.addEntry(fnedelete);
                fnlf0.addEntry(fneclone);
            }
            finally {
            }
            
            updateParentAfterSplit(tknPopped, tknOld, stack, iKeyComparatorIndex, false, lTreeValueOffset);
            stack.clear();
            iLeafNodeKeyIdx = search(stack, null, ibptkey, true, (byte) 0, iKeyComparatorIndex);
        }
        
        // An absent key becomes a new entry: index 0 writes a node holding the value, and the
        // other indexes point their entry at the node that getValueNode finds.
        if (iLeafNodeKeyIdx < 0) {
            int iKeyMapPtrIndex = - iLeafNodeKeyIdx - 1; // now this is the ptr index
            
            TreeValueNode tvn = null;
            if (iKeyComparatorIndex == 0) {
                tvn = new TreeValueNode(blockFile, lTreeValueOffset);
            
                tvn.setValue(ibptval);
                blockFile.save(tvn, false, true, lTreeValueOffset, (byte) 0, (byte) 0);
            }
            else
            {
                tvn = getValueNode(ibptkey);
            }
            
            TreeKeyNode$KeyMap km = new TreeKeyNode$KeyMap(ibptkey, tvn.getBlockStart());
            insertKeyMap(stack, km, -1L, iKeyComparatorIndex, lTreeValueOffset);
        } else {
            // Key present: only the value inside the node the leaf entry points at is replaced;
            // for a chain that is its head node, and the entry and the tree shape are left as they
            // are.
            TreeKeyNode tkn = (TreeKeyNode) stack.pop(); // this tkn has contain the old tikListNode
            TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) tkn.getKeyMaps().get(iLeafNodeKeyIdx);
            TreeValueNode tvn = this.blockFile.getTreeValueNode(km.getOffset(), km.getKey(), iKeyComparatorIndex);
            tvn.setValue(ibptval);
            blockFile.save(tvn, false, true, lTreeValueOffset, (byte)0, iKeyComparatorIndex);
            tvn.setCached(true);
        }
    }
    
    @Override
    public void delete(IBptree$IValue ibptval, long lTreeValueOffset) {
        // Runs deleteAt with bDeleteKeyMap true for every index; the row count drops by one per
        // row, not per index entry.
        for (int i = 0; i < blockFile.getIndexComparatorCount(); ++i)
        {
            deleteAt(ibptval, (byte) i, true, lTreeValueOffset);
        }
        blockFile.getJournal().saveSequence(lTreeValueOffset);

        blockFile.getHeader().addRows(-1);
    }
    
    public void deleteAt(IBptree$IValue ibptval, byte iKeyComparatorIndex, boolean bDeleteKeyMap, long lTreeValueOffset) {
        
        if (infoEnabled)
        {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append(DateUtil.getTimestamp()).append("[Bptree.delete]");
            logMsg.append("[").append(blockFile.getPath()).append("]");
            logMsg.append(" ibptValue=").append((ibptval == null)? "null" : ibptval.toString());
            System.out.println(logMsg.toString());
        }
        
        // Both the key and, for trees whose keys are not unique, the RowID come from the value, so
        // it has to be a value whose RowID was set by insertAt or getValueNodeAt.
        IBptree$IKey ibptkey = ibptval.getKey();
        NodeCursor stack = new DefaultPathQueue();
        // bNextIfNotFound is false, so a key absent from its leaf makes search throw instead of
        // returning a negative index, and deleteLeafEntry can rely on the index.
        int iLeafNodeKeyIdx = search(stack, null, ibptkey, false, (byte) 0, iKeyComparatorIndex);
        
        if (((TreeKeyNode) stack.peek()).isRemoved()) {
            TreeKeyNode tknOld = (TreeKeyNode) stack.pop();
            // The clone is made with the flag true here, where insert and update pass false; the
            // parent relink below receives the same through bToBeDeleted.
            TreeKeyNode tknPopped = tknOld.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, true, lTreeValueOffset);
            blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
            tknPopped.setCached(true);
            
            FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknOld.getSnapshotNum(), iKeyComparatorIndex, 8L);
            FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
            
            FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknOld.getBlockStart());
            FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknPopped.getBlockStart());
            try {
                fnlftodelete.addEntry(fnedelete);
                fnlf0.addEntry(fneclone);
            }
            finally {
            }
            
            updateParentAfterSplit(tknPopped, tknOld, stack, iKeyComparatorIndex, true, lTreeValueOffset);
            stack.clear();
            iLeafNodeKeyIdx = search(stack, null, ibptkey, false, (byte) 0, iKeyComparatorIndex);
        }
        
        // With bDeleteKeyMap false, only the removed-leaf cloning happens and the entry stays.
        if (bDeleteKeyMap) deleteLeafEntry(stack, iLeafNodeKeyIdx, ibptval, iKeyComparatorIndex, lTreeValueOffset);
    }
    
    @Override
    public void commit() {
        if (infoEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.commit]").append("[").append(blockFile.getPath()).append("]").toString());
        // Commit and journal handling belong to the block file; the tree adds only the info log.
        blockFile.commit();
    }
    
    @Override
    public void close(boolean bCommit, boolean bDeleteCommittedJournalFile) {
        if (infoEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.close]").append("[").append(blockFile.getPath()).append("]").append(" bCommit=").append(bCommit).append(", bDeleteCommittedJournalFile=").append(bDeleteCommittedJournalFile).toString());
        if (!bCommit && bDeleteCommittedJournalFile && infoEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.close]").append("[").append(blockFile.getPath()).append("] Since bCommit=").append(bCommit).append(", bDeleteCommittedJournalFile has been forced to be false").toString());
        // Deleting the committed journal file is allowed only on a committing close: close(false,
        // true) reaches the block file as close(false, false).
        blockFile.close(bCommit, (!bCommit)? false : bDeleteCommittedJournalFile);
    }
    
    @Override
    public void deleteTree() {
        if (infoEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.deleteTree]").append("[").append(blockFile.getPath()).append("]").toString());
        blockFile.deleteFile();
    }
    
/*----------------------------------------------------------------------------*
 * search
 *----------------------------------------------------------------------------*/
/**
 * Descends from the root (or from tkn) towards the leaf for ibptkey, pushing each visited node onto the stack.
 * Returns the key's index in the leaf, or the negative insertion point if bNextIfNotFound is set.
 */
    @SneakyThrows
    public int search(NodeCursor stack, TreeKeyNode tkn, IBptree$IKey ibptkey, boolean bNextIfNotFound, byte startSnapshot, byte maxSnapshot) {
        // Works one level per call: with tkn null it reads the root for (startSnapshot,
        // maxSnapshot) from the header; otherwise it picks tkn's child pointer for ibptkey. The
        // chosen child is pushed and searched in turn until a leaf answers, so on return the
        // cursor holds the whole path, with the leaf on top and the root at the bottom.
        try {
            if (debugEnabled) {
                // The debug log shows the top two cursor entries by popping them and pushing them
                // back. Pop gives null on an empty cursor, as insertKeyMap relies on, and nulls
                // are not pushed back, so the cursor ends unchanged.
                TreeKeyNode tknPopTop = (TreeKeyNode) stack.pop();
                TreeKeyNode tknPopSecondTop = (TreeKeyNode) stack.pop();
                
                StringBuilder logMsg = new StringBuilder();
                logMsg.append(DateUtil.getTimestamp()).append("[Bptree.search]").append("[").append(blockFile.getPath()).append("]");
                logMsg.append(" tknStackTop=").append(tknPopTop == null? "null" : tknPopTop.toString());
                logMsg.append(" tknStack2ndTop=").append(tknPopSecondTop == null? "null" : tknPopSecondTop.toString());
                logMsg.append(" tkn=").append(tkn == null? "null" : tkn.toString());
                logMsg.append(" ibptkey=").append(ibptkey == null? "null" : ibptkey.toString());
                logMsg.append(" bNextIfNotFound=").append(bNextIfNotFound);
                
                System.out.println(logMsg.toString());
                if (tknPopSecondTop != null) stack.push(tknPopSecondTop);
                if (tknPopTop != null) stack.push(tknPopTop);
            }
            
            
            long lChildNodeOffset = -1;
            
            // The recursion adds one cursor entry per level, so more than 200 entries means the
            // descent has gone far deeper than a balanced tree would. The path is printed and the
            // search fails instead of overflowing the Java stack.
            if (stack.size() > 200) { // check for possible stackoverflow
                while (!stack.isEmpty()) {
                    TreeKeyNode tknPop = (TreeKeyNode) stack.pop();
                    System.out.println(tknPop.toString());
                }
                
                throw new BdbStorageException("[Bptree.search] Possible stack overflow error");
            }
            
            if (tkn == null) {
                // Only this first step uses startSnapshot; every recursive call below passes 0 for
                // it, while maxSnapshot is also used for each child read.
                lChildNodeOffset = blockFile.getHeader().getRootOffset(startSnapshot, maxSnapshot);
            } else {
                RepBSetList keyMaps = tkn.getKeyMaps();
                TreeKeyNode$KeyMap k = new TreeKeyNode$KeyMap(ibptkey, 0L);
                // The probe carries the key and a dummy offset 0; the result is the entry's index,
                // or minus the insertion point minus one.
                int index = keyMaps.search(k);
                if (index < 0) { // KeyMap not found, need to find out the ptr index that first bigger than the bptkey
                    if (tkn.isLeaf()) {
                        if (bNextIfNotFound) {
                            return index;
                        }
                        throw new BdbStorageException(new StringBuilder().append("[Bptree.search] Cannot find ibptkey (").append(ibptkey.toString()).append(") from tkn (").append(tkn).append(").").toString());
                    }
                    // Each entry's offset leads to the child whose keys are below the entry's key,
                    // and the node's right sibling offset holds its last, rightmost child. With
                    // keys [10, 20], a search for 15 gets -2, so iPtrIndex 1 and the child under
                    // 20; a search for 25 gets -3, so iPtrIndex 2 equals the size and the
                    // rightmost child is taken.
                    int iPtrIndex = -index - 1; // get back the index for the bigger R ptr, Dont forget Node(n key maps) have (n+1) KeyMapPointer
                    
                    if (iPtrIndex == keyMaps.size()) { // already the right most ptr
                        lChildNodeOffset = tkn.getRightSiblingOffset();
                    } else {
                        TreeKeyNode$KeyMap kmRight = (TreeKeyNode$KeyMap) keyMaps.get(iPtrIndex);
                        lChildNodeOffset = kmRight.getOffset(); // this is the offset to offset the right child TreeKeyNode
                    }
                } else { // KeyMap found
                    if (tkn.isLeaf()) {
                        return index;
                    }
                    // An equal key goes right of its entry: with keys [10, 20], 10 follows the
                    // pointer held by 20, and 20, the last entry, follows the rightmost child.
                    if (index == keyMaps.size() - 1) { // find TreeKeyNode offset of rightSibling
                        lChildNodeOffset = tkn.getRightSiblingOffset();
                    } else {
                        TreeKeyNode$KeyMap kmRight = (TreeKeyNode$KeyMap) keyMaps.get(index + 1); // find TreeKeyNode offset from keyMaps of R
                        lChildNodeOffset = kmRight.getOffset();
                    }
                }
            }
            
            // Each visited node, root included, is pushed, so insertKeyMap, updateParentAfterSplit
            // and fixUnderflow can later pop parents in order from leaf to root.
            TreeKeyNode tknSearch = this.blockFile.getTreeKeyNode(lChildNodeOffset, maxSnapshot);
            if (stack != null) stack.push(tknSearch); // no matter getTreeKeyNode(lChildNodeOffset) find KeyMap or not, here needs to store the tknSearch
            
            return search(stack, tknSearch, ibptkey, bNextIfNotFound, (byte) 0, maxSnapshot);
        }
        finally {
        }
    }
    
    @SneakyThrows
    private void insertKeyMap(NodeCursor stack, TreeKeyNode$KeyMap km, long lNewRightNodeOffset, byte iKeyComparatorIndex, long lTreeValueOffset) {
        try {
            if (debugEnabled) {
                TreeKeyNode tknPopTop = (TreeKeyNode) stack.pop();
                TreeKeyNode tknPopSecondTop = (TreeKeyNode) stack.pop();
                
                StringBuilder logMsg = new StringBuilder();
                logMsg.append(DateUtil.getTimestamp()).append("[Bptree.insert]").append("[").append(blockFile.getPath()).append("]");
                logMsg.append(" tknStackTop=").append(tknPopTop == null? "null" : tknPopTop.toString());
                logMsg.append(" tknStack2ndTop=").append(tknPopSecondTop == null? "null" : tknPopSecondTop.toString());
                logMsg.append(" km=").append(km == null? "null" : km.toString());
                logMsg.append(" lNewRightOffset=0x").append(Long.toHexString(lNewRightNodeOffset));
                
                System.out.println(logMsg.toString());
                if (tknPopSecondTop != null) stack.push(tknPopSecondTop);
                if (tknPopTop != null) stack.push(tknPopTop);
            }
            
            // this insert part is quite complicated...
            try {
                
                // On the first call this pops the leaf; each recursive call pops the next
                // ancestor, and null from an empty cursor means the split has passed the root.
                TreeKeyNode tknParent = (TreeKeyNode) stack.pop();
                
                if (tknParent != null) {
                    boolean bParentIsLeaf = tknParent.isLeaf();
                    // Kept before the node changes, because the new right node created below takes
                    // the node's old rightmost offset.
                    long tknParentRightSiblingOffset = tknParent.getRightSiblingOffset(); // keep this for newly-created tkn
                    
                    if (tknParent.isLeaf()) {
                        RepBSetList keyMaps = tknParent.getKeyMaps();
                        // In a leaf the entry is added directly with no child pointer to fix, so
                        // lNewRightNodeOffset is not used.
                        keyMaps.add(km);
                        blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknParent.setCached(true);
                    } else {
                        RepBSetList keyMaps = tknParent.getKeyMaps();
                        int iKeyMapIndex = keyMaps.search(km);
                        // Two entries with one key would leave two children claiming the same key
                        // range, so an existing equal key is an error here.
                        if (iKeyMapIndex >= 0) throw new BdbException(new StringBuilder().append("[Bptree.insert] km (").append(km).append(") exists already in tknPopped (").append(tknParent).append(")").toString());
                        
                        iKeyMapIndex = - iKeyMapIndex - 1; // iKeyMapIndex returned from keyMaps.search is an index with bit NOTed, need to reduce this index back to original value to be used
                        
                        // km arrives pointing at the left half of the split child, so the slot
                        // that pointed at the whole child is moved to the new right node. With
                        // parent [10, 30] and child C under 30 split at 20, km(20→C) goes in at 1
                        // and 30's offset becomes the new right node R: [10, 20→C, 30→R]. If C was
                        // the rightmost child, the rightmost offset is set instead.
                        if (iKeyMapIndex == keyMaps.size()) {
                            tknParent.setRightSiblingOffset(lNewRightNodeOffset); // give a newNode offset for the righmost ptr
                        } else {
                            TreeKeyNode$KeyMap kmToSet = (TreeKeyNode$KeyMap) keyMaps.get(iKeyMapIndex);
                            kmToSet.setOffset(lNewRightNodeOffset);
                        }
                        
                        keyMaps.add(iKeyMapIndex, km);
                        
                        blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknParent.setCached(true);
                    }
                    
                    // create a newNode
                    TreeKeyNode tknNewRight = new TreeKeyNode(blockFile, -1L, -1L, bParentIsLeaf, tknParentRightSiblingOffset, iKeyComparatorIndex, lTreeValueOffset);
                    
                    // splitNode returns null when no split is made, and the method then ends: the
                    // new right node is never saved and the upward pass stops here. Otherwise the
                    // returned entry, pointing at the left half, is inserted one level up.
                    TreeKeyNode$KeyMap kmToInsert = splitNode(tknParent, tknNewRight, lTreeValueOffset);
                    
                    // check if split has been done before add the tknNewRight to FreeNodeList in INDEX 0
                    if (kmToInsert == null) return;
                    
                    FreeNodeListFile.FreeNodeEntry fne = new FreeNodeListFile.FreeNodeEntry(tknNewRight.getBlockStart());
                    
                    // The new node's block joins free-node list 0 before the split is carried to
                    // the parent.
                    FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
                    try {
                        fnlf0.addEntry(fne);
                    }
                    finally {
                    }
                    
                    // The recursion pops the next ancestor; lTreeValueOffset is passed on
                    // unchanged, so every save made for one insert gets the same value.
                    insertKeyMap(stack, kmToInsert, tknNewRight.getBlockStart(), iKeyComparatorIndex, lTreeValueOffset);
                } else {
                    // New root and create header
                    tknParent = new TreeKeyNode(blockFile, iKeyComparatorIndex, lTreeValueOffset);
                    
                    // A root split gives a new root with one entry: km's offset is the left half
                    // and the rightmost offset is the new right node, so keys below km's key go
                    // left and all others go right.
                    tknParent.getKeyMaps().add(km);
                    tknParent.setLeaf(false);
                    tknParent.setRightSiblingOffset(lNewRightNodeOffset); // Set rightmost ptr
                    
                    blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                    tknParent.setCached(true);
                    
                    FileHeader fileHeader = blockFile.getHeader();
                    // The header records the root for snapshot 0 of this comparator index, the
                    // same pair that search reads with (0, index).
                    fileHeader.setRootOffset((byte) 0, iKeyComparatorIndex, tknParent.getBlockStart());
                    blockFile.save(fileHeader, true, false, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                    fileHeader.setCached(true);
                    
                    // add the tknNewRootNode to FreeNodeList_0
                    FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
                    FreeNodeListFile.FreeNodeEntry fne = new FreeNodeListFile.FreeNodeEntry(tknParent.getBlockStart());
                    
                    // add the newRootTkn to FreeNodeListFile_0
                    try {
                        fnlf0.addEntry(fne);
                    }
                    finally {
                    }
                }
            }
            finally {
            }
        }
        finally {
        }
    }
    
    /*----------------------------------------------------------------------------*
    * splitNode
    *----------------------------------------------------------------------------*/
    public void updateParentAfterSplit(TreeKeyNode tkn1, TreeKeyNode tkn2, NodeCursor stack, byte iKeyComparatorIndex, boolean bToBeDeleted, long lTreeValueOffset) {
        // tkn1 replaces tkn2 as a child; the parent is the next node on the cursor, and null means
        // tkn2 was the root.
        TreeKeyNode tknParent = (TreeKeyNode) stack.pop();
        
        if (tknParent != null) {
            // A removed parent is itself cloned and the clone relinked; the change then climbs one
            // more level, with the clone replacing the parent, until a parent that is not removed,
            // or the root, is reached.
            if (tknParent.isRemoved()) {
                TreeKeyNode tknClone = tknParent.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, false, lTreeValueOffset);
                
                blockFile.save(tknClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                tknClone.setCached(true);
                
                // tkn2 is found either as an entry's offset or as the rightmost offset; if no
                // entry matches, the keys are left as they are.
                if (tknClone.getRightSiblingOffset() != tkn2.getBlockStart()) {
                    RepBSetList keyMaps = tknClone.getKeyMaps();
                    TreeKeyNode$KeyMap km1 = null;
                    for (TreeKeyNode$KeyMap km : (Iterable<TreeKeyNode$KeyMap>) keyMaps) {
                        if (km.getOffset() == tkn2.getBlockStart()) {
                            km1 = km;
                            break;
                        }
                    }
                    if (km1 != null) {
                        keyMaps.remove(km1);
                        km1.setOffset(tkn1.getBlockStart());
                        keyMaps.add(km1);
                    }
                } else {
                    tknClone.setRightSiblingOffset(tkn1.getBlockStart());
                }
                
                blockFile.save(tknClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                tknClone.setCached(true);
                
                // The old parent goes to the free list of its snapshot number and its clone to
                // list 0, as for the leaf clones in insertAt.
                FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), iKeyComparatorIndex, 8L);
                FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
                           
                FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknParent.getBlockStart());
                FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknClone.getBlockStart());
                        
                
                try {
                    fnlftodelete.addEntry(fnedelete);
                    fnlf0.addEntry(fneclone);
                }
                finally {
                }
                
                updateParentAfterSplit(tknClone, tknParent, stack, iKeyComparatorIndex, bToBeDeleted, lTreeValueOffset);
            } else {
                // A parent not marked removed is edited in place, and tkn2 loses the reference the
                // parent held, so its ref count drops by one.
                if (tknParent.getRightSiblingOffset() != tkn2.getBlockStart()) {
                    RepBSetList keyMaps = tknParent.getKeyMaps();
                    TreeKeyNode$KeyMap km1 = null;
                    
                    for (TreeKeyNode$KeyMap km : (Iterable<TreeKeyNode$KeyMap>) keyMaps) {
                        if (km.getOffset() == tkn2.getBlockStart()) {
                            km1 = km;
                            break;
                        }
                    }
                    
                    if (km1 != null) {
                        keyMaps.remove(km1);
                        km1.setOffset(tkn1.getBlockStart());
                        keyMaps.add(km1);
                        
                        // now the referenCount of tkn2 need to minus 1 cuz the link has been removed
                        int iReferenceCount2 = tkn2.getRefCount();
                        --iReferenceCount2;
                        tkn2.setRefCount(iReferenceCount2);
                        blockFile.save(tkn2, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tkn2.setCached(true);
                    }
                } else {
                    // The rightmost-child case gets the same relink and ref count drop as a match
                    // on an entry.
                    tknParent.setRightSiblingOffset(tkn1.getBlockStart());
                    
                    // make sure tkn2 refcnt has been changed when New Rightsibling being set
                    int iReferenceCount2 = tkn2.getRefCount();
                    --iReferenceCount2;
                    tkn2.setRefCount(iReferenceCount2);
                    blockFile.save(tkn2, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                    tkn2.setCached(true);
                }
                
                blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                tknParent.setCached(true);
            }
        } else {
            //update header, set new root
            FileHeader header = blockFile.getHeader();
            // tkn2 was the root, so the header's snapshot 0 root for tkn1's index now names tkn1,
            // and releaseSubtree then walks tkn1's whole subtree with bToBeDeleted false.
            header.setRootOffset((byte) 0, tkn1.getIndex(), tkn1.getBlockStart());
            blockFile.save(header, true, false, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
            header.setCached(true);
            
            // With snapshot byte 0 and false, each node already carrying a non-zero snapshot
            // number is listed in that snapshot's free list, set to snapshot 0, given one more
            // reference and flagged removed; nodes at snapshot 0 are saved unchanged.
            releaseSubtree(tkn1, (byte) 0, false, lTreeValueOffset);
        }
    }
    
    private TreeKeyNode$KeyMap splitNode(TreeKeyNode tknFull, TreeKeyNode tknNewRight, long lTreeValueOffset) {
        
        if (debugEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.splitKeyMap]").append("[").append(blockFile.getPath()).append("]").append(" tknFull=").append(tknFull == null? "null" : tknFull.toString()).append(" tknNewRight=").append(tknNewRight == null? "null" : tknNewRight.toString()).toString());
        
        // The node decides where it splits; a split index of 0 or less means no split is made and
        // nothing moves.
        int iSplitIndex = tknFull.getSplitIndex();
        
        if (iSplitIndex <= 0) return null;
        
        RepBSetList keyMapsFull = tknFull.getKeyMaps();
        RepBSetList keyMapsNewRight = tknNewRight.getKeyMaps();
        
        TreeKeyNode$KeyMap kmMediate = null;
        
        // Entries from iSplitIndex to the end move right. For a leaf [10, 20, 30, 40] split at 2,
        // 30 and 40 move, 30 is copied as the separator and the left keeps [10, 20]. For an
        // internal node [a, b, c, d, e] split at 2, c is copied but not added to the right node,
        // which gets [d, e].
        int kmCountToTransfer = keyMapsFull.size() - iSplitIndex;
        
        for (; kmCountToTransfer > 0; --kmCountToTransfer) {
            TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) keyMapsFull.remove(iSplitIndex);
            if (kmMediate == null) { // take the smallest key of dup in the rightnode
                kmMediate = new TreeKeyNode$KeyMap(km); // dup this km for later use when save the parent
                // Only the first moved entry becomes the separator; in an internal node its key
                // goes up and its child pointer becomes the left node's rightmost child below, so
                // it must not also stay in the right node.
                if (!tknFull.isLeaf()) continue;
            }
            keyMapsNewRight.add(km);
        }
        
        // The new right node takes over the full node's rightmost offset, which for an internal
        // node is its last child.
        tknNewRight.setRightSiblingOffset(tknFull.getRightSiblingOffset());
        blockFile.save(tknNewRight, false, true, lTreeValueOffset, (byte) 0, tknNewRight.getIndex());
        tknNewRight.setCached(true);
        
        if (!tknFull.isLeaf()) {
            // For an internal node, the separator's key becomes the key of the KeyMap that
            // getSmallestKeyMap returns for the new right node, and the full node's rightmost
            // child becomes the child the moved-up entry pointed at. In the [a, b, c, d, e] case
            // the left keeps [a, b], with c's old child as its rightmost.
            TreeKeyNode$KeyMap kmLeftMost = blockFile.getSmallestKeyMap(null, tknNewRight);
            kmMediate.setKey(kmLeftMost.getKey());
            tknFull.setRightSiblingOffset(kmMediate.getOffset());
        }
        
        blockFile.save(tknFull, false, true, lTreeValueOffset, (byte) 0, tknFull.getIndex());
        tknFull.setCached(true);
        
        // Set last, once tknFull is saved with its block start: the separator points at the left
        // half, which insertKeyMap relies on when it moves the old slot to the new right node.
        kmMediate.setOffset(tknFull.getBlockStart());
        
        return kmMediate;
    }
    
    /*----------------------------------------------------------------------------*
    * delete
    *----------------------------------------------------------------------------*/
   /**
   * Removes the entry at iLeafNodeKeyIdx from the leaf on top of the stack,
   * then fixes any underflow.
   */
    @SneakyThrows
    private void deleteLeafEntry(NodeCursor stack, int iLeafNodeKeyIdx, IBptree$IValue ibptval, byte iKeyComparatorIndex, long lTreeValueOffset) {
        try {
            if (debugEnabled) {
                TreeKeyNode tknPopTop = (TreeKeyNode) stack.pop();
                TreeKeyNode tknPopSecondTop = (TreeKeyNode) stack.pop();
                
                StringBuilder logMsg = new StringBuilder();
                logMsg.append(DateUtil.getTimestamp()).append("[Bptree.delete]").append("[").append(blockFile.getPath()).append("]");
                logMsg.append(" tknStackTop=").append(tknPopTop == null? "null" : tknPopTop.toString());
                logMsg.append(" tknStack2ndTop=").append(tknPopSecondTop == null? "null" : tknPopSecondTop.toString());
                logMsg.append(" iLeafNodeKeyIdx=").append(Integer.toString(iLeafNodeKeyIdx));
                logMsg.append(" ibptval=").append(ibptval == null? "null" : ibptval.toString());
                
                System.out.println(logMsg.toString());
                if (tknPopSecondTop != null) stack.push(tknPopSecondTop);
                if (tknPopTop != null) stack.push(tknPopTop);
            }
            
            // The leaf is the top of the cursor, pushed by search; its parents stay on the cursor
            // for fixUnderflow.
            TreeKeyNode tknPopped = (TreeKeyNode) stack.pop(); // this tkn has contain the old tikListNode
            if (!tknPopped.isLeaf()) throw new BdbException(new StringBuilder().append("[Bptree.delete] tknPopped (").append(tknPopped).append(") must be leaf node").toString());

            RepBSetList keyMaps = tknPopped.getKeyMaps();
            
            // Where keys are not unique a leaf entry heads a chain of value nodes for one key.
            // Only the node whose block matches the value's RowID is unlinked, and the leaf entry
            // is removed only when that node was the only one in the chain.
            if (!blockFile.getHeader().isUnique()) {

                TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) keyMaps.get(iLeafNodeKeyIdx);
                // The value's RowID names the exact value node to unlink; the walk starts at the
                // chain head the entry points at and follows next links.
                long lIdxOffset = ibptval.getRowID().getValue(); // find the valuenode offset of idx in branch and remove from iList
                long lValNodeOffset = km.getOffset(); // get valuenode offset and search from the iList
                
                TreeValueNode tvnNodePrev1 = null;
                TreeValueNode tvnNode1 = null;
                TreeValueNode tvnNodeNext1 = null;
                
                do {
                    tvnNode1 = this.blockFile.getTreeValueNode(lValNodeOffset, km.getKey(), iKeyComparatorIndex);
                    // Stops on the matching node with lValNodeOffset still at that node's own
                    // offset, so only a walk that ran off the end leaves -1.
                    if (tvnNode1.getBlockStart() == lIdxOffset) break;
                    
                    tvnNodePrev1 = tvnNode1;
                    lValNodeOffset = tvnNode1.getNextOffset2();
                    
                } while (lValNodeOffset != -1L);
                
                // An exhausted chain means the value's RowID is not among the nodes under this
                // key.
                if (lValNodeOffset == -1L) {
                    throw new BdbException(new StringBuilder().append("[Bptree.delete] Cannot find ibptval (").append(ibptval).append(") from tknPopped (").append(tknPopped).append(")").toString());
                }
                
                long lNextOffset = tvnNode1.getNextOffset2();
                
                if (lNextOffset != -1L) tvnNodeNext1 = this.blockFile.getTreeValueNode(lNextOffset, km.getKey(), iKeyComparatorIndex);
                
                // The chain is spliced around the found node: the previous node's next link
                // becomes the found node's next, and the next node's previous link becomes the
                // found node's previous, each -1 at an end. For A ↔ B ↔ C, removing B gives A.next
                // = C and C.prev = A.
                if (tvnNodePrev1 != null) {
                    tvnNodePrev1.setNextOffset2((tvnNodeNext1 != null)? tvnNodeNext1.getBlockStart() : -1L);
                    blockFile.save(tvnNodePrev1, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                    tvnNodePrev1.setCached(true);
                }
                
                if (tvnNodeNext1 != null) {
                    tvnNodeNext1.setPrevOffset2((tvnNodePrev1 != null)? tvnNodePrev1.getBlockStart() : -1L);
                    blockFile.save(tvnNodeNext1, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                    tvnNodeNext1.setCached(true);
                }
                
                // When the found node was the head, the leaf entry has to change: it moves to the
                // next node if there is one, or else it is removed and the leaf may need fixing.
                // Removing a middle or last node leaves the leaf untouched, so the method returns
                // without fixUnderflow.
                if (tvnNodePrev1 == null) {
                    if (tvnNodeNext1 == null) {
                        keyMaps.remove(iLeafNodeKeyIdx);
                        blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknPopped
                        tknPopped.setCached(true);
                        
                        fixUnderflow(stack, tknPopped, iKeyComparatorIndex, lTreeValueOffset); //recursively do fixUnderFlow for parent if necessary
                        return;
                    }
                    km.setOffset(tvnNodeNext1.getBlockStart());
                    blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknPopped
                    tknPopped.setCached(true);
                }
                
                return;
            }
            
            TreeValueNode tvnNode = null;

            // Unique keys: the entry is removed first and the leaf saved, and then the value node
            // it pointed at is handled.
            TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) keyMaps.remove(iLeafNodeKeyIdx);
            if (km == null) throw new BdbException(new StringBuilder().append("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=").append(iLeafNodeKeyIdx).append(" from tknPopped='").append(tknPopped).append("'").toString()); // km cannot find

            long lValNodeOffset = km.getOffset(); // get valuenode offset and search from the iList
            blockFile.save(tknPopped, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknPopped
            tknPopped.setCached(true);
            
            // now check out the leafnode of the related valuenodeid to see if it has to be removed
            tvnNode = this.blockFile.getTreeValueNode(lValNodeOffset, km.getKey(), iKeyComparatorIndex);
            // A ref count of 1 or less means no other index entry points at the node, so its block
            // is removed; otherwise one reference is taken off. For example, a count of 2 drops to
            // 1 on the first index's delete, and the next index's delete then removes the block.
            if (tvnNode.getRefCount() <= 1) {
                if(debugEnabled) System.out.println(new StringBuilder().append("[Bptree.delete] Remove Tvn now. Tvn Ref Count <= 1, tvn: ").append(tvnNode).toString());
                blockFile.removeBlock(tvnNode, lTreeValueOffset);
            } else
            {
                int iRefCount = tvnNode.getRefCount();
                --iRefCount;
                tvnNode.setRefCount(iRefCount);
                blockFile.save(tvnNode, false, true, lTreeValueOffset, (byte)0, iKeyComparatorIndex);
                tvnNode.setCached(true);
                if(debugEnabled) System.out.println(new StringBuilder().append("[Bptree.delete] Tvn decrement Updated Ref Count: ").append(iRefCount).append(", tvn: ").append(tvnNode).toString());
            }
            
            // Called after every unique-key removal; fixUnderflow decides from the leaf whether
            // anything has to change.
            fixUnderflow(stack, tknPopped, iKeyComparatorIndex, lTreeValueOffset); //recursively do fixUnderFlow for parent if necessary
        }
        finally {
        }
    }
    
    private void fixUnderflow(NodeCursor stack, TreeKeyNode tknFix, byte iKeyComparatorIndex, long lTreeValueOffset) throws BdbException {
        try {
            if (debugEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.fixUnderflow]").append("[").append(blockFile.getPath()).append("]").append(" tknStackTop=").append((TreeKeyNode) stack.peek() == null ? "null" : ((TreeKeyNode) stack.peek()).toString()).append(" tkn=").append(tknFix == null ? "null" : tknFix.toString()).toString());
            // Nothing is done unless tknFix.hasRoom() is true; the upward recursion also ends here
            // at the first ancestor for which it is false.
            if (!tknFix.hasRoom()) return;
            
            FreeNodeListFile fnlf0 = blockFile.getFreeNodeListFile((byte) 0, iKeyComparatorIndex, 8L);
            try {
                // The parent is the next node on the cursor; the siblings and separator entries
                // are found in its key list.
                TreeKeyNode tknParent = (TreeKeyNode) stack.pop(); // pop tkn parent
                RepBSetList tkmSiblingParent = tknParent.getKeyMaps();
                TreeKeyNode tknSiblingLeft = null;
                TreeKeyNode tknSiblingRight = null;

                TreeKeyNode$KeyMap kmLeftParent = null;
                TreeKeyNode$KeyMap kmRightParent = null;
                TreeKeyNode$KeyMap kmFixParent = null;
                
                int iIdxKmParent = 0;
                Iterator i = tkmSiblingParent.iterator();
                
                // iIdxKmParent ends as the index of the entry pointing at tknFix, or equals the
                // entry count when tknFix is the rightmost child. With parent [10, 20, 30], the
                // child under 20 gives 1, the child under 30 gives 2 and the rightmost child gives
                // 3.
                while (i.hasNext()) {
                    TreeKeyNode$KeyMap kmTemp = (TreeKeyNode$KeyMap) i.next();
                    if (kmTemp.getOffset() == tknFix.getBlockStart()) {
                        kmFixParent = kmTemp;
                        break;
                    }
                    ++iIdxKmParent;
                }
                
                // Neither an entry nor the rightmost offset names tknFix, so the node popped is
                // not tknFix's parent.
                if (kmFixParent == null && tknParent.getRightSiblingOffset() != tknFix.getBlockStart()) {
                    throw new BdbException(new StringBuilder().append("[Bptree.fixUnderflow] Cannot find TreeKeyNode (").append(tknFix.toString()).append(")").append(" from TreeKeyNode '").append(tknParent).append("'").toString());
                }
                
                // try to find Left TreeKeyNode Sibling
                if (iIdxKmParent > 0) {
                    // The left sibling hangs under the previous entry, whose key separates it from
                    // tknFix; for the rightmost child of [10, 20, 30] (index 3), the left sibling
                    // is the child under 30.
                    kmLeftParent = (TreeKeyNode$KeyMap) tkmSiblingParent.get(iIdxKmParent - 1);
                    tknSiblingLeft = this.blockFile.getTreeKeyNode(kmLeftParent.getOffset(), iKeyComparatorIndex);
                }
                
                // try to find Right TreeKeyNode Sibling
                if (iIdxKmParent < tkmSiblingParent.size() - 1) {
                    // For the child under 20 the right sibling is the child under 30; for the
                    // child under 30, the last entry, it is the parent's rightmost child; the
                    // rightmost child itself has no right sibling.
                    kmRightParent = (TreeKeyNode$KeyMap) tkmSiblingParent.get(iIdxKmParent + 1);
                    tknSiblingRight = blockFile.getTreeKeyNode(kmRightParent.getOffset(), iKeyComparatorIndex);
                } else if (iIdxKmParent == tkmSiblingParent.size() - 1){
                    tknSiblingRight = blockFile.getTreeKeyNode(tknParent.getRightSiblingOffset(), iKeyComparatorIndex);
                }
                
                // The right sibling is chosen when it is not full and either there is no left
                // sibling or it holds at least as many entries as the left; the left is chosen
                // under the mirrored test, and otherwise the node is merged.
                if (tknSiblingRight != null && (!tknSiblingRight.isFull() && (tknSiblingLeft == null || tknSiblingRight.getKeyMaps().size() >= tknSiblingLeft.getKeyMaps().size()))) {
                    if (tknSiblingRight.isRemoved()) {
                        // A removed sibling is replaced before it changes: its clone is saved, the
                        // original loses one reference, both blocks go to their free lists, and
                        // the parent entry or rightmost offset is repointed at the clone and
                        // saved, so that reDistribute works on the clone.
                        TreeKeyNode tknSiblingRightClone = tknSiblingRight.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, true, lTreeValueOffset);
                        
                        blockFile.save(tknSiblingRightClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknSiblingRightClone.setCached(true);
                        
                        int iReferenceCount2 = tknSiblingRight.getRefCount();
                        --iReferenceCount2;
                        tknSiblingRight.setRefCount(iReferenceCount2);
                        blockFile.save(tknSiblingRight, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknSiblingRight.setCached(true);
                        
                        FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknSiblingRight.getSnapshotNum(), iKeyComparatorIndex, 8L);
            
                        FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknSiblingRight.getBlockStart());
                        FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknSiblingRightClone.getBlockStart());
                        try {
                            fnlftodelete.addEntry(fnedelete);
                            fnlf0.addEntry(fneclone);
                        }
                        finally {
                        }
                        
                        tknSiblingRight = tknSiblingRightClone;
                        
                        if (iIdxKmParent < tkmSiblingParent.size() - 1) { // interchange the kmOffset
                            tkmSiblingParent.remove(kmRightParent);
                            kmRightParent.setOffset(tknSiblingRight.getBlockStart());
                            tkmSiblingParent.add(kmRightParent);
                        } else {
                            tknParent.setRightSiblingOffset(tknSiblingRight.getBlockStart());
                        }
                        
                        blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknParent, cuz it will then used by reDistribute
                        tknParent.setCached(true);
                    }
                    // kmFixParent's key separates tknFix from its right sibling, so it is the
                    // separator reDistribute rewrites.
                    reDistribute(tknFix, tknSiblingRight, tknParent, kmFixParent, lTreeValueOffset, iKeyComparatorIndex); // tknSiblingRight will not null for right sibling here
                    return;
                } else if (tknSiblingLeft != null && (!tknSiblingLeft.isFull() && (tknSiblingRight == null || tknSiblingLeft.getKeyMaps().size() >= tknSiblingRight.getKeyMaps().size()))) {
                    
                    if (tknSiblingLeft.isRemoved()) {
                        TreeKeyNode tknSiblingLeftClone = tknSiblingLeft.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, true, lTreeValueOffset);
                        blockFile.save(tknSiblingLeftClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknSiblingLeftClone.setCached(true);
                        
                        int iReferenceCount2 = tknSiblingLeft.getRefCount();
                        --iReferenceCount2;
                        tknSiblingLeft.setRefCount(iReferenceCount2);
                        blockFile.save(tknSiblingLeft, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        tknSiblingLeft.setCached(true);
                        
                        FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknSiblingLeft.getSnapshotNum(), iKeyComparatorIndex, 8L);
                            
                        FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknSiblingLeft.getBlockStart());
                        FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknSiblingLeftClone.getBlockStart());
                        try {
                            fnlftodelete.addEntry(fnedelete);
                            fnlf0.addEntry(fneclone);
                        }
                        finally {
                        }
                        
                        tknSiblingLeft = tknSiblingLeftClone;
                        
                        // interchange the kmOffset
                        tkmSiblingParent.remove(kmLeftParent);
                        kmLeftParent.setOffset(tknSiblingLeft.getBlockStart());
                        tkmSiblingParent.add(kmLeftParent);
                        
                        blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknParent, cuz it will then used by reDistribute
                        tknParent.setCached(true);
                    }
                    // Here tknFix is the right node, and kmLeftParent, the entry for the left
                    // sibling, holds the separator.
                    reDistribute(tknSiblingLeft, tknFix, tknParent, kmLeftParent, lTreeValueOffset, iKeyComparatorIndex);
                    return;
                } else {
                    // neither sibling can take part in a redistribution, merge with one of them
                    boolean bMergeToLeft = false;
                    // With both siblings present, the merge goes toward the one with more entries,
                    // and ties go left; a left sibling of 1 entry and a right sibling of 2 merges
                    // right.
                    if (tknSiblingRight == null) { // no right sibling, merge with left sibling
                        bMergeToLeft = true;
                    } else if (tknSiblingLeft == null) { // no left sibling, merge with right sibling
                        bMergeToLeft = false;
                    } else {
                        if (tknSiblingLeft.getKeyMaps().size() < tknSiblingRight.getKeyMaps().size()) {
                            bMergeToLeft = false;
                        } else bMergeToLeft = true;
                    }                    
                    
                    TreeKeyNode tknNewToSave = null;
                    if (bMergeToLeft) {
                        
                        // Merging into the left sibling removes the left sibling's own entry from
                        // the parent, whose key is the separator passed to mergeNodes; the pointer
                        // that named tknFix then names the merged node. With [10, 20, 30] and
                        // tknFix under 20, 10's entry goes and 20 points at the merged left node.
                        --iIdxKmParent;
                        
                        if (iIdxKmParent < 0) throw new BdbException(new StringBuilder().append("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=").append(iIdxKmParent).append(" is less than zero").toString());        
                                            
                        TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) tknParent.getKeyMaps().remove(iIdxKmParent);
                        
                        if (tknSiblingLeft.isRemoved()) {
                            
                            TreeKeyNode tknSiblingLeftClone = tknSiblingLeft.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, true, lTreeValueOffset);
                            blockFile.save(tknSiblingLeftClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                            tknSiblingLeftClone.setCached(true);
                            
                            int iReferenceCount2 = tknSiblingLeft.getRefCount();
                            --iReferenceCount2;
                            tknSiblingLeft.setRefCount(iReferenceCount2);
                            blockFile.save(tknSiblingLeft, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                            tknSiblingLeft.setCached(true);
                            
                            FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknSiblingLeft.getSnapshotNum(), iKeyComparatorIndex, 8L);
                            
                            FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknSiblingLeft.getBlockStart());
                            FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknSiblingLeftClone.getBlockStart());
                            try {
                                fnlftodelete.addEntry(fnedelete);
                                fnlf0.addEntry(fneclone);
                                tknSiblingLeft = tknSiblingLeftClone;
                            }
                            finally {
                            }
                        }
                        // mergeNodes returns the left node holding both nodes' entries; if tknFix
                        // was the rightmost child, the parent's rightmost offset is set instead of
                        // an entry.
                        tknNewToSave = mergeNodes(tknSiblingLeft, tknFix, tknParent, km, lTreeValueOffset, iKeyComparatorIndex);
                        if (kmFixParent == null) {
                            tknParent.setRightSiblingOffset(tknNewToSave.getBlockStart());
                        } else {
                            kmFixParent.setOffset(tknNewToSave.getBlockStart());
                        }                        
                    } else {
                        if (tknSiblingRight.isRemoved()) {
                            TreeKeyNode tknSiblingRightClone = tknSiblingRight.cloneForSnapshot(this, blockFile, iKeyComparatorIndex, true, lTreeValueOffset);
                            
                            blockFile.save(tknSiblingRightClone, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                            tknSiblingRightClone.setCached(true);
                            int iReferenceCount2 = tknSiblingRight.getRefCount();
                            --iReferenceCount2;
                            tknSiblingRight.setRefCount(iReferenceCount2);
                            blockFile.save(tknSiblingRight, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                            tknSiblingRight.setCached(true);
                            FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tknSiblingRight.getSnapshotNum(), iKeyComparatorIndex, 8L);

                            FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tknSiblingRight.getBlockStart());
                            FreeNodeListFile.FreeNodeEntry fneclone = new FreeNodeListFile.FreeNodeEntry(tknSiblingRightClone.getBlockStart());
                            try {
                                fnlftodelete.addEntry(fnedelete);
                                fnlf0.addEntry(fneclone);
                                tknSiblingRight = tknSiblingRightClone;
                            }
                            finally {
                            }
                        }
                        
                        // tknFix absorbs its right sibling, and tknFix's own entry, which holds
                        // their separator, leaves the parent; the slot that named the right
                        // sibling then names the merged node. With [10, 20, 30] and tknFix under
                        // 30, 30 goes, the index 2 now equals the reduced size 2, and the
                        // rightmost offset is set.
                        tknNewToSave = mergeNodes(tknFix, tknSiblingRight, tknParent, kmFixParent, lTreeValueOffset, iKeyComparatorIndex);
                        tknParent.getKeyMaps().remove(iIdxKmParent);
                        
                        if (iIdxKmParent == tkmSiblingParent.size()) tknParent.setRightSiblingOffset(tknNewToSave.getBlockStart()); // right sibling is parent's last ptr
                        else {
                            TreeKeyNode$KeyMap kmRight = (TreeKeyNode$KeyMap) tknParent.getKeyMaps().get(iIdxKmParent);
                            kmRight.setOffset(tknNewToSave.getBlockStart());
                        }
                    }
                    // The parent lost one entry in either merge, so it is saved and may itself
                    // need fixing.
                    blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex); //save the modified tknParent, cuz it will then used by fixUnderflow again
                    tknParent.setCached(true);
                    
                    // an emptied root is replaced by the merged node
                    if (!tknParent.isRoot() || tknParent.getKeyMaps().size() != 0)
                    {
                        // The cursor now holds the parent's own parent on top, so the same checks
                        // climb one level.
                        fixUnderflow(stack, tknParent, iKeyComparatorIndex, lTreeValueOffset);
                    }
                    else {
                        
                        FileHeader header = blockFile.getHeader();
                        // An emptied root is dropped from use: the header's snapshot 0 root for
                        // the merged node's index names the merged node. With root [10] over two
                        // merged children, the root keeps no keys and the merged child becomes the
                        // root.
                        header.setRootOffset((byte) 0, tknNewToSave.getIndex(), tknNewToSave.getBlockStart());
                        
                        blockFile.save(header, true, false, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
                        header.setCached(true);
                    }
                }
            }
            finally {
            }
        }
        finally {
        }
    }

   /**
    * merge R to the tknLeft
    */
    private TreeKeyNode mergeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, TreeKeyNode$KeyMap kmParent, long lTreeValueOffset, byte iKeyComparatorIndex) throws BdbException {
        if (debugEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.mergeTreeKeyNodes]").append("[").append(blockFile.getPath()).append("]").append(" tknLeft=").append(tknLeft == null? "null" : tknLeft.toString()).append(" tknRight=").append(tknRight == null? "null" : tknRight.toString()).append(" tknParent=").append(tknParent == null? "null" : tknParent.toString()).append(" kmParent=").append(kmParent == null? "null" : kmParent.toString()).toString());
        
        boolean bIsLeaf = tknLeft.isLeaf();
        RepBSetList keyMapsLeft = tknLeft.getKeyMaps();
        
        if (!bIsLeaf) {
            // An internal left node's rightmost child becomes an ordinary entry keyed by the
            // parent separator, so no child is lost when the right node's entries follow.
            keyMapsLeft.add(new TreeKeyNode$KeyMap(kmParent.getKey(), tknLeft.getRightSiblingOffset()));
        }
        
        Iterator i = tknRight.getKeyMaps().iterator();
        while (i.hasNext()) {
            keyMapsLeft.add((TreeKeyNode$KeyMap) i.next());
        }
        
        // The left node then takes the right node's rightmost offset as its own.
        tknLeft.setRightSiblingOffset(tknRight.getRightSiblingOffset()); // interchange the right sibling
                
        //Remove the contents of right node
        tknRight.getKeyMaps().clear();
        // The right node's list is emptied and dropped, whichever way its block is handled below.
        tknRight.setKeyMaps((RepBSetList) null);
        
        // The block is removed only when no other reference remains; otherwise the node keeps its
        // block with one reference less.
        if (tknRight.getRefCount() <= 1) {
            blockFile.removeBlock((ABlock) tknRight, lTreeValueOffset);
        }
        else {
            int iReferenceCount2 = tknRight.getRefCount();
            --iReferenceCount2;
            tknRight.setRefCount(iReferenceCount2);
            
            blockFile.save(tknRight, false, true, lTreeValueOffset, (byte)0, iKeyComparatorIndex);
            tknRight.setCached(true);
        }
        
        blockFile.save(tknLeft, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
        tknLeft.setCached(true);

        // Callers point the parent at this returned node.
        return tknLeft; // return the new tknNewToSave
    }
    
    private void reDistribute(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, TreeKeyNode$KeyMap kmParent, long lTreeValueOffset, byte iKeyComparatorIndex) {
        if (debugEnabled) System.out.println(new StringBuilder().append(DateUtil.getTimestamp()).append("[Bptree.evenTreeKeyNodes]").append("[").append(blockFile.getPath()).append("]").append(" tknLeft=").append(tknLeft == null ? "null" : tknLeft.toString()).append(" tknRight=").append(tknRight == null ? "null" : tknRight.toString()).append(" tknParent=").append(tknParent == null ? "null" : tknParent.toString()).append(" kmParent=").append(kmParent == null ? "null" : kmParent.toString()).toString());
        
        boolean bIsLeaf = tknLeft.isLeaf();
        TreeKeyNode$KeyMap kmRightLeftMost = null;
        RepBSetList keyMapsLeft = tknLeft.getKeyMaps();
        
        // Both nodes' entries are gathered in the left list, with the separator in between for
        // internal nodes as in mergeNodes, and the list is then cut in half.
        if (!bIsLeaf) keyMapsLeft.add(new TreeKeyNode$KeyMap(kmParent.getKey(), tknLeft.getRightSiblingOffset()));
        
        Iterator i = tknRight.getKeyMaps().iterator();
        while (i.hasNext()) {
            keyMapsLeft.add((TreeKeyNode$KeyMap) i.next());
        }
            
        // use 1/2 as split point
        int iSplitIndex = keyMapsLeft.size() >> 1;
        
        // only left most non-root leaf node has the real key value for parent's index value
        if (bIsLeaf) {
            kmRightLeftMost = null;
        } else {
            // The cut is half the gathered count, rounded down, so 5 entries cut at 2. For an
            // internal node the entry at the cut leaves both halves: its key becomes the new
            // separator and its child the left node's rightmost. For left [a] with rightmost P,
            // separator s and right [c, d], the list [a, s→P, c, d] gives left [a, s→P] with c's
            // child as rightmost, separator c, and right [d].
            kmRightLeftMost = (TreeKeyNode$KeyMap) keyMapsLeft.remove(iSplitIndex);
        }
        
        // Taken after the removal, so for internal nodes the right part starts just after the
        // entry that moved up.
        RepBSetList r = (RepBSetList) keyMapsLeft.subList(iSplitIndex, keyMapsLeft.size());
        RepBSetList l = (RepBSetList) keyMapsLeft.subList(0, iSplitIndex);
        
        // the parent's key takes the key of the first entry moved to the right node
        if (bIsLeaf) {
            // A leaf keeps every entry, and the separator copies the first right key: left [10]
            // and right [20, 30, 40, 50] become [10, 20] and [30, 40, 50], with separator 30.
            // kmParent is the entry inside the parent's own list, so the parent save below writes
            // the new key.
            kmParent.setKey(((TreeKeyNode$KeyMap) r.first()).getKey());
        } else {
            tknLeft.setRightSiblingOffset(kmRightLeftMost.getOffset());
            kmParent.setKey(kmRightLeftMost.getKey());
        }
        
        tknLeft.setKeyMaps(l);
        tknRight.setKeyMaps(r);
               
        blockFile.save(tknLeft, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
        tknLeft.setCached(true);
        
        blockFile.save(tknRight, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
        tknRight.setCached(true);
        
        blockFile.save(tknParent, false, true, lTreeValueOffset, (byte) 0, iKeyComparatorIndex);
        tknParent.setCached(true);
    }
    
    private void releaseSubtree(TreeKeyNode tkn, byte iKeyComparatorIndex, boolean bToBeDeleted, long lTreeValueOffset)
    {
        // With bToBeDeleted the node is only flagged removed and stamped with the byte given.
        if (bToBeDeleted) {
            tkn.setRemoved(true);
            tkn.setSnapshotNum(iKeyComparatorIndex);
        } else {
            // Without it, only nodes carrying a non-zero snapshot number change: the block is
            // listed in that snapshot's free list, and then the node is stamped, gains a reference
            // and is flagged removed.
            if (tkn.getSnapshotNum() != 0) {
                FreeNodeListFile fnlftodelete = blockFile.getFreeNodeListFile(tkn.getSnapshotNum(), tkn.getIndex(), 8L);
                FreeNodeListFile.FreeNodeEntry fnedelete = new FreeNodeListFile.FreeNodeEntry(tkn.getBlockStart());
                try {
                    fnlftodelete.addEntry(fnedelete);
                }
                finally {
                }

                tkn.setSnapshotNum(iKeyComparatorIndex);
                
                int iReferenceCount = tkn.getRefCount();
                ++iReferenceCount;
                tkn.setRefCount(iReferenceCount);
                
                tkn.setRemoved(true);
                tkn.setCached(true);
            }
        }
                
        // Every visited node is saved, changed or not.
        blockFile.save(tkn, false, true, lTreeValueOffset, (byte) 0, tkn.getIndex());
        tkn.setCached(true);
        
        // The walk covers every child of an internal node, the entry pointers and then the
        // rightmost offset, so the whole subtree below tkn is visited; leaves end the recursion.
        if (!tkn.isLeaf()) {
            for (TreeKeyNode$KeyMap km : (Iterable<TreeKeyNode$KeyMap>) tkn.getKeyMaps()) {
                long lNodeOffset = km.getOffset();
                
                TreeKeyNode tokenKeyNode = blockFile.getTreeKeyNode(lNodeOffset, tkn.getIndex());
                releaseSubtree(tokenKeyNode, iKeyComparatorIndex, bToBeDeleted, lTreeValueOffset);
            }
            
            long lRightSiblingOffset = tkn.getRightSiblingOffset();
            if (lRightSiblingOffset != -1L && !tkn.isLeaf()) {
                TreeKeyNode tknRightSibling = blockFile.getTreeKeyNode(lRightSiblingOffset, tkn.getIndex());
                releaseSubtree(tknRightSibling, iKeyComparatorIndex, bToBeDeleted, lTreeValueOffset);
            }
        }
    }

    @Override
    public BlockFile getBlockFile() {
       return blockFile;
    }

/*----------------------------------------------------------------------------*
 * IBptree as the 007 BlockDB and its row iterators call it
 *----------------------------------------------------------------------------*/
    public Iterator<TreeValueNode> iterateRows(IBptree$IKey startKey, IBptree$IKey endKey, boolean endExclusive, byte index, byte currentSnapshotNum) { return iterateRange(startKey, endKey, endExclusive, index, currentSnapshotNum); }

    public TreeValueNode getNode(IBptree$IKey key) { return getValueNode(key); }

    public TreeValueNode getNodeAt(long offset, IBptree$IKey matchKey, byte snapshotNum) { return getValueNodeAt(offset, matchKey, snapshotNum); }

    public void insertRow(IBptree$IKey key, IBptree$IValue row, long txid) { insert(key, row, txid); }

    public void deleteRow(IBptree$IValue row, long txid) { delete(row, txid); }

    public void updateRow(IBptree$IValue row, long txid) { update(row, txid); }

    public void flush() { commit(); }

    /**
     * Undoing uncommitted changes is left entirely to the block file.
     */
    public void rollback() { blockFile.rollback(); }

    public BlockFile getContext() { return getBlockFile(); }

    /** As the 008 and 009 trees: a committing close also deletes the committed journal file. */
    public void close(boolean bCommit) { close(bCommit, bCommit); }

    /** The row count the file header keeps: insert adds one, delete takes one off. */
    public int size() { return blockFile.getHeader().getRowCount(); }

    /** Drops the tree's file, so that a new tree can be created over the table file. */
    public void release() { deleteTree(); }

    /** The limit of the block file's key and value node caches, in nodes each. */
    public void setCacheSize(long size) { blockFile.setCacheSize(size); }

    /**
     * Whether the tree's keys are unique (the header's flag, set when the tree is created): the
     * table cache keeps one row per key and refuses a table whose keys are not unique; the 008
     * BlockDB asks its tree isUnique at the same place (usesTableCache).
     */
    public boolean isDiskBacked() { return blockFile.getHeader().isUnique(); }

    /** Rows read go to the table cache, which keeps one row per key: only for unique keys. */
    public boolean isCacheEnabled() { return blockFile.getHeader().isUnique(); }

    /** One table row per value node, in key order, of the index range given. */
    @SneakyThrows
    public void printAsHtml(BufferedWriter out, byte minBound, byte maxBound) {
        // Starts from a null key and runs to MAX_KEY, with minBound and maxBound in the iterator's
        // snapshot positions; each key and value is written through its toString.
        out.write("<table border=\"1\"><tr><th>Key</th><th>Value</th></tr>");
        for (Iterator i = iterateRange(null, MAX_KEY, false, minBound, maxBound); i.hasNext(); ) {
            TreeValueNode tvn = (TreeValueNode) i.next();
            out.write("<tr><td>" + tvn.getValue().getKey() + "</td><td>" + tvn.getValue() + "</td></tr>");
        }
        out.write("</table>");
        out.newLine();
    }

    /** Writes the dirty nodes held in the journal into the data files; the journal serves all indexes. */
    public void flushTable(byte type) { blockFile.flush(); }

    /** Writes every live row of the index again under a new journal sequence, then flushes. */
    public void compactTable(byte type) {
        // All rows are collected before any is rewritten, so no update runs while the iterator is
        // still walking the tree it would change.
        java.util.List<IBptree$IValue> rows = new java.util.ArrayList<IBptree$IValue>();
        for (Iterator i = iterateRange(null, MAX_KEY, false, (byte) 0, type); i.hasNext(); ) {
            rows.add(((TreeValueNode) i.next()).getValue());
        }
        for (IBptree$IValue row : rows) {
            // Each row gets its own new journal sequence, and only index type is rewritten;
            // updateAt is called directly, so no saveSequence call is made.
            updateAt(row, type, blockFile.getNewJournalSeq());
        }
        // The flush writes the rewritten nodes out after the last row.
        blockFile.flush();
    }

    /** Sizes of the table's data and journal files and of the free-node files of the index. */
    public long getDiskUsage(byte type) {
        BlockDBConfig config = blockFile.getConfig();
        long size = 0;
        for (int i = 0; i < config.getDataFileConfigs().size(); ++i) {
            // Paths come from the configuration with ${table-name} replaced by the table name;
            // File.length gives 0 for a file that does not exist, so missing files add nothing.
            size += new File(config.getDataFileConfigs().get(i).getDataFile().replace("${table-name}", config.getTableName())).length();
        }
        for (int i = 0; i < config.getJournalConfigs().size(); ++i) {
            size += new File(config.getJournalConfigs().get(i).getPath().replace("${table-name}", config.getTableName())).length();
        }
        for (int i = 0; i < config.getFreeNodeConfigs().size(); ++i) {
            BlockDBConfig$FreeNodeConfigEntry entry = config.getFreeNodeConfigs().get(i);
            // Data and journal files count for every index, but free-node files count only for
            // entries whose index equals type. A 4096-byte data file, a 1024-byte journal and one
            // matching 512-byte free-node file give 5632.
            if (entry.getIndex() == type) size += new File(entry.getPath().replace("${table-name}", config.getTableName())).length();
        }
        return size;
    }

    /** Closes, committing, and keeps the committed journal file. */
    public void close() { close(true, false); }

    /**
     * Uses the header's row count, not a walk of the tree.
     */
    public boolean isEmpty() { return size() == 0; }

    /**
     * The index and snapshotNum become printAsHtml's lower and upper snapshot bounds.
     */
    public void dump(BufferedWriter out, byte index, byte snapshotNum) { printAsHtml(out, index, snapshotNum); }
}
