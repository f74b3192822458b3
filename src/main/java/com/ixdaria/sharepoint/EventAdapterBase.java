package com.ixdaria.sharepoint;

/**
 * The empty base of the client's event handlers (log forwarders, progress and restore listeners,
 * controller binders): every handler does nothing, and a subclass overrides the events it needs.
 * The GeneralEventListener handlers (onInfo, onWarn, onError, onStart, onEnd, onDetailInfo,
 * onProgress, onDebug, onInterrupt) come empty from ChangeListenerAdapter.
 */
public abstract class EventAdapterBase extends ChangeListenerAdapter
{
	public EventAdapterBase()
	{
		super();
	}

	public void onEvent(AppEvent event) { }

	public void onStarted(AppEvent event) { }

	public void onFinished(AppEvent event) { }

	public void onComplete(AppEvent event) { }

	public void onCompleted(AppEvent event) { }

	public void onCancel(AppEvent event) { }

	public void onFailure(AppEvent event) { }

	public void onErrored(AppEvent event) { }

	public void onSkipped(AppEvent event) { }

	public void onWarning(AppEvent event) { }

	public void onSevere(AppEvent event) { }

	public void onTrace(AppEvent event) { }

	public void onDetail(AppEvent event) { }

	public void onStatus(AppEvent event) { }

	public void onCountChanged(AppEvent event) { }

	public void onStateChange(AppEvent event) { }

	public void onAdded(AppEvent event) { }

	public void onChanged(AppEvent event) { }

	public void onUpdated(AppEvent event) { }

	public void onRemoved(AppEvent event) { }

	public void onRenamed(AppEvent event) { }

	public void onCritical(AppEvent event) { }

	public void onNotice(AppEvent event) { }

	public void onRecord(AppEvent event) { }

	public void onHide(AppEvent event) { }

	public void onEventA(AppEvent event) { }

	public void onEventUpperM(AppEvent event) { }

	public void onEventUpperN(AppEvent event) { }

	public void onEventUpperO(AppEvent event) { }

	public void onEventUpperP(AppEvent event) { }

	public void onEventUpperQ(AppEvent event) { }

	public void onEventUpperR(AppEvent event) { }
}
