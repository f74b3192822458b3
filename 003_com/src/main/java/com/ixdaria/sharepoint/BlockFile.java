/*
 * Stores B+ tree key nodes, value nodes, a file header and freed regions as chains of units in one
 * random-access file. The constructor opens or creates the file and writes a lock file beside it.
 * It then either loads the header from offset 0 or writes a fresh header and an empty root key
 * node. Reads go through getTreeKeyNode and getTreeValueNode, which check per-type LRU caches
 * keyed by offset before loading from disk. save writes a block across reused, freed or newly
 * appended units; if the block's start moves, it rewrites the header's root offset or the parent's
 * reference and the left leaf's sibling link. Header changes reach disk on commit, on close(true)
 * and on each free-list change.
 */
package com.ixdaria.sharepoint;

import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import com.ixdaria.afc.io.RandomAccessFile2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;

import lombok.SneakyThrows;

class BlockFile implements Settings
{
	/**
	 * Debug and info logging are read once from system properties when the class loads; any letter
	 * case of "true" turns them on.
	 */
	private static final String debugProperty2 = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");
	private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty2);
	private static final String infoProperty2 = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");
	private static final boolean infoEnabled = "true".equalsIgnoreCase(infoProperty2);

	public static final Comparator keyComparator = new BlockComparator();

	// file I/O
	private RandomAccessFile2 randomAccessFile;
	/**
	 * When non-null, all existence, length, deletion and random-access-file calls go through this
	 * object; when null, java.io.File and DataFile are used directly.
	 */
	private FileSystem fileManager;
	private File file;
	/**
	 * Sibling file named after the data file plus ".lck"; it holds this instance's hash code in
	 * hex and is deleted by close.
	 */
	private File lockFile;
	private String filePath;

	/**
	 * In-memory header, changed by the save and free-list paths and written back with
	 * save(header).
	 */
	private FileHeader2 header;

	// object cache
	private Cache keyMapCache;
	/**
	 * Both caches map a Long offset to a loaded block; a cache stays null, and caching for that
	 * node type is off, when its multiplier is zero or negative.
	 */
	private Cache valueNodeCache;

	/**
	 * Created reflectively through no-arg constructors; a failure becomes one of the
	 * BpTreeExceptions in the catch blocks below.
	 */
	private Key2 keyPrototype;
	private Row valuePrototype;

	/**
	 * Opens the block file, creating it with a new header and root node when it does not exist yet.
	 * 
	 * @throws BpTreeException
	 */
	public BlockFile(FileSystem fileManager, File f, String sMode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iBaseNodeSize, Class clsKey, Class clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier) throws BpTreeException
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.init][" + filePath + "] Opening BlockFile ... f=" + (f == null ? "null" : f.getPath()) + " sMode=" + (sMode == null ? "null" : sMode) + " iWinUtilAttribFlags=" + iWinUtilAttribFlags + " iBrafCacheBitSize=" + iBrafCacheBitSize + " byBlockUnitBitSize=" + byBlockUnitBitSize + " clsKey=" + clsKey.getName() + " clsValue=" + clsValue.getName() + " bUniqueKey=" + bUniqueKey + " iKeyNodeCacheMultiplier=" + iKeyNodeCacheMultiplier + " iValueNodeCacheMultiplier=" + iValueNodeCacheMultiplier + " iKeyNodeBlockSizeMultiplier=" + iKeyNodeBlockSizeMultiplier + " iValueNodeBlockSizeMultiplier=" + iValueNodeBlockSizeMultiplier;
			System.out.println(msg);
		}
		this.fileManager = fileManager;
		this.file = f;
		this.lockFile = getLockFile(f);

		this.filePath = f.getPath();
		try
		{
			keyPrototype = (Key2) clsKey.getDeclaredConstructor().newInstance();
			valuePrototype = (Row) clsValue.getDeclaredConstructor().newInstance();

			String s = f.getPath();
			boolean bExists = false;
			byte byTreeFileBlockUnitBitSize = byBlockUnitBitSize;
			if (fileManager != null)
			{
				bExists = fileManager.exists(s);
				if (bExists)
				{
					// A zero-length file is treated as absent: it is deleted and bExists cleared,
					// so the new-file branch writes a header and root into it rather than reading
					// a header from an empty file.
					if (fileManager.length2(s) == 0)
					{
						// Remove it if it is zero length
						fileManager.delete2(s);
						bExists = false; // To force it to be created.
					}
				}
				// Without "w" in the mode a missing file cannot be created, so opening fails here;
				// the IOException is caught below and rethrown as BpTreeException.
				if (!bExists && sMode.indexOf("w") == -1)
				{
					throw new IOException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode);
				}

				// The caller's unit bit size is used only until an existing header is read; for
				// existing files it is replaced from the header further down.
				randomAccessFile = fileManager.getRandomAccessFile(s, sMode, byTreeFileBlockUnitBitSize, false, iBrafCacheBitSize, 1, true);
				if (!lockFile.exists())
				{
					FileUtil.createNewFile(lockFile);
				}

				// The lock file is overwritten on every open with this instance's hash code in
				// hex.
				OutputStream fos = new FileOutputStream(lockFile);
				try
				{
					fos.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					fos.close();
				}
			}
			else
			{
				bExists = f.exists();
				if (bExists)
				{
					if (f.length() == 0)
					{
						// Remove it if it is zero length
						f.delete();
						bExists = false; // To force it to be created.
					}
				}
				if (!bExists && sMode.indexOf("w") == -1)
				{
					throw new IOException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode);
				}

				randomAccessFile = new DataFile(null, s, sMode, null, byTreeFileBlockUnitBitSize, false, iBrafCacheBitSize, 1, true);
				if (!lockFile.exists())
				{
					FileUtil.createNewFile(lockFile);
				}

				OutputStream fos = new FileOutputStream(lockFile);
				try
				{
					fos.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					fos.close();
				}
			}

			// For an existing file, cache sizes come from the stored node size: a header node size
			// of 512 and a multiplier of 4 construct an LruCache with 512 * 4 = 2048.
			if (bExists)
			{
				header = loadHeaderFromDisk();

				if (iKeyNodeCacheMultiplier > 0)
				{
					keyMapCache = new LruCache((header.getNodeSize()) * iKeyNodeCacheMultiplier);
				}
				if (iValueNodeCacheMultiplier > 0)
				{
					valueNodeCache = new LruCache((header.getNodeSize()) * iValueNodeCacheMultiplier);
				}

				byte byHeaderBlockUnitBitSize = header.getBlockUnitBitSize();
				// The bit size stored in the header overrides the caller's argument, so an
				// existing file keeps the layout it was written with.
				randomAccessFile.setBlockUnitBitSize(byHeaderBlockUnitBitSize);
			}
			else
			{
				if (iKeyNodeCacheMultiplier > 0)
				{
					keyMapCache = new LruCache(iBaseNodeSize * iKeyNodeCacheMultiplier);
				}
				if (iValueNodeCacheMultiplier > 0)
				{
					valueNodeCache = new LruCache(iBaseNodeSize * iValueNodeCacheMultiplier);
				}

				// Three header forms are chosen: both multipliers 1 gives the first short argument
				// 0 with multipliers; both -1 gives 1 without them; any other pair gives 1 with
				// them.
				if (iKeyNodeBlockSizeMultiplier == 1 && iValueNodeBlockSizeMultiplier == 1)
				{
					header = new FileHeader2(this, (short) 0, iBaseNodeSize, byBlockUnitBitSize, -1, bUniqueKey, 0, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}
				else if (iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1)
				{
					header = new FileHeader2(this, (short) 1, iBaseNodeSize, byBlockUnitBitSize, -1, bUniqueKey, 0, 0);
				}
				else
				{
					header = new FileHeader2(this, (short) 1, iBaseNodeSize, byBlockUnitBitSize, -1, bUniqueKey, 0, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}

				// init new file header
				save(header); // this is write the file header to disk

				TreeKeyNode tkn = new TreeKeyNode(this);
				save(tkn); // this is write the root node to disk

				// The root's offset is only known after save has given it units; commit then
				// writes the updated header and commits the file.
				long lTreeRootOffset = tkn.getBlockStart();
				header.setTreeRootOffset(lTreeRootOffset);
				commit(); // write the header and commit
			}
		}
		catch (NoSuchMethodException e)
		{
			throw new BpTreeException("[BlockFile.init][NoSuchMethodException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
		}
		catch (InstantiationException e)
		{
			throw new BpTreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
		}
		catch (IllegalAccessException e)
		{
			throw new BpTreeException("[BlockFile.init][IllegalAccessException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
		}
		catch (InvocationTargetException e)
		{
			throw new BpTreeException("[BlockFile.init][InvocationTargetException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
		}
		catch (IOException e)
		{
			// If the file was already opened it is closed without flushing before the failure is
			// rethrown.
			if (randomAccessFile != null)
			{
				randomAccessFile.close(false);
			}
			throw new BpTreeException("[BlockFile.init] Failed to use '" + f + "' as BlockFile", e);
		}
	}

	public static File getLockFile(File f)
	{
		// For example /data/t.db gives /data/t.db.lck; being static, it can be used without an
		// open instance.
		return new File(f.getParentFile(), f.getName() + ".lck");
	}

	// Get tree key node by the offset.
	@SneakyThrows
	public TreeKeyNode getTreeKeyNode(long lOffset)
	{
		Block ablk;
		TreeKeyNode tkn;
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getTreeKeyNode][" + filePath + "] Getting getTreeKeyNode ... lOffset=0x" + Long.toHexString(lOffset);
			System.out.println(msg);
		}

		// A cache hit returns the cached object itself; on a miss, loadFromDisk both reads the
		// node and adds it to keyMapCache.
		if (keyMapCache != null)
		{
			tkn = (TreeKeyNode) keyMapCache.get(Long.valueOf(lOffset));
			if (tkn != null)
			{
				return tkn;
			}
		}

		ablk = loadFromDisk((byte) 2, lOffset, null);
		// Offset 0 yields the header, which fails this check; the BpTreeException is thrown
		// undeclared because of @SneakyThrows.
		if (ablk instanceof TreeKeyNode)
		{
			tkn = (TreeKeyNode) ablk;
		}
		else
		{
			String sMsg = "[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of TreeKeyNode. It is of type=0x" + ablk.getType() + ".";
			throw new BpTreeException(sMsg);
		}

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getTreeValueNode][" + filePath + "] Returning TreeKeyNode tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(msg);
		}

		return tkn;
	}

	// Get value node by the offset.
	public TreeValueNode getTreeValueNode(long lOffset, Key2 ibptkey)
	{
		TreeValueNode tvn;
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getTreeValueNode][" + filePath + "] Getting TreeValueNode ... lOffset=0x" + Long.toHexString(lOffset) + " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());
			System.out.println(msg);
		}

		if (valueNodeCache != null)
		{
			// A cache hit returns at once, so setValue with ibptkey is applied only to nodes
			// freshly read from disk.
			tvn = (TreeValueNode) valueNodeCache.get(Long.valueOf(lOffset));
			if (tvn != null)
			{
				return tvn;
			}
		}

		tvn = (TreeValueNode) loadFromDisk((byte) 3, lOffset, ibptkey);

		tvn.setValue(ibptkey);

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getTreeValueNode][" + filePath + "] Returning TreeValueNode tvn=" + (tvn == null ? "null" : tvn.toString());
			System.out.println(msg);
		}
		return tvn;
	}

	// Load a block of the given type from disk; offset 0 is the file header.
	@SneakyThrows
	private Block loadFromDisk(byte byType, long lStartCoords, Key2 ibptkey)
	{
		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.loadFromDisk][" + filePath + "] Loading from disk ... byType=" + byType + " lBlockStart=0x" + Long.toHexString(lStartCoords) + " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());
			System.out.println(msg);
		}

		Block blk;

		// Offset 0 always returns the header, whatever byType asks for.
		if (lStartCoords == 0)
		{
			return loadHeaderFromDisk();
		}
		else
		{
			// Type codes: 0 is a free node, 2 a key node, 3 a value node; any other code is
			// rejected.
			if (byType == 0)
			{
				blk = new FreeNode2(this, lStartCoords);
			}
			else if (byType == 2)
			{
				blk = new TreeKeyNode(this);
			}
			else if (byType == 3)
			{
				blk = new TreeValueNode(this, -1, -1, ibptkey);
			}
			else
			{
				throw new BpTreeException("[BlockFile.loadFromDisk] Invalid type=" + byType);
			}

			// The new empty block fills itself from the file at the given offset.
			blk.load(randomAccessFile, lStartCoords);

			// Only key and value nodes are cached; free nodes read during allocation are not.
			if (byType == 2)
			{
				if (keyMapCache != null)
				{
					Long lOffset = Long.valueOf(blk.getBlockStart());
					keyMapCache.put(lOffset, blk);
				}
			}
			else if (byType == 3)
			{
				if (valueNodeCache != null)
				{
					Long lOffset = Long.valueOf(blk.getBlockStart());
					valueNodeCache.put(lOffset, blk);
				}
			}

			if (debugEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.loadFromDisk][" + filePath + "] Returning ABlock ... blk=" + (blk == null ? "null" : blk.toString());
				System.out.println(msg);
			}

			return blk;
		}
	}

	// Get left sibling leaf node. If tkn is already leftmost child, return null,
	// else return tkn containing left sibling.
	public TreeKeyNode getLeftLeafNode(TreeKeyNode tkn, long lOffset) throws BpTreeException
	{
		TreeKeyNode tknLeftSibling;
		TreeKeyNode tknAncestor;
		int iIndex;

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLeftLeafNode][" + filePath + "] Getting left sibling leaf node for ... tkn=" + (tkn == null ? "null" : tkn.toString()) + " lBlockStart=0x" + Long.toHexString(lOffset);
			System.out.println(msg);
		}

		// The path from the root is found with tkn's first key, and its top, the deepest node
		// reached, is searched for an entry matching that key and lOffset.
		KeyMap kmFirst = ((KeyMap) tkn.getKeys().first());
		KeyPath stkKeyPath = getParentKeyPath(tkn);
		BackupFileList subKeys = ((TreeKeyNode)stkKeyPath.pop()).getKeys();
		KeyMap kmMatch = new KeyMap(kmFirst.getKey(), lOffset);
		iIndex = subKeys.binarySearch(kmMatch);
		if (iIndex >= 0)
		{
			tknLeftSibling = getTreeKeyNode(((KeyMap) subKeys.get(iIndex)).getLeftBlockOffset());
			if (infoEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLeftLeafNode][" + filePath + "] Returning TreeKeyNode ... tknLeftSibling=" + (tknLeftSibling == null ? "null" : tknLeftSibling.toString());
				System.out.println(msg);
			}
			return tknLeftSibling;
		}
		else
		{
			// Otherwise the next node up the path is searched; a match there leads to the
			// rightmost leaf under its left child, and a null ancestor or another miss gives null.
			tknAncestor = (TreeKeyNode)stkKeyPath.pop(); // second last one
			if (tknAncestor == null)
			{
				if (infoEnabled)
				{
					String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLeftLeafNode][" + filePath + "] Returning null ...";
					System.out.println(msg);
				}
				return null;
			}
			else
			{
				subKeys = tknAncestor.getKeys();
				iIndex = subKeys.binarySearch(kmMatch);
				if (iIndex >= 0)
				{
					return getLargestKeyNode(null, getTreeKeyNode(((KeyMap) subKeys.get(iIndex)).getLeftBlockOffset()));
				}
				else
				{
					if (infoEnabled)
					{
						String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLeftLeafNode][" + filePath + "] Returning null ...";
						System.out.println(msg);
					}
					return null;
				}
			}
		}
	}

	// Get the rightmost leaf key node below tkn.
	public TreeKeyNode getLargestKeyNode(KeyPath stkKeyPath, TreeKeyNode tkn)
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLargestKeyNode][" + filePath + "] Getting largest key node ... stkKeyPath=" + (stkKeyPath == null ? "null" : stkKeyPath.toString()) + " tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(msg);
		}

		// When a path is given, each node visited is pushed, so it ends with the leaf returned.
		if (stkKeyPath != null)
		{
			stkKeyPath.push(tkn);
		}

		if (tkn.isLeaf())
		{
			if (infoEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getLargestKeyNode][" + filePath + "] Returning TreeKeyNode ... tkn=" + (tkn == null ? "null" : tkn.toString());
				System.out.println(msg);
			}
			return tkn;
		}
		else
		{
			// An inner node's rightmost child is held in its right sibling offset, the same slot
			// getParentKeyPath follows for keys beyond the last entry; recursion depth equals tree
			// height.
			return getLargestKeyNode(stkKeyPath, getTreeKeyNode(tkn.getRightSiblingOffset()));
		}
	}

	// Get the smallest key map below tkn.
	public KeyMap getSmallestKeyMap(KeyPath stkKeyPath, TreeKeyNode tkn)
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getSmallestKeyNode][" + filePath + "] Getting smallest key map ... stkKeyPath=" + (stkKeyPath == null ? "null" : stkKeyPath.toString()) + " tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(msg);
		}

		if (stkKeyPath != null)
		{
			stkKeyPath.push(tkn);
		}

		// In an inner node, the first key map's left block offset leads to the leftmost child, so
		// recursion reaches the leftmost leaf.
		KeyMap kmLeftMost = (KeyMap) tkn.getKeys().first();

		if (tkn.isLeaf())
		{
			if (infoEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getSmallestKeyMap][" + filePath + "] Returning TreeKeyNode ... kmLeftMost=" + (kmLeftMost == null ? "null" : kmLeftMost.toString());
				System.out.println(msg);
			}
			return kmLeftMost;
		}
		else
		{
			return getSmallestKeyMap(stkKeyPath, getTreeKeyNode(kmLeftMost.getLeftBlockOffset()));
		}
	}

	// Save blk to file.
	@SneakyThrows
	public void save(Block blk)
	{
		// Always false here, so saveBlock keeps the block's existing units as long as they are
		// needed.
		boolean bForceMigrateNodeToContinuousBlocks = false;

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.save][" + filePath + "] Saving block ... blk=" + (blk == null ? "null" : blk.toString());
			System.out.println(msg);
		}

		long lOldOffset = blk.getBlockStart();
		saveBlock(blk, bForceMigrateNodeToContinuousBlocks); // save subBlock blocks to disk
		long lNewOffset = blk.getBlockStart();

		// An old offset of -1 means the block had never been written, so nothing points to it and
		// no references need updating.
		if (lOldOffset != -1)
		{
			if (lNewOffset != lOldOffset)
			{
				// if the tree root node has been updated, update its reference
				long lTreeRootOffset = header.getTreeRootOffset();

				// Moving the root only requires updating the header's root offset, since the root
				// has no parent; the method returns here.
				if (lOldOffset == lTreeRootOffset)
				{
					if (infoEnabled)
					{
						String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.save][" + filePath + "] Saving tree root node ... lTreeRootOffset=0x" + Long.toHexString(lTreeRootOffset);
						System.out.println(msg);
					}
					header.setTreeRootOffset(lNewOffset);
					saveBlock(header, bForceMigrateNodeToContinuousBlocks); // save subBlock blocks to disk
					header.setChanged(true);
					return;
				}

				// to update tkn references
				KeyMap kmFound;
				// The parent is taken as the top of the path found from the root with the block's
				// own key or value.
				KeyPath stkKeyPath = getParentKeyPath(blk);
				TreeKeyNode tknParent = (TreeKeyNode)stkKeyPath.pop();
				if (tknParent == null)
				{
					throw new BpTreeException("[BlockFile.save] tknParent cannot be null for blk (" + blk + ")");
				}

				if (blk instanceof TreeKeyNode)
				{
					TreeKeyNode tkn = (TreeKeyNode) blk;
					kmFound = getParentRefKeyMapOfKey(tkn, lOldOffset);
					if (kmFound != null)
					{
						BackupFileList subKeys = (BackupFileList) tknParent.getKeys();
						// The entry is removed and re-added around the offset change rather than
						// edited in place, so the list can place it by its new value.
						subKeys.remove(kmFound);
						kmFound.setLeftBlockOffset(lNewOffset);
						subKeys.add(kmFound);
					}
					else
					{
						// With no matching entry, the parent's right sibling offset, its
						// rightmost-child slot, is pointed at the new offset.
						tknParent.setRightSiblingOffset(lNewOffset);
					}

					// Leaves are linked through right sibling offsets, so the left neighbour
					// leaf's link is redirected to the moved leaf and written.
					TreeKeyNode tknLeftSibling = this.getLeftLeafNode((TreeKeyNode) blk, lOldOffset);
					if (tknLeftSibling != null && tkn.isLeaf())
					{
						tknLeftSibling.setRightSiblingOffset(lNewOffset);
						saveBlock(tknLeftSibling, bForceMigrateNodeToContinuousBlocks);
					}
				}
				else if (blk instanceof TreeValueNode)
				{
					TreeValueNode tvn = (TreeValueNode) blk;
					kmFound = this.getParentRefKeyMapOfValue(tvn, lOldOffset);
					if (kmFound != null)
					{
						BackupFileList subKeys = (BackupFileList) tknParent.getKeys();
						subKeys.remove(kmFound);
						kmFound.setLeftBlockOffset(lNewOffset);
						subKeys.add(kmFound);
					}
				}

				// The parent is written with saveBlock directly, so this call makes no further
				// reference updates for the parent itself.
				saveBlock(tknParent, bForceMigrateNodeToContinuousBlocks); // save the parent with its updated references
				tknParent.setChanged(true);
			}
		}
	}

	// get TreeValueNode refence KeyMap of tknParent which is pointing the blk
	public KeyMap getParentRefKeyMapOfValue(TreeValueNode tvn, long lOffset) throws BpTreeException
	{
		TreeKeyNode tknParent;
		KeyPath stkKeyPath;
		BackupFileList subKeys;
		KeyMap kmParentRef;
		int iIndex;

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ... lBlockStart=0x" + Long.toHexString(lOffset) + " (TreeValueNode) tvn=" + (tvn == null ? "null" : tvn.toString());
			System.out.println(msg);
		}

		stkKeyPath = getParentKeyPath(tvn);
		tknParent = (TreeKeyNode)stkKeyPath.pop();
		subKeys = tknParent.getKeys();
		// The search entry pairs the node's value with lOffset; a miss in the deepest node on the
		// path returns null.
		iIndex = subKeys.binarySearch(new KeyMap(tvn.getValue(), lOffset));
		if (iIndex >= 0)
		{
			kmParentRef = (KeyMap) subKeys.get(iIndex);
			if (infoEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ... tknkmParentRef=" + (kmParentRef == null ? "null" : kmParentRef.toString());
				System.out.println(msg);
			}
			return kmParentRef;
		}
		else
		{
			return null;
		}
	}

	// get TreeKeyNode refence KeyMap of tknParent which is pointing the blk
	public KeyMap getParentRefKeyMapOfKey(TreeKeyNode tkn, long lOffset) throws BpTreeException
	{
		TreeKeyNode tknParent;
		KeyPath stkKeyPath;
		BackupFileList subKeys;
		KeyMap kmParentRef;
		KeyMap kmFirst;
		int iIndex;

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ... lBlockStart=0x" + Long.toHexString(lOffset) + " (TreeKeyNode) tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(msg);
		}

		stkKeyPath = getParentKeyPath(tkn);
		tknParent = (TreeKeyNode)stkKeyPath.pop();
		subKeys = tknParent.getKeys();
		kmFirst = ((KeyMap) tkn.getKeys().first());
		// Same search as for value nodes, but keyed on tkn's first key; a miss returns null.
		iIndex = subKeys.binarySearch(new KeyMap(kmFirst.getKey(), lOffset));
		if (iIndex >= 0)
		{
			kmParentRef = (KeyMap) subKeys.get(iIndex);
			if (infoEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ... tknkmParentRef=" + (kmParentRef == null ? "null" : kmParentRef.toString());
				System.out.println(msg);
			}
			return kmParentRef;
		}
		else
		{
			return null;
		}
	}

	// delete a blk
	public void remove(Block blk) throws BpTreeException
	{
		long lOffset;
		Iterator itOffset;
		Iterator itUnitLength;

		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.remove][" + filePath + "] Removing block ... blk=" + (blk == null ? "null" : blk.toString());
			System.out.println(msg);
		}

		lOffset = blk.getBlockStart();
		// The block is flagged removed before its units are handed to the free lists.
		blk.setRemoved(true);

		// free unit block
		LinkedList llChainOffsets;
		LinkedList llChainUnitLengths;

		llChainOffsets = blk.getChainOffsets();
		llChainUnitLengths = blk.getChainUnitLengths();

		// Offsets and unit lengths are parallel lists; a size mismatch is rejected before anything
		// is freed.
		if (llChainOffsets.size() != llChainUnitLengths.size())
		{
			throw new BpTreeException("[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() + " is not equal to llChainUnitLengths.size()=" + llChainUnitLengths.size());
		}

		itOffset = llChainOffsets.iterator();
		itUnitLength = llChainUnitLengths.iterator();
		while (itOffset.hasNext())
		{
			// Each unit is pushed onto its free list separately, with its own length; the block's
			// type is passed as the third argument.
			this.freeBlocks(((Long) itOffset.next()).longValue(), ((Byte) itUnitLength.next()).byteValue(), blk.getType());
		}

		// also remove the reference of cache
		if (keyMapCache != null && blk instanceof TreeKeyNode)
		{
			Block blkTemp = (Block) keyMapCache.remove(Long.valueOf(lOffset));
		}
		else if (valueNodeCache != null && blk instanceof TreeValueNode)
		{
			Block blkTemp = (Block) valueNodeCache.remove(Long.valueOf(lOffset));
		}

		if (blk != null)
		{
			// Start and chain markers are reset to -1, so a later save sees the block as never
			// written and skips reference updates.
			blk.setBlockStart(-1L);
			blk.setNextBlockOffset(-1L);
			blk.setFirstChainOffset(-1L);
			blk.setLastChainOffset(-1L);
			blk.setDataLength(-1);
		}
	}

	// Get the path of key nodes from the root down to a leaf.
	public KeyPath getParentKeyPath(Block blk) throws BpTreeException
	{
		if (!(blk instanceof TreeKeyNode) && !(blk instanceof TreeValueNode))
		{
			throw new BpTreeException("[BlockFile.getParentTreeKeyNode] ");
		}

		TreeKeyNode tknCurrent;
		TreeKeyNode tknChild;
		int i;
		long lOffset;
		KeyPath stkKeyPath;
		BackupFileList subKeys;

		// The path holds at most 200 nodes; reaching that limit while descending throws.
		stkKeyPath = new BoundedKeyPath(200);
		// The search key pairs the block's first key, or its value, with offset 0.
		KeyMap kmSearch = (blk instanceof TreeKeyNode) ? new KeyMap(((KeyMap) ((TreeKeyNode) blk).getKeys().first()).getKey(), 0) : new KeyMap(((TreeValueNode) blk).getValue(), 0);
		tknChild = getTreeKeyNode(getHeader().getTreeRootOffset());

		while (tknChild != null)
		{
			if (stkKeyPath.isFull())
			{
				throw new BpTreeException("[BlockFile.getParentTreeKeyNode] ");
			}

			tknCurrent = tknChild;
			stkKeyPath.push(tknCurrent);

			// The leaf reached is pushed before the loop stops, so the top of the path is a leaf.
			if (tknCurrent.isLeaf())
			{
				break;
			}

			subKeys = (tknCurrent.getKeys());
			// A miss returns -(insertion point) - 1, and i++ then negation recover the insertion
			// point. With three entries, a miss returning -3 gives 2 and follows entry 2's left
			// block; -4 gives 3, equal to size, so the right sibling offset is followed.
			i = subKeys.binarySearch(kmSearch);
			if (i < 0)
			{
				i++;
				i = -i;
				if (i == subKeys.size())
				{
					lOffset = tknCurrent.getRightSiblingOffset();
				}
				else
				{
					lOffset = ((KeyMap) subKeys.get(i)).getLeftBlockOffset();
				}
			}
			else
			{
				// On an exact match at entry i, the child is entry i+1's left block, or the right
				// sibling slot when i is the last entry, so equal keys descend to the right.
				if (i == subKeys.size() - 1)
				{
					lOffset = tknCurrent.getRightSiblingOffset();
				}
				else
				{
					lOffset = ((KeyMap)subKeys.get(i + 1)).getLeftBlockOffset();
				}
			}

			tknChild = getTreeKeyNode(lOffset);
		}

		return stkKeyPath;
	}

	/**
	 * Clears the caches, saves the header if bFlush is set, closes the file and removes the lock file.
	 */
	public void close(boolean bFlush)
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.close][" + filePath + "] Closing ... bFlush=" + bFlush;
			System.out.println(msg);
		}

		// Caches are cleared first; with bFlush the header is saved before the file is closed so
		// it reaches disk, and the lock file is deleted last.
		if (keyMapCache != null)
		{
			keyMapCache.clear();
		}

		if (valueNodeCache != null)
		{
			valueNodeCache.clear();
		}

		if (bFlush)
		{
			save(header);
		}

		randomAccessFile.close(bFlush);

		lockFile.delete();
	}

	// To commit the changes done.
	public void commit()
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.commit][" + filePath + "] Committing ...";
			System.out.println(msg);
		}
		// The header is saved before the file commit so header changes are part of the committed
		// state.
		save(header);
		randomAccessFile.commit();
	}

	// Set the modification time of the lock file.
	public void setTimestamp(long millis)
	{
		// Changes only the lock file's modification time, not the data file's.
		lockFile.setLastModified(millis);
	}

	// Rollback the changes done.
	public void rollback()
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.rollback][" + filePath + "] Rolling back ...";
			System.out.println(msg);
		}
		// Caches are cleared so later reads load nodes from the rolled-back file instead of
		// returning in-memory objects changed since the last commit.
		if (this.keyMapCache != null)
		{
			this.keyMapCache.clear();
		}
		if (this.valueNodeCache != null)
		{
			this.valueNodeCache.clear();
		}
		randomAccessFile.rollback();
	}

	// Close and delete the file.
	public void deleteFile()
	{
		if (infoEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.deleteFile][" + filePath + "] Deleting file ...";
			System.out.println(msg);
		}

		// Closed without flushing, then deleted through the same route, file manager or plain
		// File, that opened it.
		this.close(false);
		if (fileManager != null)
		{
			fileManager.delete2(file.getPath());
		}
		else
		{
			file.delete();
		}
	}

	// Return FileHeader object.
	public FileHeader2 getHeader()
	{
		return header;
	}

	// Return file path.
	public String getFilePath()
	{
		return file.getPath();
	}

	// Return default value object.
	public Row getValuePrototype()
	{
		return valuePrototype;
	}

	//  Return key object.
	public Key2 getKeyPrototype()
	{
		return keyPrototype;
	}

	// Load file header from disk into FileHeader object.
	private FileHeader2 loadHeaderFromDisk() throws BpTreeException
	{
		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.loadHeaderFromDisk][" + filePath + "] Loading header from disk ... ";
			System.out.println(msg);
		}

		long lStartCoords = 0;
		boolean bPopulateSubBlocks = false;

		randomAccessFile.seek(lStartCoords);
		// A placeholder header with -1 fields is filled by load from offset 0.
		FileHeader2 header = new FileHeader2(this, (short) -1, (short) -1, (byte) -1, -1, bPopulateSubBlocks, 0, 0);
		header.load(randomAccessFile, lStartCoords);

		return header;
	}

	// Save block to disk.
	private void saveBlock(Block blk, boolean bForceMigrateNodeToContinuousBlocks) throws BpTreeException
	{
		long lOldOffset = blk.getBlockStart();

		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.saveBlock][" + filePath + "] Saving block ... blk=" + (blk == null ? "null" : blk.toString()) + " bForceContinuousBlock=" + bForceMigrateNodeToContinuousBlocks;
			System.out.println(msg);
		}

		// The block is serialized into memory first; the returned state holds remainingUnits and
		// remainingBytes, which the loops below count down.
		DataWriter rawData = new DataWriter();
		BlockWriteState bws = blk.putData(rawData);

		// the existing chain of unit blocks of this block
		LinkedList<Long> llChainOffsets = blk.getChainOffsets();
		LinkedList<Byte> llChainUnitLengths = blk.getChainUnitLengths();

		if (llChainOffsets.size() != llChainUnitLengths.size())
		{
			throw new BpTreeException("[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llChainOffsets.size() + ") != (llExistingChainUnitLengths.size()=" + llChainUnitLengths.size() + ")");
		}

		ArrayList newChainOffsets = new ArrayList<Long>(32);
		ArrayList newChainUnitLengths = new ArrayList<Byte>(32);
		Iterator itOffset = llChainOffsets.iterator();
		Iterator itUnitLength = llChainUnitLengths.iterator();
		while (itOffset.hasNext())
		{
			long lOffset = ((Long) itOffset.next()).longValue();
			byte byUnitLength = ((Byte) itUnitLength.next()).byteValue();

			// bLastUnit is set when fewer than 16 units remain and this unit covers all of them.
			// With 20 needed and units of 16 and 16, the first is kept leaving 4, then the second
			// is last; with 5 needed and a unit of 8, that unit alone is last and remainingUnits
			// drops to -3.
			boolean bBlockTooLarge = (bws.remainingUnits < 16);
			boolean bUnitChainTooSmall = (byUnitLength >= bws.remainingUnits);
			boolean bLastUnit = bBlockTooLarge && bUnitChainTooSmall;

			// When forcing continuous blocks, an existing unit is kept only if both the required
			// and the existing unit length are at the maximum, or if it is the last unit needed
			if (bForceMigrateNodeToContinuousBlocks)
			{
				boolean bExpectedMaxLengthRequired = (bws.remainingUnits >= 16);
				boolean bCurrentFileSectionIsMaxLength = 16 == byUnitLength;
				bForceMigrateNodeToContinuousBlocks = ((bExpectedMaxLengthRequired && bCurrentFileSectionIsMaxLength) || bLastUnit) ? true : false;

				// In forced mode the first unit that does not fit is freed and the loop stops;
				// units after it are freed by the next loop.
				if (!bForceMigrateNodeToContinuousBlocks)
				{
					// free unused blocks
					freeBlocks(lOffset, byUnitLength, blk.getType());
					break;
				}
			}

			newChainOffsets.add(Long.valueOf(lOffset));
			newChainUnitLengths.add(Byte.valueOf(byUnitLength));
			bws.remainingUnits -= byUnitLength;

			// the rest of the data fits in this unit
			if (bLastUnit)
			{
				break;
			}
		}

		// delete the remaining extra chained unit blocks
		while (itOffset.hasNext())
		{
			long lRemainingOffset = ((Long) itOffset.next()).longValue();
			byte byALreadyExistingChainUnitLength = ((Byte) itUnitLength.next()).byteValue();
			freeBlocks(lRemainingOffset, byALreadyExistingChainUnitLength, blk.getType());
		}

		// allocate new unit blocks for the remaining data
		while (bws.remainingUnits > 0)
		{
			byte byAdditionalNewChainUnitLength = (bws.remainingUnits < 16 ? (byte)bws.remainingUnits : 16);
			long lNewChainOffset = allocateBlocks(byAdditionalNewChainUnitLength, blk.getType(), blk.getBlockSizeMultiplier());
			newChainOffsets.add(Long.valueOf(lNewChainOffset));
			newChainUnitLengths.add(Byte.valueOf(byAdditionalNewChainUnitLength));
			bws.remainingUnits -= byAdditionalNewChainUnitLength;
		}

		// clear the llChainOffsets and llChainUnitLengths as to populate them in the following loop
		llChainOffsets.clear();
		llChainUnitLengths.clear();

		// set block start offsets
		long lBlockStartOffset = ((Long)newChainOffsets.get(0)).longValue();
		long lLastBlockOffset = ((Long)newChainOffsets.get(newChainOffsets.size() - 1)).longValue();
		blk.setBlockStart(lBlockStartOffset);
		blk.setFirstChainOffset(lBlockStartOffset);
		blk.setLastChainOffset(lLastBlockOffset);

		// write subBlock blocks to disk
		long lStartCoords = -1;
		int iBufOffset = 0;
		for (int i = 0; i < newChainOffsets.size(); i++)
		{
			long lNewChainOffset = ((Long)newChainOffsets.get(i)).longValue();
			byte byUnitLength = ((Byte)newChainUnitLengths.get(i)).byteValue();
			// data bytes available in this unit chain after the block header
			int iChainBlockSize = (header.getBaseNodeSize() * byUnitLength * blk.getBlockSizeMultiplier()) - Block.HEADER_SIZE;

			if (lStartCoords == -1)
			{
				lStartCoords = lNewChainOffset;
			}

			// determine the next block offset of this chained block
			long lNextBlockOffset = -1;
			// Each unit header carries the next unit's offset, or -1 for the last, which is how
			// the chain is followed.
			if (i + 1 < newChainOffsets.size())
			{
				lNextBlockOffset = ((Long)newChainOffsets.get(i + 1)).longValue();
			}

			// seek to the start coords of this unit chain
			randomAccessFile.seek(lNewChainOffset);
			blk.setNextBlockOffset(lNextBlockOffset);
			blk.setBlockUnitLength(byUnitLength);
			// Each unit receives its header with the data length, then at most its capacity in
			// bytes from the buffer.
			int iChunkSize = Math.min((int)bws.remainingBytes, iChainBlockSize);
			blk.setDataLength(iChunkSize);
			blk.writeHeader((DataOutput) randomAccessFile);
			rawData.writeTo(randomAccessFile, iBufOffset, iChunkSize);

			iBufOffset += iChunkSize;

			bws.remainingBytes -= iChunkSize;

			// populate llChainOffsets and llChainUnitLengths
			llChainOffsets.add(Long.valueOf(lNewChainOffset));
			llChainUnitLengths.add(Byte.valueOf(byUnitLength));
		}

		// all data should have been written by now
		if (bws.remainingBytes != 0)
		{
			throw new BpTreeException("[BlockFile.saveBlock] Not all data can be written to blocks available");
		}

		// re-link the cache entry under the new offset
		long lNewOffset = blk.getBlockStart();
		Long lOldOffsetObject = Long.valueOf(lOldOffset);
		Long lNewOffsetObject = Long.valueOf(lNewOffset);
		if (keyMapCache != null && blk instanceof TreeKeyNode)
		{
			Block blkRemoved = (Block) keyMapCache.remove(lOldOffsetObject);
			keyMapCache.put(lNewOffsetObject, blk);
		}
		else if (valueNodeCache != null && blk instanceof TreeValueNode)
		{
			Block blkRemoved = (Block) valueNodeCache.remove(lOldOffsetObject);
			valueNodeCache.put(lNewOffsetObject, blk);
		}
	}

	// free unit block
	private void freeBlocks(long lStartCoords, byte byBlockUnitLength, byte byBlockUnitBitSize) throws BpTreeException
	{
		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.freeBlocks][" + filePath + "] Freeing block ... lBlockStart=0x" + Long.toHexString(lStartCoords) + " byBlockUnitLength=" + byBlockUnitLength;
			System.out.println(msg);
		}

		// Lengths above 16 are refused, the largest unit length saveBlock allocates.
		if (byBlockUnitLength > 16)
		{
			throw new BpTreeException("[BlockFile.freeBlocks] byBlockUnitLength=" + byBlockUnitLength + " cannot be greater than 16");
		}

		// The freed region is pushed onto the head of the free list for this length and third
		// argument, and its header plus the free marker are written in place.
		FreeNode2 freeNode = new FreeNode2(this, lStartCoords);

		// store current block unit length
		freeNode.setBlockUnitLength(byBlockUnitLength);

		// record in FreeNode offset of next free node and then assign it become new head
		long lPrevFreeListHeadOffset = header.getFreeBlock(byBlockUnitLength, byBlockUnitBitSize);
		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.freeBlocks][" + filePath + "] lPrevFreeListHeadOffset=0x" + Long.toHexString(lPrevFreeListHeadOffset);
			System.out.println(msg);
		}
		freeNode.setNextBlockOffset(lPrevFreeListHeadOffset);
		freeNode.setFirstChainOffset(-1);
		freeNode.setLastChainOffset(-1);

		freeNode.setDataLength(FreeNode2.MARKER_LENGTH);

		// save the free node and Free Marker to raf
		randomAccessFile.seek(lStartCoords);
		freeNode.writeHeader((DataOutput) randomAccessFile);
		randomAccessFile.write(FreeNode2.MARKER);

		// update the header
		header.setFreeBlock(lStartCoords, byBlockUnitLength, byBlockUnitBitSize);
		// The header is saved at once so the new list head is recorded.
		save(header);
	}

	// allocate unit block
	private long allocateBlocks(byte byBlockUnitLength, byte byBlockUnitBitSize, int iBaseNodeSize)
	{
		if (debugEnabled)
		{
			String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.allocateBlocks][" + filePath + "] Allocating block ... byBlockUnitLength=" + byBlockUnitLength;
			System.out.println(msg);
		}

		// A head of -1 means that free list is empty and the file is extended instead.
		long lFreeListHead = header.getFreeBlock(byBlockUnitLength, byBlockUnitBitSize);

		if (lFreeListHead != -1)
		{
			// The head is popped: its next offset, read from its stored header, becomes the new
			// head, and the header is saved.
			Block freeNode = loadFromDisk((byte) 0, lFreeListHead, null);
			long lNextFreeOffset = freeNode.getNextBlockOffset();

			if (debugEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.allocateBlocks][" + filePath + "] Reusing free node, lFreeListHead=0x" + Long.toHexString(lFreeListHead) + " lNextFreeOffset=0x" + Long.toHexString(lNextFreeOffset);
				System.out.println(msg);
			}

			header.setFreeBlock(lNextFreeOffset, byBlockUnitLength, byBlockUnitBitSize);
			save(header);

			return lFreeListHead;
		}
		else
		{
			long lEndOfFile = randomAccessFile.getEndOfFile();

			if (debugEnabled)
			{
				String msg = LogPrefixProvider.getLogPrefix() + "[BlockFile.allocateBlocks][" + filePath + "] Expanding file, lEndOfFile=0x" + Long.toHexString(lEndOfFile);
				System.out.println(msg);
			}

			// Write only the last byte of the new units to extend the file.
			randomAccessFile.seek(lEndOfFile + (header.getBaseNodeSize() * byBlockUnitLength * iBaseNodeSize) - 1);
			randomAccessFile.write(-1);

			return lEndOfFile;
		}
	}
}
