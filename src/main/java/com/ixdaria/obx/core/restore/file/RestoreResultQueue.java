/*
 * Hands one outcome from a restorer to a waiting thread through a single-slot queue. The queue
 * holds either the restorer's result or a Throwable. takeResult polls it in five-second steps,
 * checking job interruption before each poll.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RestoreResultQueue
{
	private ArrayBlockingQueue<Object> resultQueue = new ArrayBlockingQueue<Object>(1);

	private RestoreContext restoreJob = null;

	private FileRestorer restoreContext = null;

	private Object result = null;

	public RestoreResultQueue(RestoreContext restoreJob, FileRestorer restoreContext)
	{
		this.restoreJob = restoreJob;
		this.restoreContext = restoreContext;
	}

	public Object takeResult() throws InterruptedException
	{
		while (result == null)
		{
			if (restoreJob.isInterrupted())
			{
				throw new InterruptedException();
			}

			// Once taken, the result is kept, so later calls return it at once. While the slot is
			// full, offer drops the new item.
			result = resultQueue.poll(5, TimeUnit.SECONDS);
		}

		// An offered Throwable is returned here, not thrown.
		return result;
	}

	public void offerCurrentResult()
	{
		resultQueue.offer(restoreContext.getResult());
	}

	public void offerError(Throwable e)
	{
		resultQueue.offer(e);
	}
}
