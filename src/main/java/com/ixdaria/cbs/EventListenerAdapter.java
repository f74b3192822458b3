/*
 * Gives an empty body to all twenty ModelListener2 callbacks, so a listener extending it overrides
 * only the ones it needs and ignores the rest.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

public abstract class EventListenerAdapter extends GeneralEventListenerAdapter 
		implements ModelListener2
{
	@Override
  public void onStart(ModelObject<?> e) {}

	@Override
  public void onStop(ModelObject<?> e) {}

	@Override
  public void onProgress(ModelObject<?> e) {}

	@Override
  public void onComplete(ModelObject<?> e) {}

	@Override
  public void onError(ModelObject<?> e) {}

	@Override
  public void onCancel(ModelObject<?> e) {}

	@Override
  public void onPause(ModelObject<?> e) {}

	@Override
  public void onResume(ModelObject<?> e) {}

	@Override
  public void onSkip(ModelObject<?> e) {}

	@Override
  public void onRetry(ModelObject<?> e) {}

	@Override
  public void onFinish(ModelObject<?> e) {}

	@Override
  public void onMessage(ModelObject<?> e) {}

	@Override
  public void onWarning(ModelObject<?> e) {}

	@Override
  public void onDetail(ModelObject<?> e) {}

	@Override
  public void onLog(ModelObject<?> e) {}

	@Override
  public void onStatus(ModelObject<?> e) {}

	@Override
  public void onChange(ModelObject<?> e) {}

	/**
	 * Receives the source, target and info objects that fireTransfer wraps separately.
	 */
	@Override
  public void onTransfer(ModelObject<?> srcE, ModelObject<?> tgtE, ModelObject<?> e) {}

	@Override
  public void onData(ModelObject<?> e) {}

	@Override
  public void onEvent(ModelObject<?> e) {}

}
