/*
 * Holds a restore config; the checksum-verification flag is read from DebugConfig.verifyChecksum.
 */
package com.ixdaria.sharepoint;

public class RestoreSettings {
	private RestoreConfig config;
	
	public RestoreSettings(RestoreConfig config) {
		this.config = config;
	}
	
	public boolean isVerifyChecksum() {
		return DebugConfig.verifyChecksum;
	}
}
