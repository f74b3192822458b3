/*
 * Checked exception for direct download failures that carries only a message.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public class DirectDownloadException extends Exception {
	public DirectDownloadException(String message) {
		super(message);
	}
}
