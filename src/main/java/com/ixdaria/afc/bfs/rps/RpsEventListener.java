/*
 * Defines the callbacks that RpsEventModel invokes, one per fire method; most receive a
 * ModelObject wrapping the source, while a few add a text, two times and an ID, or three longs,
 * and two carry no model object at all. RpsEventAdapter gives every callback an empty body, so a
 * listener can override only what it needs.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.LogListener;

/**
 * Listener for the events fired by RpsEventModel.
 */
public interface RpsEventListener extends LogListener
{
	void onEventA(EventModel.ModelObject<?> mo);
	void onEventB(EventModel.ModelObject<?> mo);
	void onEventC(EventModel.ModelObject<?> mo);
	/**
	 * Called only while debug is on; the source is the firing thread's name with the message
	 * appended.
	 */
	void onDebugEvent(EventModel.ModelObject<?> mo);
	void onEventE(EventModel.ModelObject<?> mo);
	void onEventF(EventModel.ModelObject<?> mo);
	void onEventG(EventModel.ModelObject<?> mo);
	void onEventH(EventModel.ModelObject<?> mo);
	void onEventI(EventModel.ModelObject<?> mo);
	void onEventJ(EventModel.ModelObject<?> mo);
	void onEventK(EventModel.ModelObject<?> mo);
	void onEventL(EventModel.ModelObject<?> mo);
	void onEventM(EventModel.ModelObject<?> mo);
	void onEventN(EventModel.ModelObject<?> mo);
	void onEventO(EventModel.ModelObject<?> mo);
	void onEventP(EventModel.ModelObject<?> mo);
	void onEventAWithText(EventModel.ModelObject<?> mo, String sText);
	void onEventBWithText(EventModel.ModelObject<?> mo, String sText);
	void onEventNoArgs();
	void onEventCWithText(EventModel.ModelObject<?> mo, String sText);
	void onEventQ(EventModel.ModelObject<?> mo);
	void onEventR(EventModel.ModelObject<?> mo);
	void onEventS(EventModel.ModelObject<?> mo);
	void onEventAWithTimes(EventModel.ModelObject<?> mo, long start, long end, String sID);
	void onEventWithLongs(long l1, long l2, long l3);
}
