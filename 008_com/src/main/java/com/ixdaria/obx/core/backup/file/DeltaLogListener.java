/*
 * Forwards delta log messages to the dispatcher of the given RemoteBDB. Info, warning and error
 * messages all become the same backup log event, with the message text, an empty source and code
 * -1, so the level is not carried over. Hidden info messages are passed on as objects. Each
 * handler is synchronized, so one message is dispatched at a time per listener.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaLogHandler;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.backup.cmd.LogMessage2;

class DeltaLogListener extends DeltaLogHandler
{
	final RemoteBDB bd;

	DeltaLogListener(RemoteBDB bd)
	{
		this.bd = bd;
	}

	@Override
	public synchronized void doInfo(LogMessage2 aLogMessage)
	{
		String msg = aLogMessage.toString();

		LogEvent log = new LogEvent();
		log.message = msg;
		log.source = "";
		log.code = -1;
		bd.eventDispatcher.fireLogBackupEvent(log);
	}

	@Override
	public synchronized void doWarn(LogMessage2 aLogMessage)
	{
		String msg = aLogMessage.toString();

		LogEvent log = new LogEvent();
		log.message = msg;
		log.source = "";
		log.code = -1;
		bd.eventDispatcher.fireLogBackupEvent(log);
	}

	@Override
	public synchronized void doError(LogMessage2 aLogMessage)
	{
		String msg = aLogMessage.toString();

		LogEvent log = new LogEvent();
		log.message = msg;
		log.source = "";
		log.code = -1;
		bd.eventDispatcher.fireLogBackupEvent(log);
	}

	@Override
	public synchronized void doHideInfo(LogMessage2 aLogMessage)
	{
		bd.eventDispatcher.fireLogHideInfoEvent(aLogMessage);
	}

}
