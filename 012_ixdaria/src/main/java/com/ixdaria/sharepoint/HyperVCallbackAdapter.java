/*
 * Bridges file callbacks from VssFileCollector to a HyperVBackupManager. Each onFile overload
 * forwards its arguments unchanged: the one without a size goes to registerFile, and the sized
 * one, with its location, goes to registerSizedFile.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VssFileCollector;

/**
 *  Forwards file callbacks to the owning manager
 */
class HyperVCallbackAdapter extends VssFileCollector {

	final HyperVBackupManager owner;
	
	HyperVCallbackAdapter(final HyperVBackupManager manager) {
		owner = manager;
	}
	
	@Override
	public void onFile(String componentName, String writerName, String filePath, String filename) {
		
		owner.registerFile(componentName, writerName, filePath, filename);
	}
	
	@Override
	public void onFile(String componentName, String writerName, long fileSize, String filePath, String fileName, String location) {
		
		owner.registerSizedFile(componentName, writerName, fileSize, filePath, fileName, location);
	}
}
