package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import java.io.File;
import java.util.Iterator;

/**
 * The root level class of b+tree
 */
class BpTree implements Tree {
	// Java debug level constants	
	private static final String debugPropertyName = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
   /**
    * Debug output is on only when the system property equals "true", ignoring case; an unset
    * property leaves it off.
    */
   static final boolean debugEnabled = "true".equalsIgnoreCase(debugPropertyName);
   
   private static final String infoPropertyName = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
	/**
	 * Info output is also switched on whenever debug output is on.
	 */
	static final boolean infoEnabled =  debugEnabled || "true".equalsIgnoreCase(infoPropertyName);   

	private static final String performPropertyName = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
   /**
    * The perform flag is read on its own and is not implied by debug or info.
    */
   static final boolean performEnabled =  "true".equalsIgnoreCase(performPropertyName);   
	
   /**
    * Every node read, node write, header change, commit and rollback of this tree goes through
    * this block file.
    */
   BlockFile storage;   

	/**
	 * Opens an existing tree file and throws BpTreeException when the file is not there.
	 */
	public BpTree(FileSystem fs, File file, String sIbptName, int iIbptKeySize, int iIbptValSize, 
							byte bBlkUnitBitSize, short sBlkNodeItemCount, Class cKeyType, Class cRowType,
							int iMemStorageSize, int iStoreStatus, int iLogSize, int iBufSize) {
		try {
			boolean bCreated = false;
			boolean bCheckRes = false;

			// When a FileSystem is given, existence is checked through it; otherwise the local
			// file is checked.
			bCheckRes = (fs != null)? fs.exists(file.getPath()) : (file.exists()? true : false);
			if ( !bCheckRes ) { throw new BpTreeException("[Bptree.init] Cannot open " + file); }
			try {
				storage = new BlockFile(fs, file, sIbptName, iIbptKeySize, iIbptValSize, bBlkUnitBitSize, sBlkNodeItemCount,
											cKeyType, cRowType, false, iMemStorageSize, iStoreStatus, iLogSize, iBufSize);
			} catch (BpTreeException ex) {
				if (storage != null) { storage.close(bCreated); }
				String sMsg = "[Bptree.init] Failed to open '" + file + "'. Error='" + ex.getMessage() + "'";
				throw new BpTreeException(sMsg, ex);
			}
		} catch (Throwable t) {
			// Checked and unchecked failures both leave the constructor unchanged and undeclared.
			throw rethrow(t);
		}
	}	

	/**
	 * Creates a new tree file and refuses when the file already exists; bInMem is passed through
	 * to the block file.
	 */
	public BpTree(FileSystem fs, File file, String sIbptName, int iIbptKeySize, int iIbptValSize, 
					byte bBlkUnitBitSize, short sBlkNodeItemCount, Class cKeyType, Class cRowType, boolean bInMem,
					int iMemStorageSize, int iStoreStatus, int iLogSize, int iBufSize) {
		try {
			boolean bCheckRes = false;
		
			// This is the inverse of the open check: it is true only when the file is absent.
			bCheckRes = (fs != null)? !fs.exists(file.getPath()) : (file.exists()? false : true);
			if ( !bCheckRes ) { throw new BpTreeException("[Bptree.init] Failed to create '" + file + "' because it exists already"); }
			try {
				storage = new BlockFile(fs, file, sIbptName, iIbptKeySize, iIbptValSize, 
											bBlkUnitBitSize, sBlkNodeItemCount, cKeyType, cRowType, bInMem, 
											iMemStorageSize, iStoreStatus, iLogSize, iBufSize);
			} catch (BpTreeException ex) {
				if(storage!=null) storage.deleteFile();
				String sMsg = "[Bptree.init] Failed to create '" + file + "'. Error='" + ex.getMessage() + "'";
				throw new BpTreeException(sMsg, ex);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}	


	/**
	 * Returns all key-value in between given range
	 * @param key1 the first key in the key range. If null, the smallest will be assumed
	 * @param key2 the last key in the key range. If null, the largest will be assumed
	 * @param bLastKeyInc flag to include the last key in the resulting list 
	 * @return the resulting iterator of the given range
	 */
	@Override
	public Iterator range(Key key1, Key key2, boolean bLastKeyInc) {
		return new BpTreeIterator(this, key1, key2, bLastKeyInc);
	}

	/**
	 * Returns the first value found starting from the given key
	 * @param ibptKey the key
	 * @return the first value node found for given key
	 */
	@Override
	public TreeValueNode getNode(Key ibptKey) {
		try {
			if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.get][" + storage.getFilePath() + "] ibptKey='" + ibptKey + "'"); }

			// The range has no upper bound, so the node returned is the first one the iterator
			// yields at or after ibptKey. KeyNotFoundException comes only when it yields nothing.
			Iterator itr = range(ibptKey, null, false);
			if ( !itr.hasNext() ) { throw new KeyNotFoundException("[Bptree.get] Key (" + ibptKey + ") not found"); }
			return (TreeValueNode) itr.next();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Returns the value for the ibpt value file offset, with or without checking the ibpt value's key
	 * @param lTreeValueOffset The ibpt value file offset
	 * @param ibptKey The key to check if checking definitely according to the read in value series compression status, or null otherwise
	 * @return The found tree value node
	 */
	@Override
	public TreeValueNode getNode(long lTreeValueOffset, Key ibptKey) {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.get][" + storage.getFilePath() + "] lTreeValueOffset=0x" + Long.toHexString(lTreeValueOffset) + " ibptkey=" + ((ibptKey == null)? "null" : ibptKey.toString())); }
		TreeValueNode tvn = storage.getTreeValueNode(lTreeValueOffset, ibptKey);
		Row row = tvn.getRow();
		// The row id is the value node's file offset, the same value put assigns and that update
		// later matches in the same-key chain.
		row.setRowId(new RowID(lTreeValueOffset));
		row.setKey(ibptKey);
		return tvn;
	}

	/**
	 * Adds given key-value
	 * @param ibptKey the key
	 * @param ibptValue the value
	 */
	@Override
	public void put(Key ibptKey, Row ibptValue) {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.insert][" + storage.getFilePath() + "] ibptkey=" + ((ibptKey == null)? "null" : ibptKey.toString()) + " ibptValue=" + ((ibptValue == null)? "null" : ibptValue.toString())); }
		NodeStack nsKeyPath = new NodeStackImpl();

		TreeKeyNode tkn = null;
		long lTreeValueNodeOffset = -1;
		int iRes = 0;
		TreeValueNode newTvn = null;
		TreeValueNode tvn = null;

		// Passing true makes a missing key return the negative insertion point instead of
		// throwing.
		iRes = search(nsKeyPath, null, ibptKey, true);
		// For an existing key, the new value becomes the head of that key's value chain, and older
		// values stay reachable through their same-key next links.
		if (iRes >= 0) {
			tkn = (TreeKeyNode) nsKeyPath.pop();

			KeyMap km = (KeyMap) tkn.getKeys().get(iRes);
			tvn = storage.getTreeValueNode(km.getLeftBlockOffset(), km.getKey());

			lTreeValueNodeOffset = tvn.getOffset();
	
			newTvn = new TreeValueNode(storage, -1L, -1L, ibptKey);
			ibptValue.setKey(ibptKey);
			newTvn.setSameKeyNextOffset(lTreeValueNodeOffset);
			newTvn.setRow(ibptValue);
			// The new node is saved first because both the old head's prev link and the key map
			// need its offset.
			storage.save(newTvn);
			newTvn.setSaved(true);

			tvn.setSameKeyPrevOffset(newTvn.getOffset());
			storage.save(tvn);
			tvn.setSaved(true);
            
            RowID rowId = new RowID(newTvn.getOffset());
            ibptValue.setRowId(rowId);
			
			// After this the leaf key map points at the newest value rather than the previous
			// head.
			km.setLeftBlockOffset(newTvn.getOffset());
			storage.save(tkn);
			tkn.setSaved(true);
		} else {
			int iInsIdx = -iRes - 1;		// get the actual index to insert the new km
			tvn = new TreeValueNode(storage, -1L, -1L, ibptKey);
			ibptValue.setKey(ibptKey);
			tvn.setRow(ibptValue);
			storage.save(tvn);
			tvn.setSaved(true);
			ibptValue.setRowId(new RowID(tvn.getOffset()));
			
			// A leaf entry has no right child, so -1L is passed as the right offset.
			insertKeyMap(nsKeyPath, new KeyMap(ibptKey, tvn.getOffset()), -1L);
		}
		nsKeyPath.clear();
		// The count goes up once per stored value, so several values under one key each count.
		incrementRefCount();
   }

	/**
	 * Updates the key-value using the given key-value, or inserts it if the key is missing
	 * @param ibptValueDummyKey the key-value to be updated
	 */
   @Override
   public void remove2(Row ibptValueDummyKey) {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.update][" + storage.getFilePath() + "] ibptValue=" + ((ibptValueDummyKey == null)? "null" : ibptValueDummyKey.toString())); }

		Key ibptKey = ibptValueDummyKey.getKey();
		NodeStack nsKeyPath = new NodeStackImpl();
		TreeKeyNode tkn = null;
		TreeValueNode tvn = null;
		int iRes = 0;
		
		// With true, a key that is absent from the leaf returns the negative insertion point.
		iRes = search(nsKeyPath, null, ibptKey, true);
		if (iRes < 0) {
			int iInsIdx = -iRes - 1;		// get the actual index to insert the new km
			tvn = new TreeValueNode(storage);
			tvn.setRow(ibptValueDummyKey);
			storage.save(tvn);
			insertKeyMap(nsKeyPath, new KeyMap(ibptKey, tvn.getOffset()), -1L);
		} else {
			tkn = (TreeKeyNode) nsKeyPath.pop();
			KeyMap km = (KeyMap) tkn.getKeys().get(iRes);
			tvn = storage.getTreeValueNode(km.getLeftBlockOffset(), km.getKey());
			// Only the chain head's row is replaced; other values sharing the key keep their rows,
			// and the count is unchanged.
			tvn.setRow(ibptValueDummyKey);				// with changing value since key remains the same
			storage.save(tvn);

			tvn.setSaved(true);
		}
		nsKeyPath.clear();
	}

	@Override
	public void update(Row ibptValue) {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.delete][" + storage.getFilePath() + "] ibptValue=" + ((ibptValue == null)? "null" : ibptValue.toString()));	}

		// The key locates the leaf. When the cache flag is off, the row id then picks which value
		// in the chain is removed.
		Key ibptKey = ibptValue.getKey();

		NodeStack nsKeyPath = new NodeStackImpl();
		int iLeafNodeKeyIdx = search(nsKeyPath, null, ibptKey, false);
		deleteLeafEntry(nsKeyPath, iLeafNodeKeyIdx, ibptValue);
		nsKeyPath.clear();
		
		// This mirrors the increment in put, one step per removed value.
		decrementRefCount();
	}

	/**
	 * Commits all data to file
	 */
	@Override
	public void open() {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.commit][" + storage.getFilePath() + "]"); }
		storage.commit();
	}

	/**
	 * Rolls back the uncommitted changes
	 */
   @Override
   public void close() {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.rollback][" + storage.getFilePath() + "]"); }
		storage.rollback();
   }

	@Override
	public void setCompressed(boolean bCommit) {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.close][" + storage.getFilePath() + "] bCommit=" + bCommit); }
		// bCommit appears only in the log line; storage is always closed with false.
		storage.close(false);
	}

	/**
	 * Deletes the tree file
	 */
	@Override
	public void flush() {
		if (infoEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.deleteTree][" + storage.getFilePath() + "]"); }
		storage.deleteFile();
	}

	/**
	 * Returns the cache flag of the tree header
	 */
	@Override
	public boolean isEmpty() { return( storage.getHeader().isCacheEnabled() ); }

	/**
	 * Returns the number of entries in current btree
	 * @return the number of entries
	 */
	@Override
	public int count() {
		// This is put calls minus update calls, not the number of distinct keys.
		return( storage.getHeader().getRefCount() );
	}

	/**
	 * Increments the number of entries in current btree
	 * @return the result of the header's increment
	 */
	public int incrementRefCount() {
		return( storage.getHeader().incrementRefCount() );
	}

	public int decrementRefCount() {
		return( storage.getHeader().decrementRefCount() );
	}

	@Override
	public void setRootOffset(long lOffset) {
		// The value goes to storage.setTimestamp; the header's root offset is changed only by
		// insertKeyMap and fixUnderflow.
		storage.setTimestamp(lOffset);
	}


   //==============================================================
   //                  B-plus tree operation functions
   //==============================================================

   /**
    * Searches keys through current tree with the key path built from the top of the tree to the leaf level of tree.
    * @param keyNodePath the stack to store the nodes passed in the path
    * @param tkn the node to search from
    * @param ibptKey the key
    * @param bNextIfNotFound flag to advise where should the search starts if the exact is key not found
    * @return the location of key, or the next closest key if not found, where negative integer means no exact match
    */
	private int search(NodeStack keyNodePath, TreeKeyNode tkn, Key ibptKey, boolean bNextIfNotFound) {
		try {
			if (debugEnabled) {
				TreeKeyNode tknStackTop = (TreeKeyNode) keyNodePath.pop();

				TreeKeyNode tknStack2ndTop = (TreeKeyNode) keyNodePath.pop();
				System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.search][" + storage.getFilePath() + "] tknStackTop=" + ((tknStackTop == null)? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + ((tknStack2ndTop == null)? "null" : tknStack2ndTop.toString()) + " tkn=" + ((tkn == null)? "null" : tkn.toString()) + " ibptkey=" + ((ibptKey == null)? "null" : ibptKey.toString()) + " bNextIfNotFound=" + bNextIfNotFound);
				if (tknStack2ndTop != null) { keyNodePath.push(tknStack2ndTop); }
				if (tknStackTop != null) { keyNodePath.push(tknStackTop); }
			}

			TreeKeyNode tknNext = null;
			long lNextLevelNodeOffset = -1L;
			int iRes = 0;

			// A path deeper than 200 nodes is treated as a loop in the stored links. The path is
			// printed to stdout and emptied before throwing.
			if (keyNodePath.size() > 200) { 
				String sMsg = "[Bptree.search] Possible stack overflow error";
				while( !keyNodePath.isEmpty() ) {
					TreeKeyNode tknStackTop = (TreeKeyNode) keyNodePath.pop();
					System.out.println(tknStackTop.toString());
				}
				throw new KeyNotFoundException(sMsg);
			}

			// A null tkn starts the descent at the root. The path then fills from the root down,
			// with the leaf on top.
			if (tkn == null) {
				// first step: access tree root block into memory
				lNextLevelNodeOffset = storage.getHeader().getTreeRootOffset();
			} else {
				BackupFileList bfl = tkn.getKeys();
				iRes = bfl.binarySearch(new KeyMap(ibptKey, 0L));		// check if current level of nodes got the same key. If found, get the offset of the next level node which is bounded left of the same key
				if (iRes < 0) {
					if( tkn.isLeaf() ) {
						// The negative binary-search result is returned as is, so callers recover
						// the insertion index as -iRes - 1.
						if (bNextIfNotFound) { return( iRes ); }
						String sIbptKey = (ibptKey != null)? ibptKey.toString() : "null"; 
						String sMsg = "[Bptree.search] Cannot find ibptkey (" + sIbptKey + ") from tkn (" + tkn + ").";
						throw new KeyNotFoundException(sMsg);
					}
					// next level of tree key node 
					int iInsIdx = -iRes - 1;		// get the position for the next element to the given key map
					// A key map's left offset covers keys below its key. Keys above the last key
					// map go to the right sibling offset, which acts as the rightmost child. With
					// keys [10, 20], key 5 goes left of 10, 15 goes left of 20, and 25 goes to the
					// right sibling offset.
					if (iInsIdx == bfl.size()) {		// if the given key map is the last one, which is for searching node to check for key greater than the largest one stored 
						lNextLevelNodeOffset = tkn.getRightSiblingOffset();
					} else {									// else for searching node to check for key less than a given KeyMap. Otherwise, it should continue search for next level of tree key node according to the tree logic
						KeyMap km = (KeyMap) bfl.get(iInsIdx);		// km to get the left file offset (as of "<")  
						lNextLevelNodeOffset = km.getLeftBlockOffset();
					}
				} else {
					// An exact match descends to the child after the key, because a separator
					// equals the smallest key on its right. With [10, 20], key 10 goes to the
					// child left of 20.
					if( tkn.isLeaf() ) { return( iRes ); }
					// next level of tree key node 
					if ( iRes == (bfl.size() - 1) ) {		// if the given km belongs to the last one, which is for searching tknPrev is > the biggest key in remaining partial keymaps
						lNextLevelNodeOffset = tkn.getRightSiblingOffset();
					} else {
						KeyMap km = (KeyMap) bfl.get(iRes + 1);		// km to get the left file offset (as of "<")  
						lNextLevelNodeOffset = km.getLeftBlockOffset();
					}				
				}
			}

			tknNext = storage.getTreeKeyNode(lNextLevelNodeOffset);
			// Each visited node is pushed so insert and delete can climb back up by popping.
			if (keyNodePath != null) { keyNodePath.push(tknNext); }

			// Recursion depth equals the tree height and ends when a leaf returns an index or
			// throws.
			return( search(keyNodePath, tknNext, ibptKey, bNextIfNotFound) );
		} catch (Throwable t) {
			throw rethrow(t);
		}
   }


   /**
    * Inserts given key-value pairs to the current tree
    * @param keyNodePath the stack about nodes stored in the tree
    * @param km the key map to insert
    * @param lRightTknOffset the offset of the right node of the new given key
    */
	private void insertKeyMap(NodeStack keyNodePath, KeyMap km, long lRightTknOffset) {
		try {
			if (debugEnabled) {
				TreeKeyNode tknStackTop = (TreeKeyNode) keyNodePath.pop();
				TreeKeyNode tknStack2ndTop = (TreeKeyNode) keyNodePath.pop();
				System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.insert][" + storage.getFilePath() + "] tknStackTop=" + ((tknStackTop == null)? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + ((tknStack2ndTop == null)? "null" : tknStack2ndTop.toString()) + " km=" + ((km == null)? "null" : km.toString()) + " lNewRightOffset=0x" + Long.toHexString(lRightTknOffset));
				if (tknStack2ndTop != null) { keyNodePath.push(tknStack2ndTop); }
				if (tknStackTop != null) { keyNodePath.push(tknStackTop); }
			}

			TreeKeyNode tknPopped = null;
			TreeKeyNode tknNew = null;
			TreeKeyNode newRootTkn = null;
			KeyMap newKmFromSplit = null;
			BackupFileList bfl = null;
			int iKmIdx = 0;
			int iInsIdx = 0;

		      // A null pop means a split has passed above the root.
		      tknPopped = (TreeKeyNode) keyNodePath.pop();
		      if( tknPopped == null) {
		         // create a new root
	            newRootTkn = new TreeKeyNode(storage);
					bfl = newRootTkn.getKeys();
	 		      bfl.add(km);
					newRootTkn.setLeaf(false);
					newRootTkn.setRightSiblingOffset(lRightTknOffset);
					storage.save(newRootTkn);		// save because the block/sector info is used for saving the new root right away
					newRootTkn.setSaved(true);

	            FileHeader2 ibpth = storage.getHeader();
	            // Without this header update, searches would start from the old root, which is now
	            // only the left child.
	            ibpth.setTreeRootOffset(newRootTkn.getOffset());
	            storage.save(ibpth);		// save because the block/sector info is updated 
					ibpth.setSaved(true);

		      } else {
					iKmIdx = -1;

					// save boolean value to tell if it's a leaf node later
					boolean bLeaf = tknPopped.isLeaf();
					// This is read before the non-leaf branch may replace the right sibling
					// offset, and it seeds the new node's right link.
					long lOldRightTknOffset = tknPopped.getRightSiblingOffset();
	            if( tknPopped.isLeaf() ) {
						bfl = tknPopped.getKeys();
			         bfl.add(km);
		            storage.save(tknPopped);
						tknPopped.setSaved(true);		// the key-value list is needed later for the next round of insert, so just not set to null

	            } else {
						bfl = tknPopped.getKeys();
						iKmIdx = bfl.binarySearch(km);
						// Separators in inner nodes are unique; duplicate keys are chained at
						// value level instead.
						if (iKmIdx >= 0) { throw new BpTreeException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")"); }
						iInsIdx = -iKmIdx - 1;		// get the actual index to insert the new km
						// Add the new key-value node to the updated parent's index
						if (iInsIdx == bfl.size()) {		// if the given key map is the last one 
							tknPopped.setRightSiblingOffset(lRightTknOffset);
						} else {
							KeyMap km2 = (KeyMap) bfl.get(iInsIdx);
							km2.setLeftBlockOffset(lRightTknOffset);	
						}
						bfl.add(iInsIdx, km);

			         storage.save(tknPopped);		// may need this to save the new nodes made by recursive call 
						tknPopped.setSaved(true);
					}
		
					// The node is made on every call but is only filled and saved when a split
					// happens.
					tknNew = new TreeKeyNode(storage, -1L, -1L, bLeaf, lOldRightTknOffset);
		
					// For checking whether the tnPopped has been filled 
					newKmFromSplit = splitKeyMap(tknPopped, tknNew);
					// Without an overflow the insert stops here, and higher levels stay unchanged.
					if (newKmFromSplit == null) { return; }

					// The separator moves up one level with the new node as its right child, which
					// can split the parent in turn.
					insertKeyMap(keyNodePath, newKmFromSplit, tknNew.getOffset());
		      }
		} catch (Throwable t) {
			throw rethrow(t);
		}
   }


	/**
	 * Splits one tree key node on data of keys and references to values equally to fill the new tree key node
	 * @param tknFull The tree key node to be split
	 * @param tknNewRight The new right tree key node to get splitted
	 * @return The separator key map used for this split, or null if no split is needed
	*/
	private KeyMap splitKeyMap(TreeKeyNode tknFull, TreeKeyNode tknNewRight) {
		if (debugEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.splitKeyMap][" + storage.getFilePath() + "] tknFull=" + ((tknFull == null)? "null" : tknFull.toString()) + " tknNewRight=" + ((tknNewRight == null)? "null" : tknNewRight.toString())); }

		// check if the node has been overflow. If not, return null
      int iSplit = tknFull.getSplitIndex();
		// A split index of zero or less means the node has not overflowed.
		if (iSplit <= 0) { return null; }

		// get both keys from full and empty tree key nodes 
		BackupFileList bflFull = tknFull.getKeys();
		BackupFileList bflEmpty = tknNewRight.getKeys();

		// With 5 items and split index 2, the items at 2, 3 and 4 move, so 3 items are taken out.
		int iNoOfItems = bflFull.size() - iSplit; 	// the number of items to be moved out of the full node
		KeyMap newKmfromSplit = null;
		int iDelIdx = iSplit;
		
		// Split the tree key node; note that the following logic works for both leaf and non-leaf nodes
		// since leaf node is the only parent of value node of tree value set, thus after one leaf node 
		// gets splitted, it needs the right-side leaf node to link up. Thus it's no need to generate any 
		// left-side leaf node at all, just for non-leaf node
		for ( ; iNoOfItems > 0; iNoOfItems--) {
			// Removal stays at iDelIdx because later items shift left after each remove.
			KeyMap km = (KeyMap) bflFull.remove(iDelIdx);
	 		if(newKmfromSplit == null) {
	 			// A copy of the first moved key map becomes the separator. A leaf keeps that key
	 			// in its right node, while an inner node drops it from both sides.
	 			newKmfromSplit = new KeyMap(km);
				if( !tknFull.isLeaf() ) {
					continue;		// the separator key of a non-leaf node is not moved to the right node
				}
			}

			bflEmpty.append(km);
		}

		// The remaining tree key node should link to the tree key node
		tknNewRight.setRightSiblingOffset( tknFull.getRightSiblingOffset() );
		// store the left key node to get the file offset for the new km to be inserted to right and return its offset
		storage.save(tknNewRight);
		tknNewRight.setSaved(true);

		if( tknFull.isLeaf() ) {
			// This keeps the leaf chain ordered: full node, then new right node, then the old
			// right neighbour.
			tknFull.setRightSiblingOffset( tknNewRight.getOffset() );				
		} else {
			// For an inner node, the separator takes the smallest key under the new right node,
			// and the full node's rightmost child becomes the separator's former left child.
			KeyMap kmSmall = (KeyMap) storage.getSmallestKeyMap(null, tknNewRight);
			newKmfromSplit.setKey( kmSmall.getKey() );	
			tknFull.setRightSiblingOffset( newKmfromSplit.getLeftBlockOffset() );						
		}
		storage.save(tknFull);
		tknFull.setSaved(true);
				
		// The separator's left points at the shrunken node; the caller supplies the new right node
		// as its right child.
		newKmfromSplit.setLeftBlockOffset( tknFull.getOffset() );		// Best match for the new right key node; note that the key value will be changed though
		return( newKmfromSplit );
	}

   
   /**
    * Deletes the key-value entry from the leaf level of B-Plus tree.
    * @param keyNodePath a stack storing the nodes on the path from the root of current tree
    * @param iLeafNodeKeyIdx the index of the key in the leaf node
    * @param reqIbptVal which value to be deleted
    */
	private void deleteLeafEntry(NodeStack keyNodePath, int iLeafNodeKeyIdx, Row reqIbptVal) {
		try {
			if (debugEnabled) {
				TreeKeyNode tknStackTop = (TreeKeyNode) keyNodePath.pop();
				TreeKeyNode tknStack2ndTop = (TreeKeyNode) keyNodePath.pop();
				System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.delete][" + storage.getFilePath() + "] tknStackTop=" + ((tknStackTop == null)? "null" : tknStackTop.toString()) + " tknStack2ndTop=" + ((tknStack2ndTop == null)? "null" : tknStack2ndTop.toString()) + " iLeafNodeKeyIdx=" + Integer.toString(iLeafNodeKeyIdx) + " ibptval=" + ((reqIbptVal == null)? "null" : reqIbptVal.toString())); 
				if (tknStack2ndTop != null) { keyNodePath.push(tknStack2ndTop); }
				if (tknStackTop != null) { keyNodePath.push(tknStackTop); }
			}

			TreeKeyNode tknPopped = null;
			KeyMap km = null;
			
			TreeValueNode tvn = null;
			TreeValueNode tvnPrev = null;
			TreeValueNode tvnNext = null;
			long lNextOffset = -1;

	      // The top of the path must be the leaf that search stopped at.
	      tknPopped = (TreeKeyNode) keyNodePath.pop();
	      if( !tknPopped.isLeaf()) { throw new BpTreeException("[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node"); }

			BackupFileList bfl = tknPopped.getKeys();
			// Remove only the value with the requested row id from the chain of values sharing the key
			if( !storage.getHeader().isCacheEnabled() ) {
				// With the cache flag off, only the value whose offset equals the row id is
				// unlinked. The key map goes away only when its chain empties.
				km = (KeyMap) bfl.get(iLeafNodeKeyIdx);
				long lReqOffset = reqIbptVal.getRowId().getValue();
				TreeValueNode tvnReq = null;

				long lOffset = km.getLeftBlockOffset();
				// The walk starts at the chain head referenced by the leaf key map.
				do {
					tvn = storage.getTreeValueNode(lOffset, km.getKey());
					if (tvn.getOffset() == lReqOffset) {
						tvnReq = tvn;
						break;
					}

					tvnPrev = tvn;
					lOffset = tvn.getSameKeyNextOffset();
				} while( lOffset != -1L );

				// A match breaks out with lOffset still at the matched offset, so -1 here means
				// the chain ended without a match.
				if ( lOffset == -1L ) { throw new BpTreeException("[Bptree.delete] Cannot find ibptval (" + reqIbptVal + ") from tknPopped (" + tknPopped + ")"); }

				lOffset = tvnReq.getSameKeyNextOffset();
				if (lOffset != -1) { tvnNext = storage.getTreeValueNode(lOffset, km.getKey()); }

				// The neighbours are linked to each other in both directions so the chain skips
				// the removed node.
				if( tvnPrev != null ) {
					tvnPrev.setSameKeyNextOffset( (tvnNext != null)? tvnNext.getOffset() : -1L );
					storage.save(tvnPrev);
					tvnPrev.setSaved(true);
				}
				
				if (tvnNext != null) {
					tvnNext.setSameKeyPrevOffset( (tvnPrev != null)? tvnPrev.getOffset() : -1L );
					storage.save(tvnNext);
					tvnNext.setSaved(true);				
				}
					
				storage.remove(tvnReq);

				// When the head is removed, a sole value takes the key map out of the leaf and
				// rebalances; otherwise the key map moves to the next node.
				if( tvnPrev == null ) {
					if( tvnNext == null ) {
						bfl.remove(iLeafNodeKeyIdx);
			         storage.save(tknPopped);
						tknPopped.setSaved(true);

						fixUnderflow(keyNodePath, tknPopped);
						return;
					}
					
					km.setLeftBlockOffset(tvnNext.getOffset());
					storage.save(tknPopped);
					tknPopped.setSaved(true);
				}
				// Removing a middle or tail value changes no key node.
				return;
			}

			// With the cache flag on, the whole key and its single value node are removed,
			// whatever row id reqIbptVal carries.
			km = (KeyMap) bfl.remove(iLeafNodeKeyIdx);
			if(km == null) { throw new BpTreeException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'"); }
			lNextOffset = km.getLeftBlockOffset();
			
			storage.save(tknPopped);
			tknPopped.setSaved(true);

			tvn = storage.getTreeValueNode(lNextOffset, km.getKey());
			storage.remove(tvn);

			// The leaf lost an entry and may now be below its minimum.
			fixUnderflow(keyNodePath, tknPopped);
		} catch (Throwable t) {
			throw rethrow(t);
		}
   }

   /**
    * Fixes the underflow problem of B+tree with balancing mechanism of B+tree
    * @param keyNodePath the stack of nodes from top to the leaf of current b+tree
    * @param tkn the tree key node to fix underflow
    */
	private void fixUnderflow(NodeStack keyNodePath, TreeKeyNode tkn) throws BpTreeException {
		if (debugEnabled) { 
			TreeKeyNode tknStackTop = (TreeKeyNode) keyNodePath.peek();
			System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.fixUnderflow][" + storage.getFilePath() + "] tknStackTop=" + ((tknStackTop == null)? "null" : tknStackTop.toString()) + " tkn=" + ((tkn == null)? "null" : tkn.toString()));
		}

		// Recursion up the tree stops at the first node that is not underflowing.
		if( !tkn.isUnderflow() ) { return; }

		// The child was already popped, so the top of the path is its parent.
		TreeKeyNode tknParent = (TreeKeyNode) keyNodePath.pop();

		BackupFileList bfl = tknParent.getKeys();
		// get the key map reference to current node from its parent node 
		int iIdxTkn = 0;
		KeyMap kmParent = null;
		KeyMap kmParentPrev = null;
		// The child is found by its offset. If no key map points at it, it must be the parent's
		// rightmost child and iIdxTkn ends equal to bfl.size().
		for (KeyMap km : (Iterable<KeyMap>) bfl) {
			if (km.getLeftBlockOffset() == tkn.getOffset()) {
				kmParent = km;
				break;
			}
			iIdxTkn++;
		}

		// if kmCur is null, check if it's the rightmost
		if (kmParent == null && tknParent.getRightSiblingOffset() != tkn.getOffset()) { throw new BpTreeException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tkn.toString() + ") from TreeKeyNode '" + tknParent + "'"); }

		TreeKeyNode tknLeft = null;
		TreeKeyNode tknRight = null;
		KeyMap km = null;
		// The left neighbour is the left child of the preceding key map.
		if (iIdxTkn > 0) {		// prepare the left neighbor node
			kmParentPrev = (KeyMap) bfl.get(iIdxTkn - 1);
			tknLeft = storage.getTreeKeyNode( kmParentPrev.getLeftBlockOffset() );
		}

		// The right neighbour is the next key map's left child, or the rightmost child when tkn
		// sits under the last key map. A rightmost tkn has no right neighbour.
		if (iIdxTkn < bfl.size() - 1) {		// prepare the node to cache the next neighbor node from an inner node 
			km = (KeyMap) bfl.get(iIdxTkn + 1);
			tknRight = storage.getTreeKeyNode( km.getLeftBlockOffset() );
		} else if (iIdxTkn == bfl.size() - 1) {		// prepare the node to cache the next neighbor node from the rightmost node of parent node
			tknRight = storage.getTreeKeyNode( tknParent.getRightSiblingOffset() );
		}

		// Redistribution is tried before merging, using the larger neighbour that is not full,
		// with right winning ties. kmParent is the separator between tkn and tknRight.
		if (tknRight != null && !tknRight.isFull() && (tknLeft == null || tknRight.getKeys().size() >= tknLeft.getKeys().size() ) ) {
			// Case 1:: right exists and not full, then balance operation for the right node
			evenTreeKeyNodes(tkn, tknRight, tknParent, kmParent);
			return;
		} else if (tknLeft != null && !tknLeft.isFull() && (tknRight == null || tknLeft.getKeys().size() >= tknRight.getKeys().size() ) ) {
			// Case 2:: else if left exists and not full, then balance operation for the left node 
			evenTreeKeyNodes(tknLeft, tkn, tknParent, kmParentPrev);
			return;
		} 
		
		// Merging goes left when there is no right neighbour or the left one holds at least as
		// many keys.
		boolean bMergeLeft = false;
		// if (1) there is no right neighbor, or (2) both exist and tknLeft has no fewer keys, then merge the current node with its left neighbor
		if ( (tknRight == null) || (tknLeft != null && tknLeft.getKeys().size() >= tknRight.getKeys().size() ) ) {
			bMergeLeft = true;
		}
		// otherwise merge the current node with its right neighbor
		
		TreeKeyNode tknNew;
		if (bMergeLeft) {
			// Case 3:: less node has to be borrowed and merged to the larger node
			// Case 4:: remove left neighbor (assuming not changing the rightmost branch since it will only cause wasted of sectors/blocks)
			if (--iIdxTkn < 0) { throw new BpTreeException("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + iIdxTkn + " is less than zero"); }
			km = (KeyMap) tknParent.getKeys().remove(iIdxTkn);

			tknNew = mergeTreeKeyNodes(tknLeft, tkn, tknParent, km);
			// The slot that pointed at tkn now points at the merged node; for a rightmost tkn that
			// slot is the right sibling offset.
			if (kmParent == null) {
				tknParent.setRightSiblingOffset(tknNew.getOffset());
			} else {
				kmParent.setLeftBlockOffset(tknNew.getOffset());			
			}
		} else {
			// Case 3:: less node has to be borrowed and merged to the larger node
			// Case 4:: remove right neighbor (similarly, assuming not changing the rightmost branch since it will only cause wasted of sectors/blocks)
			tknNew = mergeTreeKeyNodes(tkn, tknRight, tknParent, kmParent);
			
			// Update the eliminated file offset to updated file offset 
			tknParent.getKeys().remove(iIdxTkn);				
			// After the removal, iIdxTkn indexes the key map that held tknRight, or equals the
			// size when tknRight was the rightmost child.
			if (iIdxTkn == bfl.size()) {
				tknParent.setRightSiblingOffset(tknNew.getOffset());
			} else {
				KeyMap kmNew = (KeyMap) tknParent.getKeys().get(iIdxTkn);
				kmNew.setLeftBlockOffset(tknNew.getOffset());							
			}
		}
		storage.save(tknParent);
		tknParent.setSaved(true);

		// A root left with no keys is replaced by the merged node. Otherwise the parent itself may
		// now underflow.
		if (tknParent.isRoot() && (tknParent.getKeys().size() == 0)) {
			// the emptied root is replaced by the merged node
			FileHeader2 ibpth = storage.getHeader();
			ibpth.setTreeRootOffset( tknNew.getOffset() );
			storage.save(ibpth);
			ibpth.setSaved(true);
		} else {
			fixUnderflow(keyNodePath, tknParent);
		}
	}

   /**
    * Merges two tree key nodes.
    * @param tknLeft the left side node to be merged
    * @param tknRight the right side node to be merged
    * @param tknParent the parent of the two nodes to be merged
    * @param kmParent the mapper recording the nodes' relationship with the parent node
    * @return the left side node holding the merged keys
    */
	private TreeKeyNode mergeTreeKeyNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, KeyMap kmParent) throws BpTreeException {
		if (debugEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.mergeTreeKeyNodes][" + storage.getFilePath() + "] tknLeft=" + ((tknLeft == null)? "null" : tknLeft.toString()) + " tknRight=" + ((tknRight == null)? "null" : tknRight.toString()) + " tknParent=" + ((tknParent == null)? "null" : tknParent.toString()) + " kmParent=" + ((kmParent == null)? "null" : kmParent.toString())); }

		// Since leaf nodes are linked up by their reference to their right sibling, 
		// all left ones will be replaced by the right, so it's no need to change
		// rightmost branch by this operation unless the last left and right nodes attached
		KeyMap kMin = null;
		boolean bLeaf = tknLeft.isLeaf();

		// append the key map belongs to right tree key node to left tree key node except for the special case
		BackupFileList bflLeft = tknLeft.getKeys();
		
		// An inner merge pulls the parent separator down between the halves, with the left node's
		// rightmost child as its left. Left [10] with rightmost A, separator 20 and right [30]
		// give [10, 20(left A), 30].
		if ( !bLeaf ) {		// for non-leaf only which extra separator key value has to be inserted to balance both sides
				kMin = new KeyMap(kmParent.getKey(), tknLeft.getRightSiblingOffset());
				bflLeft.append(kMin);
		}
			
		for (KeyMap km : (Iterable<KeyMap>) tknRight.getKeys()) {
			bflLeft.append(km);
		}

		// The merged node takes over the right node's right link, so leaf chains stay connected.
		tknLeft.setRightSiblingOffset(tknRight.getRightSiblingOffset());

		// Avoid circular referencing before removing from both instances to avoid unnecessary searching from cache 
		tknRight.getKeys().clear();
		tknRight.setKeys(null);

		// The right node is freed here; the caller redirects the parent link to the merged node.
		storage.remove(tknRight);			// remove right tree key node

		storage.save(tknLeft);
		tknLeft.setSaved(true);
		
		return( tknLeft );
	}	

	/**
	 * Evens up the key value totals of left and right linked tree key nodes neighbors by transforming keys cross both nodes
	 * @param tknLeft The given left hand side node
	 * @param tknRight The given right hand side node
	 * @param tknParent The parent of the two given nodes
	 * @param kmParent The key map linking to the current TKN and got the same key value as the parent
	*/
	private void evenTreeKeyNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, KeyMap kmParent) {
		if (debugEnabled) { System.out.println(LogPrefixProvider.getPrefix() + "[Bptree.evenTreeKeyNodes][" + storage.getFilePath() + "] tknLeft=" + ((tknLeft == null)? "null" : tknLeft.toString()) + " tknRight=" + ((tknRight == null)? "null" : tknRight.toString()) + " tknParent=" + ((tknParent == null)? "null" : tknParent.toString()) + " kmParent=" + ((kmParent == null)? "null" : kmParent.toString())); }

		boolean bLeaf = tknLeft.isLeaf();
		KeyMap kmMin = null;

		BackupFileList bflLeft = tknLeft.getKeys();
		// Both nodes are gathered into the left list, with the separator pulled down for inner
		// nodes, and then cut in half.
		if (!bLeaf) {
			KeyMap kmIntermediate = new KeyMap(kmParent.getKey(), tknLeft.getRightSiblingOffset());
			bflLeft.append(kmIntermediate);
		}

		for (KeyMap km : (Iterable<KeyMap>) tknRight.getKeys()) {
			bflLeft.append(km);
		}

		// check if the leaf which could be more than half full, so tknLeft's new bfl has to be in full mode
		// while balance point bfl operating as the left one and the remaining added to the other
		int iBreakNum = bflLeft.size() >> 1;			
		// With 7 items, iBreakNum is 3. A leaf splits 3 left and 4 right. An inner node lifts item
		// 3 as the new separator and keeps 3 on each side.
		if( !bLeaf ) {
			kmMin = (KeyMap) bflLeft.remove(iBreakNum);			
		}

		BackupFileList bflRightNew = (BackupFileList)bflLeft.subList(iBreakNum, bflLeft.size());
		BackupFileList bflLeftNew = (BackupFileList)bflLeft.subList(0, iBreakNum);

		if( bLeaf) {
			KeyMap km = (KeyMap) bflRightNew.first();			
			// For a leaf, the parent separator becomes the first key of the new right half.
			kmParent.setKey(km.getKey());			
		} else {
			// For an inner node, the lifted key map's left child becomes the left node's rightmost
			// child, and its key becomes the separator.
			tknLeft.setRightSiblingOffset(kmMin.getLeftBlockOffset());
			kmParent.setKey(kmMin.getKey());			
		}
		
		// Both nodes keep their offsets, so the parent's pointers stay valid and only the three
		// nodes' contents are saved.
		tknLeft.setKeys(bflLeftNew);
		tknRight.setKeys(bflRightNew);

		// Save nodes for record
      storage.save(tknLeft);
		tknLeft.setSaved(true);

      storage.save(tknRight);
		tknRight.setSaved(true);

      storage.save(tknParent);
		tknParent.setSaved(true);
   }

	// Rethrows the given throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so a checked Throwable leaves methods that do not declare it. The
		// return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}
	
}
