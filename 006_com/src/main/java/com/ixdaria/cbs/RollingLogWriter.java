/*
 * Appends typed log entries to a current LogFile in a log directory and switches to a new file
 * whenever the current one refuses an entry. Each append method builds one entry object and passes
 * it to the synchronized appendToLog, which calls rotate until the entry is accepted. rotate
 * advances the sequence number stored in the CacheFileHeader, persists it with sync and names the
 * new file from it, so open must run before any append to create the first file. Sequence numbers
 * wrap within 0 to 0x7FFF and map to names of the form log, four hex digits, .alf.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.io.IOException;

public class RollingLogWriter implements LfsDebugFlags
{
	/**
	 * Default maximum log file size, 20 MiB (20971520 bytes); the short constructor uses it
	 * together with a 5000 ms maxAge.
	 */
	private static final int LOG_FILE_SIZE = 20 * 1024 * 1024;
	private static final long LOG_FLUSH_INTERVAL = 5000L;

	private AbstractLruCache buffer = new LruCache(1024);

	private CacheFileHeader logDirSource;
	private LogFile currentFile;
	private File logDir;
	private int maxFileSize;
	private long maxAge;
	private boolean opened = false;

	/**
	 * rotate sets this when the sequence appears to have wrapped: either the first rotation lands
	 * on 0, or a sequence equals lastSequence.
	 */
	private boolean sequenceWrapped = false;
	private short lastSequence = -1;
	
	/**
	 * Optional; when non-null it is told about each new log file before that file's LogFile is
	 * constructed.
	 */
	private ObservableSource rotationListener;

	RollingLogWriter(CacheFileHeader logdir, ObservableSource rotationListener) {
		this(logdir, LOG_FILE_SIZE, LOG_FLUSH_INTERVAL, rotationListener);
	}

	RollingLogWriter(CacheFileHeader logdir, int maxSize, long maxAge, ObservableSource rotationListener) {
		this.logDirSource = logdir;
		maxFileSize = maxSize;
		this.maxAge = maxAge;
		// The log directory is taken from the header's backup file.
		this.logDir = logdir.getBackupFile();
		this.rotationListener = rotationListener;
	}

	void appendWriteBytes(long timeStamp, long refId, String fileName,
			byte[] dataSource, int offset, int length, byte nature)
			throws LfsException {
		appendToLog(new WriteBytesEntry(timeStamp, refId, fileName,
				dataSource, offset, length, nature));
	}

	void appendCreateFile(long timeStamp, long refId, String fileName,
			boolean append) throws LfsException {
		appendToLog(new CreateOrOpenFileEntry(timeStamp, refId, fileName, append));
	}

	void appendCloseFile(long timeStamp, long refId, String fileName,
			long modifiedTime, byte nature, long fileType) throws LfsException {
		appendToLog(new FileCloseRecord(timeStamp, refId, fileName,
				modifiedTime, nature, fileType));
	}

	void appendSetModifiedTime(long timeStamp, long refId, String filePath,
			long modifiedTime) throws LfsException {
		appendToLog(new SetLastModifiedEntry(timeStamp, refId, filePath,
				modifiedTime));
	}

	void appendStringEntry(long timeStamp, long refId, String fileName,
			String value) throws LfsException {
		appendToLog(new StringValueEntry(timeStamp, refId, fileName,
				value));
	}

	void appendSeek(long timeStamp, long refId, String fileName,
			long randomAccessPosition) throws LfsException {
		appendToLog(new SeekEntry(timeStamp, refId, fileName,
				randomAccessPosition));
	}
	
	void appendPathEntry(long timeStamp, long refId, String pathName) throws LfsException {
		appendToLog(new PathEntry(timeStamp, refId, pathName));
	}

	void appendRename(long timeStamp, long refId, String oldName,
			String newName) throws LfsException {
		appendToLog(new RenameEntry(timeStamp, refId, oldName, newName));
	}

	void appendDirEntry(long timeStamp, long refId, String dirName)
			throws LfsException {
		appendToLog(new CreateDirectoryEntry(timeStamp, refId, dirName));
	}

	void appendLinkEntry(long timeStamp, long refId, String linkPathName)
			throws LfsException {
		appendToLog(new LinkEntry(timeStamp, refId, linkPathName));
	}
	
	void appendSeekWrite(long timeStamp, long refId, String linkPathName,
			long seekPos, byte[] data, int start, int len) throws LfsException {
		appendToLog(new SeekWriteEntry(timeStamp, refId, linkPathName,
				seekPos, data, start, len));
	}

	void appendRemoveEntry(long timeStamp, long refId, String fileName)throws LfsException {
		appendToLog(new DeleteFileEntry(timeStamp, refId, fileName));
	}

	void appendMkdirs(long timeStamp, long refId, String dirName) throws LfsException {
		appendToLog(new CreateDirectoryWithParentsEntry(timeStamp, refId, dirName));
	}

	void appendOpenRandomAccess(long timeStamp, long refId, String fileName, String mode) throws LfsException {
		appendToLog(new OpenRafFileEntry(timeStamp, refId, fileName, mode));
	}
	
	public boolean isOpen() {
		return opened;
	}

	/**
	 * Idempotent; the first call rotates to a fresh log file, turns any IOException into
	 * LfsException, and only then marks the writer open.
	 */
	public synchronized void open() throws LfsException {
		if (opened) {
			return;
		}
		try {
			rotate();
		} catch (IOException ioe) {
			if (lfsDebugEnabled)
				ioe.printStackTrace();

			throw new LfsException(ioe.getMessage());
		}
		opened = true;
	}

	/**
	 * The debug output reports what exists on disk before the current file is closed; currentFile
	 * is kept, so a later open rotates to a new file.
	 */
	public synchronized void close() {
		if (!opened) {
			return;
		}
		if (lfsDebugEnabled) {
			LoggedFileSystem.debugLog("Closing lfCurrent...");
			if (logDir == null) {
				LoggedFileSystem.debugLog("Log dir is null");
			} else if (logDir.exists()) {
				if (currentFile == null) {
					LoggedFileSystem.debugLog("lfCurrent is null");
				} else if (currentFile.getFile() == null) {
					LoggedFileSystem.debugLog("lfCurrent.getLogFile is null");
				} else if (currentFile.getFile().exists()) {
					LoggedFileSystem.debugLog("Log dir exists, and log file "
							+ currentFile.getFile().getAbsolutePath()
							+ " exists");
				} else {
					LoggedFileSystem.debugLog("Log dir exists, but log file "
							+ currentFile.getFile().getAbsolutePath()
							+ " does not exist");
				}
			} else {
				LoggedFileSystem.debugLog("Log dir " + logDir.getAbsolutePath()
						+ " does not exist");
			}
		}

		if (currentFile != null) {
			currentFile.close();
		}

		opened = false;
	}

	/**
	 * The header's version is the sequence of the most recently created log file, because
	 * nextLogFile updates it on every rotation.
	 */
	public final synchronized short getSequence() {
		return logDirSource.getVersion();
	}

	/**
	 * listLogFiles can return null when the directory cannot be listed, which is checked here.
	 */
	public final synchronized void deleteLogFiles() {
		File[] logFiles = listLogFiles(logDir.getPath());
		if (logFiles != null) {
			for (File logFile : logFiles) {
				logFile.delete();
			}
		}
	}

	/**
	 * The current file is closed first and then the next sequence is reserved; getSequence
	 * afterwards returns that new sequence, which becomes the new file's id.
	 */
	synchronized void rotate() throws IOException {
		LoggedFileSystem.debugLog("switching log file...");

		if (currentFile != null) {
			currentFile.close();
		}

		LoggedFileSystem.debugLog("closed current log file");

		File logFile = nextLogFile();
		short seq = getSequence();

		// we have wrapped the sequence numbers if any of the following
		// conditions is met
		if (!sequenceWrapped) {
			if (lastSequence == -1) {
				if (seq == 0) {
					LoggedFileSystem.debugLog("reached log file sequence 0");
					sequenceWrapped = true;
				}
			} else if (seq == lastSequence) {
				LoggedFileSystem.debugLog("duplicated log file sequence");
				sequenceWrapped = true;
			}
		}

		// A leftover file with the same name, as after the sequence wraps, is deleted so the new
		// LogFile starts empty.
		if (logFile.exists()) {
			logFile.delete();
		}
		
		if(rotationListener != null)
			rotationListener.fireEvent(logFile);

		currentFile = new LogFile(logFile, maxFileSize,
				this.logDirSource, seq);

		LoggedFileSystem.debugLog("log file switched.");
	}
	
	/**
	 * Keeps rotating until the current file accepts the entry; an IOException from appending or
	 * rotating becomes LfsException. currentFile must exist, so open has to run first.
	 */
	private synchronized void appendToLog(LogEntry3 entry) throws LfsException {
		try {
			while (!currentFile.append(entry)) {
				rotate();
			}
		} catch (IOException ioe) {
			throw new LfsException(ioe.getMessage());
		}
	}

	/**
	 * Example: 5 gives 6, and 0x7FFF gives 0x8000 & 0x7FFF = 0, wrapping back to the start.
	 */
	public final static short nextSequence(short n) {
		int maxSeq = 0x7FFF;
		return (short) ((n + 1) & maxSeq);
	}

	/**
	 * Example: 0 gives -1 & 0x7FFF = 0x7FFF, the reverse of nextSequence's wrap.
	 */
	public final static short previousSequence(short n) {
		int maxSeq = 0x7FFF;
		return (short) ((n - 1) & maxSeq);
	}

	/**
	 * The new sequence is written to the header and synced before the caller creates the file.
	 */
	private final synchronized File nextLogFile() throws IOException {
		short id = nextSequence(logDirSource.getVersion());
		
		File lf = logFileFor(id);

		logDirSource.setVersion(id);
		logDirSource.sync();

		return lf;
	}

	public final File logFileFor(short id) {
		return new File(logDir, logFileName(id));
	}

	/**
	 * Zero-pads the hex id to four digits. Example: 0x2a gives log002a.alf, and 0x1234 gives
	 * log1234.alf.
	 */
	public final static String logFileName(short id) {
		String hexstr;
		if (id >= 0x1000)
			hexstr = Integer.toHexString(id);
		else if (id >= 0x0100)
			hexstr = "0" + Integer.toHexString(id);
		else if (id >= 0x0010)
			hexstr = "00" + Integer.toHexString(id);
		else
			hexstr = "000" + Integer.toHexString(id);

		return "log" + hexstr + ".alf";
	}

	/**
	 * Inverse of logFileName: strips the three-character prefix and the four-character suffix and
	 * decodes the rest as hex. Example: log002a.alf gives 42. Values above 0x7FFF or non-hex text
	 * return -1, while a name shorter than seven characters makes substring throw instead.
	 */
	public final static short parseSequence(String partFileName) {
		String idstr = "0x"
				+ partFileName.substring("log".length(),
						partFileName.length()
								- ".alf".length());
		short id;

		try {
			id = Short.decode(idstr);
		} catch (NumberFormatException nfe) {
			return -1;
		}

		return id;
	}

	/**
	 * Uses LogFileFilter to select entries; File.listFiles returns null if the directory does not
	 * exist or cannot be read.
	 */
	public static File[] listLogFiles(String logFileDir) {
		File[] logFiles = new File(logFileDir).listFiles(new LogFileFilter());

		return logFiles;
	}
}
