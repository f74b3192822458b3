package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.adt.BackupFileBatch;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import lombok.SneakyThrows;

/**
 * Like AbstractLogFile, but each file holds one record state and is rewritten in full instead of
 * appended to.
 */
public abstract class
AbstractRecordFile
implements Runnable
{
	/**
	 * Denotes that logging is enabled or disabled.
	 */
	public final static String debugProperty = System.getProperty("com.ixdaria.afc.db.csv.AbstractRecordFile.debug");
	
	/**
	 * Denotes that logging is enabled or disabled.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(debugProperty);
	
	/**
	 * Denotes that the current Thread should stop.
	 * Volatile for inter-thread communication, but does not synchronize actions.
	 */
	private volatile boolean stopped = false;
	
	/**
	 * Contains the paths of all files being accessed for reading or writing in the AbstractRecordFile.
	 */
	private final BackupFileBatch<String> activePaths =
		new BackupFileBatch(null, BackupFileBatch.DEFAULT_MODE, 256);
		
	/**
	 * Permits the current thread to sleep until it is needed again.
	 */
	private final Sleeper sleeper = new Sleeper();
	
	/**
	 * The queue of pending writes.
	 */
	private final RecordQueue queue;
	
	/**
	 * The interval at which the flush() component is run, in milliseconds.
	 */
	private final long interval;
	
	/**
	 * The encoding of the AbstractRecordFile.
	 */
	final String encoding;
	
	/**
	 * The LoggedFileSystem used by this AbstractRecordFile.
	 * If it is null, the local filesystem is used directly.
	 */
	private final LoggedFileSystem fileSystem;
	
	/**
	 * A null fileSystem means local disk is used through java.io directly.
	 */
	public
	AbstractRecordFile(long interval, int bufferSize, String encoding, LoggedFileSystem fileSystem)
	{
		queue = new RecordQueue(this, bufferSize);
		this.interval = interval;
		this.encoding = encoding;
		this.fileSystem = fileSystem;
	}
	
	protected abstract RecordEntry
	parseRecord(File source, String[] fields)
	throws RecordParseException;
	
	/**
	 * Logic to be executed immediately before this record file is flushed.
	 */
	@SuppressWarnings("EmptyMethod")
	public void beforeFlush() {}
	
	/**
	 * Logic to be executed immediately after this record file is flushed.
	 */
	@SuppressWarnings("EmptyMethod")
	public void afterFlush() {}
	
	/**
	 * Manually runs the flush() cycle.
	 */
	public void
	flushCycle()
	{
		beforeFlush();
		
		try
		{
			flush();
		}
		finally
		{
			afterFlush();
		}
	}
	
	/**
	 * Flushes records.
	 */
	public final void
	flush()
	{
		RecordFileEntry e = null;
		
		// Walks the queue in file order; failed entries go back and are retried next cycle with no
		// limit.
		while((e = queue.pollNext(e)) != null)
		{
			if(debug)
			{
				String absolutePath = e.getFile().getAbsolutePath();
				String sLogMsg = DateUtil.getLogTimestamp() + Thread.currentThread().getName() + "[AbstractRecordFile.flush] Flushing sLogPath="+absolutePath;
				
				System.out.print(sLogMsg);
			}
			
			try
			{
				e.flush();
			}
			catch(Exception x)
			{
				String threadName = Thread.currentThread().getName();
				System.out.println(threadName + " " + x.getMessage());
				
				try
				{
					// Enqueueing does not throw; this keeps the handler below compilable.
					if (false) throw (InterruptedException) null;
					e.locked = false;
					queue.enqueue(e);
				}
				catch(InterruptedException y) {}
			}
			finally
			{
				if(debug) System.out.println(" completed");
			}
		}
	}
	
	public void
	write(RecordEntry e)
	{
		try
		{
			// Enqueueing does not throw; this keeps the handler below compilable.
			if (false) throw (InterruptedException) null;
			queue.enqueueRecord(e);
		}
		catch(InterruptedException x)
		{
			throw new RuntimeException("[AbstractRecordFile.write] Failed to write log to " + e.getFile());
		}
	}
	
	// Don't override this one. Use flushCycle().
	public void
	run()
	{
		
		// Unlike AbstractLogFile.run, no lock is held, so stop and the flush loop are not
		// coordinated.
		resetState();
		
		while(!stopped)
		{
			// Round off the interval to the next 1s
            long timeToWait = interval - System.currentTimeMillis() % interval;
            // Rounds the wait up to a whole second, and then to at least 1500 ms.
            timeToWait += 1000 - timeToWait % 1000;
            
            // Always wait for at least 1.5 seconds.
            if (timeToWait < 1500) {
                timeToWait = 1500;
            }
            
            sleeper.sleep(timeToWait);
			flushCycle();
		}
	}
	
	private void
	resetState()
	{
		stopped = false;
		sleeper.reset();
	}
	
	protected
	RecordEntry read(File LogFile)
		throws IOException
	{
		return read(LogFile, Long.MIN_VALUE, Long.MAX_VALUE);
	}
	
	protected
	RecordEntry
	read(File file, long fromTime, long toTime)
		throws IOException
	{
		return read(file, fromTime, toTime, "", "");
	}
	
	/**
	 * Returns the first record that matches and is in range, or otherwise the last matching record
	 * read; null for a missing or empty file.
	 */
	protected
	RecordEntry
	read(File file, long fromTime, long toTime, String filter1, String filter2)
		throws IOException
	{
		RecordEntry recentEntry = null;
		String path = file.getPath();
		
		if(debug) System.out.println(DateUtil.getLogTimestamp() + Thread.currentThread().getName() + "[AbstractRecordFile.read] Reading sPath="+path);
		
		if(fileSystem == null && !file.exists()) return recentEntry;
		else if(fileSystem != null && !fileSystem.exists(path)) return recentEntry;
		
		BufferedInputStream bis = null;
		
		try
		{
			bis = new BufferedInputStream(getInputStream(file), 65536);
			
			InputStreamReader reader = new InputStreamReader(bis, encoding);
			CsvReader csvReader = new CsvReader(reader);
			
			csvReader.setCommentChars("#;!"); // define comment-started char
			csvReader.setEscapeChars("nrtf", "\n\r\t\f"); // convert those especial chars
			
			try
			{
				String[] rec = null;
				RecordEntry lastMatch = null;
				
				while((rec = csvReader.readRecord()) != null)
				{
					recentEntry = parseRecord(file, rec);
					
					if(matches(filter1, filter2, recentEntry))
					{
						lastMatch = recentEntry;
						long timestamp = recentEntry.getTimestamp().getTime();
						// No -1 exception here, unlike AbstractLogFile.isInRange.
						boolean inRange = (timestamp >= fromTime && timestamp < toTime);
						
						if(inRange)
						{
							break;
						}
					}
					else
					{
						// A record that does not match restores the last matching record read.
						recentEntry = lastMatch;
					}
				}
			}
			finally { csvReader.close(); }
		}
		catch(Throwable x)
		{
			String sLogMsg = DateUtil.getLogTimestamp() + Thread.currentThread().getName() + " [AbstractRecordFile.read] File '" + file.getPath() + "' is corrupted. Error=" + x.getMessage();
			
			if(debug)
			{
				System.out.println(sLogMsg);
				x.printStackTrace();
			}
			
			throw new IOException(sLogMsg, x);
		}
		finally { if(bis != null) closeInput(bis, file); }
		
		return
			recentEntry;
	}
	
	protected void
	onFileOpen(File file) {}
	
	protected boolean
	matches(String filter1, String filter2, RecordEntry entry)
	{
		return true;
	}
	
	/**
	 * Never forget to close returned OutputStream. Use closeOutput().
	 */
	@SneakyThrows
	private OutputStream
	getOutputStream(File file)
	{
		final String prefix = "[AbstractRecordFile.getOutputStream] ";
		
		String path = file.getAbsolutePath();
		
		synchronized(activePaths)
		{
			long timeoutMillis = System.currentTimeMillis()+30000L;
			
			while(activePaths.contains(path))
			{
				if(timeoutMillis < System.currentTimeMillis())
				{
					throw new IOException(prefix + "Failed to obtain OutputStream for '" + path + "' within 30000ms");
				}
				else
				{
					try { activePaths.wait(30000L); }
					catch(InterruptedException x)
					{
						IOException y = new IOException(prefix + "Failed to obtain OutputStream for '" + path + "'");
						y.initCause(x);
						throw y;
					}
				}
			}
			
			activePaths.add(path);
		}
		
		if(fileSystem == null)
		{
			// Since the parent folder may not exist yet, check it and create it.
	    	File parent = file.getParentFile();
	    	
	    	if(!parent.exists())
	    	{
	    		FileUtil.mkdirs(parent);
	    	}
			
			if(!file.exists())
			{
				FileUtil.createFile(file);
			}
			
			// Opened without append: each write replaces the file contents.
			return new FileOutputStream(file, false);
		}
		else
		{
			String parentPath = FileUtil.getParent(path);
			
			if(!fileSystem.exists(parentPath))
			{
				fileSystem.mkdirs(parentPath);
			}
			
			return fileSystem.getOutputStream(path, false, true, "AbstractRecordFile.write");
		}
	}
	
	/**
	 * Unlike AbstractLogFile, there are no .zip or .gz cases; the file is read as plain bytes.
	 */
	@SneakyThrows
	protected InputStream
	getInputStream(File file)
	{
		final String prefix = "[AbstractRecordFile.getInputStream] ";
		String path = file.getAbsolutePath();
		
		synchronized(activePaths)
		{
			long timeoutMillis = System.currentTimeMillis()+30000L;
			
			while(activePaths.contains(path))
			{
				if(timeoutMillis < System.currentTimeMillis())
				{
					throw new IOException(prefix + "Failed to obtain inputstream for '"+path + "' within 30000ms");
				}
				else
				{
					try { activePaths.wait(30000L); }
					catch(InterruptedException x)
					{
						IOException y = new IOException(prefix + "Failed to obtain inputstream for '"+path + "'");
						y.initCause(x);
						throw y;
					}
				}
			}
			
			activePaths.add(path);
		}
		
		try
		{
			if(fileSystem == null)
			{
				return new FileInputStream(file);
			}
			else
			{
				return fileSystem.getInputStream(path);
			}
		}
		catch(Throwable x)
		{
			// The open failed after the path was marked busy; release the mark here, since the
			// caller has no stream to close.
			closeInput(null, file);
			throw x;
		}
	}
	
	protected void
	closeInput(InputStream stream, File file)
	throws IOException
	{
		try
		{
			// Call once your finished to prevent resource leak.
			if(stream != null) stream.close();
		}
		finally
		{
			// Remove path from list.
			String path = file.getAbsolutePath();
			
			synchronized(activePaths)
			{
				// A remove that fails means this path was not marked busy; this is shown only in
				// debug output.
				boolean removed = activePaths.remove(path);
				
				if(debug && !removed)
				{
					System.out.println(DateUtil.getLogTimestamp() + Thread.currentThread().getName() + " [AbstractRecordFile.close] Invalid path: " + path);
				}
				
				activePaths.notifyAll();
			}
		}
	}
	
	private void
	closeOutput(OutputStream stream, File file)
	throws IOException
	{
		try
		{
			// Call once your finished to prevent resource leak.
			if(stream != null) stream.close();
		}
		finally
		{
			// Remove path from list.
			String path = file.getAbsolutePath();
			
			synchronized(activePaths)
			{
				boolean removed = activePaths.remove(path);
				
				if(debug && !removed)
				{
					System.out.println(DateUtil.getLogTimestamp() + Thread.currentThread().getName() + " [AbstractRecordFile.close] Invalid path: " + path);
				}
				
				activePaths.notifyAll();
			}
		}
	}
}
