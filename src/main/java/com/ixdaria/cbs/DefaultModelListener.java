package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

/**
 * A ModelEventListener whose callbacks do nothing; listeners extend it and override the events they
 * handle.
 */
public class DefaultModelListener implements ModelEventListener
{
	@Override
	public void onAbortEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onAddEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onBackupEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onBuildEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onCancelEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onCompleteEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onDebugEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onDeleteEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onDownloadEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onEncryptEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onErrorEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onExportEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onFlushEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onGenerateEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onGroupEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onHandleEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onHashEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onIndexEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onInitEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onJobEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onJoinEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onKeepEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onKillEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onLoadEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onLockEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onLogEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onMergeEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onNotifyEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onPauseEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onQueueEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onResumeEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onStartEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onTerminateEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onUpdateEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onVerifyEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onWriteEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onYieldEvent(EventModel.ModelObject<?> e)
	{
	}

	@Override
	public void onZipEvent(EventModel.ModelObject<?> e)
	{
	}
}
