package com.ixdaria.backup.cmd;

import java.io.File;
import java.security.KeyStore;

/**
 * Written for this build (in no file): applies a refreshed key store of the mobile server
 * (MobileBackupService.updateKeyStore, on the channel's :RecreateKeystore: request). It checks that
 * the refreshed store is the one the server settings name and that it holds an entry, tells the
 * dispatcher's listeners, then calls onFinished. Any mismatch throws, so the caller logs a failure.
 */
public abstract class KeyStoreUpdater
{
	public abstract void onFinished();

	public void update(ListenerDispatcher listener, ServerSettings2 settings, KeyStore keyStore, String keyStoreFile) throws Exception
	{
		File configured = new File(settings.getKeystoreFile());
		if (!configured.getCanonicalFile().equals(new File(keyStoreFile).getCanonicalFile()))
		{
			throw new IllegalStateException("Key store \"" + keyStoreFile + "\" is not the one the server on port " + settings.getPort() + " uses (\"" + configured + "\")");
		}
		if (keyStore.size() == 0)
		{
			throw new IllegalStateException("Key store \"" + keyStoreFile + "\" holds no entry");
		}
		listener.clearCache();
		listener.notifyAllListeners();
		onFinished();
	}
}
