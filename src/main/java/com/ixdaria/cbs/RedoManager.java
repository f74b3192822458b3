/*
 * Replays a log file of recorded file operations against the file system and keeps one
 * process-wide cache of open output streams and random-access files, keyed by path. redo reads
 * entries with LogEntry3.parse, gives each entry this manager through setLogFile and calls its
 * redo. The entry's redo calls back into openStream, closeStreamsWithPrefix, resolvePath and log
 * here. The stream cache, the logger and the timing counters are static, so every instance shares
 * them. When IoDebugFlags.lfsDebug is on, messages go to a FileLogger that the constructor runs on
 * its own thread.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.net.rps.RedoEventSource;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class RedoManager
{
    /**
     * Each path maps to at most one open target, and opening the same path again either reuses
     * that target or closes and replaces it.
     */
    private static Cache2<String, FileTarget> streamCache = new UnboundedCacheMap<String, FileTarget>();
    /**
     * This stays null unless the debug flag was on when a constructor ran, and until then log
     * drops every message.
     */
    public static FileLogger logger = null;
    /**
     * openStream checks this cap before each new open, using greater-than. The cache can therefore
     * reach 1025 entries: trimming stops at 1024, and the new target is then added.
     */
    private static final int MAX_OPEN_LOG_FILE_COUNT = 1024;

    /**
     * Millisecond totals and counts come from recordTiming, countExistingStream and
     * countNewStream. Nothing here resets them, and they are reported only at the end of redo when
     * debugging is on.
     */
    private static long openTime = 0;
    private static long openCount = 0;

    private static long closeTime = 0;
    private static long closeCount = 0;

    private static long writeTime = 0;
    private static long writeCount = 0;

    private static long cachedStreamHits = 0;
    private static long newStreamCount = 0;

    private static long redoWriteTime = 0;

    public RedoManager()
    {
        this(new File("LFSDebug.txt"));
    }

    /**
     * Only when the debug flag is on does it build a logger with a size limit of 5 * 1024 * 1024,
     * a rotation count of 20 and a flush interval of 10 * 1000, and start it on a new thread. Each
     * such construction overwrites the static logger field.
     */
    public RedoManager(File debugFile)
    {
        if (IoDebugFlags.lfsDebug)
        {
            File file = debugFile;
            long fileSize = 5 * 1024 * 1024;
            int rotationCount = 20;
            long flushInterval = 10 * 1000;
            logger = new FileLogger(file, fileSize, rotationCount, flushInterval);
            if (IoDebugFlags.lfsDebug)
            {
                System.out.println("[" + Thread.currentThread().getName() + "] " +
                        DateUtil.getLogTime() + "[RedoManager] Starting logger with file " + file.getAbsolutePath());
            }
            new Thread(logger).start();
        }
    }

    /**
     * These are identity mappings. Entries send every path through them, so overriding them
     * changes where a replay reads and writes and what a new .mov file contains.
     */
    public String resolvePath(String name)
    {
        return name;
    }

    public String resolveTempPath(String name)
    {
        return name;
    }

    public String buildFileContent(String name)
    {
        return name;
    }

    /**
     * The match is a plain string prefix, so "a/b" also matches "a/bc" and anything beneath
     * "a/b/". Each matching target is closed with its own offset as the modification time.
     */
    public void closeStreamsWithPrefix(String path)
    {
        for(CacheEntry2<String, FileTarget> entry: streamCache.getOrderedEntries(true))
        {
            String key = entry.getKey();

            if(key.startsWith(path))
            {
                closeStreamAndSetTime(key, entry.getValue().getOffset());
            }
        }
    }

    /**
     * Append defaults to true.
     */
    public FileTarget openStream(String path, byte streamType)
    {
        return openStream(path, streamType, true);
    }

    // stream types: 0 = output stream, 1 = random access file, 2 = appending output stream
    @SneakyThrows
    public FileTarget openStream(String path, byte streamType, boolean append)
    {


        // A cached target is reused when it suits the request. Type 1 needs a random-access
        // target, type 2 takes whatever is cached, and type 0 needs append set and a stream
        // target. In any other case the cached target is closed and a new one is opened. Example:
        // a path cached as a random-access file and then asked for as type 0 is closed with time 0
        // and reopened as an output stream. Checked IOExceptions from creating or opening the file
        // pass out unchecked through SneakyThrows.
        FileTarget target = streamCache.get(path);

        if(target != null)
        {
            if(streamType == 1)
            {
                if(target.isRandomAccess())
                {
                    if (IoDebugFlags.lfsDebug)
                    {
                        countExistingStream();
                    }
                    return target;
                }
            }
            else if(streamType == 2)
            {
                if (IoDebugFlags.lfsDebug)
                {
                    countExistingStream();
                }
                return target;
            }
            else
            {
                if(append && target.isStream() && streamType == 0)
                {
                    if (IoDebugFlags.lfsDebug)
                    {
                        countExistingStream();
                    }
                    return target;
                }
                if(target.isRandomAccess() && streamType == 1)
                {
                    if (IoDebugFlags.lfsDebug)
                    {
                        countExistingStream();
                    }
                    return target;
                }
            }

            // With time 0, the file's modification time changes only if the cached offset is
            // positive.
            closeStreamAndSetTime(path, 0);
        }

        // The cache is trimmed before the new target is added. Entries close in the order that
        // getOrderedEntries(false) gives them, each with its own offset as the time, until 1024
        // remain.
        if(streamCache.size() > MAX_OPEN_LOG_FILE_COUNT)
        {
            if (IoDebugFlags.lfsDebug)
            {
                log("Maximum opened stream reached.");
            }

            // Close streams until the cache is back within the limit
            Iterator i = streamCache.getOrderedEntries(false).iterator();
            while (streamCache.size() > MAX_OPEN_LOG_FILE_COUNT && i.hasNext())
            {
                CacheEntry2<String, FileTarget> entry = (CacheEntry2<String, FileTarget>)i.next();
                closeStreamAndSetTime(entry.getKey(), entry.getValue().getOffset());
            }
        }

        // A missing file is created first, so every stream type below opens an existing file.
        File file = new File(path);
        if(!file.exists())
        {
            FileUtil.createFile(file);
        }

        // Type 0 follows append (false truncates the file) and type 2 always appends; both are
        // wrapped in a 32768-byte BufferedSocketOutput. Type 1 opens a read-write
        // BufferedRandomAccessFile. Any other type throws FileSystemException and caches nothing.
        if(streamType == 0)
        {
            FileOutputStream outStream = new FileOutputStream(path, append);
            BufferedSocketOutput bis = new BufferedSocketOutput(outStream,32768);

            target = new FileTarget(bis);
        }
        else if(streamType == 1)
        {
            BufferedRandomAccessFile bris = new BufferedRandomAccessFile(new File(path), "rw", false);

            target = new FileTarget(bris);
        }
        else if(streamType == 2)
        {
            FileOutputStream outStream = new FileOutputStream(path, true);
            BufferedSocketOutput bis = new BufferedSocketOutput(outStream,32768);

            target = new FileTarget(bis);
        }
        else {
            throw new FileSystemException(
                    "[LogFile.RedoManager.openCachedSystem] Unknown byStreamType=" + streamType);
        }

        if(IoDebugFlags.lfsDebug)
        {
            countNewStream();
        }
        // This replaces any earlier entry for the path, which was already closed above.
        streamCache.put(path, target);

        return target;
    }

    public void closeStream(String path)
    {

        closeStreamAndSetTime(path, 0);
    }

    /**
     * The path is removed from the cache before it is closed, so it is no longer cached even if
     * the close throws, and an unknown path does nothing. After the close, the modification time
     * becomes the larger of time and the target's offset, but only if that value is positive.
     * Example: time 0 with offset 1000 sets 1000, time 5 with offset 0 sets 5, and time 0 with
     * offset 0 leaves the time unchanged.
     */
    @SneakyThrows
    public void closeStreamAndSetTime(String path, long time)
    {
        FileTarget fileStream = null;

        fileStream = streamCache.remove(path);


        if (fileStream == null)
        {
            return;
        }

        Object object = fileStream.getTarget();

        if(object instanceof BufferedRandomAccessFile)
        {
            BufferedRandomAccessFile raf = (BufferedRandomAccessFile) object;
            raf.close();

            log("[LogFile.RedoManager.closeCachedStream] Closed RAF " + path);
        }
        else if(object instanceof OutputStream)
        {
            OutputStream os = (OutputStream) object;
            os.close();

            log("[LogFile.RedoManager.closeCachedStream] Closed outputstream to file " + path + ". Size = " + new File(path).length());
        }

        File file = new File(path);


        // A file that no longer exists after the close keeps its current state, and the method
        // ends without setting any time.
        if(!file.exists())
        {
            log("[LogFile.RedoManager.closeCachedStream] file " + file.getAbsolutePath() + "does not exist. Cannot update last modified time");
            return;
        }

        long offset = fileStream.getOffset();
        if (offset > time)
        {
            time = offset;
        }



        if(time > 0)
        {
            // Up to five attempts are made, with a one-second sleep after each failed one. An
            // interruption during a sleep is printed and the loop carries on.
            for (int i=0; i < 5; i++)
            {


                if (file.setLastModified(time))
                {
                    log("[LogFile.RedoManager.closeCachedStream] Changed last modified time of file " +
                            file.getAbsolutePath() + " to " + DateUtil.format(new Date(fileStream.getOffset()), "yyyy-MM-dd hh:mm:ss"));
                    break;
                }
                else
                {
                    log("[LogFile.RedoManager.closeCachedStream] failed to change last modified time of file " +
                            file.getAbsolutePath() + " to " + DateUtil.format(new Date(fileStream.getOffset()), "yyyy-MM-dd hh:mm:ss") + ", retried "+i+" times");

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Every cached target is closed with its own offset as the time. The finally block clears the
     * cache and stops the debug logger even when a close throws, and any targets after the failing
     * one are then dropped from the cache without being closed.
     */
    public synchronized void closeAll()
    {
        log("Closing RedoMgr...");
        try
        {
            Set<CacheEntry2<String, FileTarget>> entrySet = streamCache.entries();
            for(CacheEntry2<String, FileTarget> entry: entrySet)
            {
                closeStreamAndSetTime(entry.getKey(), entry.getValue().getOffset());
            }
        }
        finally
        {
            streamCache.clear();

            if( (IoDebugFlags.lfsDebug) && logger != null)
            {
                logger.stop();
            }
        }
    }


    /**
     * The method is static so that entries can log through any instance. It drops messages unless
     * debugging is on and a logger exists.
     */
    public static void log(String msg)
    {
        if((IoDebugFlags.lfsDebug) && logger != null)

        {
            logger.addMessage(DateUtil.getLogTime() + " " + msg);
        }
    }

    /**
     * This does nothing here, though RenameEntry calls it just before renaming a file.
     */
    public void flushPending(String filename)
    {
    }

    /**
     * timeTaken arrives as a start time from System.currentTimeMillis and becomes the elapsed
     * milliseconds here, and unknown operation codes are ignored. Example: a start of 1000
     * recorded at 1250 adds 250 to the chosen total.
     */
    public void recordTiming(int operation, long timeTaken)
    {
        timeTaken = System.currentTimeMillis() - timeTaken;

        if(operation == 0) // open stream
        {
            openTime += timeTaken;
            openCount++;
        }
        else if(operation == 1) // close stream
        {
            closeTime += timeTaken;
            closeCount++;
        }
        else if(operation == 2) // stream write
        {
            writeTime += timeTaken;
            writeCount++;
        }
        else if(operation == 3)
        {
            // Overall time taken to redo a write
            redoWriteTime += timeTaken;
        }
    }

    public void countExistingStream()
    {
        cachedStreamHits++;
    }

    public void countNewStream()
    {
        newStreamCount++;
    }

    /**
     * Replays one log file. It fires the created event, skips a 16-byte header, and then parses
     * and redoes entries until parse returns null or the read hits the end of the file.
     * EOFException ends the loop as a normal finish. A FileSystemException or any other
     * IOException is rethrown with the log file's path added to the message. The file is closed in
     * every case, but the state reset and the deleted event happen only after a successful replay.
     */
    @SneakyThrows
    public void redo(File file, ExchangeEventSource src)
    {

        long redoStartTime = System.currentTimeMillis();

        // notify the callback that the redo starts
        if (src!=null) {
            src.fireCreated(file);
        }

        if((IoDebugFlags.lfsDebug))
        {
            System.out.println(DateUtil.getLogTime()+"Redoing " + file);
            log("Start redo " + file.getAbsolutePath() + ", version = 6.0.1.0");
        }


        LogEntry3 e;
        BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file, "r", 15);

        String commonPrefix = "";

        try
        {
            raf.seek(16); //skip the header
            while((e = LogEntry3.parse(file.getPath(), raf)) != null)
            {
                if((IoDebugFlags.lfsDebug))
                {
                    String redoPath = resolvePath(e.getPath());
                    String className = e.getClass().toString();
                    String redoMsg = "[" + file.getName() + "][0x" + Long.toHexString(raf.getFilePointer()) + "][" + className + "] Redoing '" + redoPath + "' ...";
                }

                // Each entry gets this manager before its redo so that its callbacks reach this
                // cache, and the argument passed to redo is always null in this loop.
                e.setLogFile(this);
                e.redo(null);

                // track the redone size per path for the replication state
                if (src instanceof RedoEventSource) {
                    // Entry sizes add up per entry path in the state's offsets map; for example,
                    // two entries of 40 and 60 bytes give 100. On a FileCloseRecord, progress
                    // fires with that total and the modification time of the resolved file, and
                    // the path's count then goes back to 0.
                    final ReplicationSettings state = ((RedoEventSource)src).getState();
                    if (state!=null) {
                        HashMap<String, Long> offsets = state.getOffsets();
                        Long offset = offsets.get(e.getPath());
                        if(offset != null)
                        {
                            offset += e.getSize();
                        }
                        else
                        {
                            offset = Long.valueOf(e.getSize());
                        }

                        offsets.put(e.getPath(), offset);

                        if((e instanceof FileCloseRecord) && src != null)
				        {
                            File filePath = new File(resolvePath(e.getPath()));

                    		src.fireProgress(file, e.getPath(), offset, filePath.lastModified());

                            //reset size
                            offsets.put(e.getPath(), 0L);
				        }
                    }
                }
            }
        }
        catch (EOFException eofEx) { }
        catch (FileSystemException fsEx)
        {
            throw new FileSystemException("Log file: " + file.getAbsolutePath() + ", message: " + fsEx.getMessage() + ". " + commonPrefix);
        }
        catch (IOException ioEx)
        {
            IOException t = new IOException("Log file: " + file.getAbsolutePath() + ", message: " + ioEx.getMessage() + ". " + commonPrefix);
            if( (IoDebugFlags.lfsDebug))
            {
                ioEx.printStackTrace();
            }
            throw t;
        }
        finally
        {
            raf.close();
        }

        // The statistics use the static totals built up over every redo since the class was
        // loaded, not just this file. Each average is a long division that is then turned into a
        // float, so 7 ms over 2 opens reports 3.0.
        if((IoDebugFlags.lfsDebug))
        {
            log("End redo " + file.getAbsolutePath());

            // Calculate time taken in total to redo the whole log file
            long totalRedoTime = System.currentTimeMillis() - redoStartTime;

            float avgOpenTime = 0;
            // If open count == 0, time taken is 0
            if  (openCount > 0)
            {
                avgOpenTime = openTime / openCount;
            }
            float avgCloseTime = 0;

            // If close time == 0, average is 0
            if  (closeTime > 0)
            {
                avgCloseTime = closeTime / closeCount;
            }

            float avgWriteTime = 0;
            // If write count == 0, time taken is 0
            if  (writeCount > 0)
            {
                avgWriteTime = writeTime / writeCount;
            }

            float writeToRedoRatio = 0;

            if  (redoWriteTime > 0)
            {
                // This is write time as a percentage of redo write time, so 250 out of 1000 gives
                // 25.0.
                writeToRedoRatio = writeTime * 100.0F / redoWriteTime;
            }

            log("Average time to create or open stream = " + avgOpenTime + " ms , close stream = " + avgCloseTime +
                    " ms, write stream = " + avgWriteTime + " ms, redo write operation = " + redoWriteTime +
                    " ms, write time to redo write time ratio = " + writeToRedoRatio + "%, number of existing stream in cache = " + cachedStreamHits +
                    ", new stream = " + newStreamCount);
        }

        // reset the tracked sizes of the replication state
        if (src instanceof RedoEventSource) {
            // The offsets are swapped for an empty map after a successful replay, so counting for
            // the next log file starts at zero.
            final ReplicationSettings state = ((RedoEventSource)src).getState();
            if (state!=null) {

                state.setOffsets( new HashMap<String, Long>() );
            }
        }

        // notify the callback that the redo ends
        if (src!=null) {
            src.fireDeleted(file);
        }
    }

}
