/*
 * Appends typed log entries to a chain of sequence-numbered log files in the store's log
 * directory. Each writeX method wraps its arguments in one LogEntry3 subclass and hands it to
 * append, which rolls over to the next file whenever the current LogFile returns false. Rolling
 * over bumps and saves the store's sequence, deletes any stale file of that name, fires an open
 * event, and flags exhaustion when sequences wrap or repeat. open must run before any append,
 * because append uses the current log file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public class LogFileManager implements IoDebugFlags
{
	private LogState store;
	private int maxFileSize;
	private long timeout;
	private LogFile currentLogFile;
	private File logDir;
	private boolean opened = false;
	private boolean exhausted = false;
	/**
	 * -1 means unset; switchLogFile then treats a wrap to sequence 0 as exhaustion instead of a
	 * return to this value.
	 */
	private short lastSequence = -1;
	
	private EventDispatcher listener;
	
	LogFileManager(LogState store, EventDispatcher dispatchListener)
	{
		// Defaults: 20 * 1024 * 1024 = 20971520 bytes per log file and a timeout of 5000.
		this(store, 20 * 1024 * 1024, 5000l, dispatchListener);
	}
	
	LogFileManager(LogState store, int maxFileSize, long timeout, EventDispatcher dispatchListener)
	{
		this.store = store;
		this.maxFileSize = maxFileSize;
		this.timeout = timeout;
		this.logDir = store.getLogDir();
		this.listener = dispatchListener;
	}

	/**
	 * Each method below only chooses the entry type and hands the entry to append.
	 */
	void writeBytes(long entryId, long timestamp, String path, byte[] data, int start, int len, byte streamType) throws FileSystemException
	{
		append(new WriteBytesEntry(entryId, timestamp, path, data, start, len, streamType));
	}
	
	void writeBoolean(long entryId, long timestamp, String path, boolean bln) throws FileSystemException
	{
		append(new CreateOrOpenFileEntry(entryId, timestamp, path, bln));
	}
	
	void writeAttributes(long entryId, long timestamp, String path, long ct, byte attrib, long lmt) throws FileSystemException
	{
		append(new FileCloseRecord(entryId, timestamp, path, ct, attrib, lmt));
	}
	
	void writeLastModified(long entryId, long timestamp, String path, long lmt) throws FileSystemException
	{
		append(new SetLastModifiedEntry(entryId, timestamp, path, lmt));
	}
	
	void writeRename(long entryId, long timestamp, String path, String newPath) throws FileSystemException
	{
		append(new OpenRafFileEntry(entryId, timestamp, path, newPath));
	}
	
	void writeLength(long entryId, long timestamp, String path, long newSize) throws FileSystemException
	{
		append(new SeekEntry(entryId, timestamp, path, newSize));
	}
	
	void writeCreateFile(long entryId, long timestamp, String path) throws FileSystemException
	{
		append(new DeleteFileEntry(entryId, timestamp, path));
	}
	
	void writeRenameTo(long entryId, long timestamp, String absolutePath, String newAbsolutePath) throws FileSystemException
	{
		append(new RenameEntry(entryId, timestamp, absolutePath, newAbsolutePath));
	}
	
	void writeDelete(long entryId, long timestamp, String path) throws FileSystemException
	{
		append(new CreateDirectoryEntry(entryId, timestamp, path));
	}
	
	void writeCreateDir(long entryId, long timestamp, String path) throws FileSystemException
	{
		append(new CreateDirectoryWithParentsEntry(entryId, timestamp, path));
	}
	
	void writeBytesAt(long entryId, long timestamp, String path, long address, byte[] data, int offset, int len) throws FileSystemException
	{
		append(new SeekWriteEntry(entryId, timestamp, path, address, data, offset, len));
	}
	
	void writeDeleteTree(long entryId, long timestamp, String path) throws FileSystemException
	{
		append(new PrewriteHeaderEntry(entryId, timestamp, path));
	}

    public boolean isOpen()
    {
		return this.opened;
	}
	/**
	 * Thread-safe opening method for LogFileManager
	 */
    @SneakyThrows
    public synchronized void open()
    {
        // A second open does nothing. The first open starts a new log file, and an IOException
        // from that is rethrown as a FileSystemException.
        if (this.opened)
        {            
            return;
        }
        try
        {    		
    		switchLogFile();
        }
        catch (IOException e)
        {            
        	if (IoDebugFlags.lfsDebug) e.printStackTrace();
            throw new FileSystemException(e.getMessage());
        }
        this.opened = true;
    }
    
    /**
     * Thread-safe closing method for LogFileManager
     */
    public synchronized void close()
    {
        if (!this.opened)
        {            
            return;
        }
		// Debug-only trace of whether the log dir and the log file exist; it has no effect on
		// closing.
		if (IoDebugFlags.lfsDebug)
		{
			DebugLog.logTrace("Closing lfCurrent...");
			if (logDir == null)
			{
				DebugLog.logTrace("Log dir is null");
			}
			else if (!logDir.exists())
			{
				DebugLog.logTrace("Log dir " + logDir.getAbsolutePath() + " does not exist");
			}
			else if (currentLogFile == null)
			{
				DebugLog.logTrace("lfCurrent is null");
			}
			else if (currentLogFile.getFile() == null)
			{
				DebugLog.logTrace("lfCurrent.getLogFile is null");
			}
			else if (!currentLogFile.getFile().exists())
			{
				DebugLog.logTrace("Log dir exists, but log file " + currentLogFile.getFile().getAbsolutePath() + " does not exist");
			}
			else
			{
				DebugLog.logTrace("Log dir exists, and log file " + currentLogFile.getFile().getAbsolutePath() + " exists");
			}
		}
        // The manager can be opened again afterwards, which starts a fresh log file.
        if (this.currentLogFile != null)
        {
        	currentLogFile.close();
        }
        this.opened = false;
    }

	/**
     * Thread-safe sequence reader
     */
    public final synchronized short getSequence()
    {
        return store.getLogFileSeq();
    }

    /** The replication sender's name for the sequence (its config's type holds the last sequence sent). */
    public final short getType() { return getSequence(); }

    /**
     * Thread-safe log-dir deletion 
     */
    public final synchronized void deleteLogDir()
    {    	
        FileUtil.deleteTree(this.logDir);
    }

    /**
     * Closes the current log file and opens the next sequential log-file
     */
    synchronized void switchLogFile() throws EOFException
    {        
    	DebugLog.logTrace("switching log file...");
		if (currentLogFile != null)
		{
            this.currentLogFile.close();
		}
        DebugLog.logTrace("closed current log file");
        File logFile = createNextLogFile();
        // Read after createNextLogFile, so this is already the new sequence.
        short currentSequence = getSequence();
		// Exhaustion is latched until setExhausted clears it. Without a last sequence, a wrap to 0
		// sets it; otherwise reaching lastSequence again does.
		if (!exhausted)
		{
	        if (lastSequence == -1)
	        {
	            if (currentSequence == 0)
	            {
		        	DebugLog.logTrace("reached log file sequence 0");        			
	    			exhausted = true;
	            }
	        }
	        else if (currentSequence == lastSequence)
    		{
	        	DebugLog.logTrace("duplicated log file sequence");        			
    			exhausted = true;
    		}
		}
    	// A file left from an earlier pass through the same sequence is deleted before reuse.
    	if (logFile.exists())
    	{
    		logFile.delete();
    	}
    	if (this.listener != null)
    	{
    		this.listener.fireOpen(logFile);
    	}
        this.currentLogFile = new LogFile(logFile, this.maxFileSize, store, currentSequence);
        DebugLog.logTrace("log file switched.");
    }


    private synchronized void append(LogEntry3 entry) throws FileSystemException
    {
        try
        {
            // Each false result switches to a new log file and retries the same entry;
            // IOExceptions become FileSystemException.
            while (!currentLogFile.append(entry))
            {
    			switchLogFile();
            }
        }
        catch (IOException e)
        {
            throw new FileSystemException(e.getMessage());
        }
    }

    public final static short nextSequence(short seq)
    {
        // Keeps sequences in 0..32767: 32767 + 1 is 32768, which the mask turns into 0.
        return (short) ((seq + 1) & Short.MAX_VALUE);
    }

    public final static short previousSequence(short seq)
    {
        // The inverse of nextSequence: 0 - 1 is -1, which the mask turns into 32767.
        return (short) ((seq - 1) & Short.MAX_VALUE);
    }

    private final synchronized File createNextLogFile()
    {
		short next = nextSequence(this.store.getLogFileSeq());
        File logFile = logFileOf(next);
        // The new sequence is saved before the file is used, so a restart continues after it.
        store.setLogFileSeq(next);
        store.save();
        return logFile;
    }

    public final File logFileOf(short seq)
    {
        return new File(logDir, logFileName(seq));
    }

    public final static String logFileName(short seq)
    {
        String strSeq;
        // Pads the hex form to four digits: 14 gives log000e.alf, 300 gives log012c.alf and 4096
        // gives log1000.alf.
        if (seq >= 4096)
        {
        	strSeq = Integer.toHexString(seq);
        }
        else if (seq >= 256)
        {
        	strSeq = "0" + Integer.toHexString(seq);
        }
        else if (seq >= 16)
        {
        	strSeq = "00" + Integer.toHexString(seq);
        }
        else
        {
        	strSeq = "000" + Integer.toHexString(seq);
        }
        return "log" + strSeq + ".alf";
    }
    
    public final static short parseSequence(String logFile)
    {
        // Strips "log" and ".alf" and decodes the rest as hex, so log000e.alf gives 14. Names
        // shorter than seven characters make substring throw; non-hex text or values above 0x7fff
        // give -1.
        String strSeq = "0x" + logFile.substring("log".length(), logFile.length()-".alf".length()); // "000e"
        short seq = 0;
        try
        {
        	seq = Short.decode(strSeq);
        }
        catch (NumberFormatException e)
        {
        	return -1;
        }
        return seq;
    }
    
    public static File[] listLogFiles(String logDir)
    {
        File dir = new File(logDir);
        // File.listFiles returns null when logDir isn't a directory or can't be read.
        File[] files = dir.listFiles(new LogFileFilter());
        return files;
    }

	public boolean isExhausted() 
	{
		return exhausted;
	}

	public void setExhausted(boolean exhausted) 
	{
		this.exhausted = exhausted;
	}

	/**
	 * Sequence whose return switchLogFile treats as exhaustion.
	 */
	public void setLastSequence(short seq) 
	{
		this.lastSequence = seq;
	}
}
