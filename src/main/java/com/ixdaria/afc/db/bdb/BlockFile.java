package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.BoundedStack;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FreezableRandomAccessFile;
import com.ixdaria.cbs.LruCache;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.RepBSetList;

import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Organize and manage blocks of data over a Random Access <code>File</code> object.
 */
class BlockFile implements BlockDbConstants
{
	/**
	 * Both flags are read once, when the class loads. Only the value "true", in any letter case,
	 * turns them on.
	 */
	private static final String sDebugProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");

	private static final boolean bDebug = "true".equalsIgnoreCase(sDebugProperty);

	private static final String sInfoProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");

	private static final boolean bInfo = "true".equalsIgnoreCase(sInfoProperty);

	/**
	 * Comparator for IBptree$IKey objects.
	 */
	public static final Comparator keyComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			// Null sorts before any key, and two nulls compare equal.
			if (o1 == null && o2 == null)
				return 0;
			else if (o1 == null && o2 != null)
				return -1;
			else if (o1 != null && o2 == null)
				return 1;
			else
			{
				int intValue = ((IBptree$IKey)o1).compareTo((IBptree$IKey)o2);
				return intValue;
			}
		}
	};

	private AbstractLruCache treeKeyCache = null;

	private AbstractLruCache treeValueCache = null;

	private BufferedRandomAccessFile blockIo;

	private FileStorage fileSystem;

	private File file;

	private File lockFile;

	private FileHeader header;

	private IBptree$IKey keyInstance;

	private IBptree$IValue valueInstance;

	private String filePath;

	/**
	 * Creates a <code>BlockFile</code> object using the given filename with the given access mode.
	 * 
	 * @param fileSystem
	 *            - the file system where this file is located
	 * @param f
	 *            - the <code>File</code> object
	 * @param sMode
	 *            - the access mode, either "r" or "rw"
	 * @param iBrafCacheBitSize
	 *            - the cache bit size to set for BufferedRandomAccessFile cache to read the file directly
	 * @throws BdbException
	 */
	public BlockFile(FileStorage fileSystem, File f, String sMode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short sLeafNodeMaxEntry,
			Class clsKey, Class clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier)
		throws BdbException
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.init][" + this.filePath + "] Opening BlockFile ...";
			sMessage += " f=" + (f == null ? "null" : f.getPath());
			sMessage += " sMode=" + (sMode == null ? "null" : sMode);
			sMessage += " iWinUtilAttribFlags=" + iWinUtilAttribFlags;
			sMessage += " iBrafCacheBitSize=" + iBrafCacheBitSize;
			sMessage += " byBlockUnitBitSize=" + byBlockUnitBitSize;
			sMessage += " clsKey=" + clsKey.getName();
			sMessage += " clsValue=" + clsValue.getName();
			sMessage += " bUniqueKey=" + bUniqueKey;
			sMessage += " iKeyNodeCacheMultiplier=" + iKeyNodeCacheMultiplier;
			sMessage += " iValueNodeCacheMultiplier=" + iValueNodeCacheMultiplier;
			sMessage += " iKeyNodeBlockSizeMultiplier=" + iKeyNodeBlockSizeMultiplier;
			sMessage += " iValueNodeBlockSizeMultiplier=" + iValueNodeBlockSizeMultiplier;
			System.out.println(sMessage);
		}

		this.fileSystem = fileSystem;

		this.file = f;
		this.lockFile = getLockFile(f);
		this.filePath = f.getPath();

		try
		{
			this.keyInstance = (IBptree$IKey)clsKey.newInstance(); // prototype instance of the key class
			this.valueInstance = (IBptree$IValue)clsValue.newInstance(); // prototype instance of the value class

			boolean bCreate = true;
			String sPath = f.getPath();
			byte byWinUtilAttribFlags = byBlockUnitBitSize;

			boolean bExist = true;
			if (this.fileSystem != null)
			{
				bExist = this.fileSystem.isCached(sPath);
				if (bExist)
				{
					// A cached file of size zero is treated as absent and built again from
					// scratch.
					if (fileSystem.length(sPath) == 0)
					{
						fileSystem.isFrozen(sPath);
						bExist = false;
					}
				}
				// A missing file can only be created when the mode contains "w". Read-only opening
				// of an absent file fails.
				if (!bExist && sMode.indexOf("w") == -1)
				{
					throw new IOException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode);
				}
				this.blockIo = this.fileSystem.createFileFull(sPath, sMode, byWinUtilAttribFlags, false, iBrafCacheBitSize, 1, bCreate);

				// lock file
				if (!this.lockFile.exists())
				{
					PlatformFileUtil.createFile(this.lockFile);
				}
				// The lock file is overwritten with this object's hash code in hex, and close
				// deletes it.
				OutputStream os = new FileOutputStream(this.lockFile);
				try
				{
					os.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					os.close();
				}
			}
			else
			{
				bExist = f.exists();
				if (bExist)
				{
					// A zero-length file is deleted and treated as absent, so a fresh header is
					// written.
					if (f.length() == 0)
					{
						f.delete();
						bExist = false;
					}
				}
				// A missing file can only be created when the mode contains "w". Read-only opening
				// of an absent file fails.
				if (!bExist && sMode.indexOf("w") == -1)
				{
					throw new IOException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode);
				}
				this.blockIo = new FreezableRandomAccessFile(null, sPath, sMode, null, byWinUtilAttribFlags, false, iBrafCacheBitSize, 1, bCreate);

				// lock file
				if (!this.lockFile.exists())
				{
					PlatformFileUtil.createFile(this.lockFile);
				}
				OutputStream os = new FileOutputStream(this.lockFile);
				try
				{
					os.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					os.close();
				}
			}

			// For an existing file, the cache sizes come from the leaf entry limit stored in its
			// header, not from sLeafNodeMaxEntry. For example, a limit of 64 with multiplier 4
			// gives a 256-entry cache. A multiplier of 0 or less leaves that cache off, and every
			// lookup then reads from disk.
			if (bExist)
			{
				// File already exist, just load header information
				this.header = loadHeaderFromDisk();

				if (iKeyNodeCacheMultiplier > 0)
				{
					this.treeKeyCache = new LruCache(this.header.getLeafNodeMaxEntry() * iKeyNodeCacheMultiplier);
				}
				if (iValueNodeCacheMultiplier > 0)
				{
					this.treeValueCache = new LruCache(this.header.getLeafNodeMaxEntry() * iValueNodeCacheMultiplier);
				}

				byte byBufferBits = header.getBlockUnitBits();
				this.blockIo.setBufferSize(byBufferBits);
			}
			else
			{
				// New file, create header information
				if (iKeyNodeCacheMultiplier > 0)
				{
					this.treeKeyCache = new LruCache(sLeafNodeMaxEntry * iKeyNodeCacheMultiplier);
				}
				if (iValueNodeCacheMultiplier > 0)
				{
					this.treeValueCache = new LruCache(sLeafNodeMaxEntry * iValueNodeCacheMultiplier);
				}

				// The header's first argument is 0 only when both block-size multipliers are 1.
				// Both being -1 selects the constructor without multipliers.
				if (iKeyNodeBlockSizeMultiplier == 1 && iValueNodeBlockSizeMultiplier == 1)
				{
					this.header = new FileHeader(this, (short)0, sLeafNodeMaxEntry, byBlockUnitBitSize, -1, bUniqueKey, 0, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}
				else if (iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1)
				{
					this.header = new FileHeader(this, (short)1, sLeafNodeMaxEntry, byBlockUnitBitSize, -1, bUniqueKey, 0, 0);
				}
				else
				{
					this.header = new FileHeader(this, (short)1, sLeafNodeMaxEntry, byBlockUnitBitSize, -1, bUniqueKey, 0, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}
				// On an empty file the header is saved first, so it is allocated at end of file,
				// which is offset 0. That is where loadFromDisk and loadHeaderFromDisk expect it.
				save(this.header);

				// Save key tree root node
				TreeKeyNode tkn = new TreeKeyNode(this);
				save(tkn);

				// Save offset of key tree node to header
				long lTkn = tkn.getBlockOffset();
				// The root offset is known only after the root node has been saved. commit then
				// writes the header again with that offset.
				this.header.setTreeRootOffset(lTkn);
				commit();
			}
		}
		catch (InstantiationException ie)
		{
			throw new BdbException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			throw new BdbException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), iae);
		}
		catch (IOException ioe)
		{
			// On I/O failure the file is closed without committing anything written so far.
			if (this.blockIo != null)
				this.blockIo.close(false);
			throw new BdbException("[BlockFile.init] Failed to use '" + f + "' as BlockFile", ioe);
		}
	}

	public static File getLockFile(File f)
	{
		// The lock file sits beside the data file with ".lck" appended, for example "data.bdb"
		// becomes "data.bdb.lck".
		return new File(f.getParentFile(), f.getName() + ".lck");
	}

	/**
	 * Gets the <code>TreeKeyNode</code> located at the given block offset.
	 * 
	 * @param lBlockStart
	 *            - the offset of the block
	 * @return <code>TreeKeyNode</code> - the <code>TreeKeyNode</code> located at the offset
	 * @throws BdbException
	 */
	public TreeKeyNode getTreeKeyNode(long lBlockStart)
	{
		try
		{
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getTreeKeyNode][" + this.filePath + "] Getting getTreeKeyNode ...";
				sMessage += " lOffset=" + "0x" + Long.toHexString(lBlockStart);
				System.out.println(sMessage);
			}

			if (this.treeKeyCache != null)
			{
				Long objLBlockStart = new Long(lBlockStart);
				TreeKeyNode tkn = (TreeKeyNode)this.treeKeyCache.get(objLBlockStart);
				if (tkn != null)
				{
					return tkn;
				}
			}
			ABlock block = loadFromDisk((byte)2, lBlockStart, null);
			// Offset 0 returns the header, and this check rejects it along with any other non-key
			// block.
			if (!(block instanceof TreeKeyNode))
			{
				throw new BdbException("[Bptree.getTreeKeyNode] lOffset=" + "0x" + Long.toHexString(lBlockStart) + " is not an instance of TreeKeyNode. It is of type=0x" + block.getBlockType() + ".");
			}
			TreeKeyNode tkn = (TreeKeyNode)block;
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getTreeValueNode][" + this.filePath + "] Returning TreeKeyNode";
				sMessage += " tkn=" + (tkn == null ? "null" : tkn.toString());
				System.out.println(sMessage);
			}
			return tkn;
		}
		catch (Throwable t)
		{
			// Checked exceptions pass through unchanged, even though this method declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Gets the <code>TreeValueNode</code> located at the given block offset.
	 * 
	 * @param lBlockStart
	 *            - the offset of the block
	 * @param ibptkey
	 * @return <code>TreeValueNode</code> - the <code>TreeValueNode</code> located at the offset
	 * @throws BdbException
	 */
	public TreeValueNode getTreeValueNode(long lBlockStart, IBptree$IKey ibptkey)
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getTreeValueNode][" + this.filePath + "] Getting TreeValueNode ...";
			sMessage += " lOffset=" + "0x" + Long.toHexString(lBlockStart);
			sMessage += " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());
			System.out.println(sMessage);
		}

		if (this.treeValueCache != null)
		{
			Long objLBlockStart = new Long(lBlockStart);
			TreeValueNode tvn = (TreeValueNode)this.treeValueCache.get(objLBlockStart);
			if (tvn != null)
			{
				return tvn;
			}
		}
		// The node is given the key it was looked up with, since that key is not taken from the
		// stored chain.
		TreeValueNode tvn = (TreeValueNode)loadFromDisk((byte)3, lBlockStart, ibptkey);
		tvn.setKey(ibptkey);

		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getTreeValueNode][" + this.filePath + "] Returning TreeValueNode";
			sMessage += " tvn=" + (tvn == null ? "null" : tvn.toString());
			System.out.println(sMessage);
		}
		
		return tvn;
	}

	/**
	 * Loads the block type at the block offset specified.
	 * 
	 * @param byType
	 *            - the type of the block
	 * @param lBlockStart
	 *            - the offset of the block
	 * @param ikey
	 *            - the data <code>IBptree$IKey</code> object if applicable
	 * @return <code>ABlock</code> - the <code>ABlock</code> object
	 * @throws BdbException
	 */
	private ABlock loadFromDisk(byte byType, long lBlockStart, IBptree$IKey ikey)
	{
		try
		{
			if (bDebug)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.loadFromDisk][" + this.filePath + "] Loading from disk ...";
				sMessage += " byType=" + byType;
				sMessage += " lBlockStart=" + "0x" + Long.toHexString(lBlockStart);
				sMessage += " ibptkey=" + (ikey == null ? "null" : ikey.toString());
				System.out.println(sMessage);
			}

			// Offset 0 always holds the file header, whatever byType asks for.
			if (lBlockStart == 0)
			{
				return loadHeaderFromDisk();
			}

			ABlock block = null;

			if (byType == 0)
			{
				block = new FreeNode(this, lBlockStart);
			}
			else if (byType == 2)
			{
				block = new TreeKeyNode(this);
			}
			else if (byType == 3)
			{
				block = new TreeValueNode(this, -1, -1, ikey);
			}
			else
			{
				throw new BdbException("[BlockFile.loadFromDisk] Invalid type=" + byType);
			}

			// A node is cached only after its full chain has been read, keyed by the offset it
			// reports.
			block.readChain(this.blockIo, lBlockStart);

			if (byType == 2)
			{
				// use the key
				if (this.treeKeyCache != null)
				{
					Long objLBlockStart = new Long(block.getBlockOffset());
					this.treeKeyCache.put(objLBlockStart, block);
				}
			}
			else if (byType == 3)
			{
				// use the value
				if (this.treeValueCache != null)
				{
					Long objLBlockStart = new Long(block.getBlockOffset());
					this.treeValueCache.put(objLBlockStart, block);
				}
			}
			
			if (bDebug)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.loadFromDisk][" + this.filePath + "] Returning ABlock ...";
				sMessage += " blk=" + (block == null ? "null" : block.toString());
				System.out.println(sMessage);
			}
			
			return block;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Gets the left sibling leaf node of a given tree key leaf node.
	 * 
	 * @param tknLeafNode
	 *            - TreeKeyNode given
	 * @param lBlockStart
	 *            - offset of the leaf node
	 * @return <code>TreeKeyNode</code> - left sibling leaf node if any, else <code>null</code>
	 * @throws BdbException
	 */
	public TreeKeyNode getLeftLeafNode(TreeKeyNode tknLeafNode, long lBlockStart) throws BdbException
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getLeftLeafNode][" + this.filePath + "] Getting left sibling leaf node for ...";
			sMessage += " tkn=" + (tknLeafNode == null ? "null" : tknLeafNode.toString());
			sMessage += " lBlockStart=" + "0x" + Long.toHexString(lBlockStart);
			System.out.println(sMessage);
		}

		// The leaf is matched in its parent by its first key and the given offset. With no
		// grandparent on the path, the result is null.
		KeyMap kmGivenKeyMap = (KeyMap)tknLeafNode.getEntries().first();

		NodeCursor stkKeyPath = getParentKeyPath(tknLeafNode);
		TreeKeyNode tknParent = (TreeKeyNode)stkKeyPath.pop();

		RepBSetList list = tknParent.getEntries();
		KeyMap km = new KeyMap(kmGivenKeyMap.getKey(), lBlockStart);

		int iPos = list.search(km);
		if (iPos >= 0)
		{
			TreeKeyNode tknLeftSibling = getTreeKeyNode(((KeyMap)list.get(iPos)).getOffset());
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getLeftLeafNode][" + this.filePath + "] Returning TreeKeyNode ...";
				sMessage += " tknLeftSibling=" + (tknLeftSibling == null ? "null" : tknLeftSibling.toString());
				System.out.println(sMessage);
			}
			
			return tknLeftSibling;
		}
		else
		{
			tknParent = (TreeKeyNode)stkKeyPath.pop();
			if (tknParent == null) // no more left siblings
			{
				if (bInfo)
				{
					String sTimestamp = DateUtil.getTimestamp();
					String sMessage = sTimestamp + "[BlockFile.getLeftLeafNode][" + this.filePath + "] Returning null ...";
					System.out.println(sMessage);
				}
				return null;
			}

			// get largest key node below the matching entry one level up
			list = tknParent.getEntries();
			iPos = list.search(km);
			if (iPos >= 0)
			{
				// From the entry found one level up, the descent follows right sibling offsets to
				// the last node.
				return getLargestKeyNode(null, getTreeKeyNode(((KeyMap)list.get(iPos)).getOffset()));
			}
			else
			{
				if (bInfo)
				{
					String sTimestamp = DateUtil.getTimestamp();
					String sMessage = sTimestamp + "[BlockFile.getLeftLeafNode][" + this.filePath + "] Returning null ...";
					System.out.println(sMessage);
				}
				return null;
			}
		}
	}

	/**
	 * Gets the largest key node of a node key given.
	 * 
	 * @param stkKeyPath
	 *            - the stack of <code>ABlock</code> objects representing the path of access, null if it is not to be
	 *            filled
	 * @param tkn
	 *            - the node key given
	 * @return <code>TreeKeyNode</code> - the largest key node of the node key given
	 * @throws BdbException
	 */
	public TreeKeyNode getLargestKeyNode(NodeCursor stkKeyPath, TreeKeyNode tkn)
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getLargestKeyNode][" + this.filePath + "] Getting largest key node ...";
			sMessage += " stkKeyPath=" + (stkKeyPath == null ? "null" : stkKeyPath.toString());
			sMessage += " tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(sMessage);
		}
		
		if (stkKeyPath != null)
		{
			stkKeyPath.push(tkn);
		}

		// Each step follows the right sibling offset until a node whose isOdd() is true. When a
		// path is given, every node visited is pushed onto it.
		if (!tkn.isOdd())
		{
			return getLargestKeyNode(stkKeyPath, getTreeKeyNode(tkn.getRightSiblingOffset()));
		}
		else
		{
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getLargestKeyNode][" + this.filePath + "] Returning TreeKeyNode ...";
				sMessage += " tkn=" + (tkn == null ? "null" : tkn.toString());
				System.out.println(sMessage);
			}
			
			return tkn;
		}
	}

	/**
	 * Finds the smallest key map of the branch tree of the given key node.
	 * 
	 * @param stkKeyPath
	 *            - the stack of <code>TreeKeyNode</code> objects as access path
	 * @param tkn
	 *            - the tree key node given
	 * @return <code>KeyMap</code> - the smallest key map of the branching tree
	 * @throws BdbException
	 */
	public KeyMap getSmallestKeyMap(NodeCursor stkKeyPath, TreeKeyNode tkn)
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getSmallestKeyNode][" + this.filePath + "] Getting smallest key map ...";
			sMessage += " stkKeyPath=" + (stkKeyPath == null ? "null" : stkKeyPath.toString());
			sMessage += " tkn=" + (tkn == null ? "null" : tkn.toString());
			System.out.println(sMessage);
		}
		
		if (stkKeyPath != null)
		{
			stkKeyPath.push(tkn);
		}

		RepBSetList list = tkn.getEntries();
		KeyMap kmLeftMost = (KeyMap)list.first();
		// Each step follows the first entry's offset until a node whose isOdd() is true. The first
		// key map of that node is returned.
		if (!tkn.isOdd())
		{
			return getSmallestKeyMap(stkKeyPath, getTreeKeyNode(kmLeftMost.getOffset()));
		}
		else
		{
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getSmallestKeyMap][" + this.filePath + "] Returning TreeKeyNode ...";
				sMessage += " kmLeftMost=" + (kmLeftMost == null ? "null" : kmLeftMost.toString());
				System.out.println(sMessage);
			}
			
			return kmLeftMost;
		}
	}

	/**
	 * Saves the block to disk after writing its block chain in.
	 * 
	 * @param blk
	 *            - the block to be saved
	 * @throws BdbException
	 */
	public void save(ABlock blk)
	{
		try
		{
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.save][" + this.filePath + "] Saving block ...";
				sMessage += " blk=" + (blk == null ? "null" : blk.toString());
				System.out.println(sMessage);
			}
			
			// Save data to block chain
			long lOldBlockOffset = blk.getBlockOffset();

			boolean bForceContinuousBlock = false;
			saveBlock(blk, bForceContinuousBlock);

			long lLength = lOldBlockOffset;
			long lNewBlockOffset = blk.getBlockOffset();

			// Check if new offset is different from old, if so - must adjust parent node
			if (lLength != -1 && lNewBlockOffset != lLength)
			{
				long lTreeRoot = this.header.getTreeRootOffset();
				if (lLength == lTreeRoot)
				{
					if (bInfo)
					{
						String sTimestamp = DateUtil.getTimestamp();
						String sMessage = sTimestamp + "[BlockFile.save][" + this.filePath + "] Saving tree root node ...";
						sMessage += " lTreeRootOffset=" + "0x" + Long.toHexString(lTreeRoot);
						System.out.println(sMessage);
					}
					
					// Update root tree key offset in header
					this.header.setTreeRootOffset(lNewBlockOffset);
					// The header goes straight to saveBlock, so the relocation handling in this
					// method is not re-entered for it.
					saveBlock(this.header, bForceContinuousBlock);
					this.header.setDirty(true);
				}
				else
				{
					// Adjust key map of parent
					TreeKeyNode tknParent = (TreeKeyNode)getParentKeyPath(blk).pop();
					if (tknParent == null)
					{
						throw new BdbException("[BlockFile.save] tknParent cannot be null for blk (" + blk + ")");
					}

					// Compare with block to check if it is the "reference" key map
					if (blk instanceof TreeKeyNode)
					{
						TreeKeyNode tknBlk = (TreeKeyNode)blk;
						// The parent entry is looked up by the node's first key and its old
						// offset. If none matches, the node is treated as the parent's right-most
						// child, reached through the parent's right sibling offset.
						KeyMap kmParentRef = getParentKeyMapOfKeyNode(tknBlk, lLength);
						if (kmParentRef != null)
						{
							RepBSetList repbsetlist = tknParent.getEntries();
							// The entry is removed before its offset changes and added back
							// afterwards. This keeps the sorted list consistent if the offset
							// takes part in the ordering.
							repbsetlist.remove(kmParentRef);
							kmParentRef.setOffset(lNewBlockOffset);
							repbsetlist.add(kmParentRef);
						}
						else
						{
							tknParent.setRightSiblingOffset(lNewBlockOffset);
						}

						// The left neighbour still links to the old offset through its right
						// sibling offset, so it is redirected and written again.
						tknBlk = tknBlk.isOdd() ? getLeftLeafNode(tknBlk, lLength) : null;
						if (tknBlk != null)
						{
							tknBlk.setRightSiblingOffset(lNewBlockOffset); // and save changes to left sibling node
							saveBlock(tknBlk, bForceContinuousBlock);
						}
					}
					else if (blk instanceof TreeValueNode)
					{
						TreeValueNode tvnBlk = (TreeValueNode)blk;
						KeyMap kmParentRef = getParentKeyMapOfValueNode(tvnBlk, lLength);
						if (kmParentRef != null)
						{
							RepBSetList repbsetlist = tknParent.getEntries();
							repbsetlist.remove(kmParentRef);
							kmParentRef.setOffset(lNewBlockOffset);
							repbsetlist.add(kmParentRef);
						}
					}
					// The parent is written with saveBlock rather than save, so a move of the
					// parent itself is not followed up from here.
					saveBlock(tknParent, bForceContinuousBlock);
					tknParent.setDirty(true);
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Gets the parent reference key map from the parent key node given the block offset and value node.
	 * 
	 * @param tvnBlk
	 *            - the value node
	 * @param lBlockStart
	 *            - the offset of the block
	 * @return <code>KeyMap</code> - the key map that references the value node
	 * @throws BdbException
	 */
	public KeyMap getParentKeyMapOfValueNode(TreeValueNode tvnBlk, long lBlockStart) throws BdbException
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getParentRefKeyMap][" + this.filePath + "] Getting parent reference key map ...";
			sMessage += " lBlockStart=" + "0x" + Long.toHexString(lBlockStart);
			sMessage += " (TreeValueNode) tvn=" + (tvnBlk == null ? "null" : tvnBlk.toString());
			System.out.println(sMessage);
		}
		
		NodeCursor stkKeyPath = getParentKeyPath(tvnBlk);
		TreeKeyNode tknParent = (TreeKeyNode)stkKeyPath.pop();

		RepBSetList list = tknParent.getEntries();
		KeyMap km = new KeyMap(tvnBlk.getKey(), lBlockStart);
		int iPos = list.search(km);

		if (iPos >= 0)
		{
			km = (KeyMap)list.get(iPos);
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getParentRefKeyMap][" + this.filePath + "] Returning ...";
				sMessage += " tknkmParentRef=" + (km == null ? "null" : km.toString());
				System.out.println(sMessage);
			}
			
			return km;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the parent reference key map from the parent key node given the block offset and key node.
	 * 
	 * @param tknBlk
	 *            - the key node
	 * @param lBlockStart
	 *            - the offset of the block
	 * @return <code>KeyMap</code> - the parent key map that references the key node
	 * @throws BdbException
	 */
	public KeyMap getParentKeyMapOfKeyNode(TreeKeyNode tknBlk, long lBlockStart) throws BdbException
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getParentRefKeyMap][" + this.filePath + "] Getting parent reference key map ...";
			sMessage += " lBlockStart=" + "0x" + Long.toHexString(lBlockStart);
			sMessage += " (TreeKeyNode) tkn=" + (tknBlk == null ? "null" : tknBlk.toString());
			System.out.println(sMessage);
		}
		
		NodeCursor stkKeyPath = getParentKeyPath(tknBlk);
		TreeKeyNode tknParent = (TreeKeyNode)stkKeyPath.pop();

		RepBSetList list = tknParent.getEntries();
		KeyMap kmFirst = (KeyMap)tknBlk.getEntries().first();
		KeyMap km = new KeyMap(kmFirst.getKey(), lBlockStart);
		int iPos = list.search(km);

		if (iPos >= 0)
		{
			km = (KeyMap)list.get(iPos);
			if (bInfo)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.getParentRefKeyMap][" + this.filePath + "] Returning ...";
				sMessage += " tknkmParentRef=" + (km == null ? "null" : km.toString());
				System.out.println(sMessage);
			}
			
			return km;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Marks unit blocks found from file and header as free blocks.
	 * 
	 * @param blk
	 *            - the block to be removed
	 * @throws BdbException
	 */
	public void remove(ABlock blk) throws BdbException
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.remove][" + this.filePath + "] Removing block ...";
			sMessage += " blk=" + (blk == null ? "null" : blk.toString());
			System.out.println(sMessage);
		}
		
		long lLength = blk.getBlockOffset();

		// Each chain piece goes onto the free list for its own unit length.
		blk.setPending(true);

		LinkedList llChainOffsets = blk.getOffsets();
		LinkedList llChainUnitLengths = blk.getTypes();
		// Offsets and unit lengths are read in pairs, so both lists must be the same length.
		if (llChainOffsets.size() != llChainUnitLengths.size())
		{
			throw new BdbException("[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() + " is not equal to llChainUnitLengths.size()=" + llChainUnitLengths.size());
		}

		Iterator iterOffsets = llChainOffsets.iterator();
		Iterator iterUnitLen = llChainUnitLengths.iterator();

		while (iterOffsets.hasNext())
		{
			long lBlockStart = ((Long)iterOffsets.next()).longValue();
			byte byBlockUnitLength = ((Byte)iterUnitLen.next()).byteValue();

			freeBlocks(lBlockStart, byBlockUnitLength, blk.getBlockType());
		}

		/*
		 * Remove block from cache
		 */
		if (this.treeKeyCache != null && blk instanceof TreeKeyNode)
		{
			Long objLBlockStart = new Long(lLength);
			ABlock oldBlk = (ABlock)this.treeKeyCache.remove(objLBlockStart);
		}
		else if (this.treeValueCache != null && blk instanceof TreeValueNode)
		{
			Long objLBlockStart = new Long(lLength);
			ABlock oldBlk = (ABlock)this.treeValueCache.remove(objLBlockStart);
		}

		// With the offsets reset to -1, a later save of this object counts as a new block and
		// skips parent adjustment.
		if (blk != null)
		{
			blk.setBlockOffset(-1);
			blk.setNextOffset(-1);
			blk.setPrevOffset(-1);
			blk.setLastOffset(-1);
			blk.setBlockUsed(-1);
		}
	}

	/**
	 * Gets the stack access path when searching for the given block.
	 * 
	 * @param blk
	 *            - the <code>ABlock</code> given, only <code>TreeKeyNode</code> and <code>TreeValueNode</code> allowed
	 * @return the access path
	 * @throws BdbException
	 */
	public NodeCursor getParentKeyPath(ABlock blk) throws BdbException
	{
		if (!(blk instanceof TreeKeyNode) && !(blk instanceof TreeValueNode))
		{
			throw new BdbException("[BlockFile.getParentTreeKeyNode] ");
		}

		// The path depth is capped at 200 nodes. A deeper descent throws instead of overflowing
		// the stack.
		NodeCursor stkKeyPath = new BoundedStack(200);

		long lLeftMostNode = this.header.getTreeRootOffset();
		TreeKeyNode tkn = getTreeKeyNode(lLeftMostNode);

		while (tkn != null)
		{

			if (stkKeyPath.isFull())
			{
				throw new BdbException("[BlockFile.getParentTreeKeyNode] ");
			}

			stkKeyPath.push(tkn); // push node

			// The descent stops at the first node whose isOdd() is true, and that node stays on
			// top of the returned stack.
			if (tkn.isOdd())
				break;

			RepBSetList rb = tkn.getEntries();

			// The search key is the block's own key (a key node's first key) with offset 0.
			KeyMap kmGiven = new KeyMap((blk instanceof TreeKeyNode) ? ((KeyMap)((TreeKeyNode)blk).getEntries().first()).getKey() : ((TreeValueNode)blk).getKey(), 0);

			int iPos = rb.search(kmGiven);
			if (iPos < 0)
			{
				// Converts the binarySearch insertion point. For example, iPos -3 gives index 2,
				// and an index equal to the list size means the right sibling offset is followed.
				int iCorrectPos = -iPos - 1; // link to parent tree key map to go down to in the list
				if (iCorrectPos == rb.size()) // position is not in list
				{
					lLeftMostNode = tkn.getRightSiblingOffset();
				}
				else
				{
					lLeftMostNode = ((KeyMap)rb.get(iCorrectPos)).getOffset();
				}
			}
			else
			{
				// On an exact match the descent follows the next entry, or the right sibling
				// offset if the match is the last entry.
				if (iPos == (rb.size() - 1)) // position is in right-most branch
				{
					lLeftMostNode = tkn.getRightSiblingOffset();
				}
				else
				{
					lLeftMostNode = ((KeyMap)rb.get(iPos + 1)).getOffset();
				}
			}

			// Load node
			tkn = getTreeKeyNode(lLeftMostNode);
		}

		return stkKeyPath;
	}

	/**
	 * Closes this <code>BlockFile</code> object.
	 * 
	 * @param bCommitData
	 *            - <code>true</code> to commit changes in file
	 */
	public void close(boolean bCommitData)
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.close][" + this.filePath + "] Closing ...";
			sMessage += " bFlush=" + bCommitData;
			System.out.println(sMessage);
		}
		
		// The caches are cleared before closing, and the header is saved only when committing.
		if (this.treeKeyCache != null)
		{
			this.treeKeyCache.clear();
		}
		if (this.treeValueCache != null)
		{
			this.treeValueCache.clear();
		}

		if (bCommitData)
		{
			// Save header
			save(this.header);
		}

		this.blockIo.close(bCommitData);

		lockFile.delete();
	}

	/**
	 * Commit changes in file.
	 */
	public void commit()
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.commit][" + this.filePath + "] Committing ...";
			System.out.println(sMessage);
		}
		
		// Save header
		save(this.header);

		blockIo.commit();
	}

	public void setFileTime(long lFileTime)
	{
		// The time is set on the lock file, not on the data file.
		this.lockFile.setLastModified(lFileTime);
	}

	/**
	 * Revert all changes.
	 */
	@lombok.SneakyThrows
	public void rollback()
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.rollback][" + this.filePath + "] Rolling back ...";
			System.out.println(sMessage);
		}
		
		// Both caches are emptied, so nodes changed in memory are not served after the rollback.
		if (this.treeKeyCache != null)
		{
			this.treeKeyCache.clear();
		}
		if (this.treeValueCache != null)
		{
			this.treeValueCache.clear();
		}

		blockIo.rollback();
		// The header is reread so its root offset and free list heads match the committed file.
		this.header = loadHeaderFromDisk();
	}

	/**
	 * Delete file if possible.
	 */
	public void deleteFile()
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.deleteFile][" + this.filePath + "] Deleting file ...";
			System.out.println(sMessage);
		}
		
		close(false);
		if (this.fileSystem != null)
		{
			this.fileSystem.isFrozen(file.getPath());
		}
		else
		{
			file.delete();
		}
	}

	public void freeze()
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.freeze][" + this.filePath + "] Freezing file ...";
			System.out.println(sMessage);
		}
		
		blockIo.freeze();
	}

	public void unfreeze()
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.unfreeze][" + this.filePath + "] Unfreezing file ...";
			System.out.println(sMessage);
		}
		
		blockIo.unfreeze();
	}

	public InputStream getFileInputStream(boolean bFromNewestView)
	{
		if (bInfo)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.getFileInputStream][" + this.filePath + "] Getting BlockFile InputStream ...";
			sMessage += " bLatestView=" + bFromNewestView;
			System.out.println(sMessage);
		}
		
		return blockIo.getInputStream(bFromNewestView);
	}

	public FileHeader getHeader()
	{
		return this.header;
	}

	public String getFilePath()
	{
		return this.file.getPath();
	}

	public IBptree$IValue getValueInstance()
	{
		return this.valueInstance;
	}

	public IBptree$IKey getKeyInstance()
	{
		return this.keyInstance;
	}

	private FileHeader loadHeaderFromDisk() throws BdbException
	{
		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.loadHeaderFromDisk][" + this.filePath + "] Loading header from disk ... ";
			System.out.println(sMessage);
		}

		long lBlockStart = 0;
		this.blockIo.seek(lBlockStart);

		FileHeader header = new FileHeader(this, (short)-1, (short)-1, (byte)-1, -1, false, 0, 0);
		
		// The -1 and false values passed to the constructor are replaced by what readChain reads
		// from offset 0.
		header.readChain(this.blockIo, lBlockStart); // read the whole chain
		return header;
	}

	/**
	 * Saves block given to file automatically does overwrite or insert correctly.
	 * 
	 * @param blk
	 *            - the block to be saved
	 * @throws BdbException
	 */
	private void saveBlock(ABlock blk, boolean bForceContinuousBlock) throws BdbException
	{
		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.saveBlock][" + this.filePath + "] Saving block ... ";
			sMessage += " blk=" + (blk == null ? "null" : blk.toString());
			sMessage += " bForceContinuousBlock=" + bForceContinuousBlock;
			System.out.println(sMessage);
		}

		long lOldBlockStart = blk.getBlockOffset();

		// Prepare the data to be saved to block chain
		BinaryStream binData = new BinaryStream();
		// allocate serializes the block into binData and reports the unit count and byte size
		// needed.
		BlockAllocation ba = blk.allocate(binData);

		// Retrieve all old offset and unit lengths chain
		LinkedList llExistingChainOffsets = blk.getOffsets();
		LinkedList llExistingChainUnitLengths = blk.getTypes();
		if (llExistingChainOffsets.size() != llExistingChainUnitLengths.size())
		{
			throw new BdbException("[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llExistingChainOffsets.size() + ")" + " != (llExistingChainUnitLengths.size()="
					+ llExistingChainUnitLengths.size() + ")");
		}

		// Retrieve all new potential offset and unit lengths chain
		ArrayList alNewChainOffsets = new ArrayList(32);
		ArrayList alNewChainUnitLengths = new ArrayList(32);

		Iterator iterExistingChainOffsets = llExistingChainOffsets.iterator();
		Iterator iterExistingChainUnitLengths = llExistingChainUnitLengths.iterator();

		while (iterExistingChainOffsets.hasNext())
		{
			long lExistingBlockStart = ((Long)iterExistingChainOffsets.next()).longValue();
			byte byExistingBlockUnitLength = ((Byte)iterExistingChainUnitLengths.next()).byteValue();

			// An old slot ends the reuse when fewer than 16 units are still needed and the slot is
			// at least that large. For example, if 5 units are needed and the slot has 8, the slot
			// is kept, blockCount drops to -3 and the loop stops.
			boolean bSaveToPreviousSlot1 = (ba.blockCount < 16) ? true : false; // only attempt if need to save data less than 16 unit blocks
			boolean bSaveToPreviousSlot2 = (byExistingBlockUnitLength >= ba.blockCount) ? true : false;
			boolean bSaveToPreviousSlot = bSaveToPreviousSlot1 && bSaveToPreviousSlot2;

			// This only has an effect when bForceContinuousBlock is set. It keeps an old 16-unit
			// slot as long as 16 or more units are still needed.
			boolean bSaveToPreviousSlot3 = (ba.blockCount >= 16) ? true : false; // force only block chain that has full 16 units as first
			boolean bSaveToPreviousSlot4 = (byExistingBlockUnitLength == 16) ? true : false;
			bSaveToPreviousSlot3 = bSaveToPreviousSlot3 && bSaveToPreviousSlot4;

			// A forced continuous save frees the first slot that fits neither rule. The break then
			// hands all later slots to the freeing loop below.
			if (bForceContinuousBlock && !bSaveToPreviousSlot3 && !bSaveToPreviousSlot)
			{
				freeBlocks(lExistingBlockStart, byExistingBlockUnitLength, blk.getBlockType());
				break;
			}
			else
			{
				alNewChainOffsets.add(new Long(lExistingBlockStart));
				alNewChainUnitLengths.add(new Byte(byExistingBlockUnitLength));

				// blockCount can go below zero here when the kept slot is larger than needed. The
				// allocation loop below only runs while it is positive.
				ba.blockCount -= byExistingBlockUnitLength;
				if (bSaveToPreviousSlot)
				{
					break;
				}
			}
		}

		// Make sure old block offsets and unit lengths chain marked as free
		// Cannot be running before above operation, or the offset and unit length
		// may be allocated by code above to us again, leading to inconsistency!
		while (iterExistingChainOffsets.hasNext())
		{
			long lExistingBlockStart = ((Long)iterExistingChainOffsets.next()).longValue();
			byte byExistingBlockUnitLength = ((Byte)iterExistingChainUnitLengths.next()).byteValue();

			freeBlocks(lExistingBlockStart, byExistingBlockUnitLength, blk.getBlockType());
		}

		// Allocate additional blocks to make up for the chain
		while (ba.blockCount > 0)
		{
			// New pieces are never larger than 16 units, which matches the limit in freeBlocks.
			// For example, 37 units still needed are allocated as 16, 16 and 5.
			byte byBlockUnitLength = (byte)Math.min(ba.blockCount, 16);
			long lBlockStart = allocateBlocks(byBlockUnitLength, blk.getBlockType(), blk.getUnit());
			alNewChainOffsets.add(new Long(lBlockStart));
			alNewChainUnitLengths.add(new Byte(byBlockUnitLength));

			ba.blockCount -= byBlockUnitLength;
		}

		// Update the first offset as main offset of block
		long lMainBlockStart = ((Long)alNewChainOffsets.get(0)).longValue();
		long lLastOffset = ((Long)alNewChainOffsets.get(alNewChainOffsets.size() - 1)).longValue();

		blk.setBlockOffset(lMainBlockStart);
		blk.setPrevOffset(lMainBlockStart);
		blk.setLastOffset(lLastOffset);

		// Update block offset and unit lengths chain and save data into blocks
		llExistingChainOffsets.clear();
		llExistingChainUnitLengths.clear();

		// Output data from allocated blocks and their offsets
		int iBytesProcessed = 0;
		for (int i = 0; i < alNewChainOffsets.size(); i++)
		{
			long lBlockStart = ((Long)alNewChainOffsets.get(i)).longValue();
			byte byBlockUnitLength = ((Byte)alNewChainUnitLengths.get(i)).byteValue();

			// Each piece holds its unit count times the block size and unit, minus the block
			// header. For example, a block size of 512, 4 units and unit 1 give 2048 bytes, less
			// ABlock.headerLength for data.
			int iMaxDataAllowed = this.header.getBlockSize() * byBlockUnitLength * blk.getUnit() - ABlock.headerLength;

			if (lMainBlockStart == -1)
				lMainBlockStart = lBlockStart; // set main block offset
			long lNextBlockStart = -1;

			// Update next offset for previous chain block
			if (i + 1 < alNewChainOffsets.size())
			{
				lNextBlockStart = ((Long)alNewChainOffsets.get(i + 1)).longValue();
			}

			// Write the actual block data, make sure to include both
			// the block header and its data when writing out the data
			blockIo.seek(lBlockStart); // Make sure that it is at the very start of the block

			blk.setNextOffset(lNextBlockStart);
			// The block type field of each written piece carries that piece's unit length.
			blk.setBlockType(byBlockUnitLength);

			// Earlier pieces are filled to capacity and the last piece takes what remains.
			// blockUsed records the bytes actually written to each piece.
			int iDataSizeWritten = Math.min((int)ba.dataSize, iMaxDataAllowed);
			blk.setBlockUsed(iDataSizeWritten);
			blk.writeHeader((DataOutput)blockIo);

			// Copy this part of the serialized data to the file
			binData.writeTo(this.blockIo, iBytesProcessed, iDataSizeWritten);

			iBytesProcessed += iDataSizeWritten;
			ba.dataSize -= iDataSizeWritten;

			// Save into existing offset and length chain
			llExistingChainOffsets.add(new Long(lBlockStart));
			llExistingChainUnitLengths.add(new Byte(byBlockUnitLength));
		}

		// Leftover data means the chain capacity was smaller than the serialized size reported by
		// allocate.
		if (ba.dataSize != 0)
		{
			throw new BdbException("[BlockFile.saveBlock] Not all data can be written to blocks available");
		}

		// The block offset may have changed above when the chain's first piece moved.
		long lNewBlockStart = blk.getBlockOffset(); // have to check in order to adjust cache accordingly

		// Have to update cache if required
		Long objLOldBlockStart = new Long(lOldBlockStart);
		Long objLNewBlockStart = new Long(lNewBlockStart);
		if (this.treeKeyCache != null && blk instanceof TreeKeyNode)
		{
			ABlock oldBlk = (ABlock)this.treeKeyCache.remove(objLOldBlockStart);
			this.treeKeyCache.put(objLNewBlockStart, blk);
		}
		else if (this.treeValueCache != null && blk instanceof TreeValueNode)
		{
			ABlock oldBlk = (ABlock)this.treeValueCache.remove(objLOldBlockStart);
			this.treeValueCache.put(objLNewBlockStart, blk);
		}
	}

	/**
	 * Creates a free node record at file position for a bunch of contiguous blocks.
	 * 
	 * @param lBlockStart
	 *            - file position of block
	 * @param byBlockUnitLength
	 *            - unit length to be marked as free
	 * @param byBlockUnitBitSize
	 *            - block type used to select the free list
	 * 
	 * @throws BdbException
	 */
	private void freeBlocks(long lBlockStart, byte byBlockUnitLength, byte byBlockUnitBitSize) throws BdbException
	{
		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.freeBlocks][" + this.filePath + "] Freeing block ... ";
			sMessage += "lBlockStart=" + "0x" + Long.toHexString(lBlockStart);
			sMessage += " byBlockUnitLength=" + byBlockUnitLength;
			System.out.println(sMessage);
		}
		
		// Free lists cover pieces of at most 16 units, the largest size saveBlock allocates.
		if (byBlockUnitLength > 16)
		{
			throw new BdbException("[BlockFile.freeBlocks] byBlockUnitLength=" + byBlockUnitLength + " cannot be greater than " + 16);
		}

		// Write FreeNode record
		FreeNode fn = new FreeNode(this, lBlockStart); // only blocks to record are freed
		fn.setBlockType(byBlockUnitLength);

		// Insert into database head of linked list
		long lPrevFreeListHeadOffset = header.getFreeBlock(byBlockUnitLength, byBlockUnitBitSize);

		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.freeBlocks][" + this.filePath + "] ";
			sMessage += "lPrevFreeListHeadOffset=" + "0x" + Long.toHexString(lPrevFreeListHeadOffset);
			System.out.println(sMessage);
		}

		// The freed piece becomes the new head of the free list for its unit length and type, and
		// links to the old head.
		fn.setNextOffset(lPrevFreeListHeadOffset);
		fn.setPrevOffset(-1);
		fn.setLastOffset(-1);
		fn.setBlockUsed(FreeNode.MARKER_LENGTH);

		// Write the actual block data, make sure to include both
		// the block header and its data
		blockIo.seek(lBlockStart);
		fn.writeHeader((DataOutput)this.blockIo);
		blockIo.write(FreeNode.MARKER);

		// Update block unit length to be the new head offset of free nodes
		header.setFreeBlock(lBlockStart, byBlockUnitLength, byBlockUnitBitSize);

		// Save header
		save(header);
	}

	/**
	 * Allocates unit blocks, reusing a free node if one is available, and returns their file position.
	 */
	private long allocateBlocks(byte byUnitLength, byte byBlockUnitBitSize, int iSectorSize)
	{

		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.allocateBlocks][" + this.filePath + "] Allocating block ... ";
			sMessage += "byBlockUnitLength=" + byUnitLength;
			System.out.println(sMessage);
		}
		
		// First reuse any previous free blocks
		long lFreeListHeadOffset = header.getFreeBlock(byUnitLength, byBlockUnitBitSize);
		// A -1 head means no free piece of this length exists, and the file is grown instead.
		if (lFreeListHeadOffset != -1)
		{
			// Assign block to be reused
			ABlock rfn = loadFromDisk((byte)0, lFreeListHeadOffset, null);

			// Update free node and write its chain back to disk
			long lNextFreeOffset = rfn.getNextOffset();

			if (bDebug)
			{
				String sTimestamp = DateUtil.getTimestamp();
				String sMessage = sTimestamp + "[BlockFile.allocateBlocks][" + this.filePath + "] Reusing free node,";
				sMessage += " lFreeListHead=" + "0x" + Long.toHexString(lFreeListHeadOffset);
				sMessage += " lNextFreeOffset=" + "0x" + Long.toHexString(lNextFreeOffset);
				System.out.println(sMessage);
			}

			// Insert into database head of linked list
			header.setFreeBlock(lNextFreeOffset, byUnitLength, byBlockUnitBitSize);

			// Save header
			save(header);

			return lFreeListHeadOffset;
		}

		// Otherwise expand file size
		long lEndOfFile = blockIo.getLength();

		if (bDebug)
		{
			String sTimestamp = DateUtil.getTimestamp();
			String sMessage = sTimestamp + "[BlockFile.allocateBlocks][" + this.filePath + "] Expanding file, lEndOfFile=" + "0x" + Long.toHexString(lEndOfFile);
			System.out.println(sMessage);
		}

		// Write to end of file
		blockIo.seek(lEndOfFile + header.getBlockSize() * byUnitLength * iSectorSize - 1);
		blockIo.write(-1);

		return lEndOfFile;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E
	{
		throw (E)thrown;
	}
}
