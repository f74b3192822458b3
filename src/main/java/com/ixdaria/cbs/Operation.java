/*
 * Base for operations that run as their own thread and carry scheduling data: id, group, priority,
 * timeout, retry counts, last-modified time and a status string. isRemove lets a caller decide
 * whether a dead, interrupted or timed-out operation should be dropped, and gives timed-out ones
 * further tries while retries remain. interrupt signals the idle queue, and equals defers to the
 * shared priority comparator.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;

import java.text.MessageFormat;

public abstract class Operation extends Thread
	implements DebugConfig
{
	/**
	 * Queue exposed through getIdle; interrupt() signals this queue rather than the thread.
	 */
	private MessageQueue idle = new MessageQueue();

	private String operationId;

	private String group;

	private int priority;

	private long timeout;

	private int currentRetry;

	private int totalRetry;

	private long lastModified;

	private String status;


	public Operation(String operationId, String name,
					 String group, int priority, long timeout,
					 int currentRetry, int totalRetry, long lastModified, String status)
	{
		super(name);
		this.operationId = operationId;
		this.group = group;
		this.priority = priority;
		this.timeout = timeout;
		this.currentRetry = currentRetry;
		this.totalRetry = totalRetry;
		this.lastModified = lastModified;
		this.status = status;
	}


	/**
	 * Only the idle queue is interrupted. This method does not set the thread's own interrupt
	 * flag, which is the flag isRemove checks.
	 */
	public void interrupt()
	{
		idle.interrupt();
	}


	public abstract void run();


	public abstract void retry();


	public abstract void release();


	public abstract boolean isConflict(RepBSetList comparator);


	public abstract void handleConflict(RepBSetList comparator);


	public abstract String getDisplayName();


	public String getID()
	{
		return operationId;
	}


	public void setID(String operationId)
	{
		this.operationId = operationId;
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
		return priority;
	}


	public void setOperationPriority(int priority)
	{
		this.priority = priority;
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
	 * These helpers set status to FINISHED, WAITING or RUNNING; setStatus accepts any value.
	 */
	public void setFinished()
	{
		status = "FINISHED";
	}


	public void setWaiting()
	{
		status = "WAITING";
	}


	public void setRunning()
	{
		status = "RUNNING";
	}


	public boolean isFinished()
	{
		return "FINISHED".equals(status);
	}


	public boolean isWaiting()
	{
		return "WAITING".equals(status);
	}


	public boolean isRunning()
	{
		return "RUNNING".equals(status);
	}


	/**
	 * Checks run in this order: a dead or interrupted thread is removed at once, and a timed-out
	 * one spends a retry. Example with timeout 1000 and totalRetry 2: the first two timeouts raise
	 * currentRetry to 1 and then 2, restart the clock and return false; the third raises it to 3
	 * and returns true. The logger is used only when debug is enabled.
	 */
	public boolean isRemove(OperationLogger logger)
	{
		if (!isAlive())
		{
			if (debugEnabled)
			{
				logger.fireDebug(MessageFormat.format("{0} [Operation.isRemove] Operation ''{1}'' is not alive.",
													  DateUtil.getTimestamp(),
													  operationId));
			};
			return true;
		};
		if (isInterrupted())
		{
			if (debugEnabled)
			{
				logger.fireDebug(MessageFormat.format("{0} [Operation.isRemove] Operation ''{1}'' is interrupted.",
													  DateUtil.getTimestamp(),
													  operationId));
			};
			return true;
		};
		if (isTimedOut(logger))
		{
			currentRetry++;
			if (currentRetry <= totalRetry)
			{
				// Restarting lastModified gives the retry a full new timeout window.
				lastModified = System.currentTimeMillis();
				if (debugEnabled)
				{
					logger.fireDebug(MessageFormat.format("{0} [Operation.isRemove] Operation ''{1}'' is retrying ''{2}''/''{3}''.",
														  DateUtil.getTimestamp(),
														  operationId,
														  new Integer(currentRetry),
														  new Integer(totalRetry)));
				};
				return false;
			};
			return true;
		};
		return false;
	}


	private boolean isTimedOut(OperationLogger logger)
	{
		// An operation counts as timed out only once strictly more than timeout milliseconds have
		// passed since lastModified.
		if (lastModified + timeout < System.currentTimeMillis())
		{
			if (debugEnabled)
			{
				logger.fireDebug(MessageFormat.format("{0} [Operation.isTimeout] Operation ''{1}'' is timeout.",
													  DateUtil.getTimestamp(),
													  operationId));
			};
			return true;
		};
		if (debugEnabled)
		{
			logger.fireDebug(MessageFormat.format("{0} [Operation.isTimeout] Operation ''{1}'' is NOT timeout.",
												  DateUtil.getTimestamp(),
												  operationId));
		};
		return false;
	}


	public MessageQueue getIdle()
	{
		return idle;
	}


	/**
	 * Long.parseLong throws NumberFormatException for a missing property as well as a malformed
	 * one, so both cases fall back to 60000 ms.
	 */
	public long getSleepTime()
	{
		try
		{
			return Long.parseLong(debugSleepTime);
		}
		catch (NumberFormatException e) { }
		return 60000L;
	}


	public boolean equals(Object object)
	{
		if (object instanceof Operation)
		{
			return OperationComparators.priorityComparator.compare(this, object) == 0;
		}
		return false;
	}

} // end public abstract class Operation extends Thread
