/*
 * Implements the CloudStorage contract on the local file system by resolving each storage path
 * under a root directory and serving reads, writes, attribute queries, listing and deletion. Range
 * reads can reuse a bounded cache of open file handles; that cache is locked on itself and shared
 * with direct deletion and shutdown, which close its handles. The many output-stream overloads all
 * end in openOutputStreamInternal, which opens a BackupOutputStream. uploadSegment copies part of
 * a segment file into a caller's buffer, optionally keeping the handle in the caller's
 * RandomAccessFileCache. Deletion marks the path with the event dispatcher and then either moves
 * the entry to the recycle bin or deletes it directly.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.ChecksumTracker;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.CloudGeneralException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.SegmentUploadResult;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.SegmentUploadContext;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.SegmentData;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BackupOutputStream;
import com.ixdaria.afc.io.CachedRandomAccessFile;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.UtilException;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.NetShareAccessInfo;
import com.renronor.exchange.ExchangeException;
import com.renronor.share.ServiceException;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.zip.CRC32;

/**
 * Storage backend whose relative paths are turned into real disk paths through resolvePath or
 * withBasePath from the base class before any file is touched.
 */
public class LocalDiskManager extends CloudStorage<FileAttribute, LocalFolderIterator>
{
    /**
     * Cached file handles for range reads
     */
    private final AbstractCache<String, CachedRandomAccessFile> fileCache
        = new BoundedCache<String, CachedRandomAccessFile>(2048);
    /**
     * Returned by getAccessInfo and getAccessInformation; when it is a NetShareAccessInfo,
     * shutdown also calls its cleanup.
     */
    private AccessInfo accessInfo;

    private static MacUtil macUtil = null;

    /**
     * macUtil is created only on macOS when MacUtil.IS_AVAILABLE is set and stays null otherwise;
     * checkDirectoryWritable throws if it needs macUtil while it is null.
     */
    static
    {
        if (SystemInfo.IS_MAC && MacUtil.IS_AVAILABLE)
        {
            macUtil = new MacUtil();
        }
    }

    public LocalDiskManager(final AccessInfo accessInfo, final File sRootLocal,
                            final RuntimeContext runtimeContext, final CloudOptions config)
    {
        // Same as the five-argument constructor, using the throttle from ThrottleSetting.create().
        this(accessInfo, sRootLocal, runtimeContext, config, ThrottleSetting.create());
    }

    public LocalDiskManager(final AccessInfo accessInfo, final File sRootLocal,
                            final RuntimeContext runtimeContext, final CloudOptions config,
                            final ThrottleSetting throttle)
    {
        super(sRootLocal, runtimeContext, config, throttle);
        this.accessInfo = accessInfo;
    }

    @Override
    public boolean supportsOffsetWrite()
    {
        // Output can start past the beginning of a file, as getOutputStreamWithOffset and
        // openOutputStreamAt do.
        return true;
    }

    @Override
    public InputStream getInputStream(String sPath, String sName) throws CloudException
    {
        // Any IOException on open, not only a missing file, is reported as
        // CloudFileNotFoundException.
        String sRealPath = resolvePath(sPath, sName);
        try
        {
            InputStream is;
 			is = BackupInputStream.open(sRealPath, true);

            return is;
        }
        catch(IOException e)
        {
            String sErrMsg = "[LocalDiskManager.getInputStream] Fail to open '"
                + sRealPath + "'. Error='" + e.getMessage() + "'";            
            throw new CloudFileNotFoundException(sErrMsg, e);
        }
    }

	/**
     * Opens a range of the file without caching its handle.
     */
    public InputStream openRangeInputStream(String baseTempPath, String sPath, long startPos, long length)
        throws CloudException
    {
    	// With useCache false, each call gets its own RangeInputStream over the File, and no entry
    	// is added to fileCache.
    	return openCachedInputStream(baseTempPath, sPath, startPos, length, false);
    }

	/**
     * Opens a range of the file, optionally reusing a cached file handle.
     */
    public InputStream openCachedInputStream(String baseTempPath, String sPath, long startPos, long length, boolean useCache)
        throws CloudException
    {
        // With useCache true, one shared CachedRandomAccessFile per resolved path serves all range
        // streams on that file until it is evicted, deleted through deleteDirectFromCloud, or
        // closed by closeCachedFiles.
        String sRealPath = resolvePath(baseTempPath, sPath);

        try
        {
        	InputStream in = null;
        	
        	if (useCache)
        	{
        		CachedRandomAccessFile file = null;
        		
        		// The lookup and insert run under one lock, so two threads asking for the same
        		// path cannot both open a handle and insert it.
        		synchronized (fileCache)
        		{
        			file = fileCache.get(sRealPath);
    	            if (file == null)
    	            {
    	            	File realFile = new File(sRealPath);
    	            	file = new CachedRandomAccessFile(realFile, "r");
                        // Put runs only after get found nothing for this key, so any entry it
                        // returns was pushed out of the full cache; closing that handle stops
                        // evicted files from staying open.
                        CacheEntry<String, CachedRandomAccessFile> oldestEntry = fileCache.put(sRealPath, file);
                        if (oldestEntry != null) {
                            oldestEntry.getValue().closeFile();
                        }
    	            }
        		}
        		
        		// The handle is acquired outside the lock, and the RangeInputStream then reads
        		// length bytes from startPos through the shared handle.
        		file.acquire();
        		in = new RangeInputStream(file, startPos, length);
        	}
        	else
        	{
        		File realFile = new File(sRealPath);
        		in = new RangeInputStream(realFile, startPos, length);
        	}
        	        	
            return in;
        }
        catch(FileNotFoundException e)
        {
            String sErrMsg = "[LocalDiskManager.getInputStream] Fail to open '"
                + sRealPath + "'. Error='" + e.getMessage() + "'";            
            throw new CloudFileNotFoundException(sErrMsg, e);
        }
        catch(IOException e)
        {
            String sErrMsg = "[LocalDiskManager.getInputStream] Fail to getInputStream '"
                    + sRealPath + "'. Error='" + e.getMessage() + "'";            
            throw new CloudException(sErrMsg, e);
        }        
    }

    // retrieve output stream for full path file
    @Override
    public OutputStream getOutputStream(String sPath, String sName) throws CloudException
    {
        // A write from offset 0, taking the same buffered path as getOutputStreamWithOffset.
        return getOutputStreamWithOffset(sPath, sName, 0);
    }

    // retrieve output stream for full path file
    @Override
    public OutputStream getOutputStreamWithOffset(String sPath, String sName, long offset)
        throws CloudException
    {
        // Goes through openOutputStreamAt, then openOutputStreamWithFlags with truncate-on-create
        // off and write lock on, then the default buffer size with checksum computing on.
        return openOutputStreamAt(sPath, sName, offset, false, false, true);
    }

    public OutputStream openOutputStream(String sPath, String sName,
        boolean bSparseFile, boolean bFileShareDelete,
        boolean bDeleteOnClose) throws CloudException
    {
        return openOutputStreamAt(sPath, sName, 0, bSparseFile, bFileShareDelete, bDeleteOnClose);
    }

    public OutputStream openOutputStreamAtZero(String sPath, String sName,
        boolean bSparseFile, boolean bFileShareDelete,
        boolean bDeleteOnClose) throws CloudException
    {
        // Unlike openOutputStream, this goes through the Unbuffered chain, which skips
        // validateOutputPath in openOutputStreamInternal.
        return openOutputStreamAtUnbuffered(sPath, sName, 0, bSparseFile, bFileShareDelete, bDeleteOnClose);
    }

    public OutputStream openOutputStreamAt(String sPath, String sName,
        long offset, boolean bSparseFile,
        boolean bFileShareDelete, boolean bDeleteOnClose)
            throws CloudException
    {
        // Buffered path: no truncation when the file is created, write lock taken, and bSparseFile
        // and bFileShareDelete passed on.
        return openOutputStreamWithFlags(sPath, sName, offset, false, true,
                                         bSparseFile, bFileShareDelete);
    }

    public OutputStream openOutputStreamAtUnbuffered(String sPath, String sName,
        long offset, boolean bSparseFile,
        boolean bFileShareDelete, boolean bDeleteOnClose)
            throws CloudException
    {
        // The same flags as openOutputStreamAt, but isUnbuffered ends up true, and in
        // openOutputStreamInternal that flag only decides whether validateOutputPath runs.
        return openOutputStreamWithFlagsUnbuffered(sPath, sName, offset, false, true,
                                         bSparseFile, bFileShareDelete);
    }

    @Override
    public OutputStream openOutputStream(String sFilePath, boolean bToDirectDB,
        boolean bToCloud, String sHash, boolean bDeduplicated,
        boolean bSparseFile, boolean bFileShareDelete, 
        boolean bDeleteOnClose, ChecksumTracker ckTracker) throws CloudException
    {
        // The full path is split into a parent directory and a name, because the open methods
        // resolve the two parts separately.
        String sParentPath = FileUtil.getParent(sFilePath);
        String sName = FileUtil.getName(sFilePath);

        OutputStream os = openOutputStream(sParentPath, sName, bSparseFile, bFileShareDelete, bDeleteOnClose);

        // The base class wrapOutputStream layers the direct-DB or cloud handling, the hash and the
        // checksum tracker over the raw file stream.
        return wrapOutputStream(os, sFilePath, bToDirectDB, bToCloud, sHash, ckTracker);
    }

    @Override
    public OutputStream openOutputStream2(String sFilePath, boolean bToDirectDB,
        boolean bToCloud, String sHash, boolean bDeduplicated,
        boolean bSparseFile, boolean bFileShareDelete, 
        boolean bDeleteOnClose, ChecksumTracker ckTracker) throws CloudException
    {
        String sParentPath = FileUtil.getParent(sFilePath);
        String sName = FileUtil.getName(sFilePath);

        // Differs from openOutputStream only in going through openOutputStreamAtZero, so the
        // output path is not validated.
        OutputStream os = openOutputStreamAtZero(sParentPath, sName, bSparseFile, bFileShareDelete, bDeleteOnClose);

        return wrapOutputStream(os, sFilePath, bToDirectDB, bToCloud, sHash, ckTracker);
    }

    @Override
    public OutputStream openOutputStream(String sFilePath, boolean bToDirectDB,
        boolean bToCloud, String sHash, long offsetInPacket, boolean bDeduplicated,
        boolean bSparseFile, boolean bFileShareDelete, 
        boolean bDeleteOnClose, ChecksumTracker ckTracker) throws CloudException
    {
        String sParentPath = FileUtil.getParent(sFilePath);
        String sName = FileUtil.getName(sFilePath);
        // Writing starts at offsetInPacket inside the file rather than at its beginning.
        OutputStream os = openOutputStreamAt(sParentPath, sName, offsetInPacket, bSparseFile, bFileShareDelete, bDeleteOnClose);

        return wrapOutputStream(os, sFilePath, bToDirectDB, bToCloud, sHash, ckTracker);
    }

    @Override
    public SegmentUploadResult uploadSegment(SegmentInfo segInfo, int iSequanceNumber,
            int iOffset, int iLengthToRead, boolean bReadAll,
            byte[] buffer, int iOffsetToBufer,
            SegmentUploadContext procQueue, SegmentCache fileCache)
            throws IOException
    {
        // A null segment returns an empty result without checking for interruption or touching the
        // disk.
        if (segInfo == null)
        {
            return new SegmentUploadResult();
        }
        
        // check for interruption
        if (eventDispatcher.isInterrupted())
        {
            throw new JobInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");                    
        }
        
        // The parameter hides the fileCache field; only a RandomAccessFileCache gives handle
        // reuse, and any other SegmentCache is treated as no cache, so the handle is closed in
        // finally.
        RandomAccessFileCache fc;
        if (fileCache instanceof RandomAccessFileCache) {
            fc = (RandomAccessFileCache) fileCache;
        } else {
            fc = null;
        }

        int iDataLength = 0;
        RandomAccessFile file = null;
        try
        {
    		// A failure from verifySegment reaches the generic catch below and leaves as an
    		// IOException.
    		verifySegment(segInfo);
    
            // The disk path includes the queue's base path, while the handle cache is keyed only
            // by the segment's relative path sFilePath.
            String sSegPath = procQueue.getBasePath() + "/" + segInfo.getFilePath(iSequanceNumber);
            String sFilePath = segInfo.getFilePath(iSequanceNumber);
            
            if (fc != null && fc.contains(sFilePath))
            {
                // A FileHandle with a null file serves as the lookup key for the cached entry of
                // the same path.
                FileHandle fh = fc.get(new FileHandle(sFilePath, null));
                file = fh.getFile();
            }
            else
            {
                file = null;
            }
            
            // File is still null when the path was not cached or its cached handle held no file,
            // and a fresh read-only handle is then opened.
            if (file == null)
            {
                String sRealPath = resolvePath(null, sSegPath);            
                
                file = new RandomAccessFile(sRealPath, "r");
                if (fc != null)
                {
                    // When the queue asks for it, cached handles matching the sFilePath prefix are
                    // closed before the new handle is stored.
                    if (procQueue.shouldCloseCachedFiles())
                    {
                        fc.closeWithPrefix(sFilePath);
                    }
                    fc.put(new FileHandle(sFilePath, file));
                }
            }
    
            //check for interruption again 
            if (eventDispatcher.isInterrupted())
            {
                throw new JobInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");                    
            }
            
            file.seek(iOffset);
            // The remaining length is kept as a long, so a file more than 2 GB past iOffset is
            // read too. If iOffset is at or beyond the end, nothing is read and the data length
            // stays 0.
            long iAmountMoreToRead = file.length() - iOffset;
            if (iAmountMoreToRead > 0)
            {
            	// The min keeps the read within both the request and the file, so the cast to int
            	// is in range; for example, a 1000-byte file, iOffset 900 and iLengthToRead 256
            	// give 100 remaining bytes, and 100 bytes are read.
            	int iLengthActuallyRead = (int) Math.min(iLengthToRead, iAmountMoreToRead);
                // The caller's buffer must have room for iLengthActuallyRead bytes from
                // iOffsetToBufer, or readFully throws and the generic catch wraps the error.
                file.readFully(buffer, iOffsetToBufer, iLengthActuallyRead);
                iDataLength = iLengthActuallyRead;
            }
        }
        catch(JobInterruptedException e)
        {
            throw e;
        }
        catch(Exception e)
        {
        	// Every other failure leaves as an IOException carrying the original cause.
        	throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
        }
        finally
        {
            // Without a cache to keep it, the handle opened here is closed after the read.
            if (fc == null && file != null)
            {
                file.close();
            }
        }
        
        // The length is the number of bytes actually copied, which is 0 when iOffset was at or
        // past the end of the file.
        return new SegmentUploadResult(segInfo, iDataLength);
    }

    public OutputStream getRandomAccessOutputStream(String sPath, String sName, long offset) throws CloudException
    {
        // The file is opened at position 0 and then moved to offset, which must not pass the
        // current end; for example, with a 100-byte file, offset 100 writes at the end, while
        // offset 150 closes the stream and throws.
        String sRealPath = resolvePath(sPath, sName);
        try
        {
            SeekableFileOutputStream fos = SeekableFileOutputStream.open(sRealPath, 0);
            long len = fos.getLength();
            if (len < offset)
            {
                fos.close();
                String sErrMsg = "[LocalDiskManager.getRandomAccessOutputStream] Failed to set offset for '"
                    + sRealPath + "' to " + offset + " because its file length is only " + len;            
                throw new CloudGeneralException(sErrMsg);
            }
            
            fos.seek(offset);
            return fos;
        }
        catch(IOException e)
        {
            String sErrMsg = "[LocalDiskManager.getRandomAccessOutputStream] Fail to get RandomAccessOutputStream for '"
                + sRealPath + "'";            
            throw new CloudException(sErrMsg, e);
        }
    }
    
    public OutputStream openOutputStreamWithFlags(String sParentPath, String sName, 
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete)
            throws CloudException
    {
        // Buffered variant using BackupOutputStream.DEFAULT_BUFFER_SIZE.
        return openOutputStreamWithBuffer(sParentPath, sName, offsetInPacket, bTruncateOnCreate,
            bLockForWrite, bSparseFile, bFileShareDelete, BackupOutputStream.DEFAULT_BUFFER_SIZE);
    }

    public OutputStream openOutputStreamWithFlagsUnbuffered(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete)
            throws CloudException
    {
        // Passes the same default buffer size; isUnbuffered is set only further down the chain.
        return openOutputStreamWithBufferUnbuffered(sParentPath, sName, offsetInPacket, bTruncateOnCreate,
            bLockForWrite, bSparseFile, bFileShareDelete, BackupOutputStream.DEFAULT_BUFFER_SIZE);
    }

    public OutputStream openOutputStreamWithBuffer(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete, int iOutputBufferSize)
            throws CloudException
    {
    	// Turns checksum computing on with no caller-supplied CRC32.
    	return openOutputStreamWithChecksum(sParentPath, sName, offsetInPacket, bTruncateOnCreate, bLockForWrite, bSparseFile, bFileShareDelete,
                iOutputBufferSize, true, null);
    }

    public OutputStream openOutputStreamWithBufferUnbuffered(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete, int iOutputBufferSize)
            throws CloudException
    {
    	return openOutputStreamWithChecksumUnbuffered(sParentPath, sName, offsetInPacket, bTruncateOnCreate, bLockForWrite, bSparseFile, 
                bFileShareDelete, iOutputBufferSize, true, null);
    }

    public OutputStream openOutputStreamWithChecksum(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete, int iOutputBufferSize, boolean bComputeChecksum, CRC32 checksumGen)
            throws CloudException
    {
    	// The caller's checksumGen and iOutputBufferSize are passed through unchanged, with
    	// isUnbuffered false.
    	return openOutputStreamInternal(
    	    sParentPath, sName, offsetInPacket, bTruncateOnCreate, bLockForWrite,
            bSparseFile, bFileShareDelete,
            iOutputBufferSize, bComputeChecksum, checksumGen, false);
    }

    public OutputStream openOutputStreamWithChecksumUnbuffered(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete, int iOutputBufferSize, boolean bComputeChecksum, CRC32 checksumGen)
            throws CloudException
    {
    	return openOutputStreamInternal(
                sParentPath, sName, offsetInPacket, bTruncateOnCreate, bLockForWrite,
                bSparseFile, bFileShareDelete,
                iOutputBufferSize, bComputeChecksum, checksumGen, true);
    }

    private OutputStream openOutputStreamInternal(String sParentPath, String sName,
            long offsetInPacket, boolean bTruncateOnCreate, boolean bLockForWrite, boolean bSparseFile,
            boolean bFileShareDelete, int iOutputBufferSize, boolean bComputeChecksum, CRC32 checksumGen, 
            boolean isUnbuffered)
    		throws CloudException
    {
        // Path validation runs only for buffered opens; Unbuffered callers skip it.
        if (!isUnbuffered)
        {
            validateOutputPath("LocalDiskManager.getOutputStream", sParentPath, sName);
        }

        String sRealPath = resolvePath(sParentPath, sName);

        try
        {
        	OutputStream out = null;
            out = BackupOutputStream.open(sRealPath, 167772160, false, iOutputBufferSize, offsetInPacket,
                bTruncateOnCreate, bLockForWrite, bSparseFile, bFileShareDelete, bComputeChecksum, checksumGen);

            return out;
        }
        catch(DiskFullException dfe)
        {
            String sErrMsg = "[LocalDiskManager.getOutputStream] Fail to open '" + sRealPath + "'";            
            throw new QuotaExceededException(null, sErrMsg, dfe);        	
        }
        catch(IOException ioe)
        {
            String sErrMsg = "[LocalDiskManager.getOutputStream] Fail to open '" + sRealPath
                + "'. Error='" + ioe.getMessage() + "'";            
            throw new CloudException(sErrMsg, ioe);
        }
    }
    
    @Override
    public boolean mkdirs(String sPath)
        throws CloudException
    {
        // Defaults to no file-share lookup and no silent mode.
        return mkdirs(sPath, false, false);
    }

    public boolean mkdirs(String sPath, boolean bLocateFileShare, boolean bSilently)
            throws QuotaExceededException
    {
        // The event is fired with the unresolved sPath before the directory is created, and a null
        // dispatcher is allowed here.
        String sRealPath = withBasePath(sPath);
        // FileUtil.mkdirs reports no full disk (it declares no DiskFullException).
        if (eventDispatcher != null)
        {
            eventDispatcher.onCreateDirectory(sPath);
        }
        return FileUtil.mkdirs(new File(sRealPath), bLocateFileShare, bSilently);
    }

    @Override
    public boolean exists(String sPath, String sName)
    {
        String sRealPath = resolvePath(sPath, sName);
        return FileUtil.exists(new File(sRealPath));
    }

    @Override
    public boolean isFile2(String sPath, String sName) throws CloudAccessException
    {
        String sRealPath = resolvePath(sPath, sName);
        return FileUtil.isFile(new File(sRealPath));
    }

    @Override
    public boolean isDirectory(String sPath, String sName) throws CloudAccessException
    {
        String sRealPath = resolvePath(sPath, sName);
        return FileUtil.isDirectory(new File(sRealPath));
    }

    @Override
    public boolean renameTo(String sPathSrc, String sNameSrc, String sPathDst, String sNameDst)
        throws CloudException
    {
        // Both ends are resolved under the root; the result is FileUtil's boolean, and no event is
        // fired.
        String sRealPathSrc = resolvePath(sPathSrc, sNameSrc);
        String sRealPathDst = resolvePath(sPathDst, sNameDst);

        return FileUtil.renameTo(new File(sRealPathSrc), new File(sRealPathDst));            
    }

    /**
     * Delete the specified path, moving it to the recycle bin unless the option says otherwise.
     */
    @Override
    @SneakyThrows
    public boolean delete(RecycleBin$Option recycleOption, String sPath, String sName, FileSystemObjectType fsotDeleteTarget)
    {
        // With bRecycledOnly set, the recycle-bin step is skipped and the path is deleted
        // directly.
        boolean bRecycledOnly = recycleOption.isRecycledOnly();        
        String sFullPath = resolvePath(sPath, sName);

        // The path is marked before any check, and the branches that give up after this point call
        // unmarkDeleting.
        eventDispatcher.markDeleting(sFullPath);

        // A null attribute means the path does not exist, so only a warning is logged and false is
        // returned.
        FileAttribute cfAttribute = getAttribute(sPath, sName);
        if (cfAttribute == null)
        {
            String sErrMsg = "Target path does not exists [" + sFullPath + "]"; 

            logWarning("LocalDiskManager.delete", sErrMsg);
            return false;
        }

        // Directories that shouldSkipDirectory rejects are left in place and reported as not
        // deleted.
        if (cfAttribute.getFileSystemObjectType().isDir()
            && shouldSkipDirectory(buildPath(sPath, cfAttribute), bRecycledOnly))
        {
            eventDispatcher.unmarkDeleting(sFullPath);
            return false;
        }

        // When recycleEntry succeeds, the entry has gone to the recycle bin and nothing is deleted
        // here.
        if (!bRecycledOnly && recycleEntry(recycleOption, sPath, sName, cfAttribute))
        {
            return true;
        }
        
        try
        {
            // deletePath is told whether the target is a directory; any Throwable is logged, the
            // mark is removed, and it is rethrown as a CloudException carrying the exception's
            // class name and message, which @SneakyThrows lets leave this method without a throws
            // clause.
            if (deletePath(sFullPath, isDirectory(sPath, sName)))
            {
                return true;
            }
        }
        catch(Throwable t)
        {
            eventDispatcher.unmarkDeleting(sFullPath);
            
            String sErrMsg = "Failed to delete file / directory, sPath: " + sFullPath;

            logWarning("[LocalDiskManager.delete] ", sErrMsg);
            
            String sCompleteErrMsg = sErrMsg + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            
            throw new CloudException(sCompleteErrMsg, t);
        }

        // Reached when deletePath returns false, so the mark is removed and the delete is reported
        // as failed.
        eventDispatcher.unmarkDeleting(sFullPath);
        
        return false;
    }

    /**
     * Delete the object with specified full path.
     * 
     * @param aContext the deletion context, not used by LocalDiskManager.
     * @param s the full path of the object to delete.
     */
    @Override
    @SneakyThrows
    protected boolean deleteDirectFromCloud(Object aContext, String s, boolean bRecycledOnly)
        throws CloudException, RestClientException, UtilException, ExchangeException, ServiceException
    {
        // close any cached handle of the file before deleting it
        synchronized (fileCache)
        {
            // s is both the cache key and the File path, so it must be the resolved full path that
            // openCachedInputStream used; removing, closing and deleting under one lock stops a
            // range read from caching the file again in between.
            CachedRandomAccessFile file = fileCache.remove(s);
            if (file != null)
            {
                file.closeFile();
            }
            return FileUtil.delete(new File(s));
        }
    }

    /**
     * Deletes the whole directory tree directly when requested, otherwise defers to the default handling.
     */
    @Override
    public long deleteTree(RecycleBin$Option deleteOption, String sDeleteDir, boolean bSoftDelete)
    {
        // Only a soft delete of recycled items removes the tree here in one call; every other
        // combination goes to the base class handling.
        if (bSoftDelete && deleteOption.isRecycledOnly())
        {
            if (eventDispatcher.isInterrupted())
            {
                // An interrupted job deletes nothing and reports 0.
                return 0;
            }

            String sRealPath = withBasePath(sDeleteDir);

            eventDispatcher.markDeleting(sRealPath);

            // The count returned is whatever FileUtil.deleteTree reports for the resolved
            // directory.
            return FileUtil.deleteTree(sRealPath);
        }
        else
        {
            return super.deleteTree(deleteOption, sDeleteDir, bSoftDelete);
        }
    }

    @Override
    public long getLastModified(String sPath, String sName) throws CloudAccessException
    {
        String sRealPath = resolvePath(sPath, sName);
        return FileUtil.lastModified(new File(sRealPath));
    }
    
    @Override
    public void setLastModified(String sPath, String sName, long lastModified)
    {
        String sRealPath = resolvePath(sPath, sName);
        FileUtil.setLastModified(new File(sRealPath), lastModified);
    }

    @Override
    public FileAttribute createAttribute(String base, String sPathName,
            FileSystemObjectType sfot, boolean sameFileSystemObject, boolean getAttributeOnly)
    {
        // Asks for both the modification time and the size.
        return getFileAttribute(base, sPathName, sfot, sameFileSystemObject, getAttributeOnly, /*bGetLastModified*/true, /*bGetFileSize*/true);
    }

    public FileAttribute getFileAttribute(
        String base, String sPathName, FileSystemObjectType sfot, 
        boolean sameFileSystemObject, boolean getAttributeOnly, boolean bGetLastModified, boolean bGetFileSize)
    {
        String sBasePath = withBasePath(base);

        String sRealPath;
        // For a base in the Windows \\?\GLOBALROOT device namespace with an empty name, "\" is
        // used as the child instead of the empty name.
        if (sBasePath != null && sBasePath.startsWith("\\\\?\\GLOBALROOT") && "".equals(sPathName))
        {
            sRealPath = "\\";
        }
        else
        {
            sRealPath = sPathName;
        }

        File f;
        // Without a base, the given name is used as the whole path.
        if (sBasePath == null || "".equals(sBasePath))
        {
            f = new File(sRealPath);
        }
        else
        {
            f = new File(sBasePath, sRealPath);
        }

        // Returns null when the path does not exist, which delete treats as a missing target.
        if (FileUtil.exists(f))
        {
            NativeFile fileEntry = FileUtil.getFile(f.getAbsolutePath(), false);

            // An UNKNOWN type is settled from the native entry: DIRECTORY when isDir is true,
            // otherwise FILE.
            if (sfot == FileSystemObjectType.UNKNOWN)
            {
                if (fileEntry.isDir())
                {
                    sfot = FileSystemObjectType.DIRECTORY;
                }
                else
                {
                    sfot = FileSystemObjectType.FILE;
                }
            }
            
            long lastModified = 0;
            long size = 0;
            // Directories always get time 0 and size 0; for files, an unrequested time becomes -1
            // and an unrequested size becomes 0.
            if (sfot != FileSystemObjectType.DIRECTORY)
            {
                lastModified = bGetLastModified ? fileEntry.getLastModified() : -1;
                size = bGetFileSize ? fileEntry.getSize() : 0;
            }

            // The attribute keeps sPathName as given, not the resolved path.
            FileAttribute attr = new FileAttribute(
                sPathName, sfot, lastModified, size, -1, sameFileSystemObject,
                getAttributeOnly);
            attr.setLink(fileEntry.isLink());
            attr.setEfs(fileEntry.isEfs());
            attr.setBackupable(fileEntry.isSupported());

            return attr;
        }
        else
        {
            return null;
        }
    }

    @Override
    public RowIterator<FileAttribute> listFiles(String sPath, boolean bIncludeFiles, boolean bIncludeDirs,
            boolean bSorted, String sFilter, FileListOption listOption)
    {
        String sRealPath = withBasePath(sPath);
        // The iterator walks the resolved directory and keeps files, directories or both according
        // to the two include flags.
        return new LocalFolderIterator(sRealPath, this, bIncludeFiles, bIncludeDirs, FileAttribute.class);
    }

    public AccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    @Override
    public boolean checkDirectoryWritable(String key, String dest) throws IOException
    {
        // Only macOS takes the special path; other systems use the base class check.
        if (!SystemInfo.IS_MAC)
        {
            return super.checkDirectoryWritable(key, dest);
        }

        String s = "/Volumes/";
        String basePath = withBasePath(key);
        String absolutePath = new File(basePath).getAbsolutePath();

        // On macOS, paths under /Volumes/, such as /Volumes/Ext/backup, use the base class check;
        // other paths must exist and are then checked through macUtil.
        if (absolutePath != null && absolutePath.startsWith("/Volumes/"))
        {
            return super.checkDirectoryWritable(key, dest);
        }

        if (!directoryExists(key))
        {
            return false;
        }

        if (macUtil != null)
        {
            return macUtil.isDirectoryWritable(absolutePath);
        }

        throw new RuntimeException("[LocalDiskManager.checkDirectoryWritable] MacUtil is not available.");
    }

    @Override
    protected String buildPath(String base, String sourcePrefix, long beginChunkSeqNo, long maxChunkSeqNo, boolean reverseOrder, boolean withLeadingSeparator)
    {
        // Joins the parts with the platform separator: "\" on Windows and "/" elsewhere.
        return buildPath(base, sourcePrefix, beginChunkSeqNo, maxChunkSeqNo, reverseOrder, withLeadingSeparator, File.separator);
    }

    @Override
    protected boolean isDebug() {
        return IConstant.debug;
    }

    @Override
    public boolean isResumable()
    {
        // Always reports that transfers to this storage cannot be resumed.
        return false;
    }

    @Override
    protected String buildFileName(String base, long offset, long length, boolean withLeadingSeparator, boolean asHex)
    {
        // One leading "/" is removed, so "/0001" becomes "0001" even when withLeadingSeparator is
        // true; a leading backslash is kept.
        String sTmp =  super.buildFileName(base, offset, length, withLeadingSeparator, asHex);
        if((sTmp).startsWith("/"))
        {
            sTmp = sTmp.substring(1);
        }
        return sTmp;
    }

    /**
     * Closes all cached file handles and clears the cache; the first failure is rethrown.
     */
    public void closeCachedFiles() throws IOException
    {
        IOException ioeCached = null;
        synchronized(fileCache)
        {
            for(Iterator<CacheEntry2<String, CachedRandomAccessFile>> iter = fileCache.iterator(); iter.hasNext(); )
            {
                try
                {
                    iter.next().getValue().closeFile();
                } catch (IOException ioe)
                {
                    // Only the first failure is kept, so the remaining handles are still closed.
                    if(ioeCached == null) ioeCached = ioe;
                }
            }
            // The cache is cleared even after a failure, so handles that failed to close are not
            // tried again later.
            fileCache.clear();

            if(ioeCached != null)
                throw ioeCached;
        }
    }

    @Override
    public synchronized void shutdown()
    {
        try
        {
            try
            {
                // A failure closing cached handles is reported through fireErrorEvent instead of
                // being thrown, so super.shutdown still runs.
                closeCachedFiles();
            }
            catch(IOException ioe)
            {
                String sErrMsg = "[CloudManager.shutdown] Failed to close temporary table '"
                    + tempFile + "' . Error=" + ioe.getMessage();
                eventDispatcher.fireErrorEvent(sErrMsg);
            }
            super.shutdown();
        }
        finally
        {
            //cleanup mounted share
            if(accessInfo instanceof NetShareAccessInfo)
            {
                ((NetShareAccessInfo)accessInfo).cleanup(eventDispatcher);
            }
        }

    }

    @Override
    public void changeFileModes(String key, String dest, String mode) throws CloudException
    {
        // On Windows, mode changes do nothing and never fail.
        if (SystemInfo.IS_WINDOWS)
        {
            return;
        }

        try
        {
            // The path is resolved inside the try, so a failure while resolving it is wrapped as
            // well.
            String realPath = resolvePath(key, dest);
            FileUtil.changeFileModes(new File(realPath), mode);
        }
        catch (Throwable t)
        {
            // Any failure is wrapped in a CloudException.
            throw new CloudException(t.getMessage(), t);
        }
    }

    @Override
    public IAccessInfo getAccessInformation()
    {
        // Returns the same object as getAccessInfo.
        return getAccessInfo();
    }

}
