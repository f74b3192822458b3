/*
 * Lists the cloud storage managers that segments are read from, picks one by packed length, and
 * supplies the file for temporary storage.
 */
package com.ixdaria.afc.cloud;

import java.io.File;

public interface CloudDestinations {
	
	public abstract int getDestIdx(long packedLength);
		
	public abstract CloudStorage<? extends FileAttribute,?> getCloudManager(int idx);
	
	public abstract int getCloudManagerCount();

	public abstract boolean isCBSDestination();
	
	public abstract File getTempStoreFile();
	
}
