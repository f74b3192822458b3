// Written for this build (in no file): the listener 007 RemoteBDB registers on its GeneralEvent (new BdbEventLogger(commandInfo,
// backupSetEvent)); it passes the index events to the backup set's dispatcher by level, a LocalizedMessage put into words with
// RemoteBDB.getMessage, debug events raw as RemoteBDB$Cloud$4 does. Written beside RemoteBDB: it needs the command info, not built yet.
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.GeneralEventListenerAdapter;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class BdbEventLogger extends GeneralEventListenerAdapter
{
	private final AbstractCommandInfo commandInfo;

	private final BackupSetEventDispatcher dispatcher;

	public BdbEventLogger(AbstractCommandInfo commandInfo, BackupSetEventDispatcher dispatcher)
	{
		this.commandInfo = commandInfo;
		this.dispatcher = dispatcher;
	}

	private Object text(ModelObject<?> mo)
	{
		Object o = mo.getObject();
		if (o instanceof LocalizedMessage && commandInfo != null)
			return RemoteBDB.getMessage(commandInfo, (LocalizedMessage) o);
		return o;
	}

	@Override
	public void doDebug(ModelObject<?> mo)
	{
		if (dispatcher != null)
			dispatcher.fireRawEvent(mo.getObject());
	}

	@Override
	public void doInfo(ModelObject<?> mo)
	{
		if (dispatcher != null)
			dispatcher.fireLogInfo(text(mo), false);
	}

	@Override
	public void doWarn(ModelObject<?> mo)
	{
		if (dispatcher != null)
			dispatcher.fireLogWarn(text(mo));
	}

	@Override
	public void doError(ModelObject<?> mo)
	{
		if (dispatcher != null)
			dispatcher.fireLogError(text(mo));
	}
}
