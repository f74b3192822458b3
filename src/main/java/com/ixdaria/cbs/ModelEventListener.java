package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

/**
 * Receives the events of a BackupSetEventDispatcher: each of its fire methods calls one of these
 * callbacks with the fired object wrapped in a ModelObject whose source is the dispatcher.
 */
public interface ModelEventListener extends EventListener
{
	void onAbortEvent(EventModel.ModelObject<?> e);

	void onAddEvent(EventModel.ModelObject<?> e);

	void onBackupEvent(EventModel.ModelObject<?> e);

	void onBuildEvent(EventModel.ModelObject<?> e);

	void onCancelEvent(EventModel.ModelObject<?> e);

	void onCompleteEvent(EventModel.ModelObject<?> e);

	void onDebugEvent(EventModel.ModelObject<?> e);

	void onDeleteEvent(EventModel.ModelObject<?> e);

	void onDownloadEvent(EventModel.ModelObject<?> e);

	void onEncryptEvent(EventModel.ModelObject<?> e);

	void onErrorEvent(EventModel.ModelObject<?> e);

	void onExportEvent(EventModel.ModelObject<?> e);

	void onFlushEvent(EventModel.ModelObject<?> e);

	void onGenerateEvent(EventModel.ModelObject<?> e);

	void onGroupEvent(EventModel.ModelObject<?> e);

	void onHandleEvent(EventModel.ModelObject<?> e);

	void onHashEvent(EventModel.ModelObject<?> e);

	void onIndexEvent(EventModel.ModelObject<?> e);

	void onInitEvent(EventModel.ModelObject<?> e);

	void onJobEvent(EventModel.ModelObject<?> e);

	void onJoinEvent(EventModel.ModelObject<?> e);

	void onKeepEvent(EventModel.ModelObject<?> e);

	void onKillEvent(EventModel.ModelObject<?> e);

	void onLoadEvent(EventModel.ModelObject<?> e);

	void onLockEvent(EventModel.ModelObject<?> e);

	void onLogEvent(EventModel.ModelObject<?> e);

	void onMergeEvent(EventModel.ModelObject<?> e);

	void onNotifyEvent(EventModel.ModelObject<?> e);

	void onPauseEvent(EventModel.ModelObject<?> e);

	void onQueueEvent(EventModel.ModelObject<?> e);

	void onResumeEvent(EventModel.ModelObject<?> e);

	void onStartEvent(EventModel.ModelObject<?> e);

	void onTerminateEvent(EventModel.ModelObject<?> e);

	void onUpdateEvent(EventModel.ModelObject<?> e);

	void onVerifyEvent(EventModel.ModelObject<?> e);

	void onWriteEvent(EventModel.ModelObject<?> e);

	void onYieldEvent(EventModel.ModelObject<?> e);

	void onZipEvent(EventModel.ModelObject<?> e);
}
