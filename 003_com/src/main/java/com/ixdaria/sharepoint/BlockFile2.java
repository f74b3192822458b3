/*
 * Stores B+ tree key nodes, value nodes and free nodes as chains of fixed-size unit chunks spread
 * over numbered data files, with a header block at offset 0 that holds the tree root offsets, the
 * per-size free list heads and the end of file. A global offset carries the data file index in its
 * high bits and the position inside that file in its low bits, so reads and writes first split it
 * with getDataFile and getOffsetInFile. Reads try a node LRU cache, then the journal cache, then
 * parse from disk. Writes go through save, which calls saveBlock to reuse, free or allocate
 * chunks, writes them, registers the block in the journal cache, and repoints the parent node or
 * the header root when the block's first chunk moved. commit, commitFromJournal and close
 * coordinate through the synchronized commitPending flag and wait/notifyAll on this object, and
 * the data file, journal slot, free node list and auto-extend lists live in the TableConfig, which
 * is saved after this class changes them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BlockRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class BlockFile2 implements BlockDBConstants
{
	/**
	 * Read once when the class loads; debug-level messages print to standard output only when the
	 * property equals "true", in any letter case.
	 */
	private static final String debugProp = (String) (System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug"));

	private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProp);

	/**
	 * Same rule as the debug property, for the info-level messages printed by the public
	 * operations.
	 */
	private static final String infoProp = (String) (System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info"));

	private static final boolean infoEnabled = "true".equalsIgnoreCase(infoProp);

	private static long lastSeq = -1;

	public final static Comparator defaultComparator = new BlockIdComparator();

	// ---------
	// Instance variables
	// ---------
	private NodeCache treeKeyCache; // cache for treeKeyNode

	/**
	 * Both node caches are keyed by a block's global start offset as a Long, and each stays null
	 * when its multiplier is zero or negative, so every use checks for null first.
	 */
	private NodeCache treeValueCache; // cache for treeValueNode

	/**
	 * The data file that new chunks are appended to; loadHeaderFromDisk points it at file index 0,
	 * and switchToLatestDataFile and allocateBlocks move it to later files.
	 */
	private BlockRandomAccessFile dataFile;

	private FileSystem fileRegistry;

	private File file;

	private File lockFile;

	/**
	 * Block at global offset 0; it is also the monitor that freeBlocks and allocateBlocks hold
	 * while reading and changing free list heads.
	 */
	private FileHeader header;

	private Key2 keyTemplate;

	private BlockRef valueTemplate;

	private String path; // Cache

	private TableConfig tableConfig;

	private int cacheBitSize;

	private int blockUnitBits;

	private int attribFlags;

	private Class keyClass;

	private Class valueClass;

	/**
	 * Set to true in the constructor and passed to each DataFile that getDataFile opens lazily.
	 */
	private boolean writable; // false: read only, true: read and write

	private int keyNodeCacheMultiplier; // multiplier for key node cache

	private int valueNodeCacheMultiplier; // multiplier for value node cache

	private String openMode; // open mode of the data files

	private JournalFile journalFile;

	/**
	 * Blocks saved with bSaveForJournal, keyed by journal sequence and block start; loadFromDisk,
	 * the typed getters and loadHeaderFromDisk consult it before reading the disk. It is exposed
	 * through getMetadata and setBlockFileMeta.
	 */
	private JournalCache blockCache;

	/**
	 * Read and written only through the synchronized accessors; commit and close loop until it
	 * turns false.
	 */
	private boolean commitPending;

	/**
	 * Built as a daemon thread in the constructor, so it does not keep the JVM alive, and started
	 * only through startJournalTicker.
	 */
	private Thread journalThread;

	private CommitJournalTicker journalTicker;

	/**
	 * Maps a data file index (auto-boxed int) to its open BlockRandomAccessFile; getDataFile,
	 * switchToLatestDataFile and allocateBlocks fill it, and close closes every entry.
	 */
	private TreeMap dataFiles;

	/**
	 * Maps a BytePair of snapshot number and index id to the FreeNodeList currently in use for
	 * that pair.
	 */
	private TreeMap freeNodeLists;

	private Logger3 logger;

	/**
	 * Together with a "w" in the open mode, decides whether a missing or empty file may be
	 * created.
	 */
	private boolean createAllowed;

	// ---------
	// Constructor
	// ---------
	public BlockFile2(final FileSystem fsRegistry, final TableConfig tcDTableConfig, final File file, final String sMode, final int iWinUtilAttribFlags, final int iBrafCacheBitSize, final byte byBlockUnitBitSize, final short iBlockSize, final Class clsKey, final Class clsValue, final boolean bUniqueKey, final int iKeyNodeCacheMultiplier, final int iValueNodeCacheMultiplier, final Logger3 logger, final boolean bAutoCommit, final boolean bCreateAllowed)
	{
		// Delegates with both node block size multipliers at -1, which makes a newly created
		// header use the default multipliers 4 and 1.
		this(fsRegistry, tcDTableConfig, file, sMode, iWinUtilAttribFlags, iBrafCacheBitSize, byBlockUnitBitSize, iBlockSize, clsKey, clsValue, bUniqueKey, iKeyNodeCacheMultiplier, iValueNodeCacheMultiplier, bAutoCommit, -1, -1, logger, bCreateAllowed);
	}

	// If specified, iKeyNodeBlockSizeMultiplier and/or iValueNodeBlockSizeMultiplier are used instead of the default
	// values when a new BlockFile is created.
	public BlockFile2(final FileSystem fsRegistry, final TableConfig tcDTableConfig, final File file, final String sMode, final int iWinUtilAttribFlags, final int iBrafCacheBitSize, final byte byBlockUnitBitSize, final short iBlockSize, final Class clsKey, final Class clsValue, final boolean bUniqueKey, final int keyNodeCacheMultiplier, final int valueNodeCacheMultiplier, final boolean autoCommit, final int iKeyNodeBlockSizeMultiplier, final int iValueNodeBlockSizeMultiplier, final Logger3 logger, final boolean bCreateAllowed)
	{
		// Delegates with bNoOpenBlockFile false, so the file is opened or created.
		this(fsRegistry, tcDTableConfig, file, sMode, iWinUtilAttribFlags, iBrafCacheBitSize, byBlockUnitBitSize, iBlockSize, clsKey, clsValue, bUniqueKey, keyNodeCacheMultiplier, valueNodeCacheMultiplier, autoCommit, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier, logger, bCreateAllowed, false);
	}

	/**
	 * Fields, templates and the journal thread are set up first; when bNoOpenBlockFile is true the
	 * constructor returns there with no header, journal or data file open. Otherwise the file is
	 * opened or created, a lock file is written, and the journal ticker starts only when
	 * autoCommit is true and no exception escaped.
	 */
	@SneakyThrows
	public BlockFile2(final FileSystem fsRegistry, final TableConfig tcDTableConfig, final File file, final String sMode, final int iWinUtilAttribFlags, final int iBrafCacheBitSize, final byte byBlockUnitBitSize, final short iBlockSize, final Class clsKey, final Class clsValue, final boolean bUniqueKey, final int keyNodeCacheMultiplier, final int valueNodeCacheMultiplier, final boolean autoCommit, final int iKeyNodeBlockSizeMultiplier, final int iValueNodeBlockSizeMultiplier, final Logger3 logger, final boolean bCreateAllowed, final boolean bNoOpenBlockFile)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder(2000);

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.init][");
			sbMessage.append(path);
			sbMessage.append("] Opening BlockFile ... f=").append(file == null ? "null" : file.getPath());
			sbMessage.append(" sMode=").append(sMode == null ? "null" : sMode);
			sbMessage.append(" iWinUtilAttribFlags=").append(iWinUtilAttribFlags);
			sbMessage.append(" iBrafCacheBitSize=").append(iBrafCacheBitSize);
			sbMessage.append(" byBlockUnitBitSize=").append(byBlockUnitBitSize);
			sbMessage.append(" clsKey=").append(clsKey.getName());
			sbMessage.append(" clsValue=").append(clsValue.getName());
			sbMessage.append(" bUniqueKey=").append(bUniqueKey);
			sbMessage.append(" iKeyNodeCacheMultiplier=").append(keyNodeCacheMultiplier);
			sbMessage.append(" iValueNodeCacheMultiplier=").append(valueNodeCacheMultiplier);
			sbMessage.append(" iKeyNodeBlockSizeMultiplier=").append(iKeyNodeBlockSizeMultiplier);
			sbMessage.append(" iValueNodeBlockSizeMultiplier=").append(iValueNodeBlockSizeMultiplier);

			System.out.println(sbMessage.toString());
		}

		this.fileRegistry = fsRegistry;
		this.file = file;
		// The lock file sits next to the data file with ".lck" appended, so "table.dat" gets
		// "table.dat.lck".
		this.lockFile = BlockFile2.lockFileOf(file);

		this.path = file.getPath();
		this.tableConfig = tcDTableConfig;
		try
		{
			// Both classes need an accessible no-argument constructor; InstantiationException and
			// IllegalAccessException from here are reported below with both class names.
			this.keyTemplate = (Key2) clsKey.getDeclaredConstructor().newInstance();
			this.valueTemplate = (BlockRef) clsValue.getDeclaredConstructor().newInstance();

			final String sFilePath = file.getPath();

			// Retain the class and mode
			this.blockUnitBits = byBlockUnitBitSize;
			this.cacheBitSize = iBrafCacheBitSize;
			this.openMode = sMode;
			this.attribFlags = iWinUtilAttribFlags;
			this.keyClass = clsKey;
			this.valueClass = clsValue;
			this.keyNodeCacheMultiplier = keyNodeCacheMultiplier;
			this.valueNodeCacheMultiplier = valueNodeCacheMultiplier;
			this.commitPending = false;
			this.writable = true;
			this.dataFiles = new TreeMap();
			this.freeNodeLists = new TreeMap();
			this.logger = logger;
			this.createAllowed = bCreateAllowed;

			// The ticker keeps a reference to this object; the thread inherits the caller's thread
			// group and is named after the file path.
			this.journalTicker = new CommitJournalTicker(this);
			final String threadName = "[CommitJournalTicker] " + sFilePath;
			final ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
			this.journalThread = new Thread(threadGroup, journalTicker, threadName);
			this.journalThread.setDaemon(true);
			// Everything that needs the disk is skipped, so header, journalFile and dataFile stay
			// null; close handles a null header by only closing data files and deleting the lock
			// file.
			if (bNoOpenBlockFile)
				return;

			// An existing but empty file is deleted and treated as a new file
			boolean bExists;
			// The two branches do the same work; one asks the FileSystem registry about existence
			// and length, the other uses java.io.File directly. The lock file is handled through
			// java.io in both.
			if (fsRegistry != null)
			{
				bExists = fsRegistry.exists(sFilePath);
				// A zero-length file cannot hold a header, so it is deleted and the open continues
				// as if the file were new.
				if (bExists && (fsRegistry.length2(sFilePath) == 0))
				{
					fsRegistry.delete2(sFilePath);
					bExists = false;
				}

				// Creation needs both a "w" somewhere in the mode and bCreateAllowed; for example
				// mode "r" on a missing file throws BpTreeFormatException, which the catch block
				// rethrows unchanged.
				if (!bExists && (sMode.indexOf("w") == -1 || !bCreateAllowed))
					throw new BpTreeFormatException("[BlockFile.init] Failed to create new file '" + file.getPath() + "' with mode=" + sMode);

				// Create a lock file under the specified directory
				// Check to see if directory exists
				final File parentDir = lockFile.getParentFile();
				if (parentDir != null && !parentDir.exists())
					FileUtil.mkdirs(parentDir);

				if (!lockFile.exists())
					FileUtil.createNewFile(lockFile);

				// The lock file is overwritten each time with this object's hashCode in
				// hexadecimal.
				final OutputStream out = new FileOutputStream(lockFile);
				try
				{
					out.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					out.close();
				}
			}
			else
			{
				bExists = file.exists();
				if (bExists && (file.length() == 0))
				{
					file.delete();
					bExists = false;
				}

				if (!bExists && (sMode.indexOf("w") == -1 || !bCreateAllowed))
					throw new BpTreeFormatException("[BlockFile.init] Failed to create new file '" + file.getPath() + "' with mode=" + sMode);

				// Create a lock file under the specified directory
				// Check to see if directory exists
				final File parentDir = lockFile.getParentFile();
				if (parentDir != null && !parentDir.exists())
					FileUtil.mkdirs(parentDir);

				if (!lockFile.exists())
					FileUtil.createNewFile(lockFile);

				final OutputStream out = new FileOutputStream(lockFile);
				try
				{
					out.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					out.close();
				}
			}

			// Exists
			if (bExists)
			{
				// For an existing file the journal slot whose header reports the highest maximum
				// sequence is reopened, with ${table-name} replaced by the table name.
				final JournalFileInfo journalFileSlot = getLatestJournalSlot();
				final String latest = journalFileSlot.getPath().replace("${table-name}", tcDTableConfig.getTableName());

				this.journalFile = new JournalFile(latest, journalFileSlot.getSeq(), this, sMode, byBlockUnitBitSize, iBrafCacheBitSize);
				this.blockCache = new JournalCache();
				// blockCache was just created empty, so loadHeaderFromDisk reads the header from
				// disk, and as a side effect points dataFile at data file index 0.
				this.header = loadHeaderFromDisk();

				// With autoCommit the journal is committed into the data files before the caches
				// are built, so the caches never hold blocks from before the replay.
				if (autoCommit)
					commitJournal(true);

				// Cache capacity is the header's block size times the multiplier; a block size of
				// 4096 with multiplier 8 gives 32768.
				if (keyNodeCacheMultiplier > 0)
					this.treeKeyCache = new LruCache(this.header.getBlockSize() * keyNodeCacheMultiplier);
				if (valueNodeCacheMultiplier > 0)
					this.treeValueCache = new LruCache(this.header.getBlockSize() * valueNodeCacheMultiplier);

				// Set Block file attributes/flags
				final byte byBlockFileAttributes = this.header.getAttributes();
				// Attributes stored in the header are copied onto the data file opened by
				// loadHeaderFromDisk.
				this.dataFile.setAttributes(byBlockFileAttributes);
			}
			else
			{ // File not exists
				// A new file starts with an empty journal: every journal file listed in the table
				// config that exists on disk is deleted.
				final BackupFileList part = tcDTableConfig.getJournalFiles();
				for (int i = 0; i < part.size(); i++)
				{
					final String journalFile = ((JournalFileInfo) part.get(i)).getPath().replace("${table-name}", tcDTableConfig.getTableName());
					final File tempJournalFile = new File(journalFile);
					if (tempJournalFile.exists())
						tempJournalFile.delete();
				}

				// Cache
				if (keyNodeCacheMultiplier > 0)
					this.treeKeyCache = new LruCache(iBlockSize * keyNodeCacheMultiplier);
				if (valueNodeCacheMultiplier > 0)
					this.treeValueCache = new LruCache(iBlockSize * valueNodeCacheMultiplier);
				// Defaults apply only when both multipliers are -1; if just one is -1, that -1 is
				// passed into the header as it is.
				if (iKeyNodeBlockSizeMultiplier == -1 && iValueNodeBlockSizeMultiplier == -1)
				{
					this.header = new FileHeader(this, (short) 1, iBlockSize, byBlockUnitBitSize, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, false, 4, 1);
				}
				else
				{
					this.header = new FileHeader(this, (short) 1, iBlockSize, byBlockUnitBitSize, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, false, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
				}

				// Journal Log
				final JournalFileInfo journalFileSlot = getLatestJournalSlot();
				final String sFile = journalFileSlot.getPath().replace("${table-name}", tcDTableConfig.getTableName());

				this.journalFile = new JournalFile(sFile, journalFileSlot.getSeq(), this, sMode, byBlockUnitBitSize, iBrafCacheBitSize);
				this.blockCache = new JournalCache();
				// For an empty journal file getNewJournalSeq writes a fresh journal header and
				// returns 0; otherwise it returns the stored maximum plus one.
				final long lSequence = getNewJournalSeq();
				// The header is saved before any other block; in an empty data file the first
				// append starts at end of file 0, and offset 0 is what loadFromDisk and
				// loadBlockOfType read as the header.
				save(this.header, true, false, lSequence, (byte) 0, (byte) 0);

				// Creates the root key node for index 0 and saves it to the journal under the same
				// sequence as the header.
				final TreeKeyNode2 tkn = new TreeKeyNode2(this, (byte) 0, lSequence);
				save(tkn, false, true, lSequence, (byte) 0, (byte) 0);

				// The root's start offset is only known after saveBlock has placed its first
				// chunk, so the header root entry for snapshot 0, index 0 is set afterwards.
				final long lTreeRootOffset = tkn.getBlockStart();
				this.header.setTreeRootOffset((byte) 0, (byte) 0, lTreeRootOffset);
				// The journal blocks of this sequence are flushed before commit so that commit's
				// flushJournal can apply them.
				this.journalFile.flushBlocks(lSequence);

				// Commit the new header and root node
				commit();
			}
		}
		catch (final Throwable e)
		{
			// On any failure the lock file is removed and whatever data and journal files were
			// opened are closed before the exception is mapped.
			lockFile.delete();
			try
			{
				// the close calls below do not declare IOException
				if (false)
					throw (IOException) null;
				if (dataFile != null)
					this.dataFile.close(false);
				if (journalFile != null)
					this.journalFile.close();
			}
			catch (final IOException ioe)
			{
				throw new BpTreeException("[BlockFile.init] Failed to use '" + file + "' as BlockFile", e);
			}
			// InstantiationException and IllegalAccessException get a message naming both template
			// classes, BpTreeIoException and BpTreeFormatException pass through unchanged, and
			// anything else, including NoSuchMethodException from getDeclaredConstructor, is
			// wrapped in a BpTreeException.
			if (e instanceof InstantiationException)
				throw new BpTreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
			else if (e instanceof IllegalAccessException)
				throw new BpTreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
			else if (e instanceof BpTreeIoException)
				throw(BpTreeIoException) e;
			else if ((e instanceof BpTreeFormatException))
				throw(BpTreeFormatException) e;
			throw new BpTreeException("[BlockFile.init] Failed to use '" + file + "' as BlockFile", e);
		}
		// Journal
		if (autoCommit)
			startJournalTicker();
	}

	/**
	 * Pure path arithmetic; the lock file is neither created nor checked here.
	 */
	public static File lockFileOf(final File file)
	{
		return new File(file.getParentFile(), file.getName() + ".lck");
	}

	// ---------
	// public methods
	// ---------
	@SneakyThrows
	public TreeKeyNode2 getTreeKeyNode(final long lOffset, final byte blockUnit)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getTreeKeyNode][");
			sbMessage.append(path);
			sbMessage.append("] Getting getTreeKeyNode ... lOffset=0x").append(Long.toHexString(lOffset));

			System.out.println(sbMessage.toString());
		}

		// Lookup order is key cache, then journal cache, then disk; a journal hit is returned
		// without entering the key cache, while a disk load enters it inside loadBlockOfType.
		TreeKeyNode2 tkn = null;

		if (treeKeyCache != null)
		{
			tkn = (TreeKeyNode2) treeKeyCache.get(lOffset);
			if (tkn != null)
				return tkn;
		}

		// Journal
		if (blockCache != null)
		{
			// The journal cache may hold any block type at this offset, so only a TreeKeyNode2 is
			// taken from it.
			final ABlock blkCached = blockCache.getBlock(lOffset);
			if (blkCached instanceof TreeKeyNode2)
				return (TreeKeyNode2) blkCached;
		}

		final ABlock blk = loadBlockOfType((byte) 2, lOffset, null, blockUnit);
		// loadBlockOfType returns the FileHeader for offset 0, so asking for a key node at offset
		// 0 ends in this exception.
		if (!(blk instanceof TreeKeyNode2))
		{
			final String sMsg = "[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of " + "TreeKeyNode" + ". It is of type=0x" + blk.getBlockType() + ".";
			throw new BpTreeException(sMsg);
		}
		tkn = (TreeKeyNode2) blk;

		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getTreeKeyNode][");
			sbMessage.append(path);
			sbMessage.append("] Returning TreeKeyNode tkn=").append(tkn == null ? "null" : tkn.toString());
			System.out.println(sbMessage.toString());
		}
		return tkn;
	}

	public TreeValueNode2 getTreeValueNode(final long lOffset, final Key2 ibptkey, final byte blockUnit)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getTreeValueNode][");
			sbMessage.append(path);
			sbMessage.append("] Getting TreeValueNode ... lOffset=0x").append(Long.toHexString(lOffset));
			sbMessage.append(" ibptkey=").append(ibptkey == null ? "null" : ibptkey.toString());

			System.out.println(sbMessage.toString());
		}
		TreeValueNode2 tvn = null;
		// Cached nodes are keyed by offset only, so each hit is rebound to the caller's key on
		// both node and payload; a node shared by the cache shows the key of its latest caller.
		if (treeValueCache != null)
		{
			tvn = (TreeValueNode2) treeValueCache.get(lOffset);
			if (tvn != null)
			{
				tvn.setKey(ibptkey);
				tvn.getPayload().setKey(ibptkey);
				return tvn;
			}
		}
		// Journal
		if (blockCache != null)
		{
			final ABlock blkCached = blockCache.getBlock(lOffset);
			if (blkCached instanceof TreeValueNode2)
			{
				tvn = (TreeValueNode2) blkCached;
				tvn.setKey(ibptkey);
				tvn.getPayload().setKey(ibptkey);
				return tvn;
			}
		}

		// Only a disk load sets the payload's row id to the node's offset; cache and journal hits
		// keep whatever row id they already carry.
		tvn = (TreeValueNode2) loadBlockOfType((byte) 3, lOffset, ibptkey, blockUnit);
		tvn.setKey(ibptkey);
		final BlockRef pl = tvn.getPayload();
		pl.setKey(ibptkey);
		pl.setRowId(new RowID(lOffset));

		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getTreeValueNode][");
			sbMessage.append(path);
			sbMessage.append("] Returning TreeValueNode tvn=").append(tvn == null ? "null" : tvn.toString());

			System.out.println(sbMessage.toString());
		}
		return tvn;
	}

	@SneakyThrows
	public FreeNode getFreeNode(final long lOffset, final byte blockUnit)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getFreeNode][");
			sbMessage.append(path);
			sbMessage.append("] Getting getFreeNode ... lOffset=0x").append(Long.toHexString(lOffset));

			System.out.println(sbMessage.toString());
		}
		// Free nodes are neither cached nor looked up in the journal cache; each call parses the
		// block from disk.
		final ABlock blk = loadBlockOfType((byte) 0, lOffset, null, blockUnit);
		if (!(blk instanceof FreeNode))
		{
			final String sMsg = "[Bptree.getFreeNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of " + "FreeNode" + ". It is of type=0x" + blk.getBlockType() + ".";
			throw new BpTreeException(sMsg);
		}
		final FreeNode fn = (FreeNode) blk;

		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getFreeNode][");
			sbMessage.append(path);
			sbMessage.append("] Returning FreeNode fn=").append(fn == null ? "null" : fn.toString());
			System.out.println(sbMessage.toString());
		}
		return fn;
	}

	public ABlock loadFromDisk(final long lBlockStart, final Key2 ibptkey, final byte blockUnit)
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.loadFromDisk][");
			sbMessage.append(path);
			sbMessage.append("] Loading from disk ... lBlockStart=0x").append(Long.toHexString(lBlockStart));
			sbMessage.append(" ibptkey=").append(ibptkey == null ? "null" : ibptkey.toString());

			System.out.println(sbMessage.toString());
		}

		// Load file header
		if (lBlockStart == 0)
			return loadHeaderFromDisk();

		// Journal
		ABlock block = null;
		// Any block type found in the journal cache at this offset is returned before the disk is
		// touched.
		if (blockCache != null)
		{
			block = blockCache.getBlock(lBlockStart);

			if (block != null)
				return block;
		}

		// Check type
		byte byType = 0;

		// The offset is split: the high bits pick the data file and the low bits give the seek
		// position inside it.
		BlockRandomAccessFile raf = getDataFile(lBlockStart);

		raf.seek(getOffsetInFile(lBlockStart));
		byType = ABlock.readBlockType((DataInput) raf);

		block = null;

		// Known types go through the typed getters so their caches and journal lookups are used
		// instead of parsing again.
		if (byType == 0)
			block = getFreeNode(lBlockStart, blockUnit);
		else if (byType == 2)
			block = getTreeKeyNode(lBlockStart, blockUnit);
		else if (byType == 3)
			block = getTreeValueNode(lBlockStart, ibptkey, blockUnit);

		// Reached only for type bytes other than 0, 2 and 3, because those getters return a block
		// or throw; loadBlockOfType then throws BpTreeException for such a type.
		if (block == null)
			block = loadBlockOfType(byType, lBlockStart, ibptkey, blockUnit);

		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.loadFromDisk][");
			sbMessage.append(path);
			sbMessage.append("] Returning ABlock ... blk=").append(block == null ? "null" : block.toString());

			System.out.println(sbMessage.toString());
		}
		return block;
	}

	/**
	 * Loading the block according to the specified type, instead of loading the type by looking up from the file first.
	 */
	@SneakyThrows
	private synchronized ABlock loadBlockOfType(final byte byType, final long lBlockStart, final Key2 ibptkey, final byte blockUnit)
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.loadFromDisk][");
			sbMessage.append(path);
			sbMessage.append("] Loading from disk ... byType=").append(byType);
			sbMessage.append(" lBlockStart=0x").append(Long.toHexString(lBlockStart));
			sbMessage.append(" ibptkey=").append(ibptkey == null ? "null" : ibptkey.toString());

			System.out.println(sbMessage.toString());
		}

		if (lBlockStart == 0)
			return loadHeaderFromDisk();

		// Synchronized on this like saveBlock and saveForJournal, so this parse does not
		// interleave with those methods' seeks and writes on the same file.
		final BlockRandomAccessFile raf = getDataFile(lBlockStart);
		ABlock block = null;
		// A placeholder block of the requested type is built and then filled by parse; only value
		// nodes receive the caller's key.
		if (byType == 0)
			block = new FreeNode(this, lBlockStart);
		else if (byType == 2)
			block = new TreeKeyNode2(this, blockUnit, -1L);
		else if (byType == 3)
			block = new TreeValueNode2(this, -1L, -1L, ibptkey, -1L);
		else
		{
			final StringBuilder sbMsg = new StringBuilder();
			sbMsg.append("[BlockFile.loadFromDisk] Invalid type=").append(byType).append(", Block Start: 0x").append(Long.toHexString(lBlockStart));
			throw new BpTreeException(sbMsg.toString());
		}

		block.parse(raf, lBlockStart);
		// Only key and value nodes are cached, keyed by the start offset that parse set.
		if (byType == 2 && treeKeyCache != null)
		{
			final Long hKey = block.getBlockStart();
			treeKeyCache.put(hKey, block);
		}
		else if (byType == 3 && treeValueCache != null)
		{
			final Long hKey = block.getBlockStart();
			treeValueCache.put(hKey, block);
		}

		if (debugEnabled)
		{
			StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.loadFromDisk][");
			sbMessage.append(path);
			sbMessage.append("] Returning ABlock ... blk=").append(block == null ? "null" : block.toString());

			System.out.println(sbMessage.toString());
		}
		return block;
	}

	public KeyMap2 getSmallestKeyMap(final KeyPath stkKeyPath, final TreeKeyNode2 tkn)
	{
		KeyMap2 kmLeftMost;

		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getSmallestKeyNode][");
			sbMessage.append(path);
			sbMessage.append("] Getting smallest key map ... stkKeyPath=").append(stkKeyPath == null ? "null" : stkKeyPath.toString());
			sbMessage.append(" tkn=").append(tkn == null ? "null" : tkn.toString());

			System.out.println(sbMessage.toString());
		}

		// When a path is given, every node visited on the way down is pushed, so it ends with the
		// leaf on top.
		if (stkKeyPath != null)
			stkKeyPath.push(tkn);

		// Each visited node must hold at least one key map, since the leftmost one is taken
		// unconditionally.
		kmLeftMost = (KeyMap2) tkn.getKeys().first();
		if (tkn.isLeaf())
		{
			if (infoEnabled)
			{
				final StringBuilder sbMessage = new StringBuilder();

				sbMessage.append(LogPrefixProvider.getPrefix());
				sbMessage.append("[BlockFile.getSmallestKeyMap][");
				sbMessage.append(path);
				sbMessage.append("] Returning TreeKeyNode ... kmLeftMost=").append(kmLeftMost == null ? "null" : kmLeftMost.toString());
				System.out.println(sbMessage.toString());
			}
			return kmLeftMost;
		}

		// Descends through the leftmost key map's left sibling offset, one recursive call per tree
		// level, until a leaf is reached.
		return getSmallestKeyMap(stkKeyPath, getTreeKeyNode(kmLeftMost.getLeftSiblingOffset(), tkn.getIndexId()));
	}

	/**
	 * Saves the block; if it moved, the reference in its parent node (or the tree root offset in the header) is updated.
	 */
	public void save(final ABlock blk, final boolean bSaveChanges, final boolean bSaveForJournal, final long lJournalBlockSequence, final byte byParentSnapshotNum, final byte byParentIndexId)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.save][");
			sbMessage.append(path);
			sbMessage.append("] Saving block ... blk=").append(blk == null ? "null" : blk.toString());

			System.out.println(sbMessage.toString());
		}
		// saveBlock therefore reuses chunks by size alone and never frees a chunk in its reuse
		// loop for lack of contiguity.
		final boolean bForceContinuousChain = false;
		final long lOldBlockStart = blk.getBlockStart();

		saveBlock(blk, lJournalBlockSequence, bForceContinuousChain, bSaveChanges, bSaveForJournal);
		final long lNewBlockStart = blk.getBlockStart();
		// A start of -1 means the block was never stored, so no parent can point at it; only a
		// block whose first chunk moved needs its reference repointed.
		if (lOldBlockStart != -1 && lNewBlockStart != lOldBlockStart)
		{
			final KeyPath stkParentKey = getParentTreeKeyNodes(blk, byParentSnapshotNum, byParentIndexId);
			final TreeKeyNode2 tknParent = (TreeKeyNode2) stkParentKey.peek();
			// A key node that was the tree root is referenced from the header, not from a parent,
			// so only the header is rewritten and the method returns before the end-of-file update
			// below.
			if (blk instanceof TreeKeyNode2)
			{
				final TreeKeyNode2 tkn = (TreeKeyNode2) blk;
				final long lRootOffset = this.header.getTreeRootOffset((byte) 0, tkn.getIndexId());
				if (lOldBlockStart == lRootOffset)
				{
					if (infoEnabled)
					{
						final StringBuilder sbMessage = new StringBuilder();

						sbMessage.append(LogPrefixProvider.getPrefix());
						sbMessage.append("[BlockFile.save][");
						sbMessage.append(path);
						sbMessage.append("] Saving tree root node ... lTreeRootOffset=0x").append(Long.toHexString(lRootOffset));

						System.out.println(sbMessage.toString());
					}
					this.header.setTreeRootOffset((byte) 0, tkn.getIndexId(), lNewBlockStart);
					saveBlock(this.header, lJournalBlockSequence, bForceContinuousChain, true, bSaveForJournal);
					this.header.setSaved(true);
					return;
				}

				// The parent entry is removed before its offset changes and added back after, so
				// the sorted key list holds it with the new offset; when no entry matches, the
				// node is the parent's rightmost child and the parent's right sibling offset is
				// repointed.
				final KeyMap2 kmParentRef = getParentRefKeyMapForKey(tkn, lOldBlockStart);

				if (kmParentRef != null)
				{
					final BackupFileList kmlKeys = tknParent.getKeys();
					kmlKeys.remove(kmParentRef);
					kmParentRef.setLeftSiblingOffset(lNewBlockStart);
					kmlKeys.add(kmParentRef);
				}
				else
				{
					tknParent.setRightSiblingOffset(lNewBlockStart);
				}

			}
			else if (blk instanceof TreeValueNode2)
			{
				// Value nodes are referenced only through a key map in their leaf parent; when
				// none matches, the parent keeps its references unchanged.
				final TreeValueNode2 tvn = (TreeValueNode2) blk;
				final KeyMap2 kmParentRef = getParentRefKeyMapForValue(tvn, lOldBlockStart, byParentSnapshotNum, byParentIndexId);
				if (kmParentRef != null)
				{
					final BackupFileList kmlKeys = tknParent.getKeys();
					kmlKeys.remove(kmParentRef);
					kmParentRef.setLeftSiblingOffset(lNewBlockStart);
					kmlKeys.add(kmParentRef);
				}
			}
			// The parent is written with saveBlock directly, so its own parent is not revisited
			// here.
			saveBlock(tknParent, lJournalBlockSequence, bForceContinuousChain, bSaveChanges, bSaveForJournal);
			tknParent.setSaved(true);

		}
		// update header
		if (blk instanceof TreeKeyNode2 || blk instanceof TreeValueNode2)
		{
			this.header.setEndOfFile(this.dataFile.length());
			save(this.header, true, false, lJournalBlockSequence, (byte) 0, (byte) 0);
			this.header.setSaved(true);
		}
	}

	public KeyMap2 getParentRefKeyMapForValue(final TreeValueNode2 tvn, final long lBlockStart, final byte byParentSnapshotNum, final byte byParentIndexId)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getParentRefKeyMap][");
			sbMessage.append(path);
			sbMessage.append("] Getting parent reference key map ... lBlockStart=0x").append(Long.toHexString(lBlockStart));
			sbMessage.append(" (TreeValueNode) tvn=").append(tvn == null ? "null" : tvn.toString());

			System.out.println(sbMessage.toString());
		}
		// Finds the leaf parent through getParentTreeKeyNodes, then binary searches its keys with
		// a probe made of the value node's key and the given offset; an exact hit is returned, a
		// miss gives null.
		final KeyPath stkParentKey = getParentTreeKeyNodes(tvn, byParentSnapshotNum, byParentIndexId);

		final TreeKeyNode2 tknParent = (TreeKeyNode2) stkParentKey.peek();
		final BackupFileList kmlKeys = tknParent.getKeys();
		final KeyMap2 kmKey = new KeyMap2(tvn.getKey(), lBlockStart);
		final int iIndex = kmlKeys.binarySearch(kmKey);
		if (iIndex >= 0)
		{
			final KeyMap2 kmParentRef = (KeyMap2) kmlKeys.get(iIndex);
			if (infoEnabled)
			{
				final StringBuilder sbMessage = new StringBuilder();

				sbMessage.append(LogPrefixProvider.getPrefix());
				sbMessage.append("[BlockFile.getParentRefKeyMap][");
				sbMessage.append(path);
				sbMessage.append("] Returning ... tknkmParentRef=").append(kmParentRef == null ? "null" : kmParentRef.toString());
				System.out.println(sbMessage.toString());
			}
			return kmParentRef;
		}
		return null;
	}

	public KeyMap2 getParentRefKeyMapForKey(final TreeKeyNode2 tkn, final long lBlockStart)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.getParentRefKeyMap][");
			sbMessage.append(path);
			sbMessage.append("] Getting parent reference key map ... lBlockStart=0x").append(Long.toHexString(lBlockStart));
			sbMessage.append(" (TreeKeyNode) tkn=").append(tkn == null ? "null" : tkn.toString());

			System.out.println(sbMessage.toString());
		}
		// The parent is searched in the child's own snapshot and index, and the probe uses the
		// child's first key with the given offset.
		final KeyPath stkParentKey = getParentTreeKeyNodes(tkn, tkn.getSnapshotNum(), tkn.getIndexId());

		final TreeKeyNode2 tknParent = (TreeKeyNode2) stkParentKey.peek();
		final BackupFileList kmlKeys = tknParent.getKeys();
		final KeyMap2 kmKey0 = (KeyMap2) tkn.getKeys().first();
		final KeyMap2 kmKey = new KeyMap2(kmKey0.getKey(), lBlockStart);
		final int iIndex = kmlKeys.binarySearch(kmKey);
		if (iIndex >= 0)
		{
			final KeyMap2 kmParentRef = (KeyMap2) kmlKeys.get(iIndex);
			if (infoEnabled)
			{
				final StringBuilder sbMessage = new StringBuilder();

				sbMessage.append(LogPrefixProvider.getPrefix());
				sbMessage.append("[BlockFile.getParentRefKeyMap][");
				sbMessage.append(path);
				sbMessage.append("] Returning ... tknkmParentRef=").append(kmParentRef == null ? "null" : kmParentRef.toString());

				System.out.println(sbMessage.toString());
			}
			return kmParentRef;
		}
		return null;
	}

	public synchronized void removeBlock(final ABlock blk, final long lJournalBlockSequence) throws BpTreeException
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();
			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.remove][");
			sbMessage.append(path);
			sbMessage.append("] Removing block ... blk=").append(blk == null ? "null" : blk.toString());

			System.out.println(sbMessage.toString());
		}
		// Every chunk of the chain goes onto the free list for its unit length and the block's
		// type; with bSaveChanges false and bSaveForJournal true the free nodes are only recorded
		// in the journal cache, not written to the data file here.
		final long lBlockStart = blk.getBlockStart();
		blk.setLastChunk(true);
		final LinkedList llOffsets = blk.getOffsets();
		final LinkedList llUnitLengths = blk.getTypes();
		if (llOffsets.size() != llUnitLengths.size())
		{
			final StringBuilder sbMsg = new StringBuilder();
			sbMsg.append("[BlockFile.delete] llChainOffsets.size()=").append(llOffsets.size());
			sbMsg.append(" is not equal to llChainUnitLengths.size()=").append(llUnitLengths.size());
			throw new BpTreeException(sbMsg.toString());
		}

		final Iterator itOffset = llOffsets.iterator();
		final Iterator itUnitLength = llUnitLengths.iterator();

		while (itOffset.hasNext())
		{
			final long lOffset = ((Long) itOffset.next()).longValue();
			final byte byLength = ((Byte) itUnitLength.next()).byteValue();
			// The offset and unit-length lists are walked in step, which is why their sizes were
			// checked to be equal first.
			freeBlocks(lOffset, byLength, lJournalBlockSequence, false, true, blk.getBlockType());
		}

		if (treeKeyCache != null && blk instanceof TreeKeyNode2)
		{
			final Long hKey = lBlockStart;
			treeKeyCache.remove(hKey);
		}
		else if (treeValueCache != null && blk instanceof TreeValueNode2)
		{
			final Long hKey = lBlockStart;
			treeValueCache.remove(hKey);
		}
		// Offsets are reset to -1 so that a later save of the same object is treated as a new
		// block and gets freshly allocated chunks.
		if (blk != null)
		{
			// Set block start to -1
			blk.setBlockStart(-1);
			// Set next block offset to -1
			blk.setNextBlockOffset(-1);
			// Set first block offset to -1
			blk.setFirstBlockOffset(-1);
			// Set last block offset to -1
			blk.setLastBlockOffset(-1);
			// Set block used to -1
			blk.setBlockUsed(-1);
		}
	}

	/**
	 * Walks from the root of the given snapshot and index toward the child and returns the stack
	 * of ancestors; at most 200 entries fit, and a deeper path throws BpTreeException. A leaf ends
	 * the walk and is pushed only for a value node, and a key node ends the walk when the very
	 * same object is reached, since the comparison is by reference.
	 */
	@SneakyThrows
	public KeyPath getParentTreeKeyNodes(final ABlock blk, final byte byParentSnapshotNum, final byte byParentIndexId)
	{
		ABlock blkTNParent = null;
		if (blk instanceof TreeKeyNode2 || blk instanceof TreeValueNode2)
		{
			blkTNParent = getTreeKeyNode(getHeader().getTreeRootOffset(byParentSnapshotNum, byParentIndexId), byParentIndexId);
		}
		else
		{
			throw new BpTreeException("[BlockFile.getParentTreeKeyNode] ");
		}
		// The bound also stops an endless walk if node references form a loop.
		final KeyPath stkParentNodes = new BoundedKeyPath(200);
		while (blkTNParent != null)
		{
			if (stkParentNodes.isFull())
				throw new BpTreeException("[BlockFile.getParentTreeKeyNode] ");
			else if (((TreeKeyNode2) blkTNParent).isLeaf())
			{
				// A value node's parent is the leaf node, so it is added to the stack
				if (blk instanceof TreeValueNode2)
				{
					stkParentNodes.push(blkTNParent);
				}
				break;
			}
			else if (blkTNParent == blk)
			{
				// The child tree key node itself is reached
				break;
			}
			else
			{
				stkParentNodes.push(blkTNParent);
			}

			// The probe takes the child's search key with offset 0: the first key of a key node or
			// the key of a value node.
			final BackupFileList ibptkmls = ((TreeKeyNode2) blkTNParent).getKeys();
			final KeyMap2 kmKey0;
			if (blk instanceof TreeKeyNode2)
			{
				final TreeKeyNode2 tkn = (TreeKeyNode2) blk;
				final KeyMap2 kmChild = (KeyMap2) tkn.getKeys().first();
				kmKey0 = new KeyMap2(kmChild.getKey(), 0L);
			}
			else
			{
				final TreeValueNode2 tvn = (TreeValueNode2) blk;
				kmKey0 = new KeyMap2(tvn.getKey(), 0L);
			}
			// With keys [10, 20, 30]: probe 25 misses with insertion point 2 and follows the left
			// sibling of 30; probe 20 hits index 1 and follows the left sibling of the next entry,
			// 30; probe 30 hits the last index and probe 35 misses past the end, and both follow
			// the node's right sibling.
			final int iIdx = ibptkmls.binarySearch(kmKey0);
			long lOffset;
			if (iIdx < 0)
			{
				final int iIdx2 = -iIdx - 1;
				if (iIdx2 == ibptkmls.size())
					lOffset = ((TreeKeyNode2) blkTNParent).getRightSiblingOffset();
				else
					lOffset = ((KeyMap2) ibptkmls.get(iIdx2)).getLeftSiblingOffset();
			}
			else
			{
				if (iIdx == ibptkmls.size() - 1)
				{
					lOffset = ((TreeKeyNode2) blkTNParent).getRightSiblingOffset();
				}
				else
				{
					lOffset = ((KeyMap2) ibptkmls.get(iIdx + 1)).getLeftSiblingOffset();
				}

			}
			// The next level is loaded with the current node's index id, through the key cache
			// when it is present.
			blkTNParent = getTreeKeyNode(lOffset, ((TreeKeyNode2) blkTNParent).getIndexId());
		}
		return stkParentNodes;
	}

	/**
	 * Caches are cleared and the ticker stopped first; a null header means nothing was opened.
	 * Otherwise pending commits are awaited, the header is written if needed, files are closed in
	 * order, and with both flags set the journal slots are reduced and a fresh journal header
	 * continues the sequence numbering.
	 */
	@SneakyThrows
	public void close(final boolean bCommitJournalOnClose, final boolean bDeleteCommittedJournalFile)
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.close][");
			sbMessage.append(path);
			sbMessage.append("] Closing ... bCommitJournalOnClose=").append(bCommitJournalOnClose);
			sbMessage.append(" bDeleteCommittedJournalFile=").append(bDeleteCommittedJournalFile);

			System.out.println(sbMessage.toString());
		}

		// Clearing the caches first means no later lookup during close returns a node cached
		// before it.
		if (treeKeyCache != null)
			treeKeyCache.clear();
		if (treeValueCache != null)
			treeValueCache.clear();

		// Stop the autoCommit thread
		this.journalTicker.stop();

		// Header is null when the constructor returned early with bNoOpenBlockFile or failed
		// before reading or creating it.
		if (this.header == null)
		{
			// Exception might happen before the file has been created
			final Iterator itDataFile = dataFiles.keySet().iterator();

			while (itDataFile.hasNext())
			{
				final BlockRandomAccessFile raf = (BlockRandomAccessFile) dataFiles.get(itDataFile.next());
				try
				{
					// close(boolean) does not declare IOException
					if (false)
						throw (IOException) null;
					raf.close(false);
				}
				catch (final IOException e)
				{
					throw new BpTreeException("[BlockFile.close] Block file cannot be closed.", e);
				}
			}
			this.lockFile.delete();
			return;
		}

		// The wait loops use this object's monitor; commitFromJournal calls notifyAll when a
		// commit ends, and the loop rechecks the flag because a wake-up does not mean the flag is
		// clear.
		if (bCommitJournalOnClose)
		{
			// Journal
			while (isCommitPending())
			{
				// An interrupt during the wait is printed and the loop simply checks the flag
				// again.
				try
				{
					if (debugEnabled)
						System.out.println("[BlockFile.close] waiting to commit before previous journal commit");
					synchronized (this)
					{
						this.wait();
					}
				}
				catch (final InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			commitJournal(true);
		}

		// saveBlock clears this flag whenever any block is written, so it is still set only if
		// nothing changed since the header was last marked; otherwise the header is written again
		// under a new sequence.
		if (!this.header.isSavedToJournal())
		{
			// Save header to journal on close
			this.header.setSavedToJournal(true);
			final long lSequence = getNewJournalSeq();
			save(this.header, true, false, lSequence, (byte) 0, (byte) 0);
		}

		// A second wait covers a commit started by the ticker after the first wait, before the
		// files are closed.
		while (isCommitPending())
		{
			try
			{
				if (debugEnabled)
					System.out.println("[BlockFile.close] waiting to commitFromJournal finish before closing the block file");
				synchronized (this)
				{
					this.wait();
				}
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// Interrupting wakes the ticker thread if it is sleeping so it can notice it was stopped.
		this.journalThread.interrupt(); // interrupt the auto commit thread if it is in sleep

		// Close Data File
		final Iterator itDataFile = dataFiles.keySet().iterator();

		while (itDataFile.hasNext())
		{
			final BlockRandomAccessFile raf = (BlockRandomAccessFile) dataFiles.get(itDataFile.next());
			try
			{
				// close(boolean) does not declare IOException
				if (false)
					throw (IOException) null;
				raf.close(false);
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.close] Block file cannot be closed.", e);
			}
		}
		this.lockFile.delete();

		// Close Free Node Files
		final Iterator itFreeNodeFile = freeNodeLists.keySet().iterator();
		while (itFreeNodeFile.hasNext())
		{
			final FreeNodeList fnl = (FreeNodeList) freeNodeLists.get(itFreeNodeFile.next());
			try
			{
				fnl.close();
			}
			catch (final Exception e)
			{
				throw new BpTreeException("[BlockFile.close] FreeNodeListFile cannot be closed.", e);
			}
		}

		// The journal's maximum sequence is read before the journal is closed and carried into the
		// fresh journal header written at the end.
		final long lMaxJournalSequence = this.journalFile.getHeader().getMaxSeq();
		this.journalFile.close();

		// Remove Journal File
		if (bCommitJournalOnClose && bDeleteCommittedJournalFile)
		{
			JournalFileInfo jfsCommitedSlot = null;
			// Every listed journal file is deleted from disk; the entry with sequence 0 and type 0
			// is kept as the committed slot, or the first entry if none matches, and every other
			// entry is removed from the list through the iterator.
			for (final Iterator itJournalFile = this.tableConfig.getJournalFiles().iterator(); itJournalFile.hasNext();)
			{
				final JournalFileInfo jfs = (JournalFileInfo) itJournalFile.next();
				final String sJournalFile = jfs.getPath().replace("${table-name}", this.tableConfig.getTableName());
				final File tempJournalFile = new File(sJournalFile);
				if (tempJournalFile.exists())
					tempJournalFile.delete();
				if (jfsCommitedSlot == null)
					jfsCommitedSlot = jfs;
				if (jfs.getSeq() == 0 && jfs.getType() == 0)
				{
					jfsCommitedSlot = jfs;
					continue;
				}
				itJournalFile.remove();
			}
			// When the chosen slot's sequence is nonzero, its type is set to 0 and the list is
			// rebuilt to hold just that slot.
			if (jfsCommitedSlot.getSeq() != 0)
			{
				jfsCommitedSlot.setType((byte) 0);
				// the first slot for the Table
				final BackupFileList journalFileInfos = this.tableConfig.getJournalFiles();
				journalFileInfos.clear();
				journalFileInfos.add(jfsCommitedSlot);
			}
			// Persist the table config
			this.tableConfig.saveConfig();

			final String sCommittedJournalFile = jfsCommitedSlot.getPath().replace("${table-name}", this.tableConfig.getTableName());
			if (bCommitJournalOnClose && bDeleteCommittedJournalFile)
			{
				// Deletes other files in the journal's directory whose names start with the slot
				// file's base name minus its last two characters; for a base name "jrnl01" this
				// removes "jrnl02" but keeps "jrnl01" itself.
				final String sFullTableName = FileUtil.getParentPath(sCommittedJournalFile);
				final String sJournalFileName = FileUtil.getBaseName(sCommittedJournalFile);
				final String sJournalFileWithoutIndexId = sJournalFileName.substring(0, sJournalFileName.length() - 2); // exclude the last two characters
				final ChildFileIterator fnlc = ChildFileIterator.open(sFullTableName);
				try
				{
					while (fnlc.hasNext())
					{
						final ChildFile cf = (ChildFile) fnlc.next();
						final String sFileName = cf.getName();
						if (sFileName.equals(sJournalFileName))
						{
							continue;
						}
						if (!sFileName.startsWith(sJournalFileWithoutIndexId))
						{
							continue;
						}
						new File(sFullTableName, sFileName).delete();
					}
				}
				finally
				{
					fnlc.close();
				}
			}
			// The fresh journal header has minimum and maximum both equal to the old maximum, so
			// the next getNewJournalSeq on reopen returns that maximum plus one instead of
			// restarting at 0.
			final JournalFile journalFileNewer = new JournalFile(sCommittedJournalFile, jfsCommitedSlot.getSeq(), this, this.openMode, this.blockUnitBits, this.cacheBitSize);

			final JournalHeader journalHeader = new JournalHeader(journalFileNewer);
			journalHeader.setMinSeq(lMaxJournalSequence);
			journalHeader.setMaxSeq(lMaxJournalSequence);
			journalFileNewer.saveBlock(journalHeader, null, null);
			journalFileNewer.close();
		}

	}

	/**
	 * Polls the pending flag once a second rather than waiting on the monitor, applies the journal
	 * with flushJournal, writes the header under a new sequence, and then commits the current data
	 * file.
	 */
	public void commit()
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.commit][");
			sbMessage.append(path);
			sbMessage.append("] Committing ...");

			System.out.println(sbMessage.toString());
		}

		while (isCommitPending())
		{
			Thread.currentThread();
			try
			{
				Thread.sleep(1000);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// The journal is applied before the header is saved so the header written next describes
		// the blocks already in the data files.
		flushJournal();
		final long lSequence = getNewJournalSeq();
		save(header, true, false, lSequence, (byte) 0, (byte) 0);
		this.header.setSaved(true);
		this.dataFile.commit();
	}

	/**
	 * Creates the lock file if needed and sets its last-modified time to the given value, leaving
	 * the file's contents unchanged.
	 */
	public void writeLockStamp(final long tSession) throws IOException
	{

		if (!this.lockFile.exists())
			FileUtil.createNewFile(this.lockFile);
		FileUtil.setLastModified(this.lockFile, tSession);

	}

	public void rollback()
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.rollback][");
			sbMessage.append(path);
			sbMessage.append("] Rolling back ...");

			System.out.println(sbMessage.toString());
		}
		// Clear all cache
		if (treeKeyCache != null)
		{
			treeKeyCache.clear();
		}
		if (treeValueCache != null)
		{
			treeValueCache.clear();
		}
		// Caches are cleared first so no node from before the rollback survives; the rollback
		// itself is applied to the current dataFile.
		this.dataFile.rollback();
	}

	public void deleteFile()
	{
		if (infoEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.deleteFile][");
			sbMessage.append(path);
			sbMessage.append("] Deleting file ...");

			System.out.println(sbMessage.toString());
		}
		// Closing without committing the journal skips the journal slot cleanup, then the main
		// file is removed through the registry when one was supplied.
		close(false, true);
		if (fileRegistry != null)
		{
			fileRegistry.delete2(this.file.getPath());
		}
		else
		{
			this.file.delete();
		}
	}

	public FileHeader getHeader()
	{
		return this.header;
	}

	public String getPath()
	{
		return this.file.getPath();
	}

	public BlockRef getValueTemplate()
	{
		return this.valueTemplate;
	}

	public Key2 getKeyTemplate()
	{
		return this.keyTemplate;
	}

	// File operation block
	@SneakyThrows
	private FileHeader loadHeaderFromDisk()
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.loadHeaderFromDisk][");
			sbMessage.append(path);
			sbMessage.append("] Loading header from disk ... ");

			System.out.println(sbMessage.toString());
		}

		// The header always lives at global offset 0, which maps to data file index 0 at in-file
		// position 0.
		long lBlockStart = 0;
		boolean bUniqueKey = false;

		// Journal
		if (blockCache != null)
		{
			// A header saved to the journal but not yet committed takes precedence over the copy
			// on disk.
			final ABlock blkCached = blockCache.getBlock(0L);
			if (blkCached instanceof FileHeader)
				return (FileHeader) blkCached;
		}

		// As a side effect dataFile becomes the file at index 0, which the constructor relies on
		// before setting attributes.
		this.dataFile = getDataFile(lBlockStart);
		try
		{
			// seek() does not declare IOException
			if (false)
				throw (IOException) null;
			this.dataFile.seek(lBlockStart);
		}
		catch (final IOException e)
		{
			throw new BpTreeException("[BlockFile.loadHeaderFromDisk] Error in seeking file.", e);
		}

		// All fields of this placeholder header are replaced by parse.
		final FileHeader header = new FileHeader(this, (short) -1, (short) -1, (byte) -1, bUniqueKey, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, false);
		header.parse(this.dataFile, lBlockStart);
		return header;
	}

	// File operation block
	@SneakyThrows
	private synchronized void saveBlock(final ABlock blk, final long lJournalSequence, final boolean bForceContinuousChain, final boolean bSaveChanges, final boolean bSaveForJournal)
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.saveBlock][");
			sbMessage.append(path);
			sbMessage.append("] Saving block ...  blk=").append(blk == null ? "null" : blk.toString());
			sbMessage.append(" bForceContinuousBlock=").append(bForceContinuousChain);

			System.out.println(sbMessage.toString());
		}
		// Kept to move the cache entry from the old key to the new one; it is -1 for a block never
		// saved.
		final long lOldBlockStart = blk.getBlockStart();
		final DataWriter baOut = new DataWriter();
		// The block body is serialized into baOut; the plan gives the byte size to write and the
		// number of units still needed, and both are counted down below.
		final ChunkPlan ibr = blk.computeChunkPlan(baOut);
		final LinkedList llExistingChainOffsets = blk.getOffsets();
		final LinkedList llExistingChainUnitLengths = blk.getTypes();
		if (llExistingChainOffsets.size() != llExistingChainUnitLengths.size())
		{
			final StringBuilder sbMsg = new StringBuilder();
			sbMsg.append("[BlockFile.saveBlock] (llExistingChainOffsets.size()=").append(llExistingChainOffsets.size());
			sbMsg.append(") != (llExistingChainUnitLengths.size()=").append(llExistingChainUnitLengths.size()).append(")");
			throw new BpTreeException(sbMsg.toString());
		}
		final ArrayList alResultChainOffsets = new ArrayList(32);
		final ArrayList alResultChainUnitLengths = new ArrayList(32);

		final Iterator itOffset = llExistingChainOffsets.iterator();
		final Iterator itUnitLength = llExistingChainUnitLengths.iterator();

		// Reuse previous blocks where possible
		while (itOffset.hasNext())
		{
			final long lOffset = ((Long) itOffset.next()).longValue();
			final byte byLength = ((Byte) itUnitLength.next()).byteValue();
			// Existing chunks are kept in order, and a chunk at least as large as the remaining
			// need ends reuse once fewer than 16 units remain. Needing 20 units with chain [16,
			// 8]: 16 is kept leaving 4, then 8 covers 4 and ends reuse. Needing 3 with chain [16,
			// 16]: the first 16 ends reuse and the second is freed below.
			final boolean bIsLargerThanRequired = (ibr.blockCount < 16) && (byLength >= ibr.blockCount);

			final boolean bFullyReuse = bIsLargerThanRequired;
			final boolean bIsFullChunk = ibr.blockCount >= 16 && byLength == 16;
			// When a contiguous chain is forced, the first chunk that is neither a full 16-unit
			// chunk nor large enough is freed and reuse stops, so the rest is allocated fresh.
			if (bForceContinuousChain && !bIsFullChunk && !bFullyReuse)
			{
				freeBlocks(lOffset, byLength, lJournalSequence, bSaveChanges, bSaveForJournal, blk.getBlockType());
				break;
			}
			alResultChainOffsets.add(lOffset);
			alResultChainUnitLengths.add(byLength);
			ibr.blockCount -= byLength;

			if (bFullyReuse)
			{
				// Last chunk found
				break;
			}
		}

		// Chunks left after reuse stopped are no longer needed and go back to the free lists.
		while (itOffset.hasNext()) // Free all if not needed
		{
			final long lOffset = ((Long) itOffset.next()).longValue();
			final byte byLength = ((Byte) itUnitLength.next()).byteValue();
			freeBlocks(lOffset, byLength, lJournalSequence, bSaveChanges, bSaveForJournal, blk.getBlockType());
		}
		// Add new blocks if needed
		while (ibr.blockCount > 0)
		{
			// Missing units are allocated in chunks of at most 16: 37 units become 16, 16 and 5.
			// After a reuse that overshot, the count is zero or negative and nothing is allocated.
			final byte byLen = (byte) Math.min(ibr.blockCount, 16);
			final long lOffset = allocateBlocks(byLen, blk, lJournalSequence, bSaveChanges, bSaveForJournal);
			alResultChainOffsets.add(lOffset);
			alResultChainUnitLengths.add(byLen);

			ibr.blockCount -= byLen;
		}

		// The chain lists are emptied and rebuilt in the write loop below from the result chain.
		llExistingChainOffsets.clear();
		llExistingChainUnitLengths.clear();

		// Write to file
		final long lFirstBlockOffset = ((Long) alResultChainOffsets.get(0)).longValue();
		final long lLastBlockOffset = ((Long) alResultChainOffsets.get(alResultChainOffsets.size() - 1)).longValue();
		long lCurrentBlockStart = -1;
		long lNextBlockStart = -1;
		// The block's start is its first chunk's offset, so replacing the first chunk moves the
		// block, which save then detects.
		blk.setBlockStart(lFirstBlockOffset);
		blk.setFirstBlockOffset(lFirstBlockOffset);
		blk.setLastBlockOffset(lLastBlockOffset);
		int iChunkStart = 0;
		// The header is no longer the copy saved to the journal
		if (this.header.isSavedToJournal())
		{
			// Any block write makes the header's journal flag stale, which close uses to decide
			// whether to write the header again.
			this.header.setSavedToJournal(false);
		}

		for (int i = 0; i < alResultChainOffsets.size(); i++)
		{
			final long lOffset = ((Long) alResultChainOffsets.get(i)).longValue();
			final byte byLength = ((Byte) alResultChainUnitLengths.get(i)).byteValue();
			// Payload capacity of one chunk: unit size × unit count × slot size − header size;
			// units of 512 bytes, 4 units, slot size 1 and a 32-byte header give 2016 bytes.
			final int iChunkSize = this.header.getBlockUnitSize() * byLength * blk.getSlotSize() - blk.getHeaderSize();

			if (lCurrentBlockStart == -1)
				lCurrentBlockStart = lOffset;
			lNextBlockStart = -1;
			if (i + 1 < alResultChainOffsets.size())
				lNextBlockStart = ((Long) alResultChainOffsets.get(i + 1)).longValue();
			// Each chunk header carries the next chunk's offset, or -1 for the last, and its unit
			// count in the flags.
			blk.setNextBlockOffset(lNextBlockStart);
			blk.setFlags(byLength);
			// The payload is cut into consecutive pieces; 3000 bytes over chunks holding 2016 each
			// are written as 2016 then 984.
			final int iChunkLength = Math.min((int) ibr.size, iChunkSize);
			blk.setBlockUsed(iChunkLength);
			// Without bSaveChanges the chain is still computed and chunks are still freed or
			// allocated, but nothing reaches the data file here.
			if (bSaveChanges)
			{
				final BlockRandomAccessFile raf = getDataFile(lOffset);

				final long lFileOffset = getOffsetInFile(lOffset);
				try
				{
					raf.seek(lFileOffset);
					blk.writeBlockHeader((DataOutput) raf);

					baOut.writeTo(raf, iChunkStart, iChunkLength);
					raf.flush();
				}
				catch (final IOException ioe)
				{
					throw new BpTreeException("[BlockFile.saveBlock] Error in saving block to file.", ioe);
				}
			}

			// Next block
			iChunkStart += iChunkLength;
			ibr.size -= iChunkLength;
			llExistingChainOffsets.add(lOffset);
			llExistingChainUnitLengths.add(byLength);

		}
		// Leftover bytes mean the chain held too little; earlier chunks may already be written
		// when this throws.
		if (ibr.size != 0)
			throw new BpTreeException("[BlockFile.saveBlock] Not all data can be written to blocks available");
		final long lBlockStart = blk.getBlockStart();
		// The block and its chain are recorded under the journal sequence so the journal can later
		// rewrite it through saveForJournal.
		if (bSaveForJournal)
		{
			// Add block for journal usage
			// also can be retrieved for other purpose
			JournalCache blockFileMetaData = getMetadata();
			if (blockFileMetaData == null)
			{
				blockFileMetaData = new JournalCache();
				setBlockFileMeta(blockFileMetaData);
			}
			blk.setJournalSequence(lJournalSequence);
			blockFileMetaData.insert(lJournalSequence, lBlockStart, blk, alResultChainOffsets, alResultChainUnitLengths);
		}

		// Add to cache
		final Long hOldKey = lOldBlockStart;
		// The cache entry moves from the old start to the new one; for a first save the old key is
		// -1.
		final Long hNewKey = lBlockStart;
		if (treeKeyCache != null && blk instanceof TreeKeyNode2)
		{
			treeKeyCache.remove(hOldKey);
			treeKeyCache.put(hNewKey, blk);
		}
		else if (treeValueCache != null && blk instanceof TreeValueNode2)
		{
			treeValueCache.remove(hOldKey);
			treeValueCache.put(hNewKey, blk);
		}
	}

	/**
	 * Rewrites a block onto the chain it already has, allocating and freeing nothing, so the
	 * offset and unit-length lists must be set and non-empty.
	 */
	public synchronized void saveForJournal(final ABlock blk) throws BpTreeException
	{
		if (debugEnabled)
		{

			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.saveForJournal][");
			sbMessage.append(path);
			sbMessage.append("] Saving block from journal ...  blk=").append(blk == null ? "null" : blk.toString());
			if (blk != null && blk instanceof FreeNode)
				sbMessage.append(" lNextBlockOffset=0x").append(Long.toHexString(blk.getNextBlockOffset()));

			System.out.println(sbMessage.toString());
		}
		final LinkedList llExistingChainOffsets = blk.getOffsets();
		final LinkedList llExistingChainUnitLengths = blk.getTypes();
		final DataWriter baOut = new DataWriter();

		// Write to file
		final long lFirstBlockOffset = ((Long) llExistingChainOffsets.get(0)).longValue();
		final long lLastBlockOffset = ((Long) llExistingChainOffsets.get(llExistingChainUnitLengths.size() - 1)).longValue();
		// Set First block offset
		blk.setBlockStart(lFirstBlockOffset);
		blk.setFirstBlockOffset(lFirstBlockOffset);
		blk.setLastBlockOffset(lLastBlockOffset);
		final ChunkPlan ibr = blk.computeChunkPlan(baOut);
		// A value node whose serialized form needs more units than its chain holds is not written:
		// with a logger it is skipped, with a warning only when its payload is valid, and without
		// a logger it throws.
		int iBlockCount = ibr.blockCount;
		if (blk instanceof TreeValueNode2)
		{
			for (int i = 0; i < llExistingChainOffsets.size(); i++)
			{
				final byte byLength = ((Byte) llExistingChainUnitLengths.get(i)).byteValue();
				iBlockCount = iBlockCount - byLength;
			}
			// journal entry size
			if (iBlockCount > 0)
			{
				final StringBuilder sbMsg = new StringBuilder();
				sbMsg.append("[BlockFile.saveForJournal] Cannot commit journal entry");
				sbMsg.append("".equals(((TreeValueNode2) blk).getPayloadText()) ? "" : " \"" + ((TreeValueNode2) blk).getPayloadText() + "\"");
				sbMsg.append(", reason = Not all data can be written to blocks available");
				if (logger != null)
				{
					if (((TreeValueNode2) blk).isPayloadValid())
						logger.warn(sbMsg.toString());
					return;
				}
				else
				{
					throw new BpTreeException(sbMsg.toString());
				}
			}
		}
		long lCurrentBlockStart = -1;
		long lNextBlockStart = -1;
		int iChunkStart = 0;
		for (int i = 0; i < llExistingChainOffsets.size(); i++)
		{
			final long lOffset = ((Long) llExistingChainOffsets.get(i)).longValue();
			final byte byLength = ((Byte) llExistingChainUnitLengths.get(i)).byteValue();
			final int iChunkSize = this.header.getBlockUnitSize() * byLength * blk.getSlotSize() - blk.getHeaderSize();
			if (lCurrentBlockStart == -1)
				lCurrentBlockStart = lOffset;
			lNextBlockStart = -1;
			// A free node's next offset is its free list link and must not be overwritten with the
			// chain's next chunk.
			if (!(blk instanceof FreeNode))
			{
				if (i + 1 < llExistingChainOffsets.size())
					lNextBlockStart = ((Long) llExistingChainOffsets.get(i + 1)).longValue();
				blk.setNextBlockOffset(lNextBlockStart);
			}

			blk.setFlags(byLength);
			final int iChunkLength = Math.min((int) ibr.size, iChunkSize);
			blk.setBlockUsed(iChunkLength);

			final BlockRandomAccessFile raf = getDataFile(lOffset);

			final long lFileOffset = getOffsetInFile(lOffset);
			try
			{
				raf.seek(lFileOffset);
				blk.writeBlockHeader((DataOutput) raf);

				baOut.writeTo(raf, iChunkStart, iChunkLength);
				raf.flush();
			}
			catch (final IOException ioe)
			{
				throw new BpTreeException("[BlockFile.saveForJournal] Error in saving block from journal.", ioe);
			}

			// Next block
			iChunkStart += iChunkLength;
			ibr.size -= iChunkLength;

		}

		if (ibr.size != 0)
			throw new BpTreeException("[BlockFile.saveForJournal] Not all data can be written to blocks available");

	}

	/**
	 * Same journal commit as commitJournal except that committed journal files are kept.
	 */
	public synchronized void flushJournal()
	{
		commitFromJournal(-1, false);
	}

	public synchronized void commitJournal(final boolean bDeleteCommitedJournalFile)
	{
		commitFromJournal(-1, bDeleteCommitedJournalFile);
	}

	public synchronized void commitJournalAt(final long seq)
	{
		commitFromJournal(seq, false);
	}

	// Commits from journal
	@SneakyThrows
	public synchronized void commitFromJournal(final long lJournalBlockSequence, final boolean bDeleteCommitedJournalFile)
	{
		// Runs the journal commit on the calling thread while holding this object's monitor; any
		// Exception is wrapped in BpTreeIoException, and only a successful run reaches notifyAll.
		if (debugEnabled)
		{
			System.out.println("[BlockFile.commitFromJournal] Start");
		}
		try
		{
			new CommitJournal(this, this.openMode, this.blockUnitBits, this.cacheBitSize, lJournalBlockSequence, bDeleteCommitedJournalFile).run();
		}
		catch (final Exception e)
		{
			throw new BpTreeIoException("[BlockFile.commitFromJournal] Failed to commit journal", e);
		}

		// Indicate that commit is finish
		synchronized (this)
		{
			// Wakes the wait loops in close so they can recheck the pending flag.
			this.notifyAll();
		}
		if (debugEnabled)
		{
			System.out.println("[BlockFile.commitFromJournal] End");
		}
	}

	/**
	 * Turns one chunk into a free node pushed onto the front of the free list for its unit length
	 * and owner block type, so lists are last in, first out. Freeing chunk 0x5000 of 4 units when
	 * the head is 0x2000 makes 0x5000 point to 0x2000 and become the head.
	 */
	private void freeBlocks(final long lStartBlockOffset, final byte byBlockUnitLength, final long lJournalBlockSequence, final boolean bSaveChanges, final boolean bSaveForJournal, final byte byType) throws BpTreeException
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.freeBlocks][");
			sbMessage.append(path);
			sbMessage.append("] Freeing block ... lBlockStart=0x").append(Long.toHexString(lStartBlockOffset));
			sbMessage.append(" byBlockUnitLength=").append(byBlockUnitLength);

			System.out.println(sbMessage.toString());
		}

		// A chunk holds at most 16 units, matching the cap saveBlock uses when allocating.
		if (byBlockUnitLength > 16)
		{
			final StringBuilder sbMsg = new StringBuilder();
			sbMsg.append("[BlockFile.freeBlocks] byBlockUnitLength=").append(byBlockUnitLength).append(" cannot be greater than 16");
			throw new BpTreeException(sbMsg.toString());
		}
		synchronized (header)
		{
			final FreeNode fn = new FreeNode(this, lStartBlockOffset);
			fn.setFlags(byBlockUnitLength);

			// Reading and replacing the head happen under the header lock, so two frees cannot
			// both link to the same old head.
			final long lPrevBlockOffset = header.getFreeListHead(byBlockUnitLength, byType);
			if (debugEnabled)
			{
				final StringBuilder sbMessage = new StringBuilder();

				sbMessage.append(LogPrefixProvider.getPrefix());
				sbMessage.append("[BlockFile.freeBlocks][");
				sbMessage.append(path);
				sbMessage.append("] lPrevFreeListHeadOffset=0x").append(Long.toHexString(lPrevBlockOffset));

				System.out.println(sbMessage.toString());
			}
			fn.setNextBlockOffset(lPrevBlockOffset);
			fn.setFirstBlockOffset(-1);
			fn.setLastBlockOffset(-1);
			fn.setBlockUsed(FreeNode.BODY_LENGTH);
			final ArrayList alOffset = new ArrayList();
			alOffset.add(lStartBlockOffset);
			final ArrayList alTypes = new ArrayList();
			alTypes.add(byBlockUnitLength);
			final LinkedList llOffset = new LinkedList();
			llOffset.addAll(alOffset);
			final LinkedList llTypes = new LinkedList();
			llTypes.addAll(alTypes);
			fn.setOffsets(llOffset);
			fn.setTypes(llTypes);
			// Set journal sequence
			fn.setJournalSequence(lJournalBlockSequence);
			fn.setOwnerBlockType(byType);
			// write free block to the block file
			if (bSaveChanges)
			{
				// The head moves to this chunk only when the free node is written to disk; when it
				// is only journaled the header's head is left as it was.
				try
				{
					final BlockRandomAccessFile raf = getDataFile(lStartBlockOffset);
					raf.seek(getOffsetInFile(lStartBlockOffset));
					fn.writeBlockHeader((DataOutput) raf);
					raf.write(FreeNode.BODY);
					header.setFreeListHead(lStartBlockOffset, byBlockUnitLength, byType);
					save(header, bSaveChanges, bSaveForJournal, lJournalBlockSequence, (byte) 0, (byte) 0);
				}
				catch (final IOException e)
				{
					throw new BpTreeException("[BlockFile.freeBlocks] Error in saving free node to file.", e);
				}
			}
			// The journal cache is created on demand, since a block file opened with
			// bNoOpenBlockFile has none.
			if (bSaveForJournal)
			{
				if (blockCache == null)
					blockCache = new JournalCache();
				blockCache.insert(lJournalBlockSequence, lStartBlockOffset, fn, alOffset, alTypes);
			}
		}
	}

	/**
	 * Pops the free list for this unit length and block type when it is non-empty, otherwise
	 * appends at the end of the latest data file, moving to the next data file when the current
	 * one is full or its directory is over its auto-extend limit, and returns the global offset of
	 * the new chunk.
	 */
	private long allocateBlocks(final byte byBlockUnitLength, final ABlock blk, final long lJournalSequence, final boolean bSaveChanges, final boolean bSaveForJournal) throws BpTreeException
	{
		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.allocateBlocks][");
			sbMessage.append(path);
			sbMessage.append("] Allocating block ... byBlockUnitLength=").append(byBlockUnitLength);

			System.out.println(sbMessage.toString());
		}

		synchronized (header)
		{
			final long lFreeListHeadOffset = header.getFreeListHead(byBlockUnitLength, blk.getBlockType());

			// Reusing a free chunk moves the head to that free node's next offset and saves the
			// header before the offset is returned.
			if (lFreeListHeadOffset != -1)
			{
				// File already has a free node
				try
				{
					// getFreeNode() does not declare BlockCorruptException
					if (false)
						throw (BlockCorruptException) null;
					final FreeNode fn = getFreeNode(lFreeListHeadOffset, (byte) 0);
					// A free node's next offset is the following free chunk of the same list, or
					// -1 when it was the last.
					final long lNewFreeListHeadOffset = fn.getNextBlockOffset();

					if (debugEnabled)
					{
						final StringBuilder sbMessage = new StringBuilder();

						sbMessage.append(LogPrefixProvider.getPrefix());
						sbMessage.append("[BlockFile.allocateBlocks][");
						sbMessage.append(path);
						sbMessage.append("] Reusing free node, lFreeListHead=0x").append(Long.toHexString(lFreeListHeadOffset));
						sbMessage.append(" lNextFreeOffset=0x").append(Long.toHexString(lNewFreeListHeadOffset));

						System.out.println(sbMessage.toString());
					}
					this.header.setFreeListHead(lNewFreeListHeadOffset, byBlockUnitLength, blk.getBlockType());
					save(this.header, true, false, lJournalSequence, (byte) 0, (byte) 0);
					header.setSaved(true);
					return lFreeListHeadOffset;
				}
				catch (final BlockCorruptException e)
				{
					// If there is an error in the free node chain,
					// clear the offset in the header,
					// otherwise the database will be corrupted forever
					header.setFreeListHead(-1, byBlockUnitLength, blk.getBlockType());

					if (infoEnabled)
					{
						final StringBuilder sbMessage = new StringBuilder();

						sbMessage.append(LogPrefixProvider.getPrefix());
						sbMessage.append("[BlockFile.allocateBlocks][");
						sbMessage.append(path);
						sbMessage.append("] Clearing all free nodes for byBlockUnitLength=").append(byBlockUnitLength);
						System.out.println(sbMessage.toString());
					}
				}
			}
		}
		// Appending always goes to the latest existing data file named in the config, not to the
		// file that was last read.
		switchToLatestDataFile();
		long lEndOfFile = dataFile.length();
		long lLastOffset;
		if (lEndOfFile == -1)
			lEndOfFile = 0;

		if (debugEnabled)
		{
			final StringBuilder sbMessage = new StringBuilder();

			sbMessage.append(LogPrefixProvider.getPrefix());
			sbMessage.append("[BlockFile.allocateBlocks][");
			sbMessage.append(path);
			sbMessage.append("] Expanding file, lEndOfFile=0x").append(Long.toHexString(lEndOfFile));

			System.out.println(sbMessage.toString());
		}

		if (blk.getBlockType() != 1)
		{
			// Offset of the last byte of the new chunk: at end of file 8192 with 512-byte units, 4
			// units and slot size 1 it is 10239.
			lLastOffset = lEndOfFile + header.getBlockUnitSize() * byBlockUnitLength * blk.getSlotSize() - 1;
		}
		else
		{
			lLastOffset = lEndOfFile + header.getBlockUnitSize() * byBlockUnitLength * blk.getSlotSize() - 1;
		}
		// Each data file covers 2 to the power of dataFileBits bytes of the global offset space; a
		// chunk that would end past that goes to the next file index.
		long maxSize = 1L << tableConfig.getDataFileBits();
		int maxIndex = getLatestDataFileEntry().getOrder();
		boolean bIsExpanded = false;
		boolean bIsNewFile = false;
		// When the chunk does not fit, the current file is committed before another file becomes
		// dataFile.
		if (lLastOffset + 1 > maxSize)
		{
			bIsExpanded = true;
			try
			{
				// commit() does not declare IOException
				if (false)
					throw (IOException) null;
				dataFile.commit();
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.allocateBlocks] Errors in committing raf.", e);
			}
			// An end of file exactly at the limit marks the previous file as completely full,
			// which changes how the returned offset is computed below.
			if (lEndOfFile == maxSize)
			{
				bIsNewFile = true;
			}
			if (debugEnabled)
				System.out.println("[BlockFile.allocateBlocks] File lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + maxSize);
			if (logger != null)
				logger.info("[BlockFile.allocateBlocks] File: \"" + dataFile.getFile().getAbsolutePath() + "\", endOffset: " + lEndOfFile + ", lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + maxSize);

			final DecimalFormat formatter = new DecimalFormat("000000");
			final BackupFileList fOLL = tableConfig.getDataFiles();

			// The next index's file is reused when already open; otherwise its name comes from the
			// config list, or, past the list's end, a new six-digit name such as "-000003" is
			// built under an auto-extend directory with room.
			maxIndex = maxIndex + 1;
			if (dataFiles.get(maxIndex) != null)
			{
				dataFile = (BlockRandomAccessFile) dataFiles.get(maxIndex);
			}
			else
			{
				String sName;
				String sTemp;
				// Indexes beyond the configured list get a new entry added, so the list grows by
				// one file per overflow.
				if (maxIndex > fOLL.size() - 1)
				{
					sName = getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", tableConfig.getTableName()) + File.separator + "${table-name}-" + formatter.format(maxIndex) + tableConfig.getDataFileExtension();
					fOLL.add(new OrderedName(maxIndex, sName));
					sTemp = sName.replace("${table-name}", tableConfig.getTableName());
					if (logger != null)
						logger.info("[BlockFile.allocateBlocks] Add new file: \"" + sName + "\"");
				}
				else
				{
					sName = ((OrderedName) fOLL.get(maxIndex)).getName();
					sTemp = sName.replace("${table-name}", tableConfig.getTableName());
					if (logger != null)
						logger.info("[BlockFile.allocateBlocks] Re-use file: \"" + sName + "\"");
				}
				try
				{
					final String sDataHome1 = new File(sTemp).getParentFile().getCanonicalPath();
					// Even a configured name is moved to another auto-extend directory when its
					// own directory would exceed its limit.
					if (isExceedAutoExtendMaxSize(sDataHome1, header.getBlockUnitSize() * byBlockUnitLength))
					{
						logger.info("[BlockFile.allocateBlocks] New data home: \"" + sDataHome1 + "\" isExceedAutoExtendMaxSize: " + header.getBlockUnitSize() * byBlockUnitLength);
						sName = getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", tableConfig.getTableName()) + File.separator + "${table-name}-" + formatter.format(maxIndex) + tableConfig.getDataFileExtension();
						((OrderedName) fOLL.get(maxIndex)).setName(sName);
						sTemp = sName.replace("${table-name}", tableConfig.getTableName());
						logger.info("[BlockFile.allocateBlocks] Add new file: \"" + sName + "\"");
					}
				}
				catch (final IOException e1)
				{
					throw new BpTreeException("[BlockFile.allocateBlocks] Error in using new data home path.", e1);
				}
				try
				{
					dataFile = new DataFile(null, sTemp, openMode, null, blockUnitBits, false, cacheBitSize, 1, true);
					if (header != null)
					{
						final byte byBlockFileAttributes = header.getAttributes();
						dataFile.setAttributes(byBlockFileAttributes);
					}
				}
				catch (final IOException e1)
				{
					throw new BpTreeException("[BlockFile.allocateBlocks] Error in using new data file: " + sTemp, e1);
				}
				dataFiles.put(maxIndex, dataFile);
			}
			// The chunk starts at position 0 of the new file, so its last byte is just the chunk
			// length minus one.
			lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getSlotSize() - 1;
			tableConfig.saveConfig();
		}
		else
		{
			try
			{
				final String sDataHome1 = dataFile.getFile().getParentFile().getCanonicalPath();

				// When the file still has room but its directory is over its auto-extend limit,
				// appending also moves on to the next index, and the end of file is taken from
				// that file.
				if (isExceedAutoExtendMaxSize(sDataHome1, header.getBlockUnitSize() * byBlockUnitLength))
				{
					logger.info("[BlockFile.allocateBlocks] Current data home: \"" + sDataHome1 + "\" isExceedAutoExtendMaxSize: " + header.getBlockUnitSize() * byBlockUnitLength);
					maxIndex = maxIndex + 1;
					if (dataFiles.get(maxIndex) != null)
					{
						dataFile = (BlockRandomAccessFile) dataFiles.get(maxIndex);
					}
					else
					{
						final BackupFileList fOLL = tableConfig.getDataFiles();
						final DecimalFormat formatter = new DecimalFormat("000000");
						String sTemp = getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", tableConfig.getTableName()) + File.separator + "${table-name}-" + formatter.format(maxIndex) + tableConfig.getDataFileExtension();
						fOLL.add(new OrderedName(maxIndex, sTemp));
						sTemp = sTemp.replace("${table-name}", tableConfig.getTableName());
						try
						{
							dataFile = new DataFile(null, sTemp, openMode, null, blockUnitBits, false, cacheBitSize, 1, true);
							if (header != null)
							{
								final byte byBlockFileAttributes = header.getAttributes();
								dataFile.setAttributes(byBlockFileAttributes);
							}
						}
						catch (final IOException e1)
						{
							throw new BpTreeException("[BlockFile.allocateBlocks] Error in opening file: " + sTemp, e1);
						}
						dataFiles.put(maxIndex, dataFile);
						lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getSlotSize() - 1;
					}
					lEndOfFile = dataFile.length();
					if (lEndOfFile == -1)
						lEndOfFile = 0;
					lLastOffset = lEndOfFile + header.getBlockUnitSize() * byBlockUnitLength * blk.getSlotSize() - 1;
					tableConfig.saveConfig();
				}
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.allocateBlocks] Error in current home path.", e);
			}
		}

		// And write the reserved last block
		try
		{
			// seek() and write(int) do not declare IOException
			if (false)
				throw (IOException) null;
			// Writing one byte at the last position extends the file to cover the whole new chunk.
			dataFile.seek(lLastOffset);
			dataFile.write(0xFF);
		}
		catch (final IOException e)
		{
			throw new BpTreeException("[BlockFile.allocateBlocks] Error in seeking and writing to file.", e);
		}
		// lEndOfFile is offset of the block file
		if (maxIndex != 0)
		{
			// A completely full previous file makes the new chunk start at maxSize × index, the
			// first byte of the new file.
			if (bIsNewFile)
			{
				lEndOfFile = maxSize * (maxIndex - 1) + lEndOfFile;
				lLastOffset = maxSize * (maxIndex - 1) + lLastOffset;
			}
			else
			{
				// When the file changed for lack of room, the chunk starts at the new file's first
				// byte; otherwise the in-file end of file is shifted into the global space, so end
				// of file 0x3000 in file 2 with 1 MiB files gives 0x203000.
				if (bIsExpanded)
				{
					// lEndOfFile is not the file limit, the file was expanded because of the excess size
					lEndOfFile = maxSize * maxIndex;
				}
				else
				{
					lEndOfFile = maxSize * maxIndex + lEndOfFile;
				}
				lLastOffset = maxSize * maxIndex + lLastOffset;
			}
		}
		// For index 0 the in-file end of file is already the global offset.
		return lEndOfFile;
	}

	// Free node list
	public LabelledEntry findHeaderEntry(final byte byStartSnapshotNum, final byte byIndexId, final int iSeq)
	{
		// Linear scan for the first free node list entry whose kind, level and weight equal the
		// snapshot, index id and sequence; null when none matches.
		final BackupFileList labelledEntryList = tableConfig.getFreeNodeLists();

		for (int i = 0; i < labelledEntryList.size(); i++)
		{
			final LabelledEntry labelledEntry = (LabelledEntry) labelledEntryList.get(i);

			if (labelledEntry.getKind() == byStartSnapshotNum && labelledEntry.getLevel() == byIndexId && labelledEntry.getWeight() == iSeq)
			{
				return labelledEntry;
			}
		}
		return null;
	}

	@SneakyThrows
	public FreeNodeList getFreeNodeList(final byte byStartSnapshotNum, final byte byIndexId, final long lReserveSize)
	{
		// The list for a snapshot and index pair is opened once and cached; later calls only
		// rotate to a new file when reserving would pass 2 to the power of freeNodeListBits bytes.
		String sPath = "";
		int iSeq = -1;
		final long lMaxSize = 1L << tableConfig.getFreeNodeListBits();
		final BackupFileList fNLL = tableConfig.getFreeNodeLists();
		final BytePair bpKey = new BytePair(byStartSnapshotNum, byIndexId);
		FreeNodeList fnl = (FreeNodeList) freeNodeLists.get(bpKey);
		if (fnl == null)
		{
			for (int i = 0; i < fNLL.size(); i++)
			{
				final LabelledEntry labelledEntry = (LabelledEntry) fNLL.get(i);
				final File file = new File(labelledEntry.getLabel().replace("${table-name}", tableConfig.getTableName()));

				// The highest matching sequence is chosen, but the scan stops at the first
				// matching entry with an empty file and nonzero sequence; with sequences 0, 1 and
				// 2 where 2 is empty, sequence 1 is used.
				if (labelledEntry.getKind() == byStartSnapshotNum && labelledEntry.getLevel() == byIndexId && labelledEntry.getWeight() > iSeq)
				{
					if (file.length() == 0 && labelledEntry.getWeight() != 0)
					{
						break;
					}
					else
					{
						sPath = labelledEntry.getLabel().replace("${table-name}", tableConfig.getTableName());
						iSeq = labelledEntry.getWeight();
					}
				}
			}
			if (!sPath.equals(""))
			{
				fnl = new FreeNodeList(sPath, byStartSnapshotNum, byIndexId, iSeq);
				// Opening a list that has no room for the reservation closes it and creates the
				// next sequence instead.
				if ((fnl.getRandomAccessFile().length() + lReserveSize) > lMaxSize)
				{
					// Expand the free node list to the next file
					iSeq++;
					fnl.close();
					fnl = createFreeNodeList(byStartSnapshotNum, byIndexId, iSeq, lReserveSize);
				}
			}
			else
			{
				fnl = createFreeNodeList(byStartSnapshotNum, byIndexId, iSeq, lReserveSize);
			}
			freeNodeLists.put(bpKey, fnl);
		}
		else
		{
			// A full cached list rotates: its sequence is found by matching the entry label to the
			// open file's canonical path, and the next sequence is created and cached.
			if ((fnl.getRandomAccessFile().length() + lReserveSize) > lMaxSize)
			{
				// Need to rotate to next file
				for (int i = 0; i < fNLL.size(); i++)
				{
					final LabelledEntry labelledEntry = (LabelledEntry) fNLL.get(i);
					final String labelledEntryLabel = labelledEntry.getLabel().replace("${table-name}", tableConfig.getTableName());
					final String fileLabel = fnl.getRandomAccessFile().getFile().getCanonicalPath();
					if (labelledEntryLabel.equals(fileLabel))
					{
						iSeq = labelledEntry.getWeight();
					}
				}
				iSeq++;
				fnl.close();
				fnl = createFreeNodeList(byStartSnapshotNum, byIndexId, iSeq, lReserveSize);
				freeNodeLists.put(bpKey, fnl);
			}
		}
		return fnl;
	}

	/**
	 * Creates or relocates the config entry for a free node list file and opens it; the label
	 * keeps the ${table-name} placeholder while the opened path uses the real table name.
	 */
	private FreeNodeList createFreeNodeList(final byte byStartSnapshotNum, final byte byIndexId, final int iSeq, final long lReserveSize) throws IOException
	{
		String sDataHome = "";
		final BackupFileList fNLL = tableConfig.getFreeNodeLists();
		final DecimalFormat formatter = new DecimalFormat("000000");
		final LabelledEntry labelledEntry3 = findHeaderEntry(byStartSnapshotNum, byIndexId, iSeq);

		if (labelledEntry3 == null)
		{
			sDataHome = getAvailableAutoExtendEntry(lReserveSize).getPath().replace("${table-name}", tableConfig.getTableName());
			// Labels follow "<home>/${table-name}-s<snapshot>i<index>[-NNNNNN].fnl"; snapshot 0,
			// index 2 and sequence 3 give "${table-name}-s0i2-000003.fnl", and sequence 0 has no
			// suffix.
			String sLabelAddFNLEntry1 = sDataHome + File.separator + "${table-name}-" + "s" + byStartSnapshotNum + "i" + byIndexId;
			if (iSeq != 0)
			{
				sLabelAddFNLEntry1 = sLabelAddFNLEntry1 + "-" + formatter.format(iSeq);
			}
			sLabelAddFNLEntry1 += ".fnl";
			fNLL.add(new LabelledEntry(byStartSnapshotNum, byIndexId, iSeq, sLabelAddFNLEntry1));
		}
		else
		{
			// An existing entry keeps its directory unless adding the reservation would pass that
			// directory's auto-extend limit, in which case its label moves to a directory with
			// room.
			final File fileOfDataHome = new File(labelledEntry3.getLabel());
			sDataHome = fileOfDataHome.getParentFile().getCanonicalPath().replace("${table-name}", tableConfig.getTableName());

			if (isExceedAutoExtendMaxSize(sDataHome, lReserveSize))
			{
				sDataHome = getAvailableAutoExtendEntry(lReserveSize).getPath().replace("${table-name}", tableConfig.getTableName());

				String sLabelAddFNLEntry2 = sDataHome + File.separator + "${table-name}-" + "s" + byStartSnapshotNum + "i" + byIndexId;
				if (iSeq != 0)
				{
					sLabelAddFNLEntry2 = sLabelAddFNLEntry2 + "-" + formatter.format(iSeq);
				}
				sLabelAddFNLEntry2 += ".fnl";
				labelledEntry3.setLabel(sLabelAddFNLEntry2);
			}
		}
		tableConfig.saveConfig();

		// The opened file's name carries the six-digit sequence only when it is nonzero, as the
		// label does.
		final String sDataHome1 = sDataHome + File.separator + tableConfig.getTableName() + "-" + "s" + byStartSnapshotNum + "i" + byIndexId + (iSeq != 0 ? "-" + formatter.format(iSeq) : "") + ".fnl";

		// The returned list is not put into freeNodeLists here; getFreeNodeList does that.
		return new FreeNodeList(sDataHome1, byStartSnapshotNum, byIndexId, iSeq);
	}

	/**
	 * Returns the last entry in list order whose file exists, falling back to the first entry when
	 * none exists, so an empty list fails on get(0).
	 */
	public OrderedName getLatestDataFileEntry()
	{
		final BackupFileList fOLL = tableConfig.getDataFiles();
		OrderedName maxTE = null;

		for (int i = 0; i < fOLL.size(); i++)
		{
			final OrderedName orderedName = (OrderedName) fOLL.get(i);
			final File file = new File(orderedName.getName().replace("${table-name}", tableConfig.getTableName()));

			if (file.exists())
			{
				maxTE = orderedName;
			}
		}
		if (maxTE == null)
			maxTE = (OrderedName) fOLL.get(0);
		return maxTE;
	}

	/**
	 * Each non-empty journal file is opened just to read its header and closed again; with equal
	 * maximum sequences the later entry wins because the test is greater or equal.
	 */
	public JournalFileInfo getLatestJournalSlot()
	{
		final BackupFileList part = tableConfig.getJournalFiles();
		JournalFileInfo maxJFS = null;
		// Find the journal file with the latest sequence
		long lLatestSequence = -1;
		for (int i = 0; i < part.size(); i++)
		{
			final JournalFileInfo testJFS = (JournalFileInfo) part.get(i);
			final String sPath = testJFS.getPath().replace("${table-name}", tableConfig.getTableName());

			final File jfs = new File(sPath);
			if (jfs.exists() && jfs.length() != 0)
			{
				final JournalFile journalFile1 = new JournalFile(sPath, testJFS.getSeq(), this, this.openMode, this.blockUnitBits, this.cacheBitSize);
				try
				{
					final JournalHeader journalHeader1 = journalFile1.getHeader();
					// lLatestSequence starts at -1, so any readable header with a maximum of -1 or
					// more is accepted.
					if (journalHeader1.getMaxSeq() >= lLatestSequence)
					{
						lLatestSequence = journalHeader1.getMaxSeq();
						maxJFS = testJFS;
					}
				}
				finally
				{
					journalFile1.close();
				}
			}
		}
		// In case no such journal file is found
		if (maxJFS == null)
			maxJFS = (JournalFileInfo) part.get(0);
		return maxJFS;
	}

	/**
	 * Matches the slot type against the snapshot number and the slot sequence against iSeq; null
	 * when none matches.
	 */
	public JournalFileInfo findJournalSlot(final byte byStartSnapshotNum, final int iSeq)
	{
		final BackupFileList part = tableConfig.getJournalFiles();

		for (int i = 0; i < part.size(); i++)
		{
			final JournalFileInfo jfs = (JournalFileInfo) part.get(i);
			if (jfs.getType() == byStartSnapshotNum && jfs.getSeq() == iSeq)
			{
				return jfs;
			}
		}
		return null;
	}

	@SneakyThrows
	public synchronized long getNewJournalSeq()
	{
		try
		{
			long result = -1;
			try
			{
				// the journal file calls below do not declare IOException
				if (false)
					throw (IOException) null;
				// A fresh journal header is written for an empty journal file and 0 returned;
				// otherwise the stored maximum plus one is returned without updating the header,
				// so two calls before a journal write return the same value.
				if (journalFile.getFile().getFile().length() != 0)
				{
					final JournalHeader header = journalFile.getHeader();
					result = header.getMaxSeq() + 1;
				}
				else
				{
					// This is a new file, there are no journal
					// entries yet
					final JournalHeader header = new JournalHeader(journalFile);
					journalFile.saveBlock(header, null, null);
					result = 0;
				}
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.getNewJournalSeq] JournalFile cannot be found.", e);
			}
			return result;
		}
		catch (final Throwable e)
		{
			throw e;
		}
	}

	/**
	 * Sums the lengths of data, journal and free node list files whose canonical parent directory
	 * equals sPath exactly, so sPath must itself be in canonical form to match.
	 */
	public long getAutoExtendUsedSize(final String sPath) throws BpTreeException
	{
		final BackupFileList fOLL = tableConfig.getDataFiles();
		final BackupFileList part = tableConfig.getJournalFiles();
		final BackupFileList fNLL = tableConfig.getFreeNodeLists();

		long currentUsedSize = 0;
		File file1 = null;
		File file2 = null;
		File file3 = null;
		String sDataHome = "";
		try
		{
			for (int i = 0; i < fOLL.size(); i++)
			{
				final OrderedName orderedName = (OrderedName) fOLL.get(i);
				file1 = new File(orderedName.getName().replace("${table-name}", tableConfig.getTableName()));
				File sFileDataHome1 = file1.getParentFile();
				sDataHome = sFileDataHome1.getCanonicalPath();
				if (sDataHome.equals(sPath))
				{
					currentUsedSize += file1.length();
				}
			}
			for (int i = 0; i < part.size(); i++)
			{
				final JournalFileInfo jfs1 = (JournalFileInfo) part.get(i);
				file2 = new File(jfs1.getPath().replace("${table-name}", tableConfig.getTableName()));
				File sFileDataHome2 = file2.getParentFile();
				sDataHome = sFileDataHome2.getCanonicalPath();
				if (sDataHome.equals(sPath))
				{
					currentUsedSize += file2.length();
				}
			}
			for (int i = 0; i < fNLL.size(); i++)
			{
				final LabelledEntry labelledEntry3 = (LabelledEntry) fNLL.get(i);
				file3 = new File(labelledEntry3.getLabel().replace("${table-name}", tableConfig.getTableName()));
				File sFileDataHome3 = file3.getParentFile();
				sDataHome = sFileDataHome3.getCanonicalPath();

				if (sDataHome.equals(sPath))
				{
					currentUsedSize += file3.length();
				}
			}
		}

		catch (final IOException e)
		{
			throw new BpTreeException("[BlockFile.getAutoExtendTotalUsedSize] Error in getting total used auto extend size.", e);
		}
		return currentUsedSize;
	}

	public long getAutoExtendMaxSize(final String sPath)
	{
		long sMaxSize = -1;
		long oneGigabyte = 1073741824;

		final BackupFileList aeal = tableConfig.getAutoExtendEntries();

		for (int i = 0; i < aeal.size(); i++)
		{
			final AutoExtendEntry autoExtendEntry1 = (AutoExtendEntry) aeal.get(i);
			if (autoExtendEntry1.getPath().equals(sPath))
			{
				// The configured size is in gigabytes, times 2^30 bytes: 2 gives 2147483648. A
				// path with no matching entry returns -1, which isExceedAutoExtendMaxSize treats
				// as already exceeded.
				sMaxSize = autoExtendEntry1.getMaxSizeGb() * oneGigabyte;
				return sMaxSize;
			}
		}
		return sMaxSize;
	}

	/**
	 * Each call loads the class named by the first comparator entry whose kind equals index and
	 * returns a new instance, or null when no entry matches.
	 */
	@SneakyThrows
	public Comparator getComparatorForIndex(final int index)
	{
		final BackupFileList part = tableConfig.getComparators();
		Class classZ = null;
		for (int i = 0; i < part.size(); i++)
		{
			final KindedNameEntry dataFileEntry = (KindedNameEntry) part.get(i);
			if (dataFileEntry.getKind() == index)
			{
				try
				{
					classZ = Class.forName(dataFileEntry.getLabel());
					return (Comparator) classZ.getDeclaredConstructor().newInstance();
				}
				catch (final NoSuchMethodException e)
				{
					throw new BpTreeException("[BlockFile.getComparatorForIndex][NoSuchMethodException] Class not found for Index: " + index + ", Class Path: " + dataFileEntry.getLabel(), e);
				}
				catch (final ClassNotFoundException e)
				{
					throw new BpTreeException("[BlockFile.getComparatorForIndex][ClassNotFoundException] Class not found for Index: " + index + ", Class Path: " + dataFileEntry.getLabel(), e);
				}
				catch (final InstantiationException e)
				{
					throw new BpTreeException("[BlockFile.getComparatorForIndex][InstantiationException] Default constructor is probably missing for " + classZ.getName(), e);
				}
				catch (final InvocationTargetException e)
				{
					throw new BpTreeException("[BlockFile.getComparatorForIndex][InvocationTargetException] Illegal Access", e);
				}
				catch (final IllegalAccessException e)
				{
					throw new BpTreeException("[BlockFile.getComparatorForIndex][IllegalAccessException] Illegal Access", e);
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
	public BlockRandomAccessFile getDataFile(final long offset)
	{
		// The file index is the offset shifted right by dataFileBits; a file not yet open is
		// opened from the config entry at that index and kept in dataFiles.
		final int seq = getDataFileIndex(offset);

		final BlockRandomAccessFile tempDataFile;

		// Open files are shared by every caller, so their seek positions are shared as well.
		if (dataFiles.get(seq) != null)
			return (BlockRandomAccessFile) dataFiles.get(seq);
		else
		{
			final OrderedName fileEntry = (OrderedName) tableConfig.getDataFiles().get(seq);

			final String filename = fileEntry.getName().replace("${table-name}", tableConfig.getTableName());

			try
			{
				tempDataFile = new DataFile(null, filename, openMode, null, blockUnitBits, false, cacheBitSize, 1, writable);
				if (header != null)
					tempDataFile.setAttributes(header.getAttributes());
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.getDataFile] Cannot open file: " + filename, e);
			}
			dataFiles.put(seq, tempDataFile);
		}

		return tempDataFile;
	}

	/**
	 * With dataFileBits 30, offset 0x80001000 belongs to file 2.
	 */
	public int getDataFileIndex(final long offset)
	{
		return (int) (offset >> tableConfig.getDataFileBits());
	}

	/**
	 * Makes dataFile the latest existing data file named in the config, opening it and copying the
	 * header attributes when it is not already open.
	 */
	public void switchToLatestDataFile() throws BpTreeException
	{
		final OrderedName maxTE = getLatestDataFileEntry();
		final int maxORder = maxTE.getOrder();
		String sFilePath = maxTE.getName().replace("${table-name}", tableConfig.getTableName());
		if (dataFiles.get(maxORder) != null)
		{
			dataFile = (BlockRandomAccessFile) dataFiles.get(maxORder);
		}
		else
		{
			try
			{
				logger.info("[BlockFile.switchToLatestDataFile] New data file: \"" + sFilePath + "\"");
				dataFile = new DataFile(null, sFilePath, openMode, null, blockUnitBits, false, cacheBitSize, 1, true);
				if (header != null)
				{
					final byte byBlockFileAttributes = header.getAttributes();
					dataFile.setAttributes(byBlockFileAttributes);
				}
			}
			catch (final IOException e)
			{
				throw new BpTreeException("[BlockFile.switchToLatestDataFile] Error in switching file.", e);
			}
			dataFiles.put(maxORder, dataFile);
		}
	}

	/**
	 * Keeps the low dataFileBits bits: with 30 bits, 0x80001000 gives position 0x1000 inside its
	 * file.
	 */
	public long getOffsetInFile(final long offset)
	{
		return (offset & ((1L << tableConfig.getDataFileBits()) - 1));
	}

	public boolean isExceedAutoExtendMaxSize(final String sPath, final long blockLength) throws BpTreeException
	{
		final long autoExtendTotalUsedSize = getAutoExtendUsedSize(sPath);
		final long autoExtendMaxSize = getAutoExtendMaxSize(sPath);
		// Exceeded means the files already in the directory plus the requested length pass its
		// configured maximum; for example 1.5 GB used plus 0.6 GB requested passes a 2 GB limit.
		if (autoExtendTotalUsedSize + blockLength > autoExtendMaxSize)
		{
			logger.info("[BlockFile.isExceedAutoExtendMaxSize] Data home: \"" + sPath + "\" Total size: " + (getAutoExtendUsedSize(sPath) + blockLength) + " is larger than max extends size: " + getAutoExtendMaxSize(sPath));
			return true;
		}
		return false;
	}

	/**
	 * Directories are tried in config order and the first with room for the reservation wins; when
	 * none has room a BpTreeException is thrown.
	 */
	public AutoExtendEntry getAvailableAutoExtendEntry(final long lReserveSize) throws BpTreeException
	{
		final BackupFileList aeal = tableConfig.getAutoExtendEntries();
		for (int i = 0; i < aeal.size(); i++)
		{
			final AutoExtendEntry autoExtendEntry1 = (AutoExtendEntry) aeal.get(i);
			final String sPath = autoExtendEntry1.getPath();
			if (!isExceedAutoExtendMaxSize(sPath, lReserveSize))
				return autoExtendEntry1;
		}
		throw new BpTreeException("[BlockFile.getAvailableAutoExtendConfigEntry] No available auto extend file path. Please specify a new auto extend file path with enough space in the config file.");
	}

	public JournalFile getJournalFile()
	{
		return journalFile;
	}

	public JournalCache getMetadata()
	{
		return blockCache;
	}

	public void setBlockFileMeta(final JournalCache m)
	{
		blockCache = m;
	}

	public int getBlockUnitBits()
	{
		return this.blockUnitBits;
	}

	public int getDataFileCount()
	{
		return this.getTableConfig().getComparators().size();
	}

	public int getIndexFileCount()
	{
		return this.getTableConfig().getIndexFiles().size();
	}

	// ---------
	// Journal
	// ---------
	public synchronized void setCommitPending(final boolean f)
	{
		// Synchronized so the threads polling it in commit and close see the latest value.
		this.commitPending = f;
	}

	public synchronized boolean isCommitPending()
	{
		return this.commitPending;
	}

	/**
	 * Thread.start may run only once, so a second call throws IllegalThreadStateException; the
	 * constructor calls it when autoCommit is set.
	 */
	public void startJournalTicker()
	{
		this.journalThread.start();
	}

}
