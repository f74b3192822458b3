package com.ixdaria.cbs;

/**
 * Written for this build (in no file): the afc.event.GeneralEvent view of a cbs.GeneralEvent. The
 * two are twins (same seven fire methods, same debug property, same one-way interrupted flag) on
 * different listener bases; the built BlockDB reports recovery and job clean-up progress through
 * an afc.event.GeneralEvent while the 007 index and file system classes carry a cbs.GeneralEvent.
 * Every fire method is passed to the wrapped event, so its GeneralEventListeners receive it. Use
 * of(event) where the event may be null (BlockDB also runs its clean-up with no event).
 */
public class GeneralEventAdapter extends com.ixdaria.afc.event.GeneralEvent
{
	private final GeneralEvent<?> event;

	public GeneralEventAdapter(GeneralEvent<?> event)
	{
		this.event = event;
	}

	/** Wraps event, or gives null for a null event (the callers' "no event" case). */
	public static com.ixdaria.afc.event.GeneralEvent of(GeneralEvent<?> event)
	{
		return event == null ? null : new GeneralEventAdapter(event);
	}

	public GeneralEvent<?> getEvent()
	{
		return event;
	}

	@Override
	public boolean isInterrupted()
	{
		return event.isInterrupted();
	}

	@Override
	public void setInterrupted()
	{
		event.setInterrupted();
	}

	@Override
	public void fireDebugEvent(Object obj)
	{
		event.fireDebugEvent(obj);
	}

	@Override
	public void fireHideInfoEvent(Object obj)
	{
		event.fireHideInfoEvent(obj);
	}

	@Override
	public void fireInfoEvent(Object obj)
	{
		event.fireInfoEvent(obj);
	}

	@Override
	public void fireWarnEvent(Object obj)
	{
		event.fireWarnEvent(obj);
	}

	@Override
	public void fireErrorEvent(Object obj)
	{
		event.fireErrorEvent(obj);
	}

	@Override
	public void fireSystemInfoEvent(Object obj)
	{
		event.fireSystemInfoEvent(obj);
	}

	@Override
	public void fireSystemErrorEvent(Object obj)
	{
		event.fireSystemErrorEvent(obj);
	}
}
