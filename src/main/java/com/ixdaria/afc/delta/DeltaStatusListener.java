package com.ixdaria.afc.delta;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.GeneralEventListener;

/**
 * Receives the events that {@link DeltaEventSource} fires while checksums are read, a delta is
 * generated and deltas are merged. {@link DeltaEventAdapter} gives empty bodies.
 */
public interface DeltaStatusListener extends GeneralEventListener
{
	public void doStartGettingChksum(ModelObject<?> ev);

	public void doEndGettingChksum(ModelObject<?> ev);

	public void doGeneratingDeltaStatus(ModelObject<?> ev);

	public void doInterruptedByUser(ModelObject<?> ev);

	public void doStartMergeDelta(ModelObject<?> ev);

	public void doEndMergeDelta(ModelObject<?> ev);

	public void doGeneratingCBTDeltaStatus(ModelObject<?> ev);

	public void doDeduplicationStatus(ModelObject<?> ev);
}
