package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.DataBuffer;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FreezableRandomAccessFile;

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

import lombok.SneakyThrows;

/**
 * <p>
 * The <i>BlockFile</i> class is the bottom of the on-disk B+Tree structure. It provides a
 * mechanism to access blocks on disk as a blob of data that is allocated in unit lengths (i.e.
 * consecutive blocks). It also provides methods of allocating and freeing blocks from disk. For
 * example, if a block needs to be deleted from disk, a call to
 * {@link #remove(Block) BlockFile.remove(Block)}, will free that block and store it in a free
 * linked-list, from which {@link #save(Block) BlockFile.save(Block)} can reuse it. At any time, an
 * instance of this class holds the block file header.
 * </p>
 * <p>
 * For every block file, there is also a <i>.lck</i> file. It is created when the block file is
 * opened and deleted when the block file is closed.
 * </p>
 */
class BptreeFile implements IBlockFile
{
    private static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");
    private static final boolean debug = "true".equalsIgnoreCase(DEBUG_PROPERTY);

    /**
     * The 'true'/'false' string value that specifies whether to output MINIMAL messages to the standard output
     * console which trials the progress of an operation.
     */
    private static final String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");

    /**
     * The boolean value that specifies whether to output MINIMAL messages to the standard output console which trials
     * the progress of an operation. This value is derived from {@link #INFO_PROPERTY}
     */
    private static final boolean info = "true".equalsIgnoreCase(INFO_PROPERTY);

    /**
     * Use to compare between long values.
     */
    public static final Comparator<Object> COMPARATOR = new Comparator<Object>()
    {
        public int compare(Object left, Object right)
        {
            return Long.compare((Long)left, (Long)right);
        }
    };

    /**
     * Caches of tree key nodes and tree value nodes, keyed by their logical start offset.
     */
    private Cache2<Long, Block> treeKeyNodeCache;
    private Cache2<Long, Block> treeValueNodeCache;

    /**
     * The <i>BufferedRandomAccessFile</i> instance that this block file is using to access the
     * associated <i>File</i>.
     */
    private BufferedRandomAccessFile file = null;

    private FileStorage fileSystem = null;

    /**
     * The <i>File</i> associated with the block file.
     */
    private File dataFile = null;

    /**
     * The <i>File</i> representing the lock file. When the block file is opened, a
     * corresponding <i>lck</i> file is also created.
     */
    private File lockFile = null;

    /**
     * An object representing the block file header for this block.
     */
    private BlockFileHeader header = null;

    /**
     * An object representing the type of key that this block file is accessing.
     */
    private IBptree$IKey keyType = null;

    /**
     * An object representing a type of value object that this block file is accessing.
     */
    private IBptree$IValue valueType = null;

    /**
     * The path of the block file, used in log messages.
     */
    private String path = null;

    /**
     * Constructs a <i>BlockFile</i> object.
     *
     * @param fileSystem the file storage to use, or null to use the local file system.
     * @param dataFile the file to store blocks.
     * @param mode the file's access mode.
     * @param iWinUtilAttribFlags the file attributes flags.
     * @param iBrafCacheBitSize the cache bit size of the random access file.
     * @param blockUnitBitSize the base unit bit size of each block in the block file.
     * @param holderLinkedListDensity the holder linked list density of a new file.
     * @param clsKey a class representing the key type used in this B+Tree. This class must have a
     *            default constructor.
     * @param clsValue a class representing the value type used in this B+Tree. This class must have
     *            a default constructor.
     * @param bUniqueKey whether keys are unique.
     * @param iKeyNodeCacheMultiplier multiplier of the key node cache size, no cache if not positive
     * @param iValueNodeCacheMultiplier multiplier of the value node cache size, no cache if not positive
     * @param iKeyNodeBlockSizeMultiplier used to create key node block size
     * @param iValueNodeBlockSizeMultiplier used to create value node block size
     * @throws BptreeException if there is a problem with file accessing.
     */
    @SneakyThrows
    public BptreeFile(FileStorage fileSystem, File dataFile, String mode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte blockUnitBitSize,
                      short holderLinkedListDensity, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean bUniqueKey,
                      int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier)
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.init][" + path + "] Opening BlockFile ... " + "f=" + (dataFile == null ? "null" : dataFile.getPath())
                                + " sMode=" + (mode == null ? "null" : mode) + " iWinUtilAttribFlags=" + iWinUtilAttribFlags + " iBrafCacheBitSize=" + iBrafCacheBitSize
                                + " byBlockUnitBitSize=" + blockUnitBitSize + " clsKey=" + clsKey.getName() + " clsValue=" + clsValue.getName() + " bUniqueKey="
                                + bUniqueKey + " iKeyNodeCacheMultiplier=" + iKeyNodeCacheMultiplier + " iValueNodeCacheMultiplier=" + iValueNodeCacheMultiplier
                                + " iKeyNodeBlockSizeMultiplier=" + iKeyNodeBlockSizeMultiplier + " iValueNodeBlockSizeMultiplier=" + iValueNodeBlockSizeMultiplier;
            System.out.println(sMessage);
        }

        this.fileSystem = fileSystem;
        this.dataFile = dataFile;
        this.lockFile = BptreeFile.getLockFile(dataFile);
        this.path = dataFile.getPath();

        try
        {
            keyType = (IBptree$IKey)clsKey.getDeclaredConstructor().newInstance();
            valueType = (IBptree$IValue)clsValue.getDeclaredConstructor().newInstance();

            boolean bDataFileExisted = false;
            String sDataFilePath = dataFile.getPath();

            boolean bWrite = true;
            if(fileSystem != null)
            {
                if(fileSystem.exists(sDataFilePath))
                {
                    bDataFileExisted = true;
                    // a zero length file is treated as not existing and removed
                    if(fileSystem.length(sDataFilePath) == 0)
                    {
                        bDataFileExisted = false;
                        fileSystem.delete(sDataFilePath);
                    }
                }

                // check for newly created file and mode
                if(!bDataFileExisted && mode.indexOf("w") == -1)
                {
                    throw new IOException("[BlockFile.init] Failed to create new file '" + dataFile.getPath() + "' with mode=" + mode);
                }

                file = fileSystem.open(sDataFilePath, mode, blockUnitBitSize, false, iBrafCacheBitSize, 1, bWrite);

                // create the lock file
                if(!lockFile.exists())
                {
                    FileUtil.createFile(lockFile);
                }

                OutputStream out1 = new FileOutputStream(lockFile);
                try
                {
                    out1.write(Integer.toHexString(hashCode()).getBytes());
                }
                finally
                {
                    out1.close();
                }
            }
            else
            { // normal

                if(dataFile.exists())
                {
                    bDataFileExisted = true;
                    // a zero length file is treated as not existing and removed
                    if(dataFile.length() == 0)
                    {
                        bDataFileExisted = false;
                        dataFile.delete();
                    }
                }

                // check for newly created file and mode
                if(!bDataFileExisted && mode.indexOf("w") == -1)
                {
                    throw new IOException("[BlockFile.init] Failed to create new file '" + dataFile.getPath() + "' with mode=" + mode);
                }

                file =
                    new FreezableRandomAccessFile(null, sDataFilePath, mode, null, blockUnitBitSize, false, iBrafCacheBitSize, 1, bWrite);

                // create the lock file
                if(!lockFile.exists())
                {
                    FileUtil.createFile(lockFile);
                }

                OutputStream out1 = new FileOutputStream(lockFile);
                try
                {
                    out1.write(Integer.toHexString(hashCode()).getBytes());
                }
                finally
                {
                    out1.close();
                }
            }

            if(bDataFileExisted)
            {
                header = loadHeaderFromDisk();

                if(iKeyNodeCacheMultiplier > 0)
                {
                    treeKeyNodeCache = new BoundedCache<Long, Block>(header.getHolderLinkedListDensity() * iKeyNodeCacheMultiplier);
                }

                if(iValueNodeCacheMultiplier > 0)
                {
                    treeValueNodeCache = new BoundedCache<Long, Block>(header.getHolderLinkedListDensity() * iValueNodeCacheMultiplier);
                }

                byte blockUnitSize = header.getBlockUnitBitSize();
                file.setBlockUnitBitSize(blockUnitSize);
            }
            else
            {
                if(iKeyNodeCacheMultiplier > 0)
                {
                    treeKeyNodeCache = new BoundedCache<Long, Block>(holderLinkedListDensity * iKeyNodeCacheMultiplier);
                }

                if(iValueNodeCacheMultiplier > 0)
                {
                    treeValueNodeCache = new BoundedCache<Long, Block>(holderLinkedListDensity * iValueNodeCacheMultiplier);
                }

                if(iKeyNodeBlockSizeMultiplier == 1 && iValueNodeBlockSizeMultiplier == 1)
                { // normal

                    // create the header
                    header =
                        new BlockFileHeader(this, (short)0, holderLinkedListDensity, blockUnitBitSize, -1, bUniqueKey, 0l, 0,
                                            iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
                }
                else if(iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1)
                {
                    // create the header
                    header = new BlockFileHeader(this, (short)1, holderLinkedListDensity, blockUnitBitSize, -1, bUniqueKey, 0l, 0);
                }
                else
                {
                    // create the header
                    header =
                        new BlockFileHeader(this, (short)1, holderLinkedListDensity, blockUnitBitSize, -1, bUniqueKey, 0l, 0,
                                            iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
                }

                // save the header to file
                save(header);

                // create the root key node in the b+tree
                TreeKeyNode tknRoot = new TreeKeyNode(this);

                // save the root to file
                save(tknRoot);

                // set the tree root's offset in the header
                long lTreeRootOffset = tknRoot.getLogicalStartOffset();
                header.setTreeRootOffset(lTreeRootOffset);

                // sync to disk
                commit();
            }
        }
        catch(NoSuchMethodException e)
        {
            throw new BptreeException("[BlockFile.init][NoSuchMethodException] Default constructor is probably missing for " + clsKey.getName() + " or " +
                                      clsValue.getName(), e);
        }
        catch(InstantiationException e)
        {
            throw new BptreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " +
                                      clsValue.getName(), e);
        }
        catch(IllegalAccessException e)
        {
            throw new BptreeException("[BlockFile.init][IllegalAccessException] Default constructor is probably missing for " + clsKey.getName() + " or " +
                                      clsValue.getName(), e);
        }
        catch(InvocationTargetException e)
        {
            throw new BptreeException("[BlockFile.init][InvocationTargetException] Default constructor is probably missing for " + clsKey.getName() + " or " +
                                      clsValue.getName(), e);
        }
        catch(IOException ioe)
        {
            if(file != null)
            {
                file.close(false);
            }

            throw new BptreeException("[BlockFile.init] Failed to use '" + dataFile + "' as BlockFile", ioe);
        }
    }

    /**
     * Gets the file lock associated with a file.
     *
     * @param file the file to be associated with.
     * @return lock file associated to file.
     */
    public static File getLockFile(File file)
    {
        return new File(file.getParentFile(), file.getName() + ".lck");
    }

    @SneakyThrows
    public TreeKeyNode getTreeKeyNode(long lOffset)
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.getTreeKeyNode][" + path + "] Getting getTreeKeyNode ... lOffset=0x" + Long.toHexString(lOffset);
            System.out.println(sMessage);
        }

        if(treeKeyNodeCache != null)
        {
            Long key = lOffset;
            TreeKeyNode keyNode = (TreeKeyNode)treeKeyNodeCache.get(key);

            if(keyNode != null)
            {
                return keyNode;
            }
        }

        // 2 is the tree key node type
        Block blk = loadFromDisk((byte)2, lOffset, null);

        if(!(blk instanceof TreeKeyNode))
        {
            throw new BptreeException("[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of TreeKeyNode. It is of type=0x"
                                      + blk.getType() + ".");
        }

        TreeKeyNode tkn = (TreeKeyNode)blk;

        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.getTreeValueNode][" + path + "] Returning TreeKeyNode tkn=" + (tkn == null ? "null" : tkn.toString());
            System.out.println(sMessage);
        }

        return tkn;
    }

    /**
     * Gets the TreeValueNode that starts at the given offset.
     *
     * @param lOffset the start offset of the blk.
     * @param ibptkey the key of the TreeValueNode object that starts at lOffset.
     * @return the TreeValueNode object that is stored at lOffset.
     * @throws BptreeException if there is a problem with reading the block.
     */
    public TreeValueNode getTreeValueNode(long lOffset, IBptree$IKey ibptkey)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getTreeValueNode][" + path + "] Getting TreeValueNode ... lOffset=0x" + Long.toHexString(lOffset) + " ibptkey="
                    + (ibptkey == null ? "null" : ibptkey.toString());
            System.out.println(sMessage);
        }

        if(treeValueNodeCache != null)
        {
            Long key = lOffset;
            TreeValueNode valueNode = (TreeValueNode)treeValueNodeCache.get(key);

            if(valueNode != null)
            {
                return valueNode;
            }
        }

        // 3 is the tree value node type
        TreeValueNode tvn = (TreeValueNode)loadFromDisk((byte)3, lOffset, ibptkey);
        tvn.setKey(ibptkey);

        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.getTreeValueNode][" + path + "] Returning TreeValueNode tvn=" + (tvn == null ? "null" : tvn.toString());
            System.out.println(sMessage);
        }

        return tvn;
    }

    /**
     * Returns a Block instance from the block at lBlockStart of the given type.
     *
     * @param byType type to load: 0 free block, 2 tree key node, 3 tree value node.
     * @param lBlockStart the start offset of the block that should already exist in the disk.
     * @param ibptkey the key value of the block if the block is a TreeValueNode.
     * @return a Block instance as identified by byType and lBlockStart; the header if lBlockStart is 0.
     * @throws BptreeException if there is a problem with reading the block.
     */
    @SneakyThrows
    private Block loadFromDisk(byte byType, long lBlockStart, IBptree$IKey ibptkey)
    {
        if(debug)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + path + "] Loading from disk ... byType=" + byType + " lBlockStart=0x"
                    + Long.toHexString(lBlockStart) + " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());
            System.out.println(sMessage);
        }

        if(lBlockStart == 0)
        {
            return loadHeaderFromDisk();
        }
        else
        {
            Block blk = null;
            if(byType == 0)
            {
                blk = new FreeBlock(this, lBlockStart);
            }
            else if(byType == 2)
            {
                blk = new TreeKeyNode(this);
            }
            else if(byType == 3)
            {
                blk = new TreeValueNode(this, -1L, -1L, ibptkey);
            }
            else
            {
                throw new BptreeException("[BlockFile.loadFromDisk] Invalid type=" + byType);
            }

            blk.load(file, lBlockStart);

            if(byType == 2 && treeKeyNodeCache != null)
            {
                Long key = blk.getLogicalStartOffset();
                treeKeyNodeCache.put(key, blk);
            }
            else if(byType == 3 && treeValueNodeCache != null)
            {
                Long key = blk.getLogicalStartOffset();
                treeValueNodeCache.put(key, blk);
            }

            if(debug)
            {
                String sMessage = DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + path + "] Returning ABlock ... blk=" + (blk == null ? "null" : blk.toString());
                System.out.println(sMessage);
            }

            return blk;
        }
    }

    /**
     * Finds the leaf node to the left of tknCurrent. The key map made of the smallest key of
     * tknCurrent and lStartLeftWalkOffset is searched in the parent of tknCurrent; if it is found
     * there, the node it refers to is returned. Otherwise it is searched in the grandparent and the
     * largest key node below the node found there is returned.
     *
     * @param tknCurrent the leaf node whose left sibling is searched.
     * @param lStartLeftWalkOffset the offset used together with the smallest key of tknCurrent to
     *            search the parent key maps.
     * @return the left sibling node, or null if none is found.
     * @throws BptreeException if there is a problem with reading the block.
     */
    public TreeKeyNode getLeftLeafNode(TreeKeyNode tknCurrent, long lStartLeftWalkOffset)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getLeftLeafNode][" + path + "] Getting left sibling leaf node for ... tkn="
                    + (tknCurrent == null ? "null" : tknCurrent.toString()) + " lBlockStart=0x" + Long.toHexString(lStartLeftWalkOffset);
            System.out.println(sMessage);
        }

        KeyMap kmSmallest = (KeyMap)tknCurrent.getEntries().first();
        IStack<TreeKeyNode> stkParserPath = getParentTreeKeyNode(tknCurrent);

        // get the parent node
        TreeKeyNode tknParent = stkParserPath.pop();
        EntryList llParentEntries = tknParent.getEntries();
        KeyMap kmToSearch = new KeyMap(kmSmallest.getKey(), lStartLeftWalkOffset);
        int index = llParentEntries.binarySearch(kmToSearch);
        if(index >= 0)
        {
            // found it at index, return it
            KeyMap kmBeingSearch = (KeyMap)llParentEntries.get(index);
            TreeKeyNode tknLeft = getTreeKeyNode(kmBeingSearch.getOffset());

            if(info)
            {
                String sMessage =
                    DateUtil.getLogTime() + "[BlockFile.getLeftLeafNode][" + path + "] Returning TreeKeyNode ... tknLeftSibling="
                        + (tknLeft == null ? "null" : tknLeft.toString());
                System.out.println(sMessage);
            }

            return tknLeft;
        }
        else
        {
            TreeKeyNode tknGrandParent = stkParserPath.pop();
            if(tknGrandParent == null)
            {
                if(info)
                {
                    String sMessage = DateUtil.getLogTime() + "[BlockFile.getLeftLeafNode][" + path + "] Returning null ...";
                    System.out.println(sMessage);
                }

                return null;
            }

            EntryList llGrandParentEntries = tknGrandParent.getEntries();
            index = llGrandParentEntries.binarySearch(kmToSearch);
            if(index >= 0)
            {
                KeyMap kmBeingSearch = (KeyMap)llGrandParentEntries.get(index);
                tknCurrent = getTreeKeyNode(kmBeingSearch.getOffset());
                return getLargestKeyNode(null, tknCurrent);
            }

            if(info)
            {
                String sMessage = DateUtil.getLogTime() + "[BlockFile.getLeftLeafNode][" + path + "] Returning null ...";
                System.out.println(sMessage);
            }

            return null;
        }
    }

    /**
     * Finds the largest key node from the tknStart.
     *
     * @param stkKeyPath stores the key path to the key for its parents in the event you delete a
     *            TreeKeyNode
     * @param tknCurrent the node to start the look for the largest key from.
     * @return the leaf node holding the largest key.
     * @throws BptreeException if there is a problem reading the block.
     */
    public TreeKeyNode getLargestKeyNode(IStack<TreeKeyNode> stkKeyPath, TreeKeyNode tknCurrent)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getLargestKeyNode][" + path + "] Getting largest key node ... stkKeyPath="
                    + (stkKeyPath == null ? "null" : stkKeyPath.toString()) + " tkn=" + (tknCurrent == null ? "null" : tknCurrent.toString());
            System.out.println(sMessage);
        }

        if(stkKeyPath != null)
        {
            stkKeyPath.push(tknCurrent);
        }

        if(tknCurrent.isLeaf())
        {
            if(info)
            {
                String sMessage = DateUtil.getLogTime() + "[BlockFile.getLargestKeyNode][" + path + "] Returning TreeKeyNode ... tkn=" + (tknCurrent == null ? "null" : tknCurrent.toString());
                System.out.println(sMessage);
            }

            return tknCurrent;
        }
        else
        {
            return getLargestKeyNode(stkKeyPath, getTreeKeyNode(tknCurrent.getNextNodeOffset()));
        }
    }

    /**
     * Finds the smallest key map from the tknStart.
     *
     * @param stkKeyPath stores the key path to the key for its parents in the event you delete a
     *            TreeKeyNode
     * @param tknCurrent the node to start the look for the smallest key from.
     * @return the key map of the smallest key.
     * @throws BptreeException if there is a problem reading the block.
     */
    public KeyMap getSmallestKeyNode(IStack<TreeKeyNode> stkKeyPath, TreeKeyNode tknCurrent)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getSmallestKeyNode][" + path + "] Getting smallest key map ... stkKeyPath="
                    + (stkKeyPath == null ? "null" : stkKeyPath.toString()) + " tkn=" + (tknCurrent == null ? "null" : tknCurrent.toString());
            System.out.println(sMessage);
        }

        if(stkKeyPath != null)
        {
            stkKeyPath.push(tknCurrent);
        }

        KeyMap kmLeftMost = (KeyMap)tknCurrent.getEntries().first();
        if(tknCurrent.isLeaf())
        {
            if(info)
            {
                String sMessage = DateUtil.getLogTime() + "[BlockFile.getSmallestKeyMap][" + path + "] Returning TreeKeyNode ... kmLeftMost="
                                    + (kmLeftMost == null ? "null" : kmLeftMost.toString());
                System.out.println(sMessage);
            }

            return kmLeftMost;
        }
        else
        {
            return getSmallestKeyNode(stkKeyPath, getTreeKeyNode(kmLeftMost.getOffset()));
        }
    }

    /**
     * Saves the block to the file. If the block has moved to a new offset, the references to it
     * from the header, from its parent node and from its left sibling are updated.
     *
     * @param block the block to save to the file.
     * @throws BptreeException if there is a problem saving the block.
     */
    @SneakyThrows
    public void save(Block block)
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.save][" + path + "] Saving block ... blk=" + (block == null ? "null" : block.toString());
            System.out.println(sMessage);
        }

        boolean bForceContinuousBlock = false;

        long oldLogicalStartOffset = block.getLogicalStartOffset();
        saveBlock(block, bForceContinuousBlock);

        long newLogicalStartOffset = block.getLogicalStartOffset();
        if(oldLogicalStartOffset != -1 && newLogicalStartOffset != oldLogicalStartOffset)
        { // the block has moved
            long lTreeRootOffset = header.getTreeRootOffset();
            if(oldLogicalStartOffset == lTreeRootOffset)
            {
                if(info)
                {
                    String sMessage =
                        DateUtil.getLogTime() + "[BlockFile.save][" + path + "] Saving tree root node ... lTreeRootOffset=0x" + Long.toHexString(lTreeRootOffset);
                    System.out.println(sMessage);
                }

                header.setTreeRootOffset(newLogicalStartOffset);
                saveBlock(header, bForceContinuousBlock);
                header.setChanged(true);
            }
            else
            { // non-root block
                IStack<TreeKeyNode> stkParentPath = getParentTreeKeyNode(block);

                TreeKeyNode tknParentNode = stkParentPath.pop();
                if(tknParentNode == null)
                {
                    throw new BptreeException("[BlockFile.save] tknParent cannot be null for blk (" + block + ")");
                }

                if(block instanceof TreeKeyNode)
                {
                    TreeKeyNode tknUpdated = (TreeKeyNode)block;

                    // get the map associated to the key that was changed and set its new value
                    KeyMap kmParentRef = getParentKeyRefKeyMap(tknUpdated, oldLogicalStartOffset);
                    if(kmParentRef != null)
                    {
                        EntryList llHeadParentKeyMap = tknParentNode.getEntries();
                        llHeadParentKeyMap.remove(kmParentRef);
                        kmParentRef.setOffset(newLogicalStartOffset);
                        llHeadParentKeyMap.add(kmParentRef);
                    }
                    else
                    {
                        // the parent node's next pointer may be pointing to previous node so
                        // just update it
                        tknParentNode.setNextNodeOffset(newLogicalStartOffset);
                    }

                    // update the next pointer of the left sibling
                    TreeKeyNode tknPreviousLeaf = getLeftLeafNode(tknUpdated, oldLogicalStartOffset);
                    if(tknPreviousLeaf != null)
                    {
                        tknPreviousLeaf.setNextNodeOffset(newLogicalStartOffset);
                        saveBlock(tknPreviousLeaf, bForceContinuousBlock);
                    }
                }
                else if(block instanceof TreeValueNode)
                { // value node
                    TreeValueNode tvnUpdated = (TreeValueNode)block;

                    // get the map associated to the key that was changed and set its new value
                    KeyMap kmParentRef = getParentRefKeyMap(tvnUpdated, oldLogicalStartOffset);
                    if(kmParentRef != null)
                    {
                        EntryList llHeadParentKeyMap = tknParentNode.getEntries();
                        llHeadParentKeyMap.remove(kmParentRef);
                        kmParentRef.setOffset(newLogicalStartOffset);
                        llHeadParentKeyMap.add(kmParentRef);
                    }
                }

                saveBlock(tknParentNode, bForceContinuousBlock);
                tknParentNode.setChanged(true);
            }
        }
    }

    /**
     * Acquires the key map in the parent that is referencing the child node tvnCurrent.
     *
     * @param tvnCurrent the value node whose parent reference key should be acquired.
     * @param lBlockStart the logical offset of tvnCurrent.
     * @return the reference key map of tvnCurrent from the parent node; null if not found.
     * @throws BptreeException if there is a problem reading the parent TreeKeyNode of tvnCurrent.
     */
    public KeyMap getParentRefKeyMap(TreeValueNode tvnCurrent, long lBlockStart)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + path + "] Getting parent reference key map ... lBlockStart=0x" + Long.toHexString(lBlockStart)
                    + " (TreeValueNode) tvn=" + (tvnCurrent == null ? "null" : tvnCurrent.toString());
            System.out.println(sMessage);
        }

        TreeKeyNode tknParent = getParentTreeKeyNode(tvnCurrent).pop();
        EntryList llParentKeyMap = tknParent.getEntries();
        KeyMap kmToSearch = new KeyMap(tvnCurrent.getKey(), lBlockStart);

        int iIndex = llParentKeyMap.binarySearch(kmToSearch);
        if(iIndex >= 0)
        {
            KeyMap kmParentRef = (KeyMap)llParentKeyMap.get(iIndex);

            if(info)
            {
                String sMessage =
                    DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + path + "] Returning ... tknkmParentRef="
                        + (kmParentRef == null ? "null" : kmParentRef.toString());
                System.out.println(sMessage);
            }

            return kmParentRef;
        }

        return null;
    }

    /**
     * Acquires the key map in the parent that is referencing the child node tknCurrent.
     *
     * @param tknCurrent the key node whose parent reference key should be acquired.
     * @param lBlockStart the logical offset of tknCurrent.
     * @return the reference key map of tknCurrent from the parent node; null if not found.
     * @throws BptreeException if there is a problem reading the parent TreeKeyNode of tknCurrent.
     */
    public KeyMap getParentKeyRefKeyMap(TreeKeyNode tknCurrent, long lBlockStart)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + path + "] Getting parent reference key map ... lBlockStart=0x" + Long.toHexString(lBlockStart)
                    + " (TreeKeyNode) tkn=" + (tknCurrent == null ? "null" : tknCurrent.toString());
            System.out.println(sMessage);
        }

        TreeKeyNode tknParent = getParentTreeKeyNode(tknCurrent).pop();
        EntryList llParentKeyMap = tknParent.getEntries();
        KeyMap kmCurrentLargest = (KeyMap)tknCurrent.getEntries().first();
        KeyMap kmToSearch = new KeyMap(kmCurrentLargest.getKey(), lBlockStart);

        int iIndex = llParentKeyMap.binarySearch(kmToSearch);
        if(iIndex >= 0)
        {
            KeyMap kmParentRef = (KeyMap)llParentKeyMap.get(iIndex);

            if(info)
            {
                String sMessage =
                    DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + path + "] Returning ... tknkmParentRef="
                        + (kmParentRef == null ? "null" : kmParentRef.toString());
                System.out.println(sMessage);
            }

            return kmParentRef;
        }

        return null;
    }

    /**
     * Frees the blocks of the block chain from disk and stores them in the free block
     * linked-lists.
     *
     * @param block the block to be deleted from the file.
     * @throws BptreeException if there is a problem with freeing the blocks.
     */
    @SneakyThrows
    public void remove(Block block)
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.remove][" + path + "] Removing block ... blk=" + (block == null ? "null" : block.toString());
            System.out.println(sMessage);
        }

        long oldLogicalStartOffset = block.getLogicalStartOffset();

        block.setRemoved(true);
        LinkedList<Long> llChainOffsets = block.getChainOffsets();
        LinkedList<Byte> llChainUnitLengths = block.getChainUnitLengths();

        if(llChainOffsets.size() != llChainUnitLengths.size())
        {
            throw new BptreeException("[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() + " is not equal to llChainUnitLengths.size()="
                                      + llChainUnitLengths.size());
        }

        Iterator<Long> itrChainOffsets = llChainOffsets.iterator();
        Iterator<Byte> itrChainUnitLengths = llChainUnitLengths.iterator();

        while(itrChainOffsets.hasNext())
        {
            long lChainOffset = itrChainOffsets.next();
            byte iChainUnitLength = itrChainUnitLengths.next();

            freeBlocks(lChainOffset, iChainUnitLength, block.getType());
        }

        // remove old value of block from cache
        if(treeKeyNodeCache != null && block instanceof TreeKeyNode)
        {
            Long key = oldLogicalStartOffset;
            Block oldBlock = treeKeyNodeCache.remove(key);
        }
        else if(treeValueNodeCache != null && block instanceof TreeValueNode)
        {
            Long key = oldLogicalStartOffset;
            Block oldBlock = treeValueNodeCache.remove(key);
        }

        if(block != null)
        {
            block.setLogicalStartOffset(-1L);
            block.setNextOffset(-1L);
            block.setFirstChainOffset(-1L);
            block.setLastChainOffset(-1L);
            block.setDataLength(-1);
        }
    }

    /**
     * Walks from the tree root down to a leaf node and returns the nodes visited.
     *
     * @param block a TreeKeyNode or a TreeValueNode.
     * @return a stack of the nodes visited, the leaf node on top.
     * @throws BptreeException if the block is of another type, the path is too long or there is a
     *             problem reading a block.
     */
    @SneakyThrows
    public IStack<TreeKeyNode> getParentTreeKeyNode(Block block)
    {
        if((block instanceof TreeKeyNode) || (block instanceof TreeValueNode))
        {

            IStack<TreeKeyNode> stkParentPath = new ArrayStack<TreeKeyNode>(200);

            TreeKeyNode tknParserCurrent = getTreeKeyNode(getHeader().getTreeRootOffset());
            long lNextParserOffset;

            while(tknParserCurrent != null)
            {
                // walks down the tree to push all nodes onto the stkParentPath
                if(stkParentPath.isFull())
                {
                    throw new BptreeException("[BlockFile.getParentTreeKeyNode] ");
                }

                stkParentPath.push(tknParserCurrent);
                if(tknParserCurrent.isLeaf())
                {
                    break;
                }

                KeyMap kmToSearch = new KeyMap(block instanceof TreeValueNode ? ((TreeValueNode)block).getKey()
                                               : ((KeyMap)((TreeKeyNode)block).getEntries().first()).getKey(), 0);
                EntryList llParserMap = tknParserCurrent.getEntries();
                int iIndexFound = llParserMap.binarySearch(kmToSearch);

                if(iIndexFound < 0)
                {
                    // not found, so determine if this is the last element, if it is then use the
                    // next pointer, if not then use the offset of the index in the binary search
                    int iPotentialIndex = -iIndexFound - 1;
                    if(iPotentialIndex == llParserMap.size())
                    {
                        lNextParserOffset = tknParserCurrent.getNextNodeOffset();
                    }
                    else
                    {
                        KeyMap kmNextPath = (KeyMap)llParserMap.get(iPotentialIndex);
                        lNextParserOffset = kmNextPath.getOffset();
                    }
                }
                else
                {
                    // found equal element, so follow the one right after; if it is the
                    // last element in the key map, follow the next pointer

                    if(iIndexFound == llParserMap.size() - 1)
                    {
                        lNextParserOffset = tknParserCurrent.getNextNodeOffset();
                    }
                    else
                    {
                        // now get the next parser offset
                        KeyMap kmNextPath = (KeyMap)llParserMap.get(iIndexFound + 1);

                        // search path following down the tree and update the lNextParserOffset
                        lNextParserOffset = kmNextPath.getOffset();
                    }
                }
                tknParserCurrent = getTreeKeyNode(lNextParserOffset);
            }

            return stkParentPath;
        }

        throw new BptreeException("[BlockFile.getParentTreeKeyNode] ");
    }

    /**
     * Closes the block file.
     *
     * @param bFlush if true, then the header is saved before the file is closed.
     * @throws BptreeException if there is a problem flushing or closing the file.
     * @see #commit()
     */
    public void close(boolean bFlush)
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.close][" + path + "] Closing ... bFlush=" + bFlush;
            System.out.println(sMessage);
        }

        if(treeKeyNodeCache != null)
        {
            treeKeyNodeCache.clear();
        }
        if(treeValueNodeCache != null)
        {
            treeValueNodeCache.clear();
        }

        if(bFlush)
        {
            save(header);
        }
        file.close(bFlush);

        // release the lock file
        lockFile.delete();
    }

    /**
     * Saves the header and commits the file.
     *
     * @throws BptreeException if there is a problem commiting to disk.
     */
    public void commit()
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.commit][" + path + "] Committing ...";
            System.out.println(sMessage);
        }

        save(header);
        file.commit();
    }

    /**
     * Sets the last modified time of the lock file.
     *
     * @param millis millis.
     */
    public void setLastModified(long millis)
    {
        lockFile.setLastModified(millis);
    }

    /**
     * Clears the node caches and rolls back the file.
     *
     * @throws BptreeException if there is a problem with the rollback.
     */
    public void rollback()
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.rollback][" + path + "] Rolling back ...";
            System.out.println(sMessage);
        }

        if(treeKeyNodeCache != null)
        {
            treeKeyNodeCache.clear();
        }
        if(treeValueNodeCache != null)
        {
            treeValueNodeCache.clear();
        }

        file.rollback();
        header = loadHeaderFromDisk();
    }

    /**
     * Closes and deletes the file associated with this block file.
     *
     * @throws BptreeException if there is a problem with deletion.
     */
    public void deleteFile()
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.deleteFile][" + path + "] Deleting file ...";
            System.out.println(sMessage);
        }

        close(false);

        if(fileSystem != null)
        {
            fileSystem.delete(dataFile.getPath());
        }
        else
        { // normal

            dataFile.delete();
        }
    }

    /**
     * Freezes the file in order to do something with the underlying file without being bothered by
     * changes occurred during the freeze.
     */
    public void freeze()
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.freeze][" + path + "] Freezing file ...";
            System.out.println(sMessage);
        }

        file.freeze();
    }

    /**
     * Unfreezes the file to go back to normal processing.
     *
     * @see #freeze()
     */
    public void unfreeze()
    {
        if(info)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.unfreeze][" + path + "] Unfreezing file ...";
            System.out.println(sMessage);
        }

        file.unfreeze();
    }

    /**
     * Returns an InputStream object that can read the BlockFile content.
     *
     * @param bLatestView whether to return the InputStream with the latest view
     * @return an InputStream object that can read the BlockFile content
     */
    public InputStream getFileInputStream(boolean bLatestView)
    {
        if(info)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.getFileInputStream][" + path + "] Getting BlockFile InputStream ... bLatestView=" + bLatestView;
            System.out.println(sMessage);
        }

        return file.getInputStream(bLatestView);
    }

    public BlockFileHeader getHeader()
    {
        return header;
    }

    /**
     * Returns the path of the file associated with this block file.
     *
     * @return the path of the data file.
     */
    public String getPath()
    {
        return dataFile.getPath();
    }

    /**
     * Returns the instance of the value type used in this block file.
     *
     * @return the value type instance.
     */
    public IBptree$IValue getValue()
    {
        return valueType;
    }

    /**
     * Returns the instance of the key type used in this block file.
     *
     * @return the key type instance.
     */
    public IBptree$IKey getKey()
    {
        return keyType;
    }

    /**
     * Loads the block file header from disk and creates an <i>BlockFileHeader</i> object
     * representing the data.
     *
     * @return a <i>BlockFileHeader</i> object representing the loaded header data.
     */
    private BlockFileHeader loadHeaderFromDisk()
    {
        if(debug)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.loadHeaderFromDisk][" + path + "] Loading header from disk ... ";
            System.out.println(sMessage);
        }

        final long BLOCK_FILE_HEADER_OFFSET = 0;

        boolean bForceContinuousBlock = false;

        // bring the to start of the file to read the header
        file.seek(BLOCK_FILE_HEADER_OFFSET);

        BlockFileHeader headerRet = new BlockFileHeader(this, (short)-1, (short)-1, (byte)-1, -1, bForceContinuousBlock, 0l, 0);
        headerRet.load(file, BLOCK_FILE_HEADER_OFFSET);
        return headerRet;
    }

    /**
     * Writes the block to a chain of blocks. The existing chain of the block is reused where
     * possible, blocks that are no longer needed are freed and missing blocks are allocated.
     *
     * @param block the block to save to the block file.
     * @param bForceContinuousBlockSize if true, existing chain blocks are freed instead of reused
     *            unless they are full sized or large enough for the rest of the data.
     */
    @SneakyThrows
    private void saveBlock(Block block, boolean bForceContinuousBlockSize)
    {
        if(debug)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.saveBlock][" + path + "] Saving block ...  blk=" + (block == null ? "null" : block.toString())
                    + " bForceContinuousBlock=" + bForceContinuousBlockSize;
            System.out.println(sMessage);
        }

        long oldLogicalStartOffset = block.getLogicalStartOffset();
        DataBuffer niExisting = new DataBuffer();
        BlockAllocation bopRequired = block.serialize(niExisting);

        LinkedList<Long> llExistingChainOffsets = block.getChainOffsets();
        LinkedList<Byte> llExistingChainUnitLengths = block.getChainUnitLengths();

        if(llExistingChainOffsets.size() != llExistingChainUnitLengths.size())
        {
            throw new BptreeException("[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llExistingChainOffsets.size()
                                      + ") != (llExistingChainUnitLengths.size()=" + llExistingChainUnitLengths.size() + ")");
        }

        ArrayList<Long> llNewChainOffsets = new ArrayList<Long>(32);
        ArrayList<Byte> llNewChainUnitLengths = new ArrayList<Byte>(32);

        Iterator<Long> itrExistingChainOffsets = llExistingChainOffsets.iterator();
        Iterator<Byte> itrExistingChainUnitLengths = llExistingChainUnitLengths.iterator();

        // 16 is the largest unit length of a single block
        while(itrExistingChainOffsets.hasNext())
        {
            long lExistingChainOffset = itrExistingChainOffsets.next();
            byte iExistingChainUnitLength = itrExistingChainUnitLengths.next();
            boolean bLessThanOneIndex = bopRequired.unitCount < 16;
            boolean bExistingLengthLargeEnough = iExistingChainUnitLength >= bopRequired.unitCount;
            boolean bStopAtEnd = bLessThanOneIndex && bExistingLengthLargeEnough;

            if(bForceContinuousBlockSize && !((bopRequired.unitCount >= 16) && (iExistingChainUnitLength == 16)) && !bStopAtEnd)
            {
                // free this block and the rest of the chain
                freeBlocks(lExistingChainOffset, iExistingChainUnitLength, block.getType());
                break;
            }
            else
            {
                llNewChainOffsets.add(Long.valueOf(lExistingChainOffset));
                llNewChainUnitLengths.add(Byte.valueOf(iExistingChainUnitLength));

                bopRequired.unitCount -= iExistingChainUnitLength;
                if(bStopAtEnd)
                {
                    // however free the rest
                    break;
                }
            }
        }

        // remove the rest of the block
        while(itrExistingChainOffsets.hasNext())
        {
            long lExistingChainOffset = itrExistingChainOffsets.next();
            byte iExistingChainUnitLength = itrExistingChainUnitLengths.next();
            freeBlocks(lExistingChainOffset, iExistingChainUnitLength, block.getType());
        }

        // allocate the blocks still required
        while(bopRequired.unitCount > 0)
        {
            byte byBlockUnitLength = (byte)Math.min(bopRequired.unitCount, 16);

            // get the next chunk of blocks to add the data
            long lBlockOffset = allocateBlocks(byBlockUnitLength, block.getType(), block.getBlockSizeMultiplier());
            llNewChainOffsets.add(lBlockOffset);
            llNewChainUnitLengths.add(byBlockUnitLength);

            bopRequired.unitCount -= byBlockUnitLength;
        }

        // clear the old links as they are now invisible to the block
        llExistingChainOffsets.clear();
        llExistingChainUnitLengths.clear();

        long lFirstLogicalBlockOffset = llNewChainOffsets.get(0);
        long lLastLogicalBlockOffset = llNewChainOffsets.get(llNewChainOffsets.size() - 1);

        block.setLogicalStartOffset(lFirstLogicalBlockOffset);
        block.setFirstChainOffset(lFirstLogicalBlockOffset);
        block.setLastChainOffset(lLastLogicalBlockOffset);

        // do the block writing
        int iStartDataOffset = 0;
        for(int iBlockIndex = 0; iBlockIndex < llNewChainOffsets.size(); iBlockIndex++)
        {
            long lBlockOffset = llNewChainOffsets.get(iBlockIndex);
            byte unitLength = llNewChainUnitLengths.get(iBlockIndex).byteValue();
            int iMaxDataSizePerBlock = header.getBlockUnitSize() * unitLength * block.getBlockSizeMultiplier() - Block.HEADER_SIZE;

            // take the first block and use it as the chain offset
            if(lFirstLogicalBlockOffset == -1)
            {
                lFirstLogicalBlockOffset = lBlockOffset;
            }

            long lNextChainOffset = -1;
            if(iBlockIndex + 1 < llNewChainOffsets.size())
            {
                lNextChainOffset = llNewChainOffsets.get(iBlockIndex + 1).longValue();
            }

            file.seek(lBlockOffset);
            block.setNextOffset(lNextChainOffset); // set the next pointer
            block.setUnitLength((byte)unitLength); // set the unit length

            // write at most the data that fits in this block
            int iBlockDataLength = (int)bopRequired.dataLength;
            int iDataLengthToWrite = Math.min(iBlockDataLength, iMaxDataSizePerBlock);
            block.setDataLength(iDataLengthToWrite);
            block.writeBlockHeader((DataOutput)file);

            niExisting.writeTo(file, iStartDataOffset, iDataLengthToWrite);

            // update
            iStartDataOffset += iDataLengthToWrite;
            bopRequired.dataLength -= (long)iDataLengthToWrite;

            // do the link update
            llExistingChainOffsets.add(Long.valueOf(lBlockOffset));
            llExistingChainUnitLengths.add(Byte.valueOf(unitLength));
        }

        if(bopRequired.dataLength != 0)
        {
            throw new BptreeException("[BlockFile.saveBlock] Not all data can be written to blocks available");
        }

        // move the block to its new key in the cache
        long lNewLogicalOffset = block.getLogicalStartOffset();
        Long keyOld = oldLogicalStartOffset;
        Long newKey = lNewLogicalOffset;

        if(treeKeyNodeCache != null && block instanceof TreeKeyNode)
        { // set block to cache
            Block oldBlock = treeKeyNodeCache.remove(keyOld);
            treeKeyNodeCache.put(newKey, block);
        }
        else if(treeValueNodeCache != null && block instanceof TreeValueNode)
        { // set block to cache
            Block oldBlock = treeValueNodeCache.remove(keyOld);
            treeValueNodeCache.put(newKey, block);
        }
    }

    /**
     * Writes a free block at lBlockStart and makes it the head of the free list of its unit
     * length.
     *
     * @param lBlockStart the start offset of the blocks to be freed.
     * @param byBlockUnitLength the size in units of blocks to be freed.
     * @param allocBy the type of the block that used the blocks.
     */
    @SneakyThrows
    private void freeBlocks(long lBlockStart, byte byBlockUnitLength, byte allocBy)
    {
        if(debug)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.freeBlocks][" + path + "] Freeing block ... lBlockStart=0x" + Long.toHexString(lBlockStart) + " byBlockUnitLength="
                    + byBlockUnitLength;
            System.out.println(sMessage);
        }

        if(byBlockUnitLength > 16)
        {
            throw new BptreeException("[BlockFile.freeBlocks] byBlockUnitLength=" + byBlockUnitLength + " cannot be greater than 16");
        }
        FreeBlock fnFreeBlk = new FreeBlock(this, lBlockStart);
        fnFreeBlk.setUnitLength(byBlockUnitLength);

        // get the free list from the header
        long lFreeListHeadOffset = header.getFreeListHead(byBlockUnitLength, allocBy);
        if(debug)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.freeBlocks][" + path + "] lPrevFreeListHeadOffset=0x" + Long.toHexString(lFreeListHeadOffset);
            System.out.println(sMessage);
        }

        // link the free block to the previous free list head
        fnFreeBlk.setNextOffset(lFreeListHeadOffset);
        fnFreeBlk.setFirstChainOffset(-1L);
        fnFreeBlk.setLastChainOffset(-1L);
        fnFreeBlk.setDataLength(FreeBlock.DATA_LENGTH);

        // write the free block at its start offset
        file.seek(lBlockStart);
        fnFreeBlk.writeBlockHeader((DataOutput)file);
        file.write(FreeBlock.FILLER);

        // update the header with the latest freed offset
        header.setFreeListHead(lBlockStart, byBlockUnitLength, allocBy);
        save(header);
    }

    /**
     * Allocates blocks of byBlockUnitLength units. The head of the matching free list is reused
     * if there is one; otherwise the file is extended.
     *
     * @param byBlockUnitLength the number of block units to allocate.
     * @param allocBy the type of the block that uses the blocks.
     * @param holderSize the block size multiplier of the block that uses the blocks.
     * @return the start of the allocated blocks.
     */
    private long allocateBlocks(byte byBlockUnitLength, byte allocBy, int holderSize)
    {
        if(debug)
        {
            String sMessage =
                DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + path + "] Allocating block ... byBlockUnitLength="
                    + byBlockUnitLength;

            System.out.println(sMessage);
        }

        long lFreeListHead = header.getFreeListHead(byBlockUnitLength, allocBy);
        if(lFreeListHead != -1)
        {
            // free list still has free spaces, therefore, reuse it
            long lFreeDataOffset = loadFromDisk((byte)0, lFreeListHead, null).getNextOffset();
            if(debug)
            {
                String sMessage =
                    DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + path + "] Reusing free node, lFreeListHead=0x" + Long.toHexString(lFreeListHead)
                        + " lNextFreeOffset=0x" + Long.toHexString(lFreeDataOffset);
                System.out.println(sMessage);
            }

            header.setFreeListHead(lFreeDataOffset, byBlockUnitLength, allocBy);
            save(header);
            return lFreeListHead;
        }
        long lEndOfFile = file.length();

        if(debug)
        {
            String sMessage = DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + path + "] Expanding file, lEndOfFile=0x" + Long.toHexString(lEndOfFile);
            System.out.println(sMessage);
        }

        long lLastBlockIndexOffset = lEndOfFile + header.getBlockUnitSize()
                                     * byBlockUnitLength * holderSize - 1;

        // no free space, so extend the file to the last byte of the new blocks
        file.seek(lLastBlockIndexOffset);
        file.write((int)-1); // write a dummy byte
        return lEndOfFile;
    }
}
