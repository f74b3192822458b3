package com.ixdaria.sharepoint;

import java.util.EventListener;

/**
 * A listener of the log events that LogEventFirer fires (its messages call it
 * "GeneralEvent.Listener"). Each kind of event has its own call; a listener takes the ones it
 * needs, the others do nothing.
 */
public interface GeneralEventListener extends EventListener
{
	default void onInfo(AppEvent evt) { }

	default void onWarn(AppEvent evt) { }

	default void onError(AppEvent evt) { }

	default void onStart(AppEvent evt) { }

	default void onEnd(AppEvent evt) { }

	default void onDetailInfo(AppEvent evt) { }

	default void onProgress(AppEvent evt) { }

	default void onDebug(AppEvent evt) { }

	default void onInterrupt(AppEvent evt) { }
}
