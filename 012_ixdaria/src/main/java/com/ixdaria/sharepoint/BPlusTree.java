package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogUtil;

import java.io.File;
import java.util.Iterator;

class BPlusTree implements BPTree
{
	/**
	 * Tracing is enabled through system properties. Debug also turns on info output.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
	static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	private static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
	static final boolean info = debug || "true".equalsIgnoreCase(infoProperty);

	private static final String performProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
	static final boolean perform = "true".equalsIgnoreCase(performProperty);

	BlockFile tree;

	public BPlusTree(FileStore fs, File f, String env_id, int lMaxDataSize, int lMaxIndexSize,
	                 byte pageUnitSizeBits, short dbVersion, Class treeKeyClass, Class treeValClass,
	                 int lPreAllocatedRows, int iKeyFormatType, int iAppHeaderSizeLimit, int iNodeEntriesLimit) throws BlockDbException
	{
		// This constructor opens an existing tree, so the file must already exist, either in the
		// FileStore when one is given or on the local file system.
		if (fs != null)
		{
			if (!fs.exists(f.getPath()))
			{
				throw new BlockDbException("[Bptree.init] Cannot open " + f);
			}
		}
		else
		{
			if (!f.exists())
			{
				throw new BlockDbException("[Bptree.init] Cannot open " + f);
			}
		}

		try
		{
			tree = new BlockFile(fs, f, env_id, lMaxDataSize, lMaxIndexSize, pageUnitSizeBits, dbVersion, treeKeyClass, treeValClass, false, lPreAllocatedRows, iKeyFormatType, iAppHeaderSizeLimit, iNodeEntriesLimit);
		}
		catch (BlockDbException e)
		{
			// if Bptree constructor throws exception, caller won't be able to clean up
			if (tree != null)
			{
				tree.close(false);
			}
			throw new BlockDbException("[Bptree.init] Failed to open '" + f + "'. Error='" + e.getMessage() + "'", e);
		}
	}

	public BPlusTree(FileStore fs, File f, String env_id, int lMaxDataSize, int lMaxIndexSize,
	                 byte pageUnitSizeBits, short dbVersion, Class treeKeyClass, Class treeValClass,
	                 boolean bAppendNewFieldToRow, int lPreAllocatedRows, int iKeyFormatType, int iAppHeaderSizeLimit, int iNodeEntriesLimit) throws BlockDbException
	{
		// This constructor creates a tree and refuses to overwrite an existing file.
		if (fs != null)
		{
			if (fs.exists(f.getPath()))
			{
				throw new BlockDbException("[Bptree.init] Failed to create '" + f + "' because it exists already");
			}
		}
		else
		{
			if (f.exists())
			{
				throw new BlockDbException("[Bptree.init] Failed to create '" + f + "' because it exists already");
			}
		}

		try
		{
			tree = new BlockFile(fs, f, env_id, lMaxDataSize, lMaxIndexSize, pageUnitSizeBits, dbVersion, treeKeyClass, treeValClass, bAppendNewFieldToRow, lPreAllocatedRows, iKeyFormatType, iAppHeaderSizeLimit, iNodeEntriesLimit);
		}
		catch (BlockDbException e)
		{
			// if BlockFile constructor throws exception, caller won't be able to clean up
			if (tree != null)
			{
				tree.deleteTree();
			}
			throw new BlockDbException("[Bptree.init] Failed to create '" + f + "'. Error='" + e.getMessage() + "'", e);
		}
	}

	@Override
	public Iterator range(Key startKey, Key endKey, boolean includeEndKey)
	{
		return new KeyRangeIterator(this, startKey, endKey, includeEndKey);
	}

	@Override
	public LeafValue find(Key key) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.get][" + tree.getName() + "] " +
			             "ibptKey='" + key + "'");
		}
		// Returns the first value yielded by a range that starts at key. A missing key raises a
		// format exception.
		Iterator it = range(key, null, false);
		if (it.hasNext())
		{
			return (LeafValue)it.next();
		}
		else
		{
			throw new BlockDbFormatException("[Bptree.get] Key (" + key + ") not found");
		}
	}

	@Override
	public LeafValue findAt(long lTreeValueOffset, Key ibptKey) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.get][" + tree.getName() + "] " +
			             "lTreeValueOffset=0x" + Long.toHexString(lTreeValueOffset) +
			             " ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()));
		}

		LeafValue v = tree.readValue(lTreeValueOffset, ibptKey);
		Row ibptVal = v.getRow();
		// The row id is the value's file offset, and delete later uses it to find the value in a
		// chain.
		ibptVal.setRowId(new RowId(lTreeValueOffset));
		ibptVal.setKey(ibptKey);

		return v;
	}

	@Override
	public void put(Key ibptKey, Row ibptVal) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.insert][" + tree.getName() + "] " +
			             "ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()) +
			             " ibptValue=" + (ibptVal == null ? "null" : ibptVal.toString()));
		}

		// find insertion point
		Accessor tknStack = new SearchResult();
		int iLeafNodeKeyIdx = search(tknStack, null, ibptKey, true);

		// check if ibptKey exists in tree
		if (iLeafNodeKeyIdx >= 0) // yes, ibptKey exists in tree
		{
			LeafNode tknPopped = (LeafNode)tknStack.pop();
			KeyList kmc = tknPopped.getEntries();
			LeafEntry leaf_entry = (LeafEntry)kmc.get(iLeafNodeKeyIdx);
			LeafValue oldibptVal = tree.readValue(leaf_entry.getOffset(), leaf_entry.getKey());
			long lOldTreeValueOffset = oldibptVal.getOffset();

			// insert new value to beginning of list
			LeafValue newibptVal = new LeafValue(tree, -1, -1, ibptKey);
			ibptVal.setKey(ibptKey);
			// The new value must be written first so it has an offset; the old head's prev offset
			// and the leaf entry both need that offset.
			newibptVal.setNextOffset(lOldTreeValueOffset); // the new value links to the old head of the list
			newibptVal.setRow(ibptVal);
			tree.writeValue(newibptVal);
			newibptVal.setSaved(true);

			// add newibptVal to start of list
			oldibptVal.setPrevOffset(newibptVal.getOffset());
			tree.writeValue(oldibptVal);
			oldibptVal.setSaved(true);

			// replace km in tree
			ibptVal.setRowId(new RowId(newibptVal.getOffset()));
			leaf_entry.setOffset(newibptVal.getOffset());
			tree.writeNode(tknPopped);
			tknPopped.setSaved(true);
		}
		else // no, ibptKey does not exist in tree, so, put at cursor
		{
			// put row in new TreeValue
			int iNewTreeKeyKidx = -iLeafNodeKeyIdx -1;
			LeafValue ibptValNew = new LeafValue(tree, -1, -1, ibptKey);
			ibptVal.setKey(ibptKey);
			ibptValNew.setRow(ibptVal);
			tree.writeValue(ibptValNew);
			ibptValNew.setSaved(true);
			ibptVal.setRowId(new RowId(ibptValNew.getOffset()));

			// insert a new LeafEntry with ibptKey and the value offset into the matching LeafNode
			insertTreeKeyNode(tknStack, new LeafEntry(ibptKey, ibptValNew.getOffset()), -1);
		}

		tknStack.clear();

		getNodeCount();
	}

	@Override
	public void add2(Row ibptVal) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.update][" + tree.getName() + "] " +
			             "ibptValue=" + (ibptVal == null ? "null" : ibptVal.toString()));
		}

		// find insertion/replacement point
		Key ibptKey = ibptVal.getKey();
		Accessor tknStack = new SearchResult();
		// With next-if-not-found false, search throws when the key is absent from its leaf.
		int iLeafNodeKeyIdx = search(tknStack, null, ibptKey, false);

		// check if ibptKey exists in tree
		if (iLeafNodeKeyIdx < 0) // no, ibptKey does not exist in tree, so, put at cursor
		{
			// put row in new TreeValue
			int iNewTreeKeyKidx = -iLeafNodeKeyIdx -1;
			LeafValue ibptValNew = new LeafValue(tree);
			ibptValNew.setRow(ibptVal);
			tree.writeValue(ibptValNew);

			// insert a new LeafEntry with ibptKey and the value offset into the matching LeafNode
			insertTreeKeyNode(tknStack, new LeafEntry(ibptKey, ibptValNew.getOffset()), -1);
		}
		else // yes, ibptKey exists in tree
		{
			LeafNode tknPopped = (LeafNode)tknStack.pop();
			KeyList kmc = tknPopped.getEntries();
			LeafEntry leaf_entry = (LeafEntry)kmc.get(iLeafNodeKeyIdx);
			LeafValue oldibptVal = tree.readValue(leaf_entry.getOffset(), leaf_entry.getKey());
			oldibptVal.setRow(ibptVal);
			tree.writeValue(oldibptVal);
			oldibptVal.setSaved(true);
		}

		tknStack.clear();
	}

	@Override
	public void delete(Row ibptVal) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.delete][" + tree.getName() + "] " +
			             "ibptValue=" + (ibptVal == null ? "null" : ibptVal.toString()));
		}

		// find the point to delete
		Key ibptKey = ibptVal.getKey();
		Accessor tknStack = new SearchResult();
		int iLeafNodeKeyIdx = search(tknStack, null, ibptKey, false);

		deleteFromLeaf(tknStack, iLeafNodeKeyIdx, ibptVal);

		tknStack.clear();

		getKeyCount();
	}

	@Override
	public void begin() throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.commit][" + tree.getName() + "]");
		}

		tree.commit();
	}

	@Override
	public void commit() throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.rollback][" + tree.getName() + "]");
		}

		tree.rollback();
	}

	/**
	 * Closes the underlying file.
	 */
	@Override
	public void setAutoCommit(boolean bCommit) throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.close][" + tree.getName() + "] " +
			             "bCommit=" + bCommit);
		}

		tree.close(false);
	}

	/**
	 * Deletes the tree.
	 */
	@Override
	public void flush() throws BlockDbException
	{
		if (info)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.deleteTree][" + tree.getName() + "]");
		}

		tree.deleteTree();
	}

	@Override
	public boolean isOpen()
	{
		return tree.getHeader().isUniqueKey();
	}

	@Override
	public int size4()
	{
		return tree.getHeader().getSize();
	}

	public int getNodeCount()
	{
		return tree.getHeader().getNodeCount();
	}

	public int getKeyCount()
	{
		return tree.getHeader().getKeyCount();
	}

	@Override
	public void setMaxRowId(long newRowId)
	{
		tree.setMaxRowId(newRowId);
	}

	private int search(Accessor tknStack, LeafNode tkn, Key ibptKey, boolean bNextIfNotFound) throws BlockDbException
	{
		if (debug)
		{
			LeafNode tknStackTop = (LeafNode)tknStack.pop();
			LeafNode tknStack2ndTop = (LeafNode)tknStack.pop();
			if (tknStack2ndTop != null) tknStack.push(tknStack2ndTop);
			if (tknStackTop != null) tknStack.push(tknStackTop);
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.search][" + tree.getName() + "] " +
			             "tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
			             " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
			             " tkn=" + (tkn == null ? "null" : tkn.toString()) +
			             " ibptkey=" + (ibptKey == null ? "null" : ibptKey.toString()) +
			             " bNextIfNotFound=" + bNextIfNotFound);
		}

		long lChildOffset = -1; // error code

		// Depth cap of 200 levels. Past it the path is dumped and the search fails, so a corrupt,
		// cyclic node chain cannot recurse until the thread stack is exhausted.
		if (tknStack.size() > 200)
		{ // guard against runaway recursion
			while (!tknStack.isEmpty())
			{
				LeafNode tknPopped = (LeafNode) tknStack.pop();
				System.out.println(tknPopped.toString());
			}
			throw new BlockDbFormatException("[Bptree.search] Possible stack overflow error");
		}

		// A null node means the search is starting, so it begins from the root offset in the file
		// header.
		if (tkn == null) // top?
		{ // yes, this is top
			// start from the root node
			lChildOffset = tree.getHeader().getRootOffset();
		}
		else // not top
		{ // not top, so, it is a tree search done during level descent
			KeyList kmc = tkn.getEntries();
			LeafEntry leaf_entry = new LeafEntry(ibptKey, 0);
			int keyIdx = kmc.binarySearch(leaf_entry);
			if (keyIdx < 0)
			{ // searched km not in km c
				if (tkn.isLeaf()) // tkn is a leaf node (not intermediate)?
				{ // yes, leaf node
					if (bNextIfNotFound) return keyIdx;
					//otherwise, throw exception
					throw new BlockDbFormatException("[Bptree.search] Cannot find ibptkey (" + (ibptKey != null ? ibptKey.toString() : "null") + ") from tkn (" + tkn + ").");
				}
				else // not leaf node
				{ // not leaf node
					// Not found in an internal node: the insertion point picks the first entry
					// whose key is greater, and that entry's offset is the child to descend into.
					// An insertion point equal to the size means the key is above every entry, so
					// the right offset is used.
					int iNextChildIdx = -keyIdx - 1;
					if (iNextChildIdx == kmc.size()) // found in right most node?
					{ // lChildOffset = first km in next level/node
						lChildOffset = tkn.getRightOffset();
					}
					else // found in another node
					{ // found in another node
						LeafEntry kmTmp = (LeafEntry)kmc.get(iNextChildIdx);
						lChildOffset = kmTmp.getOffset();
					}
				}
			}
			else
			{ // found exactly in km c
				if (tkn.isLeaf()) // tkn is a leaf node (not intermediate)?
				{ // yes
					return keyIdx;
				}
				else
				{ // not leaf node
					// On an exact match in an internal node the search goes to the child after the
					// matching entry, so a separator key's equal keys live in the subtree to its
					// right. For example, a match at index 1 of 3 entries reads the child held by
					// entry 2, and a match at index 2 reads the node's right offset.
					if (keyIdx == kmc.size()-1) // found in right most node?
					{ // lChildOffset = first km in next level/node
						lChildOffset = tkn.getRightOffset();
					}
					else // found in another node
					{ // found in another node
						LeafEntry kmTmp = (LeafEntry)kmc.get(keyIdx+1);
						lChildOffset = kmTmp.getOffset();
					}
				}
			}
		}

		// descend one level
		LeafNode tknNew = tree.readNode(lChildOffset);
		// The stack ends up holding the whole root-to-leaf path. Insert and delete pop it to walk
		// back up through parents.
		if (tknStack != null)
		{
			tknStack.push(tknNew); // remember the path for insert, update and delete
		}

		// descend one level
		return search(tknStack, tknNew, ibptKey, bNextIfNotFound);
	}

	/**
	 * Inserts an entry into the node on top of the stack, splitting upward as needed.
	 * lNewRightOffset is the node created by the split below, or -1 for a plain leaf insert.
	 */
	private void insertTreeKeyNode(Accessor tknStack, LeafEntry km, long lNewRightOffset) throws BlockDbException
	{
		if (debug)
		{
			LeafNode tknStackTop = (LeafNode)tknStack.pop();
			LeafNode tknStack2ndTop = (LeafNode)tknStack.pop();
			if (tknStack2ndTop != null) tknStack.push(tknStack2ndTop);
			if (tknStackTop != null) tknStack.push(tknStackTop);
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.insert][" + tree.getName() + "] " +
			             "tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
			             " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
			             " km=" + (km == null ? "null" : km.toString()) +
			             " lNewRightOffset=0x" + Long.toHexString(lNewRightOffset));
		}

		// retrieve top km from stack
		LeafNode tknPopped = (LeafNode)tknStack.pop();
		// The stack is empty only after the root has split. A new internal root is made with the
		// mediator as its only entry and the new right node as its right child, and the header is
		// then repointed to it.
		if (tknPopped == null) // stack empty?
		{ // yes, put km to top header
			LeafNode tknNew = new LeafNode(tree);
			KeyList kmcTop = tknNew.getEntries();
			kmcTop.add(km);
			tknNew.setLeaf(false);
			tknNew.setRightOffset(lNewRightOffset);
			tree.writeNode(tknNew);
			tknNew.setSaved(true);
			FileHeader h = tree.getHeader();
			h.setRootOffset(tknNew.getOffset());
			tree.writeHeader(h);
			h.setSaved(true);
			return;
		}

		boolean bIsLeaf = tknPopped.isLeaf();
		long lOldRightOffset = tknPopped.getRightOffset();

		// insert km into top km c
		if (tknPopped.isLeaf()) // leaf level?
		{ // yes, leaf level
			KeyList kmc = tknPopped.getEntries();
			kmc.add(km);
			tree.writeNode(tknPopped);
			tknPopped.setSaved(true);
		}
		else // not leaf level
		{ // not leaf level
			KeyList kmc = tknPopped.getEntries();
			int keyIdx = kmc.binarySearch(km);
			if (keyIdx >= 0)
			{ // km exists in km c
				throw new BlockDbException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")");
			}
			else // km does not exist
			{ // km does not exist
				// put km before kmLowerMatch
				int iNewKeyIdx = -keyIdx -1;
				// Each entry's offset covers keys below its key. The child that previously held
				// this range is now split, and its upper half (the new right node) must hang from
				// the following entry, or from the right offset if the new entry is last.
				if (iNewKeyIdx == kmc.size())
				{ // km is the last
					tknPopped.setRightOffset(lNewRightOffset);
				}
				else // km is not last
				{ // km is not last, so, set next's child offset to the new right side
					LeafEntry kmNext = (LeafEntry)kmc.get(iNewKeyIdx);
					kmNext.setOffset(lNewRightOffset);
				}
				kmc.add(iNewKeyIdx, km);
				tree.writeNode(tknPopped);
				tknPopped.setSaved(true);
			}
		}

		// check km c size and fill tknNewRightside if necessary
		LeafNode tknNewRightSide = new LeafNode(tree, -1, -1, bIsLeaf, lOldRightOffset);
		LeafEntry keyMediator = splitKeyMap(tknPopped, tknNewRightSide);
		if (keyMediator == null)
		{ // no km to mediate/insert, no more insertion needed
			return;
		}

		insertTreeKeyNode(tknStack, keyMediator, tknNewRightSide.getOffset());
	}

	/**
	 * Moves the entries from the split index upward into tknNewRightSide and returns the entry to
	 * insert into the parent, or null when getSplitIndex reports no split is needed.
	 */
	private LeafEntry splitKeyMap(LeafNode tknFull, LeafNode tknNewRightSide) throws BlockDbException
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.splitKeyMap][" + tree.getName() + "] " +
			             "tknFull=" + (tknFull == null ? "null" : tknFull.toString()) +
			             " tknNewRight=" + (tknNewRightSide == null ? "null" : tknNewRightSide.toString()));
		}

		int iNbElements = tknFull.getSplitIndex();
		if (iNbElements <= 0) // can splitting not be done?
		{ // yes, splitting cannot be done, so, no keyMediator to return
			return null;
		}

		LeafEntry keyMediator = null;

		KeyList kmcFull = tknFull.getEntries();
		KeyList kmcNewRight = tknNewRightSide.getEntries();

		// something to move to the new right side?
		int iNbMoves = kmcFull.size() - iNbElements;
		if (iNbMoves <= 0)
		{ // nothing to move to new right side
		}
		else // move km to the new right side
		{ // move km to the new right side
			int iIdxBeingMoved = iNbElements;
			while (iNbMoves > 0)
			{
				// take out the entry at iIdxBeingMoved from tknFull and add it to tknNewRightSide
				LeafEntry kmTmp = (LeafEntry)kmcFull.remove(iIdxBeingMoved);

				// The first moved entry becomes the mediator. In a leaf it is copied, so the key
				// also stays in the right node. In an internal node it is lifted out entirely and
				// is not added to the right side.
				if (keyMediator == null) // is this the first element?
				{ // yes, remember the first element
					keyMediator = new LeafEntry(kmTmp);

					if (!tknFull.isLeaf()) // not leaf level?
					{ // yes, keyMediator leaves tknFull, so, just remember it and don't add it to tknNewRightSide
						iNbMoves--;
						continue;
					}
				}
				kmcNewRight.append(kmTmp);

				iNbMoves--;
			}
		}

		// The right node must be written before tknFull is linked to it, because only writing
		// gives it an offset.
		tknNewRightSide.setRightOffset(tknFull.getRightOffset());
		tree.writeNode(tknNewRightSide);
		tknNewRightSide.setSaved(true);

		// link tknNewRightSide to tknFull
		if (tknFull.isLeaf()) // leaf level?
		{ // yes, leaf level
			tknFull.setRightOffset(tknNewRightSide.getOffset());
		}
		else // not leaf level
		{ // not leaf level
			// the mediator takes the first key found under the new right side
			keyMediator.setKey(tree.findFirstEntry(null, tknNewRightSide).getKey());
			tknFull.setRightOffset(keyMediator.getOffset());
		}

		tree.writeNode(tknFull);
		tknFull.setSaved(true);

		// the mediator points to tknFull
		keyMediator.setOffset(tknFull.getOffset());

		return keyMediator;
	}

	/**
	 * Removes one row at the leaf on top of the stack. iLeafNodeKeyIdx must be a valid index
	 * there, because search was called without next-if-not-found and so throws on a missing key.
	 */
	private void deleteFromLeaf(Accessor tknStack, int iLeafNodeKeyIdx, Row ibptVal) throws BlockDbException
	{
		if (debug)
		{
			LeafNode tknStackTop = (LeafNode)tknStack.pop();
			LeafNode tknStack2ndTop = (LeafNode)tknStack.pop();
			if (tknStack2ndTop != null) tknStack.push(tknStack2ndTop);
			if (tknStackTop != null) tknStack.push(tknStackTop);
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.delete][" + tree.getName() + "] " +
			             "tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
			             " tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
			             " iLeafNodeKeyIdx=" + Integer.toString(iLeafNodeKeyIdx) +
			             " ibptval=" + (ibptVal == null ? "null" : ibptVal.toString()));
		}

		LeafNode tknPopped = (LeafNode)tknStack.pop();
		if (!tknPopped.isLeaf()) // not leaf?
		{ // not leaf, so, error
			throw new BlockDbException("[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node");
		}

		KeyList leaf_entries = tknPopped.getEntries();

		FileHeader h = tree.getHeader();
		boolean bHasModB = h.isUniqueKey();

		// For non-unique keys, the chain is scanned from its head for the value whose offset
		// equals the row id. ibptValSave trails one step behind as the predecessor so the chain
		// can be relinked around the target.
		if (!bHasModB) // values of a key are chained?
		{ // yes, unlink the value from its chain
			LeafEntry leaf_entry = (LeafEntry)leaf_entries.get(iLeafNodeKeyIdx);

			long lOrgValueOffset = ibptVal.getRowId().getOffset();

			// traverse to find target
			LeafValue oldibptVal = null;
			long lTreeValueOffset = leaf_entry.getOffset(); // offset of the first value in the chain
			LeafValue ibptValSave = null;
			while (true)
			{
				oldibptVal = tree.readValue(lTreeValueOffset, leaf_entry.getKey());
				if (oldibptVal.getOffset() != lOrgValueOffset)
				{
					lTreeValueOffset = oldibptVal.getNextOffset();
					if (lTreeValueOffset == -1) // end of chain?
					{ // yes, target not found
						break;
					}
					ibptValSave = oldibptVal;
				}
				else // yes
				{
					break; // target found
				}
			}
			// The loop only leaves lTreeValueOffset at -1 when it reached the chain end without a
			// match.
			if (lTreeValueOffset == -1) // end of list without finding target?
			{ // yes, target not found
				throw new BlockDbException("[Bptree.delete] Cannot find ibptval (" + ibptVal + ") from tknPopped (" + tknPopped + ")");
			}

			// find the next value in the chain
			LeafValue nextibptVal = null;
			lTreeValueOffset = oldibptVal.getNextOffset(); // retrieve offset of next row in multiple values
			if (lTreeValueOffset != -1) // is there a next value?
			{ // yes
				nextibptVal = tree.readValue(lTreeValueOffset, leaf_entry.getKey());
			}

			// link the previous value to the next one
			if (ibptValSave != null)
			{
				ibptValSave.setNextOffset(nextibptVal == null ? -1 : nextibptVal.getOffset());
				tree.writeValue(ibptValSave);
				ibptValSave.setSaved(true);
			}

			// link the next value back to the previous one
			if (nextibptVal != null)
			{
				nextibptVal.setPrevOffset(ibptValSave == null ? -1 : ibptValSave.getOffset());
				tree.writeValue(nextibptVal);
				nextibptVal.setSaved(true);
			}

			// If the removed value had no predecessor, the leaf entry itself points at the head.
			// The entry is then dropped when the chain becomes empty, or moved to the next value
			// otherwise. Only the dropped-entry case can shrink the node, so only it checks for
			// underflow.
			if (ibptValSave == null) // target was the head of the chain?
			{ // yes
				if (nextibptVal == null) // target was the only value?
				{ // yes, so, remove the whole entry
					leaf_entries.remove(iLeafNodeKeyIdx);
					tree.writeNode(tknPopped);
					tknPopped.setSaved(true);
					fixUnderflow(tknStack, tknPopped);
					return;
				}
				else // the next value becomes the new head
				{ // the next value becomes the new head
					leaf_entry.setOffset(nextibptVal.getOffset());

					// save to tree
					tree.writeNode(tknPopped);
					tknPopped.setSaved(true);
				}
			}
			return;
		}
		else // one value per key
		{ // one value per key
			// remove the entry from the leaf
			LeafEntry leaf_entry = (LeafEntry)leaf_entries.remove(iLeafNodeKeyIdx);
			if (leaf_entry == null)
			{
				throw new BlockDbException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'");
			}
			// The node is written without the entry before the value is freed, so the leaf never
			// refers to a freed value.
			long ofst = leaf_entry.getOffset(); // target value pointer
			tree.writeNode(tknPopped);
			tknPopped.setSaved(true);

			// free the target value
			LeafValue oldibptVal = tree.readValue(ofst, leaf_entry.getKey());
			tree.deleteValue(oldibptVal);
		}

		// check leaf km c and underflow
		fixUnderflow(tknStack, tknPopped);
	}

	/**
	 * Rebalances an underflowing node, which is always the child of the next node on the stack. It
	 * borrows from a sibling when one can spare entries, and otherwise merges and recurses upward.
	 */
	private void fixUnderflow(Accessor tknStack, LeafNode tknPopped) throws BlockDbException
	{
		if (debug)
		{
			LeafNode tknStackTop = (LeafNode)tknStack.peek(); // to keep tknStack top member intact
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.fixUnderflow][" + tree.getName() + "] " +
			             "tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
			             " tkn=" + (tknPopped == null ? "null" : tknPopped.toString()));
		}

		if (!tknPopped.isUnderflow()) // km c not underflow?
		{ // km c not underflow
			return; // no need to fix
		}

		// km c underflow

		LeafNode tknParent = (LeafNode)tknStack.pop();

		// set matching km, most of the time will be found
		KeyList kmcParent = tknParent.getEntries();
		LeafEntry kmMatching = null;
		int iIdxKm = 0;
		// If no entry matches, iIdxKm ends equal to the parent's size. That is the case where
		// tknPopped is the parent's right child.
		for (Iterator it = kmcParent.iterator(); it.hasNext(); iIdxKm++)
		{
			LeafEntry tmpkm = (LeafEntry)it.next();
			if (tmpkm.getOffset() == tknPopped.getOffset()) // is this the tkn?
			{
				kmMatching = tmpkm;
				break;
			}
		}

		// range check km
		if (kmMatching == null)
		{
			// tknPopped may be the parent's right most child, which has no km
			if (tknParent.getRightOffset() == tknPopped.getOffset())
			{
				// nothing to do
			}
			else // this is bogus
			{
				throw new BlockDbException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tknPopped.toString() + ") from TreeKeyNode '" + tknParent + "'");
			}
		}

		// set tknSibling
		LeafNode tknLeft = null;
		LeafNode tknRight = null;
		LeafEntry kmSibling = null;
		if (iIdxKm > 0) // has sibling at left?
		{ // yes, has sibling at left
			kmSibling = (LeafEntry)kmcParent.get(iIdxKm -1);
			tknLeft = tree.readNode(kmSibling.getOffset());
		}
		if (iIdxKm < kmcParent.size()-1) // has sibling at right?
		{ // yes, has sibling at right
			LeafEntry kmRight = (LeafEntry)kmcParent.get(iIdxKm +1);
			tknRight = tree.readNode(kmRight.getOffset());
		}
		else
		{
			// When tknPopped hangs from the last entry, its right sibling is the parent's right
			// child rather than another entry.
			if (iIdxKm == kmcParent.size()-1) // extreme right?
			{ // yes, extreme right, so, the right sibling is the parent's right most child
				tknRight = tree.readNode(tknParent.getRightOffset());
			}
		}

		//
		// note: left and right can be null to meaning of border, i.e., if left is null,
		//       tknPopped is at extreme left, if right is null, tknPopped is at extreme right
		//       if both left and right are specified, tknPopped is at middle
		//
		if (tknRight != null && !tknRight.isMinimal() &&
		    (tknLeft == null || tknRight.getEntries().size() >= tknLeft.getEntries().size()))
		{
			// tknRight can spare entries and (no tknLeft or tknRight is not smaller)
			evenTreeKeyNodes(tknPopped, tknRight, tknParent, kmMatching);
		}
		else if (tknLeft != null && !tknLeft.isMinimal() &&
		         (tknRight == null || tknLeft.getEntries().size() >= tknRight.getEntries().size()))
		{
			// tknLeft can spare entries and (no tknRight or tknLeft is not smaller)
			evenTreeKeyNodes(tknLeft, tknPopped, tknParent, kmSibling);
		}
		else // can't even with other borders
		{ // so, can't even with other borders
			// pick a border
			boolean bMergeLeftWall = false;
			if (tknRight == null) // is right free (empty)?
			{ // yes, right is free
				bMergeLeftWall = true; // select to merge border walls at left
			}
			else if (tknLeft == null) // is left free?
			{ // yes, left is free
				bMergeLeftWall = false; // select to merge border walls at right
			}
			else // both right and left walls are neither free nor full
			{ // both right and left walls are neither free nor full
				// pick the most empty then (if empty is equal, we may also choose either)
				if (tknLeft.getEntries().size() < tknRight.getEntries().size())
				{
					bMergeLeftWall = false;
				}
				else
				{
					bMergeLeftWall = true;
				}
			}

			LeafNode tknResult = null;
			if (bMergeLeftWall) // is selected wall at left?
			{ // yes, wall at left
				if (iIdxKm -1 < 0) // no left sibling?
				{ // yes, so, it is wrong
					throw new BlockDbException("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + (iIdxKm -1) + " is less than zero");
				}
				// When merging left, the left sibling's entry leaves the parent. The merged node
				// then takes over tknPopped's slot, which is either a matching entry or the
				// parent's right offset.
				kmSibling = (LeafEntry) tknParent.getEntries().remove(iIdxKm -1);
				tknResult = mergeTreeKeyNodes(tknLeft, tknPopped, tknParent, kmSibling);
				if (kmMatching == null)
				{ // this is the last node, so, update the parent's right most offset
					tknParent.setRightOffset(tknResult.getOffset());
				}
				else // not extreme right node, so, work at the normal way
				{ // not extreme right node, so, work at the normal way
					kmMatching.setOffset(tknResult.getOffset());
				}
			}
			else // wall at right
			{ // wall at right
				tknResult = mergeTreeKeyNodes(tknPopped, tknRight, tknParent, kmMatching);
				tknParent.getEntries().remove(iIdxKm);
				// After the removal, an index equal to the size means tknPopped's entry had been
				// the last one, so the merged node becomes the parent's right child.
				if (iIdxKm == kmcParent.size())
				{ // this is the last node, so, update the parent's right most offset
					tknParent.setRightOffset(tknResult.getOffset());
				}
				else // not extreme right node, so, work at the normal way
				{ // not extreme right node, so, work at the normal way
					kmSibling = (LeafEntry)tknParent.getEntries().get(iIdxKm);
					kmSibling.setOffset(tknResult.getOffset());
				}
			}
			tree.writeNode(tknParent);
			tknParent.setSaved(true);

			// if the parent is the root and its km c is empty, it means that parent
			// is no more used and its child tkn becomes the new top tkn
			if (tknParent.isRoot() && tknParent.getEntries().size() == 0)
			{
				// let new tkn top be the child of parent
				FileHeader h = tree.getHeader();
				h.setRootOffset(tknResult.getOffset());
				tree.writeHeader(h);
				h.setSaved(true);
				return;
			}

			fixUnderflow(tknStack, tknParent);
		}
	}

	/**
	 * Merges tknRight into tknLeft and frees tknRight. For internal nodes, the parent key is
	 * pulled down and paired with tknLeft's old right child so that child stays addressable.
	 */
	private LeafNode mergeTreeKeyNodes(LeafNode tknLeft, LeafNode tknRight, LeafNode tknParent, LeafEntry kmParent) throws BlockDbException
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.mergeTreeKeyNodes][" + tree.getName() + "] " +
			             "tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
			             " tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
			             " tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
			             " kmParent=" + (kmParent == null ? "null" : kmParent.toString()));
		}

		boolean bIsLeaf = tknLeft.isLeaf();

		// get km c left side
		KeyList kmcLeft = tknLeft.getEntries();

		if (!bIsLeaf) // not leaf?
		{ // not leaf, so, link km left with tknleft right
			LeafEntry kmdownLeft = new LeafEntry(kmParent.getKey(), tknLeft.getRightOffset());
			kmcLeft.append(kmdownLeft);
		}

		// add right side's entries to left tkn
		KeyList kmc = tknRight.getEntries();
		Iterator ikm = kmc.iterator();
		while (ikm.hasNext())
		{
			kmcLeft.append(ikm.next());
		}

		// left takes over the right side's link offset
		tknLeft.setRightOffset(tknRight.getRightOffset());

		tknRight.getEntries().clear();
		tknRight.setEntries((KeyList)null);

		// free tknRight
		tree.deleteNode(tknRight);

		tree.writeNode(tknLeft);
		tknLeft.setSaved(true);

		return tknLeft;
	}

	/**
	 * Pools both nodes' entries (plus the parent key for internal nodes) and splits them evenly,
	 * then rewrites all three nodes.
	 */
	private void evenTreeKeyNodes(LeafNode tknLeft, LeafNode tknRight, LeafNode tknParent, LeafEntry kmParent)
	{
		if (debug)
		{
			System.out.println(LogUtil.getLogPrefix() + "[Bptree.evenTreeKeyNodes][" + tree.getName() + "] " +
			             "tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
			             " tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
			             " tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
			             " kmParent=" + (kmParent == null ? "null" : kmParent.toString()));
		}

		boolean bIsLeaf = tknLeft.isLeaf();

		LeafEntry kmdownLeft = null;

		//
		// gather tkn smaller km s, higher km s and kmparent into bigger km c
		//
		KeyList kmcLeft = tknLeft.getEntries();
		if (!bIsLeaf) // not leaf?
		{ // not leaf, so, link km left with tknleft right
			kmdownLeft = new LeafEntry(kmParent.getKey(), tknLeft.getRightOffset());
			kmcLeft.append(kmdownLeft);
		}

		// add right side's entries to left tkn
		KeyList kmc = tknRight.getEntries();
		Iterator ikm = kmc.iterator();
		while (ikm.hasNext())
		{
			kmcLeft.append(ikm.next());
		}

		//
		// even out km s
		//
		// lower km s are in left km c and highest km s are in right km c,
		// so, calculate the median km index
		int iIdxStartMedian = kmcLeft.size() >> 1;

		// take out the median km to lift if not leaf
		LeafEntry leaf_entry = null;
		if (bIsLeaf) // leaf?
		{ // yes, leaf (no median km to lift)
		}
		else // not leaf
		{ // not leaf
			leaf_entry = (LeafEntry)kmcLeft.remove(iIdxStartMedian);
		}

		// right side takes the upper half
		kmc = (KeyList)kmcLeft.subList(iIdxStartMedian, kmcLeft.size());

		// left side keeps the lower half
		kmcLeft = (KeyList)kmcLeft.subList(0, iIdxStartMedian);

		// update the parent km
		if (bIsLeaf) // leaf?
		{ // yes, leaf
			// the parent km takes the first key of the right side
			LeafEntry _km = (LeafEntry)kmc.first();
			kmParent.setKey(_km.getKey());
		}
		else // not leaf
		{ // not leaf, so, the lifted median becomes the parent km
			// The lifted median's child becomes tknLeft's rightmost child, and its key replaces
			// the parent key.
			tknLeft.setRightOffset(leaf_entry.getOffset());
			kmParent.setKey(leaf_entry.getKey());
		}

		// save left side
		tknLeft.setEntries(kmcLeft);
		tree.writeNode(tknLeft);
		tknLeft.setSaved(true);

		// save right side
		tknRight.setEntries(kmc);
		tree.writeNode(tknRight);
		tknRight.setSaved(true);

		// save parent
		tree.writeNode(tknParent);
		tknParent.setSaved(true);
	}
}
