/*
 * Turns index-corruption listener callbacks into log lines and queues them on the shared
 * ServerContext.logger. Each line is the timestamp, a level tag of info, debug or error, the
 * current thread name and the event's own text. An error event that carries a Throwable queues a
 * message line and then the Throwable itself.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.rps.LoggingListener;
import com.ixdaria.afc.util.DateUtil;

final class IDClosure extends LoggingListener
{
	@Override
	public void onEvent(CorruptedIndexEvent evt)
	{
		String threadName = Thread.currentThread().getName();
		ServerContext.logger.enqueue(DateUtil.getTimestamp() + "[info]" + threadName + evt.toString());
	}

	@Override
	public void onLog(CorruptedIndexEvent evt)
	{
		String threadName = Thread.currentThread().getName();
		ServerContext.logger.enqueue(DateUtil.getTimestamp() + "[debug]" + threadName + evt.toString());
	}

	@Override
	public void onError(CorruptedIndexEvent evt)
	{
		String threadName = Thread.currentThread().getName();
		// With a Throwable payload, only its message goes into the line. The Throwable is queued
		// separately through FileLogger, so ServerContext.logger must be a FileLogger here or the
		// cast throws ClassCastException.
		if (evt.getObject() instanceof Throwable)
		{
			Throwable throwable = (Throwable)evt.getObject();
			String msg = DateUtil.getTimestamp() + "[error]" + threadName + " Error=" + throwable.getMessage();
			ServerContext.logger.enqueue(msg);
			((FileLogger)ServerContext.logger).enqueueThrowable(throwable);
		}
		else
		{
			ServerContext.logger.enqueue(DateUtil.getTimestamp() + "[error]" + threadName + evt.toString());
		}
	}
}
