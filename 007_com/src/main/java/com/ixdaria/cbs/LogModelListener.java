/*
 * Forwards each of six model events to a differently named handler on one log model, passed in at
 * construction along with a space free-up manager. Only the notify event also touches that
 * manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

class LogModelListener extends DefaultModelListener
{
	final DefaultLogModel logModel;
	final SpaceFreeUpManager manager;

	LogModelListener(SpaceFreeUpManager manager, DefaultLogModel logModel) {
		this.manager = manager;
		this.logModel = logModel;
	}

	@Override
	public void onLoadEvent(EventModel.ModelObject object) {
		this.logModel.onFlushEvent(object);
	}

	@Override
	public void onDebugEvent(EventModel.ModelObject object) {
		this.logModel.onGenerateEvent(object);
	}

	@Override
	public void onGroupEvent(EventModel.ModelObject object) {
		this.logModel.onHandleEvent(object);
	}

	@Override
	public void onHashEvent(EventModel.ModelObject object) {
		this.logModel.onInitEvent(object);
	}

	@Override
	public void onMergeEvent(EventModel.ModelObject object) {
		this.logModel.onVerifyEvent(object);
	}

	@Override
	public void onNotifyEvent(EventModel.ModelObject object) {
		this.logModel.onWriteEvent(object);
		// Cancellation runs only after the log model has handled the write event, so that handler
		// still sees the manager uncancelled.
		this.manager.cancel();
	}
}
