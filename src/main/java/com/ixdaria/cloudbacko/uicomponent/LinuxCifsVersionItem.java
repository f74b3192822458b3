/*
 * Combo entry wrapping one Linux CIFS version and its list position. toString gives the
 * locale-specific display name, and index lets the handler select the entry directly.
 */
package com.ixdaria.cloudbacko.uicomponent;

public class LinuxCifsVersionItem {
	final com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion version;
	final int index;
	private final java.util.Locale locale;

	protected LinuxCifsVersionItem(LinuxCifsTypeHandler localRef, com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion version, int index, java.util.Locale locale) {
		this.version = version;
		this.index = index;
		this.locale = locale;
	}

	@Override
	public String toString() {
		return this.version.getDisplayName(this.locale);
	}
}
