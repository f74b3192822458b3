/*
 * Stores a B+ tree in one block file: a header block at offset 0 plus key-node, value-node and
 * free blocks, where free runs sit on lists whose heads the header keeps per unit length and block
 * type. The constructor opens the file through a LoggedFileSystem or a local random access file
 * and writes a lock file beside it. For a new file it also writes the header and an empty root key
 * node, then commits. Reads go through getTreeKeyNode and getTreeValueNode, which try the optional
 * offset-keyed caches before readBlock parses from disk and fills them. Writes go through save,
 * which calls saveBlock to lay a block out over chained runs of units. When the block moves, save
 * repoints the header root or the parent's reference. The header, caches and file position are
 * shared by every method; commit persists the header before committing the file, and rollback
 * discards the caches and rereads the header.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.lfs.LocalRandomAccessFile;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Block file holding a header, tree key nodes, tree value nodes and free blocks.
 */
class Bptree implements BlockDBConstants
{
	/**
	 * Natural-order comparator. It casts the first argument to Comparable and delegates, so a
	 * first argument that is not Comparable throws ClassCastException.
	 */
	public static final Comparator<Object> ORDER = new Comparator<Object>()
	{
		public int compare(Object o1, Object o2)
		{
			return ((Comparable) o1).compareTo(o2);
		}
	};
	/**
	 * Both flags are read once, when the class loads, and hold only for the value "true" in any
	 * letter case. debug4 traces block-level I/O (loading, parsing, saving, freeing, allocating);
	 * info2 traces tree-level calls such as lookups, saves, commit and close.
	 */
	static private final String debugProperty2 = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");
    static private final boolean debug4 = "true".equalsIgnoreCase(debugProperty2);
    static private final String
       	infoProperty2 = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");
    static private final boolean info2 = "true".equalsIgnoreCase(infoProperty2);

    /**
     * Path string used only as a prefix in trace output; getFilePath reads the File instead.
     */
    private String filePath;
    /**
     * Prototype instances built through the no-arg constructors of the key and value classes given
     * to the constructor, exposed by the getters below.
     */
    private IBptree$IValue valueInstance;
    private IBptree$IKey keyInstance;
    private File file;
    /**
     * In-memory copy of the block at offset 0. It holds the root offset, node size, block size and
     * free-list heads, and rollback replaces it with a fresh copy read from disk.
     */
    private FileHeader header;
    /**
     * All block I/O goes through this one handle by seeking first and then reading or writing. Any
     * method that seeks therefore moves the position the next read or write uses.
     */
    private BufferedRandomAccessFile raf;
    private LoggedFileSystem fileSystem;
	/**
	 * Caches keyed by block offset. Each is null when its multiplier is zero or less, which is why
	 * every access below checks for null first.
	 */
	private AbstractCache<Long, ABlock> keyNodeCache;
	private AbstractCache<Long, ABlock> valueNodeCache;
	/**
	 * Sibling file created or overwritten on open, stamped with this object's hash code, and
	 * deleted by close.
	 */
	private File lockFile;

	/**
	 * Derives the lock file's path only; nothing is created here. For example, /data/t.db gives
	 * /data/t.db.lck in the same directory.
	 */
	public static File getLockFile(File fFile)
	{
		return new File(fFile.getParentFile(),
						fFile.getName() + ".lck");
	}

    // Constructors
    public Bptree(LoggedFileSystem fileSystem, File fFile, String sMode,
                 int iWinUtilAttribFlags, int iBrafCacheBitSize,
                 byte byBlockUnitBitSize, short iNodeSize,
                 Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean bUniqueKey,
                 int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier,
                 int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier)
    throws BlockDBException
    {
        // Opening runs in a fixed order: trace, record the file and lock file, build the key and
        // value prototypes, open the file, stamp the lock file, and then either load the header or
        // create a header and root.
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.init]["
                          + this.filePath
                          + "] Opening BlockFile ..."
                          + " f="
                          + ((fFile == null) ? "null" : fFile.getPath())
                          + " sMode="
                          + ((sMode == null) ? "null" : sMode)
                          + " iWinUtilAttribFlags="
                          + iWinUtilAttribFlags
                          + " iBrafCacheBitSize="
                          + iBrafCacheBitSize
                          + " byBlockUnitBitSize="
                          + byBlockUnitBitSize
                          + " clsKey="
                          + clsKey.getName()
                          + " clsValue="
                          + clsValue.getName()
                          + " bUniqueKey="
                          + bUniqueKey
                          + " iKeyNodeCacheMultiplier="
                          + iKeyNodeCacheMultiplier
                          + " iValueNodeCacheMultiplier="
                          + iValueNodeCacheMultiplier
                          + " iKeyNodeBlockSizeMultiplier="
                          + iKeyNodeBlockSizeMultiplier
                          + " iValueNodeBlockSizeMultiplier="
                          + iValueNodeBlockSizeMultiplier;

            System.out.println(sLog);
        }
        // A null fileSystem selects the plain java.io path in the constructor and in deleteFile.
        this.fileSystem = fileSystem;
        this.file = fFile;
		
		lockFile = getLockFile(fFile);

        this.filePath = fFile.getPath();

        try
        {
            boolean exists;
            // Both classes need an accessible no-arg constructor. Each reflective failure is
            // rethrown below as a BlockDBException that names both classes.
            this.keyInstance =
                (IBptree$IKey)clsKey.getDeclaredConstructor().newInstance();
            this.valueInstance =
                (IBptree$IValue)clsValue.getDeclaredConstructor().newInstance();
            String sFilePath = fFile.getPath();

            // The two branches follow the same steps. They differ only in whether existence,
            // length, deletion and the random access file come from the LoggedFileSystem or from
            // java.io.File and LocalRandomAccessFile.
            if (fileSystem != null)
            {
                exists = fileSystem.exists(sFilePath);
                if (exists) {
                    // An empty file is deleted so that it will be recreated.
                    if (fileSystem.length(sFilePath) == 0) {
                        fileSystem.delete(sFilePath);
                        exists = false;
                    }
                }

                // A mode without 'w', such as "r", cannot create a file, so a missing file, or an
                // empty one just deleted, ends in an IOException. The IOException catch below
                // wraps it in a BlockDBException.
                if (!exists && sMode.indexOf("w") == -1)
                {
                    String sErrMsg = "[BlockFile.init] Failed to create new file '" + fFile.getPath() +
                                     "' with mode=" + sMode;

                    throw new IOException(sErrMsg);
                }

                // The handle is opened with the caller's byBlockUnitBitSize and iBrafCacheBitSize.
                // For an existing file the buffer size is later reset from the header.
                raf = fileSystem.getRandomAccessFile(sFilePath, sMode,
                        byBlockUnitBitSize, false, iBrafCacheBitSize, 1, true);

                // The lock file is created if absent and then overwritten with the hex form of
                // this object's hash code. The finally block closes the stream even when the write
                // fails.
                if ( !lockFile.exists()) {
					FileUtil.createFile(lockFile);
				}

				OutputStream os = new FileOutputStream(lockFile);
				try {
					os.write(Integer.toHexString(this.hashCode()).getBytes());
				} finally {
					os.close();
				}
            }
            else
            {
                exists = fFile.exists();
                if (exists) {
                    // An empty file is deleted so that it will be recreated.
                    if (fFile.length() == 0) {
                        fFile.delete();
                        exists = false;
                    }
                }

                if (!exists && sMode.indexOf("w") == -1)
                {
                    String sErrMsg = "[BlockFile.init] Failed to create new file '" + fFile.getPath() +
                                     "' with mode=" + sMode;

                    throw new IOException(sErrMsg);
                }

                raf = new LocalRandomAccessFile(null, sFilePath, sMode, null, byBlockUnitBitSize, false, iBrafCacheBitSize, 1, true);

                if ( !lockFile.exists()) {
					FileUtil.createFile(lockFile);
				}

				OutputStream os = new FileOutputStream(lockFile);
				try {
					os.write(Integer.toHexString(this.hashCode()).getBytes());
				} finally {
					os.close();
				}
            }

            // exists is true only for a file that already has content, so its header is read from
            // offset 0.
            if (exists)
            {
                header = loadHeaderFromDisk();

				// Cache capacity is the header's stored node size times the multiplier, not the
				// iNodeSize argument. For example, a node size of 64 and a multiplier of 4 give a
				// bound of 256.
				if (iKeyNodeCacheMultiplier > 0) {
					keyNodeCache = new BoundedCache<Long, ABlock>(header.getNodeSize() * iKeyNodeCacheMultiplier);
				}

				if (iValueNodeCacheMultiplier > 0) {
					valueNodeCache = new BoundedCache<Long, ABlock>(header.getNodeSize() * iValueNodeCacheMultiplier);
				}

				// For an existing file, the block unit bit size stored in the header overrides the
				// caller's value as the buffer size.
				byte byReadBuffer = header.getBlockUnitBitSize();
                raf.setBufferSize(byReadBuffer);

            }
            else
            {
				// For a new file there is no header yet, so the caches are sized from the
				// iNodeSize argument instead.
				if (iKeyNodeCacheMultiplier > 0) {
					keyNodeCache = new BoundedCache<Long, ABlock>(iNodeSize * iKeyNodeCacheMultiplier);
				}

				if (iValueNodeCacheMultiplier > 0) {
					valueNodeCache = new BoundedCache<Long, ABlock>(iNodeSize * iValueNodeCacheMultiplier);
				}

				// The multipliers pick the header form. Both equal to 1 gives version 0 with the
				// multipliers recorded; both equal to -1 gives version 1 through the constructor
				// without multipliers; any other pair gives version 1 with the multipliers. The
				// root offset stays -1 until the root is saved.
				if (iKeyNodeBlockSizeMultiplier == 1 && iValueNodeBlockSizeMultiplier == 1)
				{
					header = new FileHeader(this, (short) 0, iNodeSize, byBlockUnitBitSize, -1L, bUniqueKey, 0L, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}
				else if (iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1)
				{
					header = new FileHeader(this, (short) 1, iNodeSize, byBlockUnitBitSize, -1L, bUniqueKey, 0L, 0);
				}
				else
				{
					header = new FileHeader(this, (short) 1, iNodeSize, byBlockUnitBitSize, -1L, bUniqueKey, 0L, 0, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}
				
                // The header is written before any tree block; loadHeaderFromDisk and readBlock
                // both treat offset 0 as the header.
                save(header);

                // Create root TreeNode block.
                TreeKeyNode tkn = new TreeKeyNode(this);
                save(tkn);
                long lTreeRootOffset = tkn.getOffset();

                header.setRootOffset(lTreeRootOffset);
                commit();
            }
        }
        catch (NoSuchMethodException ex)
        {
            throw new BlockDBException("[BlockFile.init][NoSuchMethodException]"
                                       + " Default constructor is probably"
                                       + " missing for "
                                       + clsKey.getName()
                                       + " or "
                                       + clsValue.getName(), ex);
        }
        catch (InstantiationException ex)
        {
            throw new BlockDBException("[BlockFile.init][InstantiationException]"
                                       + " Default constructor is probably"
                                       + " missing for "
                                       + clsKey.getName()
                                       + " or "
                                       + clsValue.getName(), ex);
        }
        catch (IllegalAccessException ex)
        {
            throw new BlockDBException("[BlockFile.init][IllegalAccessException]"
                                       + " Default constructor is probably"
                                       + " missing for "
                                       + clsKey.getName()
                                       + " or "
                                       + clsValue.getName(), ex);
        }
        catch (InvocationTargetException ex)
        {
            throw new BlockDBException("[BlockFile.init][InvocationTargetException]"
                                       + " Default constructor is probably"
                                       + " missing for "
                                       + clsKey.getName()
                                       + " or "
                                       + clsValue.getName(), ex);
        }
        catch (IOException ex)
        {
        	// raf is still null when the failure happened before the file was opened. Otherwise it
        	// is closed without flushing before the error is rethrown.
        	if (raf != null) {
				raf.close(false);
			}

			throw new BlockDBException("[BlockFile.init] Failed to use '" + fFile +
									   "' as BlockFile", ex);
        }
    }
    
    @SneakyThrows
    public TreeKeyNode getTreeKeyNode(long lOffset)
    {
    	if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getTreeKeyNode]["
                          + this.filePath
                          + "] Getting getTreeKeyNode ..."
                          + " lOffset=0x"
                          + Long.toHexString(lOffset);

            System.out.println(sLog);
        }

        if (keyNodeCache != null)
        {
	        // Boxed so that the offset can serve as the cache key.
	        Long lOffsetKey = lOffset;
			TreeKeyNode tknCached = (TreeKeyNode)keyNodeCache.get(lOffsetKey);
			if (tknCached != null) {
				return tknCached;
			}
        }

        // No type byte is read here; readBlock is told the block is type 2, a key node.
        ABlock blk = readBlock((byte) 2, lOffset , null);

        // readBlock returns the header for offset 0, so this check rejects offset 0 with a
        // BlockDBException.
        if (!(blk instanceof TreeKeyNode))
        {
            String sErrMsg = "[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString(lOffset) +
							 " is not an instance of TreeKeyNode. It is of type=0x" +
							 blk.getBlockType() + ".";
			throw new BlockDBException(sErrMsg);
        }

    	TreeKeyNode tkn = (TreeKeyNode) blk;
		if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getTreeValueNode]["
                          + this.filePath
                          + "] Returning TreeKeyNode"
                          + " tkn=" + (tkn == null ? "null" : tkn.toString());

            System.out.println(sLog);
        }
        
        return tkn;
    }
   
   /**
    * Returns the value node at lOffset by the same cache-then-disk path as getTreeKeyNode, but as
    * type 3. A cached node is returned without calling setKey, so ibptkey is attached only when
    * the node comes from disk.
    */
   public TreeValueNode getTreeValueNode(long lOffset, IBptree$IKey ibptkey)
    {
    	if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getTreeValueNode]["
                          + this.filePath
                          + "] Getting TreeValueNode ..."
                          + " lOffset=0x"
                          + Long.toHexString(lOffset)
                          + " ibptkey=" + (ibptkey == null? "null" : ibptkey.toString());

            System.out.println(sLog);
        }

        if (valueNodeCache != null)
        {
	        Long lOffsetKey = lOffset;
	       	TreeValueNode tvnCached = (TreeValueNode)valueNodeCache.get(lOffsetKey);
			if (tvnCached != null) {
				return tvnCached;
			}
        }

        // The key is passed into the constructor through readBlock and set again after parsing, so
        // the returned node carries ibptkey even if parse replaced the key.
        TreeValueNode tvn = (TreeValueNode) readBlock((byte) 3, lOffset , ibptkey);
		tvn.setKey(ibptkey);

		if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getTreeValueNode]["
                          + this.filePath
                          + "] Returning TreeValueNode"
                          + " tvn=" + (tvn == null ? "null" : tvn.toString());

            System.out.println(sLog);
        }
        
        return tvn;
    }

    /**
     * Unlike the typed getters, this never consults a cache. It reads the type byte stored at
     * lBlockStart, and readBlock then parses the whole block from that same offset and refreshes
     * the cache entry for key and value nodes.
     */
    public ABlock loadFromDisk(long lBlockStart, IBptree$IKey ibptkey)
    throws IOException
    {
    	if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.loadFromDisk]["
                          + this.filePath
                          + "] Loading from disk ..."
                          + " lBlockStart=0x"
                          + Long.toHexString(lBlockStart)
                          + " ibptkey=" + (ibptkey == null? "null" : ibptkey.toString());

            System.out.println(sLog);
        }
        // Offset 0 always holds the header, which has its own parser.
        if (lBlockStart == 0)
            return loadHeaderFromDisk();
        // readBlockType reads from the current position, so the seek must come first.
        raf.seek(lBlockStart);
        byte byType = ABlock.readBlockType((DataInput) raf);
		ABlock blk = readBlock(byType, lBlockStart, ibptkey);
        if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.loadFromDisk]["
                          + this.filePath
                          + "] Returning ABlock ..."
                          + " blk="
                          + (blk == null ? "null" : blk.toString());

            System.out.println(sLog);
        }
        return blk;
    }
    
    
    /**
     * Builds an empty block of the type the caller names and has it parse itself from lBlockStart;
     * the type is not checked against the byte on disk. Types 0, 2 and 3 are accepted and any
     * other throws. Only key nodes and value nodes are cached, under the offset the parsed block
     * reports.
     */
    @SneakyThrows
    private ABlock readBlock(byte byType, long lBlockStart, IBptree$IKey ibptkey)
	{
		if (debug4)
		{
			String sLog = DateUtil.getTimestamp()
						  + "[BlockFile.loadFromDisk]["
						  + this.filePath
						  + "] Loading from disk ..."
						  + " byType=" + byType
						  + " lBlockStart=0x"
						  + Long.toHexString(lBlockStart)
						  + " ibptkey=" + (ibptkey == null? "null" : ibptkey.toString());

			System.out.println(sLog);
		}
		if (lBlockStart == 0)
		{
			return loadHeaderFromDisk();
		}
		
		ABlock blk = null;
		// Block types: 0 = free, 2 = tree key node, 3 = tree value node
		if (byType == 0) {
			blk = new FreeBlock(this, lBlockStart);
		}
		else if (byType == 3) {
			// The -1 values are placeholders; parse fills in the real fields from disk.
			blk = new TreeValueNode(this, -1L, -1L, ibptkey);
		}
		else if (byType == 2) {
			blk = new TreeKeyNode(this);
		}
		else
		{
			throw new BlockDBException("[BlockFile.loadFromDisk] Invalid type="
								   + byType);
		}

		blk.parse(raf, lBlockStart);
		
		
		// The cache key is the offset after parsing, which is the same one getTreeKeyNode and
		// getTreeValueNode look up.
		if (byType == 2 && keyNodeCache != null) {
			Long lOffsetKey = blk.getOffset();
			keyNodeCache.put(lOffsetKey, blk);
		} 
		else if (byType == 3 && valueNodeCache != null) {
			Long lOffsetKey = blk.getOffset();
			valueNodeCache.put(lOffsetKey, blk);
		}

		if (debug4)
		{
			String sLog = DateUtil.getTimestamp()
						  + "[BlockFile.loadFromDisk]["
						  + this.filePath
						  + "] Returning ABlock ..."
						  + " blk="
						  + (blk == null ? "null" : blk.toString());

			System.out.println(sLog);
		}
		
		return blk;
	}

    /**
     * Finds the leaf to the left of tkn. It uses tkn's first key and the probe offset lBlockStart
     * to search the top node of the descent path. A hit gives that entry's left reference as the
     * answer. Otherwise the next node up is searched, and a hit there descends the node left of it
     * to its rightmost leaf. If neither search hits, the result is null.
     */
    public TreeKeyNode getLeftLeafNode(TreeKeyNode tkn, long lBlockStart)
        throws BlockDBException
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getLeftLeafNode]["
                          + this.filePath
                          + "] Getting left sibling leaf node for ..."
                          + " tkn=" + (tkn == null? "null" : tkn.toString())
                          + " lBlockStart=0x" + Long.toHexString(lBlockStart);

            System.out.println(sLog);
        }
        KeyMap kmTknKey = (KeyMap)tkn.getKeys().first();
        // The stack holds the nodes visited from the root toward tkn's first key, with the deepest
        // node on top, so each pop moves one level closer to the root.
        IStack<TreeKeyNode> stkKeyPath = getParentTreeKeyNodes(tkn);
        TreeKeyNode tknParent = (TreeKeyNode)stkKeyPath.pop();
        BackupFileBatch llParentKeys = tknParent.getKeys();

        // The probe pairs tkn's first key with lBlockStart. A non-negative index means a matching
        // KeyMap exists in that node.
        int iIdx =
            llParentKeys.binarySearch(new KeyMap(kmTknKey.getKey(),
                    lBlockStart));
        if (iIdx >= 0)
        {
            KeyMap kmParentRef = (KeyMap)llParentKeys.get(iIdx);
            long lLeftBlockStart = kmParentRef.getLeftRefBlock();

            TreeKeyNode tknLeftSibling = (TreeKeyNode)getTreeKeyNode(lLeftBlockStart);

            if (info2)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.getLeftLeafNode]["
                              + this.filePath
                              + "] Returning TreeKeyNode"
                              + " ... tknLeftSibling="
                              + (tknLeftSibling == null ? "null" : tknLeftSibling.toString());

                System.out.println(sLog);
            }

            return tknLeftSibling;
        }
        else
        {
            // A null pop means no higher node is left on the path, so there is no left neighbour
            // to find.
            TreeKeyNode tknGrandParent = (TreeKeyNode)stkKeyPath.pop();
            if (tknGrandParent == null)
            {
                if (info2)
                {
                    String sLog = DateUtil.getTimestamp()
                                  + "[BlockFile.getLeftLeafNode]["
                                  + this.filePath
                                  + "] Returning null ...";

                    System.out.println(sLog);
                }

                return null;
            }
            BackupFileBatch llGrandParentKeys = tknGrandParent.getKeys();
            iIdx = llGrandParentKeys.binarySearch(
                                                new KeyMap(kmTknKey.getKey(),
                                                lBlockStart));

            if (iIdx >= 0)
            {
                KeyMap kmGrandParentRef = (KeyMap)llGrandParentKeys.get(iIdx);
                long lLeftGrandParentBlockStart =
                        kmGrandParentRef.getLeftRefBlock();

                TreeKeyNode tknLeftGrandParentNode =
                    getTreeKeyNode(lLeftGrandParentBlockStart);

                // The left neighbour is the rightmost leaf under the node left of the matching
                // ancestor entry.
                return getLargestKeyNode(null, tknLeftGrandParentNode);
            }
        }

        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getLeftLeafNode]["
                          + this.filePath
                          + "] Returning null ...";

            System.out.println(sLog);
        }

        return null;
    }

    /**
     * Descends from tkn to its rightmost leaf by following getRightSiblingOffset, which inner
     * nodes use as the rightmost child pointer, as the descent in getParentTreeKeyNodes shows.
     * Each visited node, the leaf included, is pushed onto stkKeyPath when one is given. The
     * recursion is as deep as the tree is high.
     */
    public TreeKeyNode getLargestKeyNode(IStack<TreeKeyNode> stkKeyPath,
                                         TreeKeyNode tkn)
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getLargestKeyNode]["
                          + this.filePath
                          + "] Getting largest key node ..."
                          + " stkKeyPath="
                          + (stkKeyPath == null ? "null" : stkKeyPath.toString())
                          + " tkn="
                          + (tkn == null ? "null" : tkn.toString());

            System.out.println(sLog);
        }
        if (stkKeyPath != null) stkKeyPath.push(tkn);
        if (tkn.isLeaf())
        {
            if (info2)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.getLargestKeyNode]["
                              + this.filePath
                              + "] Returning TreeKeyNode ..."
                              + " tkn="
                              + (tkn == null ? "null" : tkn.toString());

                System.out.println(sLog);
            }

          	return tkn;
        }

        return getLargestKeyNode(stkKeyPath,
                                 getTreeKeyNode(tkn.getRightSiblingOffset()));
    }

    // Returns the smallest key map, found in the leftmost leaf node
    public KeyMap getSmallestKeyNode(IStack<TreeKeyNode> stkKeyPath,
                                              TreeKeyNode tkn)
    {
        // Mirrors getLargestKeyNode but follows the first KeyMap's left reference at each level.
        // It returns that leaf's first KeyMap rather than the node, and pushes the path onto
        // stkKeyPath when one is given.
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getSmallestKeyNode]["
                          + this.filePath
                          + "] Getting smallest key map ..."
                          + " stkKeyPath="
                          + (stkKeyPath == null ? "null" : stkKeyPath.toString())
                          + " tkn="
                          + (tkn == null ? "null" : tkn.toString());

            System.out.println(sLog);
        }
        if (stkKeyPath != null) stkKeyPath.push(tkn);
        KeyMap kmLeftMost = (KeyMap)tkn.getKeys().first();
        if (tkn.isLeaf())
        {
            if (info2)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.getSmallestKeyMap]["
                              + this.filePath
                              + "] Returning TreeKeyNode ..."
                              + " kmLeftMost="
                              + (kmLeftMost == null ? "null" : kmLeftMost.toString());

                System.out.println(sLog);
            }

            return kmLeftMost;
        }

        return getSmallestKeyNode(stkKeyPath,
                                  getTreeKeyNode(
                                          kmLeftMost.getLeftRefBlock()));
    }


    /**
     * Writes blk through saveBlock and then, when a block that already had an offset moved,
     * redirects whatever pointed at the old offset. A block saved for the first time, whose offset
     * is -1, gets no fix-up here. For example, a node at 0x400 that grows into a new run at 0x1000
     * has its parent entry, or the header's root offset, rewritten to 0x1000.
     */
    @SneakyThrows
    public void save(ABlock blk)
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.save]["
                          + this.filePath
                          + "] Saving block ..."
                          + " blk="
                          + (blk == null ? "null" : blk.toString());

            System.out.println(sLog);
        }

        // Always false on this path, so saveBlock never frees a run because it is not contiguous.
        boolean bForceContinuousBlock = false;

        long lExistingOffset = blk.getOffset();

        saveBlock(blk, bForceContinuousBlock);

        long lNewOffset = blk.getOffset();
        
        // A new block or a block that kept its first offset needs no references changed.
        if (lExistingOffset != -1 && lNewOffset != lExistingOffset)
        {
            long lTreeRootOffset = header.getRootOffset();
            if (lExistingOffset == lTreeRootOffset)
            {
                // Update root block location.
                if (info2)
                {
                    String sLog = DateUtil.getTimestamp()
                                  + "[BlockFile.save]["
                                  + this.filePath
                                  + "] Saving tree root node ..."
                                  + " lTreeRootOffset=0x"
                                  + Long.toHexString(lTreeRootOffset);

                    System.out.println(sLog);
                }

                // The root has no parent, so only the header's root offset changes. The header is
                // rewritten with saveBlock directly, and the method returns.
                header.setRootOffset(lNewOffset);
				saveBlock(header, bForceContinuousBlock);

				header.setDirty(true);
				return;
            }

            // The top of the descent path is the node whose entries are searched for the reference
            // to the old offset.
            TreeKeyNode tknParent = (TreeKeyNode)getParentTreeKeyNodes(blk).pop();
            if (tknParent == null)
            {
				String sErrMsg = "[BlockFile.save] tknParent cannot be null for blk (" + blk + ")";

				throw new BlockDBException(sErrMsg);
            }

            if (blk instanceof TreeKeyNode)
            {
                TreeKeyNode tkn = (TreeKeyNode)blk;
		        // A null result means no KeyMap in the parent has the old offset as its left
		        // reference, so the node is reached through the parent's right sibling offset, and
		        // that offset is repointed instead.
		        KeyMap kmParentRef = getParentRefKeyMapOfKeyNode(tkn, lExistingOffset);

				if (kmParentRef!=null)
		        {
					// The entry is taken out while it still carries the old offset and put back
					// once its left reference holds the new one.
					BackupFileBatch llParentKeys = tknParent.getKeys();
			        llParentKeys.remove(kmParentRef);
			        kmParentRef.setLeftRefBlock(lNewOffset);
			        llParentKeys.add(kmParentRef);
				}
				else
				{
					tknParent.setRightSiblingOffset(lNewOffset);
				}

                // Update left sibling?
                TreeKeyNode tknLeftLeafNode = getLeftLeafNode(tkn,
                                                              lExistingOffset);
                if (tknLeftLeafNode != null)
                {
                    tknLeftLeafNode.setRightSiblingOffset(lNewOffset);
                    saveBlock(tknLeftLeafNode, bForceContinuousBlock);
                }
            }
            else if (blk instanceof TreeValueNode)
            {
                TreeValueNode tvn = (TreeValueNode)blk;
                KeyMap kmParentRef = getParentRefKeyMap(tvn, lExistingOffset);
		        if (kmParentRef!=null)
		        {
					BackupFileBatch llParentKeys = tknParent.getKeys();
			        llParentKeys.remove(kmParentRef);
			        kmParentRef.setLeftRefBlock(lNewOffset);
			        llParentKeys.add(kmParentRef);
				}
            }

            // The parent is rewritten with its changed reference and then marked dirty.
            saveBlock(tknParent, bForceContinuousBlock);

			tknParent.setDirty(true);
        }
    }

    /**
     * Searches the top node of the descent path for a KeyMap that matches the value node's key
     * paired with lBlockStart. It returns that entry, which is the parent's reference to the value
     * node, or null when there is no match.
     */
    public KeyMap getParentRefKeyMap(TreeValueNode tvn,
                                                long lBlockStart)
        throws BlockDBException
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getParentRefKeyMap]["
                          + this.filePath
                          + "] Getting parent reference key map ..."
                          + " lBlockStart=0x"
                          + Long.toHexString(lBlockStart)
                          +" (TreeValueNode) tvn="
                          + (tvn == null ? "null" : tvn.toString());

            System.out.println(sLog);
        }
        IStack<TreeKeyNode> stkParents = getParentTreeKeyNodes(tvn);
        TreeKeyNode tkn = (TreeKeyNode)stkParents.pop();
        BackupFileBatch llParentKeys = tkn.getKeys();

        // Find left reference to us.
        int iIdx = llParentKeys.binarySearch(new KeyMap(tvn.getKey(),
                lBlockStart));
        if (iIdx >= 0)
        {
            KeyMap kmParentRef = (KeyMap)llParentKeys.get(iIdx);
            if (info2)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.getParentRefKeyMap]["
                              + this.filePath
                              + "] Returning ..."
                              + " tknkmParentRef="
                              + (kmParentRef == null ? "null" : kmParentRef.toString());

                System.out.println(sLog);
            }

            return kmParentRef;
        }

        return null;
    }

    /**
     * Same search as getParentRefKeyMap, except the key is the first key of tkn. save uses it to
     * tell an entry reference from a right-sibling reference.
     */
    public KeyMap getParentRefKeyMapOfKeyNode(TreeKeyNode tkn,
                                                long lBlockStart)
        throws BlockDBException
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getParentRefKeyMap]["
                          + this.filePath
                          + "] Getting parent reference key map ..."
                          + " lBlockStart=0x"
                          + Long.toHexString(lBlockStart)
                          +" (TreeKeyNode) tkn="
                          + (tkn == null ? "null" : tkn.toString());

            System.out.println(sLog);
        }
        IStack<TreeKeyNode> stkPath = getParentTreeKeyNodes(tkn);
        TreeKeyNode tknParent = (TreeKeyNode)stkPath.pop();
        BackupFileBatch llParentKeys = tknParent.getKeys();

        // Look up the parent's key map that refers to tkn, using the leftmost key map of tkn.
		KeyMap kmTknFirstKey = (KeyMap)tkn.getKeys().first();
        int iIdx = llParentKeys.binarySearch(new KeyMap(kmTknFirstKey.getKey(),
                lBlockStart));
        if (iIdx >= 0)
        {
            KeyMap kmParentRef = (KeyMap)llParentKeys.get(iIdx);
            if (info2)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.getParentRefKeyMap]["
                              + this.filePath
                              + "] Returning ..."
                              + " tknkmParentRef="
                              + (kmParentRef == null ? "null" : kmParentRef.toString());

                System.out.println(sLog);
            }

            return kmParentRef;
    	}

		return null;
    }


    /**
     * Returns every run of blk's chain to the free list for its unit length and the block's type,
     * then drops blk from its cache. Finally it resets blk's offsets to -1 and its used count to
     * -1, so a later save treats it as new and allocates fresh runs. The offset and length lists
     * must match in size, or nothing is freed.
     */
    public void removeBlock(ABlock blk)
        throws BlockDBException
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.remove]["
                          + this.filePath
                          + "] Removing block ..."
                          + " blk="
                          + (blk == null ? "null" : blk.toString());

            System.out.println(sLog);
        }
        long lOffset = blk.getOffset();

        // Locked before any run is freed.
        blk.setLocked(true);

        LinkedList llChainOffsets = blk.getOffsets();
        // getTypes supplies the unit length of each run, in the same order as getOffsets.
        LinkedList llChainUnitLengths = blk.getTypes();

        if (llChainOffsets.size() != llChainUnitLengths.size())
        {
            String sErrMsg = "[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() +
							 " is not equal to llChainUnitLengths.size()=" + llChainUnitLengths.size();

			throw new BlockDBException(sErrMsg);
        }

        Iterator itChainOffsets = llChainOffsets.iterator();
        Iterator itUnitLength = llChainUnitLengths.iterator();
        while (itChainOffsets.hasNext())
        {
            long lChainOffset = ((Long)itChainOffsets.next()).longValue();
            byte byChainUnitLength = ((Byte)itUnitLength.next()).byteValue();

            freeBlocks(lChainOffset, byChainUnitLength, blk.getBlockType());
        }

        // Remove from cache.
        if (keyNodeCache != null && blk instanceof TreeKeyNode)
        {
	        // The cache entry is removed under the offset read before the reset below, since
	        // afterwards blk reports -1.
	        Long loffset = lOffset;
	        keyNodeCache.remove(loffset);
        }
        else if (valueNodeCache != null && blk instanceof TreeValueNode)
        {
	    	Long loffset = lOffset;
	    	valueNodeCache.remove(loffset);
        }

        if (blk != null) {
			blk.setOffset(-1L);
			blk.setNextOffset(-1L);
			blk.setFirstOffset(-1L);
			blk.setLastOffset(-1L);
			blk.setBlockUsed(-1);
		}
    }

    /**
     * Descends from the root toward blk's first key and pushes every node visited, the final leaf
     * included, so the top of the stack is the deepest node. Only key nodes are accepted; any
     * other block throws. The stack holds at most 200 nodes, and a deeper path throws.
     */
    public IStack<TreeKeyNode> getParentTreeKeyNodes(ABlock blk)
        throws BlockDBException
    {
        if (blk instanceof TreeKeyNode)
        {
            IStack<TreeKeyNode> stkPath =
                		new ArrayStack<TreeKeyNode>(200);
			// Walks down from the root node, recording every key node visited.

			long lBlockStart = 0L;
			TreeKeyNode tkn = getTreeKeyNode(getHeader().getRootOffset());

            while (true)
            {
                if (tkn == null) break;

                if (stkPath.isFull())
                {
                    throw new BlockDBException("[BlockFile.getParentTreeKeyNode] ");
                }

                stkPath.push(tkn);

                if (tkn.isLeaf())
                    break;

                BackupFileBatch llParentKeys = tkn.getKeys();

                // The probe uses offset 0 so that only the key decides the position. For example,
                // with keys [10, 20, 30], probe 25 misses with insert point 2 and follows 30's
                // left reference. Probe 20 hits index 1 and also follows 30's left reference.
                // Probe 35 gives insert point 3, equal to the size, and follows the right sibling
                // offset.
                int iIdx = llParentKeys.binarySearch(new KeyMap(((KeyMap)((TreeKeyNode)blk).getKeys().first()).getKey(), 0L));

                if (iIdx < 0)
                {
                    int iInsertPoint = -iIdx-1;
                    if (iInsertPoint == llParentKeys.size()) // right most sibling
                        lBlockStart = tkn.getRightSiblingOffset();
                    else // get left ref block of insert point
                    {
                        KeyMap kmParentRef = (KeyMap)llParentKeys.get(iInsertPoint);
                        lBlockStart = kmParentRef.getLeftRefBlock();
                    }

                } else
                {
                    if (iIdx == llParentKeys.size()-1) // right most sibling
                        lBlockStart = tkn.getRightSiblingOffset();
                    else // get left ref block of the next key map
                    {
                        KeyMap kmParentRef = (KeyMap)llParentKeys.get(iIdx+1);
                        lBlockStart = kmParentRef.getLeftRefBlock();
                    }
                }

                tkn = (TreeKeyNode)getTreeKeyNode(lBlockStart);

            }

            return stkPath;

        }

        throw new BlockDBException("[BlockFile.getParentTreeKeyNode] ");
    }

    /**
     * Drops both caches. When flushing, it saves the header while the file is still open, then
     * closes the file with the same flush flag and deletes the lock file. Without a flush the
     * header is not written.
     */
    public void close(boolean bFlush)
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.close]["
                          + this.filePath
                          + "] Closing ..."
                          + " bFlush="
                          + bFlush;

            System.out.println(sLog);
        }

        if (keyNodeCache != null)
        {
        	keyNodeCache.clear();
    	}

        if (valueNodeCache != null)
        {
        	valueNodeCache.clear();
    	}

    	if (bFlush) {
			save(header);
		}

        raf.close(bFlush);

		lockFile.delete();
    }

    /**
     * The header is saved first so that the root offset and free-list heads are included in what
     * the file commits.
     */
    public void commit()
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.commit]["
                          + this.filePath
                          + "] Committing ...";

            System.out.println(sLog);
        }

        save(header);

        raf.commit();
    }
	
	/**
	 * Sets the lock file's modification time; the data file is not touched.
	 */
	public void setLastModified(long lastModified){

		lockFile.setLastModified(lastModified);
	}

    @SneakyThrows
    public void rollback()
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.rollback]["
                          + this.filePath
                          + "] Rolling back ...";

            System.out.println(sLog);
        }

        // Clear the getTreeKeyNode(long lOffset) and getTreeValueNode(long lOffset, IBptree$IKey ibptkey) caches.

        if (keyNodeCache != null) {
        	// Saved blocks are cached as live instances, so after the file rolls back these
        	// entries would no longer match the disk.
        	keyNodeCache.clear();
    	}

        if (valueNodeCache != null) {
        	valueNodeCache.clear();
    	}

		raf.rollback();

		// The header is reread so its root offset and free list heads match the committed file.
		header = loadHeaderFromDisk();
    }

    /**
     * Closes without flushing, which also deletes the lock file, then removes the data file
     * through whichever file system opened it.
     */
    public void deleteFile()
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.deleteFile]["
                          + this.filePath
                          + "] Deleting file ...";

            System.out.println(sLog);
        }

        close(false);
        if (fileSystem != null)
        {
            fileSystem.delete(file.getPath());
        }
        else
        {
            file.delete();
        }
    }

    /**
     * Delegates to the file handle; no header or cache state changes here.
     */
    public void freeze()
    	throws IOException
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.freeze]["
                          + this.filePath
                          + "] Freezing file ...";

            System.out.println(sLog);
        }
        raf.freeze();
    }

    public void unfreeze()
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.unfreeze]["
                          + this.filePath
                          + "] Unfreezing file ...";

            System.out.println(sLog);
        }

        raf.unfreeze();
    }

    /**
     * Stream over the underlying file; bLatestView is passed through as given.
     */
    public InputStream getFileInputStream(boolean bLatestView)
    {
        if (info2)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.getFileInputStream]["
                          + this.filePath
                          + "] Getting BlockFile InputStream ..."
                          + " bLatestView="
                          + bLatestView;

            System.out.println(sLog);
        }

        return raf.getInputStream(bLatestView);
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
        return valueInstance;
    }

    public IBptree$IKey getKeyInstance()
    {
    	return keyInstance;
    }

    /**
     * Builds a header filled with -1 and false placeholders and lets parse overwrite them from
     * offset 0. Each call returns a new instance, and callers replace their reference with it.
     */
    private FileHeader loadHeaderFromDisk()
    	throws BlockDBException
    {
        if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.loadHeaderFromDisk]["
                          + this.filePath
                          + "] Loading header from disk ... ";

            System.out.println(sLog);
        }

        long lBlockStart = 0;

        raf.seek(lBlockStart);

        short iVersion = -1;
        short iNodeSize = -1;
        byte byBlockUnitBitSize = -1;
        long lRootOffset = -1;
        boolean bUnique = false;

        FileHeader header = new FileHeader(this, iVersion, iNodeSize, byBlockUnitBitSize, lRootOffset, bUnique, 0L, 0);
        header.parse(raf, lBlockStart);


        return header;
    }

    /**
     * Serialises blk and writes it over a chain of runs, each run of 1 to 16 units with a block
     * header in front. Existing runs are reused in order until the remaining need fits, later runs
     * are freed, and new runs are allocated for any shortfall. Each run is then written with its
     * next offset, unit count and used bytes, and blk's offset, first offset, last offset and
     * chain lists are rebuilt. Finally the cache entry is re-keyed to the new first offset.
     */
    private void saveBlock(ABlock blk, boolean bForceContinuousBlock)
    	throws BlockDBException
    {
        if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.saveBlock]["
                          + this.filePath
                          + "] Saving block ..."
                          + "  blk="
						  + (blk == null ? "null" : blk.toString())
						  + " bForceContinuousBlock=" + bForceContinuousBlock;


			System.out.println(sLog);
        }

		long lExistingOffset = blk.getOffset();

        ByteStream baOutBuf = new ByteStream();

		// Fills baOutBuf and reports blockCount, the units needed, and dataSize, the bytes to
		// write. Both are counted down below.
		BlockAllocation bdl = blk.computeLayout(baOutBuf);

        LinkedList llExistingChainOffsets = blk.getOffsets();
        LinkedList llExistingChainUnitLengths = blk.getTypes();

		if (llExistingChainOffsets.size() != llExistingChainUnitLengths.size())
		{
			String sErrMsg = "[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llExistingChainOffsets.size() + ") != (llExistingChainUnitLengths.size()=" + llExistingChainUnitLengths.size() + ")";

			throw new BlockDBException(sErrMsg);
		}

		ArrayList alsDataBlocks = new ArrayList(32);
		ArrayList alsBlockUnitLengths = new ArrayList(32);

        Iterator itTypes = llExistingChainOffsets.iterator();
        Iterator itBlockUnitLength = llExistingChainUnitLengths.iterator();
        while (itTypes.hasNext())
        {
            long lChainOffset = ((Long)itTypes.next()).longValue();
            byte byChainUnitLength = ((Byte)itBlockUnitLength.next()).byteValue();

			// A run ends the reuse when the remaining need is under 16 units and the run has at
			// least that many. For example, a chain [A:16, B:4] with a need of 18 keeps A, leaving
			// 2, then keeps B and stops. The count drops to -2, so nothing is allocated.
			boolean bFit = ( bdl.blockCount < 16 );

			boolean bSuitableLength = (byChainUnitLength >= bdl.blockCount);

			bFit = bFit && bSuitableLength;

			// On the forced path, a run that does not fit is freed and the walk stops, unless the
			// need is 16 or more and the run is a full 16 units.
			if ( bForceContinuousBlock && !(bdl.blockCount >= 16 && byChainUnitLength == 16 ) && !bFit)
			{
				// Not enough room in last block so free existing list.

				freeBlocks(lChainOffset, byChainUnitLength, blk.getBlockType());
				break;
			}

			alsDataBlocks.add(new Long(lChainOffset));
			alsBlockUnitLengths.add(new Byte(byChainUnitLength));
			bdl.blockCount -= byChainUnitLength;

			if (bFit)
			{
				// The remaining data fits into this block, so the rest of the chain is freed below.

				break;
			}
        }

		// Runs after the stopping point are surplus and go back to the free lists.
		while (itTypes.hasNext())
		{
			long lChainOffset = ((Long)itTypes.next()).longValue();
			byte byBlockUnitLength = ((Byte)itBlockUnitLength.next()).byteValue();

			freeBlocks(lChainOffset, byBlockUnitLength, blk.getBlockType());
		}

		// Allocate blocks needed.
		while (bdl.blockCount > 0)
		{
			byte newUnits = (byte)Math.min(bdl.blockCount, 16);
			long offset = 0;

			offset = allocateBlocks(newUnits, blk.getBlockType(), blk.getUnitCount());

			alsDataBlocks.add(new Long(offset));
			alsBlockUnitLengths.add(new Byte(newUnits));
			bdl.blockCount -= newUnits;
		}
		// The chain lists are cleared and refilled below with exactly the runs written.
		llExistingChainOffsets.clear();
		llExistingChainUnitLengths.clear();

		long lFirstOffset = ((Long)alsDataBlocks.get(0)).longValue();
		long lLastOffset = ((Long)alsDataBlocks.get(alsDataBlocks.size()-1)).longValue();
        blk.setOffset(lFirstOffset);
        blk.setFirstOffset(lFirstOffset);
		blk.setLastOffset(lLastOffset);

        int iInPos = 0;

		for (int i = 0; i < alsDataBlocks.size(); i++)
		{
			long lChainOffset = ((Long)alsDataBlocks.get(i)).longValue();
			byte byBlockUnitLength = ((Byte)alsBlockUnitLengths.get(i)).byteValue();

			// Payload bytes per run: block size times units times the block's unit count, minus
			// the block header. For example, 512 times 4 times 1, minus headerSize.
			int iChainSize = header.getBlockSize() * byBlockUnitLength * blk.getUnitCount() - ABlock.headerSize;

			if (lFirstOffset == -1)
			{
				lFirstOffset = lChainOffset;
			}

			long lNextBlock = -1;
			if ((i + 1) < alsDataBlocks.size())
			{
				lNextBlock = ((Long)alsDataBlocks.get(i+1)).longValue();
			}

			raf.seek(lChainOffset);

			// Each run's header links to the next run, and the last run links to -1.
			blk.setNextOffset(lNextBlock);

			blk.setBlockFlag(byBlockUnitLength);

			// Each run takes as much of the remaining data as it can hold, records that count as
			// its used bytes, and advances the read position in baOutBuf.
			int iAmount = Math.min((int)bdl.dataSize, iChainSize);

			blk.setBlockUsed(iAmount);

			blk.writeHeader((DataOutput) raf);

			baOutBuf.writeOut(raf, iInPos, iAmount);

			iInPos += iAmount;
			bdl.dataSize -= iAmount;

			llExistingChainOffsets.add(new Long(lChainOffset));
			llExistingChainUnitLengths.add(new Byte(byBlockUnitLength));

        }

		// Leftover bytes mean the runs were too small for the serialised data.
		if (bdl.dataSize != 0)
		{
			throw new BlockDBException("[BlockFile.saveBlock] Not all data can be written to blocks available");
		}

		long lNewOffset = blk.getOffset();

		Long loffset = lExistingOffset;
		Long lNewOffsetKey = lNewOffset;

		// The entry under the old offset is removed, and the block is stored under its new first
		// offset, even when the two are equal.
		if (keyNodeCache != null && blk instanceof TreeKeyNode)
		{
			keyNodeCache.remove(loffset);
			keyNodeCache.put(lNewOffsetKey, blk);
		}
		else if (valueNodeCache != null && blk instanceof TreeValueNode)
		{
			valueNodeCache.remove(loffset);
			valueNodeCache.put(lNewOffsetKey, blk);
		}
    }

    /**
     * Pushes one run onto the free list for its unit length and type. It writes a free-block
     * header whose next offset is the previous list head, followed by padding, and then makes the
     * run the new head and saves the header. The list is last-in first-out, so allocateBlocks
     * reuses the run freed most recently first. Runs longer than 16 units are rejected.
     */
    private void freeBlocks(long lBlockStart, byte byUnitLength, byte byType)
        throws BlockDBException
    {
        if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.freeBlocks]["
                          + this.filePath
                          + "] Freeing block ..."
                          + " lBlockStart=0x"
                          + Long.toHexString(lBlockStart)
                          + " byBlockUnitLength="
                          + byUnitLength;
            System.out.println(sLog);
        }

        if (byUnitLength > 16)
            {
                String sErrMsg = "[BlockFile.freeBlocks] byBlockUnitLength=" + byUnitLength +
								 " cannot be greater than 16";

				throw new BlockDBException(sErrMsg);
            }

            FreeBlock fb = new FreeBlock(this, lBlockStart);

			fb.setBlockFlag(byUnitLength);

			long lPrevFreeListHeadOffset = header.getHeadOffset(byUnitLength, byType);
            if (debug4)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.freeBlocks]["
                              + this.filePath
                              + "] lPrevFreeListHeadOffset=0x"
                              + Long.toHexString(lPrevFreeListHeadOffset);

                System.out.println(sLog);
            }

            fb.setNextOffset(lPrevFreeListHeadOffset);
            fb.setFirstOffset(-1L);
            fb.setLastOffset(-1L);

			fb.setBlockFlag(FreeBlock.freeFlag);

			raf.seek(lBlockStart);

            fb.writeHeader((DataOutput) raf);

            raf.write(FreeBlock.padding);

            header.setHeadOffset(lBlockStart, byUnitLength, byType);

            // The head change is saved right away so that the header on disk agrees with the block
            // just written.
            save(header);
    }

    /**
     * Takes a run of the given unit length for the given type. It pops the head of the matching
     * free list when there is one, otherwise it grows the file. Either way the returned offset is
     * where saveBlock writes the run.
     */
    private long allocateBlocks(byte byBlockUnitLength, byte byType, int iUnitCount)
    {
        if (debug4)
        {
            String sLog = DateUtil.getTimestamp()
                          + "[BlockFile.allocateBlocks]["
                          + this.filePath
                          + "] Allocating block ..."
                          + " byBlockUnitLength="
                          + byBlockUnitLength;

            System.out.println(sLog);
        }

        long lFreeListHead = header.getHeadOffset(byBlockUnitLength, byType);

        if (lFreeListHead != -1)
        {
            // The free block's next offset becomes the new list head, and the header is saved
            // before the run is handed out.
            ABlock fb = readBlock((byte) 0, lFreeListHead, null);
			long lNextFreeOffset = fb.getNextOffset();

			if (debug4)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.allocateBlocks]["
                              + this.filePath
                              + "] Reusing free node,"
                              + " lFreeListHead=0x"
                              + Long.toHexString(lFreeListHead)
                              + " lNextFreeOffset=0x"
                              + Long.toHexString(lNextFreeOffset);

                System.out.println(sLog);
            }

            header.setHeadOffset(lNextFreeOffset, byBlockUnitLength, byType);

            save(header);

            return lFreeListHead;
        }
        else
        {
            long lEndOfFile = raf.getFileSize();

			if (debug4)
            {
                String sLog = DateUtil.getTimestamp()
                              + "[BlockFile.allocateBlocks]["
                              + this.filePath
                              + "] Expanding file,"
                              + " lEndOfFile=0x"
                              + Long.toHexString(lEndOfFile);
				System.out.println(sLog);
            }

            // Writing one byte at the run's last position extends the file to cover the run. For
            // example, an end of 8192 with a block size of 512, 2 units and a unit count of 1
            // seeks to 9215, and the returned run spans 8192 to 9215.
            raf.seek(lEndOfFile + (header.getBlockSize() * byBlockUnitLength * iUnitCount) - 1);
            raf.write(-1);

            return lEndOfFile;
        }
    }
}
