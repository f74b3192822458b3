package com.ixdaria.backup.cmd;

import java.util.EventListener;

/**
 * A source of GUI events (license changes, restore state, downloads) that listeners register
 * with.
 */
public interface LicenseEventSourceListener
{
	public void addListener(EventListener listener);
}
