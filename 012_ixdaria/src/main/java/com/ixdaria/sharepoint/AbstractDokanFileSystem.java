/*
 * Adapts a local directory tree to the Dokan operation callbacks. Backslash paths from Dokan
 * become File objects under a root, and the results go back as Windows-style find data, counts or
 * WinError codes. Much of the behaviour goes through an optional FsCallback, which supplies the
 * root, streams, per-file stats, a FileCache, redirect checks and logging; without one, the
 * operations that change files refuse with ERROR_ACCESS_DENIED. Read, write and resize lock the
 * cache entry for the path, use the callback's SeekableStream, and release the lock in a finally
 * block. Failures are logged through the callback and rethrown as DokanOperationException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.io.WritableSeekableStream;
import com.ixdaria.afc.util.FileCache;
import com.ixdaria.afc.util.FileListFilter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinFileList.WinFile;
import com.dokandev.dokan.ByHandleFileInformation;
import com.dokandev.dokan.DokanDiskFreeSpace;
import com.dokandev.dokan.DokanFileInfo;
import com.dokandev.dokan.DokanOperationException;
import com.dokandev.dokan.DokanOperations;
import com.dokandev.dokan.DokanVolumeInformation;
import com.dokandev.dokan.Win32FindData;
import com.dokandev.dokan.util.FileAttribute;
import com.dokandev.dokan.util.WinError;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.zip.CRC32;

public abstract class AbstractDokanFileSystem implements DokanOperations
{
	/**
	 * Held by the helper methods below while they read or call the callback.
	 */
	private Lock lock;
	
	/**
	 * Maps Long file ids to path strings; getFileId searches it by value and adds entries inside
	 * synchronized(fileIds).
	 */
	private ConcurrentHashMap fileIds;
	
	private RegistryAccess winRegistry;
	
	/**
	 * Next id handed out by getFileId; it is only incremented inside that synchronized block.
	 */
	private long nextFileId;
	
	/**
	 * Used by toFindData only for the root file, as its creation and last-access time.
	 */
	private long accessTime;
	
	/**
	 * Used by toFindData only for the root file, as its last-write time.
	 */
	private long creationTime;

	/**
	 * Root directory that getRootPath falls back to when no callback is set.
	 */
	private File root;
	
	private String volumeName;
	
	private String fileSystemName;
	
	/**
	 * Gates trace logging and the CRC32 computed over the bytes read or written.
	 */
	private boolean traceEnabled;
	
	/**
	 * May be null; the helpers then fall back to the root field, null streams and no logging, and
	 * the operations that change files refuse access.
	 */
	private FsCallback callback;
	
	/**
	 * Checked by write, delete, move and set-end-of-file before they change anything.
	 */
	protected boolean isCallbackAbsent()
	{
		lock.lock();
		
		try
		{
			return callback == null;
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Prefers the callback's root; the root field's absolute path is used only when no callback is
	 * set.
	 */
	protected String getRootPath()
	{
		lock.lock();
	
		try
		{
			if(callback != null)
			{
				return callback.getRootPath();
			}
			
			return root.getAbsolutePath();
		}
		finally
		{
			lock.unlock();
		}
	}
	
	/**
	 * Returns false without a callback; an exception from the callback propagates, and every
	 * caller here turns it into ERROR_ACCESS_DENIED.
	 */
	protected boolean isRedirectedFile(File f)
	{
		lock.lock();
		
		try
		{
			return (callback != null && callback.isRedirected(f));
		}
		finally
		{
			lock.unlock();
		}
	}
	
	/**
	 * Null without a callback, in which case read, write and resize skip cache locking.
	 */
	protected FileCache getFileCache()
	{
		lock.lock();
		
		try
		{
			return callback != null ? callback.getFileCache() : null;
		}
		finally
		{
			lock.unlock();
		}
	}
	
	/**
	 * Asks the callback only for an existing regular file; null, directories and missing files
	 * give null, which read and write treat as a failure and onSetEndOfFile as a silent return.
	 */
	protected SeekableStream openStream(File f)
	{
		if(f != null && f.isFile())
		{
			lock.lock();
	
			try
			{
				return callback != null ? callback.openStream(f) : null;
			}
			finally
			{
				lock.unlock();
			}
		}
		
		return null;
	}
	
	/**
	 * Same guard as openStream: only existing regular files reach the callback.
	 */
	protected void closeStream(File f)
	{
		if(f != null && f.isFile())
		{
			lock.lock();
			
			try
			{
				if(callback != null)
				{
					callback.closeStream(f);
				}
			}
			finally
			{
				lock.unlock();
			}
		}
	}
	
	/**
	 * Goes to the callback's logMessage, not logError, so unsupported calls are not reported as
	 * errors.
	 */
	protected void logNotSupported(FsOperation operation, String path)
	{
		logOperation(operation, "Operation not support - \"" + path + "\"");
	}
	
	protected void logPathNotFound(FsOperation operation, String path, FsTarget target)
	{
		logErrorMessage(operation, "Path not found (" + target.name() + ") - \"" + path + "\"");
	}
	
	protected void logFailure(FsOperation operation, FsTarget target1, String path, FsTarget target2, Throwable t)
	{
		logFailureDetailed(operation, target1, path, target2, null, t);
	}
	
	/**
	 * For a read this builds Fail to read (file) - "path , offset : 0 , size : 4096"; a non-null
	 * target3 appends its name in parentheses.
	 */
	protected void logFailureDetailed(FsOperation operation, FsTarget target1, String path, FsTarget target2, FsTarget target3, Throwable t)
	{
		String message = "Fail to " + target1.name() + " (" + target2.name() + ") - \"" + path + "\"";
		
		if(target3 != null)
		{
			message += " (" + target3.name() + ")";
		}
		
		logException(operation, message, t);
	}
	
	private void logOperation(FsOperation operation, String message)
	{
		lock.lock();
		
		try
		{
			if(callback != null)
			{
				callback.logMessage(operation.name(), message);
			}
		}
		finally
		{
			lock.unlock();
		}
	}
	
	/**
	 * Reports an error with no throwable by passing null on to logError.
	 */
	private void logErrorMessage(FsOperation operation, String message)
	{
		logException(operation, message, (Throwable)null);
	}
	
	private void logException(FsOperation operation, String message, Throwable t)
	{
		lock.lock();
		
		try
		{
			if(callback != null)
			{
				callback.logError(operation.name(), message, t);
			}
		}
		finally
		{
			lock.unlock();
		}
	}
	
	protected boolean isTraceEnabled()
	{
		return(traceEnabled);
	}
	
	protected void logTrace(FsOperation operation, String message)
	{
		logOperation(operation, message);
	}
	
	/**
	 * ConcurrentHashMap.contains tests values, not keys, so a path not yet stored takes the next
	 * counter value, and a known path is found by scanning the entries. For example, the first
	 * call for \a gets id n, a second call for \a returns n again, and \b then gets n+1. The whole
	 * lookup runs inside synchronized(fileIds), so two threads cannot take the same id.
	 */
	protected long getFileId(String filePath)
	{
		synchronized(fileIds)
		{
			if(!fileIds.contains(filePath))
			{
				// Create the new file id
				long id = nextFileId++;
				
				fileIds.put(id, filePath);
				
				return id;
			}
			
			// Retrieve the old file id
			for(Map.Entry<Long, String> entry : (Set<Map.Entry<Long,String>>) fileIds.entrySet())
			{
				if(entry.getValue().equals(filePath))
				{
					return entry.getKey();
				}
			}
			
			// No matching entry found, create a new file id
			long id = nextFileId++;
			
			fileIds.put(id, filePath);
			
			return id;
		}
	}
	
	/**
	 * "\" gives the root itself, and "\docs\a.txt" gives root plus "docs\a.txt", with StringUtil
	 * removing the leading and trailing backslash. Anything not starting with a backslash gives
	 * null, which callers report as a path error.
	 */
	protected File toFile(String windsPath)
	{
		if(windsPath.equals("\\"))
		{
			return(new File(getRootPath()));
		}
		
		if(windsPath.startsWith("\\"))
		{
			return(new File(getRootPath(), StringUtil.removeTrailing(StringUtil.removeLeading(windsPath, "\\"), "\\")));
		}
		
		return(null);
	}
	
	/**
	 * Compares the path as text with getRootPath().
	 */
	protected boolean isRootFile(File f)
	{
		return(getRootPath().equals(f.getPath()));
	}
	
	/**
	 * Builds the listing entry: the attribute comes from the entry or the registry, size and times
	 * come from the root fields or the file, and the callback's FileStat can override the length.
	 */
	private Win32FindData toFindData(File f)
	{
		// Get file attribute
		int attribute;
		
		// Listing entries already carry their attribute; other files are looked up through
		// winRegistry.
		if(f instanceof WinFile)
		{
			attribute = ((WinFile)f).getFileAttr();
		}
		else
		{
			attribute = winRegistry.getFileAttr(f.getPath());
		}
		
		// Get actual properties
		long length;
		long creationTime;
		long lastAccessTime;
		long lastWriteTime;
		
		// The root reports size 0 and takes its times from the fields: accessTime for creation and
		// access, and creationTime for last write.
		if(isRootFile(f))
		{
			length = 0;
			creationTime = accessTime;
			lastAccessTime = accessTime;
			lastWriteTime = this.creationTime;
		}
		else
		{
			// Other files report their last-modified time for all three timestamps.
			creationTime = FileUtil.getLastModified(f);
			lastAccessTime = creationTime;
			lastWriteTime = creationTime;
			
			// A FileStat from the callback overrides the on-disk length and can add the read-only
			// attribute; without one the local length is used.
			FileStat fileState = callback.getFileStat(f);
			
			if(fileState != null)
			{
				length = fileState.length;
				
				if(fileState.readOnly)
				{
					attribute += FileAttribute.toInt(FileAttribute.FILE_ATTRIBUTE_READONLY);
				}
			}
			else
			{
				length = f.length();
			}
		}
		
		// The same name fills both name slots, and each time is divided by 1000 before
		// construction.
		String fileName = FileUtil.getName(f.getPath());

		// Construct and return 
		return(new Win32FindData(attribute, creationTime / 1000, lastAccessTime / 1000, lastWriteTime / 1000, length, 0, 0, fileName, fileName));
	}

	/**
	 * Only traces the call.
	 */
	@Override
	public void onCleanup(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.Cleanup;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
	}
	
	/**
	 * Releases the callback's stream for the file; an unresolvable path gives ERROR_PATH_NOT_FOUND
	 * and a callback failure gives ERROR_ACCESS_DENIED.
	 */
	@Override
	public void onCloseFile(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.CloseFile;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}

		// Determine file to close
		File file = toFile(filename);

		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}

		// Close file handle
		try
		{
			closeStream(file);
		}
		catch(Throwable t)
		{
			logFailure(operation, FsTarget.close, file.getPath(), FsTarget.file, t);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
	}

	/**
	 * Reads up to buffer.capacity() bytes from offset into buffer and returns the count actually
	 * copied. A null or zero-capacity buffer returns 0 before any other check.
	 */
	@Override
	public int onReadFile(String filename, ByteBuffer buffer, long offset, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.ReadFile;
		int readSize = buffer != null ? buffer.capacity() : 0;
		int bufferSize = 65536;

		if(isTraceEnabled())
		{
			logTrace(operation, filename + " , offset : " + offset + " , size : " + readSize);
		}

		// Validate argument
		if(readSize == 0)
		{
			return(0);
		}

		// Validate read timed out flag
		if(callback != null && callback.isReadTimedOut())
		{
			if(isTraceEnabled())
			{
				logTrace(operation, filename + " , read timeout occurred");
			}

			throw(new DokanOperationException(WinError.ERROR_GEN_FAILURE));
		}

		// Determine file to read
		File file = toFile(filename);

		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}
		
		// Validate if file is exists
		if(!FileUtil.exists(file))
		{
			throw(new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND));
		}
		
		// Verify that the file is real
		if(!file.isFile())
		{
			// A directory exists but has no data, so it yields 0 bytes rather than an error.
			return(0);
		}

		// Declare variable for file checksum validation
		CRC32 fileCRC = isTraceEnabled() ? new CRC32() : null;

		// Execute read process
		int totalReadSize = 0;
		
		try
		{
			// The cache entry for the Dokan path stays locked for the whole read and is released
			// in the inner finally, even when the read fails.
			FileCache cache = getFileCache();
			
			if(cache != null)
			{
				cache.lock(filename, true);
			}
			
			try
			{
				// Open file as seekable stream
				SeekableStream fs = openStream(file);
				
				// A null stream is turned into an exception, so the outer catch logs it and
				// answers ERROR_ACCESS_DENIED.
				if(fs == null)
				{
					throw(new Exception("Stream is NULL"));
				}

				// Seek the file position according to the offset setting
				fs.seek(offset);

				// Remaining bytes to read and bytes read so far
				int tmpReadSize = readSize;
				int currentReadSize = 0;

				// Variable to store temporary data during the read process
				byte[] bytes = new byte[bufferSize];

				try
				{
					// Process the read from file system
					while(tmpReadSize > 0)
					{
						// Reads in chunks of at most 65536 bytes: a 150000-byte request reads
						// 65536, 65536, then 18928. A zero or negative count ends the loop early.
						int len = fs.read(bytes, 0, Math.min(tmpReadSize, bufferSize));
	
						if(len <= 0)
						{
							break;
						}
	
						if(fileCRC != null)
						{
							fileCRC.update(bytes, 0, len);
						}
	
						buffer.put(bytes, 0, len);
						tmpReadSize -= len;
						currentReadSize += len;
					}
				}
				catch(Throwable t)
				{
					// A failure after some bytes were copied is swallowed and the partial count is
					// returned; only a failure before any data is rethrown.
					if(currentReadSize <= 0)
					{
						throw(t);
					}
				}
		
				totalReadSize = currentReadSize;
			}
			finally
			{
				if(cache != null)
				{
					cache.unlock(filename);
				}
			}
		}
		catch(Throwable t)
		{
			logFailure(operation, FsTarget.read, file.getPath() + " , offset : " + offset + " , size : " + readSize, FsTarget.file, t);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		// The CRC in the end trace covers only the bytes actually returned.
		if(isTraceEnabled())
		{
			logTrace(operation, "(END) R:" + totalReadSize + " (T:" + readSize + "), P:" + offset + ", CRC:" + (fileCRC != null ? fileCRC.getValue() : "n/a"));
		}

		return(totalReadSize);
	}
	
	/**
	 * Writes buffer.capacity() bytes, starting at the buffer's current position, to the file at
	 * offset and returns that count. Like a read, it returns 0 for an empty buffer or a directory
	 * and fails with ERROR_GEN_FAILURE after a callback read timeout.
	 */
	@Override
	public int onWriteFile(String filename, ByteBuffer buffer, long offset, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.WriteFile;
		int writeSize = buffer != null ? buffer.capacity() : 0;
		int bufferSize = 65536;

		if(isTraceEnabled())
		{
			logTrace(operation, filename + " , offset : " + offset + " , size : " + writeSize);
		}

		// Validate argument

		if(writeSize == 0)
		{
			return(0);
		}

		// Validate read timed out flag
		if(callback != null && callback.isReadTimedOut())
		{
			if(isTraceEnabled())
			{
				logTrace(operation, filename + " , read timeout occurred");
			}

			throw(new DokanOperationException(WinError.ERROR_GEN_FAILURE));
		}

		// Determine file to write
		File file = toFile(filename);

		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}
		
		// Validate if file is exists
		if(!FileUtil.exists(file))
		{
			throw(new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND));
		}
		
		// Verify that the file is real
		if(!file.isFile())
		{
			return(0);
		}
		
		// Checked after the path checks, so a missing file still reports ERROR_FILE_NOT_FOUND when
		// no callback is set.
		if(isCallbackAbsent())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Declare variable for file checksum validation
		CRC32 fileCRC = isTraceEnabled() ? new CRC32() : null;

		// Execute write process
		int totalWriteSize = 0;
		
		try
		{
			FileCache cache = getFileCache();
			
			if(cache != null)
			{
				cache.lock(filename, true);
			}
			
			try
			{
				// Initialize write stream
				SeekableStream fs = openStream(file);
				
				// The callback's stream must exist and be writable; either failure ends up in the
				// outer catch as ERROR_ACCESS_DENIED.
				if(fs == null)
				{
					throw(new Exception("Stream is NULL"));
				}
				else if(!(fs instanceof WritableSeekableStream))
				{
					throw(new Exception("Stream is not writeable"));
				}
				
				// Process the write to file system
				int tmpWriteSize = writeSize;
				int currentWriteSize = 0;
				byte[] bytes = new byte[bufferSize];
	
				while(tmpWriteSize > 0)
				{
					// Each chunk is re-seeked to offset plus the bytes written so far: offset 1000
					// with 70000 bytes writes 65536 bytes at 1000, then 4464 bytes at 66536.
					int len = Math.min(tmpWriteSize, bufferSize);
	
					buffer.get(bytes, 0, len);
	
					if(fileCRC != null)
					{
						fileCRC.update(bytes, 0, len);
					}
	
					// Seek the file position according to the offset setting
					fs.seek(offset + currentWriteSize);
	
					((WritableSeekableStream)fs).write(bytes, 0, len);
					tmpWriteSize -= len;
					currentWriteSize += len;
				}
				
				// Update the modified timestamp
				FileUtil.setLastModified(file, System.currentTimeMillis());
		
				totalWriteSize = currentWriteSize;
			}
			finally
			{
				if(cache != null)
				{
					cache.unlock(filename);
				}
			}
		}
		catch(Throwable t)
		{
			// Logged with the redirectFile target; the last-modified update only runs after every
			// chunk has been written.
			logFailure(operation, FsTarget.write, file.getPath() + " , offset : " + offset + " , size : " + writeSize, FsTarget.redirectFile, t);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		if(isTraceEnabled())
		{
			logTrace(operation, "(END) W:" + totalWriteSize + " (T:" + writeSize + "), P:" + offset + ", CRC:" + (fileCRC != null ? fileCRC.getValue() : "n/a"));
		}
		
		return(totalWriteSize);
	}
	
	/**
	 * Only traces the call; nothing is flushed here.
	 */
	@Override
	public void onFlushFileBuffers(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.FlushFileBuffers;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
	}
	
	/**
	 * Builds handle information from toFindData, and a missing file returns null instead of
	 * throwing. The file index comes from getFileId, so the same path keeps the same index across
	 * calls. 5454 is the same value onGetVolumeInformation reports as the serial number.
	 */
	@Override
	public ByHandleFileInformation onGetFileInformation(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.GetFileInformation;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		// Determine file object to process
		File file = toFile(filename);
		
		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}

		if(!FileUtil.exists(file))
		{
			return(null);
		}
		
		// Retrieve file information
		try
		{
			// Get the find data
			Win32FindData findData = toFindData(file);
			
			// Construct and return the file information
			return(new ByHandleFileInformation(findData.fileAttributes, findData.creationTime, findData.lastAccessTime, findData.lastWriteTime, 5454, findData.fileSize, 1, getFileId(file.getPath())));
		}
		catch(Throwable t)
		{
			logFailure(operation, FsTarget.getInfo, file.getPath(), FsTarget.file, t);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
	}
	
	/**
	 * Lets the callback prepare the directory, lists it through winRegistry and converts each
	 * WinFile with toFindData. Any failure is only logged, and the entries converted before it are
	 * returned, possibly none, instead of an error.
	 */
	@Override
	public Win32FindData[] onFindFiles(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.FindFiles;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		File dir = toFile(filename);

		if(dir == null)
		{
			logPathNotFound(operation, filename, FsTarget.directory);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}

		ArrayList list = new ArrayList();
		
		try
		{
			callback.prepareDirectory(dir);
			
			WinFileList l = new WinFileList();
			
			winRegistry.listFiles(dir.getPath(), false, true, l, new FileListFilter());
			
			for(int i = 0; i < l.size(); i++)
			{
				WinFile f = (WinFile)l.get(i);
				
				Win32FindData findData = toFindData(f);
				
				list.add(findData);
			}
		}
		catch(Throwable t)
		{
			logFailure(operation, FsTarget.list, dir.getPath(), FsTarget.directory, t);
		}

		return((Win32FindData[])list.toArray(new Win32FindData[list.size()]));
	}
	
	/**
	 * Always answers an empty array and logs the call as unsupported; searchPattern is ignored.
	 */
	@Override
	public Win32FindData[] onFindFilesWithPattern(String filename, String searchPattern, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.FindFilesWithPattern;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		logNotSupported(operation, filename);
		
		return(new Win32FindData[0]);
	}
	
	/**
	 * Attribute changes are ignored and only logged as unsupported.
	 */
	@Override
	public void onSetFileAttributes(String filename, int attr, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.SetFileAttributes;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}

		logNotSupported(operation, filename);
	}
	
	/**
	 * Time changes are ignored and only logged as unsupported.
	 */
	@Override
	public void onSetFileTime(String filename, long creationTime, long lastAccessTime, long lastWriteTime, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.SetFileTime;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		logNotSupported(operation, filename);
	}
	
	/**
	 * Checks run in order: the path resolves, the file exists, it is a regular file, the callback
	 * does not report it redirected, and a callback is set. Any failing check throws before
	 * FileUtil.delete runs.
	 */
	@Override
	public void onDeleteFile(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.DeleteFile;
		
		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
	
		// Determine file object to process
		File file = toFile(filename);
	
		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}
		
		if(!FileUtil.exists(file))
		{
			throw(new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND));
		}
		else if(!file.isFile())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		boolean isRed = false;
		
		try
		{
			// An exception from the redirect check is logged without its throwable, and the delete
			// is refused.
			isRed = isRedirectedFile(file);
		}
		catch(Throwable t)
		{
			logErrorMessage(operation, "Fail to get file status  - \"" + filename + "\"");
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Verify if delete is allowed
		if(isRed)
		{
			logFailure(operation, FsTarget.delete, file.getPath(), FsTarget.redirectFile, null);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		if(isCallbackAbsent())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Remove the file from file system
		FileUtil.delete(file);
	}
	
	/**
	 * Same sequence as onDeleteFile, but it refuses regular files instead of directories and
	 * removes the target with FileUtil.deleteDirectory.
	 */
	@Override
	public void onDeleteDirectory(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.DeleteDirectory;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}

		// Determine directory object to process
		File directory = toFile(filename);
		
		if(directory == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}
		
		if(!FileUtil.exists(directory))
		{
			throw(new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND));
		}
		else if(directory.isFile())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		boolean isRed = false;
		
		try
		{
			isRed = isRedirectedFile(directory);
		}
		catch(Throwable t)
		{
			logErrorMessage(operation, "Fail to get file status  - \"" + filename + "\"");
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Verify if delete is allowed
		if(isRed)
		{
			logFailure(operation, FsTarget.delete, directory.getPath(), FsTarget.redirectDirectory, null);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		if(isCallbackAbsent())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Remove the directory from file system
		FileUtil.deleteDirectory(directory);
	}

	/**
	 * Unlike the other operations, an unresolvable source or destination answers
	 * ERROR_ACCESS_DENIED rather than ERROR_PATH_NOT_FOUND. The source must exist, must not be
	 * redirected, and a callback must be set.
	 */
	@Override
	public void onMoveFile(String filename, String newFilename, boolean replaceIfExists, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.MoveFile;

		if(isTraceEnabled())
		{
			logTrace(operation, filename + " -> " + newFilename);
		}

		// Determine source file object to process
		File srcFile = toFile(filename);

		if(srcFile == null)
		{
			logPathNotFound(operation, filename, FsTarget.sourceFile);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		// Determine destination file object to process
		File destFile = toFile(newFilename);

		if(destFile == null)
		{
			logPathNotFound(operation, newFilename, FsTarget.destinationFile);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		// Validate if source file is exists
		if(!FileUtil.exists(srcFile))
		{
			throw(new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND));
		}
		
		boolean isRed = false;
		
		try
		{
			isRed = isRedirectedFile(srcFile);
		}
		catch(Throwable t)
		{
			logErrorMessage(operation, "Fail to get file status  - \"" + filename + "\"");
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Verify if does move is allowed
		if(isRed)
		{
			logFailure(operation, FsTarget.move, srcFile.getPath(), FsTarget.redirectSourceFile, null);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		if(isCallbackAbsent())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Validate if destination file is exists
		if(FileUtil.exists(destFile))
		{
			// Validate is does replace existing file is allowed
			if(!replaceIfExists)
			{
				// An existing destination is replaced only when replaceIfExists is set. It must
				// also not be redirected, and it is deleted before the rename.
				throw(new DokanOperationException(WinError.ERROR_FILE_EXISTS));
			}
			
			// Verify if does move is allowed
			try
			{
				isRed = isRedirectedFile(destFile);
			}
			catch(Throwable t)
			{
				logErrorMessage(operation, "Fail to get file status  - \"" + newFilename + "\"");
				throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
			}
			
			if(isRed)
			{
				logFailure(operation, FsTarget.move, srcFile.getPath(), FsTarget.redirectDestinationFile, null);
				throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
			}
			
			// Delete the destination file first
			FileUtil.delete(destFile);
		}

		// Rename the source to the destination
		FileUtil.rename(srcFile, destFile);
	}
	
	/**
	 * Resizes the file to offset through the callback's writable stream while the cache entry is
	 * locked. A path that is not a regular file is refused.
	 */
	@Override
	public void onSetEndOfFile(String filename, long offset, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.SetEndOfFile;

		if(isTraceEnabled())
		{
			logTrace(operation, filename + " , offset : " + offset);
		}
		
		// Determine file to update
		File file = toFile(filename);
		
		if(file == null)
		{
			logPathNotFound(operation, filename, FsTarget.file);
			throw(new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND));
		}
		else if(!file.isFile())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
		
		if(isCallbackAbsent())
		{
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}

		// Set the end of the file
		try
		{
			FileCache cache = getFileCache();
			
			if(cache != null)
			{
				cache.lock(filename, true);
			}
			
			try
			{
				// Initialize write stream
				SeekableStream f = openStream(file);
				
				// A null stream ends the call without error once the finally has unlocked the
				// cache. Otherwise only a real size change touches the file: length 4096 with
				// offset 4096 does nothing and keeps the timestamp, while offset 0 truncates and
				// updates last-modified.
				if(f == null)
				{
					return;
				}
				
				// Determine if a size change is needed
				if(f.length() != offset)
				{
					if(!(f instanceof WritableSeekableStream))
					{
						throw(new Exception("Stream is not writeable"));
					}
					
					((WritableSeekableStream)f).setLength(offset);
					FileUtil.setLastModified(file, System.currentTimeMillis());
				}
			}
			finally
			{
				if(cache != null)
				{
					cache.unlock(filename);
				}
			}
		}
		catch(Throwable t)
		{
			logFailure(operation, FsTarget.update, file.getPath(), FsTarget.file, t);
			throw(new DokanOperationException(WinError.ERROR_ACCESS_DENIED));
		}
	}
	
	/**
	 * Byte-range locking is not supported; the request is only logged.
	 */
	@Override
	public void onLockFile(String filename, long offset, long length, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.LockFile;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		logNotSupported(operation, filename);
	}
	
	/**
	 * Byte-range unlocking is not supported; the request is only logged.
	 */
	@Override
	public void onUnlockFile(String filename, long offset, long length, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.UnlockFile;

		if(isTraceEnabled())
		{
			logTrace(operation, filename);
		}
		
		logNotSupported(operation, filename);
	}

	/**
	 * Uses the first two characters of the root path as the drive: a root of C:\share gives "C:".
	 * The free space available to the caller and the total free space both take the same value.
	 */
	@Override
	public DokanDiskFreeSpace onGetDiskFreeSpace(DokanFileInfo info)
	{
		FsOperation operation = FsOperation.GetDiskFreeSpace;
		
		if(isTraceEnabled())
		{
			logTrace(operation, "");
		}
		
		String baseDriveName = getRootPath().substring(0, 2);
		
		DokanDiskFreeSpace v = new DokanDiskFreeSpace();
		
		v.totalNumberOfBytes = winRegistry.getTotalDiskSpace(baseDriveName);
		v.freeBytesAvailable = winRegistry.getFreeDiskSpace(baseDriveName);
		v.totalNumberOfFreeBytes = v.freeBytesAvailable;

		return(v);
	}
	
	/**
	 * Reports fixed volume properties plus the configured volumeName and fileSystemName; the
	 * filename argument is not used.
	 */
	@Override
	public DokanVolumeInformation onGetVolumeInformation(String filename, DokanFileInfo info)
	{
		FsOperation operation = FsOperation.GetVolumeInformation;
		
		if(isTraceEnabled())
		{
			logTrace(operation, "");
		}
		
		DokanVolumeInformation info2 = new DokanVolumeInformation();
		
		info2.fileSystemFlags = 70;
		info2.maximumComponentLength = 256;
		info2.volumeName = volumeName;
		info2.fileSystemName = fileSystemName;
		info2.volumeSerialNumber = 5454;

		return(info2);
	}
	
	/**
	 * Only traces the unmount.
	 */
	@Override
	public void onUnmount(DokanFileInfo info)
	{
		FsOperation operation = FsOperation.Unmount;
		
		if(isTraceEnabled())
		{
			logTrace(operation, "");
		}
	}
}
