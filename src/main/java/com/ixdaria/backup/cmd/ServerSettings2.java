package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file): the mobile server's settings as MobileBackupService and
 * KeyStoreUpdater read them; KeyStoreManager (conf/server.xml of the "mbs" folder) provides them.
 */
public interface ServerSettings2
{
	/** The HTTPS connector port, as text (callers parse it). */
	String getPort();

	/** The key store file the connector uses. */
	String getKeystoreFile();
}
