package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * LogQueue collects log records from multiple threads, grouped into one LogFileEntry per file,
 * until they are flushed.
 */
@SuppressWarnings("unchecked")
class LogQueue
{
	/**
	 * Sorted set of entries ordered by file; floor and higher lookups find the entry for a file or
	 * the next one.
	 */
	private final ConcurrentSkipListSet pending;
	
	final AbstractLogFile owner;
	
	/**
	 * Creates an empty LogQueue for the given owner.
	 * 
	 * @param capacity
	 */
	public
	LogQueue(AbstractLogFile owner, int capacity)
	{
		this.owner = owner;
		pending = new ConcurrentSkipListSet();
	}
	
	/**
	 * Adds a LogFileEntry to this internal queue.
	 * If an entry for the same file is already queued, e is merged into it.
	 * 
	 * @param e
	 */
	public void
	enqueue(LogFileEntry e)
	{
		// add fails when an entry for that file is already present; the loop then merges into it.
		// If that entry was polled in the meantime, the add is tried again.
		while(!pending.add(e))
		{
			// Add failed because e was not unique.
			LogFileEntry e_ = (LogFileEntry) pending.floor(e);
			
			// Its possible that e_ was removed out from under us, by a flush.
			// If so, just repeat until our add succeeds.
			if(e_ != null && e_.compareFile(e) == 0)
			{
				e_.merge(e);
				return;
			}
		}
	}
	
	/**
	 * Enqueues a LogRecord for writing in a LogFileEntry specific to its file.
	 * If no LogFileEntry exists for the LogRecord's file, a new one is created.
	 * 
	 * @param r
	 */
	public void
	enqueueRecord(LogRecord r)
	{
		// The following call can throw a RecordRetryException.
		// In this case, we just retry it.
		File file = r.getFile();
		// Probe used only to find an existing entry for the same file.
		LogFileEntry e = new LogFileEntry(owner, file);
		
		while(true)
		try
		{
			LogFileEntry e_ = (LogFileEntry) pending.floor(e);
			
			// If the floor element of e was a LogFileEntry for the same file, then add the record to it.
			if(e_ != null && e_.compareFile(e) == 0)
			{
				e_.add(r);
				return;
			}
			
			// No entry for the file yet, so a new one holding r is created; if another thread adds
			// one first, the loop merges into theirs instead.
			e_ = new LogFileEntry(owner, r);
			if(pending.add(e_)) return;
		}
		catch(RecordRetryException x) {}
	}
	
	/**
	 * Finds the LogFileEntry (if any) that follows the specified LogFileEntry and removes it from the queue.
	 * 
	 * @param i
	 * @return
	 */
	public LogFileEntry
	pollNext(LogFileEntry i)
	{
		// A null argument starts from the first entry.
		if(i == null) return (LogFileEntry) pending.pollFirst();
		
		// Takes the entry after i, so entries added before i in the middle of a flush wait until
		// the next cycle.
		LogFileEntry i_ = (LogFileEntry) pending.higher(i);
		// An entry another caller removed first is skipped, so each entry is returned once.
		while(i_ != null && !pending.remove(i_)) i_ = (LogFileEntry) pending.higher(i_);
		return i_;
	}
}
