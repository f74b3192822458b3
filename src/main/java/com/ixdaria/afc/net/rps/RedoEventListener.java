/*
 * Declares the redo callbacks that RedoEventSource calls, one for each of its fire methods, and
 * each receives an EventModel.ModelObject that wraps the source and message. Extending
 * ExchangeEventListener lets these listeners be used wherever that base type is expected.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ExchangeEventListener;

public interface RedoEventListener extends ExchangeEventListener {
	public void onInfo(EventModel.ModelObject<?> e);

	public void onWarning(EventModel.ModelObject<?> e);

	public void onError(EventModel.ModelObject<?> e);

	public void onStart(EventModel.ModelObject<?> e);

	public void onFinish(EventModel.ModelObject<?> e);

	public void onRemove(EventModel.ModelObject<?> e);

	public void onStatus(EventModel.ModelObject<?> e);

	public void onProgress(EventModel.ModelObject<?> e);

	public void onRestore(EventModel.ModelObject<?> e);

	public void onCheck(EventModel.ModelObject<?> e);

	public void onSkip(EventModel.ModelObject<?> e);

	public void onBytes(EventModel.ModelObject<?> e, long diff, long i);
}
