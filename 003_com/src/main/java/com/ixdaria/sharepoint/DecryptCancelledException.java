/*
 * InterruptedException thrown when the key prompt is cancelled, keeping the BackupDecryptor that
 * raised it.
 */
package com.ixdaria.sharepoint;

public class DecryptCancelledException extends InterruptedException {
	final BackupDecryptor owner;

	public DecryptCancelledException(BackupDecryptor owner,
									 String message) {
		super(message);
		this.owner = owner;
	}
}
