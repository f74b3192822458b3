/*
 * Turns a notify event into an interruption on the logger of each destination holder. The message
 * "SCHEDULER" is reported as interrupted by the scheduler, and any other message as interrupted by
 * the user. The method is synchronized, so concurrent notifications are delivered one after
 * another.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.util.Iterator;

class BackupOptions$1 extends DefaultModelListener
{
	final BackupOptions options;
	
	BackupOptions$1(BackupOptions options)
	{
		this.options = options;
	}
	
	@Override
	public synchronized void onNotifyEvent(EventModel.ModelObject object)
	{
		String message = object.toString();
		Iterator iterator = this.options.destinationHolders.iterator();
		while (iterator.hasNext())
		{
			DestinationHolder holder = (DestinationHolder) iterator.next();
			if ("SCHEDULER".equals(message))
			{
				holder.getLogger().fireInterruptedByScheduler(message);
			}
			else
			{
				holder.getLogger().fireInterruptedByUser(message);
			}
		}
	}
}
