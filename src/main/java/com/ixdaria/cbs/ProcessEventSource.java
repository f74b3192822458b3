package com.ixdaria.cbs;

import java.util.Collection;

/**
 * Fans out process output, error and exit notifications to every registered ProcessListener, in
 * the order getListeners returns them.
 */
public class ProcessEventSource extends AbstractEvent
{
	public void fireOutput(Object source)
	{
		CorruptedIndexEvent event = new CorruptedIndexEvent(this, source);
		// Every listener receives the same event object.
		for (ProcessListener pl : (Collection<ProcessListener>) getListeners())
		{
			pl.onOutput(event);
		}
	} // end public void fireOutput(Object source)


	public void fireError(Object source)
	{
		CorruptedIndexEvent event = new CorruptedIndexEvent(this, source);
		for (ProcessListener pl : (Collection<ProcessListener>) getListeners())
		{
			pl.onError(event);
		}
	} // end public void fireError(Object source)


	public void fireExit(Object source)
	{
		CorruptedIndexEvent event = new CorruptedIndexEvent(this, source);
		for (ProcessListener pl : (Collection<ProcessListener>) getListeners())
		{
			pl.onExit(event);
		}
	} // end public void fireExit(Object source)

} // end public class ProcessEventSource extends AbstractEvent
