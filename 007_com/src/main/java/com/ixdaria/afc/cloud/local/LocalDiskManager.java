/*
 * Maps the abstract cloud storage operations onto a local or mounted file system, turning
 * parent-path and name pairs into local paths through toLocalPath or toLocalDirPath before each
 * call to FileUtil, java.io or java.nio. Writes pass through a chain of overloads that only fill
 * in defaults until newOutputStream opens a RestoreOutputStream. Reads either open a fresh file or
 * reuse a LockedFile held in openFileCache, a bounded cache shared by range reads, deletes and
 * closeAllFiles and always accessed under its own lock. Segment loads may instead keep
 * RandomAccessFile handles in a caller-supplied LocalSegmentCache. shutdown releases the cached
 * handles before the base class shuts down.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudBasicException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.FailedLoadResult;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.LoadResult;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentStreamState;
import com.ixdaria.afc.cloud.StreamWrapper;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.LockedFile;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.ChainedIOException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.NetShareAccessInfo;
import com.renronor.exchange.ExchangeException;
import com.renronor.share.ShareException;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.zip.CRC32;

public class LocalDiskManager extends CloudStorage<FileAttribute, LocalFolderIterator>
{
	/**
	 * Root location handed in at construction; getStorage and getAccessInfo return it, and
	 * shutdown runs its share cleanup when it is a NetShareAccessInfo.
	 */
	private FileLocation storage;
	// This should limit the size of the cache
	private final Cache2<String, LockedFile> openFileCache = new BoundedCache<String, LockedFile>(2048);
    /**
     * Stays null unless the static block below runs on a Mac where MacUtil reports support;
     * checkDirectoryWritable throws when it needs this and it is null.
     */
    private static MacUtil macUtil = null;

	static {
		if (SystemInfo.IS_MAC && MacUtil.IS_SUPPORTED) {
			macUtil = new MacUtil();
		}
	}

	public LocalDiskManager(FileLocation aStorage, File aTmpDir, ReplicateScheduler aScheduler, CloudEvent anEvent)
	{
		// Uses the default throttle setting when none is supplied.
		this(aStorage, aTmpDir, aScheduler, anEvent, ThrottleSetting.getDefault());
	}

	public LocalDiskManager(FileLocation aStorage, File aTmpDir, ReplicateScheduler aScheduler, CloudEvent anEvent, ThrottleSetting aFileIoContext)
	{
		super(aTmpDir, aScheduler, anEvent, aFileIoContext);
		storage = aStorage;
	}

	@Override
	public boolean supportsRandomAccess()
	{
		return true;
	}

	@SneakyThrows
	@Override
	public InputStream openInputStream(String aParentPath, String aName)
	{
		// Lombok's SneakyThrows lets the CloudStorageException below escape without a throws
		// clause.
		String sPath = toLocalPath(aParentPath, aName);

		try
        {
			return BackupInputStream.open(sPath, true);
		}
        catch (IOException e)
        {
			String eMsg = "[LocalDiskManager.getInputStream] Fail to open '" + sPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudStorageException(eMsg, e);
		}
	}

	public InputStream getRangeInputStream(String aParentPath, String aName, long aStartAt, long aLength) throws CloudException
	{
		// Plain range reads never use the handle cache, so each call opens its own file.
		return openRangeInputStream(aParentPath, aName, aStartAt, aLength, false);
	}

	public InputStream openRangeInputStream(String aParentPath, String aName, long aStartAt, long aLength, boolean useCaching) throws CloudException
	{
		String sPath = toLocalPath(aParentPath, aName);

		try
        {
            // With caching on, one LockedFile per path is shared by every range stream on that
            // path instead of opening the file again for each range.
            if (useCaching)
            {
                LockedFile lockedFile;
                synchronized(openFileCache)
                {
                    lockedFile = openFileCache.get(sPath);
                    if (lockedFile == null)
                    {
                        lockedFile = new LockedFile(new File(sPath), "r");
                        // Whatever entry the put hands back is released here, so its file handle
                        // is closed rather than left open after it leaves the cache.
                        CacheEntry2<String, LockedFile> entry = openFileCache.put(sPath, lockedFile);
                        if (entry != null)
                        {
                            entry.getValue().release();
                        }
                    }
                }
                // Runs after the lock is dropped, so clearing the handle's caches does not block
                // other lookups.
                lockedFile.clearCaches();
                return new RangeInputStream(lockedFile, aStartAt, aLength);
            }
            else
            {
                // A stream built from a File owns its own handle and does not touch the cache.
                return new RangeInputStream(new File(sPath), aStartAt, aLength);
            }
		}
        catch(FileNotFoundException e)
        {
			// A missing file becomes a CloudStorageException, while other IO failures become a
			// plain CloudException, so callers can tell the two apart.
			String eMsg = "[LocalDiskManager.getInputStream] Fail to open '" + sPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudStorageException(eMsg, e);
		}
        catch (IOException e)
        {
			String eMsg = "[LocalDiskManager.getInputStream] Fail to getInputStream '" + sPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudException(eMsg, e);
		}
	}

	@Override
	public OutputStream openOutputStream(String aParentPath, String aName)
	{
		// Writing from offset 0 goes through the same offset path as any other position.
		return getOffsetOutputStream(aParentPath, aName, 0);
	}

	@Override
	public OutputStream getOffsetOutputStream(String aParentPath, String aName, long anOffset)
	{
		// Every overload from here down adds defaults and delegates: createOffsetOutputStream,
		// then createBufferedOutputStream, then createSizedOutputStream with the default buffer
		// size, then createCheckedOutputStream with time checking on and no CRC object, and
		// finally newOutputStream with the path check enabled.
		return createOffsetOutputStream(aParentPath, aName, anOffset, false, false, true);
	}

	public OutputStream createOutputStream(String aParentPath, String aName, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock)
	{
		return createOffsetOutputStream(aParentPath, aName, 0, aCheckConcurrentFlag, aDeviceSync, anExclusiveLock);
	}

	public OutputStream openOutputStream(String aParentPath, String aName, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock)
	{
		// The open* variants follow the same chain through openCheckedOutputStream, which differs
		// from create* only by skipping checkWritePath.
		return openOffsetOutputStream(aParentPath, aName, 0, aCheckConcurrentFlag, aDeviceSync, anExclusiveLock);
	}

	public OutputStream createOffsetOutputStream(String aParentPath, String aName, long anOffset, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock)
	{
		return createBufferedOutputStream(aParentPath, aName, anOffset, false, true, aCheckConcurrentFlag, aDeviceSync);
	}

	public OutputStream openOffsetOutputStream(String aParentPath, String aName, long anOffset, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock)
	{
		return openBufferedOutputStream(aParentPath, aName, anOffset, false, true, aCheckConcurrentFlag, aDeviceSync);
	}

	@Override
	public OutputStream createWriteStream(String aPath, boolean aTruncateFlag, boolean aBackOfflineFile, String aTmpPath, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock, boolean aCheckSpaceFlag, StreamWrapper aStreamWrapper)
	{
		// Splits the full path into parent and name so the local stream can be built before
		// createStream wraps it for truncation, offline backup, temporary path and the optional
		// wrapper.
		String sParent = FileUtil.getParent(aPath);
		String sName = FileUtil.getName(aPath);

		return createStream(createOutputStream(sParent, sName, aDeviceSync, anExclusiveLock, aCheckSpaceFlag), aPath, aTruncateFlag, aBackOfflineFile, aTmpPath, aStreamWrapper);
	}

	@Override
	public OutputStream openWriteStream(String aPath, boolean aTruncateFlag, boolean aBackOfflineFile, String aTmpPath, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock, boolean aCheckSpaceFlag, StreamWrapper aStreamWrapper)
	{
		String sParent = FileUtil.getParent(aPath);
		String sName = FileUtil.getName(aPath);

		return createStream(openOutputStream(sParent, sName, aDeviceSync, anExclusiveLock, aCheckSpaceFlag), aPath, aTruncateFlag, aBackOfflineFile, aTmpPath, aStreamWrapper);
	}

	@Override
	public OutputStream createOffsetWriteStream(String aPath, boolean aTruncateFlag, boolean aBackOfflineFile, String aTmpPath, long anOffset, boolean aCheckConcurrentFlag, boolean aDeviceSync, boolean anExclusiveLock, boolean aCheckSpaceFlag, StreamWrapper aStreamWrapper)
	{
		String sParent = FileUtil.getParent(aPath);
		String sName = FileUtil.getName(aPath);

		return createStream(createOffsetOutputStream(sParent, sName, anOffset, aDeviceSync, anExclusiveLock, aCheckSpaceFlag), aPath, aTruncateFlag, aBackOfflineFile, aTmpPath, aStreamWrapper);
	}

	@Override
	public LoadResult loadSegmentData(SegmentInfo aSegInfo, int aChunkIndex, int anOffset, int aLen, boolean aIsLoadInfo, byte[] aBuf, int anBufferOffset, SegmentStreamState aStreamState, SegmentCache<?> aSegCache) throws IOException
	{
		// A null segment yields a failed result instead of an exception; interruption is checked
		// before any file is touched.
		if (aSegInfo == null)
		{
			return new FailedLoadResult();
		}
		else if (cloudEvent.isInterrupted())
		{
			throw new ListingInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");
		}

		// Any other cache type is ignored, which makes the method open and close its own file for
		// this call.
		LocalSegmentCache sCache = (aSegCache instanceof LocalSegmentCache) ? (LocalSegmentCache) aSegCache : null;
		int sLoadedLen = 0;

		checkSegmentInfo(aSegInfo);
		RandomAccessFile sOwnedFile = null;
		try
		{
			// Get the segment path
			String sRelPath = aStreamState.getBasePath() + "/" + aSegInfo.getChunkPath(aChunkIndex);
			String sKey = aSegInfo.getChunkKey(aChunkIndex);
			RandomAccessFile sFile = null;
			// A cached handle is reused only when the key is already present; the lookup builds a
			// CachedSegmentFile with a null file just to carry the key.
			if (sCache != null && sCache.containsKey(sKey))
			{
				sFile = sCache.get(new CachedSegmentFile(sKey, null)).getFile();
			}

			if (sFile == null)
			{
				String sPath = toLocalPath((String) null, sRelPath);
				sFile = new RandomAccessFile(sPath, "r");
				if (sCache == null)
				{
					// Only a handle opened without a cache is owned here and closed in the finally
					// block; handles put into the cache stay open for later chunks.
					sOwnedFile = sFile;
				}
				if (sCache != null)
				{
					// On reload any older entry for the key is dropped first, so the cache keeps
					// the freshly opened handle.
					if (aStreamState.isReload())
					{
						sCache.remove(sKey);
					}

					sCache.put(new CachedSegmentFile(sKey, sFile));
				}
			}

			// Checked again after opening, since opening the file may take a while on slow
			// storage.
			if (cloudEvent.isInterrupted())
			{
				throw new ListingInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");
			}

			sFile.seek(anOffset);

			// For a 1000-byte chunk file and offset 600 with aLen 512, 400 bytes are available and
			// 400 are read; at offset 1200 the value is negative, nothing is read and the result
			// reports 0 bytes.
			int sAvailableLen = (int) (sFile.length() - anOffset);
			if (sAvailableLen > 0) // Only read when anOffset has not exceeded file length
			{
				sLoadedLen = Math.min(aLen, sAvailableLen);
				sFile.readFully(aBuf, anBufferOffset, sLoadedLen);
			}
		}
		catch (ListingInterruptedException e)
		{
			// Interruption is rethrown unchanged so it is not wrapped into the generic IOException
			// below.
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
		}
		finally
		{
			if (sOwnedFile != null)
			{
				sOwnedFile.close();
			}
		}

		return new LoadResult(aSegInfo, sLoadedLen);
	}

	public OutputStream getRandomAccessOutputStream(String aParentPath, String aName, long anOffset) throws CloudException
	{
		String sPath = toLocalPath(aParentPath, aName);

		RandomAccessOutputStream out = null;
		try
        {
			// Opens at position 0 so the current length can be checked before seeking to the
			// requested offset.
			out = RandomAccessOutputStream.open(sPath, 0L);

			// sanity check
			long sFileLength = out.getFileLength();
			// Seeking may land at the end of the file but not past it: with a 100-byte file,
			// offset 100 appends while offset 150 is rejected and the stream is closed.
			if (sFileLength < anOffset)
			{
				String eMsg = "[LocalDiskManager.getRandomAccessOutputStream] Failed to set offset for '" + sPath + "' to " + anOffset + " because its file length is only " + sFileLength;
				out.close();
				throw new CloudBasicException(eMsg);
			}

			out.seek(anOffset);

			return out;
		}
        catch (IOException e)
        {
			// Closes a half-prepared stream on failure; any error from the close is dropped so the
			// original cause is the one reported.
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ignored)
				{
				}
			}
			String eMsg = "[LocalDiskManager.getRandomAccessOutputStream] Fail to get RandomAccessOutputStream for '" + sPath + "'";
			throw new CloudException(eMsg, e);
		}
	}

	public OutputStream createBufferedOutputStream(String aParentName, String aFileName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckForConcurrentWrites, boolean aCalculateCrc)
	{
		return createSizedOutputStream(aParentName, aFileName, anOffset, anExclusiveLock, aDeviceSync, aCheckForConcurrentWrites, aCalculateCrc, RestoreOutputStream.DEFAULT_BUFFER_SIZE);
	}

	public OutputStream openBufferedOutputStream(String aParentName, String aFileName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckForConcurrentWrites, boolean aCalculateCrc)
	{
		return openSizedOutputStream(aParentName, aFileName, anOffset, anExclusiveLock, aDeviceSync, aCheckForConcurrentWrites, aCalculateCrc, RestoreOutputStream.DEFAULT_BUFFER_SIZE);
	}

	public OutputStream createSizedOutputStream(String aParentPath, String aName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckConcurrent, boolean aCalculateCrc, int aBufferSize)
	{
		return createCheckedOutputStream(aParentPath, aName, anOffset, anExclusiveLock, aDeviceSync, aCheckConcurrent, aCalculateCrc, aBufferSize, true, null);
	}

	public OutputStream openSizedOutputStream(String aParentPath, String aName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckConcurrent, boolean aCalculateCrc, int aBufferSize)
	{
		return openCheckedOutputStream(aParentPath, aName, anOffset, anExclusiveLock, aDeviceSync, aCheckConcurrent, aCalculateCrc, aBufferSize, true, null);
	}

	public OutputStream createCheckedOutputStream(String aParentPath, String aName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckConcurrent, boolean aCalculateCrc, int aBufferSize, boolean aCheckTime, CRC32 aCRC32Obj)
	{
        return newOutputStream(aParentPath, aName, anOffset, anExclusiveLock, aDeviceSync, aCheckConcurrent, aCalculateCrc, aBufferSize, aCheckTime, aCRC32Obj, false);
	}

    public OutputStream openCheckedOutputStream(String aParentPath, String aName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckConcurrent, boolean aCalculateCrc, int aBufferSize, boolean aCheckTime, CRC32 aCRC32Obj)
    {
        return newOutputStream(aParentPath, aName, anOffset, anExclusiveLock, aDeviceSync, aCheckConcurrent, aCalculateCrc, aBufferSize, aCheckTime, aCRC32Obj, true);
    }

    @SneakyThrows
    private OutputStream newOutputStream(String aParentPath, String aName, long anOffset, boolean anExclusiveLock, boolean aDeviceSync, boolean aCheckConcurrent, boolean aCalculateCrc, int aBufferSize, boolean aCheckTime, CRC32 aCRC32Obj, boolean aSkipCheck)
	{
        // Only the create* path sets aSkipCheck to false and runs checkWritePath; open* callers
        // pass true and go straight to opening the file.
        if (!aSkipCheck)
        {
            checkWritePath("LocalDiskManager.getOutputStream", aParentPath, aName);
        }

		String sPath = toLocalPath(aParentPath, aName);
		try
        {
			return RestoreOutputStream.open(sPath, 167772160, false, aBufferSize, anOffset, anExclusiveLock, aDeviceSync, aCheckConcurrent, aCalculateCrc, aCheckTime, aCRC32Obj);
		}
        catch(DiskFullException e)
        {
			String eMsg = "[LocalDiskManager.getOutputStream] Fail to open '" + sPath + "'";
			throw new CodedCloudException(null, eMsg, e);
		}
        catch (IOException e)
        {
			String eMsg = "[LocalDiskManager.getOutputStream] Fail to open '" + sPath + "'. Error='" + e.getMessage() + "'";
			throw new CloudException(eMsg, e);
		}
	}

	@Override
	public boolean exists(String aPath)
	{
		// Uses the directory form of the path, so it resolves without a separate name part.
		return FileUtil.exists(new File(toLocalDirPath(aPath)));
	}

	@SneakyThrows
	public boolean mkdirs(String aPath, boolean isFileObject, boolean forceReOpen)
	{
		String sPath = toLocalDirPath(aPath);

		try
        {
			// The event listener is told before the directories are created, and only when one is
			// set; other failures from mkdirs escape through SneakyThrows.
			if (cloudEvent != null)
			{
				cloudEvent.onMkdirs(aPath);
			}

			return FileUtil.mkdirs(new File(sPath), isFileObject, forceReOpen);
		}
        catch(DiskFullException e)
        {
			String eMsg = "[LocalDiskManager.mkdirs] No enough space to create '" + sPath + "'";
			throw new CodedCloudException(null, eMsg, e);
		}
	}

	@Override
	public boolean isSame(String aParentPath, String aName)
	{
		String sPath = toLocalPath(aParentPath, aName);
		return FileUtil.exists(new File(sPath));
	}

	@Override
	public boolean canRead(String aParentPath, String aName)
	{
		String sPath = toLocalPath(aParentPath, aName);
		return FileUtil.isFile(new File(sPath));
	}

	@Override
	public boolean canWrite(String aParentPath, String aName)
	{
		String sPath = toLocalPath(aParentPath, aName);
		return FileUtil.isDirectory(new File(sPath));
	}

	@Override
	public boolean copy(String aSrcParentPath, String aSrcName, String aTargetParentPath, String aTargetName)
	{
		String sSrcPath = toLocalPath(aSrcParentPath, aSrcName);
		String sTargetPath = toLocalPath(aTargetParentPath, aTargetName);

		try
		{
			Files.copy(new File(sSrcPath).toPath(), new File(sTargetPath).toPath());
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	@SneakyThrows
	@Override
	public boolean delete(RecycleBin$Option anOption, String aParentPath, String aName, FileSystemObjectType aFileType)
	{
		// Flow: report the delete, look up the target, refuse a blocked directory, try
		// moveToRecycleBin, then fall back to a direct delete; every path that returns false after
		// the lookup reports the abort.
		boolean bIsRb = anOption.isRecycleBin();
		String sPath = toLocalPath(aParentPath, aName);
		cloudEvent.onDeleting(sPath);

		FileAttribute sFileAttr = findFileAttribute(aParentPath, aName);
		// A missing target is logged and returns false without an abort event.
		if(sFileAttr == null)
		{
			logWarning("LocalDiskManager.delete", "Target path does not exists [" + sPath + "]");
			return false;
		}

		if(sFileAttr.getFileSystemObjectType().isDir())
		{
			// Directories are checked against the delete block using the path built from their
			// attribute.
			String sPath_ = getAttributePath(aParentPath, sFileAttr);
			if (isDeleteBlocked(sPath_, bIsRb))
			{
				cloudEvent.onDeleteAborted(sPath);
				return false;
			}
		}

		// moveToRecycleBin is tried only when the option does not report a recycle bin; if it
		// succeeds the direct delete is skipped.
		if(!bIsRb && moveToRecycleBin(anOption, aParentPath, aName, sFileAttr))
		{
			return true;
		}

		try
        {
			if(deleteFile(sPath, canWrite(aParentPath, aName)))
			{
				return true;
			}
		}
        catch (Throwable ex)
        {
			cloudEvent.onDeleteAborted(sPath);
			String eMsg = "Failed to delete file / directory, " + "sPath: " + sPath;
			logWarning("[LocalDiskManager.delete] ", eMsg);
			eMsg += ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
			throw new CloudException(eMsg, ex);
		}
		cloudEvent.onDeleteAborted(sPath);
		return false;
	}

	@Override
	protected boolean deleteFileOnDisk(Object aFileAttr, String aPath, boolean aConcSafeFlag) throws CloudException, RestClientException, ChainedIOException, ExchangeException, ShareException
	{
		// Release any cached open handle before deleting the file
		synchronized(openFileCache)
		{
			LockedFile file = openFileCache.remove(aPath);
			if (file !=null)
			{
				file.release();
			}

			return FileUtil.delete(new File(aPath));
		}
	}

	@Override
	public long deleteTree(RecycleBin$Option anOption, String aPath, boolean aRetainRoot)
	{
		// Deleting the contents while keeping the root with a recycle-bin option is done directly
		// with FileUtil.deleteTree; every other combination goes to the base class.
		if (aRetainRoot && anOption.isRecycleBin())
		{
			// When deletion is disabled nothing is removed and 0 is returned as the count.
			if (isDeleteDisabled())
			{
				return 0L;
			}
			String sPath = toLocalDirPath(aPath);
			cloudEvent.onDeleting(sPath);
			return FileUtil.deleteTree(sPath);
		}

		return super.deleteTree(anOption, aPath, aRetainRoot);
	}

	@Override
	public long getFileSize(String aParentPath, String aName)
	{
		String sPath = toLocalPath(aParentPath, aName);
		// Size comes from the native file of the absolute path.
		return FileUtil.getFile(new File(sPath).getAbsolutePath(), false).getSize();
	}

	@Override
	public void setLastModified(String aParentPath, String aName, long aTime)
	{
		String sPath = toLocalPath(aParentPath, aName);
		FileUtil.setLastModified(new File(sPath), aTime);
	}

	@Override
	public FileAttribute getFileAttribute(String aParentPath, String aName, FileSystemObjectType aType, boolean anIncludeList, boolean aCheckZeroSize)
	{
		// The full variant always includes last-modified time and size.
		return buildFileAttribute(aParentPath, aName, aType, anIncludeList, aCheckZeroSize, true, true);
	}

	public FileAttribute getFileAttributeOfPath(String aPath, boolean includeLastModified, boolean includeSize)
	{
		String sParentPath = FileUtil.getParent(aPath);
		// A path with no parent is used whole as the name, so buildFileAttribute receives a null
		// parent.
		String sName = sParentPath != null ? FileUtil.getName(aPath) : aPath;

		return buildFileAttribute(sParentPath, sName, FileSystemObjectType.UNKNOWN, false, false, includeLastModified, includeSize);
	}

	public FileAttribute buildFileAttribute(String aParentPath, String aName, FileSystemObjectType aType, boolean isAttribute, boolean aCheckZeroSize, boolean includeLastModified, boolean includeSize)
	{
		String sParentPath = toLocalDirPath(aParentPath);

		String sName = aName;
		// Under the \\?\GLOBALROOT prefix an empty name becomes a single backslash before the File
		// is built; the attribute itself still keeps the original empty name.
		if (sParentPath != null && sParentPath.startsWith("\\\\?\\GLOBALROOT") && "".equals(aName))
		{
			sName = "\\";
		}

		// A null or empty parent means the name is resolved on its own.
		File sAttr = sParentPath != null && !"".equals(sParentPath) ? new File(sParentPath, sName) : new File(sName);
		if(!FileUtil.exists(sAttr))
		{
			return null;
		}

		NativeFile sNativeFile = FileUtil.getFile(sAttr.getAbsolutePath(), false);

		// UNKNOWN is resolved from the native file, so callers such as getFileAttributeOfPath need
		// not know the type in advance.
		if (aType == FileSystemObjectType.UNKNOWN)
		{
			aType = sNativeFile.isDir() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		}

		long sLastModified = 0;
		long tSize = 0;

		// Directories always keep time 0 and size 0; a file whose time is excluded gets -1, and
		// one whose size is excluded gets 0.
		if (aType != FileSystemObjectType.DIRECTORY)
		{
			sLastModified = (includeLastModified ? sNativeFile.getLastModified() : -1);
			tSize = (includeSize ? sNativeFile.getSize() : 0);
		}

		FileAttribute sFileAttr = new FileAttribute(aName, aType, sLastModified, tSize, -1, isAttribute, aCheckZeroSize);
		sFileAttr.setLink(sNativeFile.isLink());
		sFileAttr.setEfs(sNativeFile.isEfs());
		// The backupable flag comes from whether the native file reports itself supported.
		sFileAttr.setBackupable(sNativeFile.isSupported());

		return sFileAttr;
	}

	@Override
	public RowIterator<FileAttribute> createFileList(String aPath, boolean isRecursive, boolean isIncDir, boolean isIncFile, String aFilter, SyncOptions aSyncOptions)
	{
		String sPath = toLocalDirPath(aPath);
		// aFilter and aSyncOptions are not passed on, and the iterator always includes files.
		return new LocalFolderIterator(sPath, this, isRecursive, isIncDir, FileAttribute.class);
	}

	public FileLocation getStorage()
	{
		return storage;
	}

    /**
     * check the directory is writable or not.
     *
     * @param aPath parent path of the file
     * @param aName Name of the file
     * @return boolean - is directory is writable or not.
     */
    @Override
    public boolean checkDirectoryWritable(String aPath, String aName)
    {
        // use the default method on other systems
        if (!SystemInfo.IS_MAC)
        {
            // Only macOS paths outside /Volumes/ get the special handling below; every other case
            // uses the base class check.
            return super.checkDirectoryWritable(aPath, aName);
        }
        
        String volPrefix = "/Volumes/";
        String sPath = toLocalDirPath(aPath); // aName may be "", so only the parent path is resolved
        String f = new File(sPath).getAbsolutePath();
        
        /*
         * mounted volumes use the default method
         */
        if (f != null && f.startsWith(volPrefix))
        {
            return  super.checkDirectoryWritable(aPath, aName);
        }
        
        // The directory must be prepared before ACLs are granted; if preparation fails, the check
        // returns false without touching ACLs.
        if (!prepareDirectory(aPath))
        {
            return false;
        }
        
        // we grant ACLs if needed
        if (macUtil == null)
        {
            throw new RuntimeException("[LocalDiskManager.checkDirectoryWritable] MacUtil is not available.");
        }
        
        // Writability on this path is decided by whether MacUtil can grant an ACL to the current
        // user on the absolute path.
        return macUtil.grantAclToCurrentUser(f);
    }

    @Override
	protected String buildPath(String aParentPath, String aName, long aTime, long aVerNo, boolean isChild, boolean checkPattern)
	{
		// Joins the parts with the platform separator rather than a forward slash.
		return composePath(aParentPath, aName, aTime, aVerNo, isChild, checkPattern, File.separator);
	}

	@Override
	protected boolean usesLocalPath()
	{
		return IConstant.USE_LOCAL_PATH;
	}

	@Override
	public boolean isRemote()
	{
		return false;
	}

	@Override
	protected String toRelativePath(String aPath, long aTime, long aVerNo, boolean isChild, boolean aZeroSize)
	{
		// Removes one leading slash so the result is relative: "/a/b" becomes "a/b", while "a/b"
		// is returned unchanged.
		String sPath = super.toRelativePath(aPath, aTime, aVerNo, isChild, aZeroSize);
		if (sPath.startsWith("/"))
		{
			sPath = sPath.substring(1);
		}

		return sPath;
	}

    public void closeAllFiles() throws IOException
    {
        // Holds only the first failure; every handle is still released and the cache cleared
        // before that failure is thrown.
        IOException exception = null;
        synchronized(openFileCache)
        {
            Iterator<CacheEntry2<String, LockedFile>> iter = openFileCache.iterator();
            while(iter.hasNext())
            {
                try
                {
                    LockedFile file = iter.next().getValue();
                    file.release();
                }
                catch(IOException e)
                {
                    if (exception == null)
                    {
                        exception = e;
                    }
                }
            }
            // Cleared even if some releases failed, so no failed handle stays in the cache.
            openFileCache.clear();
            if (exception != null)
            {
                throw exception;
            }
        }
    }

    @Override
    public synchronized void shutdown()
    {
        try
        {
            // A failure while closing cached handles is only logged, so super.shutdown still runs.
            try
            {
                // Ensure they are closed
                closeAllFiles();
            } catch (IOException e)
            {
                String eMsg = "[LocalDiskManager.shutdown] Failed to close temporary table '" + tmpTableName + "' . Error=" + e.getMessage();
                cloudEvent.logError(eMsg);
            }
            super.shutdown();
        }
        finally
        {
            /*
             * Close the shares in case we still have them open.
             */
            if (storage instanceof NetShareAccessInfo)
            {
                ((NetShareAccessInfo)storage).cleanup(cloudEvent);
            }
        }
    }

    @Override
    public void setFileModes(String aParentPath, String aName, String aModes) throws CloudException
    {
        try
        {
            // On Windows the call does nothing; on other systems the mode string is applied to the
            // local path.
            if (!SystemInfo.IS_WINDOWS)
            {
                String sPath = toLocalPath(aParentPath, aName);
                FileUtil.changeFileModes(new File(sPath), aModes);
            }
        }
        catch (CloudException ex)
        {
            // CloudException passes through unchanged, and any other throwable is wrapped in one
            // using its message.
            throw ex;
        }
        catch (Throwable ex)
        {
            throw new CloudException(ex.getMessage(), ex);
        }
    }
    
    
    @Override
    public IAccessInfo getAccessInfo()
    {
        // The storage location given to the constructor also serves as this manager's access info.
        return getStorage();
    }
}
