// Written for this build: the message logger the client service classes (MobileBackupService, KeyStoreManager, PortSelector, ...) are handed; members taken from their calls.
package com.ixdaria.backup.cmd;

public interface Logger2
{
	void log(String message);

	void info(String message);

	void warn(String message);

	void error(String message);
}
