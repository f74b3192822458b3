// Written for this build: the listener of JAdvancedCDPPanel's backup-control settings; members taken from the event the panel fires.
package com.ixdaria.obc.ui.component.panel;

import java.util.EventListener;

public interface AdvancedCDPListener extends EventListener
{
	/**
	 * A backup-control option was switched: the master switch and the three conditions (CPU
	 * threshold, network traffic threshold, no user input).
	 */
	void settingsChanged(boolean enabled, boolean cpuThreshold, boolean networkThreshold, boolean noInput);
}
