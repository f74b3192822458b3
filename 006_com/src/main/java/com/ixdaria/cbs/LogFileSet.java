/*
 * Keeps one LogFileQueue per absolute path in arrival order, so takeNext hands out queues oldest
 * first and addEntry adds to an existing queue instead of making a second one for the same path.
 * indexByPath stores a logical index that only grows; a queue's position in the list is that index
 * minus removedCount, the number of queues taken from the front. The public methods are
 * synchronized on the set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

class LogFileSet
{
    private final ObjectList queue;
    private final HashMap<String, Integer> indexByPath;
    private volatile int nextIndex;
    private volatile int removedCount;
    final AbstractLogFile owner;

    public LogFileSet(AbstractLogFile owner, int initCapacity)
    {
        this.owner = owner;
        nextIndex = 0;
        removedCount = 0;
        queue = new ObjectList();
        indexByPath = new HashMap<String, Integer>(initCapacity);
    }

    public synchronized void appendQueue(LogFileQueue lfq)
    {
        String path = lfq.getFile().getAbsolutePath();
        Integer index = indexByPath.get(path);
        if (index != null)
        {
            // Example: A, B and C get indexes 0, 1 and 2; once takeNext removes A, removedCount is
            // 1 and B's index 1 maps to position 0.
            int adjIndex = index - removedCount;
            if (AbstractLogFile.DEBUG)
            {
                String msg = "{4}[AbstractLogFile.LogFileSet.preQueue] old LogFileQueue, " +
                    "sLogPath={0} iIndex={1} iQueueRemoved={2} iAdjustedIndex={3}";
                msg = MessageFormat.format(msg, path, index, new Integer(removedCount), new Integer(adjIndex),
                    DateUtil.getCurrentTimeString());
                System.out.println(msg);
            } // if (DEBUG)
            // A queue re-added for this path since lfq was taken is drained into lfq, so lfq's
            // unwritten entries come first and the newer ones follow.
            LogFileQueue mlfq = (LogFileQueue) queue.get(adjIndex);
            LogEntry ll = null;
            while ((ll = mlfq.takeEntry()) != null)
                lfq.addEntry(ll);
            // lfq takes the old queue's position, so the path keeps its place in flush order and
            // its index stays valid.
            queue.set(adjIndex, lfq);
        }
        else
        {
            addQueue(lfq, path);
        }
    }

    public synchronized void addEntry(LogEntry ll)
    {
        String sLogPath = ll.getFile().getAbsolutePath();
        Integer index = indexByPath.get(sLogPath);
        if (index != null)
        {
            int adjIndex = index - removedCount;
            if (AbstractLogFile.DEBUG)
            {
                String msg = "{4}[AbstractLogFile.LogFileSet.add] Found old LogFileQueue, " +
                    "sLogPath={0} iIndex={1} iQueueRemoved={2} iAdjustedIndex={3}";
                msg = MessageFormat.format(msg, sLogPath, index, new Integer(removedCount), new Integer(adjIndex),
                    DateUtil.getCurrentTimeString());
                System.out.println(msg);
            } // if (DEBUG)
            ((LogFileQueue) queue.get(adjIndex)).addEntry(ll);
        }
        else
        {
            addQueue(new LogFileQueue(owner, ll), sLogPath);
        }
    }

    public synchronized LogFileQueue takeNext()
    {
        if (queue.size() == 0)
            return null;
        // Removing position 0 shifts every remaining queue one place left; incrementing
        // removedCount accounts for that without rewriting the map.
        LogFileQueue res = (LogFileQueue) queue.remove(0);
        removedCount++;
        String path = res.getFile().getAbsolutePath();
        indexByPath.remove(path);
        if (AbstractLogFile.DEBUG)
        {
            String msg = "{2}[AbstractLogFile.LogFileSet.getAny] Removed the first item from LogFileQueue " +
                "sLogPath={0} iQueueRemoved={1}";
            msg = MessageFormat.format(msg, path, new Integer(removedCount), DateUtil.getCurrentTimeString());
            System.out.println(msg);
        } // if (DEBUG)
        return res;
    }

    private void addQueue(LogFileQueue lfq, String path)
    {
        if (AbstractLogFile.DEBUG)
        {
            String msg = "{3}[AbstractLogFile.LogFileSet.addLogFileQueue] sLogPath={0} iQueueAdded={1} " +
                "iQueueRemoved={2}";
            msg = MessageFormat.format(msg, path, new Integer(nextIndex), new Integer(removedCount),
                DateUtil.getCurrentTimeString());
            System.out.println(msg);
        } // if (DEBUG)
        queue.add(lfq);
        // The new path gets the next logical index, which equals its position plus removedCount.
        indexByPath.put(path, nextIndex++);

        // When nextIndex reaches Integer.MAX_VALUE, removedCount is subtracted from nextIndex and
        // from every stored index, so indexes equal positions again and removedCount restarts at
        // zero; with removedCount 10, nextIndex becomes Integer.MAX_VALUE minus 10.
        if (nextIndex == Integer.MAX_VALUE)
        {
            nextIndex -= removedCount;
            Iterator<String> iter = indexByPath.keySet().iterator();
            while (iter.hasNext())
            {
                String sPath = iter.next();
                int index = indexByPath.get(sPath).intValue() - removedCount;
                indexByPath.put(sPath, index);
            }
            removedCount = 0;
        } // if (nextIndex == Integer.MAX_VALUE)
    }
}
