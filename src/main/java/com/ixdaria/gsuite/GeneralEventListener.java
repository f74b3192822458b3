// Written for this build: a listener of the info, warning, error and debug events a LogEventDispatcher fires; members taken from LogEventDispatcher and LogForwarder.
package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;

import java.util.EventListener;

public interface GeneralEventListener extends EventListener
{
	void onInfo(LogEvent event);

	void onWarn(LogEvent event);

	void onError(LogEvent event);

	void onDebug(LogEvent event);
}
