package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.FileStorage;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;

class BptreeImpl implements IBptree
{
	private static final String debugProperty = System.getProperty(
    	"com.ixdaria.afc.db.bdb.Bptree.debug");
	/**
	 * Read once at class load, so changing the system property later has no effect.
	 */
	static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	private static final String infoProperty = System.getProperty(
    	"com.ixdaria.afc.db.bdb.Bptree.info");
	/**
	 * Debug output implies info output, so info is on whenever debug is.
	 */
	static final boolean info = debug ||
		"true".equalsIgnoreCase(infoProperty);

	private static final String performProperty = System.getProperty(
    	"com.ixdaria.afc.db.bdb.Bptree.perform");
	static final boolean perform = "true".equalsIgnoreCase(performProperty);

	BptreeFile store;

	@SneakyThrows
	public BptreeImpl(FileStorage fs, File f, String uniqueID, int headerBlockCount, int blockIncrementCount, byte version, short userDataSize, Class<? extends IBptree$IKey> key, Class<? extends IBptree$IValue> val, int memory_row_count, int memory_count_limit, int memory_limit, int memory_limit_increment)
	{
		// Opening requires the tree to exist already. With a FileStorage it must be a directory
		// there; otherwise it must be a local path.
		if (fs != null)
		{
			if (!fs.isDirectory(f.getPath()))
				throw new BptreeException("[Bptree.init] Cannot open " + f);
		}
		else
		{
			if (!f.exists())
				throw new BptreeException("[Bptree.init] Cannot open " + f);
		}

		try
		{
			this.store = new BptreeFile(fs, f, uniqueID, headerBlockCount, blockIncrementCount, version, userDataSize, key, val, false, memory_row_count, memory_count_limit, memory_limit, memory_limit_increment);
		}
		catch (BptreeException e)
		{
			if (this.store != null)
                this.store.close(false);
			String s = "[Bptree.init] Failed to open '" + f + "'. " +
				"Error='" + e.getMessage() + "'";
			throw new BptreeException(s, e);
		}
	}

	@SneakyThrows
	public BptreeImpl(FileStorage fs, File f, String uniqueID, int headerBlockCount, int blockIncrementCount, byte version, short userDataSize, Class<? extends IBptree$IKey> key, Class<? extends IBptree$IValue> val, boolean zeroSector, int memory_row_count, int memory_count_limit, int memory_limit, int memory_limit_increment)
	{
		// Creating requires the target to be absent. The checks mirror the open constructor.
		if (fs != null)
		{
			if (fs.isDirectory(f.getPath()))
				throw new BptreeException("[Bptree.init] Failed to create '" + f + "' because it exists already");
		}
		else
		{
			if (f.exists())
				throw new BptreeException("[Bptree.init] Failed to create '" + f + "' because it exists already");
		}

		try
		{
			this.store = new BptreeFile(fs, f, uniqueID, headerBlockCount, blockIncrementCount, version, userDataSize, key, val, zeroSector, memory_row_count, memory_count_limit, memory_limit, memory_limit_increment);
		}
		catch (BptreeException e)
		{
			if (this.store != null)
                this.store.deleteFile();
			String s = "[Bptree.init] Failed to create '" + f + "'. " +
				"Error='" + e.getMessage() + "'";
			throw new BptreeException(s, e);
		}
	}

	/**
	 * Retrieves the first value found from the given key.
	 */
	@Override
	@SneakyThrows
	public TreeValueNode get2(IBptree$IKey ibptkey) throws KeyNotFoundException
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.get]" +
				"[" + this.store.getPath() + "]" +
				" ibptKey='" + ibptkey + "'";
			System.out.println(s);
		}
        {
		    // No upper bound is given and only the first element the iterator yields is returned.
		    // An empty iterator is reported as a missing key.
		    this.search(new ArrayStack<TreeKeyNode>(), null, ibptkey, false);
		    Iterator iterator = range(ibptkey, null, false);
		    if (!iterator.hasNext())
			   throw new KeyNotFoundException( "[Bptree.get] Key (" + ibptkey + ") not found");
		    return (TreeValueNode) iterator.next();
        }
	}

	@Override
	public TreeValueNode getByOffset(long tokenValueOffset, IBptree$IKey ibpt)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.get]" +
				"[" + this.store.getPath() + "]" +
				" lTreeValueOffset=0x" + Long.toHexString(tokenValueOffset) +
                " ibptkey=" + ( ibpt == null ? "null" : ibpt.toString() );
			System.out.println(s);
		}
        TreeValueNode tvn =  this.store.getTreeValueNode(tokenValueOffset, ibpt);
        // The row id and key are set on the loaded value so that a later delete can find this
        // exact node in a duplicate chain by its offset.
        IBptree$IValue ibptval = tvn.getValue(); 
        ibptval.setRowID(new RowId(tokenValueOffset));
        ibptval.setKey(ibpt);
        return tvn;
	}

	/**
	 * Returns an iterator over the values starting from smallerKey. greaterKey may be null.
	 * @param smallerKey
	 * @param greaterKey Can be null if the whole range needs to be obtained.
	 */
	@Override
	public Iterator<TreeValueNode> range(IBptree$IKey smallerKey, IBptree$IKey greaterKey, boolean bRestoreCurrentPos)
	{
		return new RangeIterator(this, smallerKey, greaterKey, bRestoreCurrentPos);
	}

	/**
	 * Adds an IBptree$IValue <em>object</em> to this tree.
	 * If a key already exists then the token value node gets chained to a sequential list of IBptree$IValue objects that match the key.
	 */
	@Override
	public void insert(IBptree$IKey ibptkey, IBptree$IValue ibptval)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.insert]" +
				"[" + this.store.getPath() + "]" +
				" ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString()) +
				" ibptValue=" + (ibptval == null ? "null" : ibptval.toString());
			System.out.println(s);
		}

		// create stack of TreeKeyNode instances
		IStack<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();

		// search ibptkey in the tree
		TreeValueNode tokenValueNode;
		// true makes search return the negative insertion point for a missing key instead of
		// throwing.
		int iLeafNodeKeyIdx = this.search(tknStack, null, ibptkey, true);

		KeyMap km;
        TreeKeyNode tkn = null;

		if (iLeafNodeKeyIdx >= 0) // key was found
		{
			// key exists, so chain IBptree$IValue to existing record
        	tkn = (TreeKeyNode)tknStack.pop();
			// For a duplicate key the new value becomes the head of the chain. The new node's next
			// is the old head, the old head's prev is the new node, and the KeyMap is repointed to
			// the new node, so the latest insert is reached first.
			km = (KeyMap)tkn.getKeyMaps().get(iLeafNodeKeyIdx);
			long lPrevValueNodeOffset = -1;
			TreeValueNode tvnNewRec;
			// get the TreeValueNode the key currently points to
			TreeValueNode tvnLastDup = this.store.getTreeValueNode(km.getOffset(), km.getKey());
			lPrevValueNodeOffset = tvnLastDup.getOffset();

			// create new TreeValueNode
			tvnNewRec = new 	TreeValueNode(this.store, -1, -1, ibptkey);
			ibptval.setKey(ibptkey);
			tvnNewRec.setNext(lPrevValueNodeOffset);
			tvnNewRec.setValue(ibptval);
			// Saved before any link is written, so its offset is the one stored in the old head
			// and in the KeyMap.
			this.store.save(tvnNewRec);
			tvnNewRec.setModified(true);

			// link the previous TreeValueNode back to the new TreeValueNode
			tvnLastDup.setPrev(tvnNewRec.getOffset());
			this.store.save(tvnLastDup);
			tvnLastDup.setModified(true);

			// finish updating IBptree$IValue TreeValueNode
			ibptval.setRowID( new RowId( tvnNewRec.getOffset()) );
			km.setOffset(tvnNewRec.getOffset());
			this.store.save(tkn);
			tkn.setModified(true);
		}
		else
		{
		    // create TreeValueNode first
            tokenValueNode = new TreeValueNode(this.store, -1, -1, ibptkey);
	        ibptval.setKey(ibptkey);
            tokenValueNode.setValue(ibptval);
	        this.store.save(tokenValueNode);
            tokenValueNode.setModified(true);

			// set insertion point 
			iLeafNodeKeyIdx = -iLeafNodeKeyIdx - 1;
			// set ibptval to point to its location within IdxFile
			ibptval.setRowID( new RowId( tokenValueNode.getOffset()) );
            // The right offset is only used when inserting into a non-leaf node, so -1 is passed
            // for a leaf.
            this.insertKeyMap(tknStack, new KeyMap(ibptkey, tokenValueNode.getOffset()), -1);   // key was not found therefore it is safe to insert a new record
		}

		tknStack.clear();
		afterInsert();
	}

	/**
	 * Updates an IBptree$IValue <em>object</em> in this tree.
	 * If the key does not exist yet, a new record is inserted.
	 */
	@Override
    public void update(IBptree$IValue ibptval)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.update]" +
				"[" + this.store.getPath() + "]" +
				" ibptValue=" + (ibptval == null ? "null" : ibptval.toString());
			System.out.println(s);
		}

        IBptree$IKey ibptkey = ibptval.getKey();
		// create stack of TreeKeyNode instances
		IStack<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();

		// search ibptkey in the tree
		TreeValueNode tokenValueNode;
		// With true, a missing key makes search return the negative insertion point.
		int iLeafNodeKeyIdx = this.search(tknStack, null, ibptkey, true);

		KeyMap km;
        TreeKeyNode tkn = null;

		if (iLeafNodeKeyIdx < 0) // key was not found
		{
            // create TreeValueNode first
            iLeafNodeKeyIdx = -iLeafNodeKeyIdx - 1;

            tokenValueNode = new TreeValueNode(this.store);
            tokenValueNode.setValue(ibptval);
            this.store.save(tokenValueNode);

            this.insertKeyMap(tknStack, new KeyMap(ibptkey, tokenValueNode.getOffset()), -1); 
		}
        else
        {
            // key exists, so find TreeValueNode and update
        	tkn = (TreeKeyNode)tknStack.pop();
            km = (KeyMap)tkn.getKeyMaps().get(iLeafNodeKeyIdx);

            // Only the chain head that the KeyMap points to is overwritten.
            tokenValueNode = this.store.getTreeValueNode(km.getOffset(), km.getKey());
            tokenValueNode.setValue(ibptval);
            this.store.save(tokenValueNode);
            tokenValueNode.setModified(true);
        }

		tknStack.clear();
	}

    /**
	 * Deletes an IBptree$IValue <em>object</em> from this tree. The key associated with the IBptree$IValue must exactly match with the key in the tree.
	 */
	@Override
	public void delete(IBptree$IValue ibptval)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.delete]" +
				"[" + this.store.getPath() + "]" +
				" ibptValue=" + (ibptval == null ? "null" : ibptval.toString());
			System.out.println(s);
		}

		IBptree$IKey ibptkey = ibptval.getKey();

		// create stack of TreeKeyNode instances
		IStack<TreeKeyNode> tknStack = new ArrayStack<TreeKeyNode>();

		// search ibptkey in the tree
		// get array index position of the target value the leaf
		int iLeafNodeKeyIdx = this.search(tknStack, null, ibptkey, false);

		// delete iLeafNodeKeyIdx associated TokenValue from the tree
		this.deleteValue(tknStack, iLeafNodeKeyIdx, ibptval);

		tknStack.clear();
		afterDelete();
	}
	
	/**
	 * Commits all changes made to the tree.
	 */
	@Override
	public void commit()
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.commit]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		this.store.commit();
	}

	/**
	 * Undoes all changes made to the tree since the last commit.
	 */
	@Override
	public void rollback()
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.rollback]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		this.store.rollback();
	}

	@Override
    public void freeze()
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.freeze]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		this.store.freeze();
	}


	@Override
    public void unfreeze()
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.unfreeze]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		this.store.unfreeze();
	}

	/**
	 * Closes this B+ tree.
	 */
	@Override
	public void close(boolean bCommit)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.close]" +
				"[" + this.store.getPath() + "]" +
				" bCommit=" + bCommit;
			System.out.println(s);
		}
		this.store.close(bCommit);
	}

	/**
	 * Deletes this B+ tree.
	 */
	@Override
	public void deleteTree()
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.deleteTree]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		this.store.deleteFile();
	}

	/**
	 * Returns InputStream for this B+ tree.
	 */
	@Override
	public InputStream getFileInputStream(boolean bTreeMethod)
	{
		if (info)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.getFileInputStream]" +
				"[" + this.store.getPath() + "]";
			System.out.println(s);
		}
		return this.store.getFileInputStream(bTreeMethod);
	}

	/**
	 * Indicates whether deleting a value removes its key with it directly.
	 */
	@Override
    public boolean isDeleteByKey()
	{
		return this.store.getHeader().isDeleteByKey();
	}

	@Override
    public int getNodeCount()
	{
		return this.store.getHeader().getNodeCount();
	}

	/**
	 * Returns whatever the header reports after counting the insertion.
	 */
	public int afterInsert()
	{
	    return this.store.getHeader().afterInsert();
	}

	public int afterDelete()
	{
	    return this.store.getHeader().afterDelete();
	}

	@Override
	public void setPosition(long offset)
	{
		this.store.setPosition(offset);
	}

	// IBptree under the 006 Bptree's names
	public Iterator iterate(IBptree$IKey fromKey, IBptree$IKey toKey, boolean sorted) { return range(fromKey, toKey, sorted); }

	public boolean isActive() { return isDeleteByKey(); }

	public int getRefCount() { return getNodeCount(); }

	public void setOffset(long offset) { setPosition(offset); }

	/**
	 * Finds the index location of IBptree$IKey in a leaf TreeKeyNode.
	 * @param tknStack (IN) visited TreeKeyNodes are pushed onto this stack
	 * @param tknPopped (IN) node to search; null to start from the root
	 * @param ibpt (IN)
	 * @param bNextIfNotFound return the negative insertion point instead of throwing if the key is not found
	 * @return index of the key in the leaf if found, otherwise (-insertionPoint - 1)
	 */
	@SneakyThrows
	private int search(IStack<TreeKeyNode> tknStack, TreeKeyNode tknPopped, IBptree$IKey ibpt, boolean bNextIfNotFound)
	{
		if (debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)tknStack.pop();
		    TreeKeyNode tknStack2ndTop = (TreeKeyNode)tknStack.peek();
			if (tknStackTop != null) tknStack.push(tknStackTop);
			String s = DateUtil.getLogTime() +
				"[Bptree.search]" +
				"[" + this.store.getPath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" tkn=" + (tknPopped == null ? "null" : tknPopped.toString()) +
				" ibptkey=" + (ibpt == null ? "null" : ibpt.toString()) +
				" bNextIfNotFound=" + bNextIfNotFound;
			System.out.println(s);
		}

		// set default offset and key index value to be returned when no corresponding data is found
		int iIdx = 0;
		long lOffsetToTKN = -1;

		// A path deeper than 200 nodes is treated as runaway recursion. The visited nodes are
		// printed and the search fails instead of going deeper.
		if (tknStack.size() > 200)
		{
			while (!tknStack.isEmpty())
			{
				TreeKeyNode tkn = (TreeKeyNode)tknStack.pop();
				System.out.println(tkn.toString());
			}
			throw new KeyNotFoundException("[Bptree.search] Possible stack overflow error");
		}

		// check if node to be searched next is initial
		if (tknPopped == null) 
		{
			// start from the root node
			lOffsetToTKN = this.store.getHeader().getRootOffset();
		}
		else
		{
			EntryList tknCurrent = tknPopped.getKeyMaps();

			// binarySearch returns the index when found, otherwise -(insertionPoint) - 1. For
			// example, with keys [10, 20, 30] a search for 25 gives -3, which is insertion point
			// 2.
			iIdx = tknCurrent.binarySearch(new KeyMap(ibpt, 0));
			if (iIdx < 0) // key not found in this node
			{
				if (tknPopped.isLeaf())
				{
	                // key was not found within TreeKeyNode
					if (bNextIfNotFound)
						return iIdx;
					else
					{
	                    String s = "[Bptree.search] Cannot find ibptkey (" + (ibpt == null ? "null" : ibpt.toString()) + ") from tkn (" + tknPopped + ").";
						throw new KeyNotFoundException( s );
					}
				}
				else
				{
	 		        /*
				     * if TreeKeyNode is not a leaf, use the insertion point
				     * to get the offset to the next TreeKeyNode.
				     * if the insertion point equals the number of elements
				     * in KeyMaps, then target must be the offset stored at end
				     * of TreeKeyNode because the only time such thing can happen
				     * is the sought after value is more than any values in the
				     * current TreeKeyNode
				     */
				    iIdx = -iIdx - 1;
				    // An insertion point equal to size means the key is greater than every
				    // separator, so the search descends through next, the rightmost child.
				    if (iIdx == tknCurrent.size())
					    lOffsetToTKN = tknPopped.getNext();
				    else
				    {
					    // get offset to next TreeKeyNode area (down level in hierarchy)
					    lOffsetToTKN = ((KeyMap)tknCurrent.get(iIdx)).getOffset();
				    }
				}
			}
			else
			{
				/*
				 * if this is a leaf node and the key has been
				 * found, just return the index
				 */
				if (tknPopped.isLeaf())
					return iIdx;
				/*
				 * if this is not a leaf node and the key is a match,
				 * get the TreeKeyNode offset from the next key in
				 * this node, or the next pointer if it is the last key
				 */
				if (iIdx == tknCurrent.size() - 1)
				{
					// the key is the last element of this node
					lOffsetToTKN = tknPopped.getNext(); 
				}
				else
				{
					// An exact separator match descends to the right. Each separator equals the
					// smallest key of the subtree to its right (see splitNode), so the key lives
					// under the following KeyMap's child, or under next for the last KeyMap.
					lOffsetToTKN = ((KeyMap)tknCurrent.get(iIdx + 1)).getOffset();
				}
			}
		}

		// Each visited node is pushed so that insert and delete can walk back up to the parents.
		// The leaf ends on top of the stack.
		TreeKeyNode tknNext = this.store.getTreeKeyNode(lOffsetToTKN);

		if (tknStack != null) tknStack.push(tknNext);

		// Recurses one level per call until a leaf is reached.
		return search(tknStack, tknNext, ibpt, bNextIfNotFound);
	}

	@SneakyThrows
	private void insertKeyMap(IStack<TreeKeyNode> tknStack, KeyMap km, long lNewRightOffset)
	{
		if (debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)tknStack.pop();
		    TreeKeyNode tknStack2ndTop = (TreeKeyNode)tknStack.peek();
			if (tknStackTop != null) tknStack.push(tknStackTop);
			String s = DateUtil.getLogTime() +
				"[Bptree.insert]" +
				"[" + this.store.getPath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" km=" + (km == null ? "null" : km.toString()) +
				" lNewRightOffset=0x" + Long.toHexString(lNewRightOffset);
			System.out.println(s);
		}

		// An empty stack means the split has propagated above the root.
		TreeKeyNode tknPopped = (TreeKeyNode)tknStack.pop();

		// stack is empty: create a new root
		if (tknPopped == null)
		{
			// The new root is a non-leaf with one separator. Its KeyMap points to the old, left
			// node and its next points to the new right node.
			TreeKeyNode tkn = new TreeKeyNode(this.store);
			tkn.getKeyMaps().add(km);
			tkn.setLeaf(false);
			tkn.setNext(lNewRightOffset);
			this.store.save(tkn);
			tkn.setModified(true);
			BlockFileHeader header = this.store.getHeader();
			header.setRootOffset(tkn.getOffset());
			this.store.save(header);
			header.setModified(true);
			return;
		}

		// save flag to check if the node to be updated is leaf
		boolean bNodeIsLeaf = tknPopped.isLeaf(); 

		// save the next pointer for the new right node
		long lNextPointer = tknPopped.getNext();

		if (tknPopped.isLeaf()) // if tknPopped is a leaf node
		{
			tknPopped.getKeyMaps().add(km);
			this.store.save(tknPopped);
			tknPopped.setModified(true);
		}
		else
		{
			EntryList tknCurrent = tknPopped.getKeyMaps();

			// check if index value to be inserted already exists in the TreeKeyNode
			int i = tknCurrent.binarySearch(km);
			// A separator pushed up from a split must not already be in the parent.
			if (i >= 0)
			{
				// the key must not exist yet in a non-leaf node
				throw new BptreeException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")");
			}

			// The child slot that led to the split node is repointed to the new right node: the
			// KeyMap at i, or next when i equals size. Then km, which points to the left node, is
			// inserted before it. Example: parent [k1→A] next→B, and B splits into B and C with
			// separator s. Here i is 1, next becomes C, and the result is [k1→A, s→B] next→C.
			i = -i - 1;
			if (i == tknCurrent.size())
				tknPopped.setNext(lNewRightOffset);
			else
				((KeyMap)tknCurrent.get(i)).setOffset(lNewRightOffset);

			// add the KeyMap to the TreeKeyNode
			tknCurrent.add(i, km);

			this.store.save(tknPopped);
			tknPopped.setModified(true);
		}

		// split the node if it has exceeded its capacity
        {
			TreeKeyNode tknRight;
		    // Built before knowing whether a split is needed. splitNode saves it only when it
		    // actually splits.
		    tknRight = new TreeKeyNode(this.store, -1, -1, bNodeIsLeaf, lNextPointer);

			// split current TreeKeyNode and get the KeyMap to be inserted into the parent
			km = this.splitNode(tknPopped, tknRight);
			// A non-null result is the separator for the parent. The insertion then propagates one
			// level up, possibly creating a new root.
			if (km == null) return;	// the number of elements in TreeKeyNode is within the limit
			insertKeyMap(tknStack, km, tknRight.getOffset());
		}
	}

	private KeyMap splitNode(TreeKeyNode tknFull, TreeKeyNode tknNewRight)
	{
		if (debug)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.splitKeyMap]" +
				"[" + this.store.getPath() + "]" +
				" tknFull=" + (tknFull == null ? "null" : tknFull.toString()) +
				" tknNewRight=" + (tknNewRight == null ? "null" : tknNewRight.toString());
			System.out.println(s);
		}


		// A split index of zero or less means the node is within capacity and nothing is moved.
		int minEntries = tknFull.getSplitIndex();
		
		if (minEntries <= 0) return null;

		EntryList fullKeyMaps = tknFull.getKeyMaps();
		EntryList newRightKeyMaps = tknNewRight.getKeyMaps();

		// number of entries moved out of the full node
        int iTotalEntriesInRight = fullKeyMaps.size() - minEntries;

		// key to be inserted into the parent
		KeyMap kmNewLeft = null;
		KeyMap kmNewRight = null;
		// Entries from the split index onward leave the node. Example: with 5 entries and split
		// index 2, entries 2, 3 and 4 move.
		for (; iTotalEntriesInRight > 0; --iTotalEntriesInRight)
		{
			kmNewRight = (KeyMap)fullKeyMaps.remove(minEntries);

			if (kmNewLeft == null)
			{
				// A copy of the first moved entry becomes the separator. A leaf also keeps that
				// entry in the right node. A non-leaf sends it only to the parent, so in the
				// example above the right non-leaf gets entries 3 and 4.
				kmNewLeft = new KeyMap(kmNewRight);
				// in a non-leaf node the first moved key only goes up to the parent
				if (!tknFull.isLeaf())
					continue;
			}

			newRightKeyMaps.append(kmNewRight);
		}

		// move next pointer of the full node to the new node
        tknNewRight.setNext(tknFull.getNext());

		// The right node takes the full node's old next. For a leaf this continues the sibling
		// chain; for a non-leaf it is the rightmost child. It is saved before the left node links
		// to it, because its offset is needed below.
		this.store.save(tknNewRight);
		tknNewRight.setModified(true);

		// a leaf node links to its new right sibling
        if (tknFull.isLeaf())
            tknFull.setNext(tknNewRight.getOffset());
		else 
		{
			// get lowest key below the new right node to be the key for the parent
            ValueKeyInfo vki = this.store.getSmallestKeyNode(null, tknNewRight);
			// The separator takes the smallest key under the new right subtree. This matches
			// search, which sends equal keys to the right.
			kmNewLeft.setKey(vki.getKey());
            // The child of the pushed-up key becomes the left node's rightmost child.
            tknFull.setNext(kmNewLeft.getOffset());
		}

		this.store.save(tknFull);
		tknFull.setModified(true);

		// point the parent key to the left node
		kmNewLeft.setOffset(tknFull.getOffset());

		// The returned separator points at the left node. The caller redirects the old slot to the
		// right node.
		return kmNewLeft;
	}

	/**
	 * Deletes iLeafNodeKeyIdx associated value from the tree
	 * @param tknStack (IN) Stack. The TreeKeyNode being traversed must be at top of the stack.
	 * @param iLeafNodeKeyIdx (IN) array index position of the target IBptree$IValue from the leaf
	 * @param ibpt (IN) IBptree$IValue to be deleted. If IBptree$IValue has duplication, use this to get the right one.
	 */
	@SneakyThrows
	private void deleteValue(IStack<TreeKeyNode> tknStack, int iLeafNodeKeyIdx, IBptree$IValue ibpt)
	{
		if (debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)tknStack.pop();
		    TreeKeyNode tknStack2ndTop = (TreeKeyNode)tknStack.peek();
			if (tknStackTop != null) tknStack.push(tknStackTop);
			String s = DateUtil.getLogTime() +
				"[Bptree.delete]" +
				"[" + this.store.getPath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" iLeafNodeKeyIdx=" + Integer.toString(iLeafNodeKeyIdx) +
                " ibptval=" + (ibpt == null ? "null" : ibpt.toString());
			System.out.println(s);
		}

		TreeKeyNode tknPopped = (TreeKeyNode)tknStack.pop();

		// The caller must leave the leaf holding the key on top of the stack.
		if (!tknPopped.isLeaf())
		{
			throw new BptreeException("[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node");
		}

		// get element list of the current node before removal of key
		EntryList tknCurrent = tknPopped.getKeyMaps();

        // when the header flag is set, remove the key and its value node directly
        if (this.store.getHeader().isDeleteByKey())
        {
	        // Delete-by-key mode removes the key together with the value node it points to,
	        // without walking any duplicate chain.
	        KeyMap km = (KeyMap)tknCurrent.remove(iLeafNodeKeyIdx);
	        if (km == null)
	            throw new BptreeException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'");
	        long lValueOffset = km.getOffset();

			this.store.save(tknPopped);
	        tknPopped.setModified(true);

	        // get TokenValueNode using the specified offset
	        TreeValueNode tokenValueNode = this.store.getTreeValueNode(lValueOffset, km.getKey());
	        this.store.free(tokenValueNode);

	        // check if node is underflow
	        fixUnderflow(tknStack, tknPopped);
        }
        else
        {
            // get iLeafNodeKeyIdx associated IBptree$IValue's offset from popped node
	        KeyMap km = (KeyMap)tknCurrent.get(iLeafNodeKeyIdx);

            // set values needed from old popped node
            long lRecordOffset = ibpt.getRowID().getOffset();
            // The walk starts at the chain head and matches on the row id offset. The value
            // therefore must carry the row id set by insert or getByOffset.
            long offset = km.getOffset();
	        TreeValueNode tokenValueNode = null; // IBptree$IValue to be deleted
            TreeValueNode prevNode = null; // previous IBptree$IValue
            TreeValueNode nextNode = null; // next IBptree$IValue

            // find required TreeValueNode which is the one to be deleted
            do
            {
                tokenValueNode = this.store.getTreeValueNode(offset, km.getKey());
                if (tokenValueNode.getOffset() == lRecordOffset)
                    break; // chained token value node found, exit do loop
                offset = tokenValueNode.getNext();
                prevNode = tokenValueNode;
            }
            while (offset != -1); // search chain of token value nodes

            // check if required IBptree$IValue is found
            if (offset == -1)
                throw new BptreeException("[Bptree.delete] Cannot find ibptval (" + ibpt + ") from tknPopped (" + tknPopped + ")");

            offset = tokenValueNode.getNext();
            if (offset != -1)
                nextNode = this.store.getTreeValueNode(offset, km.getKey());

            // Unlinks the node from the doubly linked chain. -1 marks either end.
            if (prevNode != null)
            {
                // link previous node to next node
                prevNode.setNext((nextNode != null) ? nextNode.getOffset() : -1);
                this.store.save(prevNode);
                prevNode.setModified(true);
            }

            if (nextNode != null)
            {
                // link next node back to previous node
                nextNode.setPrev((prevNode != null) ? prevNode.getOffset() : -1);
                this.store.save(nextNode);
                nextNode.setModified(true);
            }

            this.store.free(tokenValueNode);

            // the deleted node was the first in the chain
            if (prevNode == null)
            {
                // With no other duplicate, the key leaves the leaf, which can underflow it.
                // Otherwise the KeyMap is repointed to the following duplicate.
                if (nextNode == null)
                {
			        tknCurrent.remove(iLeafNodeKeyIdx);
			        this.store.save(tknPopped);
			        tknPopped.setModified(true);

			        fixUnderflow(tknStack, tknPopped);
                }
                else
                {
			        // point the key to the next value node
			        km.setOffset(nextNode.getOffset());
			        this.store.save(tknPopped);
			        tknPopped.setModified(true);
                }
            }
        }
	}

	/**
	 * Fixes an underflow of tknPopped by redistributing with or merging into a sibling node.
	 * @param tknStack (IN)
	 * @param tknPopped TreeKeyNode of which elements are being processed. (IN)
	 */
	@SneakyThrows
	private void fixUnderflow(IStack<TreeKeyNode> tknStack, TreeKeyNode tknPopped)
	{
		if (debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)tknStack.peek();
			String s = DateUtil.getLogTime() +
				"[Bptree.fixUnderflow]" +
				"[" + this.store.getPath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tkn=" + (tknPopped == null ? "null" : tknPopped.toString());
			System.out.println(s);
		}

		// This check also stops the upward recursion once a level no longer underflows.
		if (!tknPopped.isUnderflow())
			return; 
		
		// pop the parent node
		TreeKeyNode tknParent = (TreeKeyNode)tknStack.pop();
		// search pushed the path from the root, so the next node on the stack is the parent.
		EntryList tknParentKMs = tknParent.getKeyMaps();

		int iIdxKmPopped = 0;	// index of the KeyMap that refers to tknPopped
		KeyMap kmPopped = null;
		KeyMap kmAdjecent = null;
		Object tkAdjecent = null;

		// find KeyMap that refers to tknPopped
		Iterator iterator = tknParentKMs.iterator();
		// Counts KeyMaps up to the one pointing at the node. If none does, the count ends equal to
		// the key count, meaning the node is the parent's next child.
		while (iterator.hasNext())
		{
			KeyMap km = (KeyMap)iterator.next();

			if (km.getOffset() == tknPopped.getOffset())
			{
				kmPopped = km;
				break;
			}

			++iIdxKmPopped;
		}

		// if no KeyMap refers to tknPopped, the next pointer of the parent must
		if (kmPopped == null && tknParent.getNext() != tknPopped.getOffset())
		{
			throw new BptreeException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tknPopped.toString() + ") from TreeKeyNode '" + tknParent + "'");
		}

		TreeKeyNode tknLeft = null;
		TreeKeyNode tknRight = null;

		/*
		 * get TreeKeyNode objects that are siblings on either
		 * left or right side of tknPopped
		 */ 
		{
			/* at this point if kmPopped is null it means that tknPopped 
			 * has been referenced by the next pointer of tknParent 
			 * which means it is the rightmost TreeKeyNode
			 */ 

			if (iIdxKmPopped > 0)
			{
				// Child i holds keys below separator i. The left sibling is therefore behind
				// KeyMap i-1, and that KeyMap's key separates the two nodes.
				kmAdjecent = (KeyMap)tknParentKMs.get(iIdxKmPopped - 1);
				tknLeft = this.store.getTreeKeyNode(kmAdjecent.getOffset());
			}

			// The right sibling is behind KeyMap i+1, or behind next when the node hangs off the
			// last KeyMap. The rightmost child has no right sibling.
			if (iIdxKmPopped < tknParentKMs.size() - 1)
			{
				KeyMap kmRight = (KeyMap)tknParentKMs.get(iIdxKmPopped + 1);
				tknRight = this.store.getTreeKeyNode(kmRight.getOffset());
			}
			else if (iIdxKmPopped == tknParentKMs.size() - 1)
			{
				// the right sibling is referenced by the next pointer of tknParent
				tknRight = this.store.getTreeKeyNode(tknParent.getNext());
			}
		}

		/*
		 * redistribute elements with a sibling if one of them can give
		 * an element to tknPopped
		 */
		if (tknRight != null && !tknRight.isMinimal())
		{
			// Borrowing from a non-minimal sibling is preferred to merging. The fuller sibling is
			// chosen, the right one on a tie. kmPopped is the separator between the node and its
			// right sibling.
			if (tknLeft == null || tknRight.getKeyMaps().size() >= tknLeft.getKeyMaps().size())
			{
				redistributeNodes(tknPopped, tknRight, tknParent, kmPopped);
				return;
			}
		}
		if (tknLeft != null && !tknLeft.isMinimal())
		{
			if (tknRight == null || tknLeft.getKeyMaps().size() >= tknRight.getKeyMaps().size())
			{
				redistributeNodes(tknLeft, tknPopped, tknParent, kmAdjecent);
				return;
			}
		}

		// determine which of the neighbors will be merged with tknPopped
		boolean bMergeWithLeft;

		// Merging picks the larger sibling, the left one on a tie.
		if (tknRight == null)
			bMergeWithLeft = true;
		else if (tknLeft == null)
			bMergeWithLeft = false;
		else if (tknLeft.getKeyMaps().size() >= tknRight.getKeyMaps().size())
			bMergeWithLeft = true;
		else
			bMergeWithLeft = false;

		TreeKeyNode tknNewTreeKeyNode = null;

		if (bMergeWithLeft)
		{
			// The separator between the left sibling and the node sits at i-1. It is removed from
			// the parent and pulled down into the merge.
			--iIdxKmPopped;
			if (iIdxKmPopped < 0)
			{
				String s = "[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + iIdxKmPopped + " is less than zero";
				throw new BptreeException( s );
			}

			// remove left element associated with parent TreeKeyNode
			tknNewTreeKeyNode = mergeNodes(tknLeft, tknPopped, tknParent, (KeyMap)tknParent.getKeyMaps().remove(iIdxKmPopped));

			// update pointer to new TreeKey
			if (kmPopped == null)
				tknParent.setNext(tknNewTreeKeyNode.getOffset());
			else
				kmPopped.setOffset(tknNewTreeKeyNode.getOffset());
		}
		else
		{
			// After kmPopped is removed, the KeyMap at the same index is the one that pointed to
			// the right sibling. If the index now equals the size, the right sibling was next.
			tknNewTreeKeyNode = mergeNodes(tknPopped, tknRight, tknParent, kmPopped);

			// remove right element associated with parent TreeKeyNode
			tknParent.getKeyMaps().remove(iIdxKmPopped);

			// update pointer to new TreeKey
			if (iIdxKmPopped == tknParentKMs.size())
				tknParent.setNext(tknNewTreeKeyNode.getOffset());
			else
				((KeyMap)tknParent.getKeyMaps().get(iIdxKmPopped)).setOffset(tknNewTreeKeyNode.getOffset());
		}
		this.store.save(tknParent);
		tknParent.setModified(true);

		/* if the parent TreeKeyNode was root and now has no more keys,
		 * the merged node becomes the new root
		 */
		if (tknParent.isRoot() && tknParent.getKeyMaps().size() == 0)
		{
			// A root left without keys is replaced by its only child, the merged node, which
			// lowers the tree by one level.
			BlockFileHeader header = this.store.getHeader();
			header.setRootOffset(tknNewTreeKeyNode.getOffset());
			this.store.save(header);
			header.setModified(true);
		}
		else
		{
			// Removing a separator can underflow the parent, so the repair continues upward.
			fixUnderflow(tknStack, tknParent);
		}
	}

	/**
	 * Merges all loaded elements of parameter nodes into one.
	 * @param tknLeft left TreeKeyNode
	 * @param tknRight right TreeKeyNode
	 * @param tknParent parent of tknLeft and tknRight
	 * @param kmKeyParentToRight 
	 * @return left node which now contains the elements of both nodes
	 */
	private TreeKeyNode mergeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, KeyMap kmKeyParentToRight)
	{
		if (debug)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.mergeTreeKeyNodes]" +
				"[" + this.store.getPath() + "]" +
				" tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
				" tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
				" tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
				" kmParent=" + (kmKeyParentToRight == null ? "null" : kmKeyParentToRight.toString());
			System.out.println(s);
		}

		boolean bIsLeafNode = tknLeft.isLeaf(); // save node type

		EntryList tknLeftKMs = tknLeft.getKeyMaps(); // KeyMap list for tknLeft

		// include down link KeyMap in new anchor
		if (bIsLeafNode == false)
		{
			/*
			 * this will be the mid key from parent TreeKeyNode
			 * so merging can be done without any problems
			 */
			KeyMap kmNewMid = new KeyMap(kmKeyParentToRight.getKey(), tknLeft.getNext());
			// The separator comes down as a KeyMap over the left node's old rightmost child, so no
			// child is lost when the right node's entries follow.
			tknLeftKMs.append(kmNewMid);
		}

		// merge KeyMaps of tknRight with KeyMaps of tknLeft
		Iterator iterator = tknRight.getKeyMaps().iterator();
		while (iterator.hasNext())
		{
			KeyMap km = (KeyMap)iterator.next();
			tknLeftKMs.append(km);
		}
		// For leaves this keeps the sibling chain past the freed node. For non-leaves it takes the
		// right node's rightmost child.
		tknLeft.setNext(tknRight.getNext());
		tknRight.getKeyMaps().clear();
		tknRight.setKeyMaps((EntryList)null);
		// Only the left node survives; the caller repoints the parent to it.
		this.store.free(tknRight);

		this.store.save(tknLeft);
		tknLeft.setModified(true);

		return tknLeft;
	}

	/**
	 * Redistribute all loaded elements from two nodes into two evenly distributed value lists.
	 * @param tknLeft left TreeKeyNode
	 * @param tknRight right TreeKeyNode
	 * @param tknParent parent TreeKeyNode
	 * @param kmKeyParentToRight element from parent TreeKeyNode between tknLeft and tknRight
	 */
	private void redistributeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, KeyMap kmKeyParentToRight)
	{
		if (debug)
		{
			String s = DateUtil.getLogTime() +
				"[Bptree.evenTreeKeyNodes]" +
				"[" + this.store.getPath() + "]" +
				" tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
				" tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
				" tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
				" kmParent=" + (kmKeyParentToRight == null ? "null" : kmKeyParentToRight.toString());
			System.out.println(s);
		}

		EntryList tokenTreeKeyNodePopped = null;
		KeyMap kmBaby = null;

		/*
		 * a non-leaf node needs the down link KeyMap from the parent
		 * as only leaf nodes have actual values
		 */
		boolean bIsLeafNode = tknLeft.isLeaf();

		EntryList tknLeftKMs = tknLeft.getKeyMaps(); // KeyMap list for tknLeft

		if (bIsLeafNode == false)
		{
			KeyMap kmNewMid = new KeyMap(kmKeyParentToRight.getKey(), tknLeft.getNext());
			tknLeftKMs.append(kmNewMid);
		}

		// get right TreeKeyNode's KeyMap list
		EntryList tknRightKMs = tknRight.getKeyMaps();
		// merge KeyMaps of tknRight into tknLeft
		{
			Iterator iterator = tknRightKMs.iterator();

			while (iterator.hasNext())
			{
				KeyMap km = (KeyMap)iterator.next();
				tknLeftKMs.append(km);
			}
		}

		// split the merged KeyMaps into two halves
		{
			// get half of total entries rounded down
			int iKmCount = tknLeftKMs.size() >> 1;

			/*
			 * a non-leaf node moves its mid KeyMap up to the parent;
			 * it must be removed before the list is split
			 */
			if (!bIsLeafNode)
			{
				// For a non-leaf the middle entry moves up instead of staying in either half.
				// Example: left [a] next→L0, separator s, right [b, c, d] next→R. Combined this is
				// [a, s→L0, b, c, d] and the count is 2. b goes up, left becomes [a, s] with next
				// at b's child, and right becomes [c, d] and keeps R.
				kmBaby = (KeyMap)tknLeftKMs.remove(iKmCount);
			}

            // divide elements into two
            EntryList tknNewRightKMs = (EntryList)tknLeftKMs.subList(iKmCount, tknLeftKMs.size());
            EntryList tknNewLeftKMs = (EntryList)tknLeftKMs.subList(0, iKmCount);
                                        
            if (bIsLeafNode == true) // leaf-node
            {
    			// Leaf example: 1 and 4 entries give 5 and a count of 2. The left node keeps 2,
    			// the right gets 3, and the parent separator becomes the right node's first key.
    			KeyMap kmNew = (KeyMap) tknNewRightKMs.first();
    			kmKeyParentToRight.setKey(kmNew.getKey()); // change parent KeyMap value
                tknLeft.setKeyMaps(tknNewLeftKMs);
                tknRight.setKeyMaps(tknNewRightKMs);
            }
            else
            {
                // the left node's next pointer takes the child of the mid KeyMap
                tknLeft.setNext(kmBaby.getOffset());
                kmKeyParentToRight.setKey(kmBaby.getKey()); // change parent KeyMap value

                // change TreeKeyNode
                tknLeft.setKeyMaps(tknNewLeftKMs);
                tknRight.setKeyMaps(tknNewRightKMs);
            }

			this.store.save(tknLeft);
			tknLeft.setModified(true);

			this.store.save(tknRight);
			tknRight.setModified(true);

			// The parent's separator key changed, so the parent is written too.
			this.store.save(tknParent);
			tknParent.setModified(true);
		}
	}
}
