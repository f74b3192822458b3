/*
 * Metadata for a LOB system instance; it adds nothing to MetadataObject.
 */
package com.ixdaria.sharepoint;

public class LobSystemInstanceMetadata extends MetadataObject {
	public LobSystemInstanceMetadata() {}
}
