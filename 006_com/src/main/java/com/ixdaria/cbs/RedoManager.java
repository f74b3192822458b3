/*
 * Replays a redo log by reading LogEntry2 records one after another from offset 16 and calling
 * each record's redo, which calls back into openStream, closeStream and closeStreamsWithPrefix on
 * this manager. Open files are kept in a static LRU cache keyed by path, so consecutive records
 * for the same file reuse one output stream or random access file instead of reopening it. Closing
 * a target sets the file's last modified time from the target's position or a given timestamp.
 * When the event handler is a ReplicationLogger with a receiver, record sizes are summed per path
 * and a transfer event fires when a CloseFileRecord is seen. Debug timing counters are static and
 * shared by all instances.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.net.rps.ReplicationLogger;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RedoManager
{
	/**
	 * Static, so every RedoManager instance shares one set of open targets; keys are the paths
	 * passed to openStream and values are LogTarget wrappers.
	 */
	private static AbstractLruCache cache = new DefaultSizedBuffer();
	/**
	 * Created only when the debug flag is set at construction; log() drops messages while this is
	 * null.
	 */
	public static RollingFileLogger l = null;
	/**
	 * Timing and hit counters, fed by recordTiming, countCachedStreamHit and countNewStream, and
	 * reported as averages at the end of redo when debug is on.
	 */
	private static long createTotalTime;
	private static long createCount;
	private static long closeTotalTime;
	private static long closeCount;
	private static long writeTotalTime;
	private static long writeCount;
	private static long cachedStreamHits;
	private static long newStreamCount;
	private static long redoWriteTotalTime;
	
	static 
	{ 
		createTotalTime = 0;
		createCount = 0;
		closeTotalTime = 0;
		closeCount = 0;
		writeTotalTime = 0;
		writeCount = 0;
		cachedStreamHits = 0;
		newStreamCount = 0;
		redoWriteTotalTime = 0;
	}
	
	public RedoManager()
	{
		this(new File("LFSDebug.txt"));
	}
	
	public RedoManager(File debugLogFile)
	{
		if(LfsDebugFlags.lfsDebugEnabled)
		{
			// The logger runs on its own thread, started below and stopped by closeAll.
			l = new RollingFileLogger(debugLogFile, 5 * 1024 * 1024, 20, 10000);
			
			if(LfsDebugFlags.lfsDebugEnabled)
				System.out.println("[" + Thread.currentThread().getName() + "] " + DateUtil.now() + "[RedoManager] Starting logger with file " + debugLogFile.getAbsolutePath());
			
			new Thread(l).start();
		}
	}
	
	/**
	 * The base implementation returns the path unchanged, as do resolveBasePath and resolveName;
	 * every entry's redo maps its logged path through these, so an override changes where replayed
	 * writes and companion files land.
	 */
	public String resolvePath(String path) {
		return path;
	}
	
	public String resolveBasePath(String path) {
		return path;
	}
	
	public String resolveName(String path) {
		return path;
	}
	
	/**
	 * Matching is a plain startsWith, so the prefix "/a/b" also closes "/a/bc". Each closed target
	 * passes its own position as the desired timestamp.
	 */
	public void closeStreamsWithPrefix(String prefix) {
		for(CacheEntry tempEntry : (LinkedHashSet<CacheEntry>) cache.getEntries(true)) {
			String currentPath = (String) tempEntry.getKey();
			if(!currentPath.startsWith(prefix)) {
				continue;
			}
			LogTarget currentStream = (LogTarget) tempEntry.getValue();
			closeStream(currentPath, currentStream.getPosition());
		}
	}
	
	public LogTarget openStream(String path, byte byStreamType)
	{
		return openStream(path, byStreamType, true);
	}

	// Stream types: 0 = output stream (append as requested), 1 = random access file, 2 = output stream always appending
	public LogTarget openStream(String path, byte byStreamType, boolean append)
	{
		try
		{
			LogTarget logTarget = (LogTarget) cache.get(path);
			if (logTarget != null)
			{
				// Type 2 reuses whatever is cached for the path, whether it is a stream or a
				// random access file.
				if (byStreamType == 2)
				{
					if(LfsDebugFlags.lfsDebugEnabled)
						countCachedStreamHit();
					return logTarget;
				}
				// A non-append request for type 0 never reuses a cached stream; it falls through
				// to close and reopen, so the new FileOutputStream truncates the file.
				if (append && logTarget.isStream() && byStreamType == 0)
				{
					if(LfsDebugFlags.lfsDebugEnabled)
						countCachedStreamHit();
					return logTarget;
				}
				else if (logTarget.isRandomAccessFile() && byStreamType == 1)
				{
					if(LfsDebugFlags.lfsDebugEnabled)
						countCachedStreamHit();
					return logTarget;
				}
				else
				{
					// A timestamp of 0 means the file's modified time is set only if the old
					// target's position is greater than 0.
					closeStream(path, 0L);
				}
			}

			// Eviction closes entries in the order given by getEntries(false) until at most 1024
			// remain; for example, at 1025 entries exactly one is closed. The break stops the loop
			// if the iterator runs out before that.
			if (cache.size() > 1024)
			{
				if(LfsDebugFlags.lfsDebugEnabled)
					log("Maximum opened stream reached.");
				Iterator it = cache.getEntries(false).iterator();
				while (cache.size() > 1024)
				{
					if (it.hasNext())
					{
						CacheEntry ce = (CacheEntry) it.next();
						String strKey = (String) ce.getKey();
						LogTarget currentStream = (LogTarget) ce.getValue();
						closeStream(strKey, currentStream.getPosition());
					}
					else
					{
						break;
					}
				}
			}
			File currentFile = new File(path);
			// The file is created first so both target kinds open an existing file.
			if (!currentFile.exists())
			{
				PlatformFileUtil.createFile(currentFile);
			}
			if (byStreamType == 0)
			{
				FileOutputStream fos = new FileOutputStream(path, append);
				FlushOnCloseOutputStream bos = new FlushOnCloseOutputStream(fos, 32768);
				logTarget = new LogTarget(bos);
			}
			else if (byStreamType == 1)
			{
				BufferedRandomAccessFile bos = new BufferedRandomAccessFile(new File(path), "rw", false);
				logTarget = new LogTarget(bos);
			}
			else if (byStreamType == 2)
			{
				FileOutputStream fos = new FileOutputStream(path, true);
				FlushOnCloseOutputStream bos = new FlushOnCloseOutputStream(fos, 32768);
				logTarget = new LogTarget(bos);
			}
			else
			{
				// The LfsException is caught below and rethrown unchanged.
				throw new LfsException("[LogFile.RedoManager.openCachedSystem] Unknown byStreamType=" + byStreamType);
			}
			if(LfsDebugFlags.lfsDebugEnabled)
				countNewStream();
			cache.put(path, logTarget);
			return logTarget;
		}
		catch (Throwable t)
		{
			// sneakyThrow lets checked exceptions such as IOException escape without a throws
			// clause.
			throw sneakyThrow(t);
		}
	}

	public void closeStream(String path)
	{
		closeStream(path, 0L);
	}

	public void closeStream(String path, long desiredTimestamp)
	{
		try
		{
			// The entry leaves the cache before the close, so even if the close throws, a later
			// openStream for this path opens a fresh target.
			LogTarget currentStream = (LogTarget) cache.remove(path);
			if (currentStream == null)
			{
				return;
			}
			Object target = currentStream.getTarget();
			if (target instanceof BufferedRandomAccessFile)
			{
				BufferedRandomAccessFile rafSource = (BufferedRandomAccessFile) target;
				rafSource.close();
				log("[LogFile.RedoManager.closeCachedStream] Closed RAF " + path);
			}
			else if (target instanceof OutputStream)
			{
				OutputStream source = (OutputStream) target;
				source.close();
				log("[LogFile.RedoManager.closeCachedStream] Closed outputstream to file " + path+ ". Size = " + new File(path).length());
			}
			
			File modifyFile = new File(path);
			if(!modifyFile.exists())
			{
				log("[LogFile.RedoManager.closeCachedStream] file " + modifyFile.getAbsolutePath() + "does not exist. Cannot update last modified time");
			}
			else
			{
				// The larger of the desired timestamp and the target position is used; with
				// desired 5000 and position 3000 the file gets 5000, and with both at 0 the loop
				// below never runs.
				long lastModified = desiredTimestamp;
				if(currentStream.getPosition() > lastModified)
					lastModified = currentStream.getPosition();
				
				// Up to 5 attempts, with a 1 second sleep after each failure, so one close can
				// stall for about 5 seconds.
				for(int i = 0; lastModified > 0 && i < 5; i++)
				{
					if(modifyFile.setLastModified(lastModified))
					{
						log("[LogFile.RedoManager.closeCachedStream] Changed last modified time of file " + modifyFile.getAbsolutePath() + 
								" to " + DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss"));
						break;
					}
					else
					{
						log("[LogFile.RedoManager.closeCachedStream] failed to change last modified time of file " + modifyFile.getAbsolutePath() + 
								" to " + DateUtil.format(new Date(lastModified), "yyyy-MM-dd hh:mm:ss")  + ", retried " + i + " times");
						try
						{
							Thread.sleep(1000);
						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The finally block clears the cache and stops the debug logger even when one of the closes
	 * throws.
	 */
	public synchronized void closeAll()
	{
		log("Closing RedoMgr...");
		try
		{
			Set entrySet = cache.entrySet();
			Iterator it = entrySet.iterator();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				String path = (String) entry.getKey();
				LogTarget currentStream = (LogTarget) entry.getValue();
				closeStream(path, currentStream.getPosition());
			}
		}
		finally
		{
			cache.clear();
			if(LfsDebugFlags.lfsDebugEnabled && l != null) {
				l.stop();
			}
		}
	}

	/**
	 * Messages are only queued; the logger thread writes them.
	 */
	public static void log(String message)
	{
		if(LfsDebugFlags.lfsDebugEnabled && l!= null)
		{
			l.enqueue(DateUtil.now() + " " + message);
		}
	}

	/**
	 * The duration is the current time minus startTime. Code 0 counts creates, 1 closes, 2 writes,
	 * and 3 only adds to the redo write total without a count; other codes are ignored.
	 */
	public void recordTiming(int typeCode, long startTime)
	{
		long endTime = System.currentTimeMillis();
		long duration = (endTime - startTime);
		if(typeCode == 0)
		{
			createTotalTime += duration;
			createCount++;
		}
		else if(typeCode == 1)
		{
			closeTotalTime += duration;
			closeCount++;
		}
		else if(typeCode == 2)
		{
			writeTotalTime += duration;
			writeCount++;
		}
		else if(typeCode == 3)
		{
			redoWriteTotalTime += duration;
		}
	}
	
	public void countCachedStreamHit()
	{
		cachedStreamHits++;
	}
	
	public void countNewStream()
	{
		newStreamCount++;
	}

	/**
	 * Empty hook; RenameFileEntry calls it before renaming.
	 */
	public void onFileAccess(String path) {}

	public void redo(File logFile, EventDispatcher eventHandler)
	{
		try
		{
			long startTime = System.currentTimeMillis();
			if (eventHandler != null)
				eventHandler.fireOpen(logFile);

			if(LfsDebugFlags.lfsDebugEnabled)
			{
				System.out.println(DateUtil.now() + "Redoing " + logFile);
				log("Start redo " + logFile.getAbsolutePath() + ", version = 6.0.1.0");
			}

			BufferedRandomAccessFile rafin = new BufferedRandomAccessFile(logFile, "r", 15);
			String extraErrorMessage = "";
			try
			{
				// The first 16 bytes are skipped as a header and are not read here.
				rafin.seek(16L);
				LogEntry2 entry;
				HashMap transferCountByFilePath = null;
				// Replay stops when read returns null or when an EOFException is caught below;
				// both end the loop without error.
				while ((entry = LogEntry2.read(logFile.getPath(), rafin)) != null)
				{
					if(LfsDebugFlags.lfsDebugEnabled)
					{
						String path = resolvePath(entry.getPath());
						String clzName = entry.getClass().toString();
						String logfn = logFile.getName();
						long filePointer = rafin.getFilePointer();
						String msg = "[" + logfn + "][0x" + Long.toHexString(filePointer) + "][" + clzName + "] Redoing '" + path + "' ...";
					}
					// The manager is attached before redo so the entry resolves paths and shares
					// this cache.
					entry.setRedoManager(this);
					entry.redo((Object) null);

					// The per-path counters live in the receiver's map, and each record's getSize
					// is added to them. For example, writes of 100 and 50 followed by a close
					// record of size 20 fire one transfer of 170, after which the counter for that
					// path is reset to 0.
					if(eventHandler instanceof ReplicationLogger) {
						ReplicationLogger replicationEventHandler = (ReplicationLogger) eventHandler;
						ReplicationReceiver receiver = replicationEventHandler.getReceiver();
						if(receiver != null) {
							transferCountByFilePath = receiver.getTransferCounts();
							long totalSize = entry.getSize();
							Long tempCount = (Long) transferCountByFilePath.get(entry.getPath());
							Long newCount;
							if(tempCount != null) {
								newCount = (tempCount.longValue() + totalSize);
							} else {
								newCount = Long.valueOf(totalSize);
							}
							transferCountByFilePath.put(entry.getPath(), newCount);
							
							boolean endFile = entry instanceof CloseFileRecord;
							if(endFile && eventHandler != null) {
								File newFile = new File(resolvePath(entry.getPath()));
								eventHandler.fireTransfer(logFile, entry.getPath(), newCount.longValue(), newFile.lastModified());
								transferCountByFilePath.put(entry.getPath(), 0L);
							}
						}
					}
				}
			}
			catch (EOFException ex)
			{
				
			}
			catch(LfsException ex)
			{
				// Failures are rethrown with the log file path added; the EOF case above is the
				// only one swallowed.
				LfsException newEx = new LfsException("Log file: " + logFile.getAbsolutePath() + ", message: " + ex.getMessage() + ". " + extraErrorMessage);
				throw newEx;
			}
			catch (IOException ex)
			{
				IOException exx = new IOException("Log file: " + logFile.getAbsolutePath() + ", message: " + ex.getMessage() + ". " + extraErrorMessage);
				if(LfsDebugFlags.lfsDebugEnabled)
					ex.printStackTrace();
				throw exx;
			}
			finally
			{
				// The input file is closed on every path out of the loop.
				rafin.close();
			}

			if(LfsDebugFlags.lfsDebugEnabled)
			{
				log("End redo " + logFile.getAbsolutePath());
				
				long endTime = System.currentTimeMillis();
				long duration = (endTime - startTime);
				
				// Each average stays 0 when nothing was counted.
				float avgCreateTime = 0f;
				if(createCount > 0)
					avgCreateTime = (float) createTotalTime / createCount;
				float avgCloseTime = 0f;
				if(closeTotalTime > 0)
					avgCloseTime = (float) closeTotalTime / closeCount;
				float avgWriteTime = 0f;
				if(writeCount > 0)
					avgWriteTime = (float) writeTotalTime / writeCount;
				float writeTimeToRedoRatio = 0f;
				if(redoWriteTotalTime > 0)
					writeTimeToRedoRatio = 100f * writeTotalTime / redoWriteTotalTime;
				log("Average time to create or open stream = " + avgCreateTime + " ms , close stream = " + avgCloseTime + " ms, write stream = " + avgWriteTime + " ms, redo write operation = " + redoWriteTotalTime + " ms, write time to redo write time ratio = " + writeTimeToRedoRatio +"%, number of existing stream in cache = " + cachedStreamHits + ", new stream = " + newStreamCount);
			}
			
			// After a full replay the receiver gets an empty map, so the next log file starts its
			// counts from zero.
			if(eventHandler instanceof ReplicationLogger) {
				ReplicationLogger replicationEventHandler = (ReplicationLogger) eventHandler;
				ReplicationReceiver receiver = replicationEventHandler.getReceiver();
				if(receiver != null) {
					receiver.setTransferCounts(new HashMap<String, Long>());
				}
			}
			
			// Not reached when replay throws, so fireClose follows only a successful replay.
			if (eventHandler != null)
				eventHandler.fireClose(logFile);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
