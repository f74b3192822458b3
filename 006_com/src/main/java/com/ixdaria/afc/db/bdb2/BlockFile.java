/*
 * Stores a B+ tree index as chains of fixed-size block units spread over one or more data files.
 * Each global block offset carries the data file index in the bits above
 * config.getDataFileSizeBits() and the position inside that file in the bits below. Reads look
 * first in the key or value node LRU caches, then in the journal block cache, and only then on
 * disk. Writes go through save and saveBlock, which reuse or allocate chain segments of at most 16
 * units, fix the parent reference when a block moves, and record journaled blocks in the
 * BlockCache under a journal sequence. commit and the commitFromJournal family apply the journal,
 * and close waits for running commits before it marks the header closed, closes every open file
 * and optionally resets the journal configuration.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbCauseException;
import com.ixdaria.afc.db.bdb.BdbIndexException;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.BlockDBConfig.AutoExtendConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig.DataFileConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig.FreeNodeConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig.IndexComparatorConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig.JournalConfigEntry;
import com.ixdaria.afc.db.bdb2.IBptree.IValue;
import com.ixdaria.afc.db.bdb2.TreeKeyNode.KeyMap;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.BlockCache;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.LruCache;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.NodePath;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.FreezableRandomAccessFile;
import com.ixdaria.cbs.FileCache;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class BlockFile implements IBptreeConstants
{
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns on the
	 * per-block tracing of loads, saves, frees and allocations.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");
	private static final boolean debug = "true".equalsIgnoreCase(BlockFile.debugProperty);
	
	/**
	 * Gates the higher-level tracing of opens, lookups, saves, removals and commits, independent
	 * of the debug flag.
	 */
	private static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");
	private static final boolean info = "true".equalsIgnoreCase(BlockFile.infoProperty);
	
	private static long lastOffset = -1;

	public static final Comparator defaultComparator = new BlockFileClosure();

	/**
	 * LRU cache of TreeKeyNodes keyed by the boxed global block start. It stays null when the key
	 * node cache multiplier is zero or less, so every use checks for null first.
	 */
	private AbstractLruCache keyNodeCache;
	/**
	 * LRU cache of TreeValueNodes, keyed and made optional the same way as keyNodeCache.
	 */
	private AbstractLruCache valueNodeCache;
	/**
	 * The data file that new blocks are appended to. loadHeaderFromDisk sets it to data file 0,
	 * and switchToLatestDataFile and allocateBlocks move it to later files.
	 */
	private BufferedRandomAccessFile dataFile;
	/**
	 * Optional file manager; when it is set, the constructor checks existence and length through
	 * it and deleteFile deletes through it, otherwise java.io.File is used.
	 */
	private FileCache fileManager;
	private File file;
	/**
	 * Sibling ".lck" file, written when the file opens and deleted by close or by a failed open.
	 */
	private File lockFile;
	private FileHeader header;
	private IKey keyPrototype;
	private IValue valuePrototype;
	private String filePath;
	private BlockDBConfig config;
	/**
	 * Passed on to every FreezableRandomAccessFile and JournalFile this class opens, together with
	 * blockUnitBitSize.
	 */
	private int cacheBitSize;
	private int blockUnitBitSize;
	private int attribFlags;
	private Class keyClass;
	private Class valueClass;
	/**
	 * Set to true in the constructor and handed to the data files opened by getDataFile.
	 */
	private boolean writable;
	private int keyNodeCacheMultiplier;
	private int valueNodeCacheMultiplier;
	/**
	 * Access mode string; the constructor only creates a missing file when it contains "w".
	 */
	private String mode;
	/**
	 * Current journal; getNewJournalSeq derives new sequence numbers from its header.
	 */
	private JournalFile journalFile;
	/**
	 * Holds blocks saved with journaling under their sequence number. Readers consult it before
	 * the disk, and saveBlock and freeBlocks create it when it is null.
	 */
	private BlockCache blockCache;

	/**
	 * Guarded by the synchronized accessors. close waits on this object's monitor while it is true
	 * and is woken by the notifyAll in commitFromJournal, while commit polls it once a second.
	 */
	private boolean committing;
	/**
	 * Daemon thread that runs journalTicker. It is created by the constructor, started only
	 * through startJournalThread, and interrupted by close after the ticker is cancelled.
	 */
	private Thread journalThread;
	private CommitJournalTicker journalTicker;

	/**
	 * Maps a data file index to its open BufferedRandomAccessFile, so each data file is opened
	 * only once; close closes every entry.
	 */
	private TreeMap dataFiles;
	/**
	 * Maps a (free node size, list index) key to the one open FreeNodeListFile for that pair.
	 */
	private TreeMap freeNodeListFiles;

	/**
	 * Set from bUniqueKey2, while bUniqueKey only goes into a newly created FileHeader.
	 */
	private boolean uniqueKey;

	/**
	 * Passes -1 for both block size multipliers, so a newly created file gets the default key and
	 * value node multipliers chosen in the main constructor.
	 */
	public BlockFile(FileCache mgr, BlockDBConfig config, File f, String mode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iCacheSize, Class clsKey,
			Class clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, boolean bAutoRestoreJournal, boolean bUniqueKey2)
	{
		this(mgr, config, f, mode, iWinUtilAttribFlags, iBrafCacheBitSize, byBlockUnitBitSize, iCacheSize, clsKey, clsValue, bUniqueKey, iKeyNodeCacheMultiplier, iValueNodeCacheMultiplier,
				bAutoRestoreJournal, -1, -1, bUniqueKey2);
	}

	public BlockFile(FileCache mgr, BlockDBConfig config, File f, String mode, int iWinUtilAttribFlags, int iBrafCacheBitSize, byte byBlockUnitBitSize, short iCacheSize, Class clsKey,
			Class clsValue, boolean bUniqueKey, int iKeyNodeCacheMultiplier, int iValueNodeCacheMultiplier, boolean bAutoRestoreJournal, int iKeyNodeBlockSizeMultiplier,
			int iValueNodeBlockSizeMultiplier, boolean bUniqueKey2)
	{
		// Anything thrown during opening leaves through sneakyThrow unchanged, so checked
		// exceptions escape without being declared.
		try
		{
			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.init][" + filePath + "] Opening BlockFile ..." +
							  " f=" + (f == null ? "null" : f.getPath()) +
							  " sMode=" + (mode == null ? "null" : mode) +
							  " iWinUtilAttribFlags=" + iWinUtilAttribFlags +
							  " iBrafCacheBitSize=" + iBrafCacheBitSize +
							  " byBlockUnitBitSize=" + byBlockUnitBitSize +
							  " clsKey=" + clsKey.getName() +
							  " clsValue=" + clsValue.getName() +
							  " bUniqueKey=" + bUniqueKey +
							  " iKeyNodeCacheMultiplier=" + iKeyNodeCacheMultiplier +
							  " iValueNodeCacheMultiplier=" + iValueNodeCacheMultiplier +
							  " iKeyNodeBlockSizeMultiplier=" + iKeyNodeBlockSizeMultiplier +
							  " iValueNodeBlockSizeMultiplier=" + iValueNodeBlockSizeMultiplier;

				System.out.println(infoMsg);
			}

			this.fileManager = mgr;
			this.file = f;
			// The lock file sits next to the index file, e.g. /data/t.idx gives /data/t.idx.lck.
			this.lockFile = BlockFile.getLockFile(this.file);
			this.filePath = f.getPath();
			this.config = config;

			try
			{
				// Both prototypes are built through their no-argument constructors;
				// InstantiationException and IllegalAccessException are rewrapped below with the
				// class names.
				this.keyPrototype = (IKey) clsKey.newInstance();
				this.valuePrototype = (IValue) clsValue.newInstance();

				String sFileName = f.getPath();

				this.blockUnitBitSize = byBlockUnitBitSize;
				this.cacheBitSize = iBrafCacheBitSize;

				this.mode = mode;
				this.attribFlags = iWinUtilAttribFlags;
				this.keyClass = clsKey;
				this.valueClass = clsValue;
				this.keyNodeCacheMultiplier = iKeyNodeCacheMultiplier;
				this.valueNodeCacheMultiplier = iValueNodeCacheMultiplier;
				this.committing = false;
				this.writable = true;
				this.dataFiles = new TreeMap();
				this.freeNodeListFiles = new TreeMap();
				this.uniqueKey = bUniqueKey2;

				// The ticker thread is made a daemon in the caller's thread group so it never
				// keeps the JVM alive, and it is only started at the end when bAutoRestoreJournal
				// is set.
				this.journalTicker = new CommitJournalTicker(this);
				String sJournalCommitTkThreadName = "[CommitJournalTicker] " + sFileName;
				ThreadGroup tg = Thread.currentThread().getThreadGroup();
				this.journalThread = new Thread(tg, this.journalTicker, sJournalCommitTkThreadName);
				this.journalThread.setDaemon(true);

				// An existing file of length zero is deleted and treated as absent, so an empty
				// leftover is rebuilt as a new index rather than read as a header.
				boolean fileExists = false;
				if (mgr != null)
				{
					fileExists = mgr.exists(sFileName);
					if (fileExists && mgr.length(sFileName) == 0L)
					{
						mgr.delete(sFileName);

						fileExists = false;
					}

					// A missing file may only be created when the mode contains "w" and
					// bUniqueKey2 is true; otherwise the BdbIndexException is rethrown unchanged
					// by the catch below after the lock file is removed.
					if (!fileExists && (mode.indexOf("w") == -1 || !bUniqueKey2))
					{
						throw new BdbIndexException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + mode);
					}
					else
					{
						// The lock directory is created when needed, and the lock file is
						// overwritten with this object's hash code in hexadecimal; the stream is
						// closed in finally even when the write fails.
						File fileLockParent = lockFile.getParentFile();
						if (fileLockParent != null && !fileLockParent.exists())
						{
							PlatformFileUtil.mkdirs(fileLockParent);
						}

						if (!lockFile.exists())
						{
							PlatformFileUtil.createNewFile(lockFile);
						}

						OutputStream os = new FileOutputStream(lockFile);
						try
						{
							os.write(Integer.toHexString(hashCode()).getBytes());
						}
						finally
						{
							os.close();
						}
					}
				}
				else
				{
					// Same existence, empty-file and lock handling as above, but through
					// java.io.File because no file manager was given.
					fileExists = f.exists();
					if (fileExists && f.length() == 0L)
					{
						f.delete();
						fileExists = false;
					}

					if (!fileExists && (mode.indexOf("w") == -1 || !bUniqueKey2))
					{
						throw new BdbIndexException("[BlockFile.init] Failed to create new file '" + f.getPath() + "' with mode=" + mode);
					}
					else
					{
						File fileLockParent = lockFile.getParentFile();
						if (fileLockParent != null && !fileLockParent.exists())
						{
							PlatformFileUtil.mkdirs(fileLockParent);
						}

						if (!lockFile.exists())
						{
							PlatformFileUtil.createNewFile(lockFile);
						}

						OutputStream os = new FileOutputStream(lockFile);
						try
						{
							os.write(Integer.toHexString(hashCode()).getBytes());
						}
						finally
						{
							os.close();
						}
					}
				}

				// For an existing file the journal and block cache are set up before the header is
				// loaded. Loading the header also sets dataFile to data file 0, which the usage
				// info call further down needs.
				if (fileExists)
				{
					// Picks the configured journal whose header holds the highest last sequence;
					// "${table-name}" in every configured path is replaced with the table name.
					JournalConfigEntry journalConfigEntry = getLatestJournalEntry();
					String sJournalFileName = journalConfigEntry.getPath().replace("${table-name}", config.getTableName());
					journalFile = new JournalFile(sJournalFileName, journalConfigEntry.getIndex(), this, this.mode, byBlockUnitBitSize, iBrafCacheBitSize);

					blockCache = new BlockCache();

					header = loadHeaderFromDisk();
					// With auto-restore, pending journal entries are applied right away, with
					// deletion of committed journal files allowed.
					if (bAutoRestoreJournal)
					{
						commitJournal(true);
					}

					// Cache capacity is the cache size stored in the header times the multiplier,
					// e.g. 64 × 4 gives 256 entries; for an existing file the iCacheSize argument
					// is not used.
					if (iKeyNodeCacheMultiplier > 0)
					{
						keyNodeCache = new LruCache(header.getCacheSize() * iKeyNodeCacheMultiplier);
					}
					if (iValueNodeCacheMultiplier > 0)
					{
						valueNodeCache = new LruCache(header.getCacheSize() * iValueNodeCacheMultiplier);
					}

					// The header's first usage info offset is pushed down to the data file that
					// loadHeaderFromDisk opened.
					byte byFirstDataFileUsageInfoOffset = header.getFirstUsageInfoOffset();
					dataFile.setFirstUsageInfoOffset(byFirstDataFileUsageInfoOffset);
				}
				else
				{
					// To make sure no remaining journal file is on disk for an empty index file
					Iterator journalEntryIterator = config.getJournalEntries().iterator();
					// Removes every configured journal file, so journal entries left from an
					// earlier file cannot be replayed into the new, empty index.
					while (journalEntryIterator.hasNext())
					{
						JournalConfigEntry journalEntry = (JournalConfigEntry) journalEntryIterator.next();
						String sJournalFileName = journalEntry.getPath().replace("${table-name}", config.getTableName());

						File file = new File(sJournalFileName);
						if (file.exists())
						{
							file.delete();
						}
					}

					// A new file sizes its caches from the iCacheSize argument, since there is no
					// stored header yet.
					if (iKeyNodeCacheMultiplier > 0)
					{
						keyNodeCache = new LruCache(iCacheSize * iKeyNodeCacheMultiplier);
					}

					if (iValueNodeCacheMultiplier > 0)
					{
						valueNodeCache = new LruCache(iCacheSize * iValueNodeCacheMultiplier);
					}

					// If either multiplier differs from -1, both arguments go into the header
					// unchanged; otherwise key nodes get multiplier 4 and value nodes multiplier
					// 1.
					if (iKeyNodeBlockSizeMultiplier != -1 || iValueNodeBlockSizeMultiplier != -1)
					{
						this.header = new FileHeader(this, (short) 1, iCacheSize, byBlockUnitBitSize, bUniqueKey, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1, -1, false, iKeyNodeBlockSizeMultiplier, iValueNodeBlockSizeMultiplier);
					}
					else
					{
						this.header = new FileHeader(this, (short) 1, iCacheSize, byBlockUnitBitSize, bUniqueKey, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1, -1, false, 4, 1);
					}
					
					// The journal and block cache must exist before the first save, because
					// getNewJournalSeq reads the journal file and journaled saves put blocks into
					// the block cache.
					JournalConfigEntry journalConfigEntry = getLatestJournalEntry();
					String sJournalFileName = journalConfigEntry.getPath().replace("${table-name}", config.getTableName());
					journalFile = new JournalFile(sJournalFileName, journalConfigEntry.getIndex(), this, this.mode, byBlockUnitBitSize, iBrafCacheBitSize);

					blockCache = new BlockCache();

					// A single sequence number covers both the header and the root node written
					// below.
					long lSeq = getNewJournalSeq();

					// The header is written straight to the data file and not journaled; with the
					// data file still empty, its allocation starts at end of file, offset 0, which
					// loadFromDisk treats as the header.
					this.save(header, true, false, lSeq, (byte) 0, (byte) 0);

					// The empty root key node for key block index 0 is journaled only
					// (bWriteToFileRaf is false), so it reaches the data file when commit flushes
					// the journal.
					TreeKeyNode nodeRoot = new TreeKeyNode(this, (byte) 0, lSeq);
					this.save(nodeRoot, false, true, lSeq, (byte) 0, (byte) 0);
					// Records the root's freshly allocated block start as the root offset for key
					// block index 0.
					header.setRootOffset((byte) 0, (byte) 0, nodeRoot.getBlockStart());

					journalFile.setSeq(lSeq);

					// Flushes the journal, which carries the root node, and then rewrites the
					// header and commits the data file.
					commit();
				}
			}
			catch (Throwable e)
			{
				// On any failure the lock file is removed first, and then the data file and
				// journal are closed if they were opened. An IOException while closing is wrapped
				// around the original error, otherwise the error is mapped by type below.
				this.lockFile.delete();

				try
				{
					if (false)
					{
						throw (IOException) null;
					}

					if (this.dataFile != null)
					{
						this.dataFile.close(false);
					}

					if (journalFile != null)
					{
						this.journalFile.close();
					}

				}
				catch (IOException ie)
				{
					throw new BdbException("[BlockFile.init] Failed to use '" + f + "' as BlockFile", e);
				}

				if (e instanceof java.lang.InstantiationException)
				{
					throw new BdbException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
				}
				else if (e instanceof java.lang.IllegalAccessException)
				{
					throw new BdbException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + clsKey.getName() + " or " + clsValue.getName(), e);
				}
				else if (e instanceof BdbCauseException)
				{
					throw (BdbCauseException) e;
				}
				else if (e instanceof BdbIndexException)
				{
					throw (BdbIndexException) e;
				}
				else
				{
					throw new BdbException("[BlockFile.init] Failed to use '" + f + "' as BlockFile", e);
				}
			}

			// Only reached when opening succeeded; the journal ticker runs only when auto-restore
			// was requested.
			if (bAutoRestoreJournal)
			{
				startJournalThread();
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Static so callers can find the lock file for a path without opening the BlockFile.
	 */
	public static File getLockFile(File file)
	{
		return new File(file.getParentFile(), file.getName() + ".lck");
	}

	//
	// ----------------------------------------------
	// BLOCK RETRIEVAL METHODS
	// ----------------------------------------------
	//
	public TreeKeyNode getTreeKeyNode(long lOffset, byte abyIndexBlockNo)
	{
		try
		{
			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getTreeKeyNode][" + filePath + "] Getting getTreeKeyNode ..." +
							  " lOffset=0x" + Long.toHexString(lOffset);

				System.out.println(infoMsg);
			}

			// Lookup order is the key node LRU, then the journal block cache, then the disk; the
			// boxed offset is the same key that loadTypedBlock, saveBlock and remove use.
			if (keyNodeCache != null)
			{
				Long lKeyOffset = new Long(lOffset);
				TreeKeyNode tknFromStorage = (TreeKeyNode) keyNodeCache.get(lKeyOffset);
				if (tknFromStorage != null)
				{
					return tknFromStorage;
				}
			}

			// A block cache hit counts only when the block there is a TreeKeyNode; any other type
			// at this offset falls through to a disk read.
			if (blockCache != null)
			{
				ABlock block = blockCache.get(lOffset);
				TreeKeyNode tknFromCache = null;
				if (block instanceof TreeKeyNode)
				{
					tknFromCache = (TreeKeyNode) block;
					if (tknFromCache != null)
					{
						return tknFromCache;
					}
				}
			}

			// Reads the block as a key node; loadTypedBlock also adds it to the key node LRU.
			ABlock blk = loadTypedBlock((byte) 2, lOffset, null, abyIndexBlockNo);
			if (blk instanceof TreeKeyNode == false)
			{
				throw new BdbException("[Bptree.getTreeKeyNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of TreeKeyNode. It is of type=0x" + blk.getType() + ".");
			}
			TreeKeyNode tn = (TreeKeyNode) blk;

			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getTreeValueNode][" + filePath + "] Returning TreeKeyNode" +
							  " tkn=" + (tn == null ? "null" : tn.toString());

				System.out.println(infoMsg);
			}

			return tn;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Works like getTreeKeyNode for value nodes, except that it does not wrap its errors and it
	 * attaches the key after a disk read.
	 */
	public TreeValueNode getTreeValueNode(long lOffset, IKey ibptkey, byte abyIndexBlockNo)
	{
		if (BlockFile.info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.getTreeValueNode][" + filePath + "] Getting TreeValueNode ..." +
						  " lOffset=0x" + Long.toHexString(lOffset) +
						  " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());

			System.out.println(infoMsg);
		}

		if (valueNodeCache != null)
		{
			Long lValueOffset = new Long(lOffset);
			TreeValueNode tvnFromStorage = (TreeValueNode) valueNodeCache.get(lValueOffset);
			if (tvnFromStorage != null)
			{
				return tvnFromStorage;
			}
		}

		if (blockCache != null)
		{
			ABlock block = blockCache.get(lOffset);
			TreeValueNode tvnFromCache = null;
			if (block instanceof TreeValueNode)
			{
				tvnFromCache = (TreeValueNode) block;
				if (tvnFromCache != null)
				{
					return tvnFromCache;
				}
			}
		}

		// A block freshly read from disk gets the caller's key on both the node and its value, and
		// the value's RowID becomes the block start. Cache hits are returned as they are, without
		// these settings.
		TreeValueNode tn = (TreeValueNode) loadTypedBlock((byte) 3, lOffset, ibptkey, abyIndexBlockNo);

		tn.setKey(ibptkey);

		IValue ibptv = tn.getValue();
		ibptv.setKey(ibptkey);
		ibptv.setRowID(new RowID(lOffset));

		if (BlockFile.info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.getTreeValueNode][" + filePath + "] Returning TreeValueNode" +
						  " tvn=" + (tn == null ? "null" : tn.toString());

			System.out.println(infoMsg);
		}

		return tn;
	}

	public FreeNode getFreeNode(long lOffset, byte abyIndexBlockNo)
	{
		try
		{
			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getFreeNode][" + filePath + "] Getting getFreeNode ..." +
							  " lOffset=0x" + Long.toHexString(lOffset);

				System.out.println(infoMsg);
			}

			// Free nodes are not looked up in any cache; each call builds a new FreeNode from the
			// disk contents.
			ABlock blk = loadTypedBlock((byte) 0, lOffset, null, abyIndexBlockNo);
			if (blk instanceof FreeNode == false)
			{
				throw new BdbException("[Bptree.getFreeNode] lOffset=0x" + Long.toHexString(lOffset) + " is not an instance of FreeNode. It is of type=0x" + blk.getType() + ".");
			}
			FreeNode fn = (FreeNode) blk;

			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getFreeNode][" + filePath + "] Returning FreeNode" +
							  " fn=" + (fn == null ? "null" : fn.toString());

				System.out.println(infoMsg);
			}

			return fn;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Finds the block type from the type byte on disk and dispatches to the typed getters, so
	 * cached copies still win over the disk.
	 */
	public ABlock loadFromDisk(long lBlockStart, IKey ibptkey, byte abyIndexBlockNo)
	{
		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.loadFromDisk][" + filePath + "] Loading from disk ..." +
						  " lBlockStart=0x" + Long.toHexString(lBlockStart) +
						  " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());

			System.out.println(infoMsg);
		}

		// Global offset 0 always holds the file header.
		if (lBlockStart == 0)
		{
			return loadHeaderFromDisk();
		}

		if (blockCache != null)
		{
			ABlock cachedBlock = blockCache.get(lBlockStart);
			if (cachedBlock != null)
			{
				return cachedBlock;
			}
		}

		// The global offset is split into a data file index (high bits) and a position within that
		// file (low bits).
		BufferedRandomAccessFile raf = getDataFile(lBlockStart);
		long lOffsetWithinFile = getOffsetWithinFile(lBlockStart);

		byte blockType;
		// The seek and the read share the file position that the synchronized loadTypedBlock and
		// saveBlock also move, so both run under this object's lock.
		synchronized (this)
		{
			raf.seek(lOffsetWithinFile);
			blockType = ABlock.readByte((DataInput) raf);
		}

		ABlock blk = null;
		if (blockType == 0)
		{
			blk = getFreeNode(lBlockStart, abyIndexBlockNo);
		}
		else if (blockType == 2)
		{
			blk = this.getTreeKeyNode(lBlockStart, abyIndexBlockNo);
		}
		else if (blockType == 3)
		{
			blk = this.getTreeValueNode(lBlockStart, ibptkey, abyIndexBlockNo);
		}
		// blk is only null for a type byte other than 0, 2 or 3, in which case loadTypedBlock
		// throws with the invalid type.
		if (blk == null)
		{
			blk = loadTypedBlock(blockType, lBlockStart, ibptkey, abyIndexBlockNo);
		}

		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.loadFromDisk][" + filePath + "] Returning ABlock ..." +
						  " blk=" + (blk == null ? "null" : blk.toString());

			System.out.println(infoMsg);
		}

		return blk;
	}

	/**
	 * Builds an empty block of the requested type and lets it load itself from the global offset.
	 * Key nodes take the given key block index, value nodes get the key and -1 for the other
	 * constructor arguments. Loaded key and value nodes are then put into their LRU caches under
	 * their block start.
	 */
	private synchronized ABlock loadTypedBlock(byte byNodeType, long lBlockStart, IKey ibptkey, byte abyIndexBlockNo)
	{
		try
		{
			if (debug)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.loadFromDisk][" + filePath + "] Loading from disk ..." +
							  " byType=" + byNodeType +
							  " lBlockStart=0x" + Long.toHexString(lBlockStart) +
							  " ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());

				System.out.println(infoMsg);
			}

			if (lBlockStart == 0)
			{
				return loadHeaderFromDisk();
			}

			BufferedRandomAccessFile raf = getDataFile(lBlockStart);

			ABlock blk = null;
			if (byNodeType == 0)
			{
				blk = new FreeNode(this, lBlockStart);
			}
			else if (byNodeType == 2)
			{
				blk = new TreeKeyNode(this, abyIndexBlockNo, -1);
			}
			else if (byNodeType == 3)
			{
				blk = new TreeValueNode(this, -1, -1, ibptkey, -1);
			}
			else
			{
				throw new BdbException("[BlockFile.loadFromDisk] Invalid type=" + byNodeType + ", Block Start: 0x" + Long.toHexString(lBlockStart));
			}

			blk.load(raf, lBlockStart);

			if (byNodeType == 2 && keyNodeCache != null)
			{
				Long lKey = new Long(blk.getBlockStart());
				keyNodeCache.put(lKey, blk);
			}
			else if (byNodeType == 3 && valueNodeCache != null)
			{
				Long lKey = new Long(blk.getBlockStart());
				valueNodeCache.put(lKey, blk);
			}

			if (debug)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.loadFromDisk][" + filePath + "] Returning ABlock ..." +
							  " blk=" + (blk == null ? "null" : blk.toString());

				System.out.println(infoMsg);
			}

			return blk;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Retrieves the smallest key map by travelling down the left edge of the tree.
	 *
	 * @param keyPath receives the visited TreeKeyNodes, may be null
	 * @return the smallest key map found
	 */
	public KeyMap getSmallestKeyMap(NodeCursor keyPath, TreeKeyNode tknParent)
	{
		if (BlockFile.info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.getSmallestKeyNode][" + filePath + "] Getting smallest key map ..." +
						  " stkKeyPath=" + (keyPath == null ? "null" : keyPath.toString()) +
						  " tkn=" + (tknParent == null ? "null" : tknParent.toString());

			System.out.println(infoMsg);
		}

		if (keyPath != null)
		{
			keyPath.push(tknParent);
		}

		// The first entry of the sorted key maps holds the smallest key, and its child offset
		// leads to the subtree with the smallest keys.
		KeyMap kmLeftMost = (KeyMap) tknParent.getKeyMaps().first();

		if (tknParent.isLeaf())
		{
			if (BlockFile.info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getSmallestKeyMap][" + filePath + "] Returning TreeKeyNode ..." +
							  " kmLeftMost=" + (kmLeftMost == null ? "null" : kmLeftMost.toString());

				System.out.println(infoMsg);
			}

			return kmLeftMost;
		}

		// The child is read with the parent's key block index, so the whole descent stays within
		// one index; the recursion depth equals the tree height, and every visited node, leaf
		// included, is pushed onto keyPath.
		tknParent = getTreeKeyNode(kmLeftMost.getChildOffset(), tknParent.getKeyBlockIndex());

		return getSmallestKeyMap(keyPath, tknParent);
	}

	/**
	 * Writes the block and, if it has moved, updates the reference held by its parent.
	 *
	 * @param blk the block to write
	 */
	public void save(ABlock blk, boolean bWriteToFileRaf, boolean bJournal, long lSeq, byte abyOldParentKeyBlockIndex, byte abyNewParentKeyBlockIndex)
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.save][" + filePath + "] Saving block ..." +
						  " blk=" + (blk == null ? "null" : blk.toString());

			System.out.println(infoMsg);
		}

		// Always false here, so saveBlock keeps as much of the existing chain as the block still
		// needs.
		boolean bForceContinuousBlock = false;

		// A start of -1 means the block was never stored, so no parent reference can point at it
		// yet.
		long lOldBlockStart = blk.getBlockStart();
		saveBlock(blk, lSeq, bForceContinuousBlock, bWriteToFileRaf, bJournal);
		long lNewBlockStart = blk.getBlockStart();

		// When saveBlock gave the block a new start, the parent found by walking from the root
		// (top of the returned stack) must be made to point at the new offset.
		if (lOldBlockStart != -1 && lNewBlockStart != lOldBlockStart)
		{
			TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNode(blk, abyOldParentKeyBlockIndex, abyNewParentKeyBlockIndex).peek();

			if (blk instanceof TreeKeyNode)
			{
				TreeKeyNode tkn = (TreeKeyNode) blk;

				long lTreeRootOffset = header.getRootOffset((byte) 0, tkn.getKeyBlockIndex());
				// A moved root updates the header's root offset instead of a parent. The method
				// returns right after saving the header, so the end-of-file update at the bottom
				// is skipped in this case.
				if (lOldBlockStart == lTreeRootOffset)
				{
					if (info)
					{
						String infoMsg = DateUtil.getTimestamp() +
									  "[BlockFile.save][" + filePath + "] Saving tree root node ..." +
									  " lTreeRootOffset=0x" + Long.toHexString(lTreeRootOffset);

						System.out.println(infoMsg);
					}

					header.setRootOffset((byte) 0, tkn.getKeyBlockIndex(), lNewBlockStart);

					saveBlock(header, lSeq, bForceContinuousBlock, true, bJournal);

					header.setSaved(true);

					return;
				}

				// The parent's key map for this child is taken out of the sorted list before its
				// child offset changes and put back afterwards. If no key map matches, the node is
				// the parent's right-most child.
				KeyMap tknkmParentRef = getParentRefKeyMapForKey(tkn, lOldBlockStart);
				if (tknkmParentRef != null)
				{
					RepBSetList alKeyMaps = tknParent.getKeyMaps();
					alKeyMaps.remove(tknkmParentRef);
					tknkmParentRef.setChildOffset(lNewBlockStart);
					alKeyMaps.add(tknkmParentRef);
				}
				else
				{
					tknParent.setRightChildOffset(lNewBlockStart);
				}
			}
			else if (blk instanceof TreeValueNode)
			{
				// Value nodes are only referenced through key maps, so there is no right-child
				// case.
				KeyMap tknkmParentRef = getParentRefKeyMapForValue((TreeValueNode) blk, lOldBlockStart, abyOldParentKeyBlockIndex, abyNewParentKeyBlockIndex);
				if (tknkmParentRef != null)
				{
					RepBSetList alKeyMaps = tknParent.getKeyMaps();
					alKeyMaps.remove(tknkmParentRef);
					tknkmParentRef.setChildOffset(lNewBlockStart);
					alKeyMaps.add(tknkmParentRef);
				}
			}

			// The parent is written with the same flags and sequence as the child that moved.
			saveBlock(tknParent, lSeq, bForceContinuousBlock, bWriteToFileRaf, bJournal);
			tknParent.setSaved(true);
		}

		// After any tree node save, the header records the current data file length and is written
		// straight to disk.
		if (blk instanceof TreeKeyNode || blk instanceof TreeValueNode)
		{
			header.setEndOfFile(this.dataFile.length());
			this.save(header, true, false, lSeq, (byte) 0, (byte) 0);
			header.setSaved(true);
		}
	}

	public KeyMap getParentRefKeyMapForValue(TreeValueNode tvnOld, long lBlockStart, byte abyOldParentKeyBlockIndex, byte abyNewParentKeyBlockIndex)
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ..." +
						  " lBlockStart=0x" + Long.toHexString(lBlockStart) +
						  " (TreeValueNode) tvn=" + (tvnOld == null ? "null" : tvnOld.toString());

			System.out.println(infoMsg);
		}

		// Searches the direct parent for a key map equal to one built from the node's key and its
		// old block start; null means no such entry exists.
		TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNode(tvnOld, abyOldParentKeyBlockIndex, abyNewParentKeyBlockIndex).peek();
		RepBSetList alKeyMaps = tknParent.getKeyMaps();

		int iKeyEntry = alKeyMaps.binarySearch(new KeyMap(tvnOld.getKey(), lBlockStart));
		if (iKeyEntry >= 0)
		{
			KeyMap kmParentRef = (KeyMap) alKeyMaps.get(iKeyEntry);
			if (info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ..." +
							  " tknkmParentRef=" + (kmParentRef == null ? "null" : kmParentRef.toString());

				System.out.println(infoMsg);
			}

			return kmParentRef;
		}

		return null;
	}

	public KeyMap getParentRefKeyMapForKey(TreeKeyNode tknOld, long lBlockStart)
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ..." +
						  " lBlockStart=0x" + Long.toHexString(lBlockStart) +
						  " (TreeKeyNode) tkn=" + (tknOld == null ? "null" : tknOld.toString());

			System.out.println(infoMsg);
		}

		// The probe key is the node's first key, paired with its old start; the parent walk uses
		// the node's old and current key block index.
		TreeKeyNode tknParent = (TreeKeyNode) getParentTreeKeyNode(tknOld, tknOld.getOldKeyBlockIndex(), tknOld.getKeyBlockIndex()).peek();
		RepBSetList alKeyMaps = tknParent.getKeyMaps();

		KeyMap kmKey = (KeyMap) tknOld.getKeyMaps().first();
		int iKeyEntry = alKeyMaps.binarySearch(new KeyMap(kmKey.getKey(), lBlockStart));
		if (iKeyEntry >= 0)
		{
			KeyMap kmParentRef = (KeyMap) alKeyMaps.get(iKeyEntry);
			if (info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ..." +
							  " tknkmParentRef=" + (kmParentRef == null ? "null" : kmParentRef.toString());

				System.out.println(infoMsg);
			}

			return kmParentRef;
		}

		return null;
	}

	/**
	 * Removes the blocks owned by the given block and adds them to the list of free blocks of the file.
	 */
	public synchronized void remove(ABlock blk, long lSeq) throws BdbException
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.remove][" + filePath + "] Removing block ..." +
						  " blk=" + (blk == null ? "null" : blk.toString());
			System.out.println(infoMsg);
		}

		// Each chain segment is freed with bWriteToFileRaf false and bJournal true, so the free
		// nodes only go into the block cache under lSeq. The block's type selects the free list,
		// and the block cache entry is then evicted under the old start.
		long lBlockStart = blk.getBlockStart();

		blk.setRemoved(true);

		LinkedList llChainOffsets = blk.getChainOffsets();
		LinkedList llChainUnitLengths = blk.getChainUnitLengths();
		// Chain offsets and unit lengths are parallel lists: the i-th offset pairs with the i-th
		// unit length.
		if (llChainOffsets.size() != llChainUnitLengths.size())
		{
			throw new BdbException("[BlockFile.delete] llChainOffsets.size()=" + llChainOffsets.size() + " is not equal to llChainUnitLengths.size()=" + llChainUnitLengths.size());
		}

		Iterator itChainOffset = llChainOffsets.iterator();
		Iterator itChainUnitLength = llChainUnitLengths.iterator();

		while (itChainOffset.hasNext())
		{
			long lOffset = ((Long) itChainOffset.next()).longValue();
			byte byLength = ((Byte) itChainUnitLength.next()).byteValue();
			freeBlocks(lOffset, byLength, lSeq, false, true, blk.getType());
		}

		if (keyNodeCache != null && blk instanceof TreeKeyNode)
		{
			Long lKey = new Long(lBlockStart);
			keyNodeCache.remove(lKey);
		}
		else if (valueNodeCache != null && blk instanceof TreeValueNode)
		{
			Long lKey = new Long(lBlockStart);
			valueNodeCache.remove(lKey);
		}

		// All positions are reset to -1, so a later save sees the block as never stored and does
		// not try to fix a parent reference.
		if (blk != null)
		{
			blk.setBlockStart(-1L);
			blk.setNextBlockStart(-1L);
			blk.setFirstBlockStart(-1L);
			blk.setLastBlockStart(-1L);

			blk.setDataLength(-1);
		}
	}

	/**
	 * Walks from the root selected by the two cursor bytes toward blk and returns the visited
	 * ancestors on a stack of at most 200 entries; the top entry is the direct parent.
	 */
	public NodeCursor getParentTreeKeyNode(ABlock blk, byte byCursor, byte byNewCursor)
	{
		try
		{
			if (blk instanceof TreeKeyNode || blk instanceof TreeValueNode)
			{
			}
			else
			{
				throw new BdbException("[BlockFile.getParentTreeKeyNode] ");
			}

			NodeCursor kpParents = new NodePath(200);
			TreeKeyNode tknRootNode = getTreeKeyNode(getHeader().getRootOffset(byCursor, byNewCursor), byNewCursor);
			TreeKeyNode tknCurrent = tknRootNode;
			while (tknCurrent != null)
			{
				if (kpParents.isFull())
				{
					throw new BdbException("[BlockFile.getParentTreeKeyNode] ");
				}

				// A leaf is pushed only when looking for a value node, whose parent is a leaf. A
				// key node stops the walk when it is reached (by reference), without being pushed.
				if (tknCurrent.isLeaf())
				{
					if (blk instanceof TreeValueNode)
					{
						kpParents.push(tknCurrent);
					}
					break;
				}

				if (tknCurrent == blk)
				{
					break;
				}

				kpParents.push(tknCurrent);

				RepBSetList alKeyMaps = tknCurrent.getKeyMaps();
				KeyMap kmSearch = null;

				// The search key is the key node's first key or the value node's key, paired with
				// offset 0.
				if (blk instanceof TreeKeyNode)
				{
					kmSearch = (KeyMap) ((TreeKeyNode) blk).getKeyMaps().first();
					kmSearch = new KeyMap(kmSearch.getKey(), 0);
				}
				else
				{
					kmSearch = new KeyMap(((TreeValueNode) blk).getKey(), 0);
				}

				// Equal keys go right. With keys [10, 20], 20 is found at the last index and leads
				// to the right child, 15 gives insertion point 1 and leads to the child of 20, and
				// 25 gives insertion point 2, which equals the size, and leads to the right child.
				int i = alKeyMaps.binarySearch(kmSearch);
				if (i < 0)
				{
					i = -i - 1;
					if (i == alKeyMaps.size())
					{
						tknCurrent = getTreeKeyNode(tknCurrent.getRightChildOffset(), tknCurrent.getKeyBlockIndex());
					}
					else
					{
						kmSearch = (KeyMap) alKeyMaps.get(i);
						tknCurrent = getTreeKeyNode(kmSearch.getChildOffset(), tknCurrent.getKeyBlockIndex());
					}
				}
				else
				{
					if (i == alKeyMaps.size() - 1)
					{
						tknCurrent = getTreeKeyNode(tknCurrent.getRightChildOffset(), tknCurrent.getKeyBlockIndex());
					}
					else
					{
						kmSearch = (KeyMap) alKeyMaps.get(i + 1);
						tknCurrent = getTreeKeyNode(kmSearch.getChildOffset(), tknCurrent.getKeyBlockIndex());
					}
				}
			}

			return kpParents;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	public void close(boolean bCommitJournal, boolean deleteCommittedJournalFile)
	{
		try
		{
			if (info)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.close][" + filePath + "] Closing ..." +
							  " bCommitJournalOnClose=" + bCommitJournal +
							  " bDeleteCommittedJournalFile=" + deleteCommittedJournalFile;

				System.out.println(infoMsg);
			}

			// Node caches are emptied first and the ticker is cancelled so no timed commit starts
			// while the files are being closed.
			if (keyNodeCache != null)
			{
				keyNodeCache.clear();
			}

			if (valueNodeCache != null)
			{
				valueNodeCache.clear();
			}

			journalTicker.cancel();

			if (bCommitJournal)
			{
				// Waits on this object's monitor for a running commit to finish;
				// commitFromJournal's notifyAll wakes it. An interrupt is printed and the loop
				// checks again.
				while (this.isCommitting())
				{
					try
					{
						if (debug)
						{
							System.out.println("[BlockFile.close] waiting to commit before previous journal commit");
						}
						synchronized (this)
						{
							this.wait();
						}
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}

				this.commitJournal(true);
			}

			// The closed flag is set and the header is written straight to disk under a fresh
			// sequence, at most once per open.
			if (!this.header.isClosed())
			{
				this.header.setClosed(true);

				long lSeq = getNewJournalSeq();
				save(this.header, true, false, lSeq, (byte) 0, (byte) 0);
			}

			while (this.isCommitting())
			{
				try
				{
					if (debug)
					{
						System.out.println("[BlockFile.close] waiting to commitFromJournal finish before closing the block file");
					}
					synchronized (this)
					{
						this.wait();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			// The journal thread is interrupted only after no commit is in progress any more.
			this.journalThread.interrupt();

			Iterator itDataFiles = this.dataFiles.keySet().iterator();
			while (itDataFiles.hasNext())
			{
				BufferedRandomAccessFile raf = (BufferedRandomAccessFile) this.dataFiles.get(itDataFiles.next());
				try
				{
					if (false)
					{
						throw (IOException) null;
					}
					raf.close(false);
				}
				catch (IOException e)
				{
					throw new BdbException("[BlockFile.close] Block file cannot be closed.", e);
				}
			}
			this.lockFile.delete();

			Iterator itFreeNodeListFiles = this.freeNodeListFiles.keySet().iterator();
			while (itFreeNodeListFiles.hasNext())
			{
				FreeNodeListFile freeNodeListFile = (FreeNodeListFile) this.freeNodeListFiles.get(itFreeNodeListFiles.next());
				try
				{
					freeNodeListFile.close();
				}
				catch (Exception e)
				{
					throw new BdbException("[BlockFile.close] FreeNodeListFile cannot be closed.", e);
				}
			}

			// The journal's last sequence is taken before it is closed, so the fresh journal
			// written below can start from it.
			long lJfileLastSeq = journalFile.getHeader().getLastSeq();

			journalFile.close();

			if (bCommitJournal && deleteCommittedJournalFile)
			{
				JournalConfigEntry latestJournalEntry = null;
				Iterator journalEntryIterator = config.getJournalEntries().iterator();
				// Every configured journal file is deleted. The first entry becomes the fallback,
				// an entry with index 0 and type 0 replaces it and stays in the list, and all
				// other entries are removed from the configuration.
				while (journalEntryIterator.hasNext())
				{
					JournalConfigEntry journalEntry = (JournalConfigEntry) journalEntryIterator.next();
					String sJournalFile = journalEntry.getPath().replace("${table-name}", config.getTableName());

					File file = new File(sJournalFile);
					if (file.exists())
					{
						file.delete();
					}

					if (latestJournalEntry == null)
					{
						latestJournalEntry = journalEntry;
					}

					if (journalEntry.getIndex() == 0 && journalEntry.getType() == 0)
					{
						latestJournalEntry = journalEntry;
					}
					else
					{
						journalEntryIterator.remove();
					}
				}

				// If no index-0 entry was found, the remaining list is reset to just the fallback
				// entry, with type 0.
				if (latestJournalEntry.getIndex() != 0)
				{
					latestJournalEntry.setType((byte) 0);

					RepBSetList alJournalEntries = config.getJournalEntries();
					alJournalEntries.clear();

					alJournalEntries.add(latestJournalEntry);
				}

				config.save();

				String sJournalFileName = latestJournalEntry.getPath().replace("${table-name}", config.getTableName());

				if (bCommitJournal && deleteCommittedJournalFile)
				{
					String sJournalParentPath = PlatformFileUtil.getParent(sJournalFileName);
					String sJournalFilename = PlatformFileUtil.getName(sJournalFileName);

					// Files in the journal directory whose names start with the journal name minus
					// its last two characters are deleted, e.g. "x.jn01" removes "x.jn02" but
					// keeps itself.
					String sCompareJournalFileName = sJournalFilename.substring(0, sJournalFilename.length() - 2);

					FolderIterator it = FolderIterator.getInstance(sJournalParentPath);
					try
					{
						while (it.hasNext())
						{
							String sFileName = (String) it.next();
							if (!sFileName.equals(sJournalFilename) && sFileName.startsWith(sCompareJournalFileName))
							{
								File file = new File(sJournalParentPath, sFileName);
								file.delete();
							}
						}
					}
					finally
					{
						it.close();
					}
				}

				// A new journal holding only a header, with first and last sequence both at the
				// saved value, so after reopening getNewJournalSeq returns that value plus 1.
				JournalFile journalFile = new JournalFile(sJournalFileName, latestJournalEntry.getIndex(), this, this.mode, blockUnitBitSize, cacheBitSize);
				JournalHeader header = new JournalHeader(journalFile);
				header.setFirstSeq(lJfileLastSeq);
				header.setLastSeq(lJfileLastSeq);
				journalFile.writeHeader(header, null, null);
				journalFile.close();
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	public void commit()
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.commit][" + filePath + "] Committing ...";

			System.out.println(infoMsg);
		}

		// Polls once a second rather than waiting on the monitor; an interrupt is printed and
		// polling goes on.
		while (this.isCommitting())
		{
			Thread.currentThread();
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		// Applies the journal first, then writes the header directly under a new sequence, then
		// commits the buffered data file.
		this.flushJournal();

		long lSeq = getNewJournalSeq();

		this.save(header, true, false, lSeq, (byte) 0, (byte) 0);

		header.setSaved(true);

		dataFile.commit();
	}

	/**
	 * Deletes this block file from disk.
	 */
	public void deleteFile()
	{
		if (info)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.deleteFile][" + filePath + "] Deleting file ...";

			System.out.println(infoMsg);
		}

		// Closes without committing the journal; because close only resets journal files when both
		// flags are true, that step is skipped here.
		close(false, true);

		if (fileManager != null)
		{
			fileManager.delete(file.getPath());
		}
		else
		{
			file.delete();
		}
	}

	/** Returns the file header. */
	public FileHeader getHeader()
	{
		return this.header;
	}

	public String getPath()
	{
		return file.getPath();
	}

	/**
	 * Returns the value prototype.
	 */
	public IValue getValuePrototype()
	{
		return this.valuePrototype;
	}

	/**
	 * Returns the key prototype.
	 */
	public IKey getKeyPrototype()
	{
		return this.keyPrototype;
	}

	/**
	 * Loads and returns the header, from the block cache if it is there.
	 */
	private FileHeader loadHeaderFromDisk()
	{
		try
		{
			if (debug)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.loadHeaderFromDisk][" + filePath + "] Loading header from disk ... ";

				System.out.println(infoMsg);
			}

			long lOffset = 0;
			boolean bUnique = false;

			// A header in the block cache at offset 0 is newer than the disk copy and is returned
			// without reading the file.
			if (blockCache != null)
			{
				ABlock cachedBlock = blockCache.get(0L);
				if (cachedBlock instanceof FileHeader)
				{
					FileHeader header = (FileHeader) cachedBlock;
					if (header != null)
					{
						return header;
					}
				}
			}

			// Side effect: dataFile becomes data file 0, which holds the header.
			this.dataFile = getDataFile(0);

			try
			{
				if (false)
				{
					throw (IOException) null;
				}
				this.dataFile.seek(0L);
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.loadHeaderFromDisk] Error in seeking file.", e);
			}

			// The placeholder values are replaced by whatever load reads from offset 0.
			FileHeader header = new FileHeader(this, (short) -1, (short) -1, (byte) -1, bUnique, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, false);
			header.load(dataFile, 0L);

			return header;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Writes out a generic block.
	 */
	private synchronized void saveBlock(ABlock blk, long lSeq, boolean bContinuousBlock, boolean bWriteToFileRaf, boolean bJournal)
	{
		try
		{
			if (debug)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.saveBlock][" + filePath + "] Saving block ... " +
							  " blk=" + (blk == null ? "null" : blk.toString()) +
							  " bForceContinuousBlock=" + bContinuousBlock;

				System.out.println(infoMsg);
			}

			long lOldBlockStart = blk.getBlockStart();

			BinaryStream binarydata = new BinaryStream();
			// ri.blockCount is the number of block units the serialized data needs, and
			// ri.requiredBytes is its byte length; both are counted down below.
			ABlock.RequiredInfo ri = blk.getRequiredInfo(binarydata);

			LinkedList llExistingChainOffsets = blk.getChainOffsets();
			LinkedList llExistingChainUnitLengths = blk.getChainUnitLengths();
			if (llExistingChainOffsets.size() != llExistingChainUnitLengths.size())
			{
				throw new BdbException("[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llExistingChainOffsets.size() + ")" +
									" != (llExistingChainUnitLengths.size()=" + llExistingChainUnitLengths.size() + ")");
			}

			ArrayList<Long> alNewChainOffsets = new ArrayList<Long>(32);
			ArrayList<Byte> alNewChainUnitLengths = new ArrayList<Byte>(32);
			Iterator<Long> itChainOffset = llExistingChainOffsets.iterator();
			Iterator<Byte> itChainUnitLength = llExistingChainUnitLengths.iterator();
			while (itChainOffset.hasNext())
			{
				long lOffset0 = itChainOffset.next();
				byte byUnitLength0 = itChainUnitLength.next();

				// A segment ends reuse when fewer than 16 units remain and it is at least as long
				// as the rest. E.g. 5 units needed over segments [4, 4]: the first is kept (1
				// left), the second covers the rest, so nothing new is allocated.
				boolean lessThanMaxUnitLength = ri.blockCount < 16;
				boolean unitLengthFitsInBlockCount = byUnitLength0 >= ri.blockCount;
				boolean lastUnitLengthRequiredLessThanCurrentUnitLength = lessThanMaxUnitLength && unitLengthFitsInBlockCount;

				// Only with bContinuousBlock can a segment be given up and reuse stop; it is kept
				// when both it and the remaining need are 16 units or more. save passes false, so
				// this branch does not run from there.
				boolean needToChange = bContinuousBlock && (ri.blockCount >= 16 && byUnitLength0 == 16) == false &&
									   !lastUnitLengthRequiredLessThanCurrentUnitLength;
				if (needToChange)
				{
					this.freeBlocks(lOffset0, byUnitLength0, lSeq, bWriteToFileRaf, bJournal, blk.getType());
					break;
				}

				alNewChainOffsets.add(new Long(lOffset0));
				alNewChainUnitLengths.add(new Byte(byUnitLength0));
				ri.blockCount -= byUnitLength0;
				if (lastUnitLengthRequiredLessThanCurrentUnitLength)
				{
					break;
				}
			}

			// Old segments beyond what the new size needs go back to the free lists.
			while (itChainOffset.hasNext())
			{
				long lOffset0 = itChainOffset.next();
				byte byUnitLength0 = itChainUnitLength.next();
				this.freeBlocks(lOffset0, byUnitLength0, lSeq, bWriteToFileRaf, bJournal, blk.getType());
			}

			long lBlockStart = -1;
			// Missing units come in segments of at most 16, e.g. 20 units still needed give one
			// 16-unit and one 4-unit segment.
			while (ri.blockCount > 0)
			{
				byte byUnitLength = (byte) Math.min(ri.blockCount, 16);
				lBlockStart = this.allocateBlocks(byUnitLength, blk, lSeq, bWriteToFileRaf, bJournal);
				alNewChainOffsets.add(new Long(lBlockStart));
				alNewChainUnitLengths.add(new Byte(byUnitLength));
				ri.blockCount -= byUnitLength;
			}

			llExistingChainOffsets.clear();
			llExistingChainUnitLengths.clear();

			// Block start and first block start are the first segment, and the last block start is
			// the final segment.
			long lBlockStartFirstBlock = ((Long) alNewChainOffsets.get(0)).longValue();
			long lBlockStartNextBlock = ((Long) alNewChainOffsets.get(alNewChainOffsets.size() - 1)).longValue();
			blk.setBlockStart(lBlockStartFirstBlock);
			blk.setFirstBlockStart(lBlockStartFirstBlock);
			blk.setLastBlockStart(lBlockStartNextBlock);

			int iDataIndex = 0;

			// Writing any block marks the header as no longer closed.
			if (header.isClosed())
			{
				header.setClosed(false);
			}

			for (int iOffsetIndex = 0; iOffsetIndex < alNewChainOffsets.size(); iOffsetIndex++)
			{
				long lChainOffset = ((Long) alNewChainOffsets.get(iOffsetIndex)).longValue();
				byte byChainUnitLength = ((Byte) alNewChainUnitLengths.get(iOffsetIndex)).byteValue();

				// Segment capacity in bytes is unit size × unit count × multiplier minus the block
				// header, e.g. 512 × 2 × 1 − 20 = 1004.
				int iMaxBytesAvailable = (header.getBlockUnitSize() * byChainUnitLength * blk.getBlockSizeMultiplier()) - blk.getHeaderSize();
				if (lBlockStart == -1)
				{
					lBlockStart = lChainOffset;
				}

				long lNextBlockStart = -1;
				if (iOffsetIndex + 1 < alNewChainOffsets.size())
				{
					lNextBlockStart = ((Long) alNewChainOffsets.get(iOffsetIndex + 1)).longValue();
				}
				// Segments are linked through the next block start, which is -1 on the last one.
				blk.setNextBlockStart(lNextBlockStart);

				blk.setUnitLength(byChainUnitLength);

				// Each segment takes as much of the remaining data as fits, so only the last one
				// can be partly filled.
				int iByteLength = (int) ri.requiredBytes;
				iByteLength = Math.min(iByteLength, iMaxBytesAvailable);
				blk.setDataLength(iByteLength);
				// Each segment may sit in a different data file, so the file and position are
				// resolved per segment. Without bWriteToFileRaf nothing is written, but the chain
				// and counts are still rebuilt.
				if (bWriteToFileRaf)
				{
					BufferedRandomAccessFile raf = getDataFile(lChainOffset);
					long lOffsetWithinFile = getOffsetWithinFile(lChainOffset);

					try
					{
						raf.seek(lOffsetWithinFile);

						blk.writeHeader((DataOutput) raf);

						binarydata.writeTo(raf, iDataIndex, iByteLength);

						raf.flush();
					}
					catch (IOException e)
					{
						throw new BdbException("[BlockFile.saveBlock] Error in saving block to file.", e);
					}
				}
				iDataIndex += iByteLength;
				ri.requiredBytes -= iByteLength;

				llExistingChainOffsets.add(new Long(lChainOffset));
				llExistingChainUnitLengths.add(new Byte(byChainUnitLength));
			}

			// Leftover bytes mean the allocated segments were too small for the serialized data.
			if (ri.requiredBytes != 0)
			{
				throw new BdbException("[BlockFile.saveBlock] Not all data can be written to blocks available");
			}

			long lNewBlockStart = blk.getBlockStart();

			// Journaled blocks, with their new chain, go into the block cache under lSeq, and the
			// cache is created if needed.
			if (bJournal)
			{
				BlockCache cache = this.getBlockCache();
				if (cache == null)
				{
					cache = new BlockCache();
					this.setBlockCache(cache);
				}

				blk.setJournalSeq(lSeq);
				cache.put(lSeq, lNewBlockStart, blk, alNewChainOffsets, alNewChainUnitLengths);
			}

			Long oLOldOffset = new Long(lOldBlockStart);
			Long lNewOffset = new Long(lNewBlockStart);

			// The LRU entry moves from the old start (-1 for a new block) to the new start.
			if (this.keyNodeCache != null && blk instanceof TreeKeyNode)
			{
				ABlock blkCached = (ABlock) this.keyNodeCache.remove(oLOldOffset);
				this.keyNodeCache.put(lNewOffset, blk);
			}
			else if (this.valueNodeCache != null && blk instanceof TreeValueNode)
			{
				ABlock blkCached = (ABlock) this.valueNodeCache.remove(oLOldOffset);
				this.valueNodeCache.put(lNewOffset, blk);
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Writes a block onto the chain it already carries, without allocating or freeing, and always
	 * directly to the data files.
	 */
	public synchronized void saveForJournal(ABlock blk) throws BdbException
	{
		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.saveForJournal][" + filePath + "] Saving block from journal ... " +
						  " blk=" + (blk == null ? "null" : blk.toString());

			if (blk != null)
			{
				if (blk instanceof FreeNode)
				{
					infoMsg += " lNextBlockOffset=0x" + Long.toHexString(blk.getNextBlockStart());
				}
			}

			System.out.println(infoMsg);
		}

		LinkedList llChainOffsets = blk.getChainOffsets();
		LinkedList llChainUnitLengths = blk.getChainUnitLengths();

		BinaryStream binarydata = new BinaryStream();
		// Block positions are taken from the stored chain before the block is serialized.
		long lBlockStartFirstBlock = ((Long) llChainOffsets.get(0)).longValue();
		long lBlockStartNextBlock = ((Long) llChainOffsets.get(llChainUnitLengths.size() - 1)).longValue();
		blk.setBlockStart(lBlockStartFirstBlock);
		blk.setFirstBlockStart(lBlockStartFirstBlock);
		blk.setLastBlockStart(lBlockStartNextBlock);

		ABlock.RequiredInfo ri = blk.getRequiredInfo(binarydata);

		int iDataIndex = 0;
		long lBlockStart = -1;

		for (int iOffsetIndex = 0; iOffsetIndex < llChainOffsets.size(); iOffsetIndex++)
		{
			long lChainOffset = ((Long) llChainOffsets.get(iOffsetIndex)).longValue();
			byte byChainUnitLength = ((Byte) llChainUnitLengths.get(iOffsetIndex)).byteValue();

			int iMaxBytesAvailable = (header.getBlockUnitSize() * byChainUnitLength * blk.getBlockSizeMultiplier()) - blk.getHeaderSize();
			if (lBlockStart == -1)
			{
				lBlockStart = lChainOffset;
			}

			// A free node's next block start is the free-list link set by freeBlocks, so only
			// other block types are relinked segment by segment.
			if (blk instanceof FreeNode == false)
			{
				long lNextBlockStart = -1;
				if (iOffsetIndex + 1 < llChainOffsets.size())
				{
					lNextBlockStart = ((Long) llChainOffsets.get(iOffsetIndex + 1)).longValue();
				}
				blk.setNextBlockStart(lNextBlockStart);
			}

			blk.setUnitLength(byChainUnitLength);

			int iByteLength = (int) ri.requiredBytes;
			iByteLength = Math.min(iByteLength, iMaxBytesAvailable);
			blk.setDataLength(iByteLength);

			BufferedRandomAccessFile raf = getDataFile(lChainOffset);
			long lOffsetWithinFile = getOffsetWithinFile(lChainOffset);

			try
			{
				raf.seek(lOffsetWithinFile);

				blk.writeHeader((DataOutput) raf);

				binarydata.writeTo(raf, iDataIndex, iByteLength);

				raf.flush();
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.saveForJournal] Error in saving block from journal.", e);
			}

			iDataIndex += iByteLength;
			ri.requiredBytes -= iByteLength;
		}
		if (ri.requiredBytes != 0)
		{
			throw new BdbException("[BlockFile.saveForJournal] Not all data can be written to blocks available");
		}
	}

	/**
	 * flushJournal and commitJournal pass -1 for the sequence where commitJournalUpTo passes its
	 * argument; only flushJournal and commitJournalUpTo forbid deleting committed journal files.
	 */
	public synchronized void flushJournal()
	{
		this.commitFromJournal(-1, false);
	}

	public synchronized void commitJournal(boolean bDeleteCommittedJournalFile)
	{
		this.commitFromJournal(-1, bDeleteCommittedJournalFile);
	}

	public synchronized void commitJournalUpTo(long lSeq)
	{
		this.commitFromJournal(lSeq, false);
	}

	public synchronized void commitFromJournal(long lSeq, boolean bDeleteCommittedJournalFile)
	{
		try
		{
			if (debug)
			{
				System.out.println("[BlockFile.commitFromJournal] Start");
			}

			try
			{
				// CommitJournal runs on the calling thread through run(), inside this object's
				// lock; any Exception is wrapped in BdbCauseException.
				new CommitJournal(this, this.mode, this.blockUnitBitSize, this.cacheBitSize, lSeq, bDeleteCommittedJournalFile).run();
			}
			catch (Exception e)
			{
				throw new BdbCauseException("[BlockFile.commitFromJournal] Failed to commit journal", e);
			}

			synchronized (this)
			{
				// Wakes close, which may be waiting on this monitor for the commit to end.
				this.notifyAll();
			}

			if (debug)
			{
				System.out.println("[BlockFile.commitFromJournal] End");
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Marks the specified block for reuse.
	 *
	 * @param lBlockStart Offset of the block to mark for reuse
	 */
	private void freeBlocks(long lBlockStart, byte byBlockUnitLength, long lSeq, boolean bWriteToFileRaf, boolean bJournal, byte abyIndexBlockNo) throws BdbException
	{
		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.freeBlocks][" + filePath + "] Freeing block ..." +
						  " lBlockStart=0x" + Long.toHexString(lBlockStart) +
						  " byBlockUnitLength=" + byBlockUnitLength;
			System.out.println(infoMsg);
		}

		// Unit lengths above 16 are rejected, matching the largest segment saveBlock allocates.
		if (byBlockUnitLength > 16)
		{
			throw new BdbException("[BlockFile.freeBlocks] byBlockUnitLength=" + byBlockUnitLength + " cannot be greater than " + 16);
		}

		// The header lock keeps free-list pushes and pops in allocateBlocks from interleaving.
		synchronized (header)
		{
			FreeNode fn = new FreeNode(this, lBlockStart);
			fn.setUnitLength(byBlockUnitLength);

			// The new free node is pushed onto the front of the list for its unit length and
			// abyIndexBlockNo, which callers here fill with the freed block's type, so each block
			// type reuses its own freed storage.
			long lPrevFreeListHeadOffset = header.getFreeListHead(byBlockUnitLength, abyIndexBlockNo);
			if (debug)
			{
				String infoMsg = DateUtil.getTimestamp() +
							  "[BlockFile.freeBlocks][" + filePath + "] lPrevFreeListHeadOffset=0x" + Long.toHexString(lPrevFreeListHeadOffset);
				System.out.println(infoMsg);
			}
			fn.setNextBlockStart(lPrevFreeListHeadOffset);

			fn.setFirstBlockStart(-1L);
			fn.setLastBlockStart(-1L);
			fn.setDataLength(FreeNode.DATA_LENGTH);

			// The free node's chain is just itself: one offset and one unit length.
			ArrayList alAllocatedChainOffsets = new ArrayList();
			alAllocatedChainOffsets.add(new Long(lBlockStart));
			ArrayList alAllocatedChainUnitLengths = new ArrayList();
			alAllocatedChainUnitLengths.add(new Byte(byBlockUnitLength));

			LinkedList llChainOffsets = new LinkedList();
			llChainOffsets.addAll(alAllocatedChainOffsets);
			LinkedList llChainUnitLengths = new LinkedList();
			llChainUnitLengths.addAll(alAllocatedChainUnitLengths);

			fn.setChainOffsets(llChainOffsets);
			fn.setChainUnitLengths(llChainUnitLengths);

			fn.setJournalSeq(lSeq);
			fn.setType(abyIndexBlockNo);

			// When writing directly, the node's header and fill data go to its offset, then the
			// header's list head is moved to it and the header is saved.
			if (bWriteToFileRaf)
			{
				try
				{
					// Seeks to the offset within the data file that holds the block.
					BufferedRandomAccessFile raf = getDataFile(lBlockStart);
					raf.seek(getOffsetWithinFile(lBlockStart));
					fn.writeHeader((DataOutput) raf);
					raf.write(FreeNode.DATA);

					header.setFreeListHead(lBlockStart, byBlockUnitLength, abyIndexBlockNo);

					this.save(header, bWriteToFileRaf, bJournal, lSeq, (byte) 0, (byte) 0);
				}
				catch (IOException e)
				{
					throw new BdbException("[BlockFile.freeBlocks] Error in saving free node to file.", e);
				}
			}

			// With journaling, the free node goes into the block cache under lSeq with its
			// one-segment chain.
			if (bJournal)
			{
				if (this.blockCache == null)
				{
					this.blockCache = new BlockCache();
				}
				this.blockCache.put(lSeq, lBlockStart, fn, alAllocatedChainOffsets, alAllocatedChainUnitLengths);
			}
		}
	}

	/**
	 * Returns the offset of a free block of the requested unit length. If no such block is free,
	 * the data file is expanded.
	 *
	 * @return the offset of the newly allocated block
	 */
	private long allocateBlocks(byte byBlockUnitLength, ABlock blk, long lSeq, boolean bWriteToFileRaf, boolean bJournal) throws BdbException
	{
		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.allocateBlocks][" + filePath + "] Allocating block ..." +
						  " byBlockUnitLength=" + byBlockUnitLength;

			System.out.println(infoMsg);
		}

		synchronized (header)
		{
			// A non-empty list for this unit length and block type is popped: its head is returned
			// and the head's next link becomes the new head, saved in the header at once.
			long lFreeListHeadOffset = header.getFreeListHead(byBlockUnitLength, blk.getType());
			if (lFreeListHeadOffset != -1)
			{
				// If there is a block of the exact size that is free, return it
				long lNextFreeListHeadOffset = getFreeNode(lFreeListHeadOffset, (byte) 0).getNextBlockStart();

				if (debug)
				{
					String infoMsg = DateUtil.getTimestamp() +
								  "[BlockFile.allocateBlocks][" + filePath + "] Reusing free node," +
								  " lFreeListHead=0x" + Long.toHexString(lFreeListHeadOffset) +
								  " lNextFreeOffset=0x" + Long.toHexString(lNextFreeListHeadOffset);

					System.out.println(infoMsg);
				}

				header.setFreeListHead(lNextFreeListHeadOffset, byBlockUnitLength, blk.getType());

				this.save(header, true, false, lSeq, (byte) 0, (byte) 0);
				header.setSaved(true);
				return lFreeListHeadOffset;
			}
		}

		long lNewBlock = 0;
		// Otherwise the block is appended at the end of the latest existing data file.
		this.switchToLatestDataFile();

		long lEndOfFile = dataFile.length();
		lNewBlock = lEndOfFile;
		// A length of -1 is treated as an empty file.
		if (lNewBlock == -1)
		{
			lNewBlock = 0;
		}

		if (debug)
		{
			String infoMsg = DateUtil.getTimestamp() +
						  "[BlockFile.allocateBlocks][" + filePath + "] Expanding file," +
						  " lEndOfFile=0x" + Long.toHexString(lNewBlock);
			System.out.println(infoMsg);
		}

		long lLastOffset = -1;
		if (blk.getType() != 1)
		{
			// Last byte the new block would occupy within the current file.
			lLastOffset = lNewBlock + (header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier()) - 1;
		}
		else
		{
			lLastOffset = lNewBlock + (header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier()) - 1;
		}

		// Each data file holds at most 2^getDataFileSizeBits() bytes.
		long lMaxDataFileSize = 1l << config.getDataFileSizeBits();

		int iDataFileEntryIndex = getLatestDataFileEntry().getIndex();
		boolean bSwitchDataFile = false;
		boolean bOverLapsFileBoundaryExactly = false;

		// A block that would cross the size limit moves to the next data file index. The current
		// file is committed, then an already open file is reused, a new entry is added in an
		// auto-extend directory with room, or the configured path is used and possibly moved to
		// such a directory.
		if (lLastOffset + 1 > lMaxDataFileSize)
		{
			bSwitchDataFile = true;

			try
			{
				if (false)
				{
					throw (IOException) null;
				}
				dataFile.commit();
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.allocateBlocks] Errors in committing raf.", e);
			}

			// The current file being exactly full changes how the global offset is formed below.
			if (lNewBlock == lMaxDataFileSize)
			{
				bOverLapsFileBoundaryExactly = true;
			}

			if (debug)
			{
				System.out.println("[BlockFile.allocateBlocks] File lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + lMaxDataFileSize);
			}

			DecimalFormat df = new DecimalFormat("000000");
			RepBSetList alDataFileConfigEntries = config.getDataFileEntries();

			iDataFileEntryIndex++;

			if (dataFiles.get(iDataFileEntryIndex) != null)
			{
				this.dataFile = (BufferedRandomAccessFile) dataFiles.get(iDataFileEntryIndex);
			}
			else
			{
				String sFileName = null;

				if (iDataFileEntryIndex > alDataFileConfigEntries.size() - 1)
				{
					String sDataFileParentPath = this.getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", config.getTableName());
					String sDataFileBasePath = sDataFileParentPath + File.separator + "${table-name}" + "-" + df.format(iDataFileEntryIndex) + config.getDataFileExtension();

					DataFileConfigEntry newDataFileEntry = new DataFileConfigEntry(iDataFileEntryIndex, sDataFileBasePath);
					alDataFileConfigEntries.add(newDataFileEntry);
					sFileName = sDataFileBasePath.replace("${table-name}", config.getTableName());
				}
				else
				{
					DataFileConfigEntry baseDataFileEntry = ((DataFileConfigEntry) alDataFileConfigEntries.get(iDataFileEntryIndex));
					sFileName = baseDataFileEntry.getPath().replace("${table-name}", config.getTableName());
				}

				try
				{
					File datafile = new File(sFileName);
					File dataFileParent = datafile.getParentFile();
					String datafileCanonicalPath = dataFileParent.getCanonicalPath();
					if (this.exceedsAutoExtend(datafileCanonicalPath, header.getBlockUnitSize() * byBlockUnitLength))
					{
						String sDataFileParentPath = this.getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", config.getTableName());
						String sDataFileBasePath = sDataFileParentPath + File.separator + "${table-name}" + "-" + df.format(iDataFileEntryIndex) + config.getDataFileExtension();
						((DataFileConfigEntry) alDataFileConfigEntries.get(iDataFileEntryIndex)).setPath(sDataFileBasePath);

						sFileName = sDataFileBasePath.replace("${table-name}", config.getTableName());
					}
				}
				catch (IOException e1)
				{
					throw new BdbException("[BlockFile.allocateBlocks] Error in using new data home path.", e1);
				}

				try
				{
					if (false)
					{
						throw (IOException) null;
					}
					this.dataFile = new FreezableRandomAccessFile(null, sFileName, this.mode, null, this.blockUnitBitSize, false, this.cacheBitSize, 1, true);

					if (this.header != null)
					{
						byte byFirstDataFileUsageInfoOffset = this.header.getFirstUsageInfoOffset();
						this.dataFile.setFirstUsageInfoOffset(byFirstDataFileUsageInfoOffset);
					}
				}
				catch (IOException e)
				{
					throw new BdbException("[BlockFile.allocateBlocks] Error in using new data file: " + sFileName, e);
				}

				this.dataFiles.put(iDataFileEntryIndex, this.dataFile);
			}

			// In the new file the block starts at position 0, so its last byte is the block size
			// minus 1.
			lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1;
			config.save();
		}
		else
		{
			try
			{
				// Even when the size limit is not reached, a data directory that would exceed its
				// auto-extend quota moves allocation to the next data file index.
				String sCanonicalPath = this.dataFile.getFile().getParentFile().getCanonicalPath();
				if (this.exceedsAutoExtend(sCanonicalPath, header.getBlockUnitSize() * byBlockUnitLength))
				{
					iDataFileEntryIndex++;
					bSwitchDataFile = true;
					if (this.dataFiles.get(iDataFileEntryIndex) != null)
					{
						this.dataFile = (BufferedRandomAccessFile) this.dataFiles.get(iDataFileEntryIndex);
					}
					else
					{
						RepBSetList alDataFileConfigEntries = config.getDataFileEntries();

						DecimalFormat df = new DecimalFormat("000000");
						String sDataFileParentPath = this.getAvailableAutoExtendEntry(header.getBlockUnitSize() * byBlockUnitLength).getPath().replace("${table-name}", config.getTableName());
						String sDataFileBasePath = sDataFileParentPath + File.separator + "${table-name}" + "-" + df.format(iDataFileEntryIndex) + config.getDataFileExtension();

						DataFileConfigEntry newDataFileEntry = new DataFileConfigEntry(iDataFileEntryIndex, sDataFileBasePath);
						alDataFileConfigEntries.add(newDataFileEntry);

						String sFileName = sDataFileBasePath.replace("${table-name}", config.getTableName());

						try
						{
							if (false)
							{
								throw (IOException) null;
							}
							this.dataFile = new FreezableRandomAccessFile(null, sFileName, this.mode, null, this.blockUnitBitSize, false, this.cacheBitSize, 1, true);

							if (this.header != null)
							{
								byte byFirstDataFileUsageInfoOffset = this.header.getFirstUsageInfoOffset();
								this.dataFile.setFirstUsageInfoOffset(byFirstDataFileUsageInfoOffset);
							}
						}
						catch (IOException e1)
						{
							throw new BdbException("[BlockFile.allocateBlocks] Error in opening file: " + sFileName, e1);
						}

						this.dataFiles.put(iDataFileEntryIndex, this.dataFile);

						lLastOffset = header.getBlockUnitSize() * byBlockUnitLength * blk.getBlockSizeMultiplier() - 1;
					}
					config.save();
				}
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.allocateBlocks] Error in current home path.", e);
			}
		}

		try
		{
			if (false)
			{
				throw (IOException) null;
			}
			// Writing one byte at the block's last position extends the file over the whole new
			// block.
			dataFile.seek(lLastOffset);
			dataFile.write(-1);
		}
		catch (IOException e)
		{
			throw new BdbException("[BlockFile.allocateBlocks] Error in seeking and writing to file.", e);
		}

		// Converts the position within the file into a global offset. With limit 1,048,576 and
		// file 1 ending at 1,048,000, a 1024-byte block switches to file 2 and gets 2,097,152.
		// Without a switch, file 1 ending at 4096 gives 1,052,672, and an exactly full file 0
		// gives 1,048,576.
		if (iDataFileEntryIndex != 0)
		{
			if (lNewBlock == lMaxDataFileSize)
			{
				lNewBlock = lMaxDataFileSize * (iDataFileEntryIndex - 1) + lNewBlock;
				lLastOffset = lMaxDataFileSize * (iDataFileEntryIndex - 1) + lLastOffset;
			}
			else
			{
				if (bSwitchDataFile && !bOverLapsFileBoundaryExactly)
				{
					lNewBlock = lMaxDataFileSize * iDataFileEntryIndex;
				}
				else
				{
					lNewBlock = lMaxDataFileSize * iDataFileEntryIndex + lNewBlock;
				}
				lLastOffset = lMaxDataFileSize * iDataFileEntryIndex + lLastOffset;
			}
		}

		return lNewBlock;
	}

	/**
	 * Linear search for the entry matching size, list index and file index; null if none matches.
	 */
	public FreeNodeConfigEntry getFreeNodeConfigEntry(byte abyFreeNodeType, byte abyFreeNodeSubType, int iDataFileEntryIndex)
	{
		RepBSetList alFreeNodeEntries = config.getFreeNodeEntries();
		for (int iFreeNodeEntry = 0; iFreeNodeEntry < alFreeNodeEntries.size(); iFreeNodeEntry++)
		{
			FreeNodeConfigEntry fnEntry = ((FreeNodeConfigEntry) alFreeNodeEntries.get(iFreeNodeEntry));
			if (fnEntry.getFreeNodeSize() == abyFreeNodeType && fnEntry.getListIndex() == abyFreeNodeSubType && fnEntry.getFileIndex() == iDataFileEntryIndex)
			{
				return fnEntry;
			}
		}

		return null;
	}

	/**
	 * Returns the open free node list file for (size, list index), moving to the next file index
	 * when its length plus lDataFileSize would exceed 2^getFreeNodeFileSizeBits().
	 */
	public FreeNodeListFile getFreeNodeListFile(byte byFreeNodeSize, byte byFreeNodeListIndex, long lDataFileSize)
	{
		try
		{
			int iFileEntryIndex = -1;

			long lMaxFreeNodeFileSize = 1l << config.getFreeNodeFileSizeBits();

			RepBSetList alFreeNodeEntries = config.getFreeNodeEntries();
			FreeNodeListFile.FreeNodeListFileTreeMapKey key = new FreeNodeListFile.FreeNodeListFileTreeMapKey(byFreeNodeSize, byFreeNodeListIndex);

			FreeNodeListFile freeNodeListFile = (FreeNodeListFile) this.freeNodeListFiles.get(key);

			if (freeNodeListFile == null)
			{
				String sFileName = "";
				// On first use, the matching entry with the highest file index is chosen. The scan
				// stops at an empty file with a non-zero index, so the newest non-empty file, or
				// index 0, is opened.
				for (int iFreeNodeEntry = 0; iFreeNodeEntry < alFreeNodeEntries.size(); iFreeNodeEntry++)
				{
					FreeNodeConfigEntry fnEntry = ((FreeNodeConfigEntry) alFreeNodeEntries.get(iFreeNodeEntry));
					File fnListFile = new File(fnEntry.getPath().replace("${table-name}", config.getTableName()));
					if (fnEntry.getFreeNodeSize() == byFreeNodeSize && fnEntry.getListIndex() == byFreeNodeListIndex && fnEntry.getFileIndex() > iFileEntryIndex)
					{
						if (fnListFile.length() == 0 && fnEntry.getFileIndex() != 0)
						{
							break;
						}
						sFileName = fnEntry.getPath().replace("${table-name}", config.getTableName());
						iFileEntryIndex = fnEntry.getFileIndex();
					}
				}

				if (!sFileName.equals(""))
				{
					freeNodeListFile = new FreeNodeListFile(sFileName, byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex);
					long lFreeNodeListFileLength = freeNodeListFile.getRandomAccessFile().length();

					if (lFreeNodeListFileLength + lDataFileSize > lMaxFreeNodeFileSize)
					{
						iFileEntryIndex++;

						freeNodeListFile.close();
						freeNodeListFile = this.createFreeNodeListFile(byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex, lDataFileSize);
					}
				}
				else
				{
					freeNodeListFile = this.createFreeNodeListFile(byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex, lDataFileSize);
				}

				this.freeNodeListFiles.put(key, freeNodeListFile);

				return freeNodeListFile;
			}
			else
			{
				// With a 2^30 limit, a file of 1,073,741,000 bytes plus 1024 more exceeds it. The
				// current index is then found by canonical path, increased by 1, and the next file
				// replaces this one in the map.
				long lEof = freeNodeListFile.getRandomAccessFile().length();
				long lLastOffset = lEof + lDataFileSize;
				if (lLastOffset > lMaxFreeNodeFileSize)
				{
					// get iFileEntryIndex from file first
					for (int iFreeNodeEntry = 0; iFreeNodeEntry < alFreeNodeEntries.size(); iFreeNodeEntry++)
					{
						FreeNodeConfigEntry fnEntry = ((FreeNodeConfigEntry) alFreeNodeEntries.get(iFreeNodeEntry));
						String fnCanonicalPath = new File(fnEntry.getPath().replace("${table-name}", config.getTableName())).getCanonicalPath();
						if (fnCanonicalPath.equals(freeNodeListFile.getRandomAccessFile().getFile().getCanonicalPath()))
						{
							iFileEntryIndex = fnEntry.getFileIndex();
						}
					}
					iFileEntryIndex++;

					freeNodeListFile.close();
					freeNodeListFile = this.createFreeNodeListFile(byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex, lDataFileSize);
					this.freeNodeListFiles.put(key, freeNodeListFile);
				}

				return freeNodeListFile;
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Resolves where the free node list file for the given size, list and file index lives,
	 * registering or relocating its configuration entry, and opens it. E.g. size 4, list 0, index
	 * 2 and table "orders" give "<dir>/orders-s4i0-000002.fnl".
	 */
	private FreeNodeListFile createFreeNodeListFile(byte byFreeNodeSize, byte byFreeNodeListIndex, int iFileEntryIndex, long lDataFileSize) throws IOException
	{
		RepBSetList alFreeNodeEntries = config.getFreeNodeEntries();
		DecimalFormat df = new DecimalFormat("000000");

		String sFreeNodeListParentPath = "";
		String sFreeNodeListFileName = "";

		FreeNodeConfigEntry fnEntry = getFreeNodeConfigEntry(byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex);

		// Without an entry, a directory with room for lDataFileSize is taken from the auto-extend
		// list and a new entry is stored with the "${table-name}" template.
		if (fnEntry == null)
		{
			sFreeNodeListParentPath = this.getAvailableAutoExtendEntry(lDataFileSize).getPath();
			sFreeNodeListFileName = sFreeNodeListParentPath + File.separator + "${table-name}" + "-s" + byFreeNodeSize + "i" + byFreeNodeListIndex;
			if (iFileEntryIndex != 0)
			{
				sFreeNodeListFileName += "-" + df.format(iFileEntryIndex);
			}

			sFreeNodeListFileName += ".fnl";
			alFreeNodeEntries.add(new FreeNodeConfigEntry(byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex, sFreeNodeListFileName));
		}
		else
		{
			// With an entry, only its directory is used, unless that directory would exceed its
			// quota, in which case the entry is moved to one with room.
			sFreeNodeListParentPath = new File(fnEntry.getPath()).getParentFile().getCanonicalPath().replace("${table-name}", config.getTableName());
			if (this.exceedsAutoExtend(sFreeNodeListParentPath, lDataFileSize))
			{
				sFreeNodeListParentPath = this.getAvailableAutoExtendEntry(lDataFileSize).getPath();
				sFreeNodeListFileName = sFreeNodeListParentPath + File.separator + "${table-name}" + "-s" + byFreeNodeSize + "i" + byFreeNodeListIndex;
				if (iFileEntryIndex != 0)
				{
					sFreeNodeListFileName += "-" + df.format(iFileEntryIndex);
				}

				sFreeNodeListFileName += ".fnl";

				fnEntry.setPath(sFreeNodeListFileName);
			}
		}
		config.save();

		// The final name carries the real table name, and the "-NNNNNN" suffix except for
		// index 0.
		sFreeNodeListFileName = sFreeNodeListParentPath + File.separator + config.getTableName() + "-s" + byFreeNodeSize + "i" + byFreeNodeListIndex + (iFileEntryIndex != 0 ? "-" + df.format(iFileEntryIndex) : "")
				+ ".fnl";

		return new FreeNodeListFile(sFreeNodeListFileName, byFreeNodeSize, byFreeNodeListIndex, iFileEntryIndex);
	}

	/**
	 * Returns the last entry, in configuration order, whose file exists, e.g. entries 0, 1, 2 with
	 * files 0 and 1 on disk give entry 1; with none on disk, entry 0.
	 */
	public DataFileConfigEntry getLatestDataFileEntry()
	{
		RepBSetList dataFileConfigEntries = config.getDataFileEntries();
		DataFileConfigEntry latestDataFileEntry = null;

		for (int iDataFileEntryIndex = 0; iDataFileEntryIndex < dataFileConfigEntries.size(); iDataFileEntryIndex++)
		{
			DataFileConfigEntry dataFileConfigEntry = ((DataFileConfigEntry) dataFileConfigEntries.get(iDataFileEntryIndex));

			File checkEntry = new File(dataFileConfigEntry.getPath().replace("${table-name}", config.getTableName()));

			if (checkEntry.exists())
			{
				latestDataFileEntry = dataFileConfigEntry;
			}
		}

		if (latestDataFileEntry == null)
		{
			latestDataFileEntry = (DataFileConfigEntry) dataFileConfigEntries.get(0);
		}

		return latestDataFileEntry;
	}

	/**
	 * Opens each existing, non-empty journal to read its last sequence and keeps the highest; on a
	 * tie the later entry wins. Each opened journal is closed in finally, and entry 0 is the
	 * fallback.
	 */
	public JournalConfigEntry getLatestJournalEntry()
	{
		RepBSetList journalConfigEntries = config.getJournalEntries();
		JournalConfigEntry latestJournalEntry = null;

		long lJournalLastSeq = -1;

		for (int iJournalEntryIndex = 0; iJournalEntryIndex < journalConfigEntries.size(); iJournalEntryIndex++)
		{
			JournalConfigEntry journalConfigEntry = ((JournalConfigEntry) journalConfigEntries.get(iJournalEntryIndex));

			String sJournalFileName = journalConfigEntry.getPath().replace("${table-name}", config.getTableName());

			File jfile = new File(sJournalFileName);

			if (jfile.exists())
			{
				if (jfile.length() != 0)
				{
					JournalFile journalFile = new JournalFile(sJournalFileName, journalConfigEntry.getIndex(), this, this.mode, blockUnitBitSize, cacheBitSize);
					try
					{
						JournalHeader jfileHeader = journalFile.getHeader();
						if (jfileHeader.getLastSeq() >= lJournalLastSeq)
						{
							lJournalLastSeq = jfileHeader.getLastSeq();
							latestJournalEntry = journalConfigEntry;
						}
					}
					finally
					{
						journalFile.close();
					}
				}
			}
		}

		if (latestJournalEntry == null)
		{
			latestJournalEntry = (JournalConfigEntry) journalConfigEntries.get(0);
		}

		return latestJournalEntry;
	}

	public JournalConfigEntry getJournalConfigEntry(byte byFreeNodeSize, int iDataFileEntryIndex)
	{
		RepBSetList alJournalEntries = config.getJournalEntries();
		for (int iJournalEntry = 0; iJournalEntry < alJournalEntries.size(); iJournalEntry++)
		{
			JournalConfigEntry journal = ((JournalConfigEntry) alJournalEntries.get(iJournalEntry));
			if (journal.getType() == byFreeNodeSize && journal.getIndex() == iDataFileEntryIndex)
			{
				return journal;
			}
		}

		return null;
	}

	/**
	 * An empty journal file gets a fresh header and yields 0; otherwise the result is the stored
	 * last sequence plus 1. This method does not store the new value, so calls without a journal
	 * write in between return the same number.
	 */
	public synchronized long getNewJournalSeq()
	{
		try
		{
			long lSeq = -1;

			try
			{
				if (false)
				{
					throw (IOException) null;
				}

				if (journalFile.getRandomAccessFile().getFile().length() == 0)
				{
					JournalHeader fileHeader = new JournalHeader(journalFile);
					journalFile.writeHeader(fileHeader, null, null);
					lSeq = 0;
				}
				else
				{
					lSeq = journalFile.getHeader().getLastSeq() + 1;
				}
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.getNewJournalSeq] JournalFile cannot be found.", e);
			}

			return lSeq;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Adds the lengths of every configured data, journal and free node file whose parent
	 * directory's canonical path equals sCheckPath, so sCheckPath must already be canonical to
	 * match.
	 */
	public long getAutoExtendTotalUsedSize(String sCheckPath) throws BdbException
	{
		long lDataFileAutoExtendSize = 0l;
		RepBSetList alDataFileConfigEntries = config.getDataFileEntries();
		RepBSetList alJournalEntries = config.getJournalEntries();
		RepBSetList alFreeNodeEntries = config.getFreeNodeEntries();

		try
		{
			for (int iDataFileEntry = 0; iDataFileEntry < alDataFileConfigEntries.size(); iDataFileEntry++)
			{
				DataFileConfigEntry dfEntry = ((DataFileConfigEntry) alDataFileConfigEntries.get(iDataFileEntry));
				File datafile = new File(dfEntry.getPath().replace("${table-name}", config.getTableName()));
				File dataFileParent = datafile.getParentFile();
				String aeCanonicalPath = dataFileParent.getCanonicalPath();

				if (aeCanonicalPath.equals(sCheckPath))
				{
					lDataFileAutoExtendSize += datafile.length();
				}
			}

			for (int iJournalEntry = 0; iJournalEntry < alJournalEntries.size(); iJournalEntry++)
			{
				JournalConfigEntry jfileEntry = ((JournalConfigEntry) alJournalEntries.get(iJournalEntry));
				File journalFile = new File(jfileEntry.getPath().replace("${table-name}", config.getTableName()));
				File journalFileParent = journalFile.getParentFile();
				String jCanonicalPath = journalFileParent.getCanonicalPath();

				if (jCanonicalPath.equals(sCheckPath))
				{
					lDataFileAutoExtendSize += journalFile.length();
				}
			}

			for (int iFreeNodeEntry = 0; iFreeNodeEntry < alFreeNodeEntries.size(); iFreeNodeEntry++)
			{
				FreeNodeConfigEntry fnEntry = ((FreeNodeConfigEntry) alFreeNodeEntries.get(iFreeNodeEntry));
				File freeNodeFile = new File(fnEntry.getPath().replace("${table-name}", config.getTableName()));
				File freeNodeFileParent = freeNodeFile.getParentFile();
				String fnCanonicalPath = freeNodeFileParent.getCanonicalPath();

				if (fnCanonicalPath.equals(sCheckPath))
				{
					lDataFileAutoExtendSize += freeNodeFile.length();
				}
			}
		}
		catch (IOException e)
		{
			throw new BdbException("[BlockFile.getAutoExtendTotalUsedSize] Error in getting total used auto extend size.", e);
		}

		return lDataFileAutoExtendSize;
	}

	public long getAutoExtendMaxSize(String sCheckPath)
	{
		// Converts the configured size in gigabytes to bytes, e.g. 2 gives 2,147,483,648.
		long lMBUnit = 1024l * 1024l * 1024l;
		RepBSetList alAutoExtendConfigEntries = config.getAutoExtendEntries();
		for (int iAutoExtendEntry = 0; iAutoExtendEntry < alAutoExtendConfigEntries.size(); iAutoExtendEntry++)
		{
			AutoExtendConfigEntry aeEntry = ((AutoExtendConfigEntry) alAutoExtendConfigEntries.get(iAutoExtendEntry));

			// Compares the canonical forms of the configured path and sCheckPath. An unknown path
			// gives -1, and then any check size counts as exceeding.
			if (getCanonicalPathOrSelf(aeEntry.getPath().replace("${table-name}", config.getTableName())).equals(getCanonicalPathOrSelf(sCheckPath.replace("${table-name}", config.getTableName()))))
			{
				long lMaxAEGB = aeEntry.getMaxSizeGB();
				long lMaxAutoExtendSizeBytes = lMaxAEGB * lMBUnit;
				return lMaxAutoExtendSizeBytes;
			}
		}

		return -1l;
	}

	/**
	 * Falls back to the raw path when canonicalization fails, so the path comparison still runs.
	 */
	private static String getCanonicalPathOrSelf(String sPath)
	{
		try
		{
			return new File(sPath).getCanonicalPath();
		}
		catch (IOException e)
		{
			return sPath;
		}
	}

	public Comparator getComparatorForIndex(int iIndex)
	{
		try
		{
			// The first entry with the given index wins; its class is loaded by name and a new
			// comparator is built on every call. null means no comparator is configured for that
			// index.
			RepBSetList alIndexComparatorConfigEntries = config.getIndexComparatorEntries();
			for (int iComparatorConfigEntry = 0; iComparatorConfigEntry < alIndexComparatorConfigEntries.size(); iComparatorConfigEntry++)
			{
				IndexComparatorConfigEntry cfEntry = ((IndexComparatorConfigEntry) alIndexComparatorConfigEntries.get(iComparatorConfigEntry));
				if (cfEntry.getIndex() == iIndex)
				{
					java.lang.Class comparatorClass = null;

					try
					{
						comparatorClass = Class.forName(cfEntry.getClassName());
						Comparator comparator = (Comparator) comparatorClass.newInstance();
						return comparator;
					}
					catch (java.lang.ClassNotFoundException cnf)
					{
						throw new BdbException("[BlockFile.getComparatorForIndex][ClassNotFoundException] Class not found for Index: " + iIndex + ", Class Path: " + cfEntry.getClassName(), cnf);
					}
					catch (java.lang.InstantiationException ie)
					{
						throw new BdbException("[BlockFile.getComparatorForIndex][InstantiationException] Default constructor is probably missing for " + comparatorClass.getName(), ie);
					}
					catch (java.lang.IllegalAccessException iae)
					{
						throw new BdbException("[BlockFile.getComparatorForIndex][IllegalAccessException] Illegal Access", iae);
					}
				}
			}

			return null;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	public BlockDBConfig getConfig()
	{
		return this.config;
	}

	public BufferedRandomAccessFile getDataFile(long lOffset)
	{
		try
		{
			// Data files are opened lazily from their configured path and kept in dataFiles. The
			// usage info offset is only applied once the header exists, since getDataFile also
			// serves the header load itself.
			int iDataFileEntryIndex = getDataFileIndex(lOffset);
			BufferedRandomAccessFile raf = null;
			if (dataFiles.get(iDataFileEntryIndex) != null)
			{
				raf = (BufferedRandomAccessFile) dataFiles.get(iDataFileEntryIndex);
				return raf;
			}

			DataFileConfigEntry dataFileConfigEntry = ((DataFileConfigEntry) config.getDataFileEntries().get(iDataFileEntryIndex));
			String sFileName = dataFileConfigEntry.getPath().replace("${table-name}", config.getTableName());

			try
			{
				if (false)
				{
					throw (IOException) null;
				}
				raf = new FreezableRandomAccessFile(null, sFileName, mode, null, blockUnitBitSize, false, this.cacheBitSize, 1, writable);

				if (this.header != null)
				{
					raf.setFirstUsageInfoOffset(this.header.getFirstUsageInfoOffset());
				}
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.getDataFile] Cannot open file: " + sFileName, e);
			}

			dataFiles.put(iDataFileEntryIndex, raf);
			return raf;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * E.g. with 20 bits, offset 3,145,800 is in data file 3 at position 72 (3,145,800 −
	 * 3,145,728).
	 */
	public int getDataFileIndex(long lOffset)
	{
		int iDataFileEntryIndex = (int) (lOffset >> config.getDataFileSizeBits());
		return iDataFileEntryIndex;
	}

	/**
	 * Points dataFile at the latest existing configured data file, opening and registering it when
	 * it is not open yet.
	 */
	public void switchToLatestDataFile() throws BdbException
	{
		DataFileConfigEntry dataFileConfigEntry = getLatestDataFileEntry();
		int iDataFileEntryIndex = dataFileConfigEntry.getIndex();
		String sFileName = dataFileConfigEntry.getPath().replace("${table-name}", config.getTableName());

		if (this.dataFiles.get(iDataFileEntryIndex) != null)
		{
			this.dataFile = (BufferedRandomAccessFile) dataFiles.get(iDataFileEntryIndex);
		}
		else
		{
			try
			{
				if (false)
				{
					throw (IOException) null;
				}
				this.dataFile = new FreezableRandomAccessFile(null, sFileName, this.mode, null, this.blockUnitBitSize, false, this.cacheBitSize, 1, true);

				if (this.header != null)
				{
					byte byFirstDataFileUsageInfoOffset = this.header.getFirstUsageInfoOffset();
					this.dataFile.setFirstUsageInfoOffset(byFirstDataFileUsageInfoOffset);
				}
			}
			catch (IOException e)
			{
				throw new BdbException("[BlockFile.switchToLatestDataFile] Error in switching file.", e);
			}

			this.dataFiles.put(iDataFileEntryIndex, this.dataFile);
		}
	}

	public long getOffsetWithinFile(long lOffset)
	{
		// Keeps only the low getDataFileSizeBits() bits of the global offset.
		long lPartitionMask = (1l << config.getDataFileSizeBits()) - 1;
		long lHugeRemainder = (lPartitionMask & lOffset);
		return lHugeRemainder;
	}

	public boolean exceedsAutoExtend(String sCheckPath, long lCheckSize) throws BdbException
	{
		long lTotalUsedAutoExtendBytes = getAutoExtendTotalUsedSize(sCheckPath);
		long lMaxAutoExtendBytes = getAutoExtendMaxSize(sCheckPath);

		// The limit itself still fits: 900 bytes used plus 100 with a maximum of 1000 does not
		// exceed.
		if (lTotalUsedAutoExtendBytes + lCheckSize > lMaxAutoExtendBytes)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the first auto-extend entry, in configuration order, with room for the given length,
	 * and throws when none has room.
	 */
	public AutoExtendConfigEntry getAvailableAutoExtendEntry(long lDataAndFreeNodeFileTotalLength) throws BdbException
	{
		RepBSetList alAutoExtendConfigEntries = config.getAutoExtendEntries();
		for (int iAutoExtendEntry = 0; iAutoExtendEntry < alAutoExtendConfigEntries.size(); iAutoExtendEntry++)
		{
			AutoExtendConfigEntry aeEntry = ((AutoExtendConfigEntry) alAutoExtendConfigEntries.get(iAutoExtendEntry));
			if (!this.exceedsAutoExtend(aeEntry.getPath(), lDataAndFreeNodeFileTotalLength))
			{
				return aeEntry;
			}
		}

		throw new BdbException("[BlockFile.getAvailableAutoExtendConfigEntry] No available auto extend file path. Please specify a new auto extend file path with enough space in the config file.");
	}

	public JournalFile getJournalFile()
	{
		return journalFile;
	}

	public BlockCache getBlockCache()
	{
		return blockCache;
	}

	public void setBlockCache(BlockCache blockCache)
	{
		this.blockCache = blockCache;
	}

	public int getIndexComparatorCount()
	{
		return this.getConfig().getIndexComparatorEntries().size();
	}

	public int getBlockUnitCount()
	{
		return this.getConfig().getBlockUnitEntries().size();
	}

	/**
	 * Synchronized on this object, the same monitor close waits on.
	 */
	public synchronized void setCommitting(boolean isCommitting)
	{
		this.committing = isCommitting;
	}

	public synchronized boolean isCommitting()
	{
		return this.committing;
	}

	public void startJournalThread()
	{
		// A Thread can only be started once; the constructor calls this when bAutoRestoreJournal
		// is set.
		this.journalThread.start();
	}

	/**
	 * Rethrows the given throwable without requiring it to be declared.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
