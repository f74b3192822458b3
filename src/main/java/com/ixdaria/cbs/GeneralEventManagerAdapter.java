package com.ixdaria.cbs;

/**
 * Written for this build (in no file): the GeneralEventManager view of a cbs.GeneralEvent. The
 * manager is the older twin of the event (its fire methods print the same "[GeneralEvent.fireXEvent]"
 * debug lines); the built BackupFile.isChecksumCorrect reports read failures to a manager while
 * the 007 CloudBackupFileSystem carries a GeneralEvent. Each fire method is passed to the event's
 * fire method of the same level, so the event's listeners receive it; stop() is the event's
 * one-way interrupted flag.
 */
public class GeneralEventManagerAdapter extends GeneralEventManager
{
	private final GeneralEvent<?> event;

	public GeneralEventManagerAdapter(GeneralEvent<?> event)
	{
		this.event = event;
	}

	public GeneralEvent<?> getEvent()
	{
		return event;
	}

	@Override
	public boolean isStopped()
	{
		return event.isInterrupted();
	}

	@Override
	public void stop()
	{
		event.setInterrupted();
	}

	@Override
	public void fireDebug(Object source)
	{
		event.fireDebugEvent(source);
	}

	@Override
	public void fireInfo(Object source)
	{
		event.fireInfoEvent(source);
	}

	@Override
	public void fireError(Object source)
	{
		event.fireErrorEvent(source);
	}

	@Override
	public void fireSystemInfo(Object source)
	{
		event.fireSystemInfoEvent(source);
	}

	@Override
	public void fireSystemError(Object source)
	{
		event.fireSystemErrorEvent(source);
	}
}
