package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * The logged file system LogFileSystem.open constructs (the v10 form of the 006/010
 * LoggedFileSystem, written for this build on the 007 log classes from the 010 bodies): file
 * operations go to the local disk and, while the state is syncing, the changes of registered
 * paths are written as redo entries through the LogFileManager. Writers hold write tokens
 * (WriteTokenManager) so that the file system can be frozen while syncing is switched and at
 * shutdown. The state (sequences, flags) is the lfs element of the state file (XmlLogState).
 * The static logTrace/logDebug/logInfo are the file system's debug output.
 */
public class DebugLog extends LogFileSystem
{
	private static final LfsExceptionMessages messages = new LfsExceptionMessages();

	private boolean closed = false;

	private final XmlLogState state;

	private final LogFileManager logFile;

	private final WriteTokenManager tokens;

	/** The registered paths (their names are path prefixes) whose changes are logged. */
	private Collection<FlaggedName> entries = new ArrayList<FlaggedName>();

	private Collection<String> pendingFiles = new ArrayList<String>();

	private Collection<String> deletedFiles = new ArrayList<String>();

	private Collection<String> frozenFiles = new ArrayList<String>();

	/** Set while syncing is being switched and the writers are being frozen. */
	private boolean freezing = false;

	private long logSeq;

	/**
	 * Opens the file system on its state file; a non-null logDir overrides the log directory the
	 * state file names (rdr Config passes lfsConfig.xml and the system's logfiles directory).
	 */
	DebugLog(File stateFile, File logDir, EventDispatcher dispatcher)
	{
		this.state = new XmlLogState(stateFile, this, logDir);
		this.tokens = new WriteTokenManager(this);
		this.logFile = new LogFileManager(state, dispatcher);

		// A clean shutdown that was still logging, and any unclean one, leave the sync state
		// dropped (the next sync starts over); a clean shutdown while syncing reopens the log.
		if (isOpen())
		{
			if (isLogging())
			{
				flushAll();
				setOpen(false);
			}
			else if (isSyncing())
			{
				logFile.open();
			}
		}
		else
		{
			flushAll();
		}
	}

	/** A trace line of the logged file system: written while the lfs debug switch is on. */
	public static synchronized void logTrace(String s)
	{
		if (IoDebugFlags.lfsDebug)
			System.out.println(s);
	}

	/** Like logTrace, but the write token debug switch alone is also enough. */
	public static synchronized void logDebug(String s)
	{
		if (IoDebugFlags.lfsDebug || IoDebugFlags.lfsTokenDebug)
			System.out.println(s);
	}

	/** A message about the state of the file system (freezing): always written. */
	public static synchronized void logInfo(String s)
	{
		System.out.println(s);
	}

	private void checkClosed() throws FileSystemException
	{
		if (closed)
			throw new FileSystemException(messages.getMessage(LfsExceptionMessages.stoppedKey));
	}

	/** Whether a change to the path is to be logged now. */
	private boolean isLogged(String path, boolean possibleToLog)
	{
		return isSyncing() && possibleToLog && isLoggedPath(path);
	}

	/**
	 * The first entry whose name prefixes the path decides; a path in the "db" folder under an
	 * entry is not logged.
	 */
	private synchronized boolean isLoggedPath(String s)
	{
		char sep = File.separatorChar;
		if (s.charAt(s.length() - 1) != sep)
			s = s + sep;

		for (Iterator<FlaggedName> it = entries.iterator(); it.hasNext();)
		{
			String path = it.next().getName();
			if (s.startsWith(path))
			{
				String[] parts = s.replace(path, "").split(Pattern.quote(String.valueOf(sep)));
				if (parts.length > 1 && "db".equals(parts[1]))
					return false;
				return true;
			}
		}
		return false;
	}

	/** Whether the path is a directory (throws once the file system is closed). */
	@Override
	public boolean checkFile(String filePath) throws FileSystemException
	{
		checkClosed();
		return new File(filePath).isDirectory();
	}

	/**
	 * Whether the path is a normal file (throws once the file system is closed): FileHeader deletes
	 * the file (isFrozen) when this is true, before it rewrites it.
	 */
	@Override
	public boolean removeFile(String path) throws IOException
	{
		checkClosed();
		return new File(path).isFile();
	}

	/** Whether the last shutdown was clean (rdr Config.start clears it when the server starts). */
	@Override
	public boolean isOpen()
	{
		return state.isCleanShutdown();
	}

	@Override
	public void setOpen(boolean open)
	{
		state.setCleanShutdown(open);
	}

	/**
	 * Drops the sync state: logging and syncing off. If switching syncing off fails, the state is
	 * saved out of sync with its sequences reset, which forces a full resync.
	 */
	@Override
	public synchronized void flushAll()
	{
		boolean failed = false;
		try
		{
			setLogging(false);
			setSyncing(false);
		}
		catch (FileSystemException e)
		{
			failed = true;
		}
		finally
		{
			if (failed)
			{
				state.setSyncing(false);
				state.setLogFileSeq((short) -1);
				state.setSyncLogSeq(-1);
				state.save();
			}
		}
	}

	@Override
	public boolean isSyncing()
	{
		return state.isSyncing();
	}

	/**
	 * Switches syncing on (opens the log) or off (closes the log and deletes the log files), with
	 * the writers frozen for the switch; nothing is done when syncing already is as asked.
	 */
	@Override
	public void setSyncing(boolean syncing) throws FileSystemException
	{
		if (syncing == isSyncing())
			return;

		freezing = true;
		try
		{
			tokens.freeze();
		}
		finally
		{
			freezing = false;
		}

		try
		{
			if (syncing)
			{
				logFile.open();
				state.setSyncing(true);
			}
			else
			{
				state.setSyncing(false);
				logFile.close();
				logFile.deleteLogDir();
			}
			state.save();
		}
		finally
		{
			tokens.unfreeze();
		}
	}

	/** Whether the file system is logging (set by startSync, cleared by commit and flushAll). */
	@Override
	public boolean isLogging()
	{
		return state.isLogging();
	}

	@Override
	public void setLogging(boolean b)
	{
		state.setLogging(b);
	}

	@Override
	public LogFileManager getLogFile()
	{
		return logFile;
	}

	@Override
	public LogState getState()
	{
		return state;
	}

	@Override
	public synchronized void freeze() throws FileSystemException
	{
		tokens.freeze();
	}

	@Override
	public void unfreeze()
	{
		tokens.unfreeze();
	}

	/** Starts syncing (if it is not on) and marks the state logging. */
	@Override
	public synchronized void startSync() throws FileSystemException
	{
		checkClosed();
		setSyncing(true);
		logTrace("started lfMgr");
		state.setLogging(true);
		state.save();
	}

	/** Clears the logging mark under a write freeze; syncing is left as it is. */
	@Override
	public synchronized void commit() throws FileSystemException
	{
		checkClosed();
		tokens.freeze();
		try
		{
			state.setLogging(false);
			state.save();
		}
		finally
		{
			tokens.unfreeze();
		}
	}

	/** Closes the current log file and goes on in the next one, so the written log is complete. */
	@Override
	public void rollback() throws FileSystemException, EOFException
	{
		checkClosed();
		logFile.switchLogFile();
	}

	@Override
	@SneakyThrows
	public List<FileInfo2> listFiles(String filePath)
	{
		checkClosed();
		return toInfos(new File(filePath).listFiles());
	}

	@Override
	@SneakyThrows
	public List<FileInfo2> listFilesWithFilter(String filePath, FilenameFilter filter)
	{
		checkClosed();
		return toInfos(new File(filePath).listFiles(filter));
	}

	/** A directory that cannot be listed gives an empty list. */
	private static List<FileInfo2> toInfos(File[] files)
	{
		if (files == null)
			return new ArrayList<FileInfo2>(1);
		List<FileInfo2> list = new ArrayList<FileInfo2>(files.length);
		for (File f : files)
			list.add(new ListedFile(f));
		return list;
	}

	@Override
	public OutputStream openOutput(String path, boolean append) throws IOException
	{
		return openTrackedOutput(path, append, true, "");
	}

	/**
	 * The write token taken here is kept by the stream and released when it is closed
	 * (recordOpWithMessage); only a failure here releases it.
	 */
	@Override
	public OutputStream openTrackedOutput(String path, boolean appendBit, boolean keepModTime, String message) throws IOException
	{
		logTrace("[LFS.getOutputStream] " + path);
		checkClosed();
		tokens.acquireFor("getOutputStream, file: " + path + ", message: " + message);
		try
		{
			if (isLogged(path, keepModTime))
				logFile.writeBoolean(state.nextSeq(), System.currentTimeMillis(), path, appendBit);

			if (isSyncing() && !isLoggedPath(path))
				keepModTime = false;

			return new FileWriteStream(this, path, appendBit, null, keepModTime);
		}
		catch (Exception e)
		{
			tokens.releaseFor("Exception in getOutputStream of file " + path);
			if (e instanceof IOException)
				throw (IOException) e;
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public InputStream openInput(String path) throws FileSystemException, FileNotFoundException
	{
		checkClosed();
		return new FileReadStream(this, path);
	}

	@Override
	public InputStream openBufferedInput(String path, int bufferBits) throws FileSystemException, FileNotFoundException
	{
		checkClosed();
		return new FileReadStream(this, path, bufferBits);
	}

	/** Opens the file as a FreezableRandomAccessFile; no write token is taken. */
	@Override
	@SneakyThrows
	public BufferedRandomAccessFile createFileFull(String path, String mode, int override, boolean keepModTime, int buffSize,
		int syncSize, boolean useUnsafe)
	{
		logTrace("[LFS.getRandomAccessFile] " + path);
		checkClosed();
		if (isLogged(path, keepModTime))
			logFile.writeRename(state.nextSeq(), System.currentTimeMillis(), path, mode);

		if (isSyncing() && !isLoggedPath(path))
			keepModTime = false;

		return new FreezableRandomAccessFile(this, path, mode, null, override, keepModTime, buffSize, syncSize, useUnsafe);
	}

	/** Records the time in the log (the file itself is not touched). */
	@Override
	@SneakyThrows
	public void setLastModified(String filePath, long lastModified)
	{
		if (isLogged(filePath, true))
		{
			checkClosed();
			logFile.writeLastModified(state.nextSeq(), System.currentTimeMillis(), filePath, lastModified);
		}
	}

	/** Records bytes written at an address (the file itself is not touched). */
	@Override
	@SneakyThrows
	public void writeBytes(String path, long last, byte[] bytes, int from, int to, boolean keepModTime)
	{
		if (isLogged(path, keepModTime))
		{
			checkClosed();
			logFile.writeBytesAt(state.nextSeq(), System.currentTimeMillis(), path, last, bytes, from, to);
		}
	}

	/** Sets the file's write permission (no log entry carries it). */
	@Override
	public void setWritable(String filePath, boolean b)
	{
		new File(filePath).setWritable(b);
	}

	/** The file's length; takes a write token, so it waits while the file system is frozen. */
	@Override
	public long getFileLength(String path) throws FileSystemException
	{
		tokens.acquireFor("getFileLength, file: " + path);
		try
		{
			checkClosed();
			return new File(path).length();
		}
		finally
		{
			tokens.releaseFor("getFileLength, file: " + path);
		}
	}

	/** Cuts or extends the file to size (no log entry carries a length change). */
	@Override
	@SneakyThrows
	public void setFileLength(String path, long size)
	{
		tokens.acquireFor("setFileLength, file: " + path);
		try
		{
			checkClosed();
			RandomAccessFile raf = new RandomAccessFile(path, "rw");
			try
			{
				raf.setLength(size);
			}
			finally
			{
				raf.close();
			}
		}
		finally
		{
			tokens.releaseFor("setFileLength, file: " + path);
		}
	}

	/** Sets the file's last modified time, logging it first when create (possible to log) is set. */
	@Override
	@SneakyThrows
	public void touchFile(String path, long last, boolean create)
	{
		tokens.acquireFor("setLastModified, file: " + path);
		try
		{
			checkClosed();
			logTrace("[setLastModified] " + path + " to time " + new Date(last) + " is logging = " + isSyncing() + ", bPossibleToLog = " + create);
			if (isLogged(path, create))
				logFile.writeLastModified(state.nextSeq(), System.currentTimeMillis(), path, last);
			new File(path).setLastModified(last);
		}
		finally
		{
			tokens.releaseFor("setLastModified, file: " + path);
		}
	}

	@Override
	public boolean renameTo(String source, String dest)
	{
		return copyFile(source, dest, true);
	}

	/**
	 * Renames source to dest (the 006 and 010 bodies: the flag is whether to log); the rename is
	 * logged whatever its result, by the source path.
	 */
	@Override
	@SneakyThrows
	public boolean copyFile(String source, String dest, boolean b)
	{
		tokens.acquireFor("renameTo fromPath:" + source + ", toPath: " + dest);
		try
		{
			checkClosed();
			long timestamp = System.currentTimeMillis();
			boolean done = new File(source).renameTo(new File(dest));
			if (isLogged(source, b))
				logFile.writeRenameTo(state.nextSeq(), timestamp, source, dest);
			return done;
		}
		finally
		{
			tokens.releaseFor("renameTo fromPath:" + source + ", toPath: " + dest);
		}
	}

	@Override
	public boolean exists(String path)
	{
		File f = new File(path);
		if (IoDebugFlags.fileExistEnforceNativeDebug)
		{
			System.out.println(new Date() + " : Check file '" + path + "' is exist ");
			boolean exists = f.exists();
			System.out.println(new Date() + ": ''" + path + "' is exist " + exists);
			return exists;
		}
		return f.exists();
	}

	@Override
	public boolean isReadable(String path)
	{
		return new File(path).canRead();
	}

	@Override
	public long lastModified(String path)
	{
		return new File(path).lastModified();
	}

	@Override
	public boolean isDirectory(String path)
	{
		return new File(path).isDirectory();
	}

	@Override
	public void deleteFile(String path) throws FileSystemException
	{
		delete(path, true);
	}

	/** Deletes the path and logs it; the deletion is logged even when it fails. */
	@SneakyThrows
	private boolean delete(String path, boolean possibleToLog)
	{
		tokens.acquireFor("delete file: " + path);
		try
		{
			checkClosed();
			long timestamp = System.currentTimeMillis();
			boolean done = new File(path).delete();
			if (isLogged(path, possibleToLog))
				logFile.writeCreateFile(state.nextSeq(), timestamp, path);
			return done;
		}
		finally
		{
			tokens.releaseFor("delete file: " + path);
		}
	}

	/** Makes the directory and its missing parents, and logs it. */
	@Override
	@SneakyThrows
	public void makeDirectories(String path)
	{
		tokens.acquireFor("mkdirs file: " + path);
		try
		{
			checkClosed();
			long timestamp = System.currentTimeMillis();
			PlatformFileUtil.mkdirs(new File(path));
			if (isLogged(path, true))
				logFile.writeCreateDir(state.nextSeq(), timestamp, path);
		}
		finally
		{
			tokens.releaseFor("mkdirs file: " + path);
		}
	}

	/**
	 * Stops the file system (rdr Config.stop): with the writers frozen the log is closed, the
	 * state is saved as a clean shutdown, and every later guarded call throws.
	 */
	@Override
	public void cleanUp() throws FileSystemException
	{
		tokens.freeze();
		try
		{
			logFile.close();
			state.setCleanShutdown(true);
			state.save();
			closed = true;
		}
		finally
		{
			tokens.unfreeze();
		}
	}

	@Override
	protected void recordOp(String filePath, long lastModified, byte op, long len, Object stream, boolean keepModTime)
	{
		recordOpWithMessage(filePath, lastModified, op, len, stream, keepModTime, "file: " + filePath);
	}

	/**
	 * Logs the close of a stream or file (time, op, length); the write token is released unless
	 * op is 1 (a random access file, which took none).
	 */
	@Override
	@SneakyThrows
	protected void recordOpWithMessage(String filePath, long lastModified, byte op, long len, Object stream, boolean keepModTime,
		String lfsLogMsg)
	{
		logTrace(Thread.currentThread().getName() + "Close " + lfsLogMsg);
		try
		{
			checkClosed();
			if (isLogged(filePath, keepModTime))
				logFile.writeAttributes(state.nextSeq(), System.currentTimeMillis(), filePath, lastModified, op, len);
		}
		finally
		{
			if (op != 1)
				tokens.releaseFor(lfsLogMsg);
		}
	}

	/** Logs bytes written through a random access file (type 1) while the log is open. */
	@Override
	@SneakyThrows
	void writeToFile(BufferedRandomAccessFile raf, String filePath, byte[] src, int from, int to, boolean keepModTime)
	{
		if (isSyncing() && isLoggedPath(filePath) && logFile.isOpen())
		{
			checkClosed();
			if (keepModTime)
				logFile.writeBytes(state.nextSeq(), System.currentTimeMillis(), filePath, src, from, to, (byte) 1);
		}
	}

	/** Logs bytes written through an output stream (type 0); the caller has decided to log them. */
	@Override
	void writeToStream(OutputStream stream, String filePath, byte[] src, int from, int to) throws FileSystemException
	{
		checkClosed();
		logFile.writeBytes(state.nextSeq(), System.currentTimeMillis(), filePath, src, from, to, (byte) 0);
	}

	/** No file carries what this totals. */
	@Override
	public long getTotalSize()
	{
		throw new UnsupportedOperationException("LogFileSystem.getTotalSize: not carried by the logged file system");
	}

	@Override
	public Collection<FlaggedName> getEntries()
	{
		return entries;
	}

	@Override
	public synchronized void setEntries(Collection<FlaggedName> set)
	{
		this.entries = set;
	}

	@Override
	public synchronized void addEntry(FlaggedName fc)
	{
		entries.add(fc);
	}

	@Override
	public Collection<String> getPendingFiles()
	{
		return pendingFiles;
	}

	@Override
	public void setPendingFiles(Collection<String> pending)
	{
		this.pendingFiles = pending;
	}

	@Override
	public Collection<String> getDeletedFiles()
	{
		return deletedFiles;
	}

	@Override
	public void setDeletedFiles(Collection<String> files)
	{
		this.deletedFiles = files;
	}

	@Override
	public void removeDeletedFiles(Collection<String> files)
	{
		deletedFiles.removeAll(files);
	}

	@Override
	public Collection<String> getFrozenFiles()
	{
		return frozenFiles;
	}

	/**
	 * Takes a write token for a block write (FreezableRandomAccessFile.beforeBlockWrite); reset
	 * releases it (afterBlockWrite).
	 */
	@Override
	public void recover() throws FileSystemException
	{
		tokens.acquire();
	}

	@Override
	public void reset()
	{
		tokens.release();
	}

	/** Sets only this field (the state's sequences are its own). */
	@Override
	public void setLogSeq(long l)
	{
		this.logSeq = l;
	}

	@Override
	public boolean isClosed()
	{
		return closed;
	}

	/** Whether syncing is being switched and the writers are being frozen. */
	public boolean isFreezing()
	{
		return freezing;
	}

	/** FileHeader: opens the file for random access (keepModTime = cacheContent). */
	@Override
	public BufferedRandomAccessFile openRandomAccess(String path, String mode, boolean cacheContent, boolean registerFile) throws IOException
	{
		return createFileWithFlags(path, mode, cacheContent, registerFile);
	}

	/** Whether the path exists (the 006 FileCache body; FileHeader makes a missing parent). */
	@Override
	public boolean isCached(String path)
	{
		return new File(path).exists();
	}

	/** Makes the directory with its parents, logged (the 006 FileCache body). */
	@Override
	public void markDirty(String path)
	{
		makeDirectories(path);
	}

	/** Deletes the path, logged (the 006 FileCache body; FileHeader deletes a file it rewrites). */
	@Override
	public boolean isFrozen(String path)
	{
		return delete(path, true);
	}

	/** Logs the file's header before it is rewritten (PrewriteHeaderEntry; BackupFile). */
	@Override
	@SneakyThrows
	public void beginWrite(String path, boolean buffered)
	{
		if (isLogged(path, buffered))
		{
			checkClosed();
			logFile.writeDeleteTree(state.nextSeq(), System.currentTimeMillis(), path);
		}
	}

	/** Whether writes are being logged, so that a write made around the file system must log its time. */
	@Override
	public boolean isLastModifiedCached()
	{
		return isSyncing();
	}

	/** A listed file. */
	private static final class ListedFile implements FileInfo2
	{
		private final File file;

		ListedFile(File file)
		{
			this.file = file;
		}

		public boolean isDirectory()
		{
			return file.isDirectory();
		}

		public String getName()
		{
			return file.getName();
		}

		public String getPath()
		{
			return file.getPath();
		}

		public long getSize()
		{
			return file.length();
		}

		public long getLastModified()
		{
			return file.lastModified();
		}
	}
}
