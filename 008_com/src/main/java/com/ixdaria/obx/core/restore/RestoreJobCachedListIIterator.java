package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.Sleeper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Buffers entries added through addEntry in a temporary table and hands them out in insertion
 * order; a producer thread moves them from the table into a bounded queue that hasNextFile drains.
 */
public class RestoreJobCachedListIIterator implements BackupFileIterator
{
	private AtomicLong sequence = new AtomicLong();
	private TemporaryTable<RestoreJobCachedListIIterator$CachedListBackupFile> fileTable;
    private volatile boolean inputDone = false;
	private volatile boolean closed = false;
	Exception error = null;
	private Sleeper helper = new Sleeper();

	private long consumedCount = 0;
	private BackupFile pendingFile = null;
	private Thread consumerThread = null;

	ArrayBlockingQueue<RestoreJobCachedListIIterator$CachedListBackupFile> queue;
	private RestoreJobCachedListIIterator$CachedListBackupFile pendingEntry = null;
	private Object lock = new Object();
	private Thread producerThread = null;
	private CloudBackupFileIndex context;
    private ExecutorService executor = null;

	/**
	 * Shared pool of strings; entries refer to a string by its index in this list.
	 */
	private static final List<String> stringPool = Collections.synchronizedList(new ArrayList<>());

	protected RestoreJobCachedListIIterator(TemporaryTableManager tableManager, CloudBackupFileIndex context)
	{
		// Holds at most 10 entries, so the producer blocks on offer once the consumer falls
		// behind.
		queue = new ArrayBlockingQueue<RestoreJobCachedListIIterator$CachedListBackupFile>(10);
        fileTable = tableManager.createTable(RestoreJobCachedListIIterator$CachedListBackupFile.class, true);
		this.context = context;

        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
            return new Thread(r);
            }
        });

		// start producer thread
		producerThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Runs until the table yields nothing more and input is finished, stopped or
					// closed; any exception is kept in error and rethrown to the consumer.
					while (fetchNext())
					{
						RestoreJobCachedListIIterator$CachedListBackupFile val = nextEntry();
						// Retries every 5 seconds so a stop or an error is noticed even while the
						// queue stays full.
						while (!isStopped() && error == null && !queue.offer(val, 5, TimeUnit.SECONDS))
							; // LOOP WHILE QUEUE TIMED OUT
					}
				}
				catch (Exception ex)
				{
					error = ex;
				}
			}
		});
		producerThread.start();
	}

	// Overridden by subclasses to report a stop request.
	protected boolean isStopped() { return false; }

	protected void addEntry(String sFilePath, long offset, boolean isPresent)
	{
		if (closed){
			return;
		} 
        // Adding an entry reopens input, so finishInput must follow the last addEntry or the
        // iterator will keep waiting.
        inputDone = false;
        // Sequence numbers start at 0 and match consumedCount, which is how fetchNext finds the
        // next row.
        fileTable.insert(new RestoreJobCachedListIIterator$CachedListBackupFile(sequence.getAndIncrement(), sFilePath, offset, isPresent));
        synchronized(lock){
			// Wakes fetchNext early instead of leaving it in its 5-second wait.
			lock.notifyAll();
		}
	}

	protected void finishInput()
	{
		inputDone = true;
	}

	protected void setError(Throwable ex)
	{
		// Wraps an Error or other Throwable so it can be rethrown as an Exception from fetchNext
		// and hasNextFile.
		this.error = (ex instanceof Exception) ? (Exception)ex :  new Exception(ex);
	}

	/**
	 * Finds the row whose sequence equals consumedCount; rows are read strictly in order, so a
	 * missing number stalls until it is inserted or input ends.
	 */
	final boolean fetchNext() throws Exception
	{
		if (pendingEntry != null)
			return true; // ALREADY HAVE ENTRY
		while (true)
		{
			RestoreJobCachedListIIterator$CachedListBackupFile entry = fileTable.find(new RestoreJobCachedListIIterator$CachedListBackupFile(consumedCount, null, 0, false));
			if (entry != null)
			{
				entry.prepare(context, this.executor);
				++consumedCount;
				
        		// With no context the row is counted as consumed and kept as well, so nextEntry
        		// returns it.
        		if (context == null){
					pendingEntry = entry;
					return true;
				} 
                pendingEntry = entry;
				return true;
			}
			if (error != null)
				throw error;
			if (isStopped() || inputDone || closed)
				break; // STOP REQUESTED OR DONE
			
			synchronized(lock){
				// Bounded wait so stop requests, closing and errors are checked at least every 5
				// seconds.
				lock.wait(5000);
			}
		}
		return false;
	}

	final RestoreJobCachedListIIterator$CachedListBackupFile nextEntry() throws Exception
	{
		if (!fetchNext())
			return null;
		RestoreJobCachedListIIterator$CachedListBackupFile nextVal = pendingEntry;
		pendingEntry = null;
		return nextVal;
	}

	@Override
	public boolean hasNextFile() throws Exception
	{
		if (pendingFile != null)
			return true;
		BackupFile entry;
		while (!isStopped())
		{
			RestoreJobCachedListIIterator$CachedListBackupFile item = queue.poll(5, TimeUnit.SECONDS);
			// An item whose toBackupFile gives null is skipped and polling goes on.
			if (item != null && (entry = item.toBackupFile(context)) != null)
			{
				pendingFile = entry;
				return true;
			}
			if (error != null){
				throw error;
			}
			
			// Iteration ends on input only once the producer has exited and the queue is drained.
			if (isStopped() || closed || (inputDone && !producerThread.isAlive() && queue.isEmpty())){
				break; // STOP REQUESTED OR DONE
			} 
			// FALLS THROUGH TO LOOP AGAIN
		}
		return false;
	}

	public BackupFile nextFile() throws Exception
	{
		if (!hasNextFile())
			return null;
		BackupFile nextVal = pendingFile;
		pendingFile = null;
		return nextVal;
	}

	@Override
	public void close()
	{
		if (closed){
			return;
		}
		closed = true;
		// Interrupts only the thread registered through setConsumerThread.
		if (consumerThread != null && consumerThread.isAlive())
		{
			consumerThread.interrupt();
		}
        
	    // Interrupt producer thread
	    if (producerThread != null) {
	        producerThread.interrupt();
	    }

        if (executor != null){
            executor.shutdown();
        }

        // Dropping the table happens after the producer has been interrupted, but without waiting
        // for it to exit.
        fileTable.drop();
	}

	public void setConsumerThread(Thread thread)
	{
		consumerThread = thread;
	}

	/**
	 * Interns the given string into a shared pool.
	 * If the string already exists in the pool, returns its existing index.
	 * Otherwise, adds it to the pool and returns the new index.
	 *
	 * @param s the string to intern, can be null
	 * @return the index of the string in the pool, or -1 if the string is null
	 */
	private static int internString(String s)
	{
		if (s == null) return -1;
		// The first lookup runs without the pool lock; the second inside it keeps two threads from
		// adding the same string twice.
		int idx = stringPool.indexOf(s);
		if (idx >= 0) return idx;
		
		synchronized (stringPool)
		{
			idx = stringPool.indexOf(s);
			if (idx >= 0) return idx;

			stringPool.add(s);
			// Indexes stay stable because strings are only ever appended, never removed.
			return stringPool.size() - 1;
		}
	}

	/**
	 * Retrieves a string from the pool by its index.
	 *
	 * @param idx the index of the string to retrieve
	 * @return the string value, or null if the index is negative
	 */
	private static String lookupString(int idx)
	{
		return (idx < 0) ? null : stringPool.get(idx);
	}

	@Override
	public Object next() throws Exception{
		return nextFile();
	}
}
