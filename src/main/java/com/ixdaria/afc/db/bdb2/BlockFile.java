/*
 * Stores B+ tree blocks in numbered data files. A global block offset carries the file number in
 * its high bits and the position inside that file in its low bits. Reads of key, value and free
 * nodes look first in the key and value node caches, then in the pending blocks that saves record,
 * then on disk; offset 0 always yields the file header. save spreads a block over chains of at
 * most 16 units, reusing its old chains, putting surplus ones on per-length free lists kept in the
 * header, and taking new ones from a free list or from the end of the latest data file, which
 * rolls over to a new file or storage home when size limits would be passed. Opening sets up the
 * lock file, journal and header; commitFromJournal and the daemon committer thread apply the
 * journal, and close waits for them before closing every file.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.adt.PendingBlocks;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.BptreeFileNotFoundException;
import com.ixdaria.afc.db.bdb.FreeNodeException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.ABlock.RequiredInfo;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$AutoExtendConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$DataFileConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$FreeNodeConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$IndexComparatorConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$JournalConfigEntry;
import com.ixdaria.afc.db.bdb2.FreeNodeListFile.FreeNodeListFileTreeMapKey;
import com.ixdaria.afc.db.bdb2.TreeKeyNode$KeyMap;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FreezableRandomAccessFile;
import com.ixdaria.cbs.RepBSetList;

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

import lombok.SneakyThrows;

/**
 * Methods that move file positions or touch the caches are synchronized on this object; freeBlocks
 * and allocateBlocks also lock the header while they read and replace a free list head.
 */
public class BlockFile implements IBptreeConstants
{		
	/**
	 * The debug and info switches are system properties read once when the class loads, so setting
	 * them later has no effect on this class.
	 */
	private final static String sDebugProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.debug");
	/**
	 * equalsIgnoreCase on a null property gives false, so an unset property leaves the extra
	 * output off; only the text true, in any case, turns it on.
	 */
	private final static boolean bDebugEnabled = "true".equalsIgnoreCase(sDebugProperty);
	private final static String sInfoProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockFile.info");
	private final static boolean bInfoEnabled = "true".equalsIgnoreCase(sInfoProperty);

	private static long lastOffsetSeen = -1;
	
	/**
	 * Orders any two objects by their natural order; the first argument must be Comparable, or the
	 * cast throws ClassCastException.
	 */
	public static final Comparator<Object> OBJECT_COMPARATOR = new Comparator<Object>()
	{
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public int compare(Object o1, Object o2)
		{
			return ((Comparable) o1).compareTo(o2);
		}
	};
			
	/**
	 * Key nodes by global start offset. It is null when the file was opened with a key node cache
	 * multiplier of 0 or less, and every use checks for that.
	 */
	private Cache2<Long, ABlock> keyNodeCache;
	
	/**
	 * Value nodes by global start offset, null under the same rule with the value node cache
	 * multiplier.
	 */
	private Cache2<Long, ABlock> valueNodeCache;	

	/**
	 * The data file that new chains are appended to. loadHeaderFromDisk sets it to the file
	 * holding offset 0; switchToLatestDataFile and allocateBlocks later move it to newer numbered
	 * files.
	 */
	private BufferedRandomAccessFile dataFile;
	
	/**
	 * When not null, the existence of the store is checked through this storage, as a directory,
	 * instead of through the local file.
	 */
	private FileStorage fileSystem;
	
	private File file;
	
	/**
	 * Sibling of the store named with .lck appended; it is written with this object's hash on open
	 * and deleted on close or on a failed open.
	 */
	private File lockFile;
	
	/**
	 * The block at global offset 0, holding root offsets, free list heads, the data file length
	 * and the closed flag; root moves and free list changes rewrite it.
	 */
	private FileHeader header;
	
	/**
	 * Made from the key and value classes by their no-argument constructors, which also checks at
	 * open time that those constructors can be called.
	 */
	private IBptree$IKey keyPrototype;
	
	private IBptree$IValue valuePrototype;
	
	private String filePath;
	
	private BlockDBConfig config;

	/**
	 * Bit size handed to every data file and journal file this class opens.
	 */
	private int brafCacheBitSize;

	private int blockUnitBitSize;
	
	private int attribFlags;
	
	private Class<? extends IBptree$IKey> keyClass;
	
	private Class<? extends IBptree$IValue> valueClass;
	
	/**
	 * Passed to data files opened by getDataFile; the constructor sets it to true.
	 */
	private boolean autoCreate;
	
	/**
	 * Multiplied by the block size to give the bound of the key node cache; the value multiplier
	 * below does the same for the value node cache.
	 */
	private int keyNodeCacheMultiplier;
	
	private int valueNodeCacheMultiplier;
	
	/**
	 * Access mode for every file opened; a new store is only created when it contains w.
	 */
	private String mode;
	
	private JournalFile journal;
	
	/**
	 * Blocks saved with caching in pending, by global offset. Reads check it after the caches and
	 * before the disk, so a version not yet applied to the data files still wins.
	 */
	private PendingBlocks pendingBlocks;
	
	/**
	 * Read and written only through the synchronized isCommitting and setCommitting; commit and
	 * close wait while it is true.
	 */
	private boolean committing;
	
	private Thread committerThread;
	
	private CommitJournalTicker journalTicker;
	
	/**
	 * Open data files by file number, which is the global offset shifted right by the maximum data
	 * file bit size; filled as files are first needed.
	 */
	private TreeMap<Integer, BufferedRandomAccessFile> dataFiles;

	/**
	 * Open free node list files, one per pair of table index and unit length, as
	 * getFreeNodeListFile keys them.
	 */
	private TreeMap<FreeNodeListFileTreeMapKey, FreeNodeListFile> freeNodeListFiles;

	private AbstractLogger logger;
	
	private boolean allowCreate;
	
	/**
	 * Opens without node block size multipliers: both are passed as -1, so a new store gets the
	 * default multipliers 4 and 1.
	 */
	public BlockFile(FileStorage in_fsFileSystem, BlockDBConfig in_config, File in_file, String in_sMode, int in_iWinUtilAttribFlags, int in_iBrafCacheBitSize, byte in_byBlockUnitBitSize, short in_iBlockSize, Class<? extends IBptree$IKey> in_clsKey, Class<? extends IBptree$IValue> in_clsValue, boolean in_bUniqueKey, int in_iKeyNodeCacheMultiplier, int in_iValueNodeCacheMultiplier, AbstractLogger in_logger, boolean in_bStartCommitter, boolean in_bAllowCreate)
	{
		this(in_fsFileSystem, in_config, in_file, in_sMode, in_iWinUtilAttribFlags, in_iBrafCacheBitSize, in_byBlockUnitBitSize, in_iBlockSize, in_clsKey, in_clsValue, in_bUniqueKey, in_iKeyNodeCacheMultiplier, in_iValueNodeCacheMultiplier,				
				in_bStartCommitter, -1, -1, in_logger, in_bAllowCreate);
	}
	
	/**
	 * Same open with given node block size multipliers, always running the full initialisation.
	 */
	public BlockFile(FileStorage in_fsFileSystem, BlockDBConfig in_config, File in_file, String in_sMode, int in_iWinUtilAttribFlags, int in_iBrafCacheBitSize, byte in_byBlockUnitBitSize, short in_iBlockSize, Class<? extends IBptree$IKey> in_clsKey, Class<? extends IBptree$IValue> in_clsValue, boolean in_bUniqueKey, int in_iKeyNodeCacheMultiplier, int in_iValueNodeCacheMultiplier, boolean in_bStartCommitter, int in_iKeyNodeBlockSizeMultiplier, int in_iValueNodeBlockSizeMultiplier, AbstractLogger in_logger, boolean in_bAllowCreate)
	{
		this(in_fsFileSystem, in_config, in_file, in_sMode, in_iWinUtilAttribFlags, in_iBrafCacheBitSize, in_byBlockUnitBitSize, in_iBlockSize, in_clsKey, in_clsValue, in_bUniqueKey, in_iKeyNodeCacheMultiplier, in_iValueNodeCacheMultiplier,				
				in_bStartCommitter, in_iKeyNodeBlockSizeMultiplier, in_iValueNodeBlockSizeMultiplier, in_logger, in_bAllowCreate, false);
	}
	
	/**
	 * Records the settings and builds the committer thread, then opens an existing store or
	 * creates a new one; with in_bSkipInit it returns right after the thread is built, leaving
	 * header, journal, caches and data files unset and the committer unstarted. Any failure
	 * deletes the lock file, closes what was opened and rethrows as BptreeException, except that
	 * corruption and not-found errors pass through unchanged. The committer thread is started only
	 * after a successful open.
	 */
	@SneakyThrows
	public BlockFile(FileStorage in_fsFileSystem, BlockDBConfig in_config, File in_file, String in_sMode, int in_iWinUtilAttribFlags, int in_iBrafCacheBitSize, byte in_byBlockUnitBitSize, short in_iBlockSize, Class<? extends IBptree$IKey> in_clsKey, Class<? extends IBptree$IValue> in_clsValue, boolean in_bUniqueKey, int in_iKeyNodeCacheMultiplier, int in_iValueNodeCacheMultiplier, boolean in_bStartCommitter, int in_iKeyNodeBlockSizeMultiplier, int in_iValueNodeBlockSizeMultiplier, AbstractLogger in_logger, boolean in_bAllowCreate, boolean in_bSkipInit)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.init][" + filePath + "] Opening BlockFile ... "
				+ "f=" + ((in_file == null) ? "null" : in_file.getPath())
				+ " sMode=" + ((in_sMode == null) ? "null" : in_sMode)
				+ " iWinUtilAttribFlags=" + in_iWinUtilAttribFlags
				+ " iBrafCacheBitSize=" + in_iBrafCacheBitSize
				+ " byBlockUnitBitSize=" + in_byBlockUnitBitSize
				+ " clsKey=" + in_clsKey.getName()
				+ " clsValue=" + in_clsValue.getName()
				+ " bUniqueKey=" + in_bUniqueKey
				+ " iKeyNodeCacheMultiplier=" + in_iKeyNodeCacheMultiplier
				+ " iValueNodeCacheMultiplier=" + in_iValueNodeCacheMultiplier
				+ " iKeyNodeBlockSizeMultiplier=" + in_iKeyNodeBlockSizeMultiplier
				+ " iValueNodeBlockSizeMultiplier=" + in_iValueNodeBlockSizeMultiplier;
			
			System.out.println(sMsg);
		}
		
		fileSystem = in_fsFileSystem;
		file = in_file;
		// The lock file path is set before the try so the failure handler can always delete it.
		lockFile = getLockFile(file);
		filePath = file.getPath();
		config = in_config;
		
		// to ensure that the key and value classes have default constructor
		try
		{
			// An abstract class or an inaccessible constructor fails here and gets the
			// constructor-specific message from the handler; a class with no no-argument
			// constructor throws NoSuchMethodException and gets the generic message.
			keyPrototype = (IBptree$IKey) in_clsKey.getDeclaredConstructor().newInstance();
			valuePrototype = (IBptree$IValue) in_clsValue.getDeclaredConstructor().newInstance();
			final String sFilePath = in_file.getPath();
			
			blockUnitBitSize = in_byBlockUnitBitSize;
			brafCacheBitSize = in_iBrafCacheBitSize;
			mode = in_sMode;
			attribFlags = in_iWinUtilAttribFlags;
			keyClass = in_clsKey;
			valueClass = in_clsValue;
			keyNodeCacheMultiplier = in_iKeyNodeCacheMultiplier;
			valueNodeCacheMultiplier = in_iValueNodeCacheMultiplier;
			committing = false;
			autoCreate = true;
			dataFiles = new TreeMap<Integer, BufferedRandomAccessFile>();
			freeNodeListFiles = new TreeMap<FreeNodeListFileTreeMapKey, FreeNodeListFile>();
			logger = in_logger;
			allowCreate = in_bAllowCreate;
			
			// The ticker and its thread are built on every open but only started by
			// startCommitThread; as a daemon the thread does not keep the JVM running.
			journalTicker = new CommitJournalTicker(this);
			final String sThreadName = "[CommitJournalTicker] " + sFilePath;
			final ThreadGroup thrdGroup = Thread.currentThread().getThreadGroup();
			committerThread = new Thread(thrdGroup, journalTicker, sThreadName);
			committerThread.setDaemon(true);
			
			if (in_bSkipInit)
			{
				return;
			}

			boolean bExists = false;				
			if (fileSystem != null)
			{
				// Through a storage, the store exists when its path is a directory whose
				// last-modified time is nonzero; a zero time makes it count as absent.
				bExists = fileSystem.isDirectory(sFilePath);
				if (bExists && fileSystem.lastModified(sFilePath) == 0)
				{
					fileSystem.exists(sFilePath);
					bExists = false;
				}
				
				// A missing store is only created when the mode contains w and creation is
				// allowed; otherwise BptreeFileNotFoundException is thrown and the handler
				// rethrows it as is.
				if (bExists == false && (in_sMode.indexOf("w") == -1 || in_bAllowCreate == false))
				{
					throw new BptreeFileNotFoundException("[BlockFile.init] Failed to create new file '" + in_file.getPath() + "' with mode=" + in_sMode);
				}
				
				File dir = lockFile.getParentFile();
				// The lock file's folder is created first, since the lock file is written before
				// any data file exists.
				if (dir != null && !dir.exists()) FileUtil.mkdirs(dir);
				
				if (!lockFile.exists())
				{
					FileUtil.createFile(lockFile);
				}
				
				// The lock file content is replaced with this object's hash code in hex.
				OutputStream out = new FileOutputStream(lockFile);
				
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
				// Without a storage, an existing file of length 0 is deleted and the store is
				// treated as new.
				bExists = in_file.exists();
				if (bExists && in_file.length() == 0)
				{
					in_file.delete();
					bExists = false;
				}
				
				if (bExists == false && (in_sMode.indexOf("w") == -1 || in_bAllowCreate == false))
				{
					throw new BptreeFileNotFoundException("[BlockFile.init] Failed to create new file '" + in_file.getPath() + "' with mode=" + in_sMode);
				}
				
				File dir = lockFile.getParentFile();
				if (dir != null && !dir.exists()) FileUtil.mkdirs(dir);
				
				if (!lockFile.exists())
				{
					FileUtil.createFile(lockFile);
				}
				
				OutputStream out = new FileOutputStream(lockFile);
				
				try
				{
					out.write(Integer.toHexString(hashCode()).getBytes());
				}
				finally
				{
					out.close();
				}
			}
			
			// Opening an existing store: the journal whose header has the highest last sequence is
			// reopened, then the header is read from offset 0, which also makes data file 0 the
			// current data file.
			if (bExists)
			{										
				BlockDBConfig$JournalConfigEntry journalConfigEntry = getLatestJournalEntry();
				String sJournalFilename = journalConfigEntry.getPath().replace("${table-name}", in_config.getTableName());	
				journal = new JournalFile(sJournalFilename, journalConfigEntry.getNumber(), this, in_sMode, in_byBlockUnitBitSize, in_iBrafCacheBitSize);
				// The pending set starts empty, so loadHeaderFromDisk below reads the header from
				// disk.
				pendingBlocks = new PendingBlocks();			

				header = loadHeaderFromDisk();
				
				if (in_bStartCommitter)
				{	
					// With the committer requested, the whole journal is applied before the caches
					// exist and before the thread starts.
					commitJournal(true);						
				}
				
				if (in_iKeyNodeCacheMultiplier > 0)
				{
					// The cache bound is the header's block size times the multiplier, e.g. 512
					// and 4 give 2048.
					keyNodeCache = new BoundedCache<Long, ABlock>(header.getBlockSize() * in_iKeyNodeCacheMultiplier);
				}

				if (in_iValueNodeCacheMultiplier > 0)
				{
					valueNodeCache = new BoundedCache<Long, ABlock>(header.getBlockSize() * in_iValueNodeCacheMultiplier);
				}			

				byte byCommitCount = header.getCommitCount();
				// The buffer size of the current data file follows the header's commit count.
				dataFile.setBufferSize(byCommitCount);
			}
			else
			{					
				// Creating a store: every configured journal file is deleted first, so the new
				// journal starts empty.
				Iterator<BlockDBConfig$JournalConfigEntry> journalConfigEntryIter = in_config.getJournalConfigs().iterator();
				while(journalConfigEntryIter.hasNext())
				{
					BlockDBConfig$JournalConfigEntry journalConfigEntry = journalConfigEntryIter.next();
					String sJournalFilename = journalConfigEntry.getPath().replace("${table-name}", in_config.getTableName());
											
					File journalFile = new File(sJournalFilename);
					if(journalFile.exists())
					{
						journalFile.delete();
					}
				}
				
				if (in_iKeyNodeCacheMultiplier > 0)
				{
					keyNodeCache = new BoundedCache<Long, ABlock>(in_iBlockSize * in_iKeyNodeCacheMultiplier);
				}
		
				if (in_iValueNodeCacheMultiplier > 0)
				{
					valueNodeCache = new BoundedCache<Long, ABlock>(in_iBlockSize * in_iValueNodeCacheMultiplier);
				}
				
				// Both multipliers at -1 select the defaults 4 and 1; any other pair is stored as
				// given.
				if (in_iKeyNodeBlockSizeMultiplier == -1 && in_iValueNodeBlockSizeMultiplier == -1)
				{
					// Create new header with the default node block size multipliers
					header = new FileHeader(this, (short) 1, in_iBlockSize, in_byBlockUnitBitSize, in_bUniqueKey, 0, 0,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							false, 4, 1);
				}
				else
				{
					// Create new header with the given node block size multipliers
					header = new FileHeader(this, (short) 1, in_iBlockSize, in_byBlockUnitBitSize, in_bUniqueKey, 0, 0,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							-1l, -1l, -1l, -1l, -1l,
							false, in_iKeyNodeBlockSizeMultiplier, in_iValueNodeBlockSizeMultiplier);
				}
	
				// Initialize journal file				
				BlockDBConfig$JournalConfigEntry journalConfigEntry = getLatestJournalEntry();
				String sJournalFilename = journalConfigEntry.getPath().replace("${table-name}", in_config.getTableName());				
				journal = new JournalFile(sJournalFilename, journalConfigEntry.getNumber(), this, in_sMode, in_byBlockUnitBitSize, in_iBrafCacheBitSize);					
				pendingBlocks = new PendingBlocks();
				
				// The journal is empty here, so getNewJournalSeq writes a fresh journal header and
				// returns 0; the header, the root and the saved sequence all use it.
				long lSeq = getNewJournalSeq();
				
				// Commit header in journal
				save(header, true/*bWriteToFile*/, false/*bCacheInPending*/, lSeq, (byte) 0, (byte) 0);

				// The first root is a key node for table index 0.
				TreeKeyNode tknRoot = new TreeKeyNode(this, (byte) 0, lSeq);				
				// The root is not written but kept in pending blocks; its chain is still
				// allocated, so it gets a real offset to record in the header.
				save(tknRoot, false/*bWriteToFile*/, true/*bCacheInPending*/, lSeq, (byte) 0, (byte) 0);
		
				// Assign root node
				long lRootNodeOffset = tknRoot.getOffset();
				// The root offset is stored for snapshot state 0 and table index 0, the slot save
				// and getParentTreeKeyNodes read for table 0.
				header.setRootOffset((byte) 0, (byte) 0, lRootNodeOffset);
				
				journal.saveSequence(lSeq);
				
				commit();
			}
		}
		catch (Throwable t)
		{
			lockFile.delete();
			
			try
			{
				// lets the catch below stand where the calls do not declare the exception
				if (false) throw (IOException) null;
				// dataFile and journal are still null when the failure came before they were
				// opened.
				if (dataFile != null)
				{
					dataFile.closeFile(false);
				}
				if (journal != null)
				{
					journal.close();
				}
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.init] Failed to use '" + in_file + "' as BlockFile", t);
			}
			
			// Constructor problems get a message naming both classes; every other cause is wrapped
			// with the file name.
			if (t instanceof InstantiationException)
			{
				throw new BptreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + in_clsKey.getName() + " or " + in_clsValue.getName(), t);
			}
			else if (t instanceof IllegalAccessException)
			{
				throw new BptreeException("[BlockFile.init][InstantiationException] Default constructor is probably missing for " + in_clsKey.getName() + " or " + in_clsValue.getName(), t);
			}
			else if (t instanceof BlockFileCorruptedException)
			{
				throw (BlockFileCorruptedException) t;
			}
			else if (t instanceof BptreeFileNotFoundException)
			{
				throw (BptreeFileNotFoundException) t;
			}
			else
			{
				throw new BptreeException("[BlockFile.init] Failed to use '" + in_file + "' as BlockFile", t);
			}
		}
		
		// Reached only after a full open, since a skip-init open returns inside the try.
		if (in_bStartCommitter)
		{
			startCommitThread();
		}
	}
	
	/**
	 * Same folder and name with .lck appended, e.g. /data/t.db gives /data/t.db.lck.
	 */
	public static File getLockFile(File in_file)
	{
		return new File(in_file.getParentFile(), in_file.getName() + ".lck");
	}
	
	/**
	 * Looks up the key node at a global offset in the key node cache, then in the pending blocks,
	 * then on disk through loadBlockOfType, which caches what it reads. A pending block of another
	 * type is passed over and the disk is read instead. Offset 0 yields the header, which is not a
	 * TreeKeyNode, so asking for offset 0 throws BptreeException.
	 */
	@SneakyThrows
	public TreeKeyNode getTreeKeyNode(long in_lOffset, byte in_byTableIndex)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getTreeKeyNode][" + filePath + "] Getting getTreeKeyNode ..."
				+ " lOffset=" + ("0x" + Long.toHexString(in_lOffset));
			
			System.out.println(sMsg);
		}	
		
		if (keyNodeCache != null)
		{
			Long lCacheId = in_lOffset;
			// Only key nodes are ever put into this cache, by loadBlockOfType for type 2 and by
			// saveBlock for TreeKeyNode instances, so the cast holds.
			TreeKeyNode tknCachedNode = (TreeKeyNode) keyNodeCache.get(lCacheId);
			
			if (tknCachedNode != null)
			{
				return tknCachedNode;
			}				
		}
		
		if (pendingBlocks != null)
		{
			ABlock ablkPendingBlock = pendingBlocks.get(in_lOffset);
			
			if (ablkPendingBlock instanceof TreeKeyNode)
			{
				TreeKeyNode tknPendingNode = (TreeKeyNode) ablkPendingBlock;
				if (tknPendingNode != null)
				{
					return tknPendingNode;
				}
			}
		}
		
		// loadBlockOfType always builds a TreeKeyNode for type 2, so only offset 0 can fail the
		// check below.
		ABlock ablkBlock = loadBlockOfType((byte) 2, in_lOffset, null/*bptkKey*/, in_byTableIndex);
		if (ablkBlock instanceof TreeKeyNode)
		{
			TreeKeyNode tkn = (TreeKeyNode) ablkBlock;
			
			if (bInfoEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.getTreeKeyNode][" + filePath + "] Returning TreeKeyNode"
					+ " tkn=" + ((tkn == null) ? "null" : tkn.toString());
				
				System.out.println(sMsg);
			}
			
			return tkn;
		}
		else
		{
			String sMsg = "[Bptree.getTreeKeyNode] lOffset=" + ("0x" + Long.toHexString(in_lOffset))
				+ " is not an instance of TreeKeyNode. It is of type=0x" + ablkBlock.getType() + ".";
			
			throw new BptreeException(sMsg);
		}
	}
	
	/**
	 * Same lookup order as getTreeKeyNode, for value nodes. On every hit the caller's key is set
	 * on the node and on its value, since the cached or pending node object is handed to every
	 * caller; a node read from disk also gets a RowID built from the offset.
	 */
	public TreeValueNode getTreeValueNode(long in_lOffset, IBptree$IKey in_bptkKey, byte in_byTableIndex)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getTreeValueNode][" + filePath + "] Getting TreeValueNode ..."
				+ " lOffset=" + ("0x" + Long.toHexString(in_lOffset))
				+ " ibptkey=" + ((in_bptkKey == null) ? "null" : in_bptkKey.toString());
			
			System.out.println(sMsg);
		}
		
		if (valueNodeCache != null)
		{
			Long lCacheId = in_lOffset;				
			TreeValueNode tvnCachedNode = (TreeValueNode) valueNodeCache.get(lCacheId);
			
			if (tvnCachedNode != null)
			{
				// make sure the cached node and its value carry the requested key
				tvnCachedNode.setKey(in_bptkKey);
				tvnCachedNode.getValue().setKey(in_bptkKey);
				return tvnCachedNode;
			}
		}
		
		if (pendingBlocks != null)
		{
			ABlock ablkPendingBlock = pendingBlocks.get(in_lOffset);
			
			if (ablkPendingBlock instanceof TreeValueNode)
			{
				TreeValueNode tvnPendingNode = (TreeValueNode) ablkPendingBlock;
				
				if (tvnPendingNode != null)
				{
					tvnPendingNode.setKey(in_bptkKey);
					tvnPendingNode.getValue().setKey(in_bptkKey);
					return tvnPendingNode;
				}
			}
		}
		
		// For any nonzero offset loadBlockOfType builds a TreeValueNode for type 3, so the cast
		// holds.
		TreeValueNode tvn = (TreeValueNode) loadBlockOfType((byte) 3, in_lOffset, in_bptkKey, in_byTableIndex);
		
		tvn.setKey(in_bptkKey);
		IBptree$IValue value = tvn.getValue();		
		value.setKey(in_bptkKey);
		// The value's RowID is the node's global offset.
		value.setRowID(new RowID(in_lOffset));
		
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getTreeValueNode][" + filePath + "] Returning TreeValueNode"
				+ " tvn=" + ((tvn == null) ? "null" : tvn.toString());
			
			System.out.println(sMsg);
		}
		
		return tvn;
	}
	
	/**
	 * Reads the free node at a global offset straight from disk, skipping the caches and the
	 * pending blocks. The block is always parsed as a free node, so only offset 0, which yields
	 * the header, fails the type check and throws FreeNodeException; allocateBlocks catches that
	 * to drop a free list.
	 */
	@SneakyThrows
	public FreeNode getFreeNode(long in_lOffset, byte in_byTableIndex)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getFreeNode][" + filePath + "] Getting getFreeNode ..."
				+ " lOffset=" + ("0x" + Long.toHexString(in_lOffset));
			
			System.out.println(sMsg);
		}
		
		ABlock ablkBlock = loadBlockOfType((byte) 0, in_lOffset, null/*ibptkKey*/, in_byTableIndex);
		
		if (ablkBlock instanceof FreeNode)
		{
			FreeNode fn = (FreeNode) ablkBlock;
			
			if (bInfoEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.getFreeNode][" + filePath + "] Returning FreeNode"
					+ " fn=" + ((fn == null) ? "null" : fn.toString());
				
				System.out.println(sMsg);
			}
			
			return fn;
		}
		else
		{
			String sMsg = "[Bptree.getFreeNode] lOffset=" + ("0x" + Long.toHexString(in_lOffset))
				+ " is not an instance of FreeNode. It is of type=0x" + ablkBlock.getType() + ".";
									
			throw new FreeNodeException(sMsg);
		}
	}
	
	/**
	 * Loads a block of unknown type. Offset 0 gives the header and a pending block wins next;
	 * otherwise the type byte is read at the block's position and the typed getter is used, so the
	 * caches are consulted for key and value nodes.
	 */
	public ABlock loadFromDisk(long in_lBlockStart, IBptree$IKey in_ibptkKey, byte in_byTableIndex)
	{
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + filePath + "] Loading from disk ..."
				+ " lBlockStart=" + ("0x" + Long.toHexString(in_lBlockStart))
				+ " ibptkey=" + ((in_ibptkKey == null) ? "null" : in_ibptkKey.toString());
			
			System.out.println(sMsg);
		}
				
		// Offset 0 is always the header.
		if(in_lBlockStart == 0)
		{
			return loadHeaderFromDisk();
		}
		
		if (pendingBlocks != null)
		{
			ABlock ablkPendingBlock = pendingBlocks.get(in_lBlockStart);
			
			if (ablkPendingBlock != null)
			{
				return ablkPendingBlock;
			}
		}
		
		byte byType = 0;

	    BufferedRandomAccessFile brafDataFile = getDataFile(in_lBlockStart);
		// Seek and type read are done under this object's lock, since they share the file position
		// with every other load and save.
		synchronized (this)
		{
			brafDataFile.seek(getOffsetInDataFile(in_lBlockStart));
			byType = ABlock.readType((DataInput) brafDataFile);
		}
		
		ABlock ablkBlock = null;
	    if(byType == 0)
	    {
	    	ablkBlock = getFreeNode(in_lBlockStart, in_byTableIndex);
	    }
	    else if(byType == 2)
		{
	    	ablkBlock = getTreeKeyNode(in_lBlockStart, in_byTableIndex);
		}
	    else if(byType == 3)
		{
	    	ablkBlock = getTreeValueNode(in_lBlockStart, in_ibptkKey, in_byTableIndex);
		}
	    
	    // Types 0, 2 and 3 always produce a block above, so only an unknown type reaches this
	    // call, and loadBlockOfType throws for it.
	    if(ablkBlock == null)
		{
			ablkBlock = loadBlockOfType(byType, in_lBlockStart, in_ibptkKey, in_byTableIndex);
		}		
		
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + filePath + "] Returning ABlock ..."
				+ " blk=" + ((ablkBlock == null) ? "null" : ablkBlock.toString());
			
			System.out.println(sMsg);
		}
		
		return ablkBlock;
	}
	
	/**
	 * Builds an empty block of the given type, lets it read itself from the data file holding the
	 * offset and caches key and value nodes under the offset the block reports after reading. It
	 * holds this object's lock like saveBlock, so reads and writes of data files do not
	 * interleave. Types other than 0, 2 and 3 throw BptreeException.
	 */
	@SneakyThrows
	private synchronized ABlock loadBlockOfType(byte in_byType, long in_lBlockStart, IBptree$IKey in_ibptkKey, byte in_byTableIndex)
	{
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + filePath + "] Loading from disk ..."
				+ " byType=" + in_byType
				+ " lBlockStart=" + ("0x" + Long.toHexString(in_lBlockStart))
				+ " ibptkey=" + ((in_ibptkKey == null) ? "null" : in_ibptkKey.toString());
			
			System.out.println(sMsg);
		}
		
		if (in_lBlockStart == 0)
		{
			return loadHeaderFromDisk();
		}
		
		BufferedRandomAccessFile brafDataFile = getDataFile(in_lBlockStart);
		
		ABlock ablkBlock = null;
		if (in_byType == 0)
		{
			// A free node is given its offset when built; the other blocks learn theirs from the
			// read.
			ablkBlock = new FreeNode(this, in_lBlockStart);
		}
		else if (in_byType == 2)
		{
			// The key node is built for the requested table index with sequence -1; its content
			// comes from the read.
			ablkBlock = new TreeKeyNode(this, in_byTableIndex, -1l);
		}
		else if (in_byType == 3)
		{
			ablkBlock = new TreeValueNode(this, -1l, -1l, in_ibptkKey, -1l);
		}
		else
		{
			throw new BptreeException("[BlockFile.loadFromDisk] Invalid type=" + in_byType + ", Block Start: " + ("0x" + Long.toHexString(in_lBlockStart)));
		}
		
		ablkBlock.read(brafDataFile, in_lBlockStart);
		
		if (in_byType == 2)
		{
			if(keyNodeCache != null)
			{
				Long lCacheId = ablkBlock.getOffset();
				keyNodeCache.put(lCacheId, ablkBlock);
			}
		}
		else if (in_byType == 3)
		{
			if(valueNodeCache != null)
			{
				Long lCacheId = ablkBlock.getOffset();
				valueNodeCache.put(lCacheId, ablkBlock);
			}
		}
		
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.loadFromDisk][" + filePath + "] Returning ABlock ..."
				+ " blk=" + ((ablkBlock == null) ? "null" : ablkBlock.toString());
			
			System.out.println(sMsg);
		}
		
		return ablkBlock;
	}	

	/**
	 * Gets the smallest key map below the given node, pushing the visited nodes on the key path.
	 */
	public TreeKeyNode$KeyMap getSmallestKeyMap(IStack<TreeKeyNode> in_stkKeyPath, TreeKeyNode in_tkn)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getSmallestKeyNode][" + filePath + "] Getting smallest key map ..."
				+ " stkKeyPath=" + ((in_stkKeyPath == null) ? "null" : in_stkKeyPath.toString())
				+ " tkn=" + ((in_tkn == null) ? "null" : in_tkn.toString());
			
			System.out.println(sMsg);
		}
		
		if(in_stkKeyPath != null)
		{
			in_stkKeyPath.push(in_tkn);
		}
		
		// Each level follows the child of its smallest key map, so the recursion goes down once
		// per tree level and the stack, when given, ends with the leaf on top.
		TreeKeyNode$KeyMap kmLeftMost = (TreeKeyNode$KeyMap) in_tkn.getKeyMaps().first();
		if (in_tkn.isLeaf())
		{
			if (bInfoEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.getSmallestKeyMap][" + filePath + "] Returning TreeKeyNode ..."
					+ " kmLeftMost=" + ((kmLeftMost == null) ? "null" : kmLeftMost.toString());
				
				System.out.println(sMsg);				
			}
			
			return kmLeftMost;
		}
		
		// The child is looked up in the same table index as its parent.
		return getSmallestKeyMap(in_stkKeyPath, getTreeKeyNode(kmLeftMost.getChildOffset(), in_tkn.getTableIndex()));
	}
	
	/**
	 * Saves the block and, when it moved to another offset, updates the reference
	 * held by its parent node or the root offset in the header.
	 */
	public void save(ABlock in_blkBlock, boolean in_bWriteToFile, boolean in_bCacheInPending, long seq, byte snapshotState, byte index)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.save][" + filePath + "] Saving block ..."
				+ " blk=" + ((in_blkBlock == null) ? "null" : in_blkBlock.toString());
			
			System.out.println(sMsg);
		}
		
		boolean forceContinuousBlock = false;
		
		// The offset is taken before saveBlock because saveBlock may move the block to a new first
		// chain; -1 marks a block never saved before, which needs no parent update.
		long oldOffset = in_blkBlock.getOffset();
		
		saveBlock(in_blkBlock, seq, forceContinuousBlock, in_bWriteToFile, in_bCacheInPending);
						
		long newOffset = in_blkBlock.getOffset();
		
		if(oldOffset != -1 && newOffset != oldOffset)
		{
			// The path is found by searching down from the root with the block's key; peek gives
			// the deepest node on it.
			TreeKeyNode tknParent = getParentTreeKeyNodes(in_blkBlock, snapshotState, index).peek();

			if(in_blkBlock instanceof TreeKeyNode)
			{
				TreeKeyNode tknBlock = (TreeKeyNode)in_blkBlock;
				
				// The root for this table is looked up under snapshot state 0.
				long lTreeRootOffset = header.getRootOffset((byte) 0, tknBlock.getTableIndex());
				
				// A moved root only needs the header's root offset changed; the header is written
				// to the file and the method returns, skipping the parent save and the data file
				// length update below.
				if(oldOffset == lTreeRootOffset)
				{
					if (bInfoEnabled)
					{
						String sMsg = DateUtil.getLogTime() + "[BlockFile.save][" + filePath + "] Saving tree root node ..."
							+ " lTreeRootOffset=" + ("0x" + Long.toHexString(lTreeRootOffset));
						
						System.out.println(sMsg);
					}
					
					header.setRootOffset((byte) 0, tknBlock.getTableIndex(), newOffset);
					saveBlock(header, seq, forceContinuousBlock, true/*in_bWriteToFile*/, in_bCacheInPending);
					header.setSaved(true);
					
					return;
				}
				else
				{
					// A null reference means the parent points at this node through its rightmost child
					// offset, not through a key map entry.
					TreeKeyNode$KeyMap kmParentRef = getParentRefKeyMap(tknBlock, oldOffset);
					if(kmParentRef != null)
					{
						// The entry leaves the sorted list while its child offset changes and is
						// added back afterwards, so the list never holds an entry altered in
						// place.
						RepBSetList parentkmList = tknParent.getKeyMaps();
						parentkmList.remove(kmParentRef);
						kmParentRef.setChildOffset(newOffset);
						parentkmList.add(kmParentRef);
					}
					else
					{
						// The rightmost child is kept in the right sibling offset, so that field
						// takes the new offset.
						tknParent.setRightSiblingOffset(newOffset);
					}
					
				}
			}
			else if(in_blkBlock instanceof TreeValueNode)
			{
				TreeValueNode tvnBlock = (TreeValueNode)in_blkBlock;
				
				// For a value node nothing changes in the parent when no entry matches the key and
				// old offset.
				TreeKeyNode$KeyMap kmParentRef = getParentRefKeyMap(tvnBlock, oldOffset, snapshotState, index);
				if(kmParentRef != null)
				{
					RepBSetList parentkmList = tknParent.getKeyMaps();
					parentkmList.remove(kmParentRef);
					kmParentRef.setChildOffset(newOffset);
					parentkmList.add(kmParentRef);
				}
			}
			
			// The updated parent goes out with the same sequence and the same write and pending
			// flags as the child.
			saveBlock(tknParent, seq, forceContinuousBlock, in_bWriteToFile, in_bCacheInPending);
			tknParent.setSaved(true);
		}
		
		// save the header with the new data file length
		if(in_blkBlock instanceof TreeKeyNode || in_blkBlock instanceof TreeValueNode)
		{
			// Only tree nodes reach this; the nested save is of the header, which is neither, so
			// it does not come back here. The header is written to the file even when the node was
			// only kept pending.
			header.setDataFileLength(this.dataFile.getLength());
			save(header, true, false, seq, (byte) 0, (byte) 0);
			header.setSaved(true);
		}
	}
	
	/**
	 * gets the reference key map entry for the given offset on the
	 * parent of the given node.
	 * @param in_tvnNode the given node
	 * @param in_lBlockStart
	 * @return the reference key map entry for the given offset on the
	 * parent of the given node.
	 */
	public TreeKeyNode$KeyMap getParentRefKeyMap(TreeValueNode in_tvnNode, long in_lBlockStart, byte snapshotState, byte index)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ..."
				+ " lBlockStart=" + ("0x" + Long.toHexString(in_lBlockStart))
				+ " (TreeValueNode) tvn=" + ((in_tvnNode == null) ? "null" : in_tvnNode.toString());

			System.out.println(sMsg);
		}
		
		// The parent is the leaf on top of the path that getParentTreeKeyNodes builds for a value
		// node.
		TreeKeyNode tknParent = getParentTreeKeyNodes(in_tvnNode, snapshotState, index).peek();
		RepBSetList keyMaps = tknParent.getKeyMaps();
		
		// The probe pairs the value node's key with the offset asked about; only an entry the
		// list's search reports as equal is returned, otherwise null.
		int iSearch = keyMaps.search(new TreeKeyNode$KeyMap(in_tvnNode.getKey(), in_lBlockStart));
		if (iSearch >= 0)
		{
			TreeKeyNode$KeyMap kmRef = (TreeKeyNode$KeyMap) keyMaps.get(iSearch);
			
			if (bInfoEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ..."
					+ " tknkmParentRef=" + ((kmRef == null) ? "null" : kmRef.toString());

				System.out.println(sMsg);
			}
			
			return kmRef;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * gets the reference key map entry for the given offset on the
	 * parent of the given node.
	 * @param in_tknNode the given node
	 * @param in_lBlockStart
	 * @return the reference key map entry for the given offset on the
	 * parent of the given node.
	 */
	public TreeKeyNode$KeyMap getParentRefKeyMap(TreeKeyNode in_tknNode, long in_lBlockStart)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Getting parent reference key map ..."
				+ " lBlockStart=" + ("0x" + Long.toHexString(in_lBlockStart))
				+ " (TreeKeyNode) tkn=" + ((in_tknNode == null) ? "null" : in_tknNode.toString());

			System.out.println(sMsg);
		}
		
		// The search uses the node's own snapshot state and table index to pick the tree.
		TreeKeyNode tknParent = getParentTreeKeyNodes(in_tknNode, in_tknNode.getSnapshotState(), in_tknNode.getTableIndex()).peek();
		RepBSetList keyMaps = tknParent.getKeyMaps();
		
		// search the parent with the smallest key of this node and the offset to check
		TreeKeyNode$KeyMap kmRef = (TreeKeyNode$KeyMap) in_tknNode.getKeyMaps().first();
		
		// As for value nodes, a miss returns null, which save reads as the parent pointing here
		// through its right sibling offset.
		int iSearch = keyMaps.search(new TreeKeyNode$KeyMap(kmRef.getKey(), in_lBlockStart));
		if (iSearch >= 0)
		{
			TreeKeyNode$KeyMap tknkmParentRef = (TreeKeyNode$KeyMap) keyMaps.get(iSearch);
			
			if (bInfoEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.getParentRefKeyMap][" + filePath + "] Returning ..."
					+ " tknkmParentRef=" + ((tknkmParentRef == null) ? "null" : tknkmParentRef.toString());

				System.out.println(sMsg);
			}
			
			return tknkmParentRef;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * method to remove a block and add all the blocks in its chain to the
	 * free lists in the header for the given block size
	 * @param in_blkBlock
	 */
	@SneakyThrows
	public synchronized void removeBlock(ABlock in_blkBlock, long in_lSeq)
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.remove][" + filePath + "] Removing block ..."
				+ " blk=" + ((in_blkBlock == null) ? "null" : in_blkBlock.toString());
			
			System.out.println(sMsg);
		}
	
		// The offset is kept before the block is reset, since it is the cache key removed below.
		long lBlkStart = in_blkBlock.getOffset();
		
		in_blkBlock.setRemoved(true);
	
		LinkedList list = in_blkBlock.getChainOffsets();
		LinkedList unitLengths = in_blkBlock.getChainUnitLengths();
	
		// Offsets and unit lengths are parallel lists; a mismatch throws before any chain is
		// freed.
		if (list.size() != unitLengths.size()) throw new BptreeException("[BlockFile.delete] llChainOffsets.size()=" + list.size() + " is not equal to llChainUnitLengths.size()=" + unitLengths.size());
	
		Iterator oit = list.iterator();
		Iterator uit = unitLengths.iterator();
	
		while (oit.hasNext())
		{
			Long longi = (Long) oit.next();
			Byte bytei = (Byte) uit.next();
		
			// Each chain is put in front of the free list for its unit length and recorded only in
			// pending blocks under the removal sequence. The block's type selects the list, as in
			// allocateBlocks, which looks lists up by type too.
			freeBlocks(longi.longValue(), bytei.byteValue(), in_lSeq, false/*bWriteToFile*/, true/*bCacheInPending*/, in_blkBlock.getType());
		}
	
		if (keyNodeCache != null && in_blkBlock instanceof TreeKeyNode)
		{
			Long lCacheId = lBlkStart;
			keyNodeCache.remove(lCacheId);
		}
		else if (valueNodeCache != null && in_blkBlock instanceof TreeValueNode)
		{
			Long lCacheId = lBlkStart;
			valueNodeCache.remove(lCacheId);
		}
		
		if (in_blkBlock != null)
		{
			// With offset -1, a later save of this object does no parent update, as save only does
			// that for blocks that had an offset.
			in_blkBlock.setOffset(-1l);
			in_blkBlock.setNextChainOffset(-1l);
			in_blkBlock.setFirstChainOffset(-1l);
			in_blkBlock.setLastChainOffset(-1l);
			in_blkBlock.setDataLength(-1);
		}
	}
	
	/**
	 * gets the key nodes on the path from the tree root down to the
	 * parent of the given node.
	 * @param in_ablkNode the given node
	 * @param in_byTableID
	 * @param in_byTableIndex
	 * @return the path of key nodes
	 */
	@SneakyThrows
	public IStack<TreeKeyNode> getParentTreeKeyNodes(ABlock in_ablkNode, byte in_byTableID, byte in_byTableIndex)
	{
		if (!(in_ablkNode instanceof TreeKeyNode) && !(in_ablkNode instanceof TreeValueNode))
		{
			throw new BptreeException("[BlockFile.getParentTreeKeyNode] ");
		}
		
		// Capacity 200: a descent needing more levels throws instead of growing the stack.
		IStack<TreeKeyNode> tnStack = new ArrayStack<TreeKeyNode>(200);
		
		byte byTableIndex = in_byTableIndex;

		// The walk starts at the root stored for the given table ID and index.
		TreeKeyNode tknNode = getTreeKeyNode(getHeader().getRootOffset(in_byTableID, byTableIndex), byTableIndex);

		while (tknNode != null)
		{
			if (tnStack.isFull())
			{
				throw new BptreeException("[BlockFile.getParentTreeKeyNode] ");
			}

			// as soon as a leaf node is encountered, return stack
			if (tknNode.isLeaf())
			{
				// A key node met at leaf level is not pushed, so peek gives the level above; for a
				// value node the leaf is its parent and is pushed.
				if (in_ablkNode instanceof TreeValueNode)
				{
					tnStack.push(tknNode);
				}
				return tnStack;
			}
			else
			{
				// Identity, not offset, decides this match: only the same object in memory stops
				// the walk here, with its parent on top.
				if(tknNode == in_ablkNode)
				{
					return tnStack;
				}
				tnStack.push(tknNode);
			}

			// get the key list stored in the node
			RepBSetList keyMaps = tknNode.getKeyMaps();

			// lKey starts at 0 as the offset in the probe and is then reused for the child offset
			// to follow.
			long lKey = 0;

			// search key map built from the given node's key
			TreeKeyNode$KeyMap pkm = null;
			if(in_ablkNode instanceof TreeKeyNode)
			{
				// A key node is searched for by its smallest key.
				TreeKeyNode$KeyMap kmNode = (TreeKeyNode$KeyMap) ((TreeKeyNode) in_ablkNode).getKeyMaps().first();
				pkm = new TreeKeyNode$KeyMap(kmNode.getKey(), lKey);
			}
			else
			{
				TreeValueNode tvnNode = (TreeValueNode) in_ablkNode;
				pkm = new TreeKeyNode$KeyMap(tvnNode.getKey(), lKey);
			}

			// perform binary search
			int iSearch = keyMaps.search(pkm);

			// Descent rule, for keys [10, 20, 30]: probe 5 goes to the child of 10, probe 25 to
			// the child of 30, and an exact 20 also goes to the child of 30. Probes 30 and 35 go
			// to the rightmost child (the right sibling offset, as the tree keeps it).
			if (iSearch < 0)
			{
				// A negative result encodes the insertion point as -(point)-1, so -3 becomes 2.
				iSearch = (-(iSearch) - 1);
				if (iSearch == keyMaps.size())
				{
					// A probe above every key goes to the rightmost child.
					lKey = tknNode.getRightSiblingOffset();
				}
				else
				{
					pkm = (TreeKeyNode$KeyMap) keyMaps.get(iSearch);
					lKey = pkm.getChildOffset();	
				}
			}
			else if (iSearch == keyMaps.size() - 1)
			{
				// An exact match on the last key also goes to the rightmost child.
				lKey = tknNode.getRightSiblingOffset();
			}
			else
			{
				// An exact match on any other key goes to the child of the next entry.
				pkm = (TreeKeyNode$KeyMap) keyMaps.get(iSearch + 1);
				lKey = pkm.getChildOffset();
			}

			// get the next node, stored in lKey
			tknNode = getTreeKeyNode(lKey, tknNode.getTableIndex());
		}
		return tnStack;
	}
	
	/**
	 * Shuts down in order: clears the caches, stops the ticker, optionally waits for a running
	 * commit and applies the whole journal, saves the header after marking it closed, waits again,
	 * interrupts the committer, then closes the data files, deletes the lock file and closes the
	 * free node list files and the journal. With both flags set it also cuts the journal
	 * configuration down to one entry, deletes journal files and writes a fresh active journal
	 * whose first and last sequence are the closing journal's last sequence.
	 */
	@SneakyThrows
	public void close(boolean commitJournalOnClose, boolean in_bDeleteCommittedJournalFile)
	{			
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.close][" + filePath + "] Closing ..."
				+ " bCommitJournalOnClose=" + commitJournalOnClose
				+ " bDeleteCommittedJournalFile=" + in_bDeleteCommittedJournalFile;
			
			System.out.println(sMsg);
		}
				
		if(keyNodeCache != null)
		{
			keyNodeCache.clear();
		}
		
		if(valueNodeCache != null)
		{
			valueNodeCache.clear();
		}

		journalTicker.stop();
		
		// A null header, as after a skip-init open, means nothing was loaded: only the open data
		// files are closed and the lock file deleted.
		if(header == null)
		{
			Iterator<Integer> tableIndexIter = dataFiles.keySet().iterator();
			 
			while(tableIndexIter.hasNext())
			{
				BufferedRandomAccessFile dataFileRAF = dataFiles.get(tableIndexIter.next());
				
				try
				{
					// lets the catch below stand where the calls do not declare the exception
					if (false) throw (IOException) null;
					dataFileRAF.closeFile(false);
				}
				catch (IOException e)
				{
					throw new BptreeException("[BlockFile.close] Block file cannot be closed.", e);
				}
			}
			lockFile.delete();
			return;
		}
		
		if(commitJournalOnClose)
		{
			// Waits on this object's monitor; commitFromJournal calls notifyAll when it ends,
			// which wakes this loop to check the flag again.
			while(isCommitting())
			{
				try
				{
					if (bDebugEnabled)
					{
						System.out.println("[BlockFile.close] waiting to commit before previous journal commit");
					}
					
					synchronized(this)
					{
						wait();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			commitJournal(true);
		}
		
		if(header.isClosed() == false)
		{
			header.setClosed(true);	
			// The header save takes its own new journal sequence.
			long lSeq = getNewJournalSeq();
			save(header, true, false, lSeq, (byte) 0, (byte) 0);
		}
		
		while(isCommitting())
		{
			try
			{
				if (bDebugEnabled)
				{
					System.out.println("[BlockFile.close] waiting to commitFromJournal finish before closing the block file");
				}
				
				synchronized(this)
				{
					wait();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// The committer is interrupted only after no commit is running.
		committerThread.interrupt();
					
		Iterator<Integer> tableIndexIter = dataFiles.keySet().iterator();
		 
		while(tableIndexIter.hasNext())
		{
			BufferedRandomAccessFile dataFileRAF = dataFiles.get(tableIndexIter.next());
			
			try
			{
				// lets the catch below stand where the calls do not declare the exception
				if (false) throw (IOException) null;
				dataFileRAF.closeFile(false);
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.close] Block file cannot be closed.", e);
			}
		}
		lockFile.delete();
		
		Iterator<FreeNodeListFileTreeMapKey> freeNodeListFileKeyIter = freeNodeListFiles.keySet().iterator();
		 
		while(freeNodeListFileKeyIter.hasNext())
		{
			FreeNodeListFile fnlf = freeNodeListFiles.get(freeNodeListFileKeyIter.next());
			try
			{
				fnlf.close();
			}
			catch (Exception e)
			{
				throw new BptreeException("[BlockFile.close] FreeNodeListFile cannot be closed.", e);
			}
		}
		
		JournalFile jf = journal;
		// The last sequence is read before the journal closes, so the new active journal below
		// continues from it.
		long lastJournalSeq = jf.getHeader().getLastSeq();
		jf.close();
		
		if(commitJournalOnClose && in_bDeleteCommittedJournalFile)
		{
			// delete all journal files and keep only the active journal entry of number 0
			BlockDBConfig$JournalConfigEntry latestJournalEntry = null;
			Iterator<BlockDBConfig$JournalConfigEntry> journalConfigEntryIter = config.getJournalConfigs().iterator();
			while(journalConfigEntryIter.hasNext())
			{
				BlockDBConfig$JournalConfigEntry journalConfigEntry = journalConfigEntryIter.next();			
				String sJournalFilename = journalConfigEntry.getPath().replace("${table-name}", config.getTableName());

				File journalFile = new File(sJournalFilename);
				
				if(journalFile.exists())
				{
					journalFile.delete();
				}

				// The first entry is the fallback kept entry if none matches the test below.
				if (latestJournalEntry == null)
				{
					latestJournalEntry = journalConfigEntry;					
				}

				// Every journal file is deleted above whatever its entry; only the entry numbered
				// 0 with snapshot 0 stays in the list, and every other entry is removed through
				// the iterator.
				if(journalConfigEntry.getNumber() == 0 && journalConfigEntry.getSnapshot() == 0)
				{
					latestJournalEntry = journalConfigEntry;
				}
				else
				{
					journalConfigEntryIter.remove();
				}
			}
			
			// When the kept entry's number is not 0, the list is rebuilt to hold only it, with its
			// snapshot set to 0.
			if(latestJournalEntry.getNumber() != 0)
			{
				latestJournalEntry.setSnapshot((byte) 0);
				
				EntryList latestJournalEntryList = config.getJournalConfigs();
				latestJournalEntryList.clear();
				latestJournalEntryList.add(latestJournalEntry);
			}
			
			config.save();

			String sActiveJournalPath = latestJournalEntry.getPath().replace("${table-name}", config.getTableName());
			if (commitJournalOnClose && in_bDeleteCommittedJournalFile)
			{
				String journalPath = sActiveJournalPath;
				final String name = FileUtil.getName(journalPath);
				// The last two characters of the active journal's name are dropped to form the
				// prefix, and every other file in its folder starting with that prefix is deleted,
				// e.g. journal-t-00 gives prefix journal-t- and removes journal-t-01.
				final int extLength = 2;
				final String prefix = name.substring(0, name.length() - extLength);

				// remove the other journal files sharing the same name prefix
				final String dir  = FileUtil.getParent(journalPath);
				FolderIterator iter = FolderIterator.getInstance(dir);
				try
				{
					while (iter.hasNext())
					{
						ChildFile f       = (ChildFile) iter.next();
						String    fname = f.getName();
						if (!fname.equals(name))
						{
							if (fname.startsWith(prefix))
							{
								new File(dir, fname).delete();
							}
						}
					}
				}
				finally
				{
					iter.close();
				}
			}								

			// The new active journal holds only a header whose first and last sequence are the
			// closing journal's last one, so sequences keep rising after the next open.
			JournalFile activeJournal = new JournalFile(sActiveJournalPath, latestJournalEntry.getNumber(), this, mode, blockUnitBitSize, brafCacheBitSize);	
			JournalHeader hdr = new JournalHeader(activeJournal);
			hdr.setFirstSeq(lastJournalSeq);
			hdr.setLastSeq(lastJournalSeq);
			activeJournal.saveBlock(hdr, null, null);
			activeJournal.close();
		}
	}

	/**
	 * Sleeps in one-second steps while a journal commit runs, then applies the journal with no
	 * sequence limit, saves the header under a new sequence and commits the buffer of the current
	 * data file.
	 */
	public void commit()
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.commit][" + filePath + "] Committing ...";
			
			System.out.println(sMsg);
		}
		
		// Polls instead of waiting, since commit holds no monitor to wait on.
		while(isCommitting())
		{
			try
			{
				Thread.currentThread().sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		flush();
		long lSeq = getNewJournalSeq();
		save(header, true, false, lSeq, (byte) 0, (byte) 0);
		header.setSaved(true);
		dataFile.commit();
	}
	
	/**
	 * The timestamp goes on the lock file, created first if missing, not on the data files.
	 */
	public void setFileTimestamp(long in_lTimestamp)
	{
		if (!lockFile.exists()) FileUtil.createFile(lockFile);
		FileUtil.setLastModified(lockFile, in_lTimestamp);
	}	

	/**
	 * Bounds the key and value node caches to the given number of nodes each. The cached nodes are
	 * dropped, as on rollback; a file opened without a cache (multiplier 0) stays without.
	 */
	public synchronized void setCacheSize(long in_lSize)
	{
		// Synchronized like loadBlockOfType and saveBlock, so neither sees one cache replaced and
		// the other not yet.
		if (keyNodeCache != null)
		{
			keyNodeCache = new BoundedCache<Long, ABlock>((int) in_lSize);
		}

		if (valueNodeCache != null)
		{
			valueNodeCache = new BoundedCache<Long, ABlock>((int) in_lSize);
		}
	}
	
	/**
	 * Clears both caches, since they can hold node versions that the data file rollback discards,
	 * then rolls back the current data file only. Pending blocks and the header object are left as
	 * they are.
	 */
	public void rollback()
	{
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.rollback][" + filePath + "] Rolling back ...";
			System.out.println(sMsg);
		}
		
		if(keyNodeCache != null)
		{
			keyNodeCache.clear();
		}

		if(valueNodeCache != null)
		{
			valueNodeCache.clear();
		}
		dataFile.rollback();
	}

	/**
	 * Closes without applying the journal, so the journal cleanup in close is skipped, then
	 * removes the local file when no storage is set.
	 */
	public void deleteFile()
	{			
		if (bInfoEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.deleteFile][" + filePath + "] Deleting file ...";
			System.out.println(sMsg);
		}
		
		close(false, true);
		
		if (fileSystem != null)
		{
			fileSystem.exists(file.getPath());
		}
		else
		{
			file.delete();
		}
	}
	
	public FileHeader getHeader()
	{
		return header;
	}

	/** The journal's name of getHeader. */
	public FileHeader getFileHeader()
	{
		return header;
	}
	
	public String getPath()
	{
		return file.getPath();
	}
	
	public IBptree$IValue getValuePrototype()
	{
		return valuePrototype;
	}
	
	public IBptree$IKey getKeyPrototype()
	{
		return keyPrototype;
	}
	
	/**
	 * Returns the pending header at offset 0 when one is recorded; otherwise reads a header from
	 * offset 0 of data file 0. Only the disk path makes data file 0 the current data file.
	 */
	@SneakyThrows
	private FileHeader loadHeaderFromDisk()
	{
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.loadHeaderFromDisk][" + filePath + "] Loading header from disk ... ";
			System.out.println(sMsg);
		}
		
		long lBlockStart = 0;
		boolean bForceContinuousBlock = false;
		
		// Use the header still pending in the journal, if any
		if (pendingBlocks != null)
		{
			ABlock ablkPendingBlock = pendingBlocks.get(0l);
			
			if (ablkPendingBlock instanceof FileHeader)
			{
				FileHeader fhHeader = (FileHeader) ablkPendingBlock;
				if (fhHeader != null)
				{
					return fhHeader;
				}
			}
		}
		
		dataFile = getDataFile(lBlockStart);
		
		try
		{
			// lets the catch below stand where the calls do not declare the exception
			if (false) throw (IOException) null;
			dataFile.seek(lBlockStart);
		}
		catch (IOException e)
		{
			throw new BptreeException("[BlockFile.loadHeaderFromDisk] Error in seeking file.", e);
		}
		
		// Placeholder values only; read fills in the stored fields.
		FileHeader header = new FileHeader(this, (short) -1, (short) -1, (byte) -1, bForceContinuousBlock, 0, 0,
										   -1l, -1l, -1l, -1l, -1l,
										   -1l, -1l, -1l, -1l, -1l,
										   -1l, -1l, -1l, -1l, -1l,
										   -1l, -1l, -1l, -1l, -1l,
										   -1l, -1l, -1l, -1l, -1l,
										   false);
		
		header.read(dataFile, lBlockStart);

		return header;
	}	
	
	/**
	 * Lays a block's serialized bytes over chains: existing chains are kept in order while units
	 * remain, the rest are freed, and new chains of at most 16 units are allocated for what is
	 * left. Each chain then gets a header with its next chain offset and data length, followed by
	 * its share of the bytes, written only when in_bWriteToFile; the block's offset becomes its
	 * first chain's offset. Finally the block may be recorded in pending blocks, and its cache
	 * entry moves from the old offset to the new one.
	 */
	@SneakyThrows
	private synchronized void saveBlock(ABlock in_blkBlock, long in_lSeq, boolean in_bForceContinuousBlock, boolean in_bWriteToFile, boolean in_bCacheInPending)
	{
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.saveBlock][" + filePath + "] Saving block ... "
				+ " blk=" + ((in_blkBlock == null) ? "null" : in_blkBlock.toString())
				+ " bForceContinuousBlock=" + in_bForceContinuousBlock;
			
			System.out.println(sMsg);
		}
		
		long lStartBlockOffset = in_blkBlock.getOffset();
		ByteStream bfWriter = new ByteStream();
		
		// Serializing into the stream fills in the number of units and bytes the block needs.
		RequiredInfo reqinfo = in_blkBlock.getRequiredInfo(bfWriter);
		
		LinkedList llExistingChainOffsets = in_blkBlock.getChainOffsets();
		LinkedList llExistingChainUnitLengths = in_blkBlock.getChainUnitLengths();
		
		if (llExistingChainOffsets.size() != llExistingChainUnitLengths.size()) throw new BptreeException("[BlockFile.saveBlock] (llExistingChainOffsets.size()=" + llExistingChainOffsets.size() + ") != (llExistingChainUnitLengths.size()=" + llExistingChainUnitLengths.size() + ")");
		
		ArrayList alChainOffsets = new ArrayList(32);
		ArrayList alChainUnitLengths = new ArrayList(32);
		
		Iterator oit = llExistingChainOffsets.iterator();
		Iterator uit = llExistingChainUnitLengths.iterator();
		
		while (oit.hasNext())
		{
			long lChainOffset = ((Long) oit.next()).longValue();
			byte byChainUnitLength = ((Byte) uit.next()).byteValue();
			
			// Reuse ends at a chain that alone covers what remains of a need under 16 units, e.g.
			// 5 units left and a 6-unit chain: it is kept and the loop stops; with 20 units, a
			// 16-unit chain is kept and 4 remain.
			boolean bContinuousBlock1 = reqinfo.unitCount < 0x10;
			boolean bContinuousBlock2 = byChainUnitLength >= reqinfo.unitCount;
			boolean bIsLastChain = bContinuousBlock1 && bContinuousBlock2;
			
			// Forced mode keeps only full 16-unit chains while 16 or more units remain; the first
			// other chain is freed and the loop stops, unless it would have been the last chain
			// anyway.
			if (in_bForceContinuousBlock)
			{
				bContinuousBlock1 = reqinfo.unitCount >= 0x10;
				bContinuousBlock2 = byChainUnitLength == 0x10;
				
				if (!(bContinuousBlock1 && bContinuousBlock2))
				{
					if (!bIsLastChain)
					{
						freeBlocks(lChainOffset, byChainUnitLength, in_lSeq, in_bWriteToFile, in_bCacheInPending, in_blkBlock.getType());
						break;
					}
				}
			}

			alChainOffsets.add(Long.valueOf(lChainOffset));
			alChainUnitLengths.add(Byte.valueOf(byChainUnitLength));
			
            // Take off allocated units
            reqinfo.unitCount -= byChainUnitLength;
            
			// if it is the last chain, stop
			if (bIsLastChain)
			{
				break;
			}
		}
		
		// free all the chains that are not reused
		while (oit.hasNext())
		{
			long lChainOffset = ((Long) oit.next()).longValue();		
			byte byChainUnitLength = ((Byte) uit.next()).byteValue();
			
			freeBlocks(lChainOffset, byChainUnitLength, in_lSeq, in_bWriteToFile, in_bCacheInPending, in_blkBlock.getType());
		}
		
		long lOffsetToOverwrite = -1l;
		
		while (reqinfo.unitCount > 0)
		{
			// allocate new chains for the remaining units
			short iWriteUnitLength = (short) Math.min(reqinfo.unitCount, 0x10);
			
			long lOffset = allocateBlocks((byte) iWriteUnitLength, in_blkBlock, in_lSeq, in_bWriteToFile, in_bCacheInPending);
			
			alChainOffsets.add(Long.valueOf(lOffset));
			alChainUnitLengths.add(Byte.valueOf((byte) iWriteUnitLength));

			// Reserve this many units
			reqinfo.unitCount -= iWriteUnitLength;
		}
		
		// Clear it because it is calculated again below
		llExistingChainOffsets.clear();
		llExistingChainUnitLengths.clear();

		long lAltStartBlockOffset = ((Long) alChainOffsets.get(0)).longValue();
		long lAltEndBlockOffset = ((Long) alChainOffsets.get(alChainOffsets.size() - 1)).longValue();
		
		in_blkBlock.setOffset(lAltStartBlockOffset);
		in_blkBlock.setFirstChainOffset(lAltStartBlockOffset);
		in_blkBlock.setLastChainOffset(lAltEndBlockOffset);
		
		int iTotalBytesWritten = 0;
		
		// Any block save marks the header as open again.
		if (header.isClosed())
		{
			header.setClosed(false);
		}
		
		for (int i = 0; i < alChainOffsets.size(); i ++)
		{
			long lChainOffset = ((Long) alChainOffsets.get(i)).longValue();
			byte byChainUnitLength = ((Byte) alChainUnitLengths.get(i)).byteValue();
			// Bytes a chain holds: unit size times unit length times the block's size multiplier,
			// less the block header, e.g. 64-byte units, 4 units, multiplier 1 and a 16-byte
			// header give 240.
			int iMaxLength = ((header.getBlockUnitSize() * byChainUnitLength * in_blkBlock.getBlockSizeMultiplier()) - in_blkBlock.getHeaderLength());
			
			if (lAltStartBlockOffset == -1)
			{
				lAltStartBlockOffset = lChainOffset;
			}
			long longNext = -1l;
			if(i+1 < alChainOffsets.size())
			{
				longNext = (Long)alChainOffsets.get(i+1);
			}
			// Each chain links to the next one; the last gets -1.
			in_blkBlock.setNextChainOffset(longNext);
			
			int iRemainingBytes = (int) reqinfo.byteCount;
			
			in_blkBlock.setUnitLength(byChainUnitLength);
			int iBytesToWrite = Math.min(iRemainingBytes, iMaxLength);
			in_blkBlock.setDataLength(iBytesToWrite);
			
			// Without writing, chains are still allocated and linked, so offsets and the pending
			// record stay correct.
			if (in_bWriteToFile)
			{
				BufferedRandomAccessFile braf = getDataFile(lChainOffset);
				long lBlockStartInDataFile = getOffsetInDataFile(lChainOffset);
				try
				{
					braf.seek(lBlockStartInDataFile);					
					in_blkBlock.writeHeader((DataOutput) braf);
					// Each chain takes the next slice of the serialized bytes, starting where the
					// previous chain stopped.
					bfWriter.writeOut(braf, iTotalBytesWritten, iBytesToWrite);
					braf.flushAll();
				}
				catch (IOException e)
				{
					throw new BptreeException("[BlockFile.saveBlock] Error in saving block to file.", e);
				}
			}
			
			iTotalBytesWritten += iBytesToWrite;

			// Reserve this many bytes
			reqinfo.byteCount -= (long)iBytesToWrite;

			// The block's chain lists are rebuilt in their final order, so the next save and
			// removeBlock see the current layout.
			llExistingChainOffsets.add(Long.valueOf(lChainOffset));
			llExistingChainUnitLengths.add(Byte.valueOf(byChainUnitLength));
		}

		// Leftover bytes mean the chains were too small for the data; this throws after the chains
		// were allocated and linked.
		if (reqinfo.byteCount == 0)
		{
		}
		else
		{
			throw new BptreeException("[BlockFile.saveBlock] Not all data can be written to blocks available");
		}
		
		long lBlockStart = in_blkBlock.getOffset();
		
		if(in_bCacheInPending)
		{
			PendingBlocks pBlocks = getPendingBlocks();
			if(pBlocks == null)
			{
				pBlocks = new PendingBlocks();
				setPendingBlocks(pBlocks);
			}
			
			// The block carries the sequence it was recorded under.
			in_blkBlock.setSeq(in_lSeq);
			pBlocks.add(in_lSeq, lBlockStart, in_blkBlock, alChainOffsets, alChainUnitLengths);
		}
		
		// The cache entry moves from the offset the block had on entry to its new start.
		Long lOldStartCacheId = lStartBlockOffset;
		Long lAltStartCacheId = lBlockStart;
		
		if(keyNodeCache != null && in_blkBlock instanceof TreeKeyNode)
		{
			keyNodeCache.remove(lOldStartCacheId);
			keyNodeCache.put(lAltStartCacheId, in_blkBlock);
		}
		else if(valueNodeCache != null && in_blkBlock instanceof TreeValueNode)
		{
			valueNodeCache.remove(lOldStartCacheId);
			valueNodeCache.put(lAltStartCacheId, in_blkBlock);
		}
	}
	
	/**
	 * Writes a journaled block back over the chain offsets and unit lengths it already carries,
	 * without allocating, freeing, caching or recording it as pending. A value node whose
	 * serialized size needs more units than its chains hold is skipped: reported through the
	 * logger when there is one and the node asks for it, otherwise thrown as BptreeException. A
	 * free node keeps its own next chain offset, which links the free list, instead of one built
	 * from its chain list.
	 */
	@SneakyThrows
	public synchronized void saveForJournal(ABlock in_blkBlock)
	{		
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.saveForJournal][" + filePath + "] Saving block from journal ... "
				+ " blk=" + ((in_blkBlock == null) ? "null" : in_blkBlock.toString());
			
			if(in_blkBlock != null && in_blkBlock instanceof FreeNode)
			{
				sMsg += " lNextBlockOffset=" + ("0x" + Long.toHexString(in_blkBlock.getNextChainOffset()));
			}
			
			System.out.println(sMsg);
		}
		
		ByteStream bfWriter = new ByteStream();
		
		LinkedList chainBlockOffsetList = in_blkBlock.getChainOffsets();
		LinkedList chainBlockUnitLengthList = in_blkBlock.getChainUnitLengths();
	
		long lAltStartBlockOffset = ((Long) chainBlockOffsetList.get(0)).longValue();
		long lAltEndBlockOffset = ((Long) chainBlockOffsetList.get(chainBlockUnitLengthList.size() - 1)).longValue();
		
		in_blkBlock.setOffset(lAltStartBlockOffset);
		in_blkBlock.setFirstChainOffset(lAltStartBlockOffset);
		in_blkBlock.setLastChainOffset(lAltEndBlockOffset);
		
		RequiredInfo reqinfo = in_blkBlock.getRequiredInfo(bfWriter);
		
		// check to see if the block can fit all the data in
		int byNumOfUnits = reqinfo.unitCount;
	
		if (in_blkBlock instanceof TreeValueNode)
		{				
			for (int i = 0; i < chainBlockOffsetList.size(); i++)
			{
				// Take off allocated units
				byNumOfUnits -= ((Byte) chainBlockUnitLengthList.get(i)).byteValue();
			}
			
			if (byNumOfUnits > 0)
			{			
				String sMsg = "[BlockFile.saveForJournal] Cannot commit journal entry" 
					+ (("".equals(((TreeValueNode) in_blkBlock).getName())) ? "" : " \"" + ((TreeValueNode) in_blkBlock).getName() + "\"") 
					+ ", reason = Not all data can be written to blocks available";

				if (logger != null) // using logger
				{
					if(((TreeValueNode)in_blkBlock).shouldReport())
					{
						logger.fireErrorEvent(sMsg);
					}
				}
				else
				{
					throw new BptreeException(sMsg);
				}
				
				return;
			}
		}
		
		int iTotalBytesWritten = 0;
		for (int i = 0; i < chainBlockOffsetList.size(); i ++)
		{
			long lChainOffset = ((Long) chainBlockOffsetList.get(i)).longValue();
			byte byChainUnitLength = ((Byte) chainBlockUnitLengthList.get(i)).byteValue();
			// Same chain capacity rule as saveBlock.
			int iMaxLength = ((header.getBlockUnitSize() * byChainUnitLength * in_blkBlock.getBlockSizeMultiplier()) - in_blkBlock.getHeaderLength());
			
			if (lAltStartBlockOffset == -1)
			{
				lAltStartBlockOffset = lChainOffset;
			}
			
			// if it is not a Free Node then make the node point to the next element in list.
			if( !(in_blkBlock instanceof FreeNode))
			{
				long llNextOffset = -1;
				if(i+1 < chainBlockOffsetList.size())
				{
					llNextOffset = ((Long) chainBlockOffsetList.get(i+1)).longValue();
				}
				in_blkBlock.setNextChainOffset(llNextOffset);
			}
			
			int iRemainingBytes = (int) reqinfo.byteCount;
			
			in_blkBlock.setUnitLength(byChainUnitLength);
			int iBytesToWrite = Math.min(iRemainingBytes, iMaxLength);
			in_blkBlock.setDataLength(iBytesToWrite);				
			
			BufferedRandomAccessFile raf = getDataFile(lChainOffset);
			long lBlockStartInDataFile = getOffsetInDataFile(lChainOffset);
			try
			{
				raf.seek(lBlockStartInDataFile);
				in_blkBlock.writeHeader((DataOutput) raf);
				bfWriter.writeOut(raf, iTotalBytesWritten, iBytesToWrite);
				raf.flushAll();
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.saveForJournal] Error in saving block from journal.", e);
			}
			
			iTotalBytesWritten += iBytesToWrite;

			// Reserve this many bytes
			reqinfo.byteCount -= (long)iBytesToWrite;
		}

		// For any block type, bytes that did not fit throw here after every chain was written.
		if (reqinfo.byteCount == 0)
		{
		}
		else
		{
			throw new BptreeException("[BlockFile.saveForJournal] Not all data can be written to blocks available");
		}
	}
	
	/**
	 * Applies the journal with no sequence limit and without the commit-all flag.
	 */
	public synchronized void flush()
	{
		commitFromJournal(-1l, false);
	}
	
	/**
	 * Applies the journal with no sequence limit and the given commit-all flag.
	 */
	public synchronized void commitJournal(boolean in_bCommitAll)
	{
		commitFromJournal(-1, in_bCommitAll);
	}
	
	/**
	 * Passes the sequence as the limit to commitFromJournal, without the commit-all flag.
	 */
	public synchronized void commitJournalUpTo(long lSeq)
	{
		commitFromJournal(lSeq, false);
	}
	
	/**
	 * Runs a CommitJournal built from this file's mode, unit and cache bit sizes, the sequence
	 * limit and the commit-all flag on the calling thread, holding this object's monitor. Any
	 * exception becomes BlockFileCorruptedException; only after a successful run does notifyAll
	 * wake threads waiting in close.
	 */
	@SneakyThrows
	public synchronized void commitFromJournal(long in_lSeq, boolean in_bCommitAll)
	{					
		if (bDebugEnabled)
		{					
			System.out.println("[BlockFile.commitFromJournal] Start");			
		}
		
		try
		{
			CommitJournal commitJournal = new CommitJournal(this
					, mode
					, blockUnitBitSize
					, brafCacheBitSize
					, in_lSeq
					, in_bCommitAll);
			
			commitJournal.run();
		}
		catch (Exception e)
		{
			throw new BlockFileCorruptedException("[BlockFile.commitFromJournal] Failed to commit journal", e);
		}
		
		synchronized (this)
		{
			notifyAll();
		}
		
		if (bDebugEnabled)
		{					
			System.out.println("[BlockFile.commitFromJournal] End");			
		}
	}
	
	/**
	 * Turns the given chain block into a free node and puts it in front of
	 * the free list for its unit length.
	 * @param lBlockOffset
	 * @param lUnitsToFree
	 */
	@SneakyThrows
	private void freeBlocks(long lBlockOffset, byte lUnitsToFree, long in_lSeq, boolean in_bWriteToFile, boolean in_bCacheInPending, byte in_byTableIndex)
	{				
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.freeBlocks][" + filePath + "] Freeing block ..."
				+ " lBlockStart=" + ("0x" + Long.toHexString(lBlockOffset))
				+ " byBlockUnitLength=" + lUnitsToFree;
			
			System.out.println(sMsg);
		}		
				
		// Chains are at most 16 units, so a larger length throws before anything changes.
		if (lUnitsToFree > 0x10)
		{
			String sMsg = "[BlockFile.freeBlocks] byBlockUnitLength=" + lUnitsToFree + " cannot be greater than " + 0x10;
			throw new BptreeException(sMsg);
		}
		
		// Locked on the header, as in allocateBlocks, since both read and replace a free list
		// head.
		synchronized (header)
		{
			FreeNode fn = new FreeNode(this, lBlockOffset);

			fn.setUnitLength(lUnitsToFree);
			
			// the current head of the free list becomes the next node of this free node
			long lPrevFreeListHeaderOffset = header.getFreeListHead(lUnitsToFree, in_byTableIndex);
			
			if (bDebugEnabled)
			{
				String sMsg = DateUtil.getLogTime() + "[BlockFile.freeBlocks][" + filePath + "] lPrevFreeListHeadOffset=" + ("0x" + Long.toHexString(lPrevFreeListHeaderOffset));
				System.out.println(sMsg);
			}
			
			fn.setNextChainOffset(lPrevFreeListHeaderOffset);
			fn.setFirstChainOffset(-1);
			fn.setLastChainOffset(-1);
			fn.setDataLength(FreeNode.DATA_LENGTH);
			// The free node is a single chain: its own offset and unit length.
			ArrayList alTempChainOffsets = new ArrayList();
			alTempChainOffsets.add(Long.valueOf(lBlockOffset));
			
			ArrayList alTempChainUnitLengths = new ArrayList();
			alTempChainUnitLengths.add(Byte.valueOf(lUnitsToFree));
			
			LinkedList llChainOffsets = new LinkedList();			
			llChainOffsets.addAll(alTempChainOffsets);
			
			LinkedList llChainUnitLengths = new LinkedList();
			llChainUnitLengths.addAll(alTempChainUnitLengths);		
			
			fn.setChainOffsets(llChainOffsets);
			fn.setChainUnitLengths(llChainUnitLengths);
			fn.setSeq(in_lSeq);
			// The value passed in as table index, the freed block's type in removeBlock and
			// saveBlock, is stored as the free node's block type.
			fn.setBlockType(in_byTableIndex);
						
			// With writing on, the free node header and empty data go to the block's position and
			// the header is saved with the new list head; without writing, the header's list head
			// is not moved and only the pending record below carries the free node.
			if(in_bWriteToFile)
			{
				try
				{
					// free block
					BufferedRandomAccessFile raf = getDataFile(lBlockOffset);
					raf.seek(getOffsetInDataFile(lBlockOffset));
					fn.writeHeader((DataOutput) raf);							
					raf.write(FreeNode.EMPTY_DATA);
					
					// Need to save the header after this, else it is ambiguous as to where to start looking for invalidated blocks
					header.setFreeListHead(lBlockOffset, lUnitsToFree, in_byTableIndex);
					save(header, in_bWriteToFile, in_bCacheInPending, in_lSeq, (byte) 0, (byte) 0);
				}
				catch (IOException e)
				{
					throw new BptreeException("[BlockFile.freeBlocks] Error in saving free node to file.", e);
				}
			}
			
			// The pending set is created here when missing, so a free node is never dropped.
			if(in_bCacheInPending)
			{
				if(pendingBlocks == null)
				{
					pendingBlocks = new PendingBlocks();
				}
				
				pendingBlocks.add(in_lSeq, lBlockOffset, fn, alTempChainOffsets, alTempChainUnitLengths);
			}
		}
	}
	
	/**
	 * Returns the global offset of a new chain of the given unit length. It first takes the head
	 * of the free list for that length and the block's type; otherwise it appends at the end of
	 * the latest data file, moving to the next numbered file when the chain would pass the maximum
	 * data file size, or when the current folder's auto-extend limit would be passed. The chain's
	 * last byte is written to reserve the space, and the position in the file is turned into a
	 * global offset.
	 */
	@SneakyThrows
	private long allocateBlocks(byte in_byBlockUnitLength, ABlock in_blkBlcok, long in_lSeq, boolean in_bWriteToFile, boolean in_bCacheBlock)
	{
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + filePath + "] Allocating block ..."
				+ " byBlockUnitLength=" + in_byBlockUnitLength;
			
			System.out.println(sMsg);
		}
				
		synchronized (header)
		{
			long lFreeListHeader = header.getFreeListHead(in_byBlockUnitLength, in_blkBlcok.getType());	
			
			// -1 marks an empty free list.
			if (lFreeListHeader != -1)
			{
				try
				{
					// lets the catch below stand where the calls do not declare the exception
					if (false) throw (FreeNodeException) null;
					// reuse the head of the free list
					FreeNode fnFreeBlocksHeader = getFreeNode(lFreeListHeader, (byte) 0);
					
					long lNextFreeBlockHeaderOffset = fnFreeBlocksHeader.getNextChainOffset();
					
					if (bDebugEnabled)
					{
						String sMsg = DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + filePath + "] Reusing free node, lFreeListHead=" + ("0x" + Long.toHexString(lFreeListHeader))
							+ " lNextFreeOffset=" + ("0x" + Long.toHexString(lNextFreeBlockHeaderOffset));
						
						System.out.println(sMsg);
					}
					
					// Remove first unit chain
					header.setFreeListHead(lNextFreeBlockHeaderOffset, in_byBlockUnitLength, in_blkBlcok.getType());						
					
					// The header with the new head is always written to the file, whatever the
					// caller's flags.
					save(header, true, false, in_lSeq, (byte) 0, (byte) 0);
					header.setSaved(true);
					
					// Return the first block offset to use to the calling routine
					return lFreeListHeader;
				}
				catch (FreeNodeException e)
				{
					// A head that is not a free node, which only offset 0 can be, empties that
					// whole list, and the code falls through to appending.
					header.setFreeListHead(-1l, in_byBlockUnitLength, in_blkBlcok.getType());
					
					if (bInfoEnabled)
					{
						String sMsg = DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + filePath + "] Clearing all free nodes for byBlockUnitLength=" + in_byBlockUnitLength;
						System.out.println(sMsg);
					}
				}
			}
		}
		
		// The append target becomes the last configured data file that exists.
		switchToLatestDataFile();
		
		long lEndOfFile = dataFile.getLength();
		
		// A length of -1 is treated as an empty file.
		if (lEndOfFile == -1) lEndOfFile = 0;
		
		if (bDebugEnabled)
		{
			String sMsg = DateUtil.getLogTime() + "[BlockFile.allocateBlocks][" + filePath + "] Expanding file, lEndOfFile=" + ("0x" + Long.toHexString(lEndOfFile));
			System.out.println(sMsg);
		}
		
		long lLastOffset;
		
		if (in_blkBlcok.getType() != 1)
		{
			// Last byte of the chain, e.g. end 8192, 64-byte units, 4 units and multiplier 1 give
			// 8447.
			lLastOffset = lEndOfFile + ((header.getBlockUnitSize() * in_byBlockUnitLength * in_blkBlcok.getBlockSizeMultiplier()) - 1);
		}
		else 
		{
		    lLastOffset = lEndOfFile + ((header.getBlockUnitSize() * in_byBlockUnitLength * in_blkBlcok.getBlockSizeMultiplier()) - 1);
		}					
		
		// Maximum data file size is 2 to the configured bit size, e.g. 30 bits give 1 GiB.
		long lMaxDataFileSize = 1L << config.getMaxDataFileBitSize();
	
		int iNo = getLatestDataFileEntry().getNumber();
		
		boolean bAdded = false;
		boolean bEndOfFileAtMax = false;
		// The chain must fit wholly in the file: with maximum 1024 and end 1000, a 64-byte chain
		// would end at 1063, so it moves to the next file.
		if(lLastOffset + 1 > lMaxDataFileSize)
		{	
			bAdded = true;
			try
			{
				// lets the catch below stand where the calls do not declare the exception
				if (false) throw (IOException) null;
				// The current file's buffer is committed before another file becomes the append
				// target.
				dataFile.commit();
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.allocateBlocks] Errors in committing raf.", e);
			}
			
			if(lEndOfFile == lMaxDataFileSize)
			{
				bEndOfFileAtMax = true;
			}
			
			if (bDebugEnabled)
			{	
				System.out.println("[BlockFile.allocateBlocks] File lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + lMaxDataFileSize);				
			}
			
			if (logger != null)
				logger.fireHideInfoEvent("[BlockFile.allocateBlocks] File: \"" + dataFile.getFile().getAbsolutePath()+ "\", endOffset: " + lEndOfFile+ ", lLastOffset: " + lLastOffset + " is larger than lMaxDataFileSize: " + lMaxDataFileSize);
			
			// Add it to the config set if it does not exist
			DecimalFormat df = new DecimalFormat("000000");
				
			EntryList alDataFileConfigs = config.getDataFileConfigs();
	
			// The next file number after the latest existing file.
			iNo += 1;
			// A file with that number that is already open is reused.
			if(dataFiles.get(Integer.valueOf(iNo)) != null)
			{
				dataFile = (dataFiles.get(Integer.valueOf(iNo)));
			}
			else
			{
				String sDataFileConfig = "";
				// A number past the configured entries gets a new entry in the first auto-extend
				// folder with room, named table-NNNNNN plus the table extension, e.g. number 2
				// gives a name ending in -000002.
				if (iNo > alDataFileConfigs.size() - 1)
				{
					// get the home path from the auto extend configuration
					sDataFileConfig = getAvailableAutoExtendConfigEntry(in_byBlockUnitLength * header.getBlockUnitSize()).getPath().replace("${table-name}", config.getTableName()) + File.separator + "${table-name}" + "-" + df.format(iNo) + config.getTableExtension();
					
					// The config entry keeps the table name placeholder; it is only replaced in
					// the path opened.
					alDataFileConfigs.add(new BlockDBConfig$DataFileConfigEntry(iNo, sDataFileConfig));
					if (logger != null)
						logger.fireHideInfoEvent("[BlockFile.allocateBlocks] Add new file: \"" + sDataFileConfig + "\"");
					sDataFileConfig = sDataFileConfig.replace("${table-name}", config.getTableName());
				}
				else
				{
					sDataFileConfig = ((BlockDBConfig$DataFileConfigEntry)alDataFileConfigs.get(iNo)).getDataFile();
					if (logger != null)
						logger.fireHideInfoEvent("[BlockFile.allocateBlocks] Re-use file: \"" + sDataFileConfig + "\"");
					sDataFileConfig = sDataFileConfig.replace("${table-name}", config.getTableName());
				}
				
				// move the new file to another home if its home has no space left
				try
				{
					File f = new File(sDataFileConfig);
					String parent = f.getParentFile().getCanonicalPath();
					// When the chosen folder has no room left, the entry at position iNo gets a
					// path in the first auto-extend folder with room.
					if (isExceedAutoExtendMaxSize(parent, in_byBlockUnitLength * header.getBlockUnitSize()))
					{
						BlockDBConfig$DataFileConfigEntry dfce = (BlockDBConfig$DataFileConfigEntry)alDataFileConfigs.get(iNo);
						logger.fireHideInfoEvent("[BlockFile.allocateBlocks] New data home: \"" + parent + "\" isExceedAutoExtendMaxSize: " + (in_byBlockUnitLength * header.getBlockUnitSize()));
						String sAutoExtendPath = getAvailableAutoExtendConfigEntry(in_byBlockUnitLength * header.getBlockUnitSize()).getPath().replace("${table-name}", config.getTableName());
						sDataFileConfig = sAutoExtendPath + File.separator + "${table-name}" + "-" + df.format(iNo) + config.getTableExtension();
			
						dfce.setDataFile(sDataFileConfig);
						
						logger.fireHideInfoEvent("[BlockFile.allocateBlocks] Add new file: \"" + sDataFileConfig + "\"");
						sDataFileConfig = sDataFileConfig.replace("${table-name}", config.getTableName());		
					}
				}
				catch (IOException e)
				{
					throw new BptreeException("[BlockFile.allocateBlocks] Error in using new data home path.", e);
				}
				
				try
				{
					// lets the catch below stand where the calls do not declare the exception
					if (false) throw (IOException) null;
			    	dataFile = new FreezableRandomAccessFile(null, sDataFileConfig
				                                            , mode
				                                            , null
				                                            , blockUnitBitSize
				                                            , false
				                                            , brafCacheBitSize
				                                            , 1
				                                            , true);
					
			    	if(header != null)
			    	{
						byte byCommitCount = header.getCommitCount();
						dataFile.setBufferSize(byCommitCount);
			    	}
				}
				catch (IOException e)
				{
					throw new BptreeException("[BlockFile.allocateBlocks] Error in using new data file: " + sDataFileConfig, e);
				}
		    		
				dataFiles.put(Integer.valueOf(iNo), dataFile);
			}			
			// After moving files the chain starts at position 0 of the new target, so its last
			// byte is at its size minus 1.
			lLastOffset = ((header.getBlockUnitSize() * in_byBlockUnitLength * in_blkBlcok.getBlockSizeMultiplier()) - 1);
			config.save();
		}
		else
		{
			try
			{
				File f = dataFile.getFile();
				String sCurrentDataHome = f.getParentFile().getCanonicalPath();
				// Without a size rollover, the file still moves on when the current folder's
				// auto-extend limit would be passed.
				if (isExceedAutoExtendMaxSize(sCurrentDataHome, (header.getBlockUnitSize() * in_byBlockUnitLength)))
				{
					logger.fireHideInfoEvent("[BlockFile.allocateBlocks] Current data home: \"" +sCurrentDataHome + "\" isExceedAutoExtendMaxSize: " + (header.getBlockUnitSize() * in_byBlockUnitLength));
					iNo += 1;

					if(dataFiles.get(Integer.valueOf(iNo)) != null)
					{
						dataFile = (dataFiles.get(Integer.valueOf(iNo)));
					}
					else
					{						
				    	// add the number to the set and store it in a brand new file
				    	EntryList alDataFileConfigs = config.getDataFileConfigs();
				    	
						DecimalFormat df = new DecimalFormat("000000");

						String sAutoExtendPath = getAvailableAutoExtendConfigEntry(in_byBlockUnitLength * header.getBlockUnitSize()).getPath().replace("${table-name}", config.getTableName());
						sCurrentDataHome = sAutoExtendPath + File.separator + "${table-name}" + "-" + df.format(iNo) + config.getTableExtension();

						alDataFileConfigs.add(new BlockDBConfig$DataFileConfigEntry(iNo, sCurrentDataHome));
						
						sCurrentDataHome = sCurrentDataHome.replace("${table-name}", config.getTableName());		
	
				    	try
				    	{
				    		// lets the catch below stand where the calls do not declare the exception
				    		if (false) throw (IOException) null;
					    	dataFile = new FreezableRandomAccessFile(null, sCurrentDataHome
				                                                    , mode
				                                                    , null
				                                                    , blockUnitBitSize
				                                                    , false
				                                                    , brafCacheBitSize
				                                                    , 1
				                                                    , true);
						
					    	if(header != null)
					    	{
								byte byCommitCount = header.getCommitCount();
								dataFile.setBufferSize(byCommitCount);
					    	}
				    	}
				    	catch (IOException e)
				    	{
				    		throw new BptreeException("[BlockFile.allocateBlocks] Error in opening file: " + sCurrentDataHome, e);
				    	}
	
						dataFiles.put(Integer.valueOf(iNo), dataFile);

						lLastOffset = ((header.getBlockUnitSize() * in_byBlockUnitLength * in_blkBlcok.getBlockSizeMultiplier()) - 1L);
					}
					// End and last byte are computed again from the file switched to, since it may
					// already hold data.
					lEndOfFile = dataFile.getLength();
					if (lEndOfFile == -1) lEndOfFile = 0;
					lLastOffset = lEndOfFile + ((header.getBlockUnitSize() * in_byBlockUnitLength * in_blkBlcok.getBlockSizeMultiplier()) - 1);
					config.save();
				}
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.allocateBlocks] Error in current home path.", e);
			}
		}
			
		try
		{			
			// lets the catch below stand where the calls do not declare the exception
			if (false) throw (IOException) null;
			// Writing one byte at the chain's last position makes the file cover the whole chain,
			// so the next append starts after it.
			dataFile.seek(lLastOffset);
			dataFile.write(-1);
		}
		catch (IOException e)
		{
			throw new BptreeException("[BlockFile.allocateBlocks] Error in seeking and writing to file.", e);
		}
		
		// convert the offset in the data file to the global offset
		if(iNo != 0)
		{
			// File 0 needs no conversion. For file n the result is n times the maximum size plus
			// the start in the file, e.g. maximum 1024, file 2 and end 128 give 2176; after a move
			// to a new file the start is 0, giving exactly n times the maximum.
			if(lEndOfFile ==  lMaxDataFileSize)
			{
				lEndOfFile = lMaxDataFileSize * (iNo - 1) + lEndOfFile;
				lLastOffset = lMaxDataFileSize * (iNo - 1) + lLastOffset;
			}
			else 
			{
				if(bAdded && !bEndOfFileAtMax)
				{
					lEndOfFile = lMaxDataFileSize * iNo ;
				}
				else
				{
					lEndOfFile = lMaxDataFileSize * iNo + lEndOfFile;
				}
				lLastOffset = lMaxDataFileSize * iNo + lLastOffset;
			}
		}
		return lEndOfFile;
	}
	
	/**
	 * First entry in list order matching snapshot, index and number, or null;
	 * createFreeNodeListFile passes table index and unit length in the first two places.
	 */
	public BlockDBConfig$FreeNodeConfigEntry findFreeNodeConfigEntry(byte snapshotState, byte index, int no)
	{
		EntryList alFreeNodeConfigs = config.getFreeNodeConfigs();
		
		for(int i = 0; i < alFreeNodeConfigs.size(); i++)
		{
			BlockDBConfig$FreeNodeConfigEntry freeNodeConfigEntry = (BlockDBConfig$FreeNodeConfigEntry)alFreeNodeConfigs.get(i);
			if(freeNodeConfigEntry.getSnapshot() == snapshotState && freeNodeConfigEntry.getIndex() == index)
			{
				if(freeNodeConfigEntry.getNumber() == no)
				{
					return freeNodeConfigEntry;
				}
			}
		}
		
		return null;
	}

	/**
	 * Returns the open free node list file for a table index and unit length pair, opening or
	 * creating it on first use. When adding iBlockSize would take the file past 2 to the maximum
	 * free node bit size, it is closed and replaced by a new file with the next number.
	 */
	@SneakyThrows
	public FreeNodeListFile getFreeNodeListFile(byte in_byTableIndex, byte in_byBlockUnitLength, long iBlockSize)
	{
		int iNo = -1;
		
		long lMaxFreeNodeSize = 1L << config.getMaxFreeNodeBitSize();
		
		EntryList alFreeNodeConfigs = config.getFreeNodeConfigs();
	
		FreeNodeListFileTreeMapKey fnlftmky = new FreeNodeListFileTreeMapKey(in_byTableIndex, in_byBlockUnitLength);
		FreeNodeListFile fnlf = freeNodeListFiles.get(fnlftmky);
		if(fnlf == null)
		{
			String sFreeNodeConfig = "";
			// The scan keeps the highest-numbered matching entry in list order, but stops at the
			// first empty file numbered above 0.
			for(int i = 0; i < alFreeNodeConfigs.size(); i++)
			{
				BlockDBConfig$FreeNodeConfigEntry freeNodeConfigEntry = (BlockDBConfig$FreeNodeConfigEntry)alFreeNodeConfigs.get(i);
				File f = new File(freeNodeConfigEntry.getPath().replace("${table-name}", config.getTableName()));
				
				if(freeNodeConfigEntry.getSnapshot() == in_byTableIndex && freeNodeConfigEntry.getIndex() == in_byBlockUnitLength && freeNodeConfigEntry.getNumber() > iNo)
				{
					if(f.length() == 0 && freeNodeConfigEntry.getNumber() != 0)
					{
						// stop at the first empty file after the first one
						break;
					}
					
					sFreeNodeConfig = freeNodeConfigEntry.getPath().replace("${table-name}", config.getTableName());
					iNo = freeNodeConfigEntry.getNumber();
				}
			}
			
			if(sFreeNodeConfig.equals(""))
			{
				//create new free node file path record in config
				fnlf = createFreeNodeListFile(in_byTableIndex, in_byBlockUnitLength, iNo, iBlockSize);
			}
			else
			{	
				//create file with existing config was ok
				fnlf = new FreeNodeListFile(sFreeNodeConfig, in_byTableIndex, in_byBlockUnitLength, iNo);
				
				//create on existing config but out of size
				if(fnlf.getRandomAccessFile().getLength() + iBlockSize > lMaxFreeNodeSize)
				{
					iNo+=1;
					
					fnlf.close();
					fnlf = createFreeNodeListFile(in_byTableIndex, in_byBlockUnitLength, iNo, iBlockSize);
				}
			}
							
			freeNodeListFiles.put(fnlftmky, fnlf);
		}
		// handle switching of freenode list files during the uptime of the software
		else if(fnlf.getRandomAccessFile().getLength() + iBlockSize > lMaxFreeNodeSize)
		{
			for(int i = 0; i < alFreeNodeConfigs.size(); i++)
			{
				BlockDBConfig$FreeNodeConfigEntry freeNodeConfigEntry = (BlockDBConfig$FreeNodeConfigEntry)alFreeNodeConfigs.get(i);
				
				// The current file's number is found by comparing canonical paths with each config
				// entry.
				if(new File(freeNodeConfigEntry.getPath().replace("${table-name}", config.getTableName())).getCanonicalPath().equals(fnlf.getRandomAccessFile().getFile().getCanonicalPath()) )
				{
					iNo = freeNodeConfigEntry.getNumber();
				}
			}
			iNo+=1;
			fnlf.close();
			fnlf = createFreeNodeListFile(in_byTableIndex, in_byBlockUnitLength, iNo, iBlockSize);
			freeNodeListFiles.put(fnlftmky, fnlf);
		}
			
		return fnlf;
	}
	
	//creates any free node list file that is accessed.
	private FreeNodeListFile createFreeNodeListFile(byte in_byTableIndex, byte in_byBlockUnitLength, int iNo, long iBlockSize) throws IOException 
	{
		// A new config entry goes to the first auto-extend folder with room; an existing entry
		// stays in its folder unless that folder's limit would be passed, in which case its path
		// moves to a folder with room. The config is saved either way, and the file is opened by a
		// name rebuilt from the table name rather than the stored path.
		EntryList alFreeNodeConfigs = config.getFreeNodeConfigs();
		DecimalFormat df = new DecimalFormat("000000");
		BlockDBConfig$FreeNodeConfigEntry freeNodeConfigEntry = findFreeNodeConfigEntry(in_byTableIndex, in_byBlockUnitLength, iNo);
		String sDataHome;
		if(freeNodeConfigEntry == null)
		{
			sDataHome = getAvailableAutoExtendConfigEntry(iBlockSize).getPath().replace("${table-name}", config.getTableName());
			String sFreeNodeConfig = sDataHome + File.separator + "${table-name}" + "-" + "s" + in_byTableIndex + "i" + in_byBlockUnitLength;	

			if(iNo != 0)
			{
				sFreeNodeConfig += "-" + df.format(iNo);
			}					
			
			sFreeNodeConfig += ".fnl";
			
			//create it for the first time
			alFreeNodeConfigs.add(new BlockDBConfig$FreeNodeConfigEntry(in_byTableIndex, in_byBlockUnitLength, iNo, sFreeNodeConfig));
		}
		else
		{
			sDataHome = new File(freeNodeConfigEntry.getPath()).getParentFile().getCanonicalPath().replace("${table-name}", config.getTableName());
			if(isExceedAutoExtendMaxSize(sDataHome, iBlockSize))
			{
				sDataHome = getAvailableAutoExtendConfigEntry(iBlockSize).getPath().replace("${table-name}", config.getTableName());
				String sFreeNodeConfig = sDataHome + File.separator + "${table-name}" + "-" + "s" + in_byTableIndex + "i" + in_byBlockUnitLength;	
				
				if(iNo != 0)
				{
					sFreeNodeConfig += "-" + df.format(iNo);
				}					
				
				freeNodeConfigEntry.setPath(sFreeNodeConfig + ".fnl");
			}
		}

		config.save();
			
		// The opened file is "<table>-s<index>i<unit length>-NNNNNN.fnl", with the number only when
		// nonzero as in the config, e.g. table "t", index 0, unit length 4, number 3 gives "t-s0i4-000003.fnl".
		String sFreeNodeListFile = sDataHome + File.separator + config.getTableName() + "-s" + in_byTableIndex + "i" + in_byBlockUnitLength + (iNo != 0 ? "-" + df.format(iNo) : "") + ".fnl";
			
		FreeNodeListFile fnlf = new FreeNodeListFile(sFreeNodeListFile, in_byTableIndex, in_byBlockUnitLength, iNo);
			
		return fnlf;
	}
	
	/**
	 * The last configured data file in list order whose file exists; the first entry when none
	 * exists.
	 */
	public BlockDBConfig$DataFileConfigEntry getLatestDataFileEntry()
	{
		EntryList alDataFileConfigs = config.getDataFileConfigs();
	
		BlockDBConfig$DataFileConfigEntry latestDataFileConfigEntry = null;
	
		for(int i = 0; i < alDataFileConfigs.size(); i++)
		{
			BlockDBConfig$DataFileConfigEntry dataFileConfigEntry = (BlockDBConfig$DataFileConfigEntry)alDataFileConfigs.get(i);
			File f = new File(dataFileConfigEntry.getDataFile().replace("${table-name}", config.getTableName()));
			if(f.exists())
			{
				latestDataFileConfigEntry = dataFileConfigEntry;				
			}
		}	
		
		if(latestDataFileConfigEntry == null)
		{
			latestDataFileConfigEntry = (BlockDBConfig$DataFileConfigEntry)alDataFileConfigs.get(0);
		}
	
		return latestDataFileConfigEntry;
	}
	
	/**
	 * Opens each existing, non-empty journal to read its header and keeps the one with the highest
	 * last sequence; on a tie the later entry wins because of >=. Falls back to the first entry
	 * when no journal has content.
	 */
	public BlockDBConfig$JournalConfigEntry getLatestJournalEntry()
	{
		EntryList alJournalConfigs = config.getJournalConfigs();
	
		BlockDBConfig$JournalConfigEntry latestJournalConfigEntry = null;
	
		long latestSeq = -1;
		for(int i = 0; i < alJournalConfigs.size(); i++)
		{
			BlockDBConfig$JournalConfigEntry journalConfigEntry = (BlockDBConfig$JournalConfigEntry)alJournalConfigs.get(i);
			
			String sJournalFilename = journalConfigEntry.getPath().replace("${table-name}", config.getTableName());

			File f = new File(sJournalFilename);
			
			if(f.exists() && f.length() != 0)
			{
				JournalFile journalFile = new JournalFile(sJournalFilename, journalConfigEntry.getNumber(), this, mode, blockUnitBitSize, brafCacheBitSize);
				try
				{
					JournalHeader jh = journalFile.getHeader();
					if (jh.getLastSeq() >= latestSeq)
					{
						latestSeq = jh.getLastSeq();
						latestJournalConfigEntry = journalConfigEntry;
					}
				}
				finally
				{
					journalFile.close();
				}
			}
		}
		
		if(latestJournalConfigEntry == null)
		{
			latestJournalConfigEntry = (BlockDBConfig$JournalConfigEntry)alJournalConfigs.get(0);
		}
	
		return latestJournalConfigEntry;
	}
	
	/**
	 * First entry in list order with the given snapshot and number, or null.
	 */
	public BlockDBConfig$JournalConfigEntry findJournalConfigEntry(byte transactionState, int no)
	{
		EntryList alJournalConfigs = config.getJournalConfigs();
		
		for(int i = 0; i < alJournalConfigs.size(); i++)
		{
			BlockDBConfig$JournalConfigEntry journalConfigEntry = (BlockDBConfig$JournalConfigEntry)alJournalConfigs.get(i);
			if(journalConfigEntry.getSnapshot() == transactionState && journalConfigEntry.getNumber() == no)
			{
				return journalConfigEntry;
			}
		}
		
		return null;
	}
	
	/**
	 * An empty journal file gets a fresh header written and yields 0; otherwise the next sequence
	 * is the header's last sequence plus 1, e.g. last 41 gives 42.
	 */
	@SneakyThrows
	public synchronized long getNewJournalSeq()
	{		
		long lSeq = -1;

		try
		{
			// lets the catch below stand where the calls do not declare the exception
			if (false) throw (IOException) null;
			if(journal.getRaf().getFile().length() == 0)
			{
				JournalHeader jh = new JournalHeader(journal);
				journal.saveBlock(jh, null, null);
				lSeq = 0;
			}
			else
			{
				JournalHeader jh = journal.getHeader();
				lSeq = jh.getLastSeq() + 1;
			}
		}
		catch (IOException e)
		{
			throw new BptreeException("[BlockFile.getNewJournalSeq] JournalFile cannot be found.", e);			
		}
		
		return lSeq;
	}
	
	/**
	 * Sums the sizes of all configured data, journal and free node list files whose folder's
	 * canonical path equals the given path exactly; missing files add 0, and a path that is not
	 * canonical matches nothing.
	 */
	public long getAutoExtendTotalUsedSize(String in_sPath) throws BptreeException
	{
		EntryList alDataFileConfigs = config.getDataFileConfigs();
		EntryList alJournalConfigs = config.getJournalConfigs();
		EntryList alFreeNodeConfigs = config.getFreeNodeConfigs();
		
		long lSize = 0;
		try
		{
			for (int i = 0; i < alDataFileConfigs.size(); i++)
			{
				BlockDBConfig$DataFileConfigEntry dataFileConfigEntry = (BlockDBConfig$DataFileConfigEntry)alDataFileConfigs.get(i);
				File f = new File(dataFileConfigEntry.getDataFile().replace("${table-name}", config.getTableName()));
				
				if (f.getParentFile().getCanonicalPath().equals(in_sPath))
				{
					lSize += f.length();
				}
			}
			
			for (int i = 0; i < alJournalConfigs.size(); i++)
			{
				BlockDBConfig$JournalConfigEntry journalConfigEntry = (BlockDBConfig$JournalConfigEntry)alJournalConfigs.get(i);
				File f = new File(journalConfigEntry.getPath().replace("${table-name}", config.getTableName()));
				if (f.getParentFile().getCanonicalPath().equals(in_sPath))
				{
					lSize += f.length();
				}
			}
			
			for (int i = 0; i < alFreeNodeConfigs.size(); i++)
			{
				BlockDBConfig$FreeNodeConfigEntry freeNodeConfigEntry = (BlockDBConfig$FreeNodeConfigEntry)alFreeNodeConfigs.get(i);
				File f = new File(freeNodeConfigEntry.getPath().replace("${table-name}", config.getTableName()));
				if (f.getParentFile().getCanonicalPath().equals(in_sPath))
				{
					lSize += f.length();
				}
			}
		}
		catch(IOException e)
		{
			throw new BptreeException("[BlockFile.getAutoExtendTotalUsedSize] Error in getting total used auto extend size.", e);
		}
		
		return lSize;
	}
	
	/**
	 * Falls back to the path as given when making it canonical throws.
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

	/**
	 * Returns the configured size in GB times 2^30 bytes for the folder matching the path, or -1
	 * when none matches, which makes isExceedAutoExtendMaxSize report every size as too large for
	 * that path.
	 */
	public long getAutoExtendMaxSize(String in_sPath)
	{
		long lGb = 1048576 * 1024;
		EntryList alAutoExtendPathConfigs = config.getAutoExtendConfigs();
		for (int i = 0; i < alAutoExtendPathConfigs.size(); i ++)
		{
			BlockDBConfig$AutoExtendConfigEntry autoExtendConfigEntry = (BlockDBConfig$AutoExtendConfigEntry)alAutoExtendPathConfigs.get(i);
			// Callers pass a canonical data home, so the configured path is compared in that form.
			if (getCanonicalPathOrSelf(autoExtendConfigEntry.getPath().replace("${table-name}", config.getTableName())).equals(getCanonicalPathOrSelf(in_sPath)))
			{
				// size is in GB
				return autoExtendConfigEntry.getSize()*lGb;
			}
		}
		return -1;
	}
	
	/**
	 * Builds, by its no-argument constructor, the comparator class configured for the index, a new
	 * instance on each call; null when no entry names the index.
	 */
	@SneakyThrows
	public Comparator<TreeKeyNode$KeyMap> getComparatorForIndex(int in_iIndex)
	{
		EntryList indexComparatorConfigEntrys = config.getIndexComparatorConfigs();	

		for(int i = 0; i < indexComparatorConfigEntrys.size(); i++)
		{
			BlockDBConfig$IndexComparatorConfigEntry indexComparatorConfigEntry = (BlockDBConfig$IndexComparatorConfigEntry)indexComparatorConfigEntrys.get(i);
			
			if(indexComparatorConfigEntry.getIndex() == in_iIndex)
			{			
				Class comparatorClass = null;
				try
				{
					comparatorClass = Class.forName(indexComparatorConfigEntry.getComparatorClass());
					Comparator<TreeKeyNode$KeyMap> comp = (Comparator<TreeKeyNode$KeyMap>) comparatorClass.getDeclaredConstructor().newInstance();
					
					return comp;
				}
				catch (NoSuchMethodException e)
				{
					throw new BptreeException("[BlockFile.getComparatorForIndex][NoSuchMethodException] Class not found for Index: " + in_iIndex + ", Class Path: " + indexComparatorConfigEntry.getComparatorClass(), e);
				}
				catch (ClassNotFoundException e)
				{
					throw new BptreeException("[BlockFile.getComparatorForIndex][ClassNotFoundException] Class not found for Index: " + in_iIndex + ", Class Path: " + indexComparatorConfigEntry.getComparatorClass(), e);
				}
				catch (InstantiationException e)
				{
					throw new BptreeException("[BlockFile.getComparatorForIndex][InstantiationException] Default constructor is probably missing for " + comparatorClass.getName(), e);
				}
				catch (InvocationTargetException e)
				{
					throw new BptreeException("[BlockFile.getComparatorForIndex][InvocationTargetException] Illegal Access", e);
				}
				catch (IllegalAccessException e)
				{
					throw new BptreeException("[BlockFile.getComparatorForIndex][IllegalAccessException] Illegal Access", e);
				}
			}
		}
		
		return null;
	}
	
	public BlockDBConfig getConfig()
	{
		return config;
	}
	
	/**
	 * Returns the open data file for the file number of a global offset, opening it from the
	 * config entry at that position on first use and registering it.
	 */
	@SneakyThrows
	public BufferedRandomAccessFile getDataFile(long in_lBlockStart)
	{
		int iDataFileNo = getDataFileIndex(in_lBlockStart);
		
		BufferedRandomAccessFile braf = dataFiles.get(Integer.valueOf(iDataFileNo));
		if(braf != null)
		{
			return braf;
		}
		else
		{
			EntryList  dataFileConfigEntrys = config.getDataFileConfigs();
			
			BlockDBConfig$DataFileConfigEntry dataFileConfigEntry = (BlockDBConfig$DataFileConfigEntry)dataFileConfigEntrys.get(iDataFileNo);
			final String sFilePath = dataFileConfigEntry.getDataFile().replace("${table-name}", config.getTableName());
    		
			try
			{
				// lets the catch below stand where the calls do not declare the exception
				if (false) throw (IOException) null;
				braf = new FreezableRandomAccessFile(null, sFilePath
							, mode
							, null
							, blockUnitBitSize
							, false
							, brafCacheBitSize
							, 1
							, autoCreate);
				
		    	if(header != null)
		    	{
					byte byCommitCount = header.getCommitCount();
					braf.setBufferSize(byCommitCount);
		    	}
			}
			catch (IOException e)
			{
				throw new BptreeException("[BlockFile.getDataFile] Cannot open file: " + sFilePath, e);
			}

    		dataFiles.put(Integer.valueOf(iDataFileNo), braf);
			
			return braf;
		}
	}
	
	/**
	 * The bits above the maximum data file bit size pick the file, e.g. with 20 bits offset
	 * 0x300010 gives file 3.
	 */
	public int getDataFileIndex(long in_lBlockStart)
	{
		return (int) (in_lBlockStart >> config.getMaxDataFileBitSize());
	}
	
	/**
	 * Makes the latest existing data file the append target, opening and registering it when it is
	 * not open yet.
	 */
	public void switchToLatestDataFile() throws BptreeException
	{
		BlockDBConfig$DataFileConfigEntry dataFileConfigEntry = getLatestDataFileEntry();
		int iDataFileNo = dataFileConfigEntry.getNumber();
		
		String sDataFileConfig = dataFileConfigEntry.getDataFile().replace("${table-name}", config.getTableName());
		
		if(dataFiles.get(Integer.valueOf(iDataFileNo)) != null)
		{
			dataFile = dataFiles.get(Integer.valueOf(iDataFileNo));
		}
		else
		{
			try
			{
				// lets the catch below stand where the calls do not declare the exception
				if (false) throw (IOException) null;
				logger.fireHideInfoEvent("[BlockFile.switchToLatestDataFile] New data file: \"" + sDataFileConfig + "\"");
	        	dataFile = new FreezableRandomAccessFile(null, sDataFileConfig
						                                , mode
						                                , null
						                                , blockUnitBitSize
						                                , false
						                                , brafCacheBitSize
						                                , 1
						                                , true);

		    	if(header != null)
		    	{
					byte byCommitCount = header.getCommitCount();
					dataFile.setBufferSize(byCommitCount);
		    	}
			}
			catch (IOException e)
			{
	        	throw new BptreeException("[BlockFile.switchToLatestDataFile] Error in switching file.", e);
			}
	    		
			dataFiles.put(Integer.valueOf(iDataFileNo), dataFile);
		}
	}
	
	/**
	 * The low bits are the position in the file, e.g. with 20 bits offset 0x300010 gives 0x10.
	 */
	public long getOffsetInDataFile(long in_lBlockStart)
	{
		return in_lBlockStart & (( 1l << config.getMaxDataFileBitSize() ) - 1);
	}
	
	/**
	 * True when the folder's used size plus the new size would pass its limit, e.g. 900 MB used
	 * plus 200 MB against a 1 GB folder.
	 */
	public boolean isExceedAutoExtendMaxSize(String in_sDataHome, long in_lNewFileSize) throws BptreeException
	{
		if (getAutoExtendTotalUsedSize(in_sDataHome)+in_lNewFileSize > getAutoExtendMaxSize(in_sDataHome))
		{
			logger.fireHideInfoEvent("[BlockFile.isExceedAutoExtendMaxSize] Data home: \"" + in_sDataHome + "\" Total size: " + (getAutoExtendTotalUsedSize(in_sDataHome)+in_lNewFileSize) + " is larger than max extends size: " + getAutoExtendMaxSize(in_sDataHome));
			return true;
		}
		
		return false;
	}
	
	/**
	 * First configured folder, in list order, with room for the new size; throws BptreeException
	 * when none has room.
	 */
	public BlockDBConfig$AutoExtendConfigEntry getAvailableAutoExtendConfigEntry(long in_lNewFileSize) throws BptreeException
	{
		EntryList alAutoExtendPathConfigs = config.getAutoExtendConfigs();
		for (int i = 0; i < alAutoExtendPathConfigs.size(); i ++)
		{
			BlockDBConfig$AutoExtendConfigEntry autoExtendConfigEntry = (BlockDBConfig$AutoExtendConfigEntry)alAutoExtendPathConfigs.get(i);
			if (!isExceedAutoExtendMaxSize(autoExtendConfigEntry.getPath(), in_lNewFileSize))
			{
				return autoExtendConfigEntry;
			}
		}
		
		throw new BptreeException("[BlockFile.getAvailableAutoExtendConfigEntry] No available auto extend file path." +
				" Please specify a new auto extend file path with enough space in the config file.");
	}
	
	public JournalFile getJournal()
	{
		return journal;
	}
	
	public PendingBlocks getPendingBlocks()
	{
		return pendingBlocks;
	}
	
	public void setPendingBlocks(PendingBlocks in_pendingBlocks)
	{
		pendingBlocks = in_pendingBlocks;
	}
	
	public int getBlockUnitBitSize()
	{
		return blockUnitBitSize;
	}
	
	public int getIndexComparatorCount()
	{
		return getConfig().getIndexComparatorConfigs().size();
	}
	
	public int getKeyCount()
	{
		return getConfig().getSnapshotConfigs().size();
	}
	
	/**
	 * The committing flag is shared with the commit side; commit and close poll it through
	 * isCommitting.
	 */
	public synchronized void setCommitting(boolean in_bCommitting)
	{
		committing = in_bCommitting;
	}
	
	public synchronized boolean isCommitting()
	{
		return committing;
	}
		
	/**
	 * A thread can be started once only; a second call throws IllegalThreadStateException.
	 */
	public void startCommitThread()
	{
		committerThread.start();
	}
	
	/**
	 * Returns the live map, so changes made through it affect the files close will close.
	 */
	public TreeMap<FreeNodeListFileTreeMapKey, FreeNodeListFile> getFreeNodeListFiles()
	{
		return freeNodeListFiles;
	}
}
