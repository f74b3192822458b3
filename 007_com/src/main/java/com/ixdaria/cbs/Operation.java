/*
 * Runs one unit of work as its own thread, carrying an id, group name, priority, timeout, retry
 * counters, a last-modified time and a status string. Subclasses supply run, retry, release and
 * the conflict checks against operation groups. isRemove tells a supervising caller whether to
 * drop the operation: a dead or interrupted thread is dropped at once, and each elapsed timeout
 * counts one retry until totalRetry is exceeded. Equality is delegated to the priority comparator.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;

import java.text.MessageFormat;

public abstract class Operation extends Thread implements Interruptible
{
    /**
     * Exposed through getIdle; interrupt() wakes this timer instead of the thread.
     */
    private IdleTask idleTimer = new IdleTask();
    private String id;
    private String group;
    private int operationPriority;
    private long timeout;
    private int currentRetry;
    private int totalRetry;
    private long lastModified;
    private String status;
    
    public Operation(String id, String desc, String group, int operationPriority, long timeout, int currentRetry, int totalRetry, long lastModified, String status)
    {
        super(desc);
        this.id = id;
        this.group = group;
        this.operationPriority = operationPriority;
        this.timeout = timeout;
        this.currentRetry = currentRetry;
        this.totalRetry = totalRetry;
        this.lastModified = lastModified;
        this.status = status;
    }

    /**
     * Overrides Thread.interrupt without calling it, so only the idle timer is woken; the thread's
     * own interrupt flag, which isRemove checks through isInterrupted, is not set by this call.
     */
    public void interrupt()
    {
        idleTimer.interrupt();
    }

    /**
     * run is the thread body started by Thread.start; retry, release and the conflict pair are
     * left entirely to subclasses.
     */
    public abstract void run();

    public abstract void retry();

    public abstract void release();
    
    public abstract boolean isConflict(EntryList<OperationGroup> operationGroups);
    
    public abstract void handleConflict(EntryList<OperationGroup> conflicts);
    
    public abstract String getDisplayName();

    public String getID()
    {
        return id;
    }
    
    public void setID(String id)
    {
        this.id = id;
    }
    
    public String getGroup()
    {
        return group;
    }
    
    public void setGroup(String group)
    {
        this.group = group;
    }
    
    public int getOperationPriority()
    {
        return operationPriority;
    }
    
    public void setOperationPriority(int operationPriority)
    {
        this.operationPriority = operationPriority;
    }

    public long getTimeout()
    {
        return timeout;
    }
    
    public void setTimeout(long timeout)
    {
        this.timeout = timeout;
    }
    
    public int getCurrentRetry()
    {
        return currentRetry;
    }
    
    public void setCurrentRetry(int currentRetry)
    {
        this.currentRetry = currentRetry;
    }
    
    public int getTotalRetry()
    {
        return totalRetry;
    }
    
    public void setTotalRetry(int totalRetry)
    {
        this.totalRetry = totalRetry;
    }
    
    public long getLastModified()
    {
        return lastModified;
    }
    
    public void setLastModified(long lastModified)
    {
        this.lastModified = lastModified;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    /**
     * These setters and the matching is* tests use the same literals, so a status set through
     * setStatus to any other value makes all three tests false.
     */
    public void setFinished()
    {
        this.status = "FINISHED";
    }
    
    public void setWaiting()
    {
        this.status = "WAITING";
    }
    
    public void setRunning()
    {
        this.status = "RUNNING";
    }
    
    public boolean isFinished()
    {
        // Comparing from the literal side makes a null status return false rather than throw.
        if ("FINISHED".equals(status))
        {
            return true;
        }
        return false;
    }
    
    public boolean isWaiting()
    {
        if ("WAITING".equals(status))
        {
            return true;
        }
        return false;
    }
    
    public boolean isRunning()
    {
        if ("RUNNING".equals(status))
        {
            return true;
        }
        return false;
    }
    
    /**
     * A thread that is not alive or is interrupted is reported removable before any timeout is
     * looked at. The call has side effects, since each detected timeout increments currentRetry.
     */
    public boolean isRemove(OperationLogger logger)
    {
        if(!isAlive())
        {
            if(this.debugEnabled)
            {
                String message = "{0} [Operation.isRemove] Operation ''{1}'' is not alive.";
                logger.fireDebugEvent(MessageFormat.format(message, new Object[]{DateUtil.getLogTime(), id}));
            }
            return true;
        }
        else if(isInterrupted())
        {
            if(this.debugEnabled)
            {
                String message = "{0} [Operation.isRemove] Operation ''{1}'' is interrupted.";
                logger.fireDebugEvent(MessageFormat.format(message, new Object[]{DateUtil.getLogTime(), id}));
            }
            return true;
        }
        else if(isTimeout(logger))
        {
            // Example with totalRetry 3 and currentRetry 0: the first three timeouts raise the
            // count to 1, 2 and 3 and keep the operation; the fourth makes it 4, which exceeds 3,
            // so it is removed with lastModified left unchanged.
            currentRetry++;
            if(currentRetry > totalRetry)
            {
                return true;
            }
            // The timeout window restarts here, so the next timeout is measured from this check;
            // retry() itself is not called by this method.
            lastModified = System.currentTimeMillis();
            if(this.debugEnabled)
            {
                String message = "{0} [Operation.isRemove] Operation ''{1}'' is retrying ''{2}''/''{3}''.";
                logger.fireDebugEvent(MessageFormat.format(message, new Object[]{DateUtil.getLogTime(), id, Integer.valueOf(currentRetry), Integer.valueOf(totalRetry)}));
            }
            return false;
        }
        else
        {
            return false;
        }
    } // end of isRemove() method
    
    private boolean isTimeout(OperationLogger logger)
    {
        // Timed out only when strictly past the deadline: with lastModified 10000 and timeout
        // 5000, a check at 15000 is not a timeout but one at 15001 is. A timeout large enough to
        // overflow the sum makes it negative, so it counts as timed out.
        if(lastModified + timeout < System.currentTimeMillis())
        {
            if(this.debugEnabled)
            {
                String message = "{0} [Operation.isTimeout] Operation ''{1}'' is timeout.";
                logger.fireDebugEvent(MessageFormat.format(message, new Object[]{DateUtil.getLogTime(), id}));
            }
            return true;
        }
        if(this.debugEnabled)
        {
            String message = "{0} [Operation.isTimeout] Operation ''{1}'' is NOT timeout.";
            logger.fireDebugEvent(MessageFormat.format(message, new Object[]{DateUtil.getLogTime(), id}));
        }
        return false;
    }
    
    public IdleTask getIdle()
    { 
        return idleTimer;
    }
    
    public long getSleepTime()
    {    
        // An unparsable property value, including null, falls back to 60000.
        long sleeptime = 0;
        
        try
        {
            sleeptime = Long.parseLong(this.sleepTimeProperty);
        }
        catch(NumberFormatException nfe)
        {
            sleeptime = 60000;
        }
        return sleeptime;
    }
    
    /**
     * Equality follows whatever the priority comparator compares, not identity or id.
     */
    public boolean equals(Object object)
    {
        if((object instanceof Operation))
        {
            return OperationComparator.priorityComparator.compare(this, object) == 0;
        }
        return false;
    }
}
