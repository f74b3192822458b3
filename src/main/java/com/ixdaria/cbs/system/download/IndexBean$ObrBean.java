/*
 * Struts form with Windows, macOS and Linux outdated and enabled flags for one download section,
 * plus two bare-metal links. Index copies the flags from its OBM values. It resolves both links
 * per admin, falling back to global properties and then to fixed defaults.
 */
package com.ixdaria.cbs.system.download;

import org.apache.struts.action.ActionForm;

public class IndexBean$ObrBean extends ActionForm {
	
	private boolean winOutdated;
	private boolean macOutdated;
	private boolean unixOutdated;
	private boolean winEnabled;
	private boolean macEnabled;
	private boolean linuxEnabled;
	/**
	 * Index sets this to a non-empty link, because its lookup ends in a default URL.
	 */
	private String bareMetalRestoreLink;
	private String bareMetalDeployLink;

	public IndexBean$ObrBean() {
		// Defaults: nothing outdated, both links empty, all three platforms enabled.
		this(false, false, false, "", "",  true, true, true);
	}

	/**
	 * The two link strings sit between the outdated and the enabled flags, unlike the field order.
	 */
	public IndexBean$ObrBean(boolean winOutdated, boolean macOutdated, boolean unixOutdated,
			String bareMetalRestoreLink, String bareMetalDeployLink, boolean winEnabled, boolean macEnabled, boolean linuxEnabled) {
		this.winOutdated = winOutdated;
		this.macOutdated = macOutdated;
		this.unixOutdated = unixOutdated;
		this.bareMetalRestoreLink = bareMetalRestoreLink;
		this.bareMetalDeployLink = bareMetalDeployLink;
		this.winEnabled = winEnabled;
		this.macEnabled = macEnabled;
		this.linuxEnabled = linuxEnabled;
	}

	public boolean isWinOutdated() { return winOutdated; }
	public void setWinOutdated(boolean winOutdated) { this.winOutdated = winOutdated; }
	
	public boolean isMacOutdated() { return macOutdated; }
	public void setMacOutdated(boolean macOutdated) { this.macOutdated = macOutdated; }
	
	public boolean isUnixOutdated() { return unixOutdated; }
	public void setUnixOutdated(boolean unixOutdated) { this.unixOutdated = unixOutdated; }
	
	public String getBareMetalRestoreLink() { return bareMetalRestoreLink; }
	public void setBareMetalRestoreLink(String bareMetalRestoreLink) { this.bareMetalRestoreLink = bareMetalRestoreLink; }
	
	public String getBareMetalDeployLink() { return bareMetalDeployLink; }
	public void setBareMetalDeployLink(String bareMetalDeployLink) { this.bareMetalDeployLink = bareMetalDeployLink; }

	public boolean isWinEnabled() { return winEnabled; }
	public void setWinEnabled(boolean winEnabled) { this.winEnabled = winEnabled; }
	
	public boolean isMacEnabled() { return macEnabled; }
	public void setMacEnabled(boolean macEnabled) { this.macEnabled = macEnabled; }
	
	public boolean isLinuxEnabled() { return linuxEnabled; }
	public void setLinuxEnabled(boolean linuxEnabled) { this.linuxEnabled = linuxEnabled; }
}
