/*
 * Broadcasts an interrupt to registered listeners: null listeners are dropped when added, and
 * firing calls doInterrupt on each one in iteration order while holding the inherited lock.
 */
package com.ixdaria.ani.console;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.util.DateUtil;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.Iterator;

public class LineCommandEvent extends AbstractEvent<LineCommandEvent.Listener>
{
	public interface Listener extends EventListener
	{
		void doInterrupt();
	}

	@Override
	public void addListener(Listener pListener)
	{
		// Null is ignored silently, so the fire loop never calls a null listener added through
		// this method.
		if (pListener == null)
		{
			return;
		}

		super.addListener(pListener);
	}

	public void fireInterruptEvent()
	{
		R_LOCK.lock();
		try
		{
			if (DEBUG)
			{
				// In MessageFormat, doubled single quotes print as literal quotes; {1} is the
				// thread name and {2} the listener count, matching the array order.
				String lMsgPattern = "{0} [LineCommandEvent.fireInterruptEvent] TotalListeners=''{2}'' Thread=''{1}''";
				String lMsg = MessageFormat.format(lMsgPattern, (Object[]) new String[]{DateUtil.getLogTime(), Thread.currentThread().getName(), Integer.toString(llListeners.size())});

				System.out.println(lMsg);
			}

			for (Iterator itr = llListeners.iterator(); itr.hasNext();)
			{
				// An exception thrown by one listener ends the loop, so later listeners are
				// skipped, but the finally block still releases the lock.
				Listener lListener = (Listener) itr.next();

				lListener.doInterrupt();
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}
}
