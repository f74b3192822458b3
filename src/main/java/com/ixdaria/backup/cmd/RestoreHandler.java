package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;

/**
 * The restore session an OracleRestoreConfig works in (OracleRestoreConfig.initialize / cleanup /
 * localize): the restore set, the config, the backup filter holder and the profile options of one
 * restore, kept behind an opaque handle. initialize reuses the given handle while it is open and
 * bound to the same set and config, else closes it and opens a new one; cleanup closes the
 * session; localize gives a message in the client's language (the client's message bundle), the
 * given text when the bundle has no entry for it.
 */
final class RestoreHandler
{
	/** One restore session. */
	static final class Session
	{
		final CloudRestoreSet restoreSet;
		final OracleRestoreConfig config;
		final CloudFileFilterHolder backupHolder;
		final ProfileOptions options;
		private volatile boolean open = true;

		Session(CloudRestoreSet restoreSet, OracleRestoreConfig config, CloudFileFilterHolder backupHolder, ProfileOptions options)
		{
			this.restoreSet = restoreSet;
			this.config = config;
			this.backupHolder = backupHolder;
			this.options = options;
		}

		boolean isOpen()
		{
			return open;
		}

		void close()
		{
			open = false;
		}
	}

	private RestoreHandler()
	{
	}

	static Object initialize(Object handle, CloudRestoreSet restoreSet, OracleRestoreConfig config, CloudFileFilterHolder backupHolder, ProfileOptions options)
	{
		if (handle instanceof Session)
		{
			Session session = (Session) handle;
			if (session.isOpen() && session.restoreSet == restoreSet && session.config == config
					&& session.backupHolder == backupHolder && session.options == options)
			{
				return session;
			}
			session.close();
		}
		return new Session(restoreSet, config, backupHolder, options);
	}

	static void cleanup(Object handle)
	{
		if (handle instanceof Session)
		{
			((Session) handle).close();
		}
	}

	static String localize(Object handle, String text)
	{
		if (text == null || !(handle instanceof Session))
		{
			return text;
		}
		try
		{
			return Messages.bundle.containsKey(text) ? Messages.bundle.getString(text) : text;
		}
		catch (RuntimeException ex)
		{
			return text;
		}
	}
}
