/*
 * Base for files of records written through a queue and read back by scanning records. write
 * queues entries in a WriteQueue; run is a background loop that sleeps to interval boundaries and
 * calls flushLog, which drains the queue between the preFlush and postFlush hooks. Reads parse
 * each record with a CsvReader and build entries with parseRecord or a query's transform. Every
 * open, for reading or writing, first claims the file's absolute path in openPaths and closeStream
 * releases it, so one stream at a time exists per path; storage, when set, replaces the local
 * filesystem.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

public abstract class AbstractRecordFile<E extends RecordEntry> implements Runnable
{
    public final static String DEBUG_PROP = "com.ixdaria.afc.db.csv.AbstractRecordFile.debug";
    public final static String DEBUG_VALUE = System.getProperty(DEBUG_PROP);
    /**
     * On only when the property is the string true in any letter case; it is read once when the
     * class loads.
     */
    public final static boolean DEBUG = "true".equalsIgnoreCase(DEBUG_VALUE);
    
    public final static long LOG_INTERVAL = 30000L;
    public final static int AVERAGE_FILE_QUEUE = 1024;    
    /**
     * False means every stream from openOutputStream replaces the file's contents rather than
     * adding to them.
     */
    public final static boolean APPEND = false;
    /**
     * Longest total time in milliseconds an open waits for another stream on the same path to be
     * closed before failing.
     */
    public final static long MAX_WAIT_FOR_IO_TIME = 30000;
    public final static String DB_FILE_EXT = ".log";
    
    /**
     * Volatile so stop() from another thread ends the run loop.
     */
    private volatile boolean stopped = false;
    private final WriteQueue writeQueue; 
    private final long flushInterval;
    private final FileStorage storage;
    /**
     * Absolute paths that currently have an open stream; its monitor is also the lock and wait set
     * for those opens and closes.
     */
    private final EntryList<String> openPaths = new EntryList<String>(null, EntryList.DEFAULT_MODE, 256);
    private final IdleTask sleeper = new IdleTask();    
    final String charset;
    
    
    /**
     * Builds one entry from the fields of one record of file f.
     */
    protected abstract E parseRecord(File f, String[] values) throws RecordParseException;
    /**
     * Files covering a time range for queryInto; the default yields none, so queryInto returns 0
     * unless a subclass overrides this.
     */
    protected File[] listFiles(long startTime, long endTime) {
    	return new File[0];
    }
    
    public AbstractRecordFile()
	{
    	this(LOG_INTERVAL, AVERAGE_FILE_QUEUE);
	}

    public AbstractRecordFile(long flushInterval, int size)
	{
    	this(flushInterval, size, "UTF8");
	}

    public AbstractRecordFile(long flushInterval, int size, String charset)
    {
        this(flushInterval, size, charset, null);
    }

    /**
     * The shorter constructors default to a 30000 flush interval, a queue size of 1024, the UTF8
     * charset and no storage, meaning the local filesystem.
     */
    public AbstractRecordFile(long flushInterval, int size, String charset, FileStorage storage)
    {
        this.writeQueue = new WriteQueue(this, size);
        this.flushInterval = flushInterval;        
        this.charset = charset;
        this.storage = storage;
    }
    
    
    // Public Instance Methods
    
    public void run()
    {
        while(!stopped)
        {
            // Example: flushInterval 30000 and now%30000 = 12345 give 17655, and rounding up adds
            // 345 for 18000. An exact multiple of 1000 still gains a full 1000, and a
            // flushInterval of 0 would divide by zero.
            long sleepTime = flushInterval - (System.currentTimeMillis() % flushInterval);
            
            // sync to the closest second
            sleepTime = sleepTime + (1000 - (sleepTime % 1000));      
            
            // The floor keeps the loop from flushing back-to-back when a boundary is only moments
            // away.
            if (sleepTime < 1500)
            {
                sleepTime = 1500;
            }           
            sleeper.sleep(sleepTime);
            // Runs after every sleep that returns, including one cut short by stop(), so entries
            // queued before stopping get a last flush before the loop condition is rechecked.
            flushLog();
        }
        // Cleared on exit rather than on entry, so a stop() issued before run() starts is kept.
        reset();
    }    
    
	/**
	 * postFlush runs even when flush throws, so the two hooks come in pairs once preFlush has
	 * returned.
	 */
	public void flushLog()
	{
		preFlush();
		try
		{
			flush();			
		}
		finally
		{
		    postFlush();			
		}
	}	
	
    /**
     * Interrupting the sleeper wakes run() at once instead of waiting out the current interval.
     */
    public void stop()
    {
        stopped = true;
        sleeper.interrupt();        
    }
    
    /**
     * Queues the entry for the next flush instead of writing it now; an interrupted wait in the
     * queue surfaces as an unchecked RuntimeException naming the entry's file.
     */
    public void write(E entry) 
    {
        try
		{
            writeQueue.addFile(entry);
		}
		catch(InterruptedException ignored)
		{
		    throw new RuntimeException("[AbstractRecordFile.write] Failed to write log to " + entry.getFile());
		}
    }
    
    public void preFlush() 
    {
    }
    
    public void postFlush() 
    {
    }
    
	/**
	 * Drains the queue one PendingFlush at a time, passing the previous one back to nextEntry,
	 * until it returns null. Final, so subclasses extend flushing only through preFlush and
	 * postFlush.
	 */
	public final void flush() 
	{
	    PendingFlush pf = null;
		while ((pf = writeQueue.nextEntry(pf)) != null) 
		{
			if (DEBUG)
	        {
	            String sLogPath = pf.getFile().getAbsolutePath();
	            // Printed without a newline; the finally below ends the line with completed,
	            // whether the flush succeeded or not.
	            System.out.print(DateUtil.getLogTime() + Thread.currentThread().getName() +
	                             "[AbstractRecordFile.flush] Flushing sLogPath=" + sLogPath);
	        }
			
			try
			{
			    pf.flush();
			}
			catch (Exception e)
			{
			    System.out.println(Thread.currentThread().getName() + " " + e.getMessage());
			    try
                {
			        // A failed entry goes back into the queue with pending cleared instead of
			        // being dropped. If that insert is interrupted, the entry is lost and logged.
			        pf.pending = false;
			        this.writeQueue.insertEntry(pf);
                }
                catch (InterruptedException e1)
                {
                    System.out.println(Thread.currentThread().getName() + " [AbstractRecordFile.flush] Pending write dropped for " + pf.getFile());
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // the calling thread can still see it.
                    Thread.currentThread().interrupt();
                }
			}
			finally
			{
			    if (DEBUG)
	            {
			        System.out.println(" completed");
	            }
			}
		}        
	}
    
	
	// Private instance methods
    
    private void reset()
    {
    	// Clears the stop flag and the sleeper so the same object can run again after stop.
    	stopped = false;
	    sleeper.reset();	
    }

	
	// Protected read methods
    
	/** Declares the IOException the full read throws undeclared, for callers that catch it. */
	protected E read(File dbFile) throws IOException
	{
	    return read(dbFile, Long.MIN_VALUE, Long.MAX_VALUE);
	}
	
	protected E read(File dbFile, Date startTime, Date endTime, String filterKey, String filterValue) 
	{
	    // Converts the Date bounds to milliseconds; null dates fail here with
	    // NullPointerException.
	    return this.read(dbFile, startTime.getTime(), endTime.getTime(), filterKey, filterValue);
	}
	
	protected E read(File dbFile, long startTime, long endTime)
	{
	    return this.read(dbFile, startTime, endTime, "", "");
	}

    /**
     * Returns the first record whose entry passes accepts and whose time lies in the half-open
     * range [startTime, endTime); later records are never parsed, and null means the file is
     * missing or nothing matched. Example: with bounds 1000 and 2000, an entry at 2000 is rejected
     * and one at 1999 is returned.
     */
    protected E read(File dbFile, long startTime, long endTime, String filterKey, String filterValue)
    {
        E entry = null;
        String sPath = dbFile.getPath();
        if (DEBUG)
        {
            System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() +
                               "[AbstractRecordFile.read] Reading sPath=" + sPath);
        }
        
        // Existence is checked where the file will later be opened: locally without storage,
        // through storage otherwise.
        if (storage == null) 
        {
            if (!dbFile.exists()) 
            {
                return null;
            }
        }
        else if (!storage.exists(sPath)) 
        {
            return null;
        }
        
        // Initialize the stream here since an exception can be
        // thrown while obtaining the inputstream.
        BufferedInputStream bis = null;
        
        try 
        {
            // Claims the path in openPaths. A failed open releases its own claim, so the finally
            // below releases it only when bis was opened.
            bis = new BufferedInputStream(openInputStream(dbFile), 65536);
            InputStreamReader fr = new InputStreamReader(bis, this.charset);
            CsvReader in = new CsvReader(fr);
            // Same quote and separator settings as queryInto, so both readers split a file into
            // the same records.
            in.setQuote("#;!");
            in.setSeparators("nrtf", "\n\r\t\f");
            
            try
            {
                String[] values;
                while ((values = in.nextRecord()) != null)
                {
                    // Create the log entry from the string array.
                    entry = parseRecord(dbFile, values);
                    
                    if (accepts(filterKey, filterValue, entry))
                    {
                        // Compute and check the time of the entry.
                        long entryTime = entry.getDate().getTime();
                        if (entryTime >= startTime && entryTime < endTime) 
                        {
                            break;
                        }
                        // Cleared so a non-matching last record is not returned after the loop
                        // ends.
                        entry = null;
                    }
                    else
                    {
                        entry = null;
                    }
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (Throwable e) 
        {
            // Any failure, including a parseRecord error, a timed-out open or an Error, becomes an
            // IOException with this message, thrown undeclared through sneakyThrow.
            String sMsg = DateUtil.getLogTime() + Thread.currentThread().getName() +
                         " [AbstractRecordFile.read] File '" + dbFile.getPath() +
                         "' is corrupted. Error=" + e.getMessage();
            if (DEBUG) 
            {
                System.out.println(sMsg);
                e.printStackTrace();
            } 
            throw sneakyThrow(new IOException(sMsg, e));
        }
        finally 
        {
            // Only after a successful open; closeStream then releases the openPaths claim and
            // wakes waiters, even though in.close above already closed the stream.
            if (bis != null) closeStream(bis, dbFile);
        }
        return entry;
    }

    /**
     * Appends matching entries from every listed file to results and returns the total match
     * count, including matches beyond the page. With startIdx -1 the list restarts each time it
     * already holds length items: 25 matches with length 10 leave matches 21 to 25, 20 leave 11 to
     * 20, and length 0 leaves only the last match. Otherwise matches startIdx+1 to startIdx+length
     * are kept, e.g. 21 to 30 for startIdx 20 and length 10. Entries already added stay in results
     * if a later file throws.
     */
    protected <T> int queryInto(ArrayList<T> results, RecordQuery<T> query) {

        int matches = 0;
        int displayed = 0;
        long startDate = query.getStartTime();
        long endDate = query.getEndTime();
        int startIdx = query.getStartIdx();
        int length = query.getLength();
        // Record number within the current file, reset for each file and used only in the error
        // message.
        int line = 0;
        
        for(File dbFile : this.listFiles(startDate, endDate)) {
            String path = dbFile.getPath(); 
            line = 0;

            if (DEBUG)
            {
                System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() +
                                   " [AbstractRecordFile.read] Reading sPath=" + path);
            }
    
            if (storage == null) 
            {
                if (!dbFile.exists()) 
                {
                    // A missing file is skipped; later files are still read.
                    continue;
                }
            }
            else if (!storage.exists(path)) 
            {
                continue;
            }
    
            // Initialize the stream here since an exception can be thrown while obtaining the inputstream.
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(openInputStream(dbFile), 65536);
                InputStreamReader fr = new InputStreamReader(bis, this.charset);
                CsvReader in = new CsvReader(fr);
                try {
                    in.setQuote("#;!");
                    in.setSeparators("nrtf", "\n\r\t\f");
    
                    String[] values;
                    while ((values = in.nextRecord()) != null)
                    {
                        line++;
                        T entry = query.transform(values);
    
                        if (query.matches(entry))
                        {                            
                            matches++;
                            
                            // get all
                            if (startIdx == -1) {
                                if(displayed >= length) {
                                    results.clear();
                                    displayed = 0;
                                }                                    
                                
                                displayed++;
                                results.add(entry);
                            }
                            else if (matches > startIdx && displayed < length) {                                   
                                
                                displayed++;
                                results.add(entry);                                
                            }                                                        
                        }
                    }
                }
                catch (Exception ceiue) 
                {
                    // line is 1-based and counts records returned so far, so a failure inside
                    // nextRecord reports the previous record's number.
                    String errorMessage = "[AbstractRecordFile.read] Line " + line + " of '" + dbFile.getPath() + 
                                          "' is corrupted. Error=" + ceiue.getMessage();
                    throw new RecordParseException(errorMessage, ceiue);
                }
                finally
                {
                    in.close();
                }
            }
            catch (RecordParseException rce) 
            {
                if (DEBUG)
                {
                   System.out.println(rce.getMessage());
                   rce.printStackTrace();
                }
                // Rethrown unwrapped so the record number in its message reaches the caller; other
                // failures are wrapped below as IOException.
                throw sneakyThrow(rce);
            }
            catch (Throwable e) 
            {
                String sMsg = DateUtil.getLogTime() + Thread.currentThread().getName() +
                             " [AbstractRecordFile.read] File '" + dbFile.getPath() +
                             "' is corrupted. Error=" + e.getMessage();
                if (DEBUG) 
                {
                    System.out.println(sMsg);
                    e.printStackTrace();
                } 
                throw sneakyThrow(new IOException(sMsg, e));
            }
            finally 
            {
                if (bis != null) closeStream(bis, dbFile);
            }
        }
        return matches;
    }
    
    // Private Instance Methods
    
	OutputStream openOutputStream(File dbFile) 
	{
	    // Claims the path, waiting up to MAX_WAIT_FOR_IO_TIME in total while another stream holds
	    // it, then creates missing directories and the file and opens it, truncating existing
	    // content since APPEND is false. The claim stays until closeStream(OutputStream, File)
	    // removes it.
	    try
	    {
	    String sErrorMsg = "[AbstractRecordFile.getOutputStream] ";
	    
	    String sPath = dbFile.getAbsolutePath();
	    
	    // Keep track of open streams
	    synchronized(openPaths) 
	    {
	        // The deadline is fixed once, so repeated wakeups do not extend the total wait; the
	        // path is rechecked after every wake.
	        long time = System.currentTimeMillis() + MAX_WAIT_FOR_IO_TIME;
	        while (openPaths.contains(sPath)) 
            {
                if (time < System.currentTimeMillis()) 
                {
                    throw new IOException(sErrorMsg + 
                                          "Failed to obtain OutputStream for '" +
                                          sPath + "' within " + MAX_WAIT_FOR_IO_TIME + 
                                          "ms");
                }
                else 
                {
                    try 
                    {
                        // wait releases the openPaths monitor so closeStream can remove the path
                        // and call notifyAll.
                        openPaths.wait(MAX_WAIT_FOR_IO_TIME);
                    }
                    catch (InterruptedException e) 
                    {
                        IOException ioe = new IOException(sErrorMsg +
                                                          "Failed to obtain OutputStream for '" +
                                                          sPath + "'");
                        ioe.initCause(e);
                        throw ioe;
                    }
                }
            }
            // Added while still holding the monitor, so no other thread can claim the same path
            // between the check and this add.
            openPaths.add(sPath);
	    }
	    
        if (storage == null) {
            File parent = dbFile.getParentFile();
            if (!parent.exists()) {
                FileUtil.mkdirs(parent);
            }
            if (!dbFile.exists()) {
                FileUtil.createFile(dbFile);
            }
            return new FileOutputStream(dbFile, APPEND);
        } else {
            String parent = FileUtil.getParent(sPath);
            if (!storage.isDirectory(parent)) {
                storage.makeDirectories(parent);
            }
        	return storage.openTrackedOutput(sPath, APPEND, true, "AbstractRecordFile.write");
        }
	    }
	    catch (Throwable t)
	    {
	        // IOExceptions from the wait or the open leave this method undeclared.
	        throw sneakyThrow(t);
	    }
	}
	
    /**
     * Claims the path exactly like openOutputStream, so a reader waits for a writer and also for
     * another reader of the same file.
     */
    protected InputStream openInputStream(File dbFile) 
    {
        try
        {
        String sErrorMsg = "[AbstractRecordFile.getInputStream] ";
        
        String sPath = dbFile.getAbsolutePath();
        
        synchronized(openPaths) {
            long time = System.currentTimeMillis() + MAX_WAIT_FOR_IO_TIME;
            while (openPaths.contains(sPath)) 
            {
                if (time < System.currentTimeMillis()) 
                {
                    throw new IOException(sErrorMsg + 
                                          "Failed to obtain inputstream for '" +
                                          sPath + "' within " + MAX_WAIT_FOR_IO_TIME + 
                                          "ms");
                }
                else 
                {
                    try 
                    {
                        openPaths.wait(MAX_WAIT_FOR_IO_TIME);
                    }
                    catch (InterruptedException e) 
                    {
                        IOException ioe = new IOException(sErrorMsg +
                                                          "Failed to obtain inputstream for '" +
                                                          sPath + "'");
                        ioe.initCause(e);
                        throw ioe;
                    }
                }
            }
            openPaths.add(sPath);
        }
        
        try
        {
        if (storage == null) 
        {
            return new FileInputStream(dbFile);
        }
        else 
        {
            return storage.openInput(sPath);
        }
        }
        catch (Throwable t)
        {
            // The open failed after the claim; release it, since no stream reaches the caller.
            closeStream((InputStream) null, dbFile);
            throw t;
        }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
	    
	/**
	 * The claim is released in finally, so the path is removed and waiters woken even when closing
	 * the stream throws; a null stream only releases the claim, as openInputStream uses after a
	 * failed open.
	 */
	protected void closeStream(InputStream in, File dbFile) 
	{
	    try
	    {
	    try 
	    {
	    	if (in != null) 
	    	{
                in.close();
	    	}
	    }
	    finally 
	    {
    		String sPath = dbFile.getAbsolutePath();
    		synchronized(openPaths) 
            {
                // false means the path was not claimed, which is reported only in debug mode.
                boolean ok = openPaths.remove(sPath);
                if (DEBUG && !ok)
                {
                    System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() +
                                       " [AbstractRecordFile.close] Invalid path: " +
                                       sPath);
                }
                // notifyAll rather than notify because waiters may be waiting on different paths;
                // each rechecks its own path and waits again if it is still held.
                openPaths.notifyAll();
    		}
        }
	    }
	    catch (Throwable t)
	    {
	        throw sneakyThrow(t);
	    }
	}

    void closeStream(OutputStream out, File dbFile) 
    {
        try
        {
        try 
        {
            if (out != null) 
            {
                out.close();
            }
        }
        finally 
        {
            String sPath = dbFile.getAbsolutePath();
            synchronized(openPaths) 
            {
                boolean ok = openPaths.remove(sPath);
                if (DEBUG && !ok)
                {
                    System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() +
                                       " [AbstractRecordFile.close] Invalid path: " +
                                       sPath);
                }
                openPaths.notifyAll();
            }
        }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

	
	// Protected instance methods
	
	protected void onOpen(File dbFile) 
	{
	}
	
	/**
	 * Default keeps every entry; subclasses can narrow read results by filterKey and filterValue.
	 */
	protected boolean accepts(String filterKey, String filterValue, E entry)
	{
		return true;
	}

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased at runtime, so any throwable passes through; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // treats the call as ending that path.
        throw (T) thrown;
    }
 } // end of AbstractRecordFile class declaration
