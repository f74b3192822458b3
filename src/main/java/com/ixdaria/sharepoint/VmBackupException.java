/*
 * Checked exception with a message, defaulting to "unspecified error" when none is given.
 */
package com.ixdaria.sharepoint;

public class VmBackupException extends Exception {
	public VmBackupException() {
		super("unspecified error");
	}

	public VmBackupException(String msg) {
		super(msg);
	}
}
