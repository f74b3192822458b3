package com.ixdaria.cbs;

/**
 * Written for this build (in no file): the cbs.GeneralEvent view of a ModelEventDispatcher, the
 * 007 restore job's event. CommandBase.runCloudRestore/runCloudRestoreQuietly take the job's log
 * as a cbs.GeneralEvent and report a retry to a dispatcher as a job-log message (fireMessage,
 * fireComplete, fireProgress: the 008 twin's ReportLogger branch), but the built dispatcher's base
 * is cbs.AbstractLogger, not GeneralEvent; a dispatcher is handed over wrapped in this. Every fire
 * method is passed to the wrapped dispatcher (its own level-to-model mapping), as GeneralEventAdapter
 * does for the afc.event.GeneralEvent view.
 */
public class ModelEventDispatcherAdapter extends GeneralEvent<GeneralEventListener>
{
	private final ModelEventDispatcher dispatcher;

	public ModelEventDispatcherAdapter(ModelEventDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	/** Wraps dispatcher, or gives null for a null dispatcher. */
	public static GeneralEvent<?> of(ModelEventDispatcher dispatcher)
	{
		return dispatcher == null ? null : new ModelEventDispatcherAdapter(dispatcher);
	}

	public ModelEventDispatcher getDispatcher()
	{
		return dispatcher;
	}

	@Override
	public void fireDebugEvent(Object obj)
	{
		dispatcher.fireDebugEvent(obj);
	}

	@Override
	public void fireHideInfoEvent(Object obj)
	{
		dispatcher.fireHideInfoEvent(obj);
	}

	@Override
	public void fireInfoEvent(Object obj)
	{
		dispatcher.fireInfoEvent(obj);
	}

	@Override
	public void fireWarnEvent(Object obj)
	{
		dispatcher.fireWarnEvent(obj);
	}

	@Override
	public void fireErrorEvent(Object obj)
	{
		dispatcher.fireErrorEvent(obj);
	}

	@Override
	public void fireSystemInfoEvent(Object obj)
	{
		dispatcher.fireSystemInfoEvent(obj);
	}

	@Override
	public void fireSystemErrorEvent(Object obj)
	{
		dispatcher.fireSystemErrorEvent(obj);
	}
}
