/*
 * EventSource subclass that adds only a private debug flag of its own, read once from a system
 * property.
 */
package com.ixdaria.autoupdate;

public class GeneralEventSource extends EventSource
{
	private static final String debugSetting2 = System.getProperty("com.ixdaria.afc.event.GeneralEvent.debug");
	private static final boolean debug2 = "true".equalsIgnoreCase(GeneralEventSource.debugSetting2);
}
