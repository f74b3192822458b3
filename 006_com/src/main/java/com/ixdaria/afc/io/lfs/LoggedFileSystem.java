package com.ixdaria.afc.io.lfs;

import com.ixdaria.afc.io.IncludePath;
import com.ixdaria.afc.io.SeekableFile;
import com.ixdaria.cbs.LfsException;
import com.ixdaria.cloudbacko.FilePathCollection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Collection;
import java.util.List;

public abstract class LoggedFileSystem
{
	public abstract boolean isDirectory(String path) throws LfsException;
	
	public abstract boolean isFile(String path) throws IOException;

	public abstract boolean isCleanShutdown();

	public abstract void setCleanShutdown(boolean clean);
	
	public abstract void reset() throws IOException;

	public abstract boolean isLogging();

	public abstract void setLogging(boolean logging) throws LfsException;
	
	public abstract boolean isSyncing();

	public abstract LogFileManager getLogFileManager();

	public abstract LFSConfig getLFSConfig();

	public abstract File getLogDir();

	public abstract File getArchivedDir();
	
	public abstract void freeze() throws LfsException;
	
	public abstract void unfreeze();
	
	public abstract void sync() throws LfsException;
	
	public abstract void unsync() throws LfsException;
	
	public abstract ShadowDirectory getShadowDirectory();

	public abstract void switchLogFile() throws IOException;

	public abstract List listFiles(String path) throws LfsException;
	
	public abstract List listFiles(String path, long startTime) throws LfsException;
	
	public abstract FilePathCollection listFilePaths(String path, boolean recursive) throws LfsException;

	public abstract Writer getWriter(String path, boolean append, String encoding) throws IOException;

	public abstract OutputStream getOutputStream(String path, boolean append) throws IOException;

	public abstract OutputStream getOutputStream(String path, boolean append, boolean closeBufferedOnClose) throws IOException;

	public abstract OutputStream getOutputStream(String path, boolean append, boolean closeBufferedOnClose, String encoding) throws IOException;

	public abstract Reader getReader(String path, String encoding) throws LfsException, FileNotFoundException, UnsupportedEncodingException;

	public abstract InputStream getInputStream(String path) throws LfsException, FileNotFoundException;

	public abstract InputStream getInputStream(String path, int bufferSize) throws LfsException, FileNotFoundException;
	
	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode)
	{
		// Type 11 is the default file_type used by every overload that does not take one.
		return getRandomAccessFile(path, mode, 11);
	}

	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param file_type - The type of SeekableFile object to create.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, int file_type)
	{
		// Defaults to logged and segmented access.
		return getRandomAccessFile(path, mode, file_type, true, true);
	}

	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param file_type - The type of SeekableFile object to create.
	 * @param bufpools - The number of buffer pools to use.
	 * @param bufpool_size - The size of each buffer pool.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, int file_type, int bufpools, int bufpool_size)
	{
		// Argument order swaps here: bufpool_size goes before bufpools to match the abstract
		// overload's (bufpool_size, bufpools) order. Calling it with (..., 4, 8) passes
		// bufpool_size 8 and bufpools 4.
		return getRandomAccessFile(path, mode, file_type, true, bufpool_size, bufpools, true);
	}

	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param logged - If logging should be used.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, boolean logged)
	{
		// Keeps segment on; use the four-argument overload to turn it off.
		return getRandomAccessFile(path, mode, 11, logged, true);
	}
	
	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param logged - If logging should be used.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, boolean logged, boolean segment)
	{
		return getRandomAccessFile(path, mode, 11, logged, segment);
	}
	
	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param file_type - The type of SeekableFile object to create.
	 * @param logged - If logging should be used.
	 * @return SeekableFile object.
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, int file_type, boolean logged, boolean segment)
	{
		// Defaults are page size 0x12 (18) and 0 pages; the final overload receives them as
		// bufpool_size and bufpools.
		return getRandomAccessFile(path, mode, file_type, logged, 0x12, 0, segment);
	}

	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param file_type - The type of SeekableFile object to create.
	 * @param logged - If logging should be used.
	 * @param sf_page_size - The size of a page for the SeekableFile.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, int file_type, boolean logged, int sf_page_size)
	{
		// Page count 0 and segment on are the defaults applied here.
		return getRandomAccessFile(path, mode, file_type, logged, sf_page_size, 0, true);
	}

	/**
	 * <b>getRandomAccessFile</b> called to create a SeekableFile object.
	 *
	 * @param path - the file path name of the RAF.
	 * @param mode - the mode to open the file.
	 * @param file_type - The type of SeekableFile object to create.
	 * @param logged - If logging should be used.
	 * @param sf_page_size The size of each buffer pool page.
	 * @param sf_pages The total number of pages for the cache.
	 * @return SeekableFile object.
	 * 
	 */
	public SeekableFile getRandomAccessFile(String path, String mode, int file_type, boolean logged, int sf_page_size, int sf_pages)
	{
		// Only segment is defaulted, to true.
		return getRandomAccessFile(path, mode, file_type, logged, sf_page_size, sf_pages, true);
	}
	
	/**
	 * Every other getRandomAccessFile overload ends here; subclasses implement only this one.
	 */
	public abstract SeekableFile getRandomAccessFile(String path, String mode, int file_type, boolean logged, int bufpool_size, int bufpools, boolean segment);
	
	public abstract void logRAFSeek(String path, long position);
	
	public abstract void logRAFSeekWrite(String path, long position, byte bytes[], int offset, int length, boolean closeBufferedOnClose);

	public abstract void logPrewriteHeader(String path_name, boolean is_file) throws LfsException;
	
	public abstract void createNewFile(String path) throws LfsException;

	public abstract long getLastModified(String path) throws LfsException;

	public abstract void setLastModified(String path, long timestamp);

	public abstract void setLastModified(String path, long timestamp, boolean flag);

	/**
	 * Destination comes before source, the reverse of File.renameTo's receiver/argument order;
	 * swapping them renames the wrong file.
	 */
	public abstract boolean renameTo(String dest, String src) throws LfsException;
	
	public abstract boolean renameTo(String dest, String src, boolean rollback) throws LfsException;

	public abstract boolean delete(String path);
	
	public abstract boolean deleteTree(String path)  throws IOException;

	public abstract long length(String path);

	public abstract boolean exists(String path);

	public abstract void mkdir(String path) throws LfsException;

	public abstract void mkdirs(String path) throws LfsException;

	public abstract void stop() throws IOException;
	
	protected abstract void logRAFOperation(String path_name, long start_offset, byte op_code, long pos, Object bytes, boolean is_rename);
	
	protected abstract void logRAFOperationNamed(String path_name, long start_offset, byte op_code, long pos, boolean is_rename, String name);
	
	abstract void logWriteBytesFlagged(String path, byte data[], int offset, int length, boolean is_rename);

	abstract void logWriteBytes(String path, byte data[], int offset, int length) throws LfsException;
	
	/**
	 * <b>getStartLoggingTime</b> called to get the time when logging was started.
	 *
	 * @return long representing the time when logging started.
	 */
	public abstract long getStartLoggingTime();
	
	/**
	 * <b>getIncludePaths</b> called to get all the include paths.
	 *
	 * @return Collection representing the include paths.
	 */
	public abstract Collection getIncludePaths();

	/**
	 * <b>setIncludePaths</b> called to set the include paths.
	 *
	 * @param include_paths Collection representing the include paths.
	 */
	public abstract void setIncludePaths(Collection include_paths);
	
	/**
	 * <b>addIncludePaths</b> called to add an include path.
	 * 
	 * @param path to add as an include path.
	 */
	public abstract void addIncludePaths(IncludePath path);
	
	/**
	 * <b>getExcludePaths</b> called to get all the exclude paths.
	 *
	 * @return Collection representing the exclude paths.
	 */
	public abstract Collection getExcludePaths();

	/**
	 * <b>setExcludePaths</b> called to set the exclude paths.
	 *
	 * @param exclude_paths Collection representing the exclude paths.
	 */
	public abstract void setExcludePaths(Collection exclude_paths);
	
	/**
	 * <b>getIgnoredPaths</b> called to get all the ignored paths.
	 *
	 * @return Collection representing the ignored paths.
	 */
	public abstract Collection getIgnoredPaths();

	/**
	 * <b>setIgnoredPaths</b> called to set the ignored paths.
	 *
	 * @param ignored_paths Collection representing the ignored paths.
	 */
	public abstract void setIgnoredPaths(Collection ignored_paths);
	
	/**
	 * <b>setHomeDirs</b> called to set the home directories.
	 *
	 * @param homedirs - a Collection representing the home directories.
	 */
	public abstract void setHomeDirs(Collection homedirs);
	
	/**
	 * <b>getHomeDirs</b> called to get the home directories.
	 *
	 * @return Collection representing the home directories.
	 */
	public abstract Collection getHomeDirs();
	
	/**
	 * <b>getReplicateAll</b> called to check if all files should be replicated.
	 *
	 * @return true if all files should be replicated.
	 */
	public abstract boolean getReplicateAll();
	
	/**
	 * <b>setReplicateAll</b> called to set if all files should be replicated.
	 */
	public abstract void setReplicateAll(boolean replicate_all);
	
	/**
	 * Callers that obtain the write token are expected to pair it with releaseWriteToken.
	 */
	public abstract void getWriteToken() throws LfsException;
	
	public abstract void releaseWriteToken();
	
	public abstract void setSyncTime(long sync_time);
	
	public abstract long getSyncTime();
	
	public abstract boolean isWaitingFreeze();

	public static LoggedFileSystem getDefault(File buinfo_dir, LfsEventListener listener) throws IOException
	{
		// A null lfs_dir is passed through, so DefaultLoggedFileSystem must accept it.
		return getDefault(buinfo_dir, null, listener);
	}

	public static LoggedFileSystem getDefault(File buinfo_dir, File lfs_dir, LfsEventListener listener) throws IOException
	{
		// Each call builds a new instance; nothing is cached, so two calls give two independent
		// file systems over the same directories.
		return new DefaultLoggedFileSystem(buinfo_dir, lfs_dir, listener);
	}
}
