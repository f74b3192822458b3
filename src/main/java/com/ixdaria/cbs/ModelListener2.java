/*
 * Listener for the events ModelEventDispatcher sends, with one callback per fire method, each
 * given a ModelObject built from the dispatcher and the event's info.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

public interface ModelListener2 extends LogListener
{

	public void onStart(ModelObject<?> e);

	public void onStop(ModelObject<?> e);

	public void onProgress(ModelObject<?> e);

	public void onComplete(ModelObject<?> e);

	public void onError(ModelObject<?> e);

	public void onCancel(ModelObject<?> e);

	public void onPause(ModelObject<?> e);

	public void onResume(ModelObject<?> e);

	public void onSkip(ModelObject<?> e);

	public void onRetry(ModelObject<?> e);

	public void onFinish(ModelObject<?> e);

	/**
	 * The ModelObject here wraps a NamedValue2 holding key, text and count.
	 */
	public void onMessage(ModelObject<?> e);

	public void onWarning(ModelObject<?> e);

	public void onDetail(ModelObject<?> e);

	public void onLog(ModelObject<?> e);

	public void onStatus(ModelObject<?> e);

	public void onChange(ModelObject<?> e);

	/**
	 * Receives three objects, for source, target and info, in that order.
	 */
	public void onTransfer(ModelObject<?> srcE, ModelObject<?> tgtE, ModelObject<?> e);

	public void onData(ModelObject<?> e);

	public void onEvent(ModelObject<?> e);

}
