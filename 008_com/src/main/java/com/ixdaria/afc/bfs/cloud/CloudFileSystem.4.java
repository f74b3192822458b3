package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.ExceptionUtil;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.FixedBufferPool;
import com.ixdaria.afc.adt.LinkedPathStack;
import com.ixdaria.afc.adt.PathStack;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileChunk;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.HashedDirLocation;
import com.ixdaria.afc.bfs.v6.HashedPathHelper;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.net.ms.ErrorFormat;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.bouncycastle.crypto.digests.SHA256Digest;

public abstract class CloudFileSystem implements BackupLocation, BackupFileStore, CloudConstants,
		com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
	/**
	 * This is read once, when the class loads, from a system property.
	 */
	static final boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

	private AbstractCache<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

	private AbstractCache<String, Long> lengthCache = new BoundedCache<String, Long>(1024);

	private AbstractCache<String, String> stringCache = new BoundedCache<String, String>(32);

	protected CloudDestinations accessInfos;

	protected volatile int pendingCount = 0;

	protected GeneralEvent generalEvent;

	private final byte[] jobNameBytes;
	private final int hashRounds;
	
	protected volatile boolean closed = false;

	protected volatile int pendingCount2 = 0;

	protected final ConcurrentLinkedDeque<SharedBlockOutputStream> pendingTasks = new ConcurrentLinkedDeque<SharedBlockOutputStream>();

	protected volatile int activeCount = 0;

	private AbstractCache<FileKey, FileKey> downloadCache = new BoundedCache<FileKey, FileKey>(128);

	public static final int POOL_SIZE;

	private BufferPool bufferPool = new FixedBufferPool(maxBuffers);

	/**
	 * With fewer than 4 buffers one is held back, otherwise two. For example, 8 buffers give 6.
	 */
	protected int maxAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

	public static final int bufferSize2;

	private String blocksHome;

	public InputStream getInputStream(BackupFile file) throws ChunkedStreamException {
		final String fn = "[CloudFileSystem.getInputStream] ";
		if (file.isLink()) {
			String target = file.getTarget();

			BackupFile file_target = null;
			try {
				file_target = getBackupFileByTarget(target);
			}
			catch (BfsException ex) {
				String errMsg = fn + "Failed to parse link target ''" + target + "'' from ''" + file.toString(this) + "''. " +
						"Error=" + ExceptionUtil.toText(ex, true);
				throw new CloudIOException(errMsg, ex);
			}

			return getInputStream(file_target);
		}

		if (file.isV6Migrated() && !file.isV6DataInV7Format()) {
			CloudStorage cloudMgr = accessInfos.findCloudManager(0L);
			String filePath = getPhysicalFilePath(file, 0);

			try {
				InputStream in = cloudMgr.openInputStream(filePath);
				if (cloudMgr instanceof LocalDiskManager) {
					in = new ThrottledInputStream(in, cloudMgr.getThrottleLimit());
				}
				// skip the first 1536 bytes of the file
				return new RangeInputStream(in, 1536L, Long.MAX_VALUE);
			}
			catch (IOException ex) {
				String errMsg = fn + "Failed to obtain InputStream for path ''" + filePath + "''. Error=" + ExceptionUtil.toText(ex, true);
				throw new ChunkedStreamException(errMsg, ex);
			}
		}

		if (file.isIFDv3()) {
			String errMsg = fn + "Failed to obtain InputStream for path ''" + file.getFullPath() + "''. Error=It is IFDv3";
			throw new ChunkedStreamException(errMsg);
		}
		
		if (!file.isSharedBlock()) {
			return new ChunkedInputStream(this, accessInfos, file);
		}
		
		try {
			// multiple block
			int blockStart = file.getBlockStart();
			int blockLength = file.getBlockLength();
			
			// A zero-size file stored in a shared block carries a block length of 1; it is read as
			// length 0 so that the stream is empty.
			if (file.getOriginalFileSize() == 0L && file.isSharedBlock() && blockLength == 1) {
				blockLength = 0;// pickup zero-length file in a shared block
			}
			
			CloudStorage cloudMgr = null;
			List chunks = file.getChunks();
			if (chunks == null || chunks.isEmpty()) {
				cloudMgr = accessInfos.findCloudManager(0L);
			}
			else {
				BackupFileChunk firstChunk = (BackupFileChunk)file.getChunks().get(0);
				cloudMgr = accessInfos.findCloudManager(firstChunk.getDestinationId());
			}
			if(cloudMgr instanceof LocalDiskManager) {
				String sFilePath;
				if (file.getDataID() != null) {//new ifd
					BlockKeys bk = getFileData(file.getInBackupJob(), file.getFullPath(), file,true);
					
					sFilePath  = buildPhysicalFilePath(file.getInBackupJob(), file.getFullPath(), file.getType(), 
						BackupFile.decodeBackupJob(bk.getBackupJob()), 0, bk.getBlockSeq(), false, false, file.isNewBlockGroup(), bk.getShrinkCount());
				}
				else {//old ifd
					sFilePath = getPhysicalFilePath(file, 0);
				}
				
				String dir = FileUtil.getParent(sFilePath);
				String name = FileUtil.getName(sFilePath);
				InputStream inputStream =((LocalDiskManager) cloudMgr).openCachedInputStream(dir, name, blockStart, blockLength, true);
				return new ThrottledInputStream(inputStream, cloudMgr.getThrottleLimit());
			}
			
			File cacheFile = getCacheFile(file);
			FileKey dlRequest = new FileKey(cacheFile);
			FileKey current = null;
			
			// Only one thread downloads a given cache file: the first requester puts its key into
			// downloadCache and downloads outside the lock, while later requesters wait here until
			// done is set or an error is recorded.
			synchronized(downloadCache) {
				current = downloadCache.get(dlRequest);
				if (current == null) {
					// first one to request the un-cached file, it has to download.
					// the entry pushed out of the cache has its file deleted, or is put back if that fails
					FileKey evicted = dlRequest;
					// Putting a key may push another out of the bounded cache. The evicted key's
					// file is deleted. If the file still exists and cannot be deleted, the key is
					// put back, which pushes out the next entry, and the loop tries that one.
					while (true) {
						CacheEntry2 entry = downloadCache.put(evicted, evicted);
						if (entry == null) {
							break;
						}
						else {
							evicted = (FileKey) entry.getValue();
							if (!FileUtil.exists(evicted.file)) {
								break;
							}
							else {
								if (FileUtil.delete(evicted.file)) {
									break;
								}
							}
						}
					}
				}
				else {
					// A finished entry whose file has since vanished is reset so that this thread
					// downloads it again under the same key.
					if (current.done) {
						if (!FileUtil.exists(current.file)) {
							current.done = false;
							current = null;
						}
					}
					else {
						// wait for other concurrent IO thread for downloading
						while (!current.done) {
							if (current.error != null) {
								String errMsg = MessageFormat.format(fn + "Failed to download ''{0}'' to ''{1}''. " +
										"Reason = ''{2}''", file.toString(this), current.file, current.error.getMessage());
								throw new ChunkedStreamException(errMsg, current.error);
							}
							// Each notifyAll from a finished or failed download wakes the waiters
							// here; they re-check done and error before waiting again.
							downloadCache.wait();
						}
					}
				}
			}
			
			// current stays null only for the thread that must download, either as the first
			// requester or because the cached file went missing.
			if (current == null) {
				try {
					File parent = cacheFile.getParentFile();
					if (!FileUtil.exists(parent)) {
						FileUtil.mkdirs(parent);
					}
					
					// not yet downloaded.
					int bufferSize = 64 << 10;// 64K
					InputStream in = new ChunkedInputStream(this, accessInfos, file);
					try {
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(cacheFile), bufferSize);
						try {
							byte[] bytes = new byte[bufferSize];
							int count;
							while ((count = in.read(bytes)) != -1) {
								out.write(bytes, 0, count);
							}
						}
						finally {
							out.close();
						}
					}
					finally {
						in.close();
					}
					
					// done is set only after the stream has been fully written and both streams
					// are closed, so a waiter never reads a partial file as complete.
					dlRequest.done = true;
				}
				catch (Throwable ex) {
					// The error is recorded on the key itself, so the threads waiting on the same
					// file rethrow it rather than wait forever.
					dlRequest.error = ex;
					
					String errMsg = MessageFormat.format(fn + "Failed to download ''{0}'' to ''{1}''. " +
							"Reason = ''{2}''", file.toString(this), cacheFile, ex.getMessage());
					throw new ChunkedStreamException(errMsg, ex);
				}
				finally {
					// The notify runs on both success and failure; without it, waiting readers
					// would block until some other notify arrived.
					synchronized(downloadCache) {
						downloadCache.notifyAll();
					}
				}
			}
			
			// The whole shared block is cached once, and each file is read as its own range inside
			// it, starting at blockStart for blockLength bytes.
			return new RangeInputStream(cacheFile, blockStart, blockLength);
		}
		catch (InterruptedException ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new CloudIOException(errMsg, ex);
		}
		catch (IOException ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new CloudIOException(errMsg, ex);
		}
		catch (Throwable ex) {
			String errMsg = fn + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + ExceptionUtil.toText(ex, true);
			throw new ChunkedStreamException(errMsg, ex);
		}
	}

	private File getCacheFile(BackupFile file) {
		File root = new File(blocksHome, "cache");
		final String fileName;
		if (file.isInMigrateDummyJob()) {
			fileName = "1970-01-02-00-00-00" + "_" + file.getBlockSeq() + ".bin";
		}
		else {
			fileName = file.getBackupJob() + "_" + file.getBlockSeq() + ".bin";
		}
		return new File(root, fileName);
	}

	public InputStream getInputStreamOfType(String sInJob, String sFilePath, String sType, String sByJob)
			throws ChunkedStreamException
	{
		final String fn = "[CloudFileSystem.getInputStream] ";
		BackupFileCursor i = openFile(sInJob, sFilePath);
		try {
			while (i.hasNext()) {
				BackupFile backupFile = i.next();
				String backupFileType = backupFile.getType();
				String backupFileByJob = backupFile.getBackupJob();

				if (backupFileType.equals(sType) && backupFileByJob.equals(sByJob)) {
					return getInputStream(backupFile);
				}
			}
		}
		finally {
			i.close();
		}

		String errMsg = "Failed to find backup file: InJob=''{0}'' Path=''{1}'' " +
				"Type=''{2}'' ByJob=''{3}''";
		errMsg = MessageFormat.format(fn + errMsg, sInJob, sFilePath, sType, sByJob);
		throw new ChunkedStreamException(errMsg);
	}

	public OutputStream getOutputStream(BackupFile file, long fileSize, boolean allowGrouping, Runnable callback)
			throws ChunkedStreamException
	{
		final String fn = "[CloudFileSystem.getOutputStream] ";
		SharedBlockChannel channel = callback instanceof SharedBlockChannel ? (SharedBlockChannel)callback : null;
		String type = file.getType();
		BackupFileType bft = BackupFileType.getInstance(type);
		if (bft == BackupFileType.FILE || bft == BackupFileType.DELTA_DIFF || bft == BackupFileType.DELTA_DIFF_TMP ||
				bft == BackupFileType.DELTA_INC || bft == BackupFileType.DELTA_INC_TMP || bft == BackupFileType.CHECKSUM ||
				bft == BackupFileType.CHECKSUM_DELTA || bft == BackupFileType.CHECKSUM_DELTA_TMP ||
				bft == BackupFileType.CHECKSUM_TMP || bft == BackupFileType.DELTA_CONFIG_FILE) {
			if (!file.isBlockData()) {
				return
						new com.ixdaria.afc.bfs.cloud.ChunkedOutputStream(this, accessInfos, file, bufferSize2, callback);
			}
			else {
				if (allowGrouping) {
					// Shared-block assignment is serialised on this instance. The waits below
					// release that monitor, and close or a finishing stream can then wake them.
					synchronized (this) {
						try {
							for (; ;) {
								if (closed) {
									throw new InterruptedException();
								}
								SharedBlockOutputStream thisOpenSharedBlockStream;
								try {
									// An attached channel stream is reused first; otherwise a
									// pending stream that still has room is taken. remove throws
									// NoSuchElementException when the deque is empty, and the
									// catch below handles that case.
									if (channel != null && channel.isAvailable()) {
										thisOpenSharedBlockStream = channel.getAttached();
									}
									else {
										thisOpenSharedBlockStream = pendingTasks.remove();
									}

									file.setBlockSeq(thisOpenSharedBlockStream.getBlockSeq());
									// The file starts at the current fill of the shared block, so
									// its blockStart equals the byte offset inside that block.
									int iFileStart = thisOpenSharedBlockStream.getChunkSize();
									file.setBlockStart(iFileStart);

									thisOpenSharedBlockStream.setFile(file);
									thisOpenSharedBlockStream.setThisBlockStartOffset(iFileStart);
									return thisOpenSharedBlockStream;
								}
								catch (NoSuchElementException ex) { // no existing shared block has empty room
									if (com.ixdaria.afc.cloud.IConstant.debug) {
										generalEvent.fireInfoEvent(fn + ErrorFormat.format(ex));
									}

									// The number of open shared blocks is capped at maxAssigned,
									// which keeps one or two of the maxBuffers pool buffers spare.
									// For example, with 8 buffers it allows 6, and with 3 buffers
									// it allows 2.
									if (activeCount >= maxAssigned) {
										if (com.ixdaria.afc.cloud.IConstant.debug) {
											generalEvent.fireInfoEvent(
													fn + "iThisOpenSharedBlockStream >= " + maxAssigned + "; " + "wait(5000)");
										}
										wait(5000);
										continue;
									}

									// A channel that is not shared may not open another shared
									// block, so this caller waits for its attached block to become
									// available.
									if (channel != null && channel.isAvailable() && !channel.isShared()) {
										if (com.ixdaria.afc.cloud.IConstant.debug) {
											generalEvent.fireInfoEvent(
													fn + "SubCmd cannot opened more shared block; " + "wait(5000)");
										}
										wait(5000);
										continue;
									}

									byte[] buffer = null;

									// A staging buffer is needed for every destination except a
									// default local disk. If no buffer can be had, the thread
									// waits and then retries the whole assignment.
									if (!accessInfos.isDefaultDest() ||
											!(accessInfos.findCloudManager(0L) instanceof LocalDiskManager)) {
										String logDir = getLogDir();
										String bufferName = buildPhysicalPath(logDir, file.getBackupJob(), pendingCount2, 0,
												false, true, (byte) 0);
										boolean isBig = false;
										if (channel != null) {
											buffer = channel.readBlock(true, bufferName, isBig);
										}
										else {
											buffer = getChunkBuffer(true, bufferName, isBig, false);
										}

										if (buffer == null) {
											wait(5000);
											continue;
										}
									}

									// This counts as an open shared block only once its buffer is
									// in hand, so the cap above is never taken by a request that
									// has to retry.
									activeCount++;

									file.setBlockSeq(nextSequence());
									file.setBlockStart(0);

									if (channel != null && channel.isAvailable()) {
										channel.reserve(file.getBlockSeq());
									}
									return new SharedBlockOutputStream(this, accessInfos, file, bufferSize2, buffer,
											callback);
								}
							}
						}
						catch (InterruptedException ex) {//from wait
							String errMsg = MessageFormat
									.format(fn + "Failed to obtain OutputStream for path=''{0}''", file.getFullPath());
							throw new ChunkedStreamException(errMsg, ex);
						}
					}
				}
				else {
					synchronized (this) {
						file.setBlockSeq(nextSequence());
					}

					// Ungrouped block data fills a whole block of its own, so the in-block offset
					// and length are not meaningful.
					file.setBlockStart(-1);// SHOULD NOT be used
					file.setBlockLength(-1);// SHOULD NOT be used

					return new ChunkedOutputStream(this, accessInfos, file, bufferSize2, callback);
				}
			}
		}

		String sInJob = file.getInBackupJob();
		String sFilePath = file.getFullPath();
		String sByJob = file.getBackupJob();
		String errMsg = MessageFormat.format(fn + "Invalid backup file type InJob=''{0}'' Path=''{1}'' Type=''{2}'' " +
				"ByJob=''{3}''", sInJob, sFilePath, type, sByJob);
		throw new ChunkedStreamException(errMsg);
	}

	public String getPhysicalFilePath(BackupFile file, int destId) throws ChunkedStreamException
	{
		String sInJob = file.getInBackupJob();
		String sFilePath = file.getFullPath();
		String sType = file.getType();
		String sByJob = file.getBackupJob();
		int iBlockSeq = file.getBlockSeq();
		boolean bV6Migrated = file.isV6Migrated();
		HashedDirLocation hashedDirLoca = file.getV6DataNotInHashedDir();
		if (hashedDirLoca != null) {
			sFilePath = hashedDirLoca.getPath();
			sInJob = hashedDirLoca.getInJob();
		}

		return buildPhysicalFilePath(sInJob, sFilePath, sType, sByJob, destId, iBlockSeq, bV6Migrated,
				file.isInMigrateDummyJob(), file.isNewBlockGroup(), file.getShrinkCount(destId));
	}

	public String getPhysicalFilePath(String sInJob, String sFilePath, String sType, String sByJob, int iChunkNo,
			int iBlockSeq, boolean bNewBlockGroup, byte shrinkCount) throws ChunkedStreamException
	{
		return buildPhysicalFilePath(sInJob, sFilePath, sType, sByJob, iChunkNo, iBlockSeq, false, false, bNewBlockGroup,
				shrinkCount);
	}

	public String buildPhysicalFilePath(String sInJob, String sFilePath, String sType, String sByJob, int iChunkNo,
			int iBlockSeq, boolean bV6Migrated, boolean bInMigrateDummyJob, boolean bNewBlockGroup, byte shrinkCount)
			throws ChunkedStreamException
	{
		String localRoot;
		// Any block sequence of 0 or higher produces a block path under the log directory, and the
		// hashed index path below is then skipped.
		if (iBlockSeq > -1){
			localRoot = getLogDir();
			return buildPhysicalPath(localRoot, sByJob, iBlockSeq, iChunkNo, bInMigrateDummyJob, bNewBlockGroup, shrinkCount);
		}
		
		StringBuffer vBfr = new StringBuffer(256);

		if (bV6Migrated) {
			String root = getIndexRoot();
			return getV6FilePath(root, sInJob, sFilePath, sType, sByJob);
		}

		vBfr.append(toAbsolutePath(sInJob));

		if (sFilePath == null || "".equals(sFilePath)) {
			return vBfr.toString();
		}
		try {
			PathStack vRtnPathStack = new LinkedPathStack<>();
			String currentPath = sFilePath;
			String currentType = sType;
			// The path is built from the leaf up. Each parent is hashed as type "T", and the walk
			// stops early at the first directory whose hashed path is already cached.
			while (currentPath != null) {
				if (BackupFileType.getInstance(currentType) == BackupFileType.DIR) {
					String cachedName = stringCache.get(currentPath);
					if (cachedName != null) {
						vRtnPathStack.add(cachedName);
						break;
					}
				}

				vRtnPathStack.add(getHashedName(currentPath, currentType, sByJob, iChunkNo));

				currentPath = FileUtil.getParent(currentPath);
				currentType = "T";
			}

			StringBuffer pathBuilder = new StringBuffer(256);
			for (String next ;(next = (String)vRtnPathStack.next()) != null; ) {
				if (pathBuilder.length() != 0) {
					pathBuilder.append("/");
				}
				pathBuilder.append(next);
			}

			String hashedPath = pathBuilder.toString();
			// The hashed parent is cached under the plain parent path, so later files in the same
			// directory need only one hash.
			String originPath = FileUtil.getParent(sFilePath);
			if (originPath != null) {
				String cachePath = FileUtil.getParent(hashedPath);
				stringCache.put(originPath, cachePath);
			}

			vBfr.append("/").append(hashedPath);
		}
		catch (UnsupportedEncodingException ex) {
			String fn = "[CloudFileSystem.getPhysicalFilePath] ";
			throw new ChunkedStreamException(fn + "Unexpected exception", ex);
		}

		return vBfr.toString();
	}

	public static String buildPhysicalPath(String localRoot,
										   String sByJob,
										   int iBlockSeq,
										   int iChunkNo,
										   boolean bInMigrateDummyJob,
										   boolean bNewBlockGroup,
										   byte shrinkCount) {
		if (iBlockSeq <= -1) {
			throw new IllegalArgumentException(
							   "Not support to construct physical path without "
							   				  +"valid block seq. sBlocksHome="
							   				  +localRoot+" sByJob="+sByJob+" iBlockSeq="+iBlockSeq
							   				  +" iChunkNo="+iChunkNo+" bInMigrateDummyJob="+bInMigrateDummyJob);
		}
		StringBuffer vBfr = new StringBuffer(256);
		
		if (bInMigrateDummyJob) {
			appendJobPath(vBfr, localRoot, "1970-01-02-00-00-00");
		}
		else {
			appendJobPath(vBfr, localRoot, sByJob);
		}
		
		// Blocks are grouped 8192 to a directory. For example, seq 20000 falls in directory 2.
		vBfr.append("/").append(getHashDirNumber(iBlockSeq, iChunkNo, bNewBlockGroup));
		vBfr.append("/").append(getPaddedBlockSeq(iBlockSeq));
		
		if (iChunkNo > 0) {
			String sChunkNo = getPaddedChunkNo(iChunkNo);
			vBfr.append("_").append(sChunkNo);
		}

		// The suffix encodes the shrink count: 0 gives ".bak", 3 gives ".b03", and values above 99
		// are rejected.
		vBfr.append(getShrinkSuffix(shrinkCount));
		return vBfr.toString();
	}

	public static String getShrinkSuffix(byte shrinkCount) {
		// Negative counts are not rejected and produce a suffix such as ".b-1".
		String shrinkSuff;
		if (shrinkCount == 0) {
			shrinkSuff = ".bak";
		} else if (shrinkCount > 99) {
			throw new RuntimeException("Unsupported shrink count " + shrinkCount);
		} else {
			shrinkSuff = ".b" + String.format("%02d", shrinkCount);
		}
		return shrinkSuff;
	}


	public static String getV6FilePath(String root, String sInJob, String sFilePath, String sType, String sByJob)
	{
		StringBuffer vBfr = new StringBuffer(256);

		vBfr.append("files");
		vBfr.append("/").append(root);
		vBfr.append("/").append(sInJob);

		String parent = FileUtil.getParent(sFilePath);
		String hashPath;
		if (parent == null || "".equals(parent)) {
			hashPath = "root";
		}
		else {
			hashPath = HashedPathHelper.hashDirName(parent);
		}

		vBfr.append("/").append(hashPath);

		String hashedName = HashedPathHelper.hashFileName(sFilePath, sType, sByJob);
		vBfr.append("/").append(hashedName);

		return vBfr.toString();
	}

	private String getHashedName(String path, String type, String sByJob, int iChunkNo) throws UnsupportedEncodingException
	{
		String name = FileUtil.getName(path);
		if ("".equals(name) || name == null) {
			name = path;
		}

		boolean isDir = BackupFileType.getInstance(type) == BackupFileType.DIR;
		Long hashb;

		if (isDir) {
			hashb = lengthCache.get(name);
		}
		else {
			hashb = fileHashCache.get(name);
		}

		long longInt;
		if (hashb != null) {
			longInt = hashb.longValue();
		}
		else {
			// The UTF-16 name bytes, followed by the job name bytes if any, are fed into one
			// digest hashRounds times. Only the first 8 bytes of the result are kept as the long
			// value.
			byte[] bytes = name.getBytes("UTF-16");

			SHA256Digest hashGen = new SHA256Digest();
			for (int round = 0; round < hashRounds; round++) {
				hashGen.update(bytes, 0, bytes.length);
				if (jobNameBytes != null) {
					hashGen.update(jobNameBytes, 0, jobNameBytes.length);
				}
			}

			bytes = new byte[hashGen.getDigestSize()];
			hashGen.doFinal(bytes, 0);

			longInt = ByteUtil.toLong(bytes, 0);

			if (BackupFileType.getInstance(type) == BackupFileType.DIR) {
				// Directory hashes are cut to their low 32 bits and cached apart from file hashes,
				// so the same name gives different values for a directory and for a file.
				longInt = longInt & 0xFFFFFFFFL;
				lengthCache.put(name, longInt);
			}
			else {
				fileHashCache.put(name, longInt);
			}
		}

		String rtn = HashedPathHelper.hashNameWithType(longInt, type, sByJob, true);
		if (!isDir && iChunkNo > 0) {
			String chunnkNoStr = getPaddedChunkNo(iChunkNo);
			rtn += "_" + chunnkNoStr;
		}
		return rtn;
	}

	public static int getHashDirNumber(int iBlockSeq, int iChunkNo, boolean bNewBlockGroup)
	{
		int rtn = iBlockSeq;
		// Sequences above 24 bits keep only their low 24 bits for the directory number. For
		// example, 0x01002000 gives 0x002000, which is directory 1.
		if (iBlockSeq > 0x00FFFFFF) { // shrinked to 24 bits
			rtn = 0x00FFFFFF & iBlockSeq;
		}
		
		// 8192 entries per group
		if (bNewBlockGroup) {
			// In new block groups the chunk number also moves the directory by one for every 8192
			// chunks.
			return (rtn >> 13) + (iChunkNo >> 13);
			
		}
		
		return rtn >> 13;
		
	}

	// hex string zero-padded to 6 digits
	private static String toPaddedHexChunkNo(int iChunkNo)
	{
		String rtn = "";
		int maxContainableNum = 0x00FFFFFF;
		// The result is always 6 hex digits; values above 0xFFFFFF are rejected. For example, 0x1A
		// gives "00001a".
		if (iChunkNo > maxContainableNum) {
			throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" + iChunkNo + ") too large");
		}

		if (iChunkNo > 0x000FFFFF) {
			rtn = Integer.toHexString(iChunkNo);
		}
		else {
			if (iChunkNo > 0x0000FFFF) {
				rtn = "0" + Integer.toHexString(iChunkNo);
			}
			else {
				if (iChunkNo > 0x00000FFF) {
					rtn = "00" + Integer.toHexString(iChunkNo);
				}
				else {
					if (iChunkNo > 0x000000FF) {
						rtn = "000" + Integer.toHexString(iChunkNo);
					}
					else {
						if (iChunkNo > 0x0000000F) {
							rtn = "0000" + Integer.toHexString(iChunkNo);
						}
						else {
							rtn = "00000" + Integer.toHexString(iChunkNo);
						}
					}
				}
			}
		}
		return rtn;
	}

	// hex string zero-padded to 8 digits
	private static String toPaddedHexBlockSeq(int iBlockSeq)
	{
		String rtn = "";

		// The result is always 8 hex digits. For example, 0x1000000 gives "01000000". A negative
		// input gives its 8-digit two's-complement form.
		if (iBlockSeq > 0x0FFFFFFF) {
			rtn = Integer.toHexString(iBlockSeq);
		}
		else {
			if (iBlockSeq > 0x00FFFFFF) {
				rtn = "0" + Integer.toHexString(iBlockSeq);
			}
			else {
				if (iBlockSeq > 0x000FFFFF) {
					rtn = "00" + Integer.toHexString(iBlockSeq);
				}
				else {
					if (iBlockSeq > 0x0000FFFF) {
						rtn = "000" + Integer.toHexString(iBlockSeq);
					}
					else {
						if (iBlockSeq > 0x00000FFF) {
							rtn = "0000" + Integer.toHexString(iBlockSeq);
						}
						else {
							if (iBlockSeq > 0x000000FF) {
								rtn = "00000" + Integer.toHexString(iBlockSeq);
							}
							else {
								if (iBlockSeq > 0x0000000F) {
									rtn = "000000" + Integer.toHexString(iBlockSeq);
								}
								else {
									rtn = "0000000" + Integer.toHexString(iBlockSeq);
								}
							}
						}
					}
				}
			}
		}
		return rtn;
	}

	public static String getPaddedChunkNo(int iChunkNo)
	{
		return toPaddedHexChunkNo(iChunkNo);
	}

	public static String getPaddedBlockSeq(int iBlockSeq)
	{
		String rtn = "";
		// Sequences that fit in 24 bits use 6 digits, and larger ones use 8, so existing 6-digit
		// names stay valid.
		if (iBlockSeq > 0x00FFFFFF) {
			rtn = toPaddedHexBlockSeq(iBlockSeq);
		}
		else {
			rtn = toPaddedHexChunkNo(iBlockSeq);
		}
		return rtn;
	}

}
