package com.ixdaria.gsuite;

import com.ixdaria.afc.util.LogUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Iterator;

/**
 * B+Tree index over a BptreeStore: leaf nodes map each key to the offset of the newest LeafItem,
 * and items sharing one key form a doubly linked chain through their prev and next offsets.
 */
class Bptree implements TreeIndex
{
    private static final String         DEBUG_KEY = "com.ixdaria.afc.db.bdb.Bptree.debug";
    private static final String         INFO_KEY = "com.ixdaria.afc.db.bdb.Bptree.info";
    private static final String         PERFORM_KEY = "com.ixdaria.afc.db.bdb.Bptree.perform";
    
    /**
     * Read once at class load from system properties; debug output implies info output, while
     * perform is set on its own.
     */
    static final boolean                debugEnabled = "true".equalsIgnoreCase(System.getProperty(DEBUG_KEY));
    static final boolean                infoEnabled = debugEnabled || "true".equalsIgnoreCase(System.getProperty(INFO_KEY));
    static final boolean                performEnabled = "true".equalsIgnoreCase(System.getProperty(PERFORM_KEY));

    BptreeStore                   tree;

    /*
     * Constructor to read an existing B+Tree.
     * 
     * @param rar File accessor, can be null for local files.
     * @param fIndex B+Tree index file
     * @param sId Identification for this B+Tree
     */
    @SneakyThrows
    public Bptree(FileAccessor rar, File fIndex, String sId, int iOffsetMultiplier, int iMaxStringSize, byte bVer, short sVerExt, Class keyClass, Class valueClass, int iMaxKeys, int iMinKeys, int iMaxKeysPerNode, int iTreeKeyNodeMinDegree)
    {
        // With a file accessor the existence check goes through it, otherwise through the local
        // file system; in both cases opening a missing index fails before a store is built.
        if (rar != null)
        {
            if (!rar.exists(fIndex.getPath()))
            {
                throw new BptreeException("[Bptree.init] Cannot open " + fIndex);
            }
        }
        else if (!fIndex.exists())
        {
            throw new BptreeException("[Bptree.init] Cannot open " + fIndex);
        }
        
        try
        {
            // bForce is always false when opening an existing index.
            tree = new BptreeStore(rar, fIndex, sId, iOffsetMultiplier, iMaxStringSize, bVer, sVerExt, keyClass, valueClass, false, iMaxKeys, iMinKeys, iMaxKeysPerNode, iTreeKeyNodeMinDegree);
        }
        catch (BptreeException ibste)
        {
            // tree is assigned only when the BptreeStore constructor returns, so inside this catch
            // it is still null unless it was set earlier.
            if (tree != null)
            {
                boolean bCommit = false;
                
                // Closing without commit leaves the file as it was on disk.
                tree.close(bCommit);
            }
            
            String sErrMsg = "[Bptree.init] Failed to open '" + fIndex + "'. Error='" + ibste.getMessage() + "'";
            throw new BptreeException(sErrMsg, ibste);
        }
    }

    /*
     * Constructor to create a new B+Tree.
     * 
     * @param rar File accessor, can be null for local files. 
     * @param fIndex Compound index file for this B+Tree
     * @param sId Identification for this B+Tree
     */
    @SneakyThrows
    public Bptree(FileAccessor rar, File fIndex, String sId, int iOffsetMultiplier, int iMaxStringSize, byte bVer, short sVerExt, Class keyClass, Class valueClass, boolean bForce, int iMaxKeys, int iMinKeys, int iMaxKeysPerNode, int iTreeKeyNodeMinDegree)
    {
        // Creation refuses to overwrite: an index that already exists at this path is an error,
        // whether it is checked through the accessor or locally.
        if (rar != null)
        {
            if (rar.exists(fIndex.getPath()))
            {
                throw new BptreeException("[Bptree.init] Failed to create '" + fIndex + "' because it exists already");
            }
        }
        else if (fIndex.exists())
        {
            throw new BptreeException("[Bptree.init] Failed to create '" + fIndex + "' because it exists already");
        }
        
        try
        {
            tree = new BptreeStore(rar, fIndex, sId, iOffsetMultiplier, iMaxStringSize, bVer, sVerExt, keyClass, valueClass, bForce, iMaxKeys, iMinKeys, iMaxKeysPerNode, iTreeKeyNodeMinDegree);
        }
        catch (BptreeException ibste)
        {
            if (tree != null)
            {
                // On a failed create the partial tree is deleted rather than closed, so no
                // half-built index remains.
                tree.deleteTree();
            }
            
            String sErrMsg = "[Bptree.init] Failed to create '" + fIndex + "'. Error='" + ibste.getMessage() + "'";
            throw new BptreeException(sErrMsg, ibste);
        }
    }

    @Override
    public Iterator iterate(ItemKey startKey, ItemKey endKey, boolean bDeepCopy)
    {
        return new BptreeIterator(this, startKey, endKey, bDeepCopy);
    }
    
    /*
     * Get the leaf item associated with the given key.
     * 
     * @param key Key to look up
     * 
     * @return the leaf item; throws if the key is not found
     */
    @Override
    @SneakyThrows
    public LeafItem get(ItemKey key)
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.get][" + tree.getId() + "] ibptKey='" + key + "'");
        }
        
        Iterator i = iterate(key, null, false);
        
        if (!i.hasNext())
        {
            throw new BptreeLookupException("[Bptree.get] Key (" + key + ") not found");
        }
        
        return (LeafItem)i.next();
    }
    
    @Override
    public LeafItem get(long lTreeValueOffset, ItemKey ibptkey)
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.get][" + tree.getId() + "] lTreeValueOffset=0x" + Long.toHexString(lTreeValueOffset) + " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString()));
        }
        
        LeafItem item = tree.loadItem(lTreeValueOffset, ibptkey);
        ItemHandle value = item.getHandle();

        // A freshly loaded handle does not know where it lives; the offset and key are set here so
        // that a later update or delete can locate it.
        value.setRef(new OffsetRef(lTreeValueOffset));
        value.setKey(ibptkey);

        return item;
    }

    /*
	 * Store the given value with the given key. If the key exists already, the
	 * new value is linked in front of the existing ones.
	 * 
	 * @param key Key associated with the value
	 * 
	 * @param item Value to store
	 */
    @Override
    public void insert(ItemKey key, ItemHandle item)
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.insert][" + tree.getId() + "] ibptkey=" + (key == null ? "null" : key.toString()) + " ibptValue=" + (item == null ? "null" : item.toString()));
        }
        
        ObjectStack nodeStack = new ArrayObjectStack();
        // nextIfNotFound is true, so a missing key returns a negative insertion point in the form
        // -(pos)-1 instead of throwing.
        int idx = search(nodeStack, null, key, true);
        
        LeafItem currLeaf;
        LeafItem newLeaf;
        TreeKeyNode node;
        KeyMapEntry km;

        // The key exists already: the new item goes to the head of that key's chain, and the key
        // map entry is moved to point at it.
        if (idx >= 0)
        {
            node = (TreeKeyNode)nodeStack.pop();

            // Get the key map for the node.
            KeyMap map = node.getKeyMap();
            km = (KeyMapEntry)map.get(idx);

            // Load the exist item for the same key.
            currLeaf = tree.loadItem(km.getOffset(), km.getKey());
            long lCurrLeafOffset = currLeaf.getOffset();
            
            // Offsets of -1 mark a new item that writeItem allocates; newLeaf.getOffset() is only
            // valid after that write.
            newLeaf = new LeafItem(tree, -1, -1, key);
            item.setKey(key);
            
            newLeaf.setNextOffset(lCurrLeafOffset);
            newLeaf.setHandle(item);
            tree.writeItem(newLeaf);
            newLeaf.setDirty(true);
            
            // The old head gets a back link to the new head, and is rewritten so that both
            // directions of the chain agree on disk.
            currLeaf.setPrevOffset(newLeaf.getOffset());
            tree.writeItem(currLeaf);
            currLeaf.setDirty(true);
            
            item.setRef(new OffsetRef(newLeaf.getOffset()));
            
            // The key map entry must now point at the new head; without this the new item could
            // not be reached from the tree.
            km.setOffset(newLeaf.getOffset());
            tree.writeNode(node);
            node.setDirty(true);
        }
        else
        {
            // idx is where it should be inserted.
            idx = -idx - 1;
            newLeaf = new LeafItem(tree, -1, -1, key);
            item.setKey(key);
            newLeaf.setHandle(item);
            tree.writeItem(newLeaf);
            newLeaf.setDirty(true);
            
            item.setRef(new OffsetRef(newLeaf.getOffset()));

            // A right offset of -1 means no new right child; this is a plain leaf insert that may
            // split up the stack.
            insertKey(nodeStack, new KeyMapEntry(key, newLeaf.getOffset()), -1);
        }

        nodeStack.clear();

        // The return value is not used.
        getDepth();
    }

    @Override
    public void update(ItemHandle item)
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.update][" + tree.getId() + "] ibptValue=" + (item == null ? "null" : item.toString()));
        }
        
        ItemKey key = item.getKey();
        ObjectStack nodeStack = new ArrayObjectStack();
        // nextIfNotFound is false, so search throws on a missing key when it reaches a leaf; the
        // idx < 0 branch below is reached only if search returns a negative value in some other
        // way.
        int idx = search(nodeStack, null, key, false);
        LeafItem leaf;
        TreeKeyNode node;

        if (idx < 0)
        {
            idx = -idx - 1;
            // This item is created with the store's default constructor and no key, unlike the
            // LeafItem built in insert.
            leaf = new LeafItem(tree);
            leaf.setHandle(item);
            tree.writeItem(leaf);
            insertKey(nodeStack, new KeyMapEntry(key, leaf.getOffset()), -1);
        }
        else
        {
            node = (TreeKeyNode)nodeStack.pop();

            // Get the key map of the leaf.
            KeyMap map = node.getKeyMap();
            KeyMapEntry km = (KeyMapEntry)map.get(idx);

            // Get the leaf from disk using the offset in the key map.
            leaf = tree.loadItem(km.getOffset(), km.getKey());
            // Only the item the key map points at is replaced, which is the head of the chain;
            // later items that share the key are left unchanged.
            leaf.setHandle(item);
            tree.writeItem(leaf);
            leaf.setDirty(true);
        }
        
        nodeStack.clear();
    }

    /*
     * Removes the given value.
     * 
     * @param item Value to remove
     */
    @Override
    public void delete(ItemHandle item)
    {
    	if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.delete][" + tree.getId() + "] ibptValue=" + (item == null ? "null" : item.toString()));
        }

        ItemKey key = item.getKey();
        ObjectStack nodeStack = new ArrayObjectStack();
        int idx = search(nodeStack, null, key, false);

        deleteLeaf(nodeStack, idx, item); 
            
        nodeStack.clear();
        // The return value is not used.
        getFreeSpace();
    }

    /*
     * Commit the changes to disk.
     */
    @Override
    public void commit()
    { 
    	if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.commit][" + tree.getId() + "]");
        }
        
        tree.commit(); 
    }
    
    /*
     * Rolls back the changes made to the B+tree since the last commit.
     */
    @Override
    public void rollback()
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.rollback][" + tree.getId() + "]");
        }

        tree.rollback();
    }

	/*
	 * Close the B+Tree file.
	 */
    @Override
    public void close(boolean bCommit)
    {
        if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.close][" + tree.getId() + "] bCommit=" + bCommit);
        }
        
        // The bCommit argument is logged and passed on to the store.
        tree.close(bCommit);
    }

    /*
     * Delete the existing B+Tree.
     */
    @Override
    public void deleteTree()
    { 
    	if (infoEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.deleteTree][" + tree.getId() + "]");
        }
        
        tree.deleteTree(); 
    }
    
    @Override
    public boolean isEmpty()
    {
        return tree.getHeader().isEmpty();
    }
    
    @Override
    public int getSize()
    {
        return tree.getHeader().getSize();
    }

    /*
     * Get the b-tree depth of the B+Tree.
     */
    public int getDepth() { return tree.getHeader().getDepth(); }

    public int getFreeSpace() { return tree.getHeader().getFreeSpace(); }
    
    @Override
    public void freeNode(long offset)
    {
        tree.freeOffset(offset);
    }

	//
	// Private methods
	//
    
    /*
     * Staring from a given B+Tree node, search for the location of the key
     * map entry.
     */
    @SneakyThrows
    private int search(ObjectStack nodeStack, TreeKeyNode node, ItemKey key,
            boolean iftNextIfNotFound)
    {
        if (debugEnabled)
        {
            // In debug mode these pops remove the top two nodes from the stack just to print them;
            // they are pushed back afterwards.
            TreeKeyNode test1 = (TreeKeyNode) nodeStack.pop();
            TreeKeyNode test2 = (TreeKeyNode) nodeStack.pop();
            System.out
                    .println(LogUtil.getPrefix() + "[Bptree.search][" + tree.getId() + "] tknStackTop="
                            + (test1 == null ? "null" : test1.toString()) + " tknStack2ndTop="
                            + (test2 == null ? "null" : test2.toString()) + " tkn="
                            + (node == null ? "null" : node.toString()) + " ibptkey="
                            + (key == null ? "null" : key.toString()) + " bNextIfNotFound="
                            + iftNextIfNotFound);
            if (test2 != null) nodeStack.push(test2);
            if (test1 != null) nodeStack.push(test1);
        }
        
        TreeKeyNode subNode; // the sub node to start search, maybe index or leaf
        long lOffset = -1;

        // If node is null: start at the root node.
        // Otheriwse: search the current node.

        if (nodeStack.size() > 200)
        {
            while (!nodeStack.isEmpty())
            {
                subNode = (TreeKeyNode) nodeStack.pop();
                System.out.println(subNode.toString());
            }
            throw new BptreeLookupException("[Bptree.search] Possible stack overflow error");
        }

        if (node == null)
            lOffset = tree.getHeader().getRootOffset();
        else
        {
            KeyMap map = node.getKeyMap();
            // Offset 0 is a placeholder, since the search compares only by key.
            KeyMapEntry testPoint = new KeyMapEntry(key, 0);
            int idx = map.binarySearch(testPoint);

            if (idx < 0)
            {
                if (node.isLeaf())
                {
                    if (iftNextIfNotFound)
                        return idx;

                    throw new BptreeLookupException("[Bptree.search] Cannot find ibptkey ("
                            + (key == null ? "null" : key.toString()) + ") from tkn (" + node
                            + ").");
                }
                
                // A miss in an index node becomes its insertion point; keys past the last
                // separator go to the rightmost child.
                idx = -idx - 1; 
                if (idx == map.size())
                {
                    lOffset = node.getRightOffset();
                }
                else
                {
                    KeyMapEntry km = (KeyMapEntry) map.get(idx);
                    lOffset = km.getOffset();
                }
            }
            else
            {
                
                if (node.isLeaf())
                {
                    return idx;
                }
                else if (idx == map.size() - 1)
                {
                    lOffset = node.getRightOffset();
                }
                else
                {
                    KeyMapEntry km = (KeyMapEntry) map.get(idx + 1);
                    lOffset = km.getOffset();
                }
            }
        }

        subNode = tree.loadNode(lOffset);
        // Each loaded node is pushed, so after the search the top of the stack is the leaf and the
        // entries below it are its ancestors, up to the root.
        if (nodeStack != null)
            nodeStack.push(subNode);
        return search(nodeStack, subNode, key, iftNextIfNotFound);
    }

	/*
	 * Insert a key into the node index. The offset stores the reference to the
	 * leaf element in the B+Tree.
	 * 
	 * @param nodeStack Path to traverse.
	 * 
	 * @param km Key Map associated with the leaf.
	 * 
	 * @param lNewRightOffset Offset of the new right node, or -1.
	 */
    @SneakyThrows
    private void insertKey(ObjectStack nodeStack, KeyMapEntry km, long lNewRightOffset)
    {
        if (debugEnabled)
        {
            TreeKeyNode test1 = (TreeKeyNode) nodeStack.pop();
            TreeKeyNode test2 = (TreeKeyNode) nodeStack.pop();
            System.out.println(LogUtil.getPrefix() + "[Bptree.insert][" + tree.getId() + "] tknStackTop=" + (test1 == null ? "null" : test1.toString())
                    + " tknStack2ndTop=" + (test2 == null ? "null" : test2.toString()) + " km=" + (km == null ? "null" : km.toString())
                    + " lNewRightOffset=0x" + Long.toHexString(lNewRightOffset));
            if (test2 != null) nodeStack.push(test2);
            if (test1 != null) nodeStack.push(test1);
        }
        
        TreeKeyNode node; // the last element in the nodeStack
        
        node = (TreeKeyNode) nodeStack.pop();

        // Popping an empty stack returns null here, meaning the split reached above the root, so a
        // new index root is made holding one separator.
        if (node == null) // the tree is empty, insert a new root
        {
            node = new TreeKeyNode(tree);
            node.getKeyMap().add(km);
            node.setLeaf(false);
            // The promoted key map keeps the left child's offset, and the new right child becomes
            // the rightmost pointer.
            node.setRightOffset(lNewRightOffset);
            tree.writeNode(node);
            node.setDirty(true);
            
            TreeHeader tree_header = tree.getHeader();
            tree_header.setRootOffset(node.getOffset());
            tree.writeHeader(tree_header);
            tree_header.setDirty(true);
            
            return;
        }
        
        boolean bSubTreeIsLeaf = node.isLeaf();

        // Store the rightmost offset of the head node in rightmost variable.
        // this way we can create a new rightmost half of children later.
        long lNewLeftRightOffset = node.getRightOffset();
 
        if (node.isLeaf())
        {
            node.getKeyMap().add(km);

            tree.writeNode(node);
            node.setDirty(true);
        }
        else
        {
            KeyMap map = node.getKeyMap();
            int idx = map.binarySearch(km);

            if (idx >= 0)
            {
                throw new BptreeException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + node + ")");
            }

            idx = -idx - 1;

            // The new right child takes the place of the old pointer after the insertion point,
            // and the old child stays on the left of the inserted key.
            if (idx == map.size())
            {
             	node.setRightOffset(lNewRightOffset);
            }
            else
            {
                KeyMapEntry km0 = (KeyMapEntry) map.get(idx);
                km0.setOffset(lNewRightOffset);
            }

            map.add(idx, km);

            tree.writeNode(node);
            node.setDirty(true);
        }
        
        // This sibling is built for every insert but is used only when splitNode reports excess
        // keys.
        TreeKeyNode newnode = new TreeKeyNode(tree, -1, -1, bSubTreeIsLeaf, lNewLeftRightOffset);
        
        KeyMapEntry midKey = splitNode(node, newnode);

        if (midKey == null)
        {
            // No splitting required.
            return;
        }
        
        insertKey(nodeStack, midKey, newnode.getOffset());
    }

	/*
	 * Move the excess keys of a full node into a new right node.
	 * 
	 * @param tknFull Full child leaf.
	 * @param tknNewRight New right child.
	 * @return kmNewRightLeftmost Reference to new leftmost key of the new right
	 *         subtree, or null if no split is needed.
	 */
    private KeyMapEntry splitNode(TreeKeyNode tknFull, TreeKeyNode tknNewRight)
    {
        if (debugEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.splitKeyMap][" + tree.getId() + "] tknFull=" + (tknFull == null ? "null" : tknFull.toString())
                    + " tknNewRight=" + (tknNewRight == null ? "null" : tknNewRight.toString()));
        }
        
        int iExcessKeys = tknFull.getExcessKeys();
        
        if (iExcessKeys <= 0)
        {
            // no excess key
            return null;
        }
        
        KeyMap mapLeft = tknFull.getKeyMap();
        KeyMap mapRight = tknNewRight.getKeyMap();
        // The keys from index iExcessKeys to the end move. For example, 7 keys with iExcessKeys 4
        // move 3 keys.
        int iNumToMove = mapLeft.size() - iExcessKeys;
        KeyMapEntry kmLeftmost = null;
        KeyMapEntry km;
        
        while (iNumToMove > 0)
        {
            km = (KeyMapEntry) mapLeft.remove(iExcessKeys);

            if (kmLeftmost == null)
            {
                kmLeftmost = new KeyMapEntry(km);
                
                // In an index node the first moved key is promoted only, not copied into the right
                // node; in a leaf it stays in the right node as well.
                if (!tknFull.isLeaf())
                {
                    iNumToMove--;
                    continue;
                }
            }

            mapRight.append(km);
            iNumToMove--;
        }
        
        tknNewRight.setRightOffset(tknFull.getRightOffset());
        
        tree.writeNode(tknNewRight);
        tknNewRight.setDirty(true);
        
        if (tknFull.isLeaf())
        {
            // Leaves are chained left to right through their right offsets, which keeps range
            // iteration working.
            tknFull.setRightOffset(tknNewRight.getOffset());
        }
        else
        {
            tknFull.setRightOffset(kmLeftmost.getOffset());
            kmLeftmost.setOffset(tree.allocateNode(null, tknNewRight).getOffset());
        }

        tree.writeNode(tknFull);
        tknFull.setDirty(true);

        // The promoted key always refers to the left half; insertKey then attaches the new right
        // node beside it.
        kmLeftmost.setOffset(tknFull.getOffset());
        
        return kmLeftmost;
    }

	/*
	 * Delete the leaf and remove the associated key map.
	 */
    @SneakyThrows
    private void deleteLeaf(ObjectStack nodeStack, int idx, ItemHandle item)
    {
        if (debugEnabled)
        {
            TreeKeyNode test1 = (TreeKeyNode) nodeStack.pop();
            TreeKeyNode test2 = (TreeKeyNode) nodeStack.pop();
            System.out.println(LogUtil.getPrefix() + "[Bptree.delete][" + tree.getId() + "] tknStackTop=" + (test1 == null ? "null" : test1.toString())
                    + " tknStack2ndTop=" + (test2 == null ? "null" : test2.toString()) + " iLeafNodeKeyIdx=" + Integer.toString(idx)
                    + " ibptval=" + (item == null ? "null" : item.toString()));
            if (test2 != null) nodeStack.push(test2);
            if (test1 != null) nodeStack.push(test1);
        }

        TreeKeyNode node; // the last element in the nodeStack
        
        node = (TreeKeyNode) nodeStack.pop();
  
        if (!node.isLeaf())
        {
            throw new BptreeException("[Bptree.delete] tknPopped (" + node + ") must be leaf node");
        }

        KeyMap map = node.getKeyMap();

        // The tree is empty here, so the key map entry is removed straight away with no walk of
        // the chain.
        if (tree.getHeader().isEmpty())
        {
            // Remove the key map directly and free its leaf item.
            KeyMapEntry kmRemoved = (KeyMapEntry) map.remove(idx);

            if (kmRemoved == null)
            {
                throw new BptreeException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + idx + " from tknPopped='" + node + "'");
            }

            long lRemovedOffset = kmRemoved.getOffset();
            tree.writeNode(node);
            node.setDirty(true);

            LeafItem removed = tree.loadItem(lRemovedOffset, kmRemoved.getKey());
            tree.freeItem(removed);

            fixUnderflow(nodeStack, node);
            return;
        }
        
        KeyMapEntry km = (KeyMapEntry) map.get(idx);
        long lTargetOffset = item.getRef().getOffset();
        long lCurrOffset = km.getOffset();
        LeafItem prev = null;
        LeafItem curr = null;
        LeafItem next = null;

        // Go through all the leaves using the offsets to look for the leaf
        // containing the target offset. Keep track of the leaves that refer
        // to the leaf with the target offset.
        while (true)
        {
            curr = tree.loadItem(lCurrOffset, km.getKey());

            if (curr.getOffset() == lTargetOffset)
            {
                break;
            }
            
            lCurrOffset = curr.getNextOffset();
            prev = curr;
            
            if (lCurrOffset == -1)
            {
                throw new BptreeException("[Bptree.delete] Cannot find ibptval (" + item.toString() + ") from tknPopped (" + node + ")");
            }
        }

        long lNextOffset = curr.getNextOffset();
        
        if (lNextOffset != -1)
        {
            next = tree.loadItem(lNextOffset, km.getKey());
        }
        
        if (prev != null)
        {
            prev.setNextOffset(next != null ? next.getOffset() : -1);
            tree.writeItem(prev);
            prev.setDirty(true);
        }
        
        if (next != null)
        {
            next.setPrevOffset(prev != null ? prev.getOffset() : -1);
            tree.writeItem(next);
            next.setDirty(true);
        }

        if (prev == null)
        {
            if (next == null)
            {
                // Only item.
                map.remove(idx);
                tree.writeNode(node);
                node.setDirty(true);
            }
            else
            {
                // First one but there is a next.
                km.setOffset(next.getOffset());
                tree.writeNode(node);
                node.setDirty(true);
                return;
            }
        }
        else
        {
            // There is a previous copy. Done.
            return;
        }

        // Only removing the last item of a key takes a key out of a leaf, so only that case can
        // cause underflow.
        fixUnderflow(nodeStack, node);
    }

    /**
	 * Check for underflow in the subtree and fix then recursively up the stack.
	 * Recursively go up the stack and handle the borrow and merge up the way.
	 * 
	 * @param tknStack Stack of tree key nodes.
	 * @throws BptreeException
	 */
    private void fixUnderflow(ObjectStack tknStack, TreeKeyNode tknUnderflow) throws BptreeException
    {
        if (debugEnabled)
        {
            TreeKeyNode test1 = (TreeKeyNode) tknStack.peek();
            System.out.println(LogUtil.getPrefix() + "[Bptree.fixUnderflow][" + tree.getId() + "] tknStackTop=" + (test1 == null ? "null" : test1.toString())
                    + " tkn=" + (tknUnderflow == null ? "null" : tknUnderflow.toString()));
        }
        
        if (!tknUnderflow.isUnderflow())
        {
            return;
        }

        TreeKeyNode tkn = (TreeKeyNode) tknStack.pop();
        KeyMap map = tkn.getKeyMap();
        int iIdxKm = 0;
        KeyMapEntry km = null;
        KeyMapEntry kmLeft = null;
        KeyMapEntry kmRight = null;

        // Figure out which chid node underflows according to the key map of
        // the underflow node's parent.
        for (Iterator itr = map.iterator(); itr.hasNext();)
        {
            KeyMapEntry kmChild = (KeyMapEntry) itr.next();

            if (kmChild.getOffset() == tknUnderflow.getOffset())
            {
                km = kmChild;
                break;
            }

            iIdxKm++;
        }

        // A null km with a matching right offset means the underflowing child is the parent's
        // rightmost child.
        if (km == null && tkn.getRightOffset() != tknUnderflow.getOffset())
        {
            throw new BptreeException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tknUnderflow.toString() + ") from TreeKeyNode '" + tkn + "'");
        }
        
        TreeKeyNode leftTree = null;
        TreeKeyNode rightTree = null;

        if (iIdxKm > 0)
        {
            kmLeft = (KeyMapEntry) map.get(iIdxKm - 1);
            leftTree = tree.loadNode(kmLeft.getOffset());
        }
        
        if (iIdxKm < map.size() - 1)
        {
            kmRight = (KeyMapEntry) map.get(iIdxKm + 1);
            rightTree = tree.loadNode(kmRight.getOffset());
        }
        else if (iIdxKm == map.size() - 1)
        {
            rightTree = tree.loadNode(tkn.getRightOffset());
        }
        
        // Borrowing from a sibling comes before merging, and the larger sibling is preferred; the
        // right sibling wins a tie.
        if (rightTree != null && !rightTree.isAtMinimum()
                && (leftTree == null || rightTree.getKeyMap().size() >= leftTree.getKeyMap().size()))
        {
            // Even out with the right sibling the left sibling is null or the
            // right sibling has at least the same number of keys.
            redistribute(tknUnderflow, rightTree, tkn, km);
            return;
        }
        
        if (leftTree != null && !leftTree.isAtMinimum()
                && (rightTree == null || leftTree.getKeyMap().size() >= rightTree.getKeyMap().size()))
        {
            // Even out with the left sibling if the right sibling is null or the
            // left sibling has at least the same number of keys.
            redistribute(leftTree, tknUnderflow, tkn, kmLeft);
            return;
        }
        
        // Merge with either the get the left or right tree from the parent,
        // merge the other with it.
        boolean bMergeWithLeft;
        if (rightTree == null) bMergeWithLeft = true; 
        else if (leftTree == null) bMergeWithLeft = false; 
        else 
        {
            // Both trees are non-null.
            if (leftTree.getKeyMap().size() < rightTree.getKeyMap().size())
            {
                bMergeWithLeft = false;
            }
            else
            {
                // get the left tree when the left tree has the same or more than the
                // right.
                bMergeWithLeft = true;
            }
        }
        
        TreeKeyNode merged;
        if (bMergeWithLeft)
        {
            // Merge with the left tree from the parent.
            iIdxKm--;
            if (iIdxKm < 0)
            {
                throw new BptreeException("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + iIdxKm + " is less than zero");
            }
            
            // merge with left tree, removing the left sibling's key map from the parent
            merged = mergeNodes(leftTree, tknUnderflow, tkn, (KeyMapEntry) map.remove(iIdxKm));

            if (km == null)
            {
                tkn.setRightOffset(merged.getOffset());
            }
            else
            {
                km.setOffset(merged.getOffset());
            }
        }
        else
        {
            merged = mergeNodes(tknUnderflow, rightTree, tkn, km);

            map.remove(iIdxKm);
            if (iIdxKm == map.size())
            {
                tkn.setRightOffset(merged.getOffset());
            }
            else
            {
                km = (KeyMapEntry) map.get(iIdxKm);
                km.setOffset(merged.getOffset());
            }
        }
        
        // Write the map that referenced the two now merged child nodes out.
        tree.writeNode(tkn);
        tkn.setDirty(true);
        
        // A root left with no keys is replaced by the merged child, so the tree loses one level.
        if (tkn.isRoot() && tkn.getKeyMap().size() == 0)
        {
            TreeHeader tree_header = tree.getHeader();
            tree_header.setRootOffset(merged.getOffset());
            tree.writeHeader(tree_header);
            tree_header.setDirty(true);
            
            return;
        }
        
        fixUnderflow(tknStack, tkn); // reverse recursively
    }
    
    /**
     * Merge the two sub nodes with the key map of the parent.
     * 
     * @param tknLeft Left sub node.
     * @param tknRight Right sub node.
     * @param tknParent Parent of the source two nodes.
     * @param kmParent Key map reference for the left sub node in the parent
     *            node.
     * @return Merged node that replaces the two sub nodes and the key map.
     * @throws BptreeException
     */
    private TreeKeyNode mergeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight,
            TreeKeyNode tknParent, KeyMapEntry kmParent) throws BptreeException
    {
        if (debugEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.mergeTreeKeyNodes][" + tree.getId() + "] tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString())
                    + " tknRight=" + (tknRight == null ? "null" : tknRight.toString()) + " tknParent=" + (tknParent == null ? "null" : tknParent.toString())
                    + " kmParent=" + (kmParent == null ? "null" : kmParent.toString()));
        }
        
        boolean bSubTreeIsLeaf = tknLeft.isLeaf();
        KeyMap mapLeft = tknLeft.getKeyMap();

        if (!bSubTreeIsLeaf)
        {
            // For index nodes the parent separator comes down between the two key sets, paired
            // with the left node's old rightmost child.
            mapLeft.append(new KeyMapEntry (kmParent.getKey(), tknLeft.getRightOffset()));
        }

        KeyMapEntry kmRight;
        for (Iterator itr = tknRight.getKeyMap().iterator(); itr.hasNext();)
        {
            kmRight = (KeyMapEntry) itr.next();
            mapLeft.append(kmRight);
        }

        tknLeft.setRightOffset(tknRight.getRightOffset());

        tknRight.getKeyMap().clear();
        tknRight.setKeyMap(null);
        tree.freeNode(tknRight);

        // Just write the newly merged key map. The parent can write 
        // the key map after has been stripped of the child reference.
        tree.writeNode(tknLeft);
        tknLeft.setDirty(true);
       
        return tknLeft;
    }

    /**
	 * Redistribute the values in the two trees. There are two cases: in one;
	 * the trees are leaves and the other: they are not leaves.
	 * 
	 * @param tknLeft Left sub tree node.
	 * @param tknRight Right sub tree node.
	 * @param tknParent Sub tree node parent.
	 * @param kmParent Parent key map entry.
	 */
    private void redistribute(TreeKeyNode tknLeft, TreeKeyNode tknRight,
            TreeKeyNode tknParent, KeyMapEntry kmParent)
    {
        if (debugEnabled)
        {
            System.out.println(LogUtil.getPrefix() + "[Bptree.evenTreeKeyNodes][" + tree.getId() + "] tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString())
                    + " tknRight=" + (tknRight == null ? "null" : tknRight.toString()) + " tknParent=" + (tknParent == null ? "null" : tknParent.toString())
                    + " kmParent=" + (kmParent == null ? "null" : kmParent.toString()));
        }
        
        boolean bSubTreeIsLeaf = tknLeft.isLeaf();
        KeyMapEntry kmRight;
        KeyMapEntry kmMid = null;

        KeyMap mapLeft = tknLeft.getKeyMap();

        if (!bSubTreeIsLeaf)
        {
            mapLeft.append(new KeyMapEntry (kmParent.getKey(), tknLeft.getRightOffset()));
        }

        for (Iterator itr = tknRight.getKeyMap().iterator(); itr.hasNext();)
        {
            kmRight = (KeyMapEntry) itr.next();
            mapLeft.append(kmRight);
        }

        // Both key sets are pooled and split in half. For example, 5 keys give a middle index of
        // 2, so 2 go left and 3 go right.
        int iMidIdx = mapLeft.size() >> 1;

        KeyMap mapRight;
        if (bSubTreeIsLeaf)
        {
            mapRight = (KeyMap)mapLeft.subList(iMidIdx, mapLeft.size());
        }
        else
        {
            // For index nodes the middle key moves up to the parent, and its child becomes the
            // left node's rightmost pointer.
            kmMid = (KeyMapEntry) mapLeft.remove(iMidIdx);
            mapRight = (KeyMap)mapLeft.subList(iMidIdx, mapLeft.size());
        }

        KeyMap mapNewLeft = (KeyMap)mapLeft.subList(0, iMidIdx);

        if (bSubTreeIsLeaf)
        {
            // For leaves the parent separator is set to the first key of the right half.
            kmRight = (KeyMapEntry) mapRight.get(0);
            kmParent.setKey(kmRight.getKey());
        }
        else
        {
            tknLeft.setRightOffset(kmMid.getOffset());
            kmParent.setKey(kmMid.getKey());
         }

        
        tknLeft.setKeyMap(mapNewLeft);
        tknRight.setKeyMap(mapRight);

        tree.writeNode(tknLeft);
        tknLeft.setDirty(true);

        tree.writeNode(tknRight);
        tknRight.setDirty(true);

        tree.writeNode(tknParent);
        tknParent.setDirty(true);
    }
}
