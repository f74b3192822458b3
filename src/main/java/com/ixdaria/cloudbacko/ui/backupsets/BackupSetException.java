/*
 * Checked exception that carries only a message string.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

public class BackupSetException extends Exception {

	public BackupSetException(String message) {
		super(message);
	}
}
