/*
 * Implemented by types that can report a file id.
 */
package com.ixdaria.afc.cloud;

public interface HasFileId {
	public String getFileId();
}
