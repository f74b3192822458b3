/*
 * Gives every RedoEventListener callback an empty body on an ExchangeEventAdapter base, so a
 * subclass overrides only the events it cares about and the rest are ignored.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ExchangeEventAdapter;

public abstract class RedoEventAdapter extends ExchangeEventAdapter implements RedoEventListener {
	@Override
	public void onInfo(EventModel.ModelObject<?> e) {}

	@Override
	public void onWarning(EventModel.ModelObject<?> e) {}

	@Override
	public void onError(EventModel.ModelObject<?> e) {}

	@Override
	public void onStart(EventModel.ModelObject<?> e) {}

	@Override
	public void onFinish(EventModel.ModelObject<?> e) {}

	@Override
	public void onRemove(EventModel.ModelObject<?> e) {}

	@Override
	public void onStatus(EventModel.ModelObject<?> e) {}

	@Override
	public void onProgress(EventModel.ModelObject<?> e) {}

	@Override
	public void onRestore(EventModel.ModelObject<?> e) {}

	@Override
	public void onCheck(EventModel.ModelObject<?> e) {}

	@Override
	public void onSkip(EventModel.ModelObject<?> e) {}

	/**
	 * The two counts are dropped as well unless a subclass overrides this method.
	 */
	@Override
	public void onBytes(EventModel.ModelObject<?> e, long diff, long i) {}
}
