package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.EventListener;

/**
 * Receives debug, info, error, system-info and system-error events.
 */
public interface GeneralEventListener extends EventListener
{
	default void onDebug(CorruptedIndexEvent evt) {}
	
	default void onInfo(CorruptedIndexEvent evt) {}

	default void onError(CorruptedIndexEvent evt) {}

	default void onSystemInfo(CorruptedIndexEvent evt) {}

	default void onSystemError(CorruptedIndexEvent evt) {}

	/*
	 * The events GeneralEvent broadcasts, each carrying a ModelObject. A listener overrides the
	 * levels it handles; the others are ignored.
	 */

	default void doDebug(ModelObject<?> mo) {}

	default void doHideInfo(ModelObject<?> mo) {}

	default void doInfo(ModelObject<?> mo) {}

	default void doWarn(ModelObject<?> mo) {}

	default void doError(ModelObject<?> mo) {}

	default void doSystemInfo(ModelObject<?> mo) {}

	default void doSystemError(ModelObject<?> mo) {}
}
