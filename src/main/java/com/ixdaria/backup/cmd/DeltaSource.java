/*
 * Source of a file size and its delta data map.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DiskDataMap;

public interface DeltaSource {
	long getFileSize();
	
	boolean hasDeltaInfo();
	
	DiskDataMap getDeltaInfo();
}
