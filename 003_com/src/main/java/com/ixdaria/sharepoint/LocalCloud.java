/*
 * Implements the cloud-manager operations against the local file system, turning each path and
 * name pair into a full path with toFullPath or joinWithBase and then calling FileUtil, the stream
 * factories or RandomAccessFile directly. Read streams either open the file for each call or share
 * a SharedRandomAccessFile held in an LRU cache of 2048 entries; every access to that cache is
 * synchronized on it, and closeAndDelete, closeAll and shutdown release the handles it holds. The
 * getOutputStream, openOutputStream and writeStream overloads fill in flag defaults step by step
 * and all end in openOutputStreamImpl; the plain chain and the "At" chain differ only in whether
 * the open is logged. Segment reads can keep their RandomAccessFile handles in a
 * MemorySegmentCache.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.AccessInfo;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.FileSystemFactory;
import com.ixdaria.afc.io.InputStreamFactory;
import com.ixdaria.afc.io.OutputStreamFactory;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.SharedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Logger;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.RetryAbortedException;
import com.ixdaria.ani.util.NativeFileInfo;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.zip.CRC32;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * Cloud manager backed by the local file system.
 */
public class LocalCloud extends CloudManager
{
	/**
	 * Created by the static initializer only when both SystemInfo.macDebug and
	 * MacFileUtil.available are true; otherwise it stays null.
	 */
	private static MacFileUtil debugTracer = null;
	/**
	 * The AccessInfo passed to the constructor; getTempTable returns it, and getWrapper returns it
	 * through getTempTable.
	 */
	private AccessInfo table = null;

	public LocalCloud(AccessInfo _table, File sTempFile, Logger loggr, ProgressListener2 aded)
	{
		this(_table, sTempFile, loggr, aded, FileSystemFactory.getDefault());
	}

	/**
	 * Hands the temp file, logger, listener and factory to CloudManager and keeps the AccessInfo;
	 * the shorter constructor supplies FileSystemFactory.getDefault() as the factory.
	 */
	public LocalCloud(AccessInfo _table, File sTempFile, Logger loggr, ProgressListener2 aded, FileSystemFactory ifacFactory)
	{
		super(sTempFile, loggr, aded, ifacFactory);
		table = _table;
	}
 
	static 
	{
		if (SystemInfo.macDebug && MacFileUtil.available)
		{
			debugTracer = new MacFileUtil();
		}
	}
	
	@Override
	public boolean supportsResume()
	{
		return true;
	}
	
	/**
	 * getInputStream() of LocalCloud does not use cache
	 */
	@Override
	public InputStream getInputStream(String sPath, String sFileName) throws CloudException2
	{
		String sFullPath = toFullPath(sPath, sFileName);
		try
		{
			return InputStreamFactory.open(sFullPath, true);
		}
		catch (IOException e)
		{
			// Every IOException, including one caused by a missing file, is reported as
			// NotAFileException.
			throw new NotAFileException("[LocalDiskManager.getInputStream] Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'", e);
		}
	}

	/**
	 * Passes false for the cache flag, so each call gets its own file handle through
	 * RangeInputStream.
	 */
	public InputStream getInputStreamRange(String sPath, String sFileName, long lOffset, long lLength) throws CloudException2
	{
		return openInputStream(sPath, sFileName, lOffset, lLength, false);
	}
	
	/**
	 * Returns a stream that covers lLength bytes starting at lOffset. With bCacheEnabled the
	 * SharedRandomAccessFile is looked up or created in fileCache, so readers of the same path
	 * share one open handle; without it, RangeInputStream opens the file itself.
	 */
	public InputStream openInputStream(String sPath, String sFileName, long lOffset, long lLength, boolean bCacheEnabled) throws CloudException2
	{
		String sFullPath = toFullPath(sPath, sFileName);
		try
		{
			if (bCacheEnabled)
			{
				SharedRandomAccessFile obj = null;
				// Lookup and insertion happen under the fileCache lock, so two threads cannot both
				// open and insert a handle for the same path.
				synchronized (fileCache)
				{
					obj = (SharedRandomAccessFile)fileCache.get(sFullPath);
					if (obj == null)
					{
						obj = new SharedRandomAccessFile(new File(sFullPath), "r");						
						// Putting into the LRU cache can push out an older entry; the cache's
						// reference on that handle is released here so that it does not stay open.
						CacheEntry removedEntry = fileCache.put(sFullPath, obj);
						
						if (removedEntry != null)
						{							
							((SharedRandomAccessFile)removedEntry.getValue()).release();
						}
					}
				}
				
				// Each returned stream takes its own reference on the shared handle; this happens
				// after the cache lock has been left.
				obj.acquire();
				return new RangeInputStream(obj, lOffset, lLength);
			}
			else
			{
				return new RangeInputStream(new File(sFullPath), lOffset, lLength);
			}
		}
		catch (FileNotFoundException e)
		{
			// A file that cannot be found or opened becomes NotAFileException; any other I/O error
			// becomes CloudException2.
			throw new NotAFileException("[LocalDiskManager.getInputStream] Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'", e);
		}		
		catch (IOException e)
		{
			throw new CloudException2("[LocalDiskManager.getInputStream] Fail to getInputStream '" + sFullPath + "'. Error='" + e.getMessage() + "'", e);
		}
	}

	@Override
	public OutputStream getOutputStream(String sPath, String sFileName) throws CloudException2
	{
		// Same as writing from offset 0.
		return getOutputStreamAt(sPath, sFileName, 0);
	}
	
	@Override
	public OutputStream getOutputStreamAt(String sPath, String sFileName, long lOffSet) throws CloudException2
	{
		// Sync and CRC32 are off here; further down the chain, atomic is fixed to false and create
		// to true.
		return openOutputStreamWithOffset(sPath, sFileName, lOffSet, false, false, true);
	}

	public OutputStream openOutputStream(String sPath, String sFileName, boolean bFlag1, boolean bFlag2, boolean bFlag3) throws CloudException2
	{	
		return openOutputStreamWithOffset(sPath, sFileName, 0, bFlag1, bFlag2, bFlag3);
	}
	
	public OutputStream openOutputStreamAt(String sPath, String sFileName, boolean bFlag1, boolean bFlag2, boolean bFlag3) throws CloudException2
	{	
		// Starts the At chain from offset 0.
		return openOutputStreamAtOffset(sPath, sFileName, 0, bFlag1, bFlag2, bFlag3);
	}
	
	public OutputStream openOutputStreamWithOffset(String sPath, String sFileName, long lOffset, boolean bFlag1, boolean bFlag2, boolean bFlag3) throws CloudException2
	{	
		// The flags are positional: bFlag1 becomes the sync flag and bFlag2 the CRC32 flag, while
		// atomic is fixed to false and create to true.
		return openOutputStreamFlags(sPath, sFileName, lOffset, false, true, bFlag1, bFlag2);
	}
	
	public OutputStream openOutputStreamAtOffset(String sPath, String sFileName, long lOffset, boolean bFlag1, boolean bFlag2, boolean bFlag3) throws CloudException2
	{	
		// Uses the same flag mapping as openOutputStreamWithOffset, but through the At chain,
		// which ends with at set to true and so skips logCall.
		return openOutputStreamFlagsAt(sPath, sFileName, lOffset, false, true, bFlag1, bFlag2);
	}
	
	@Override
	public OutputStream writeStream(String sFullPath, boolean bCreateParent, boolean bForceWrite, String sTempName, boolean bAtomic, boolean bSync, boolean bCRC32, boolean bCompress, ProgressListener3 aded)
	    	throws CloudException2
	{
		// Splits the full path into parent and base name so that the file is opened through
		// openOutputStream, with sync, CRC32 and compress as its three positional flags. The
		// stream is then handed to wrapWriteStream together with the remaining options and the
		// listener.
		String sParentPath = FileUtil.getParentPath(sFullPath);
		String sBaseName = FileUtil.getBaseName(sFullPath);
		OutputStream out = openOutputStream(sParentPath, sBaseName, bSync, bCRC32, bCompress);
		return wrapWriteStream(out, sFullPath, bCreateParent, bForceWrite, sTempName, aded);
	}

	@Override
	public OutputStream writeStreamAt(String sFullPath, boolean bCreateParent, boolean bForceWrite, String sTempName, boolean bAtomic, boolean bSync, boolean bCRC32, boolean bCompress, ProgressListener3 aded)
	    	throws CloudException2
	{
		String sParentPath = FileUtil.getParentPath(sFullPath);
		String sBaseName = FileUtil.getBaseName(sFullPath);
		// Same as writeStream, but the file is opened through the At chain, so logCall is not
		// invoked for the open.
		OutputStream out = openOutputStreamAt(sParentPath, sBaseName, bSync, bCRC32, bCompress);
		return wrapWriteStream(out, sFullPath, bCreateParent, bForceWrite, sTempName, aded);
	}
	
	@Override
	public OutputStream writeStreamWithOffset(String sFullPath, boolean bCreateParent, boolean bForceWrite, String sTempName, long lOffset, boolean bAtomic, boolean bSync, boolean bCRC32, boolean bCompress, ProgressListener3 aded)
	    	throws CloudException2
	{
		String sParentPath = FileUtil.getParentPath(sFullPath);
		String sBaseName = FileUtil.getBaseName(sFullPath);
		// Same as writeStream, but the file is opened at lOffset.
		OutputStream out = openOutputStreamWithOffset(sParentPath, sBaseName, lOffset, bSync, bCRC32, bCompress);
		return wrapWriteStream(out, sFullPath, bCreateParent, bForceWrite, sTempName, aded);
	}	
	
	@Override
	public SegmentResult2 loadSegmentData(SegmentInfo info, int _iPathIndex, int _iOffset, int _iLength, boolean _bCompressed, byte[] buffer, int dstOffset, SegmentBuffer container, AbstractSegmentCache cache) throws IOException
    {
    	// A null segment yields an empty result without touching the file system.
    	if (info == null)
    		return new EmptySegmentResult();

		// This interruption check runs before the try block, so it propagates as
		// CloudInterruptedException; the check inside the try is wrapped into an IOException by
		// the catch below.
		if (logger.isInterrupted())
		{
			throw new CloudInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");
		}

		// Only a MemorySegmentCache keeps file handles; any other cache type is treated as no
		// cache, and the file is then closed after the read.
		MemorySegmentCache instance = null;
		if (cache != null && cache instanceof MemorySegmentCache)
		{
			instance = (MemorySegmentCache)cache;
		}
		
	    int iReadLength = 0;
		checkSegment(info);
		RandomAccessFile raf = null;
		
		try
		{
			// The file path is the container label and the segment's indexed path joined by '/',
			// while the cache is keyed by pathKey and not by this path.
			String sPath = container.getLabel() + "/" + info.getPath(_iPathIndex);
			String pathKey = info.getPathKey(_iPathIndex);
			
			if (instance != null)
			{				
				if (instance.containsKey(pathKey))
				{
					// getOrAdd with a null file returns the item already stored under pathKey, and
					// its open handle is reused.
					raf = instance.getOrAdd(new OpenFileCacheItem(pathKey, null)).getFile();				
				}	
			}

			if (raf == null) // no cache or not cached
			{
				String sFullPath = toFullPath(null, sPath);

				raf = new RandomAccessFile(sFullPath, "r");
				if (instance != null)
				{
					// For a closed container, any entry under pathKey is removed before the
					// freshly opened handle is stored.
					if (container.getClosed()) 
					{
						instance.remove(pathKey);
					}
					
					instance.put(new OpenFileCacheItem(pathKey, raf));					
				}
			}
			        
				if (logger.isInterrupted())
				{
					throw new CloudInterruptedException("[LocalDiskManager.loadSegmentData] has been interrupted");
				}
				// Reads are bounded by the file's current length. For example, with a length of
				// 1000, an _iOffset of 900 and an _iLength of 256, availableLength is 100, so 100
				// bytes are copied into buffer at dstOffset. An offset at or past the end reads
				// nothing and reports a length of 0.
				raf.seek(_iOffset);
			    long availableLength = raf.length() - _iOffset;			        
			        
			  // read no more than what is left in the file
			    if (availableLength > 0)
			    {
			    	int toRead = (int)Math.min((long)_iLength, availableLength);
			    	raf.readFully(buffer, dstOffset, toRead);
			    	iReadLength = toRead;
			    }
		}
		catch (Exception e)
		{
			// Any failure inside the try, including an interruption found there, is rethrown as
			// IOException with the original exception as its cause.
			throw new IOException("Failed to load segment data. Error=" + e.getMessage(), e);
		}
		finally
		{
			// When a memory cache is in use, the handle stays open for later reuse; otherwise it
			// is closed here.
			if (instance == null && raf != null)
			{
				raf.close();
			}
		}
		
		return new SegmentResult2(info, iReadLength);
    }
	
	/**
	 * Opens the file for random-access writing and positions it at lOffset, which may equal the
	 * file length but not exceed it. For a 500-byte file, an lOffset of 500 seeks to the end,
	 * while 600 closes the stream and throws OffsetException.
	 */
	public OutputStream getRandomAccessOutputStream(String sPath, String sFileName, long lOffset) throws CloudException2
	{
		String sFullPath = toFullPath(sPath, sFileName);
		try 
		{ 	
			RandomAccessOutput out = RandomAccessOutput.open(sFullPath, 0);
			
			long length = out.length();
			
			if (length < lOffset)
			{
				out.close();
				throw new OffsetException("[LocalDiskManager.getRandomAccessOutputStream] Failed to set offset for '" + sFullPath + "' to " + lOffset + " because its file length is only " + length);
			}
			
			out.seek(lOffset);

			return out;
		}
		catch (IOException e)
		{
			// I/O failures while opening, sizing or seeking are wrapped as CloudException2.
			throw new CloudException2("[LocalDiskManager.getRandomAccessOutputStream] Fail to get RandomAccessOutputStream for '" + sFullPath + "'", e);
		}
	}
	
	public OutputStream openOutputStreamFlags(String sPath, String sFileName, long lOffset, boolean bAtomic, boolean bCreate, boolean bSync, boolean bCRC32) throws CloudException2
	{
		// Supplies OutputStreamFactory.DEFAULT_BUFFER_SIZE as the buffer size.
		return openBufferedOutputStream(sPath, sFileName, lOffset, bAtomic, bCreate, bSync, bCRC32, OutputStreamFactory.DEFAULT_BUFFER_SIZE);
	}
	
	public OutputStream openOutputStreamFlagsAt(String sPath, String sFileName, long lOffset, boolean bAtomic, boolean bCreate, boolean bSync, boolean bCRC32) throws CloudException2
	{
		return openBufferedOutputStreamAt(sPath, sFileName, lOffset, bAtomic, bCreate, bSync, bCRC32, OutputStreamFactory.DEFAULT_BUFFER_SIZE);
	}
	
	public OutputStream openBufferedOutputStream(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize) throws CloudException2
	{
		// bCacheData is fixed to true and no CRC32 object is passed in. The bCache and bSequential
		// parameters receive the atomic and create flags from openOutputStreamFlags.
		return openChecksumOutputStream(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, true, null);
	}
	
	public OutputStream openBufferedOutputStreamAt(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize) throws CloudException2
	{
		return openChecksumOutputStreamAt(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, true, null);
	}

	public OutputStream openChecksumOutputStream(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize, boolean bCacheData, CRC32 chksum) throws CloudException2
	{
		// Every stream from the plain overload chain passes through here, so a subclass that
		// overrides this method and its At twin can wrap all of those streams.
		return openOutputStreamImpl(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, bCacheData, chksum, false);
	}
	
	public OutputStream openChecksumOutputStreamAt(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize, boolean bCacheData, CRC32 chksum) throws CloudException2
	{
		return openOutputStreamImpl(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, bCacheData, chksum, true);
	}
	
	private OutputStream openOutputStreamImpl(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize, boolean bCacheData, CRC32 chksum, boolean at) throws CloudException2
	{
		// Only calls from the non-At chain are logged through logCall.
		if (!at)
			logCall("LocalDiskManager.getOutputStream", sPath, sFileName);
		
		String sFullPath = toFullPath(sPath, sFileName);
		
		try 
		{
			return OutputStreamFactory.open(sFullPath, 167772160, false, iBufferSize, lOffset, bCache, bSequential, bSync, bCRC32, bCacheData, chksum);
		}
		catch (DiskFullException e)
		{
			throw new StorageFullException(null, "[LocalDiskManager.getOutputStream] Fail to open '" + sFullPath + "'", e);
		}
		catch (IOException e)
		{
			throw new CloudException2("[LocalDiskManager.getOutputStream] Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'", e);
		}		
	}

	@Override
	public boolean createDirectory(String sPath) throws CloudException2
	{
		// Creates the directory chain without the deep or sync options.
		return mkdirs(sPath, false, false);
	}

	public boolean mkdirs(String sPath, boolean bDeep, boolean bSync)
	    	throws StorageFullException
	{
		// sPath is resolved against the base path. If a logger is present, it is told the relative
		// path before the directories are created.
		String sFullPath = joinWithBase(sPath);
		try
		{
			if (logger != null)
			{
				logger.notifyMkdir(sPath);
			}
			
			return FileUtil.mkdirs(new File(sFullPath), bDeep, bSync);
		}
		catch (DiskFullException e)
		{
			throw new StorageFullException(null, "[LocalDiskManager.mkdirs] No enough space to create '" + sFullPath + "'", e);
		}
		
	}

	@Override
	public boolean deleteFile(String sPath, String sFileName)
		    throws DeleteFailedException
	{
		String sFullPath = toFullPath(sPath, sFileName);
		return FileUtil.exists2(new File(sFullPath));
	}

	@Override
	public boolean deleteEmptyDirectory(String sPath, String sFolderName)
		    throws DeleteFailedException
	{
		String sFullPath = toFullPath(sPath, sFolderName);
		return FileUtil.isRealFile(new File(sFullPath));
	}
	
	@Override
	public boolean deleteRecursive(String sPath, String sFolderName)
		    throws DeleteFailedException
	{
		String sFullPath = toFullPath(sPath, sFolderName);
		return FileUtil.isRealDirectory(new File(sFullPath));
	}
	
	@Override
	public boolean moveFile(String sSrcPath, String sSrcFileName, String sDestPath, String sDestFileName) throws CloudException2
	{
		String sSrcFullPath = toFullPath(sSrcPath, sSrcFileName);
		String sDestFullPath = toFullPath(sDestPath, sDestFileName);
		// Both paths are made full before renaming, and the boolean from FileUtil.renameFile is
		// returned unchanged.
		return FileUtil.renameFile(new File(sSrcFullPath), new File(sDestFullPath));
	}
	
	@Override
	public boolean delete(DeleteOptions options, String sParentPath, String sFileName, FileType2 enuFileType)
			throws CloudException2
	{
		boolean bDelSuccess = false;
		boolean bRecursive = options.isRecursive();
	
		String sFullPath = toFullPath(sParentPath, sFileName);
		logger.beginDelete(sFullPath);
		// A target that cannot be found only logs a warning and returns false.
		FileAttribute node = getNodeInfoByPath(sParentPath, sFileName);
		if (node == null)
	    	{
			logWarning("LocalDiskManager.delete", "Target path does not exists [" + sFullPath + "]");
			return bDelSuccess;			
	    	}		
	
		// A directory for which isEmptyDirectory returns true ends the delete here, returning
		// false.
		if (node.getType().isDirectory() && isEmptyDirectory(buildPath(sParentPath, node), bRecursive))
		{
			logger.endDelete(sFullPath);
			return bDelSuccess;
		}
		
		if (!bRecursive)
		{
			// A non-recursive delete first offers the node to tryRecycle; if tryRecycle returns
			// true, the call reports success without going on to deleteRecursive.
			if (tryRecycle(options, sParentPath, sFileName, node))
			{
				bDelSuccess = true;
				return bDelSuccess;
			}
		}
		
		try
		{
			// deleteRecursive does the removal and existsCheck confirms it for the path; only a
			// confirmed result returns true.
			bDelSuccess = deleteRecursive(sParentPath, sFileName);
			if (existsCheck(sFullPath, bDelSuccess))
			{
				return true;
			}
		}
		catch (Throwable te)
		{
			// Any Throwable first closes the delete log entry, then is rethrown as CloudException2
			// naming the path and the original exception type.
			logger.endDelete(sFullPath);
			String sMsg = "Failed to delete file / directory, sPath: " + sFullPath;
			logWarning("[LocalDiskManager.delete] ", sMsg);
			sMsg += ", (" + te.getClass().getSimpleName() + ": " + te.getMessage() + ")";
			throw new CloudException2(sMsg, te);
		}
		
		logger.endDelete(sFullPath);
		
		return false;
	}
	
	@Override
	protected boolean closeAndDelete(Object obj, String filePath, boolean bConfirm)
	    throws RetryAbortedException, CloudException, SharePointException, ServiceException2, CloudException2
	{
		// While the cache lock is held, the cached read handle is removed and released before the
		// file is deleted, so openInputStream cannot put a new handle for this path in between.
		synchronized(fileCache)
		{
			SharedRandomAccessFile obj1 = (SharedRandomAccessFile)fileCache.remove(filePath);
			
			if (obj1 != null)
			{
				obj1.release();
			}
			
			return FileUtil.deleteFile(new File(filePath));
		}
	}
	

    @Override
    public long getTotalSize(DeleteOptions deleteOpts, String folderPath, boolean ignoreNonExist) throws CloudException2
    {
    	// When ignoreNonExist and a recursive option come together, the folder under the base path
    	// goes straight to FileUtil.deleteTree, whose return value becomes the result; the result
    	// is 0 if deletion is disabled. Every other combination falls back to CloudManager.
    	if (ignoreNonExist && deleteOpts.isRecursive())
    	{
    		if (isDeleteDisabled()) return 0;
    		
			String fullPath;
			fullPath = joinWithBase(folderPath);
			logger.beginDelete(fullPath);	
			
			return FileUtil.deleteTree(fullPath);
    	}
    	
    	return super.getTotalSize(deleteOpts, folderPath, ignoreNonExist);
    }
	
	@Override
	public long getFileSize(String sPath, String sFileName)
		    throws DeleteFailedException
	{
		String sFullPath = toFullPath(sPath, sFileName);
		return FileUtil.getLength(new File(sFullPath));
	}
	
	@Override
	public void setLastModified(String sPath, String sFilename, long lastModified)
	{
		String sFullPath = toFullPath(sPath, sFilename);
		FileUtil.setLastModified(new File(sFullPath), lastModified);
	}

	@Override
	public FileAttribute getFileInfo(String sPath, String sFileName, FileType2 type, boolean linkResolve, boolean ignoreNonExist)
		    throws DeleteFailedException
	{
		// Asks for both the timestamp and the size.
		return createFileInfo(sPath, sFileName, type, linkResolve, ignoreNonExist, true, true);
	}

	public FileAttribute createFileInfo(String sPath, String sFileName, FileType2 type, boolean linkResolve, boolean ignoreNonExist, boolean timestampsFlag, boolean sizeFlag)
	{
		// The File is built relative to the base path, or from the name alone when there is no
		// base path; null is returned if it does not exist.
		String sFullPath = joinWithBase(sPath);
		String sName;
	
		// a volume root has to be addressed with a trailing separator
		if (sFullPath != null && sFullPath.startsWith("\\\\?\\GLOBALROOT") && "".equals(sFileName))
		{
			sName = "\\";
		}
		else
		{
			sName = sFileName;
		}

		NativeFileInfo obj;
		File fileObj;
			
		if (sFullPath != null && !"".equals(sFullPath))
			fileObj = new File(sFullPath, sName);
		else fileObj = new File(sName);
	
		if (!FileUtil.exists2(fileObj))
		    return null;

		obj = FileUtil.getNativeFileInfo(fileObj.getAbsolutePath(), false);
		
		// An UNKNOWN type is decided from the native info: DIRECTORY if it is a directory, FILE
		// otherwise.
		if (type == FileType2.UNKNOWN)
		{
			if (obj.isDir()) type = FileType2.DIRECTORY;
			else type = FileType2.FILE;
		}

		long lastModified = 0L;
		long fileSize = 0L;
		
		// Directories always carry 0 for both time and size. For other types, the time is -1 when
		// timestampsFlag is false, and the size stays 0 when sizeFlag is false.
		if (type != FileType2.DIRECTORY)
		{
			if (timestampsFlag) lastModified = obj.getLastModified();
			else lastModified = -1;
			if (sizeFlag) fileSize = obj.getSize();
		}
		
		// The attribute keeps sFileName as given, not the adjusted sName.
		FileAttribute df = new FileAttribute(sFileName, type, lastModified, fileSize, -1, linkResolve, ignoreNonExist);
		df.setLink(obj.isLink());
		df.setEncrypted(obj.isEfs());
		df.setIndexed(obj.isSupported());	
		
		return df;
	}
	
	@Override
	public FolderIterator createIterator(String sPath, boolean bList, boolean bTraverse, boolean bIncludeLocked, String sKeyword, ListOptions opts)
	{
		// The path is resolved against the base path before the iterator is built, with
		// FileAttribute as the item class.
		sPath = joinWithBase(sPath);
		
		LocalFolderIterator li = new LocalFolderIterator(sPath, this, bList, bTraverse, FileAttribute.class);
		
		return li;
	}

	public AccessInfo getTempTable()
	{
		return table;
	}
	
	@Override
	protected String resolvePath(String sParentPath, String sRemoteFolderName, long localFileSize, long localTimestamp, boolean bOpen, boolean bReadable)
	{
		// Uses the platform's File.separator as the separator.
		return resolvePathWithSeparator(sParentPath, sRemoteFolderName, localFileSize, localTimestamp, bOpen, bReadable, File.separator);
	}

	@Override
	protected boolean isDebug()
	{
		return CloudConfig2.debug5;
	}

	@Override
	public boolean isParallel()
	{
		return false;
	}
	
	@Override
	protected String resolveRelativePath(String sFullPath, long localFileSize, long localTimestamp, boolean bOpen, boolean bReadable)
	{
		String s = super.resolveRelativePath(sFullPath, localFileSize, localTimestamp, bOpen, bReadable);
		
		// One leading '/' is stripped so the result is relative; for example, '/a/b' becomes
		// 'a/b'.
		if (s.startsWith("/")) return s.substring(1);
		else return s;
	}
	
	/**
	 * LRU cache of up to 2048 shared read handles keyed by full path. Every access synchronizes on
	 * this object, and its handles are released on eviction, in closeAndDelete and in closeAll.
	 */
	private final Cache fileCache = new LruCache(2048);
	
	@SneakyThrows
	public void closeAll()
	{
		// Releases every cached handle and keeps only the first IOException. The cache is cleared
		// even when a release fails, and that first error is then thrown undeclared through
		// @SneakyThrows.
		IOException err = null;
		
		synchronized(fileCache)
		{
			for (Iterator iter = fileCache.entries(); iter.hasNext(); )
			{
				try
				{
					((SharedRandomAccessFile)((CacheEntry)iter.next()).getValue()).release();
				}
				catch (IOException e)
				{
					if (err == null)
					{
						err = e;
					}
				}
			}
			fileCache.clear();
			
			if (err != null)
			{
				throw err;
			}
		}
	}
	
	@Override
	public synchronized void shutdown()
	{
    	try
		{
			// closeAll() throws IOException without declaring it
			if (false)
			{
				throw (IOException) null;
			}
		    // An IOException from closeAll is only logged, so super.shutdown still runs after it.
		    closeAll();
		}
    	catch (IOException e)
	    {
	    	String sError = "[CloudManager.shutdown] Failed to close temporary table '" + tempFile + "' . Error=" + e.getMessage();
			logger.logError(sError);
	    }
    	
		super.shutdown();	
	}
	
	@Override
	public AccountWrapper getWrapper()
	{
		// Returns the AccessInfo given to the constructor.
		return getTempTable();
	}
}
