/*
 * Groups queued records into one LogFileQueue2 per absolute path, in the order the first record
 * for each path arrived, so that flushing takes the oldest queue first. indexByPath stores the
 * running count given to a queue when it was added, not its list position. Because takeFirst only
 * removes position 0 and then raises removedCount, a stored count minus removedCount gives the
 * queue's current position. add appends to an existing queue or creates a new one. replaceQueue
 * puts back a queue that failed to flush.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;

class LogFileSet2
{
	private final ObjectList queues;

	private final HashMap<String, Integer> indexByPath;// sLogPath -> index

	private volatile int addedCount;

	private volatile int removedCount;

	final AbstractRecordFile owner;

	public LogFileSet2(AbstractRecordFile owner, int capacity)
	{
		this.owner = owner;

		addedCount = 0;
		removedCount = 0;

		queues = new ObjectList();

		indexByPath = new HashMap<String, Integer>(capacity);
	}

	public synchronized void replaceQueue(LogFileQueue2 queue)
	{
		File file = queue.getFile();
		String sPath = file.getAbsolutePath();
		Integer rec = indexByPath.get(sPath);

		if (rec != null)
		{
			// Example: queues are added with counts 0, 1 and 2, and one takeFirst then sets
			// removedCount to 1. The path stored as 2 now sits at position 2 - 1 = 1.
			int index = rec.intValue() - removedCount; //calculate the correct index to access the queue
			if (AbstractRecordFile.DEBUG)
			{
				String str =
						MessageFormat.format("{4}[AbstractRecordFile.LogFileSet.preQueue] old LogFileQueue, sLogPath={0} iIndex={1} iQueueRemoved={2} iAdjustedIndex={3}",
											 sPath, rec, Integer.valueOf(removedCount), Integer.valueOf(index), DateUtil.getLogPrefix());
				System.out.println(str);
			}

			// A queue for this path was created after the failed one was taken. Its newer records
			// are moved behind the failed queue's own records, so older records are still written
			// first. The failed queue then takes over that slot and its index entry.
			LogFileQueue2 f = (LogFileQueue2)queues.get(index);
			LogRecord record;
			while ((record = f.poll()) != null)
			{
				queue.add(record);
			}
			queues.set(index, queue); //Update the queue with the same log path
		}
		else
		{
			// No records for this path arrived since the failure, so the failed queue goes to the
			// end as a new entry.
			addQueue(queue, sPath);
		}
	}

	public synchronized void add(LogRecord record)
	{
		File file = record.getFile();
		String sPath = file.getAbsolutePath();
		Integer index = indexByPath.get(sPath);
		if (index != null)
		{
			Integer rec = index;
			int i = rec.intValue() - removedCount; //calculate the correct index to access the queue
			if (AbstractRecordFile.DEBUG)
			{
				String str =
						MessageFormat.format("{4}[AbstractRecordFile.LogFileSet.add] Found old LogFileQueue, sLogPath={0} iIndex={1} iQueueRemoved={2} iAdjustedIndex={3}",
											 sPath, rec, Integer.valueOf(removedCount), Integer.valueOf(i), DateUtil.getLogPrefix());
				System.out.println(str);
			}
			LogFileQueue2 q = ((LogFileQueue2)queues.get(i));
			q.add(record);
		}
		else
		{
			LogFileQueue2 q = new LogFileQueue2(owner, record);
			addQueue(q, sPath);
		}
	}

	public synchronized LogFileQueue2 takeFirst()
	{
		if (queues.size() == 0)
		{
			return null;
		}
		LogFileQueue2 q = (LogFileQueue2)queues.remove(0);
		removedCount++;
		File file = q.getFile();
		String sPath = file.getAbsolutePath();
		// With the mapping dropped, the next record for this path starts a fresh queue at the end.
		indexByPath.remove(sPath);
		if (AbstractRecordFile.DEBUG)
		{
			String str =
					MessageFormat.format("{2}[AbstractRecordFile.LogFileSet.getAny] Removed the first item from LogFileQueue sLogPath={0} iQueueRemoved={1}",
										 sPath, Integer.valueOf(removedCount), DateUtil.getLogPrefix());
			System.out.println(str);
		}

		return q;
	}

	private void addQueue(LogFileQueue2 queue, String sPath)
	{
		if (AbstractRecordFile.DEBUG)
		{
			String str =
					MessageFormat.format("{3}[AbstractRecordFile.LogFileSet.addLogFileQueue] sLogPath={0} iQueueAdded={1} iQueueRemoved={2}",
										 sPath, Integer.valueOf(addedCount), Integer.valueOf(removedCount), DateUtil.getLogPrefix());
			System.out.println(str);
		}
		// the newest queue should be added to the end with the highest index
		queues.add(queue);

		// map the queue path to the corresponding actual index,
		indexByPath.put(sPath, this.addedCount++);

		// restore index magnitude
		if (addedCount == Integer.MAX_VALUE)
		{
			// When the counter reaches Integer.MAX_VALUE, addedCount and every stored count are
			// shifted down by removedCount, and removedCount is reset to 0. Each stored count
			// minus removedCount still gives the same position as before.
			addedCount -= removedCount;
			java.util.Set<String> k = indexByPath.keySet();
			for (String p : k)
			{
				int val = indexByPath.get(p).intValue() - removedCount;
				indexByPath.put(p, val);
			}
			removedCount = 0;
		}
	}

}
