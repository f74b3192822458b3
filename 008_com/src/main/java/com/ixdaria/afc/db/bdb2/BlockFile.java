/*
 * Stores B+-tree key, data and free nodes as chains of units across one or more data files,
 * addressed by global offsets whose high bits pick the file and low bits the position in it. Reads
 * try the node caches, then the memory cache, then disk through loadBlock. save has saveBlock
 * reuse, free or allocate chunks of at most 16 units, then repoints the parent or the header's
 * tree root if the block moved. Freed chunks go on per-length, per-type lists headed in the
 * header; allocateBlocks pops these or else grows the latest file. A journal supplies sequences
 * and is committed through commitJournal, while the committing flag holds off close and commit.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.BlockMemoryCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BoundedStack;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.adt.RandomAccessList;
import com.ixdaria.afc.db.bdb.BlockDBCommitException;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.BlockDBRetryException;
import com.ixdaria.afc.db.bdb.BlockDBStateException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.io.lfs.LoggedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.DirectoryIterator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

import lombok.SneakyThrows;

public class BlockFile
    implements DebugFlags
{
    private static final String debugProperty = System.getProperty( "com.ixdaria.afc.db.bdb.BlockFile.debug" );

    /**
     * Read once at class load; any value other than "true", in any letter case, including an unset
     * property, leaves the debug trace off. The info flag below follows the same rule.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase( debugProperty );

    private static final String infoProperty = System.getProperty( "com.ixdaria.afc.db.bdb.BlockFile.info" );

    private static final boolean infoEnabled = "true".equalsIgnoreCase( infoProperty );

    private static long sequenceCounter = -1;

    /**
     * One comparator instance created at class load and shared by every BlockFile.
     */
    public final static Comparator keyComparator = new BlockFileClosure();

    /**
     * Caches of loaded key nodes and data nodes, keyed by global block offset. Each stays null
     * when its multiplier is zero or negative, and every lookup then goes straight on to the
     * memory cache and disk. saveBlock re-keys an entry when a block moves, and removeBlock drops
     * it.
     */
    private AbstractCache<Long, TreeNode2> keyNodeCache, valueNodeCache;

    /**
     * The data file that new space is appended to. loadHeader points it at the file holding offset
     * 0, and switchToLatestDataFile and allocateBlocks move it to later files; every other open
     * file sits only in dataFiles.
     */
    private BufferedRandomAccessFile dataFile;

    /**
     * When not null, existence, length and deletion of the main data file go through this file
     * system; otherwise plain java.io.File calls are used.
     */
    private LoggedFileSystem fileSystem;

    /**
     * lockFile is the data file's sibling with a ".lck" suffix; the constructor writes it, and
     * close and a failed open delete it.
     */
    private File file, lockFile;

    /**
     * The block at global offset 0. It holds the tree root offsets, the free-list heads and the
     * recorded file size, and freeBlocks and allocateBlocks synchronize on it while they change
     * the free lists. It stays null for a metadata-only instance.
     */
    private FileHeader header;

    /**
     * Built through the key class's no-argument constructor in the constructor and handed out by
     * getKeyTemplate; the value template below is made the same way.
     */
    private IBptree.IKey keyTemplate;

    private IBptree.IValue valueTemplate;

    private String filePath;

    private TableConfig tableConfig;

    /**
     * unitBitSize takes the block unit bit size and blockBitSize the buffer cache bit size given
     * to the constructor; both are handed to every LoggedRandomAccessFile and JournalFile this
     * class opens. winUtilFlags is only stored.
     */
    private int blockBitSize, unitBitSize, winUtilFlags;

    private Class<? extends IBptree.IKey> keyClass;

    private Class<? extends IBptree.IValue> valueClass;

    /**
     * Set to true in the constructor and passed as the last argument when getDataFile opens a data
     * file.
     */
    private boolean writable;

    /**
     * This multiplier times the key node chain length gives the key node cache size; zero or less
     * leaves that cache null. The value multiplier below works the same way for the value node
     * cache.
     */
    private int keyNodeCacheMultiplier;

    private int valueNodeCacheMultiplier;

    /**
     * The constructor's mode string, reused whenever a data, journal or free-list file is opened
     * later.
     */
    private String openMode;

    private JournalFile journalFile;

    /**
     * Holds blocks saved or freed with bMoveOnly, keyed by global offset and transaction sequence
     * along with their chunk lists. loadFromDisk, loadHeader and the typed getters check it before
     * reading a data file; saveBlock and freeBlocks create it when it is still null.
     */
    private BlockMemoryCache memoryCache;

    /**
     * Read and written only through the synchronized isCommitting and setCommitting; commit polls
     * it and close waits on this object while it is true.
     */
    private boolean committing;

    /**
     * Daemon thread running journalTicker, created in every full constructor call but started only
     * after a successful transferring open. close stops the ticker and later interrupts the
     * thread.
     */
    private Thread journalThread;

    private CommitJournalTicker journalTicker;

    /**
     * Open data files by index. The TreeMap makes close walk them in index order, and each path
     * that opens a file checks the map first, so an index is opened at most once.
     */
    private TreeMap<Integer, BufferedRandomAccessFile> dataFiles;

    /**
     * One open free-node list file per pair of unit length and block size type, filled by
     * getFreeListFile and closed by close.
     */
    private TreeMap<FreeListKey, FreeNodeListFile> freeNodeListFiles;

    /**
     * Receives info and error events. saveForJournal reports a data node it cannot fit to it, when
     * present, instead of throwing.
     */
    private GeneralEvent eventListener;

    /**
     * Also gates creation: the constructor refuses to build a missing or empty data file unless
     * this is true and the mode contains "w".
     */
    private boolean deleteOnClose;

    public BlockFile( LoggedFileSystem fileSystem, TableConfig tableConfig, File f, String sMode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iKeyNodeChainLength, Class<? extends IBptree.IKey> clsKey,
                      Class<? extends IBptree.IValue> clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, GeneralEvent eventListener, boolean bIsTransferring, boolean bDeleteOnClose )
    {
        // Passes -1 for both block size multipliers, so a newly built header gets the defaults 4
        // and 1.
        this( fileSystem, tableConfig, f, sMode, iWinUtilAttribFlags, iBrafCacheBitSize, byBlockUnitBitSize, iKeyNodeChainLength, clsKey, clsValue, bUniqueKey, iKeyNodeCacheMultiplier, iValueNodeCacheMultiplier, bIsTransferring, -1, -1,
                eventListener, bDeleteOnClose );
    }

    public BlockFile( LoggedFileSystem fileSystem, TableConfig tableConfig, File f, String sMode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iKeyNodeChainLength, Class<? extends IBptree.IKey> clsKey,
                      Class<? extends IBptree.IValue> clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, boolean bIsTransferring, int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier,
                      GeneralEvent eventListener, boolean bDeleteOnClose )
    {
        // Opens the full data file rather than only its metadata, passing false for bMetadataOnly.
        this( fileSystem, tableConfig, f, sMode, iWinUtilAttribFlags, iBrafCacheBitSize, byBlockUnitBitSize, iKeyNodeChainLength, clsKey, clsValue, bUniqueKey, iKeyNodeCacheMultiplier, iValueNodeCacheMultiplier, bIsTransferring,
                iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier, eventListener, bDeleteOnClose, false );
    }

    /**
     * Sets up fields, caches, journal and lock file, then either loads the header of an existing
     * non-empty data file or builds a new one with an empty root key node and commits it. With
     * bMetadataOnly it stops once the fields and the journal thread object exist, leaving header,
     * journal and data files unset. Any failure deletes the lock file, closes whatever was opened
     * and rethrows as a BlockDB exception.
     */
    @SneakyThrows
    public BlockFile( LoggedFileSystem fileSystem, TableConfig tableConfig, File f, String sMode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iKeyNodeChainLength, Class<? extends IBptree.IKey> clsKey,
                      Class<? extends IBptree.IValue> clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, boolean bIsTransferring, int iKeyNodeBlockSizeMultiplier, int iValueNodeBlockSizeMultiplier,
                      GeneralEvent eventListener, boolean bDeleteOnClose, boolean bMetadataOnly )
    {
        // Despite its name, this ends up true when an existing, non-empty data file was found,
        // which selects the load branch below; false selects building a new file.
        boolean bCreated = false;
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.init][" + filePath + "] " + "Opening BlockFile ... " + "f=" + ( f == null ? "null" : f.getPath() ) + " sMode=" + ( sMode == null ? "null" : sMode ) + " iWinUtilAttribFlags="
                + iWinUtilAttribFlags + " iBrafCacheBitSize=" + iBrafCacheBitSize + " byBlockUnitBitSize=" + byBlockUnitBitSize + " clsKey=" + clsKey.getName() + " clsValue=" + clsValue.getName() + " bUniqueKey=" + bUniqueKey
                + " iKeyNodeCacheMultiplier=" + iKeyNodeCacheMultiplier + " iValueNodeCacheMultiplier=" + iValueNodeCacheMultiplier + " iKeyNodeBlockSizeMultiplier=" + iKeyNodeBlockSizeMultiplier + " iValueNodeBlockSizeMultiplier="
                + iValueNodeBlockSizeMultiplier;

            System.out.println( sInfo );
        }
        this.fileSystem = fileSystem;
        file = f;
        // Derived before the try block so the catch can delete it even when instantiating the key
        // or value class fails.
        lockFile = getLockFile( f );
        filePath = f.getPath();
        this.tableConfig = tableConfig;
        try
        {
            // Both classes need a no-argument constructor; InstantiationException and
            // IllegalAccessException from here are turned in the catch below into a
            // BlockDBException naming the two classes.
            keyTemplate = (IBptree.IKey) clsKey.getDeclaredConstructor().newInstance();
            valueTemplate = (IBptree.IValue) clsValue.getDeclaredConstructor().newInstance();

            String sFilePath = f.getPath();

            unitBitSize = byBlockUnitBitSize;
            blockBitSize = iBrafCacheBitSize;
            openMode = sMode;
            winUtilFlags = iWinUtilAttribFlags;

            keyClass = clsKey;
            valueClass = clsValue;

            keyNodeCacheMultiplier = iKeyNodeCacheMultiplier;
            valueNodeCacheMultiplier = iValueNodeCacheMultiplier;
            committing = false;

            writable = true;

            dataFiles = new TreeMap<Integer, BufferedRandomAccessFile>();
            freeNodeListFiles = new TreeMap<FreeListKey, FreeNodeListFile>();

            this.eventListener = eventListener;
            this.deleteOnClose = bDeleteOnClose;

            // The ticker and its thread exist even for metadata-only instances, so close can call
            // journalTicker.stop on any instance.
            journalTicker = new CommitJournalTicker( this );
            String sThreadName = "[CommitJournalTicker] " + sFilePath;
            ThreadGroup tg = Thread.currentThread().getThreadGroup();
            journalThread = new Thread( tg, journalTicker, sThreadName );
            journalThread.setDaemon( true );

            if ( bMetadataOnly )
            {
                // Returns with header still null, which makes close take its short path of closing
                // data files and deleting the lock file.
                return;
            }

            if ( fileSystem != null )
            {
                // A zero-length data file counts as missing: it is deleted and rebuilt. Building
                // needs a "w" in the mode and bDeleteOnClose; for example mode "r" on a missing
                // file throws BlockDBStateException, which the catch rethrows unchanged.
                bCreated = fileSystem.exists( sFilePath );

                // An empty data file is discarded and created again
                if ( bCreated && fileSystem.length( sFilePath ) == 0 )
                {
                    fileSystem.delete( sFilePath );
                    bCreated = false;
                }

                if ( !bCreated )
                {
                    if ( sMode.indexOf( "w" ) == -1 || !bDeleteOnClose )
                    {
                        throw new BlockDBStateException( "[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode );
                    }
                }
                // The lock file's directory is created if needed; the FileOutputStream then
                // truncates the file and writes this instance's hash code in hex.
                File parentDir = lockFile.getParentFile();
                if ( parentDir != null && !parentDir.exists() )
                {
                    FileUtil.mkdirs( parentDir );
                }
                if ( !lockFile.exists() )
                {
                    FileUtil.createFile( lockFile );
                }
                OutputStream os = new FileOutputStream( lockFile );
                try
                {
                    os.write( Integer.toHexString( hashCode() ).getBytes() );
                }
                finally
                {
                    os.close();
                }
            }
            else
            {
                // Same checks as the branch above, made on the java.io.File when no
                // LoggedFileSystem is supplied.
                bCreated = f.exists();

                // An empty data file is discarded and created again
                if ( bCreated && f.length() == 0 )
                {
                    f.delete();
                    bCreated = false;
                }

                if ( !bCreated )
                {
                    if ( sMode.indexOf( "w" ) == -1 || !bDeleteOnClose )
                    {
                        throw new BlockDBStateException( "[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + sMode );
                    }
                }
                File parentDir = lockFile.getParentFile();
                if ( parentDir != null && !parentDir.exists() )
                {
                    FileUtil.mkdirs( parentDir );
                }
                if ( !lockFile.exists() )
                {
                    FileUtil.createFile( lockFile );
                }
                OutputStream os = new FileOutputStream( lockFile );
                try
                {
                    os.write( Integer.toHexString( hashCode() ).getBytes() );
                }
                finally
                {
                    os.close();
                }
            }

            long lOffset;

            if ( bCreated )
            {
                // Load branch. The journal config with the highest last sequence is opened, and
                // the memory cache is created empty, so loadHeader reads block 0 from disk and
                // sets dataFile to the first data file.
                JournalConfig jConfig = this.getLatestJournalConfig();
                String sJournalPath = jConfig.getPath().replace( "${table-name}", tableConfig.getTableName() );
                journalFile = new JournalFile( sJournalPath, jConfig.getIndex(), this, sMode, byBlockUnitBitSize, iBrafCacheBitSize );
                memoryCache = new BlockMemoryCache();

                header = loadHeader();

                // When transferring, the journal is committed at once, with deletion of committed
                // journal files requested, before the caches are sized.
                if ( bIsTransferring )
                {
                    commitJournal( true );
                }

                // Cache capacity comes from the stored header's chain length; for example a chain
                // length of 8 with multiplier 4 gives a cache of 32 nodes.
                if ( iKeyNodeCacheMultiplier > 0 )
                    keyNodeCache = new BoundedCache<Long, TreeNode2>( header.getChainLength() * iKeyNodeCacheMultiplier );
                if ( iValueNodeCacheMultiplier > 0 )
                    valueNodeCache = new BoundedCache<Long, TreeNode2>( header.getChainLength() * iValueNodeCacheMultiplier );

                // Only possible after loadHeader, which set dataFile; the stored header decides
                // the buffer cache unit size.
                byte byBufferCacheUnitBit = header.getBufferCacheUnitBit();
                dataFile.setBufferSize( byBufferCacheUnitBit );
            }
            else
            {
                // Delete old journal files
                for ( Iterator journalIterator = tableConfig.getJournalConfigs().iterator(); journalIterator.hasNext(); )
                {
                    JournalConfig jConfig = (JournalConfig) journalIterator.next();
                    String sJournalPath = jConfig.getPath().replace( "${table-name}", tableConfig.getTableName() );
                    File journalFile = new File( sJournalPath );
                    if ( journalFile.exists() )
                    {
                        journalFile.delete();
                    }
                }

                // No header exists yet, so the caches are sized from the chain length parameter
                // instead.
                if ( iKeyNodeCacheMultiplier > 0 )
                    keyNodeCache = new BoundedCache<Long, TreeNode2>( iKeyNodeChainLength * iKeyNodeCacheMultiplier );

                if ( iValueNodeCacheMultiplier > 0 )
                    valueNodeCache = new BoundedCache<Long, TreeNode2>( iKeyNodeChainLength * iValueNodeCacheMultiplier );

                // The last two header arguments take 4 and 1 when both block size multipliers are
                // -1, otherwise the caller's values.
                if ( iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1 )
                {
                    header = new FileHeader( this, (short) 1, iKeyNodeChainLength, byBlockUnitBitSize, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
                            -1L, -1L, false, 4, 1 );
                }
                else
                {
                    header = new FileHeader( this, (short) 1, iKeyNodeChainLength, byBlockUnitBitSize, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
                            -1L, -1L, false, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier );
                }

                // The journal must be open before getNewJournalSeq, which reads it; on the empty
                // journal it writes a first entry and returns 0.
                JournalConfig jConfig = this.getLatestJournalConfig();
                String sJournalPath = jConfig.getPath().replace( "${table-name}", tableConfig.getTableName() );
                journalFile = new JournalFile( sJournalPath, jConfig.getIndex(), this, sMode, byBlockUnitBitSize, iBrafCacheBitSize );
                memoryCache = new BlockMemoryCache();

                long lTreeRootSequence_TreeRoot = getNewJournalSeq();

                // Saved before the root key node while the data file is still empty; loadHeader
                // and loadFromDisk later look for the header at global offset 0.
                save( header, true, false, lTreeRootSequence_TreeRoot, (byte) 0, (byte) 0 );

                // The root is an empty key node of tree type 0 and format 0. Saving it with
                // bMoveOnly also places it in the memory cache under this sequence, and its
                // resulting offset is recorded as the header's tree root.
                TreeKeyNode tkn = new TreeKeyNode( this, (byte) 0, lTreeRootSequence_TreeRoot );
                save( tkn, false, true, lTreeRootSequence_TreeRoot, (byte) 0, (byte) 0 );
                lOffset = tkn.getOffset();
                header.setTreeRootOffset( (byte) 0, (byte) 0, lOffset );

                // The journal is committed at the sequence just used, then commit flushes the
                // journal, rewrites the header under a fresh sequence and commits the active data
                // file.
                journalFile.commit( lTreeRootSequence_TreeRoot );

                commit();
            }
        }
        catch ( Throwable e )
        {
            // Cleanup before rethrowing: the lock file goes first, then open files are closed. If
            // closing fails, the original error is wrapped at once and the mapping below is
            // skipped.
            lockFile.delete();

            try
            {
                if ( dataFile != null )
                    dataFile.close( false );
                if ( journalFile != null )
                    journalFile.close();
            }
            catch ( IOException e1 )
            {
                throw new BlockDBException( "[BlockFile.init] Failed to use '" + f + "' as BlockFile", e );
            }

            // Reflection failures get a message naming the key and value classes; commit and state
            // exceptions pass through as they are, and anything else is wrapped.
            if ( e instanceof InstantiationException )
                throw new BlockDBException( "[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e );
            if ( e instanceof IllegalAccessException )
                throw new BlockDBException( "[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e );
            if ( e instanceof BlockDBCommitException )
                throw (BlockDBCommitException) e;
            if ( e instanceof BlockDBStateException )
                throw (BlockDBStateException) e;

            throw new BlockDBException( "[BlockFile.init] Failed to use '" + f + "' as BlockFile", e );
        }

        // Reached only after a successful open that was not metadata-only, since the catch throws
        // and the metadata path returns early.
        if ( bIsTransferring )
        {
            startJournalThread();
        }
    }

    // ***** STATIC METHODS

    public static File getLockFile( File dataFile )
    {
        // For example /data/t.dat gives /data/t.dat.lck; a path without a parent directory gives a
        // lock file relative to the current directory.
        return new File( dataFile.getParentFile(), dataFile.getName() + ".lck" );
    }

    /**
     * Looks in the key node cache, then the memory cache, then reads from disk through loadBlock,
     * which also puts the node into the key node cache. The journal type byte is passed to
     * loadBlock, which hands it to the TreeKeyNode constructor.
     */
    @SneakyThrows
    public TreeKeyNode getTreeKeyNode( long lOffset, byte byJournalType )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getTreeKeyNode][" + filePath + "] " + "Getting getTreeKeyNode ... " + "lOffset=0x" + Long.toHexString( lOffset );
            System.out.println( sInfo );
        }

        // Search and return from cache first
        if ( keyNodeCache != null )
        {
            Long l = Long.valueOf( lOffset );

            TreeKeyNode tkn = (TreeKeyNode) keyNodeCache.get( l );

            if ( tkn != null )
                return tkn;
        }

        // Then search the memory cache
        if ( memoryCache != null )
        {
            Object obj = memoryCache.get( lOffset );
            // An entry of another block type at this offset is ignored and the node is read from
            // disk instead.
            if ( obj instanceof TreeKeyNode )
            {
                TreeKeyNode tkn = (TreeKeyNode) obj;
                if ( tkn != null )
                    return tkn;
            }
        }

        // Otherwise try to load from disk
        TreeNode2 tbl = loadBlock( (byte) 2, lOffset, null, byJournalType );

        if ( !( tbl instanceof TreeKeyNode ) )
        {
            String sMessage = "[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString( lOffset ) + " is not an instance of TreeKeyNode. It is of type=0x" + tbl.getType() + ".";
            throw new BlockDBException( sMessage );
        }

        TreeKeyNode tkn = (TreeKeyNode) tbl;
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getTreeKeyNode][" + filePath + "] " + "Returning TreeKeyNode " + "tkn=" + ( tkn == null ? "null" : tkn.toString() );
            System.out.println( sInfo );
        }

        return tkn;
    }

    /**
     * Same lookup order as getTreeKeyNode. A cached node is one shared instance per offset, so its
     * key and its value's key are overwritten with the caller's key on every hit. The RowID, built
     * from the offset, is set only when the node is read from disk.
     */
    public DataNode getTreeValueNode( long lOffset, IBptree.IKey ibptkey, byte byJournalType )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getTreeValueNode][" + filePath + "] " + "Getting TreeValueNode ... " + "lOffset=0x" + Long.toHexString( lOffset ) + " ibptkey="
                + ( ibptkey == null ? "null" : ibptkey.toString() );
            System.out.println( sInfo );
        }

        // Search and return from cache first
        if ( valueNodeCache != null )
        {
            Long l = Long.valueOf( lOffset );

            DataNode tvn = (DataNode) valueNodeCache.get( l );

            if ( tvn != null )
            {
                // Cached node carries the key of the current lookup
                tvn.setKey( ibptkey );
                tvn.getValue().setKey( ibptkey );
                return tvn;
            }
        }

        // Then search the memory cache
        if ( memoryCache != null )
        {
            Object obj = memoryCache.get( lOffset );
            if ( obj instanceof DataNode )
            {
                DataNode tvn = (DataNode) obj;
                if ( tvn != null )
                {
                    tvn.setKey( ibptkey );
                    tvn.getValue().setKey( ibptkey );
                    return tvn;
                }
            }
        }

        // Otherwise try to load from disk
        DataNode tvn = (DataNode) loadBlock( (byte) 3, lOffset, ibptkey, byJournalType );
        tvn.setKey( ibptkey );
        IBptree.IValue iVal = tvn.getValue();
        iVal.setKey( ibptkey );
        RowID rowID = new RowID( lOffset );
        iVal.setRowID( rowID );

        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getTreeValueNode][" + filePath + "] " + "Returning TreeValueNode " + "tvn=" + ( tvn == null ? "null" : tvn.toString() );
            System.out.println( sInfo );
        }

        return tvn;
    }

    /**
     * Unlike the key and value getters it consults no cache: loadBlock reads the free node from
     * disk every time and does not cache type 0 blocks. allocateBlocks uses it to find the next
     * free-list link.
     */
    @SneakyThrows
    public FreeNode getFreeNode( long lOffset, byte byJournalType )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getFreeNode][" + filePath + "] " + "Getting getFreeNode ... " + "lOffset=0x" + Long.toHexString( lOffset );
            System.out.println( sInfo );
        }

        TreeNode2 tbl = loadBlock( (byte) 0, lOffset, null, byJournalType );

        if ( !( tbl instanceof FreeNode ) )
        {
            String sMessage = "[Bptree.getFreeNode] lOffset=0x" + Long.toHexString( lOffset ) + " is not an instance of FreeNode. It is of type=0x" + tbl.getType() + ".";
            throw new BlockDBException( sMessage );
        }

        FreeNode fn = (FreeNode) tbl;

        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getFreeNode][" + filePath + "] " + "Returning FreeNode " + "fn=" + ( fn == null ? "null" : fn.toString() );
            System.out.println( sInfo );
        }

        return fn;
    }

    /**
     * Resolves any block by its global offset. Offset 0 is the header; otherwise a memory cache
     * hit is returned, else the type byte at the block's start decides which typed getter loads
     * it.
     */
    @SneakyThrows
    public TreeNode2 loadFromDisk( long lBlockStart, IBptree.IKey ibptkey, byte byJournalType )
    {
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.loadFromDisk][" + filePath + "] " + "Loading from disk ... " + "lBlockStart=0x" + Long.toHexString( lBlockStart ) + " ibptkey=" + ( ibptkey == null ? "null" : ibptkey.toString() );
            System.out.println( sDebug );
        }

        if ( lBlockStart == 0 )
        {
            return loadHeader();
        }

        // Search and return from the memory cache first
        if ( memoryCache != null )
        {
            TreeNode2 entry = memoryCache.get( lBlockStart );
            if ( entry != null )
                return entry;
        }

        // Otherwise read the block type from disk
        TreeNode2 blk;

        // getDataFile picks the file from the high offset bits and getFileOffset keeps the low
        // bits; with a data file size bit of 30, global offset 0x40000100 is position 0x100 in
        // data file 1.
        BufferedRandomAccessFile braf = getDataFile( lBlockStart );
        braf.seek( getFileOffset( lBlockStart ) );

        byte vType = TreeNode2.readType( (DataInput) braf );
        blk = null;

        if ( vType == 0 )
        {
            blk = getFreeNode( lBlockStart, byJournalType );
        }
        else if ( vType == 2 )
        {
            blk = getTreeKeyNode( lBlockStart, byJournalType );
        }
        else if ( vType == 3 )
        {
            blk = getTreeValueNode( lBlockStart, ibptkey, byJournalType );
        }

        // The typed getters return a node or throw, so blk is null only for a type byte other than
        // 0, 2 or 3, and loadBlock then throws for it.
        if ( blk == null )
        {
            blk = loadBlock( vType, lBlockStart, ibptkey, byJournalType );
        }

        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.loadFromDisk][" + filePath + "] " + "Returning ABlock ... " + "blk=" + ( blk == null ? "null" : blk.toString() );
            System.out.println( sDebug );
        }
        return blk;
    }

    /**
     * Builds an empty node for the type, fills it by reading its data file and caches key and
     * value nodes. Being synchronized on this BlockFile, like saveBlock and removeBlock, it cannot
     * run at the same time as them on one instance.
     */
    @SneakyThrows
    private synchronized TreeNode2 loadBlock( byte vType, long lBlockStart, IBptree.IKey ibptkey, byte byJournalType )
    {
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.loadFromDisk][" + filePath + "] " + "Loading from disk ... " + "byType=" + vType + " lBlockStart=0x" + Long.toHexString( lBlockStart ) + " ibptkey="
                + ( ibptkey == null ? "null" : ibptkey.toString() );
            System.out.println( sDebug );
        }

        if ( lBlockStart == 0 )
        {
            return loadHeader();
        }
        TreeNode2 blk;

        BufferedRandomAccessFile braf = getDataFile( lBlockStart );

        if ( vType == 0 )
        {
            blk = new FreeNode( this, lBlockStart );
        }
        else if ( vType == 2 )
        {
            blk = new TreeKeyNode( this, byJournalType, -1L );
        }
        else if ( vType == 3 )
        {
            blk = new DataNode( this, -1L, -1L, ibptkey, -1L );
        }
        else
        {
            throw new BlockDBException( "[BlockFile.loadFromDisk] Invalid type=" + vType + ", Block Start: 0x" + Long.toHexString( lBlockStart ) );
        }

        blk.read( braf, lBlockStart );

        // The cache key is the offset the node reports after read, not lBlockStart itself.
        if ( vType == 2 && keyNodeCache != null )
        {
            Long l = blk.getOffset();
            keyNodeCache.put( l, blk );
        }
        else if ( vType == 3 && valueNodeCache != null )
        {
            Long l = blk.getOffset();
            valueNodeCache.put( l, blk );
        }

        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.loadFromDisk][" + filePath + "] " + "Returning ABlock ... " + "blk=" + ( blk == null ? "null" : blk.toString() );
            System.out.println( sDebug );
        }
        return blk;
    }

    /**
     * Descends from tkn along the leftmost child pointer to a leaf and returns that leaf's first
     * KeyRef, pushing every visited node onto the stack when one is given. For root R, child A and
     * leaf L the stack ends as R, A, L. Recursion depth equals the tree height below tkn.
     */
    public KeyRef getSmallestKeyMap( BoundedStack<TreeKeyNode> stkKeyPath, TreeKeyNode tkn )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getSmallestKeyNode][" + filePath + "] " + "Getting smallest key map ... " + "stkKeyPath=" + ( stkKeyPath == null ? "null" : stkKeyPath.toString() ) + " tkn="
                + ( tkn == null ? "null" : tkn.toString() );
            System.out.println( sInfo );
        }

        if ( stkKeyPath != null )
        {
            stkKeyPath.push( tkn );
        }

        RandomAccessList ralkm = tkn.getKeyRefs();
        KeyRef kmLeftMost = (KeyRef) ralkm.first();
        if ( tkn.isLeaf() )
        {
            if ( infoEnabled )
            {
                String sInfo = DateUtil.getTimestamp() + "[BlockFile.getSmallestKeyMap][" + filePath + "] " + "Returning TreeKeyNode ... " + "kmLeftMost=" + ( kmLeftMost == null ? "null" : kmLeftMost.toString() );
                System.out.println( sInfo );
            }

            return kmLeftMost;
        }

        // In an inner node the first KeyRef's offset leads to the leftmost child; the node's tree
        // format is passed as the journal type byte.
        long lOffset = kmLeftMost.getOffset();
        tkn = getTreeKeyNode( lOffset, tkn.getTreeFormat() );

        return getSmallestKeyMap( stkKeyPath, tkn );
    }

    /**
     * Writes blk through saveBlock and, if that gave it a new start offset, repoints whoever
     * references it: the header's tree root for a root key node, else the parent's KeyRef or right
     * child pointer, after which the parent is rewritten. For key and data nodes the header's file
     * size is then refreshed and the header saved; saving the header itself stops there, since it
     * is neither kind of node.
     */
    public void save( TreeNode2 blk, boolean bWriteData, boolean bMoveOnly, long lTranseq, byte byTreeType, byte byTreeFormat )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.save][" + filePath + "] " + "Saving block ... " + "blk=" + ( blk == null ? "null" : blk.toString() );
            System.out.println( sInfo );
        }

        // save always passes false, so saveBlock does not take its forced-continuous freeing
        // branch for calls made from here.
        boolean bForceContinuousBlock = false;
        long lOldBlockStart = blk.getOffset();
        saveBlock( blk, lTranseq, bForceContinuousBlock, bWriteData, bMoveOnly );
        long lBlockStart = blk.getOffset();
        // A block saved for the first time has offset -1 and needs no parent update.
        if ( lOldBlockStart != -1 && lBlockStart != lOldBlockStart )
        {
            // The block moved, so the reference held by its parent must be updated
            TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNodes( blk, byTreeType, byTreeFormat ).peek();
            if ( blk instanceof TreeKeyNode )
            {
                TreeKeyNode tkn = (TreeKeyNode) blk;

                long lBlockStart_TreeRoot = header.getTreeRootOffset( tkn.getTreeType(), tkn.getTreeFormat() );
                // A moved root only changes the header's root offset; the early return also skips
                // the file-size update at the end of this method.
                if ( lOldBlockStart == lBlockStart_TreeRoot )
                {
                    if ( infoEnabled )
                    {
                        String sInfo = DateUtil.getTimestamp() + "[BlockFile.save][" + filePath + "] " + "Saving tree root node ... " + "lTreeRootOffset=0x" + Long.toHexString( lBlockStart_TreeRoot );
                        System.out.println( sInfo );
                    }

                    header.setTreeRootOffset( tkn.getTreeType(), tkn.getTreeFormat(), lBlockStart );
                    saveBlock( header, lTranseq, bForceContinuousBlock, true, bMoveOnly );
                    header.setModified( true );
                    return;
                }

                // When no KeyRef in the parent matches the node's leftmost key, the node is taken
                // to be the parent's right child. A matching KeyRef is taken out of the list
                // before its offset changes and added back after.
                KeyRef kmParentRef = getParentRefKeyMap( tkn, lOldBlockStart );
                if ( kmParentRef != null )
                {
                    RandomAccessList ralkmParent = tknParent.getKeyRefs();
                    ralkmParent.remove( kmParentRef );
                    kmParentRef.setOffset( lBlockStart );
                    ralkmParent.add( kmParentRef );
                }
                else
                {
                    tknParent.setRightChildOffset( lBlockStart );
                }
            }
            else if ( blk instanceof DataNode )
            {
                DataNode tvn = (DataNode) blk;
                // For a data node only a matching KeyRef is updated; with no match the parent is
                // still rewritten as it is.
                KeyRef kmParentRef = getParentRefKeyMap( tvn, lOldBlockStart, byTreeType, byTreeFormat );
                if ( kmParentRef != null )
                {
                    RandomAccessList ralkmParent = tknParent.getKeyRefs();
                    ralkmParent.remove( kmParentRef );
                    kmParentRef.setOffset( lBlockStart );
                    ralkmParent.add( kmParentRef );
                }
            }
            // The parent is rewritten through saveBlock under the same transaction sequence and
            // flags, and marked modified.
            saveBlock( tknParent, lTranseq, bForceContinuousBlock, bWriteData, bMoveOnly );
            tknParent.setModified( true );
        }

        if ( blk instanceof TreeKeyNode || blk instanceof DataNode )
        {
            // The recorded file size is that of the active data file only.
            header.setFileSize( dataFile.getFileSize() );

            save( header, true, false, lTranseq, (byte) 0, (byte) 0 );
            header.setModified( true );
        }
    }

    /**
     * Finds the leaf key node above tvn and binary-searches its KeyRefs for one built from tvn's
     * key and the given offset; returns the stored element on a hit and null otherwise.
     */
    public KeyRef getParentRefKeyMap( DataNode tvn, long lBlockStart, byte byTreeType, byte byTreeFormat )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getParentRefKeyMap][" + filePath + "] " + "Getting parent reference key map ... " + "lBlockStart=0x" + Long.toHexString( lBlockStart ) + " (TreeValueNode) tvn="
                + ( tvn == null ? "null" : tvn.toString() );
            System.out.println( sInfo );
        }

        TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNodes( tvn, byTreeType, byTreeFormat ).peek();

        RandomAccessList ralkmParent = tknParent.getKeyRefs();

        KeyRef kmRef = new KeyRef( tvn.getKey(), lBlockStart );

        int idx = ralkmParent.binarySearch( kmRef );
        if ( idx >= 0 )
        {
            KeyRef kmParentRef = (KeyRef) ralkmParent.get( idx );
            if ( infoEnabled )
            {
                String sInfo = DateUtil.getTimestamp() + "[BlockFile.getParentRefKeyMap][" + filePath + "] " + "Returning ... " + "tknkmParentRef=" + ( kmParentRef == null ? "null" : kmParentRef.toString() );
                System.out.println( sInfo );
            }

            return kmParentRef;
        }

        return null;
    }

    /**
     * Same search for an inner node, keyed on tkn's leftmost key, in the parent found for tkn's
     * own tree type and format.
     */
    public KeyRef getParentRefKeyMap( TreeKeyNode tkn, long lBlockStart )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.getParentRefKeyMap][" + filePath + "] " + "Getting parent reference key map ... " + "lBlockStart=0x" + Long.toHexString( lBlockStart ) + " (TreeKeyNode) tkn="
                + ( tkn == null ? "null" : tkn.toString() );
            System.out.println( sInfo );
        }

        TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNodes( tkn, tkn.getTreeType(), tkn.getTreeFormat() ).peek();
        RandomAccessList ralkmParent = tknParent.getKeyRefs();

        RandomAccessList ralkm = tkn.getKeyRefs();
        KeyRef kmLeftMost = (KeyRef) ralkm.first();
        KeyRef kmRef = new KeyRef( kmLeftMost.getKey(), lBlockStart );

        int idx = ralkmParent.binarySearch( kmRef );
        if ( idx >= 0 )
        {
            KeyRef kmParentRef = (KeyRef) ralkmParent.get( idx );
            if ( infoEnabled )
            {
                String sInfo = DateUtil.getTimestamp() + "[BlockFile.getParentRefKeyMap][" + filePath + "] " + "Returning ... " + "tknkmParentRef=" + ( kmParentRef == null ? "null" : kmParentRef.toString() );
                System.out.println( sInfo );
            }

            return kmParentRef;
        }

        return null;
    }

    /**
     * Releases every chunk of blk's chain with bWriteData false and bMoveOnly true, so each freed
     * chunk goes into the memory cache as a free node without a disk write or a change to the
     * header's free-list heads. The node is then evicted from its cache and its offsets reset to
     * -1, so a later save treats it as new.
     */
    public synchronized void removeBlock( TreeNode2 blk, long lTranseq )
        throws BlockDBException
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.remove][" + filePath + "] " + "Removing block ... " + "blk=" + ( blk == null ? "null" : blk.toString() );
            System.out.println( sInfo );
        }

        long lBlockStart = blk.getOffset();
        blk.setRemoved( true );
        LinkedList llChainOffsets = blk.getChainOffsets();
        LinkedList llChainUnitLengths = blk.getChainUnitLengths();

        // Chunk offsets and unit lengths are parallel lists; a size mismatch is rejected before
        // any chunk is freed.
        if ( llChainOffsets.size() != llChainUnitLengths.size() )
        {
            String sMessage = "[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() + " is not equal to llChainUnitLengths.size()=" + llChainUnitLengths.size();
            throw new BlockDBException( sMessage );
        }

        for ( Iterator ito = llChainOffsets.iterator(), itl = llChainUnitLengths.iterator(); ito.hasNext(); )
        {
            long lOffset = ( (Long) ito.next() ).longValue();
            byte byUnitLength = ( (Byte) itl.next() ).byteValue();
            freeBlocks( lOffset, byUnitLength, lTranseq, false, true, blk.getType() );
        }

        // Remove from cache
        if ( keyNodeCache != null && blk instanceof TreeKeyNode )
        {
            Long key = lBlockStart;
            keyNodeCache.remove( key );
        }
        else if ( valueNodeCache != null && blk instanceof DataNode )
        {
            Long key = lBlockStart;
            valueNodeCache.remove( key );
        }

        if ( blk != null )
        {
            blk.setOffset( -1L );
            blk.setNextOffset( -1L );
            blk.setFirstOffset( -1L );
            blk.setLastOffset( -1L );
            blk.setDataLength( -1 );
        }
    }

    /**
     * Walks from the header's tree root toward blk and returns the inner nodes passed, the nearest
     * at the top. For a data node the leaf reached is pushed too; for a key node the walk stops at
     * a leaf or on reaching blk itself, compared by identity, so it only matches when the getters
     * hand back that same instance. The stack holds 200 nodes and a deeper walk throws.
     */
    @SneakyThrows
    public BoundedStack<TreeKeyNode> getParentTreeKeyNodes( TreeNode2 blk, byte byTreeType, byte byTreeFormat )
    {
        TreeKeyNode tknParent, tkn;

        if ( !( blk instanceof TreeKeyNode ) && !( blk instanceof DataNode ) )
        {
            throw new BlockDBException( "[BlockFile.getParentTreeKeyNode] " );
        }

        BoundedStack<TreeKeyNode> stkParent = new ArrayStack<TreeKeyNode>( 200 );

        // start with root
        long lOffset = getHeader().getTreeRootOffset( byTreeType, byTreeFormat );
        tkn = getTreeKeyNode( lOffset, byTreeFormat );

        while ( tkn != null )
        {
            if ( stkParent.isFull() )
            {
                throw new BlockDBException( "[BlockFile.getParentTreeKeyNode] " );
            }
            if ( tkn.isLeaf() )
            {
                if ( blk instanceof DataNode )
                    stkParent.push( tkn );
                break;
            }
            else if ( tkn == blk )
                break;

            tknParent = tkn;
            stkParent.push( tknParent );

            RandomAccessList ralkm = tknParent.getKeyRefs();

            KeyRef kmRef;
            // Key nodes are located by their leftmost key and data nodes by their own key; offset
            // 0 only fills the search probe.
            if ( blk instanceof TreeKeyNode )
            {
                TreeKeyNode tknChild = (TreeKeyNode) blk;
                KeyRef kmLeftMost = (KeyRef) tknChild.getKeyRefs().first();
                kmRef = new KeyRef( kmLeftMost.getKey(), 0L );
            }
            else
            {
                DataNode dataNode = (DataNode) blk;
                kmRef = new KeyRef( dataNode.getKey(), 0L );
            }

            lOffset = 0;

            // Child choice, for keys 10, 20, 30: 25 is not found, insertion point 2, so key 30's
            // offset is taken; 35 gives insertion point 3, equal to the size, so the right child;
            // 20 is found at 1, so key 30's offset; 30 is found at the last index, so the right
            // child.
            int iPos = ralkm.binarySearch( kmRef );
            if ( iPos < 0 )
            {
                iPos = -iPos - 1;
                if ( iPos == ralkm.size() )
                {
                    lOffset = tkn.getRightChildOffset();
                }
                else
                {
                    KeyRef kmRef1 = (KeyRef) ralkm.get( iPos );
                    lOffset = kmRef1.getOffset();
                }
            }
            else if ( iPos == ralkm.size() - 1 )
            {
                lOffset = tkn.getRightChildOffset();
            }
            else
            {
                KeyRef kmKeyRef1 = (KeyRef) ralkm.get( iPos + 1 );
                lOffset = kmKeyRef1.getOffset();
            }

            tkn = getTreeKeyNode( lOffset, tkn.getTreeFormat() );
        }

        return stkParent;
    }

    /**
     * Shuts down in this order: clears both node caches, stops the ticker, optionally waits for
     * and runs a final journal commit, marks the header closed cleanly, waits for any commit still
     * running, interrupts the journal thread, closes data files, deletes the lock file, then
     * closes free-list files and the journal. With both flags set it then trims the journal
     * configs, deletes leftover journal files and starts a fresh journal.
     */
    @SneakyThrows
    public void close( boolean bCommitJournalOnClose, boolean bDeleteCommittedJournalFile )
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.close][" + filePath + "] " + "Closing ... " + "bCommitJournalOnClose=" + bCommitJournalOnClose + " bDeleteCommittedJournalFile=" + bDeleteCommittedJournalFile;
            System.out.println( sInfo );
        }

        // Clear key node cache
        if ( keyNodeCache != null )
        {
            keyNodeCache.clear();
        }

        // Clear value node cache
        if ( valueNodeCache != null )
        {
            valueNodeCache.clear();
        }

        journalTicker.stop();

        // Metadata-only instance: only data files, if any were opened, and the lock file need
        // handling.
        if ( header == null )
        {
            for ( Iterator<Integer> itr_FileIndex = dataFiles.keySet().iterator(); itr_FileIndex.hasNext(); )
            {
                Integer fileIndex = (Integer) itr_FileIndex.next();
                BufferedRandomAccessFile braf_DataFile = (BufferedRandomAccessFile) dataFiles.get( fileIndex );
                try
                {
                    braf_DataFile.close( false );
                }
                catch ( IOException e )
                {
                    throw new BlockDBException( "[BlockFile.close] Block file cannot be closed.", e );
                }
            }
            lockFile.delete();
            return;
        }

        if ( bCommitJournalOnClose )
        {
            // The wait is woken by the notifyAll at the end of commitJournal and the loop rechecks
            // the flag; an interrupt is printed and the waiting goes on.
            while ( isCommitting() )
            {
                try
                {
                    if ( debugEnabled )
                    {
                        System.out.println( "[BlockFile.close] " + "waiting to commit before previous journal commit" );
                    }
                    synchronized ( this )
                    {
                        this.wait();
                    }
                }
                catch ( InterruptedException e )
                {
                    e.printStackTrace();
                }
            }

            // Commits the journal with deletion of committed journal files requested.
            commitJournal( true );
        }

        if ( !header.isClosedCleanly() )
        {
            header.setClosedCleanly( true );
            long lTranseq = getNewJournalSeq();
            save( header, true, false, lTranseq, (byte) 0, (byte) 0 );
        }

        while ( isCommitting() )
        {
            try
            {
                if ( debugEnabled )
                {
                    System.out.println( "[BlockFile.close] " + "waiting to commitFromJournal finish before closing the block file" );
                }
                synchronized ( this )
                {
                    this.wait();
                }
            }
            catch ( InterruptedException e )
            {
                e.printStackTrace();
            }
        }

        // Interrupted after the second wait loop has seen the committing flag clear.
        journalThread.interrupt();

        for ( Iterator<Integer> itr_FileIndex = dataFiles.keySet().iterator(); itr_FileIndex.hasNext(); )
        {
            Integer fileIndex = (Integer) itr_FileIndex.next();
            BufferedRandomAccessFile braf_DataFile = (BufferedRandomAccessFile) dataFiles.get( fileIndex );
            try
            {
                braf_DataFile.close( false );
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.close] Block file cannot be closed.", e );
            }
        }

        lockFile.delete();

        for ( Iterator itr_FreeListKey = freeNodeListFiles.keySet().iterator(); itr_FreeListKey.hasNext(); )
        {
            FreeListKey freeNodeListKey = (FreeListKey) itr_FreeListKey.next();
            FreeNodeListFile freeNodeListFile = (FreeNodeListFile) freeNodeListFiles.get( freeNodeListKey );

            try
            {
                freeNodeListFile.close();
            }
            catch ( Exception e )
            {
                throw new BlockDBException( "[BlockFile.close] FreeNodeListFile cannot be closed.", e );
            }
        }

        // The last sequence is read before the journal is closed; the fresh journal written below
        // starts from it.
        long l = journalFile.readLastEntry().getSequence();

        // close all journal files
        journalFile.close();

        if ( bCommitJournalOnClose )
        {
            if ( bDeleteCommittedJournalFile )
            {
                // Every configured journal file is deleted. Configs with a non-zero index or block
                // unit length are dropped from the table config; the kept one is the last config
                // with both at zero, or the first config when none qualifies, and a kept config
                // with a non-zero index is reset to 0 and left as the list's only entry.
                JournalConfig jc_LargestChunk = null;

                // Delete all journal files and keep only the first journal config
                for ( Iterator itr_JournalConfig = tableConfig.getJournalConfigs().iterator(); itr_JournalConfig.hasNext(); )
                {
                    JournalConfig jc = (JournalConfig) itr_JournalConfig.next();
                    String tmp_sJournalPath = jc.getPath().replace( "${table-name}", tableConfig.getTableName() );
                    File f = new File( tmp_sJournalPath );
                    if ( f.exists() )
                    {
                        f.delete();
                    }
                    if ( jc_LargestChunk == null )
                        jc_LargestChunk = jc;
                    if ( jc.getIndex() != 0 || jc.getBlockUnitLength() != 0 )
                    {
                        itr_JournalConfig.remove();
                    }
                    else
                    {
                        jc_LargestChunk = jc;
                    }
                }

                if ( jc_LargestChunk.getIndex() != 0 )
                {
                    // Reset Index
                    jc_LargestChunk.setIndex( (byte) 0 );
                    RandomAccessList ralJournalConfig = tableConfig.getJournalConfigs();
                    ralJournalConfig.clear();
                    ralJournalConfig.add( jc_LargestChunk );
                }
                tableConfig.save();

                String tmp_sJournalPath = jc_LargestChunk.getPath().replace( "${table-name}", tableConfig.getTableName() );

                if ( bCommitJournalOnClose && bDeleteCommittedJournalFile )
                {
                    String sParentPath = FileUtil.getParent( tmp_sJournalPath );
                    String sFileName = FileUtil.getName( tmp_sJournalPath );
                    // The prefix is the journal file name minus its last two characters, and every
                    // other file in the same directory starting with it is deleted; for a name
                    // abc01 the files abc02 and abc17 go while abc01 stays. A name shorter than
                    // two characters makes substring throw.
                    String sPreFileName = sFileName.substring( 0, sFileName.length() - 2 );

                    DirectoryIterator iter = DirectoryIterator.open( sParentPath );
                    try
                    {
                        for ( ; iter.hasNext(); )
                        {
                            ChildFile f = (ChildFile) iter.next();
                            String sChildName = f.getName();

                            if ( sChildName.equals( sFileName ) )
                                continue;

                            if ( sChildName.startsWith( sPreFileName ) )
                                new File( sParentPath, sChildName ).delete();
                        }
                    }
                    finally
                    {
                        iter.close();
                    }
                }
                // Re-open the journal with only a header entry
                JournalFile journalFile1 = new JournalFile( tmp_sJournalPath, jc_LargestChunk.getIndex(), this, openMode, unitBitSize, blockBitSize );
                JournalEntry journalEntry = new JournalEntry( journalFile1 );
                journalEntry.setSequence( l );
                journalEntry.setLastSequence( l );
                journalFile1.writeEntry( journalEntry, null, null );
                journalFile1.close();
            }
        }
    }

    @SneakyThrows
    public void commit()
    {
        // Waits, polling once a second, until no journal commit is running, then flushes the
        // journal, rewrites the header under a fresh sequence and commits the active data file. An
        // interrupt during the wait is printed and polling goes on.
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.commit][" + filePath + "] " + "Committing ...";
            System.out.println( sInfo );
        }

        while ( isCommitting() )
        {
            Thread.currentThread();
            try
            {
                Thread.sleep( 1000 );
            }
            catch ( InterruptedException e )
            {
                e.printStackTrace();
            }
        }

        flushJournal();

        long lTranseq = getNewJournalSeq();
        save( header, true, false, lTranseq, (byte) 0, (byte) 0 );
        header.setModified( true );

        // Only the active data file is committed here; other open data files are not touched.
        dataFile.commit();
    }

    @SneakyThrows
    public void setModifiedTime( long lTime )
    {
        // Stamps the given modification time on the lock file, creating it first if it is missing.
        if ( !lockFile.exists() )
        {
            FileUtil.createFile( lockFile );
        }
        FileUtil.setLastModified( lockFile, lTime );
    }

    @SneakyThrows
    public void rollback()
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.rollback][" + filePath + "] " + "Rolling back ...";
            System.out.println( sInfo );
        }

        // Both node caches are emptied so later reads go back to disk; the memory cache and the
        // header object are left as they are, and only the active data file is rolled back.
        if ( keyNodeCache != null )
        {
            keyNodeCache.clear();
        }
        if ( valueNodeCache != null )
        {
            valueNodeCache.clear();
        }

        dataFile.rollback();
    }

    public void deleteFile()
    {
        if ( infoEnabled )
        {
            String sInfo = DateUtil.getTimestamp() + "[BlockFile.deleteFile][" + filePath + "] " + "Deleting file ...";
            System.out.println( sInfo );
        }

        // close is called with the journal commit off, so its journal-trimming branch, which needs
        // both flags, does not run.
        close( false, true );
        if ( fileSystem != null )
            fileSystem.delete( file.getPath() );
        else
            file.delete();
    }

    public FileHeader getHeader()
    {
        return header;
    }

    public String getPath()
    {
        return file.getPath();
    }

    public IBptree.IValue getValueTemplate()
    {
        return valueTemplate;
    }

    public IBptree.IKey getKeyTemplate()
    {
        return keyTemplate;
    }

    //  ***** PRIVATE METHODS
    @SneakyThrows
    private FileHeader loadHeader()
    {
        // Returns the header from the memory cache when it holds a FileHeader at offset 0;
        // otherwise points dataFile at the data file for offset 0, seeks to its start and reads a
        // header over placeholder values. Only the disk path changes dataFile.
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.loadHeaderFromDisk][" + filePath + "] " + "Loading header from disk ... ";
            System.out.println( sDebug );
        }

        long lOffset = 0;
        boolean bUniqueKey = false;

        if ( memoryCache != null )
        {
            Object entry = memoryCache.get( lOffset );
            if ( entry instanceof FileHeader )
            {
                FileHeader fh = (FileHeader) entry;
                if ( fh != null )
                    return fh;
            }
        }

        // Otherwise try to load from disk
        dataFile = getDataFile( lOffset );
        try
        {
            dataFile.seek( 0 );
        }
        catch ( IOException e )
        {
            throw new BlockDBException( "[BlockFile.loadHeaderFromDisk] Error in seeking file.", e );
        }

        FileHeader fh = new FileHeader( this, (short) -1, (short) -1, (byte) -1, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
                                        false );
        fh.read( dataFile, 0L );

        return fh;
    }

    @SneakyThrows
    private synchronized void saveBlock( TreeNode2 blk, long lTranseq, boolean bForceContinuousBlock, boolean bWriteData, boolean bMoveOnly )
    {
        // Places blk's serialized bytes into a chain of chunks of at most 16 units each. Existing
        // chunks are reused in order and leftover ones freed; missing units come from
        // allocateBlocks in pieces of min(remaining, 16). Each chunk then gets the node header,
        // carrying the next chunk's offset or -1 for the last, and its slice of the byte stream.
        // Example: 35 units with no chain allocate 16, 16 and 3.
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.saveBlock][" + filePath + "] " + "Saving block ...  " + "blk=" + ( blk == null ? "null" : blk.toString() ) + " bForceContinuousBlock=" + bForceContinuousBlock;
            System.out.println( sDebug );
        }

        long lOldBlockStart = blk.getOffset();

        ByteStream bs = new ByteStream();
        // serialize fills the stream and returns how many units and bytes the node needs; both
        // counters are consumed by the loops below.
        ChunkPlan chunkPlan = blk.serialize( bs );

        LinkedList llExistingChainOffsets = blk.getChainOffsets();
        LinkedList llExistingChainUnitLengths = blk.getChainUnitLengths();

        if ( llExistingChainOffsets.size() != llExistingChainUnitLengths.size() )
        {
            String sMessage = "[BlockFile.saveBlock] " + "(llExistingChainOffsets.size()=" + llExistingChainOffsets.size() + ") != " + "(llExistingChainUnitLengths.size()=" + llExistingChainUnitLengths.size() + ")";
            throw new BlockDBException( sMessage );
        }

        // The following are used for writing
        ArrayList alOffset = new ArrayList<Long>( 32 );
        ArrayList byloffsetUnitLength = new ArrayList<Byte>( 32 );

        Iterator ito = llExistingChainOffsets.iterator();
        Iterator itl = llExistingChainUnitLengths.iterator();

        // Reuse the existing chain where possible
        while ( ito.hasNext() )
        {
            long lExistingOffset = ( (Long) ito.next() ).longValue();
            byte byExistingUnitLength = ( (Byte) itl.next() ).byteValue();

            // The flags use the units still needed. For 3 units over an existing chain of 16 and
            // 16, the first chunk fits, is reused, and the count drops to -13, so nothing is
            // allocated and the second chunk is freed. For 20 units over 16 and 4, both chunks are
            // reused and the count reaches 0.
            boolean bBlockSmall = chunkPlan.unitCount < 16;
            boolean bExistingBlockLarge = byExistingUnitLength >= chunkPlan.unitCount;

            // The whole block fits into one existing chunk
            boolean bMoveContinuousBlockToContinuousBlock = bBlockSmall && bExistingBlockLarge;

            // Under forced-continuous placement, an existing chunk that is neither a full 16-unit
            // chunk for a block of 16 or more units nor a single chunk big enough for a small
            // block is freed and reuse stops.
            if ( bForceContinuousBlock && !( chunkPlan.unitCount >= 16 && byExistingUnitLength == 16 ) && !bMoveContinuousBlockToContinuousBlock )
            {
                freeBlocks( lExistingOffset, byExistingUnitLength, lTranseq, bWriteData, bMoveOnly, blk.getType() );
                break;
            }

            alOffset.add( Long.valueOf( lExistingOffset ) );
            byloffsetUnitLength.add( Byte.valueOf( byExistingUnitLength ) );
            chunkPlan.unitCount -= byExistingUnitLength;

            if ( bMoveContinuousBlockToContinuousBlock )
                break;
        }
        // Free the remaining chunks of the existing chain
        for ( ; ito.hasNext(); )
        {
            // Whatever remains of the old chain after an early break is released to the free
            // lists.
            long lOffset = ( (Long) ito.next() ).longValue();
            byte byUnitLength = ( (Byte) itl.next() ).byteValue();
            freeBlocks( lOffset, byUnitLength, lTranseq, bWriteData, bMoveOnly, blk.getType() );
        }

        long lPrevOffset = -1;

        // Allocate additional chunks for the remaining units
        while ( chunkPlan.unitCount > 0 )
        {
            byte byAllocateRequiredBlockUnitLength = (byte) Math.min( chunkPlan.unitCount, 16 );
            long lAvailableFreeOffset = allocateBlocks( byAllocateRequiredBlockUnitLength, blk, lTranseq, bWriteData, bMoveOnly );

            alOffset.add( Long.valueOf( lAvailableFreeOffset ) );
            byloffsetUnitLength.add( Byte.valueOf( byAllocateRequiredBlockUnitLength ) );

            chunkPlan.unitCount -= byAllocateRequiredBlockUnitLength;
        }

        llExistingChainOffsets.clear();
        llExistingChainUnitLengths.clear();

        long lBlockStart = ( (Long) alOffset.get( 0 ) ).longValue();
        long lBlockEnd = ( (Long) alOffset.get( alOffset.size() - 1 ) ).longValue();
        blk.setOffset( lBlockStart );
        blk.setFirstOffset( lBlockStart );
        blk.setLastOffset( lBlockEnd );

        int iLastByteOffset = 0;

        // Any block save marks the header as not closed cleanly in memory; the flag reaches disk
        // when the header is next written.
        if ( header.isClosedCleanly() )
        {
            header.setClosedCleanly( false );
        }

        for ( int i = 0; i < alOffset.size(); i++ )
        {
            long lChainOffset = ( (Long) alOffset.get( i ) ).longValue();
            byte byChainUnitLength = ( (Byte) byloffsetUnitLength.get( i ) ).byteValue();
            // Payload room in this chunk: unit size times unit count times the block's size
            // multiplier, less its header. With 64-byte units, 4 units, multiplier 1 and a 20-byte
            // header that is 236 bytes.
            int iBlockBytesCount = header.getBlockUnitSize() * byChainUnitLength * blk.getBlockSizeMultiplier() - blk.getHeaderSize();

            if ( lPrevOffset == -1 )
            {
                lPrevOffset = lChainOffset;
            }
            long lNextOffset = -1;
            if ( i + 1 < alOffset.size() )
                lNextOffset = ( (Long) alOffset.get( i + 1 ) ).longValue();
            blk.setNextOffset( lNextOffset );
            blk.setUnitLength( byChainUnitLength );

            int iWriteBytesCount = Math.min( (int) chunkPlan.byteCount, iBlockBytesCount );
            blk.setDataLength( iWriteBytesCount );

            // With bWriteData false only the chain, offsets and lengths are recorded; nothing
            // reaches the data file.
            if ( bWriteData )
            {
                BufferedRandomAccessFile braf = getDataFile( lChainOffset );
                long lRafOffset = getFileOffset( lChainOffset );
                try
                {
                    braf.seek( lRafOffset );

                    blk.writeHeader( (DataOutput) braf );

                    // continue from the end of the previous write
                    bs.writeOut( braf, iLastByteOffset, iWriteBytesCount );

                    braf.flush();
                }
                catch ( IOException e )
                {
                    throw new BlockDBException( "[BlockFile.saveBlock] Error in saving block to file.", e );
                }
            }

            iLastByteOffset += iWriteBytesCount;
            chunkPlan.byteCount -= iWriteBytesCount;

            llExistingChainOffsets.add( Long.valueOf( lChainOffset ) );
            llExistingChainUnitLengths.add( Byte.valueOf( byChainUnitLength ) );
        }
        // Throws when the chain's payload room is smaller than the serialized bytes.
        if ( chunkPlan.byteCount != 0 )
            throw new BlockDBException( "[BlockFile.saveBlock] Not all data can be written to blocks available" );

        long lNewBlockStart = blk.getOffset();

        // Blocks saved with bMoveOnly are also registered in the memory cache under this
        // transaction sequence, with their chunk lists, so reads find them before disk.
        if ( bMoveOnly )
        {
            BlockMemoryCache mc = getMemoryCache();
            if ( mc == null )
            {
                mc = new BlockMemoryCache();
                setMemoryCache( mc );
            }
            blk.setTranseq( lTranseq );
            mc.put( lTranseq, lNewBlockStart, blk, alOffset, byloffsetUnitLength );
        }

        // Re-key the cache entry from the old block start to the new one
        Long keyOld = Long.valueOf( lOldBlockStart );
        // The cache entry moves from the old start offset to the new one; for a first save the old
        // key is -1.
        Long keyNew = Long.valueOf( lNewBlockStart );

        if ( keyNodeCache != null && blk instanceof TreeKeyNode )
        {
            TreeNode2 curBlk = (TreeNode2) keyNodeCache.remove( keyOld );
            keyNodeCache.put( keyNew, blk );
        }
        else if ( valueNodeCache != null && blk instanceof DataNode )
        {
            TreeNode2 curBlk = (TreeNode2) valueNodeCache.remove( keyOld );
            valueNodeCache.put( keyNew, blk );
        }
    }

    public synchronized void saveForJournal( TreeNode2 blk )
        throws BlockDBException
    {
        // Writes a block at the chain already recorded in it, with no allocation or freeing. A
        // data node whose chunks hold fewer units than it needs is skipped when a listener exists,
        // firing an error event only if shouldReportError allows, and throws when there is none. A
        // free node keeps its own next offset, its free-list link; every other block links its
        // chunks in order.
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.saveForJournal][" + filePath + "] " + "Saving block from journal ...  " + "blk=" + ( blk == null ? "null" : blk.toString() );
            if ( blk != null && blk instanceof FreeNode )
                sDebug += " lNextBlockOffset=0x" + Long.toHexString( blk.getNextOffset() );
            System.out.println( sDebug );
        }

        LinkedList llOffsets = blk.getChainOffsets();
        LinkedList llUnitLengths = blk.getChainUnitLengths();

        ByteStream bs = new ByteStream();

        long lBlockStart = ( (Long) llOffsets.get( 0 ) ).longValue();
        // Takes the last chunk offset, relying on both lists having the same length; an empty
        // chain makes get(0) throw.
        long lBlockEnd = ( (Long) llOffsets.get( llUnitLengths.size() - 1 ) ).longValue();
        blk.setOffset( lBlockStart );
        blk.setFirstOffset( lBlockStart );
        blk.setLastOffset( lBlockEnd );

        ChunkPlan chunkPlan = blk.serialize( bs );

        int iRemaining = chunkPlan.unitCount;
        if ( blk instanceof DataNode )
        {
            for ( int i = 0; i < llOffsets.size(); i++ )
                iRemaining -= ( (Byte) llUnitLengths.get( i ) ).byteValue();
            if ( iRemaining > 0 )
            {
                String sMessage = "[BlockFile.saveForJournal] Cannot commit journal entry" + ( "".equals( ( (DataNode) blk ).getDescription() ) ? "" : " \"" + ( (DataNode) blk ).getDescription() + "\"" ) + ", reason = "
                    + "Not all data can be written to blocks available";
                if ( eventListener != null )
                {
                    if ( ( (DataNode) blk ).shouldReportError() )
                        eventListener.fireErrorEvent( sMessage );
                    return;
                }
                else
                    throw new BlockDBException( sMessage );
            }
        }
        int iLastByteOffset = 0;
        long lPrevOffset = -1;
        for ( int i = 0; i < llOffsets.size(); i++ )
        {
            long lChainOffset = ( (Long) llOffsets.get( i ) ).longValue();
            byte byChainUnitLength = ( (Byte) llUnitLengths.get( i ) ).byteValue();
            int iBlockBytesCount = header.getBlockUnitSize() * byChainUnitLength * blk.getBlockSizeMultiplier() - blk.getHeaderSize();

            if ( lPrevOffset == -1 )
                lPrevOffset = lChainOffset;
            // A free node keeps its own next offset
            if ( !( blk instanceof FreeNode ) )
            {
                long lNextOffset = -1;
                if ( i + 1 < llOffsets.size() )
                    lNextOffset = ( (Long) llOffsets.get( i + 1 ) ).longValue();
                blk.setNextOffset( lNextOffset );
            }
            blk.setUnitLength( byChainUnitLength );

            int iWriteBytesCount = Math.min( (int) chunkPlan.byteCount, iBlockBytesCount );
            blk.setDataLength( iWriteBytesCount );

            BufferedRandomAccessFile braf = getDataFile( lChainOffset );
            long lRafOffset = getFileOffset( lChainOffset );
            try
            {
                braf.seek( lRafOffset );

                blk.writeHeader( (DataOutput) braf );

                // continue from the end of the previous write
                bs.writeOut( braf, iLastByteOffset, iWriteBytesCount );

                braf.flush();
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.saveForJournal] Error in saving block from journal.", e );
            }

            iLastByteOffset += iWriteBytesCount;
            chunkPlan.byteCount -= iWriteBytesCount;
        }
        if ( chunkPlan.byteCount != 0 )
            throw new BlockDBException( "[BlockFile.saveForJournal] Not all data can be written to blocks available" );
    }

    public synchronized void flushJournal()
    {
        // Runs a synchronous journal commit with sequence -1 and keeps committed journal files.
        commitJournal( -1, false );
    }

    public synchronized void commitJournal( boolean bDeleteCommittedJournalFileAfterCommit )
    {
        // Sequence -1 as in flushJournal, but lets the caller ask for committed journal files to
        // be deleted.
        commitJournal( -1, bDeleteCommittedJournalFileAfterCommit );
    }

    public synchronized void commitJournal( long lTranseq )
    {
        // Commits with the given sequence and keeps committed journal files.
        commitJournal( lTranseq, false );
    }

    @SneakyThrows
    public synchronized void commitJournal( long lTranseq, boolean bDeleteCommittedJournalFileAfterCommit )
    {
        if ( debugEnabled )
        {
            System.out.println( "[BlockFile.commitFromJournal] Start" );
        }

        try
        {
            // JournalCommitter runs on the calling thread while this monitor is held, so the other
            // synchronized members of this instance wait for it. Any Exception it throws becomes a
            // BlockDBCommitException, and the notifyAll below then does not run.
            new JournalCommitter( this, openMode, unitBitSize, blockBitSize, lTranseq, bDeleteCommittedJournalFileAfterCommit ).run();
        }
        catch ( Exception e )
        {
            throw new BlockDBCommitException( "[BlockFile.commitFromJournal] Failed to commit journal", e );
        }

        synchronized ( this )
        {
            // Wakes close, which waits on this object while a commit is in progress.
            this.notifyAll();
        }

        if ( debugEnabled )
        {
            System.out.println( "[BlockFile.commitFromJournal] End" );
        }
    }

    private void freeBlocks( long lBlockStart, byte byBlockUnitLength, long lTranseq, boolean bWriteData, boolean bMoveOnly, byte byTreeType )
        throws BlockDBException
    {
        // Turns one chunk into a free node linked ahead of the current free-list head for its unit
        // length and owner type. With bWriteData the node is written at the chunk and the header's
        // head moves to it, so head X becomes Y with Y linking to X, then the header is saved;
        // with bMoveOnly the node goes into the memory cache. Lengths above 16 are rejected.
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.freeBlocks][" + filePath + "] " + "Freeing block ... " + "lBlockStart=0x" + Long.toHexString( lBlockStart ) + " byBlockUnitLength=" + byBlockUnitLength;
            System.out.println( sDebug );
        }

        if ( byBlockUnitLength > 16 )
        {
            String sMessage = "[BlockFile.freeBlocks] byBlockUnitLength=" + byBlockUnitLength + " cannot be greater than 16";
            throw new BlockDBException( sMessage );
        }

        FreeNode fn;

        // Locking the header keeps reading and replacing a free-list head together against
        // allocateBlocks, which locks it too.
        synchronized ( header )
        {
            fn = new FreeNode( this, lBlockStart );

            fn.setUnitLength( byBlockUnitLength );

            long lPrevFreeListHeadOffset = header.getFreeListHead( byBlockUnitLength, byTreeType );

            if ( debugEnabled )
            {
                String sDebug = DateUtil.getTimestamp() + "[BlockFile.freeBlocks][" + filePath + "] " + "lPrevFreeListHeadOffset=0x" + Long.toHexString( lPrevFreeListHeadOffset );
                System.out.println( sDebug );
            }

            // The freed node becomes the new head of the free list
            fn.setNextOffset( lPrevFreeListHeadOffset );
            fn.setFirstOffset( -1L );
            fn.setLastOffset( -1L );

            fn.setDataLength( FreeNode.EMPTY_DATA_LENGTH );
            ArrayList alOffset = new ArrayList<Long>();
            alOffset.add( Long.valueOf( lBlockStart ) );
            ArrayList byloffsetUnitLength = new ArrayList<Byte>();
            byloffsetUnitLength.add( Byte.valueOf( byBlockUnitLength ) );
            LinkedList llChainOffsets = new LinkedList<Long>();
            llChainOffsets.addAll( alOffset );
            LinkedList llChainUnitLengths = new LinkedList<Byte>();
            llChainUnitLengths.addAll( byloffsetUnitLength );
            fn.setChainOffsets( llChainOffsets );
            fn.setChainUnitLengths( llChainUnitLengths );

            fn.setTranseq( lTranseq );
            fn.setOwnerType( byTreeType );

            if ( bWriteData )
            {
                try
                {
                    BufferedRandomAccessFile braf = getDataFile( lBlockStart );
                    braf.seek( getFileOffset( lBlockStart ) );

                    fn.writeHeader( (DataOutput) braf );

                    braf.write( FreeNode.EMPTY_DATA );

                    header.setFreeListHead( lBlockStart, byBlockUnitLength, byTreeType );
                    save( header, bWriteData, bMoveOnly, lTranseq, (byte) 0, (byte) 0 );
                }
                catch ( IOException e )
                {
                    throw new BlockDBException( "[BlockFile.freeBlocks] Error in saving free node to file.", e );
                }
            }

            if ( bMoveOnly )
            {
                if ( memoryCache == null )
                {
                    memoryCache = new BlockMemoryCache();
                }
                memoryCache.put( lTranseq, lBlockStart, (TreeNode2) fn, alOffset, byloffsetUnitLength );
            }
        }
    }

    private long allocateBlocks( byte byBlockUnitLength, TreeNode2 blk, long lTranseq, boolean bWriteData, boolean bMoveOnly )
        throws BlockDBException
    {
        // Returns the global start offset of a new chunk. It first pops the free list for this
        // unit length and block type and saves the header; on a BlockDBRetryException that list is
        // emptied and the file grows instead. Growth appends at the end of the latest data file,
        // moving to the next data file when the chunk would pass the size limit or the data home's
        // quota.
        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.allocateBlocks][" + filePath + "] " + "Allocating block ... " + "byBlockUnitLength=" + byBlockUnitLength;
            System.out.println( sDebug );
        }

        synchronized ( header )
        {
            long lFreeListHeadOffset = header.getFreeListHead( byBlockUnitLength, blk.getType() );

            // Allocate from the free list if available
            if ( lFreeListHeadOffset != -1 )
            {
                try
                {
                    FreeNode freeBlock = getFreeNode( lFreeListHeadOffset, (byte) 0 );
                    long lNextFreeListHeadOffset = freeBlock.getNextOffset();

                    if ( debugEnabled )
                    {
                        String sDebug = DateUtil.getTimestamp() + "[BlockFile.allocateBlocks][" + filePath + "] " + "Reusing free node, lFreeListHead=0x" + Long.toHexString( lFreeListHeadOffset ) + " lNextFreeOffset=0x"
                            + Long.toHexString( lNextFreeListHeadOffset );
                        System.out.println( sDebug );
                    }

                    header.setFreeListHead( lNextFreeListHeadOffset, byBlockUnitLength, blk.getType() );
                    save( header, true, false, lTranseq, (byte) 0, (byte) 0 );
                    header.setModified( true );
                    return lFreeListHeadOffset;
                }
                catch ( BlockDBRetryException blockDBRetryException )
                {
                    // The free list cannot be used, clear it
                    header.setFreeListHead( -1L, byBlockUnitLength, blk.getType() );
                    if ( infoEnabled )
                    {
                        String sInfo = DateUtil.getTimestamp() + "[BlockFile.allocateBlocks][" + filePath + "] " + "Clearing all free nodes for byBlockUnitLength=" + byBlockUnitLength;
                        System.out.println( sInfo );
                    }
                }
            }
        }

        // Otherwise expand the file
        switchToLatestDataFile();

        // A size of -1 is treated as an empty file.
        long lEndOffset = dataFile.getFileSize();
        if ( lEndOffset == -1L )
        {
            lEndOffset = 0;
        }

        if ( debugEnabled )
        {
            String sDebug = DateUtil.getTimestamp() + "[BlockFile.allocateBlocks][" + filePath + "] " + "Expanding file, lEndOfFile=0x" + Long.toHexString( lEndOffset );
            System.out.println( sDebug );
        }

        long lLastOffset;
        if ( blk.getType() != 1 )
        {
            lLastOffset = lEndOffset + header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1L;
        }
        else
        {
            lLastOffset = lEndOffset + header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1L;
        }

        // Per-file limit from the size bit; bit 20 gives 1,048,576 bytes.
        long lMaxDataFileSize = 1L << tableConfig.getDataFileSizeBit();

        int iDataFileIndex = getLatestDataFileConfig().getIndex();

        boolean bOverflow = false;
        boolean bLargerThanLimit = false;
        // Example with limit 1,048,576, 512-byte units, 4 units, multiplier 1: end 1,047,552 gives
        // last 1,049,599, past the limit, so the current file is committed and the chunk takes
        // bytes 0 to 2047 of the next file. bLargerThanLimit is set only when the old file ended
        // exactly at the limit.
        if ( lLastOffset + 1L > lMaxDataFileSize )
        {
            bOverflow = true;
            try
            {
                dataFile.commit();
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.allocateBlocks] Errors in committing raf.", e );
            }

            if ( lEndOffset == lMaxDataFileSize )
                bLargerThanLimit = true;

            if ( debugEnabled )
            {
                System.out.println( "[BlockFile.allocateBlocks] " + "File lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + lMaxDataFileSize );
            }

            eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "File: \"" + dataFile.getFile().getAbsolutePath() + "\", endOffset: " + lEndOffset + ", " + "lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: "
                + lMaxDataFileSize );

            DecimalFormat df = new DecimalFormat( "000000" );
            RandomAccessList ralDataFileConfig = tableConfig.getDataFileConfigs();

            // The file limit is exceeded, switch to the next data file
            iDataFileIndex++;

            if ( dataFiles.get( iDataFileIndex ) != null )
            {
                dataFile = (BufferedRandomAccessFile) dataFiles.get( iDataFileIndex );
            }
            else
            {
                String newFilePath;
                // An index past the configured list gets a new entry in the first data home with
                // room: home path, separator, table name, a dash, the index padded to six digits
                // (3 becomes 000003) and the data file extension.
                if ( iDataFileIndex > ralDataFileConfig.size() - 1 )
                {
                    newFilePath = getAvailableAutoExtendEntry( header.getBlockUnitSize() * byBlockUnitLength ).getPath().replace( "${table-name}", tableConfig.getTableName() ) + File.separator + "${table-name}-"
                        + df.format( iDataFileIndex ) + tableConfig.getDataFileExtension();
                    ralDataFileConfig.add( new DataFileConfig( iDataFileIndex, newFilePath ) );

                    String sFilePath = newFilePath.replace( "${table-name}", tableConfig.getTableName() );

                    eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "Add new file: \"" + newFilePath + "\"" );

                    newFilePath = sFilePath;
                }
                else
                {
                    newFilePath = ( (DataFileConfig) ralDataFileConfig.get( iDataFileIndex ) ).getPath();
                    String sFilePath = newFilePath;

                    newFilePath = newFilePath.replace( "${table-name}", tableConfig.getTableName() );

                    eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "Re-use file: \"" + sFilePath + "\"" );
                }

                // Switch to the next data home if the current one is full
                try
                {
                    // Even an already configured file is placed in a new home, and its config path
                    // changed, when its directory has no room left for the chunk.
                    String sParentPath = new File( newFilePath ).getParentFile().getCanonicalPath();
                    if ( isExceedAutoExtendMaxSize( sParentPath, header.getBlockUnitSize() * byBlockUnitLength ) )
                    {
                        eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "New data home: \"" + sParentPath + "\" isExceedAutoExtendMaxSize: "
                            + header.getBlockUnitSize() * byBlockUnitLength );
                        newFilePath = getAvailableAutoExtendEntry( header.getBlockUnitSize() * byBlockUnitLength ).getPath().replace( "${table-name}", tableConfig.getTableName() ) + File.separator + "${table-name}-"
                            + df.format( iDataFileIndex ) + tableConfig.getDataFileExtension();
                        ( (DataFileConfig) ralDataFileConfig.get( iDataFileIndex ) ).setPath( newFilePath );

                        String sFilePath = newFilePath.replace( "${table-name}", tableConfig.getTableName() );

                        eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "Add new file: \"" + newFilePath + "\"" );

                        newFilePath = sFilePath;
                    }
                }
                catch ( IOException e )
                {
                    throw new BlockDBException( "[BlockFile.allocateBlocks] Error in using new data home path.", e );
                }

                try
                {
                    dataFile = new LoggedRandomAccessFile( null, newFilePath, openMode, null, unitBitSize, false, blockBitSize, 1, true );
                    if ( header != null )
                    {
                        byte byBufferCacheUnitBit = header.getBufferCacheUnitBit();
                        dataFile.setBufferSize( byBufferCacheUnitBit );
                    }
                }
                catch ( IOException e )
                {
                    throw new BlockDBException( "[BlockFile.allocateBlocks] Error in using new data file: " + newFilePath, e );
                }
                dataFiles.put( iDataFileIndex, dataFile );
            }
            // The chunk starts at position 0 of the new file, so its last byte sits at its length
            // minus one.
            lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1;

            // Saved so new or moved data file entries persist in the table config.
            tableConfig.save();
        }
        else
        {
            // Check whether the current data home exceeds its auto extend max size
            try
            {
                // Without overflow the current directory's quota is still checked; when exceeded
                // the chunk goes to the next data file, and when that file is newly opened it
                // starts at position 0.
                String sParentPath = dataFile.getFile().getParentFile().getCanonicalPath();
                if ( isExceedAutoExtendMaxSize( sParentPath, header.getBlockUnitSize() * byBlockUnitLength ) )
                {
                    eventListener.fireHideInfoEvent( "[BlockFile.allocateBlocks] " + "Current data home: \"" + sParentPath + "\" isExceedAutoExtendMaxSize: "
                        + header.getBlockUnitSize() * byBlockUnitLength );
                    iDataFileIndex++;
                    if ( dataFiles.get( iDataFileIndex ) != null )
                    {
                        dataFile = (BufferedRandomAccessFile) dataFiles.get( iDataFileIndex );
                    }
                    else
                    {
                        RandomAccessList ralDataFileConfig = tableConfig.getDataFileConfigs();
                        DecimalFormat df = new DecimalFormat( "000000" );
                        String newFilePath = getAvailableAutoExtendEntry( header.getBlockUnitSize() * byBlockUnitLength ).getPath().replace( "${table-name}", tableConfig.getTableName() ) + File.separator + "${table-name}-"
                            + df.format( iDataFileIndex ) + tableConfig.getDataFileExtension();
                        ralDataFileConfig.add( new DataFileConfig( iDataFileIndex, newFilePath ) );

                        String sFilePath = newFilePath.replace( "${table-name}", tableConfig.getTableName() );

                        try
                        {
                            dataFile = new LoggedRandomAccessFile( null, sFilePath, openMode, null, unitBitSize, false, blockBitSize, 1, true );
                            if ( header != null )
                            {
                                byte byBufferCacheUnitBit = header.getBufferCacheUnitBit();
                                dataFile.setBufferSize( byBufferCacheUnitBit );
                            }
                        }
                        catch ( IOException e )
                        {
                            throw new BlockDBException( "[BlockFile.allocateBlocks] Error in opening file: " + sFilePath, e );
                        }
                        dataFiles.put( iDataFileIndex, dataFile );
                        lEndOffset = 0;
                        lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1;
                    }
                    tableConfig.save();
                }
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.allocateBlocks] Error in current home path.", e );
            }
        }

        try
        {
            dataFile.seek( lLastOffset );
            // Writing one byte at the chunk's last position extends the file to cover the whole
            // chunk, so the next getFileSize reports its end.
            dataFile.write( -1 );
        }
        catch ( IOException e )
        {
            throw new BlockDBException( "[BlockFile.allocateBlocks] Error in seeking and writing to file.", e );
        }

        // Convert the offset within the data file into a global offset
        if ( iDataFileIndex != 0 )
        {
            // Positions in data file n become global offsets by adding n times the limit: in the
            // overflow example a chunk at the start of file 1 gets 1,048,576, which getFileIndex
            // maps back to 1 and getFileOffset to 0. When the old file ended exactly at the limit
            // the end offset already equals the limit, giving the same result. Without overflow,
            // position 4096 in file 2 becomes 2,101,248.
            if ( lEndOffset == lMaxDataFileSize )
            {
                lEndOffset = lMaxDataFileSize * ( iDataFileIndex - 1 ) + lEndOffset;
                lLastOffset = lMaxDataFileSize * ( iDataFileIndex - 1 ) + lLastOffset;
            }
            else
            {
                if ( bOverflow && !bLargerThanLimit )
                {
                    lEndOffset = lMaxDataFileSize * iDataFileIndex;
                }
                else
                {
                    lEndOffset = lMaxDataFileSize * iDataFileIndex + lEndOffset;
                }
                lLastOffset = lMaxDataFileSize * iDataFileIndex + lLastOffset;
            }
        }

        return lEndOffset;
    }

    public FreeListConfig getFreeListConfig( byte blockUnitLength, byte byBlockSizeType, int iOrdinal )
    {
        // Linear search for the entry matching unit length, block size type and ordinal; null when
        // none does.
        RandomAccessList ralAutoExtendConfig = tableConfig.getFreeListConfigs();

        FreeListConfig autoExtendConfig;

        for ( int i = 0; i < ralAutoExtendConfig.size(); i++ )
        {
            autoExtendConfig = (FreeListConfig) ralAutoExtendConfig.get( i );

            if ( autoExtendConfig.getBlockUnitLength() == blockUnitLength && autoExtendConfig.getBlockSizeType() == byBlockSizeType && autoExtendConfig.getOrdinal() == iOrdinal )
                return autoExtendConfig;
        }
        return null;
    }

    @SneakyThrows
    public FreeNodeListFile getFreeListFile( byte blockUnitLength, byte byBlockSizeType, long lTranseq )
    {
        // Returns the open free-node list file for this unit length and block size type, opening
        // or creating it on first use. The file with the highest ordinal among matching configs is
        // used, and a new ordinal is started when its size plus lTranseq would pass the limit from
        // the free-list size bit.
        int iLatestOrdinal = -1;
        long lMaxFileSize = 1L << tableConfig.getFreeListFileSizeBit();

        int iFreeListConfigSize;

        RandomAccessList ralAutoExtendConfig = tableConfig.getFreeListConfigs();
        iFreeListConfigSize = ralAutoExtendConfig.size();

        FreeListConfig autoExtendConfig;
        FreeNodeListFile fnlFile;
        File tf;

        FreeListKey key = new FreeListKey( blockUnitLength, byBlockSizeType );
        fnlFile = (FreeNodeListFile) freeNodeListFiles.get( key );

        if ( fnlFile == null )
        {
            String sLatestFreeListFilePath = "";

            for ( int i = 0; i < iFreeListConfigSize; i++ )
            {
                autoExtendConfig = (FreeListConfig) ralAutoExtendConfig.get( i );

                tf = new File( autoExtendConfig.getPath().replace( "${table-name}", tableConfig.getTableName() ) );

                if ( autoExtendConfig.getBlockUnitLength() == blockUnitLength && autoExtendConfig.getBlockSizeType() == byBlockSizeType )
                {
                    if ( autoExtendConfig.getOrdinal() > iLatestOrdinal )
                    {
                        // The scan stops entirely at the first matching config with an ordinal
                        // above the best so far, other than 0, whose file is empty or missing, so
                        // later configs are not considered.
                        if ( tf.length() == 0 && autoExtendConfig.getOrdinal() != 0 )
                            break;

                        sLatestFreeListFilePath = autoExtendConfig.getPath().replace( "${table-name}", tableConfig.getTableName() );
                        iLatestOrdinal = autoExtendConfig.getOrdinal();
                    }
                }
            }

            if ( !sLatestFreeListFilePath.equals( "" ) )
            {
                fnlFile = new FreeNodeListFile( sLatestFreeListFilePath, blockUnitLength, byBlockSizeType, iLatestOrdinal );

                if ( fnlFile.getAccessFile().getFileSize() + lTranseq > lMaxFileSize )
                {
                    // New Free List File
                    iLatestOrdinal += 1;

                    fnlFile.close();
                    fnlFile = createFreeListFile( blockUnitLength, byBlockSizeType, iLatestOrdinal, lTranseq );
                }
            }
            else
            {
                // Add File
                fnlFile = createFreeListFile( blockUnitLength, byBlockSizeType, iLatestOrdinal, lTranseq );
            }

            freeNodeListFiles.put( key, fnlFile );

            return fnlFile;
        }
        else
        {
            // A cached file rolls over the same way; its ordinal comes from the config whose path,
            // with the table name filled in, equals the file's canonical path, and stays -1,
            // giving 0, when none matches.
            if ( fnlFile.getAccessFile().getFileSize() + lTranseq > lMaxFileSize )
            {
                for ( int i = 0; i < iFreeListConfigSize; i++ )
                {
                    autoExtendConfig = (FreeListConfig) ralAutoExtendConfig.get( i );

                    if ( autoExtendConfig.getPath().replace( "${table-name}", tableConfig.getTableName() ).equals( fnlFile.getAccessFile().getFile().getCanonicalPath() ) )
                    {
                        iLatestOrdinal = autoExtendConfig.getOrdinal();
                    }
                }

                // New Free List File
                iLatestOrdinal += 1;

                fnlFile.close();
                fnlFile = createFreeListFile( blockUnitLength, byBlockSizeType, iLatestOrdinal, lTranseq );
                freeNodeListFiles.put( key, fnlFile );
            }

            return fnlFile;
        }
    }

    private FreeNodeListFile createFreeListFile( byte blockUnitLength, byte byBlockSizeType, int iLatestOrdinal, long lTranseq )
        throws IOException
    {
        // Ensures a free-list config exists for the three values and opens a FreeNodeListFile at
        // its path. A new entry goes in the first data home with room, named table name, "-s",
        // unit length, "i", block size type, a dash and six-digit ordinal unless the ordinal is 0,
        // then ".fnl"; unit length 4, type 1, ordinal 2 gives ...-s4i1-000002.fnl. An existing
        // entry whose directory is over quota is moved. lTranseq serves as the size to reserve.
        RandomAccessList ralAutoExtendConfig = tableConfig.getFreeListConfigs();

        DecimalFormat df = new DecimalFormat( "000000" );

        String sParentPath;
        String sPath;

        FreeListConfig autoExtendItem = getFreeListConfig( blockUnitLength, byBlockSizeType, iLatestOrdinal );

        if ( autoExtendItem == null )
        {
            // The entry does not exist in the config, add it under an available data home
            sParentPath = getAvailableAutoExtendEntry( lTranseq ).getPath();

            sPath = sParentPath + File.separator + "${table-name}-s" + blockUnitLength + "i" + byBlockSizeType;

            if ( iLatestOrdinal != 0 )
            {
                sPath += "-" + df.format( iLatestOrdinal );
            }

            sPath += ".fnl";
            ralAutoExtendConfig.add( new FreeListConfig( blockUnitLength, byBlockSizeType, iLatestOrdinal, sPath ) );
        }
        else
        {
            sParentPath = new File( autoExtendItem.getPath() ).getParentFile().getCanonicalPath().replace( "${table-name}", tableConfig.getTableName() );

            if ( isExceedAutoExtendMaxSize( sParentPath, lTranseq ) )
            {
                // The entry exists but its data home is full, move it to an available one
                sParentPath = getAvailableAutoExtendEntry( lTranseq ).getPath();
                sPath = sParentPath + File.separator + "${table-name}-s" + blockUnitLength + "i" + byBlockSizeType;
                if ( iLatestOrdinal != 0 )
                {
                    sPath += "-" + df.format( iLatestOrdinal );
                }

                autoExtendItem.setPath( sPath + ".fnl" );
            }
        }

        tableConfig.save();

        // The returned path is the one stored in the config, with the table name filled in.
        sPath = getFreeListConfig( blockUnitLength, byBlockSizeType, iLatestOrdinal ).getPath().replace( "${table-name}", tableConfig.getTableName() );
        return new FreeNodeListFile( sPath, blockUnitLength, byBlockSizeType, iLatestOrdinal );
    }

    public DataFileConfig getLatestDataFileConfig()
    {
        // Picks the last config, in list order, whose file exists, or the first config when no
        // file exists yet.
        RandomAccessList ralDataFileConfig = tableConfig.getDataFileConfigs();
        DataFileConfig latestDataFileConfig = null;

        for ( int i = 0; i < ralDataFileConfig.size(); i++ )
        {
            DataFileConfig dataFileConfig = (DataFileConfig) ralDataFileConfig.get( i );
            File f = new File( dataFileConfig.getPath().replace( "${table-name}", tableConfig.getTableName() ) );
            if ( f.exists() )
            {
                latestDataFileConfig = dataFileConfig;
            }
        }

        // data file is not created yet
        // use the first one
        if ( latestDataFileConfig == null )
        {
            latestDataFileConfig = (DataFileConfig) ralDataFileConfig.get( 0 );
        }
        return latestDataFileConfig;
    }

    @SneakyThrows
    public JournalConfig getLatestJournalConfig()
    {
        // Opens every existing non-empty journal file, reads its last entry and keeps the config
        // with the highest sequence; on a tie the later config wins because the test is >=. Each
        // journal opened here is closed in the finally block. Falls back to the first config.
        RandomAccessList ralJournalConfig = tableConfig.getJournalConfigs();
        JournalConfig latestJournalConfig = null;
        long lLatestTranseq = -1;

        for ( int i = 0; i < ralJournalConfig.size(); i++ )
        {
            JournalConfig jc_Latest = (JournalConfig) ralJournalConfig.get( i );
            String sJournalPath = jc_Latest.getPath().replace( "${table-name}", tableConfig.getTableName() );
            File f_Latest = new File( sJournalPath );

            if ( f_Latest.exists() && f_Latest.length() != 0 )
            {
                JournalFile journalfile_Latest = new JournalFile( sJournalPath, jc_Latest.getIndex(), this, openMode, unitBitSize, blockBitSize );
                try
                {
                    JournalEntry je_Latest = journalfile_Latest.readLastEntry();
                    long lTmpTranseq = je_Latest.getSequence();

                    if ( lTmpTranseq >= lLatestTranseq )
                    {
                        lLatestTranseq = lTmpTranseq;
                        latestJournalConfig = jc_Latest;
                    }
                }
                finally
                {
                    journalfile_Latest.close();
                }
            }
        }

        // journal file is not created yet
        // use the first one
        if ( latestJournalConfig == null )
        {
            latestJournalConfig = (JournalConfig) ralJournalConfig.get( 0 );
        }
        return latestJournalConfig;
    }

    public JournalConfig getJournalConfig( byte byBlockUnitLength, int iOrdinal )
    {
        // Linear search by block unit length and index; null when none matches.
        RandomAccessList ralJournalConfig = tableConfig.getJournalConfigs();

        JournalConfig journalConfig;

        for ( int i = 0; i < ralJournalConfig.size(); i++ )
        {
            journalConfig = (JournalConfig) ralJournalConfig.get( i );

            if ( journalConfig.getBlockUnitLength() == byBlockUnitLength && journalConfig.getIndex() == iOrdinal )
            {
                return journalConfig;
            }
        }
        return null;
    }

    @SneakyThrows
    public synchronized long getNewJournalSeq()
    {
        // An empty journal gets a first entry written and yields 0; otherwise the last entry's
        // sequence plus one is returned. Nothing is written for the returned sequence, so two
        // calls without a journal write in between return the same value.
        long lNewTranseq = -1;

        // Get transaction sequence value
        try
        {
            JournalFile jf = this.journalFile;
            if ( jf.getAccessFile().getFile().length() == 0 )
            {
                JournalEntry je = new JournalEntry( jf );
                jf.writeEntry( je, null, null );
                lNewTranseq = 0;
            }
            else
            {
                JournalEntry journalEntry = jf.readLastEntry();
                lNewTranseq = journalEntry.getSequence() + 1;
            }
        }
        catch ( IOException e )
        {
            throw new BlockDBException( "[BlockFile.getNewJournalSeq] JournalFile cannot be found.", e );
        }

        return lNewTranseq;
    }

    public long getAutoExtendTotalUsedSize( String sCheckParentPath )
        throws BlockDBException
    {
        // Adds up the lengths of data, journal and free-list files whose canonical parent
        // directory equals the given path; a missing file adds 0.
        long lAutoExtendTotalSize = 0;
        RandomAccessList ralDataFileConfig = tableConfig.getDataFileConfigs();
        RandomAccessList ralJournalConfig = tableConfig.getJournalConfigs();
        RandomAccessList ralAutoExtendConfig = tableConfig.getFreeListConfigs();

        File f;

        try
        {
            for ( int i = 0; i < ralDataFileConfig.size(); i++ )
            {
                DataFileConfig dfc = (DataFileConfig) ralDataFileConfig.get( i );
                f = new File( dfc.getPath().replace( "${table-name}", tableConfig.getTableName() ) );

                String sParentPath = f.getParentFile().getCanonicalPath();
                if ( sParentPath.equals( sCheckParentPath ) )
                    lAutoExtendTotalSize += f.length();
            }

            for ( int i = 0; i < ralJournalConfig.size(); i++ )
            {
                JournalConfig jc = (JournalConfig) ralJournalConfig.get( i );
                f = new File( jc.getPath().replace( "${table-name}", tableConfig.getTableName() ) );

                String sParentPath = f.getParentFile().getCanonicalPath();
                if ( sParentPath.equals( sCheckParentPath ) )
                    lAutoExtendTotalSize += f.length();
            }

            for ( int i = 0; i < ralAutoExtendConfig.size(); i++ )
            {
                FreeListConfig fnlc = (FreeListConfig) ralAutoExtendConfig.get( i );
                f = new File( fnlc.getPath().replace( "${table-name}", tableConfig.getTableName() ) );

                String sParentPath = f.getParentFile().getCanonicalPath();
                if ( sParentPath.equals( sCheckParentPath ) )
                    lAutoExtendTotalSize += f.length();
            }
        }
        catch ( IOException e )
        {
            throw new BlockDBException( "[BlockFile.getAutoExtendTotalUsedSize] Error in getting total used auto extend size.", e );
        }

        return lAutoExtendTotalSize;
    }

    public long getAutoExtendMaxSize( String sCheckParentPath )
    {
        // Max size of the first auto-extend config whose path string equals the given one, counted
        // in gigabytes: 5 gives 5,368,709,120 bytes. Returns -1 when none matches.
        long lMaxSize = -1;
        int iGigabyte = 1073741824;
        RandomAccessList ralAutoExtendMaxSizeConfig = tableConfig.getAutoExtendConfigs();

        for ( int i = 0; i < ralAutoExtendMaxSizeConfig.size(); i++ )
        {
            AutoExtendConfig autoExtendMaxSizeConfig = (AutoExtendConfig) ralAutoExtendMaxSizeConfig.get( i );
            if ( autoExtendMaxSizeConfig.getPath().equals( sCheckParentPath ) )
            {
                lMaxSize = (long) autoExtendMaxSizeConfig.getMaxSize() * (long) iGigabyte;
                break;
            }
        }
        return lMaxSize;
    }

    @SneakyThrows
    public Comparator<KeyRef> getComparatorForIndex( int iIndex )
    {
        // Loads the comparator class named by the config with this index and returns a new
        // instance on each call, through its no-argument constructor; null when no config has the
        // index. Reflection failures become BlockDBException.
        RandomAccessList ralComparatorConfig = tableConfig.getComparatorConfigs();
        for ( int i = 0; i < ralComparatorConfig.size(); i++ )
        {
            ComparatorConfig comparatorConfig = (ComparatorConfig) ralComparatorConfig.get( i );
            if ( comparatorConfig.getIndex() == iIndex )
            {
                Class clazz = null;
                try
                {
                    clazz = Class.forName( comparatorConfig.getClassName() );
                    Constructor<?> c = clazz.getDeclaredConstructor();
                    Comparator<KeyRef> comparator = (Comparator<KeyRef>) c.newInstance();
                    return comparator;
                }
                catch ( NoSuchMethodException nsme )
                {
                    throw new BlockDBException( "[BlockFile.getComparatorForIndex][NoSuchMethodException] Class not found for Index: " + iIndex + ", Class Path: " + comparatorConfig.getClassName(), nsme );
                }
                catch ( ClassNotFoundException cnfe )
                {
                    throw new BlockDBException( "[BlockFile.getComparatorForIndex][ClassNotFoundException] Class not found for Index: " + iIndex + ", Class Path: " + comparatorConfig.getClassName(), cnfe );
                }
                catch ( InstantiationException instantiationexception )
                {
                    throw new BlockDBException( "[BlockFile.getComparatorForIndex][InstantiationException] " + "Default constructor is probably missing for " + clazz.getName(), instantiationexception );
                }
                catch ( InvocationTargetException invocationtargetexception )
                {
                    throw new BlockDBException( "[BlockFile.getComparatorForIndex][InvocationTargetException] Illegal Access", invocationtargetexception );
                }
                catch ( IllegalAccessException illegalaccessexception )
                {
                    throw new BlockDBException( "[BlockFile.getComparatorForIndex][IllegalAccessException] Illegal Access", illegalaccessexception );
                }
            }
        }
        return null;
    }

    public TableConfig getTableConfig()
    {
        return tableConfig;
    }

    @SneakyThrows
    public BufferedRandomAccessFile getDataFile( long lOffset )
    {
        // Returns the open data file for the offset's index, opening it from that index's config
        // on first use and giving it the header's buffer size when a header exists.
        int iDataFileIndex = getFileIndex( lOffset );
        // Reuse the data file if it is already open
        if ( dataFiles.get( iDataFileIndex ) != null )
        {
            return (BufferedRandomAccessFile) dataFiles.get( iDataFileIndex );
        }
        else
        {
            RandomAccessList ralDataFileConfig = tableConfig.getDataFileConfigs();
            String sDataFilePath = ( (DataFileConfig) ralDataFileConfig.get( iDataFileIndex ) ).getPath().replace( "${table-name}", tableConfig.getTableName() );

            BufferedRandomAccessFile dataFile = null;
            try
            {
                dataFile = new LoggedRandomAccessFile( null, sDataFilePath, openMode, null, unitBitSize, false, blockBitSize, 1, writable );
                if ( header != null )
                {
                    byte byBufferCacheUnitBit = header.getBufferCacheUnitBit();
                    dataFile.setBufferSize( byBufferCacheUnitBit );
                }
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.getDataFile] Cannot open file: " + sDataFilePath, e );
            }

            dataFiles.put( iDataFileIndex, dataFile );
            return dataFile;
        }
    }

    public int getFileIndex( long lOffset )
    {
        // The bits above the data file size bit select the data file; with bit 20, offset
        // 3,145,800 gives index 3.
        return (int) ( lOffset >> tableConfig.getDataFileSizeBit() );
    }

    public void switchToLatestDataFile()
        throws BlockDBException
    {
        // Makes the latest existing data file, as chosen by getLatestDataFileConfig, the active
        // dataFile, opening it if not yet open.
        DataFileConfig latestDataFileConfig = getLatestDataFileConfig();
        int iLatestDataFileIndex = latestDataFileConfig.getIndex();
        String sLatestDataFilePath = latestDataFileConfig.getPath().replace( "${table-name}", tableConfig.getTableName() );

        if ( dataFiles.get( iLatestDataFileIndex ) != null )
        {
            dataFile = (BufferedRandomAccessFile) dataFiles.get( iLatestDataFileIndex );
        }
        else
        {
            try
            {
                if ( eventListener != null )
                    eventListener.fireHideInfoEvent( "[BlockFile.switchToLatestDataFile] New data file: \"" + sLatestDataFilePath + "\"" );
                dataFile = new LoggedRandomAccessFile( null, sLatestDataFilePath, openMode, null, unitBitSize, false, blockBitSize, 1, true );

                if ( header != null )
                {
                    byte byBufferCacheUnitBit = header.getBufferCacheUnitBit();
                    dataFile.setBufferSize( byBufferCacheUnitBit );
                }
            }
            catch ( IOException e )
            {
                throw new BlockDBException( "[BlockFile.switchToLatestDataFile] Error in switching file.", e );
            }

            dataFiles.put( iLatestDataFileIndex, dataFile );
        }
    }

    public long getFileOffset( long lOffset )
    {
        long lMaxDataFileSize = 1L << tableConfig.getDataFileSizeBit();

        // Subtraction binds tighter than &, so this masks with limit minus one and keeps the
        // position inside the file: with bit 20, 3,145,800 gives 72.
        return lOffset & lMaxDataFileSize - 1L;
    }

    public boolean isExceedAutoExtendMaxSize( String sPath, long lTransactionSize )
        throws BlockDBException
    {
        // True when the bytes already used in the directory plus the new size would pass its
        // quota; a directory with no auto-extend config has quota -1, so any non-negative total
        // exceeds it.
        if ( getAutoExtendTotalUsedSize( sPath ) + lTransactionSize > getAutoExtendMaxSize( sPath ) )
        {
            eventListener.fireHideInfoEvent( "[BlockFile.isExceedAutoExtendMaxSize] " + "Data home: \"" + sPath + "\" Total size: " + ( getAutoExtendTotalUsedSize( sPath ) + lTransactionSize ) + " is larger than max extends size: "
                + getAutoExtendMaxSize( sPath ) );
            return true;
        }
        return false;
    }

    public AutoExtendConfig getAvailableAutoExtendEntry( long lTransactionSize )
        throws BlockDBException
    {
        // Returns the first auto-extend home, in config order, that can take the given size, and
        // throws when none can.
        RandomAccessList ralAvailableAutoExtendConfig = tableConfig.getAutoExtendConfigs();

        AutoExtendConfig autoExtendItem;

        for ( int i = 0; i < ralAvailableAutoExtendConfig.size(); i++ )
        {
            autoExtendItem = (AutoExtendConfig) ralAvailableAutoExtendConfig.get( i );
            if ( !isExceedAutoExtendMaxSize( autoExtendItem.getPath(), lTransactionSize ) )
            {
                return autoExtendItem;
            }
        }

        throw new BlockDBException( "[BlockFile.getAvailableAutoExtendConfigEntry]"
            + " No available auto extend file path. Please specify a new auto extend file path with " + "enough space in the config file." );
    }

    public JournalFile getJournalFile()
    {
        return journalFile;
    }

    public BlockMemoryCache getMemoryCache()
    {
        return memoryCache;
    }

    public void setMemoryCache( BlockMemoryCache cache )
    {
        memoryCache = cache;
    }

    public int getUnitBitSize()
    {
        return unitBitSize;
    }

    public int getKeyNodeCount()
    {
        // Counted from the comparator configs in the table config.
        return getTableConfig().getComparatorConfigs().size();
    }

    public int getValueNodeCount()
    {
        return getTableConfig().getValueNodeConfigs().size();
    }

    public synchronized void setCommitting( boolean committing )
    {
        // Synchronized so the flag is read and written under this object's monitor, the same one
        // close waits on.
        this.committing = committing;
    }

    public synchronized boolean isCommitting()
    {
        return committing;
    }

    public void startJournalThread()
    {
        // Thread.start may be called only once, so a second call throws
        // IllegalThreadStateException; the constructor calls it after a transferring open.
        journalThread.start();
    }

}
