/*
 * Supplies empty bodies for every DeltaEventListener callback, so a subclass overrides only the
 * events it cares about. The only callback with behavior is onEventB. It forwards to onEventD when
 * BackupTimestamp.enabled is set, and because onEventD is empty here, that forwarding matters only
 * to subclasses that override onEventD. The extra methods below the interface ones are also empty.
 */
package com.ixdaria.sharepoint;

public class DeltaEventAdapter extends ChangeListenerAdapter implements DeltaEventListener {
	@Override
	public void onEventB(AppEvent evt) {
		// The flag is read on every call, so changing it affects later events. A subclass that
		// overrides onEventB without calling super loses this forwarding.
		if(BackupTimestamp.enabled) onEventD(evt);
	}

	/**
	 * This and the remaining callbacks ignore the event.
	 */
	@Override
	public void onEventC(AppEvent evt) {}

	@Override
	public void onEventD(AppEvent evt) {}

	@Override
	public void onEventE(AppEvent evt) {}

	@Override
	public void onEventF(AppEvent evt) {}

	@Override
	public void onEventG(AppEvent evt) {}

	@Override
	public void onEventH(AppEvent evt) {}

	@Override
	public void onEventI(AppEvent evt) {}

	@Override
	public void onEventJ(AppEvent evt) {}

	@Override
	public void onEventK(AppEvent evt) {}

	@Override
	public void onEventL(AppEvent evt) {}

	@Override
	public void onEventM(AppEvent evt) {}

	@Override
	public void onEventN(AppEvent evt) {}

	@Override
	public void onEventO(AppEvent evt) {}

	@Override
	public void onEventP(AppEvent evt) {}

	@Override
	public void onEventQ(AppEvent evt) {}

	@Override
	public void onEventR(AppEvent evt) {}

	@Override
	public void onEventS(AppEvent evt) {}

	@Override
	public void onEventT(AppEvent evt) {}

	@Override
	public void onEventU(AppEvent evt) {}

	@Override
	public void onEventV(AppEvent evt) {}

	@Override
	public void onEventW(AppEvent evt) {}

	@Override
	public void onEventX(AppEvent evt) {}

	@Override
	public void onEventY(AppEvent evt) {}

	@Override
	public void onEventZ(AppEvent evt) {}

	@Override
	public void onEventUpperA(AppEvent evt) {}

	@Override
	public void onEventUpperB(AppEvent evt) {}

	@Override
	public void onEventUpperC(AppEvent evt) {}

	@Override
	public void onEventUpperD(AppEvent evt) {}

	@Override
	public void onEventUpperE(AppEvent evt) {}

	@Override
	public void onEventUpperF(AppEvent evt) {}

	@Override
	public void onEventUpperG(AppEvent evt) {}

	@Override
	public void onEventUpperH(AppEvent evt) {}

	@Override
	public void onEventUpperI(AppEvent evt) {}

	@Override
	public void onEventUpperJ(AppEvent evt) {}

	@Override
	public void onEventUpperK(AppEvent evt) {}

	@Override
	public void onEventUpperL(AppEvent evt) {}

	/*
	 * The names the 003 delta listeners (LogForwarder, LotusNotesListener, MySQLStateListener,
	 * RemoteBdbListener, SqlServerEventListener) override; empty like the rest.
	 */
	public void onTrace(AppEvent evt) {}

	public void onWarning(AppEvent evt) {}

	public void onFinish(AppEvent evt) {}

	public void onEventBegin(AppEvent evt) {}

	public void onEventEnd(AppEvent evt) {}

	public void onEventStarted(AppEvent evt) {}

	public void onEventCompleted(AppEvent evt) {}

	public void handleStart(AppEvent evt) {}

	public void handleEnd(AppEvent evt) {}

	public void handleInfo(AppEvent evt) {}

	public void handleWarning(AppEvent evt) {}

	public void handleError(AppEvent evt) {}
}
