package com.ixdaria.cbs;

import java.util.EventListener;

/**
 * Receives debug, info, error, system-info and system-error events.
 */
public interface GeneralEventListener extends EventListener
{
	void onDebug(CorruptedIndexEvent evt);
	
	void onInfo(CorruptedIndexEvent evt);

	void onError(CorruptedIndexEvent evt);

	void onSystemInfo(CorruptedIndexEvent evt);

	void onSystemError(CorruptedIndexEvent evt);
}
