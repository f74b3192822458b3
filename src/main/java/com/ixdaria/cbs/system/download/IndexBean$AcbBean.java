/*
 * Struts form holding Windows and macOS outdated and enabled flags for one download section; Index
 * fills it from the same values it computes for the OBM section.
 */
package com.ixdaria.cbs.system.download;

import org.apache.struts.action.ActionForm;

public class IndexBean$AcbBean extends ActionForm {

	private boolean winOutdated;
	private boolean macOutdated;
	private boolean winEnabled;
	private boolean macEnabled;

	public IndexBean$AcbBean() {
		// By default nothing is outdated and both platforms are enabled.
		this(false, false, true, true);
	}

	public IndexBean$AcbBean(boolean winOutdated, boolean macOutdated, boolean winEnabled,
			boolean macEnabled) {
		this.winOutdated = winOutdated;
		this.macOutdated = macOutdated;
		this.winEnabled = winEnabled;
		this.macEnabled = macEnabled;
	}

	public boolean isWinOutdated() { return winOutdated; }
	public void setWinOutdated(boolean winOutdated) { this.winOutdated = winOutdated; }
	
	public boolean isMacOutdated() { return macOutdated; }
	public void setMacOutdated(boolean macOutdated) { this.macOutdated = macOutdated; }

	public boolean isWinEnabled() { return winEnabled; }
	public void setWinEnabled(boolean winEnabled) { this.winEnabled = winEnabled; }
	
	public boolean isMacEnabled() { return macEnabled; }
	public void setMacEnabled(boolean macEnabled) { this.macEnabled = macEnabled; }
}
