package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.SharePointException;

/**
 * Consulted by HotUploader.listNext before a path is listed. A skipped path gives a null result.
 */
public interface PathFilter {
	// returns true if the path is to be skipped
	boolean accept(String path) throws SharePointException, BackupException4, CloudException2;
	
	boolean hasMore();	
}
