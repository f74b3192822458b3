/*
 * Listener callbacks for a start, a stop and a change, each receiving a CorruptedIndexEvent.
 */
package com.ixdaria.cbs;

import java.util.EventListener;

public interface LogEventListener2 extends EventListener
{
	void onStart(CorruptedIndexEvent evt);

	void onStop(CorruptedIndexEvent evt);

	void onChange(CorruptedIndexEvent evt);
}
