/*
 * Keeps the local profile in step with the profile file and the backup server. The constructor
 * picks the file by edition and records its modification time. isModified compares the file's
 * current time with the recorded one, and reload or a successful server load records it again. All
 * progress and errors go to the optional listener, and debug logging adds a thread and location
 * prefix.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.core.profile.LoginException;

import java.io.File;
import java.io.IOException;

public class LocalProfileLoader
{
	private ProjectInfo context = null;

	private GeneralEvent listener = null;

	private File profileFile = null;

	private long lastLoaded = 0;

	public LocalProfileLoader(ProjectInfo context, GeneralEvent listener)
	{
		this.context = context;
		this.listener = listener;

		// Editions with code "cbh" watch getCbhLogonFile; all other editions watch getProfileFile.
		profileFile = "cbh".equals(ProjectInfo.getEdition().getCode()) ? context.getCbhLogonFile() : context.getProfileFile(); // 008 getSettingsFile = 007 getProfileFile (config/settings.sys)

		lastLoaded = getLastModified();
	}

	public long getLastModified()
	{
		// File.lastModified gives 0 for a missing file, so a file that appears later counts as
		// modified.
		return profileFile.lastModified();
	}

	public boolean isModified()
	{
		// Only a strictly newer timestamp counts as a change.
		return getLastModified() > lastLoaded;
	}

	// Reinitializes the context and remembers the profile file's modification time.
	public void reload() throws IOException
	{
		String msg = "Reloading profile...";
		String location = "LocalProfile.reload";
		fireInfo(msg, location);

		context.reinitialize();
		lastLoaded = getLastModified();
		fireInfo(msg + " Completed", location);
	}

	// Loads the user's profile from the server; any failure other than a LoginException is
	// reported as a LoginException
	private synchronized void loadFromServer(boolean reload, String password, boolean enforceValidPOST, boolean enableSingleSignOn) throws LoginException
	{
		String location = "LocalProfile.loadFromServer";
		String msg = "Loading profile from server ...";
		fireInfo(msg, location);

		try
		{
			// The reload path passes a null password, with false and enforceValidPOST in the last
			// two positions. The login path passes the caller's arguments through in order.
			if (reload)
			{
				context.loadProfileFromServer(null, false, enforceValidPOST); // 008 refreshProfile(isSave) = 007 loadProfileFromServer (ruled same role; isSave -> writeSettings)
			}
			else
			{
				context.loadProfileFromServer(password, enforceValidPOST, enableSingleSignOn); // 008 login = 007 loadProfileFromServer (same body: profile checks, login cmd = 007 ProfileLoader, args passed through as the twins do)
			}
		}
		catch (LoginException e)
		{
			// A LoginException is rethrown unchanged, so only other failures get the server
			// details added below.
			throw e;
		}
		catch (Throwable e)
		{
			if (DebugLog.debugEnabled)
			{
				fireError(DebugLog.getExceptionDetail(e), location);
			}

			String serverhash = "Error loading profile from server. Reason='" + e.getMessage() + "'";

			UserProfile profile = context.getUserProfile();
			ServerSettings server = profile.getServerSettings();

			// Details are added only when server settings exist. The port is shown only when it is
			// not -1; for example, host h with port 443 gives "h:443".
			if (server != null)
			{
				String p1 = server.getHost();
				int p2 = server.getPort();

				serverhash = serverhash + " Backup Server='" + p1 + (p2 != -1 ? ":" + p2 : "") + "' Login Name='" + profile.getName() + "' Hashed Password='" + StringUtil.hashPwd(profile.getPassword()) + "'";
			}

			throw new LoginException(serverhash);
		}

		// Recorded only after a successful load.
		lastLoaded = profileFile.lastModified();

		fireInfo(msg + " Completed", location);
	}

	public void loadProfile() throws LoginException
	{
		String location = "LocalProfile.loadFromServer";
		String msg = "Loading profile...";
		fireInfo(msg, location);

		// A plain login: no password, enforceValidPOST on, single sign-on off.
		loadFromServer(false, null, true, false);
		fireInfo(msg + " Completed", location);
	}

	private void fireInfo(String info, String location)
	{
		String label = "";

		if (DebugLog.debugEnabled)
		{
			// An example prefix is "main@12345 [LocalProfile.reload] ". Messages are dropped when
			// no listener is set.
			label = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + location + "] ";
		}

		if (listener != null)
		{
			listener.fireInfoEvent(label + info);
		}
	}

	private void fireError(String error, String location)
	{
		String label = "";

		if (DebugLog.debugEnabled)
		{
			label = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + location + "] ";
		}

		if (listener != null)
		{
			listener.fireErrorEvent(label + error);
		}
	}
}
