/*
 * Declares the callbacks that a delta event listener must handle, each taking one AppEvent, on top
 * of whatever GeneralEventListener requires. A direct implementer must provide every method.
 * DeltaEventAdapter provides empty ones.
 */
package com.ixdaria.sharepoint;

public interface DeltaEventListener extends GeneralEventListener {
	/**
	 * DeltaEventAdapter forwards this callback to onEventD when BackupTimestamp.enabled is set.
	 */
	public void onEventB(AppEvent evt);

	public void onEventC(AppEvent evt);

	public void onEventD(AppEvent evt);

	public void onEventE(AppEvent evt);

	public void onEventF(AppEvent evt);

	public void onEventG(AppEvent evt);

	public void onEventH(AppEvent evt);

	public void onEventI(AppEvent evt);

	/**
	 * Declaring K before J has no effect on implementers.
	 */
	public void onEventK(AppEvent evt);

	public void onEventJ(AppEvent evt);

	public void onEventL(AppEvent evt);

	public void onEventM(AppEvent evt);

	public void onEventN(AppEvent evt);

	public void onEventO(AppEvent evt);

	public void onEventP(AppEvent evt);

	public void onEventQ(AppEvent evt);

	public void onEventR(AppEvent evt);

	public void onEventS(AppEvent evt);

	public void onEventT(AppEvent evt);

	public void onEventU(AppEvent evt);

	public void onEventV(AppEvent evt);

	public void onEventW(AppEvent evt);

	public void onEventX(AppEvent evt);

	public void onEventY(AppEvent evt);

	public void onEventZ(AppEvent evt);

	public void onEventUpperA(AppEvent evt);

	public void onEventUpperB(AppEvent evt);

	public void onEventUpperC(AppEvent evt);

	public void onEventUpperD(AppEvent evt);

	public void onEventUpperE(AppEvent evt);

	public void onEventUpperF(AppEvent evt);

	public void onEventUpperG(AppEvent evt);

	public void onEventUpperH(AppEvent evt);

	public void onEventUpperI(AppEvent evt);

	public void onEventUpperJ(AppEvent evt);

	public void onEventUpperK(AppEvent evt);

	public void onEventUpperL(AppEvent evt);
}
