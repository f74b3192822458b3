/*
 * Struts form carrying per-platform flags for the OBM download section: outdated and enabled
 * states for Windows, macOS, Linux, Synology and QNAP, whether QNAP uses online mode, and the
 * Synology install URL. Index sets each field from the resolved admin's build options, client
 * versions and request address. The three Linux package flags all receive one shared value there.
 */
package com.ixdaria.cbs.system.download;

import org.apache.struts.action.ActionForm;

public class IndexBean$ObmBean extends ActionForm {
	
	private boolean winOutdated;
	private boolean macOutdated;
	private boolean unixRpmOutdated;
	private boolean unixShOutdated;
	private boolean synologyOutdated;
	private boolean qnapOutdated;
	private boolean ubuntuDebOutdated;
	private String synologyInstURL;
	private boolean winEnabled;
	private boolean macEnabled;
	private boolean linuxEnabled;
	private boolean synologyEnabled;
	private boolean qnapEnabled;
	/**
	 * True selects online mode for QNAP, which also changes which file size Index treats as
	 * outdated.
	 */
	private boolean qnapOnline;

	public IndexBean$ObmBean()
	{
		// Defaults show each installer as current and enabled, with QNAP in online mode and an
		// empty Synology URL.
		this(false, false, false, false, false, false, false, "",
			true, true, true, true, true, true);
	}
	
	/**
	 * The parameter order differs from the getter order: the seven outdated flags come first, then
	 * the URL, then the five enabled flags, with qnapOnline last. All parameters but one are
	 * booleans, so a swapped argument still compiles.
	 */
	public IndexBean$ObmBean(
		boolean winOutdated, 
		boolean macOutdated,
		boolean unixRpmOutdated,
		boolean unixShOutdated,
		boolean synologyOutdated,
		boolean qnapOutdated,
		boolean ubuntuDebOutdated,
		String synologyInstURL,
		boolean winEnabled,
		boolean macEnabled,
		boolean linuxEnabled,
		boolean synologyEnabled,
		boolean qnapEnabled,
		boolean qnapOnline)
		{
			this.winOutdated = winOutdated;
			this.macOutdated = macOutdated;
			this.unixRpmOutdated = unixRpmOutdated;
			this.unixShOutdated = unixShOutdated;
			this.synologyOutdated = synologyOutdated;
			this.qnapOutdated = qnapOutdated;
			this.ubuntuDebOutdated = ubuntuDebOutdated;
			this.synologyInstURL = synologyInstURL;
			this.winEnabled = winEnabled;
			this.macEnabled = macEnabled;
			this.linuxEnabled = linuxEnabled;
			this.synologyEnabled = synologyEnabled;
			this.qnapEnabled = qnapEnabled;
			this.qnapOnline = qnapOnline;
	}
	
	public boolean isWinOutdated() { return winOutdated; }
	public void setWinOutdated(boolean winOutdated) { this.winOutdated = winOutdated; }
	
	public boolean isMacOutdated() { return macOutdated; }
	public void setMacOutdated(boolean macOutdated) { this.macOutdated = macOutdated; }
	
	public boolean isUnixRpmOutdated() { return unixRpmOutdated; }
	public void setUnixRpmOutdated(boolean unixRpmOutdated) { this.unixRpmOutdated = unixRpmOutdated; }

	public boolean isUnixShOutdated() { return unixShOutdated; }
	public void setUnixShOutdated(boolean unixShOutdated) { this.unixShOutdated = unixShOutdated; }

	public boolean isSynologyOutdated() { return synologyOutdated; }
	public void setSynologyOutdated(boolean synologyOutdated) { this.synologyOutdated = synologyOutdated; }

	public boolean isQnapOutdated() { return qnapOutdated; }
	public void setQnapOutdated(boolean qnapOutdated) { this.qnapOutdated = qnapOutdated; }

	public boolean isUbuntuDebOutdated() { return ubuntuDebOutdated; }
	public void setUbuntuDebOutdated(boolean ubuntuDebOutdated) { this.ubuntuDebOutdated = ubuntuDebOutdated; }

	public String getSynologyInstURL() { return synologyInstURL; }
	public void setSynologyInstURL(String synologyInstURL) { this.synologyInstURL = synologyInstURL; }

	public boolean isWinEnabled() { return winEnabled; }
	public void setWinEnabled(boolean winEnabled) { this.winEnabled = winEnabled; }
	
	public boolean isMacEnabled() { return macEnabled; }
	public void setMacEnabled(boolean macEnabled) { this.macEnabled = macEnabled; }
	
	public boolean isLinuxEnabled() { return linuxEnabled; }
	public void setLinuxEnabled(boolean linuxEnabled) { this.linuxEnabled = linuxEnabled; }

	public boolean isSynologyEnabled() { return synologyEnabled; }
	public void setSynologyEnabled(boolean synologyEnabled) { this.synologyEnabled = synologyEnabled; }

	public boolean isQnapEnabled() { return qnapEnabled; }
	public void setQnapEnabled(boolean qnapEnabled) { this.qnapEnabled = qnapEnabled; }

	public boolean isQnapOnline() { return qnapOnline; }
	public void setQnapOnline(boolean qnapOnline) { this.qnapOnline = qnapOnline; }

}
