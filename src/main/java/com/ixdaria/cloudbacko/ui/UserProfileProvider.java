package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ProfileLoader;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;

import lombok.SneakyThrows;

/**
 * The GUI's current user profile: the UserProfile of the ProjectInfo that AppContext holds
 * (ProjectInfo.getUserProfile()). Same role as 007 ProfileManager / 006 ColorUtil and
 * UserProfileHandler (getUserProfile/saveUserProfile); 008 callers also name it ProfileHolder.
 *
 * Saving writes the in-memory profile to the local profile and to the server
 * (UserProfile.write(), the 006/007 saveUserProfile step); reloading reads the profile again from
 * its own store (ProjectInfo.reloadProfile); both behind the running panel's mask when one is
 * given or registered. A login event loads the profile from the server with that login
 * reason (ProfileLoader, as ProjectInfo.loadProfileFromServer does).
 */
public class UserProfileProvider
{
	/** The main panel's running panel, registered by JMainPanel; used when a caller gives none. */
	private static volatile JRunningPanel defaultRunningPanel = null;

	public static void setRunningPanel(JRunningPanel runningPanel)
	{
		defaultRunningPanel = runningPanel;
	}

	private static ProjectInfo projectInfo()
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null)
		{
			throw new IllegalStateException("[UserProfileProvider] No ProjectInfo is set");
		}
		return pi;
	}

	public static UserProfile getUserProfile()
	{
		return projectInfo().getUserProfile();
	}

	/** Other names of getUserProfile() that the screens call. */
	public static UserProfile getProfile()
	{
		return getUserProfile();
	}

	public static UserProfile get()
	{
		return getUserProfile();
	}

	public static UserProfile getInstance()
	{
		return getUserProfile();
	}

	public static UserProfile current()
	{
		return getUserProfile();
	}

	/** Writes the current profile locally and to the server, under the running panel's mask. */
	public static void saveUserProfile(JRunningPanel runningPanel) throws Exception
	{
		JRunningPanel rp = runningPanel != null ? runningPanel : defaultRunningPanel;
		if (rp != null)
		{
			rp.showWithDefaultMessage();
		}
		try
		{
			getUserProfile().write();
		}
		finally
		{
			if (rp != null)
			{
				rp.hideMask();
			}
		}
	}

	public static void saveUserProfile() throws Exception
	{
		saveUserProfile(null);
	}

	public static void saveProfile(JRunningPanel runningPanel) throws Exception
	{
		saveUserProfile(runningPanel);
	}

	/** The same save behind a WaitPanel (BackupSetHandler's busy panel). */
	public static void saveProfile(WaitPanel waitPanel) throws Exception
	{
		if (waitPanel == null)
		{
			saveUserProfile(null);
			return;
		}
		waitPanel.showDefaultWait();
		try
		{
			getUserProfile().write();
		}
		finally
		{
			waitPanel.hideWait();
		}
	}

	/**
	 * Reads the current user's profile again from its own store under the running panel's mask
	 * (ProjectInfo.reloadProfile, as the 008 ProjectInfo reloads it: the free edition's account
	 * server, settings.sys for the others; the current language kept, the profile written). The
	 * screens call it after a key check refreshed data and before a utility panel opens, so they
	 * work on the stored profile.
	 */
	public static void reloadUserProfile(JRunningPanel runningPanel) throws Exception
	{
		JRunningPanel rp = runningPanel != null ? runningPanel : defaultRunningPanel;
		if (rp != null)
		{
			rp.showWithDefaultMessage();
		}
		try
		{
			projectInfo().reloadProfile(true);
		}
		finally
		{
			if (rp != null)
			{
				rp.hideMask();
			}
		}
	}

	/** Other names of reloadUserProfile that the screens call. */
	public static void refresh(JRunningPanel runningPanel) throws Exception
	{
		reloadUserProfile(runningPanel);
	}

	public static void refreshProfile(JRunningPanel runningPanel) throws Exception
	{
		reloadUserProfile(runningPanel);
	}

	/** Section panels call it from steps that declare no checked exception (006 ColorUtil.prepare): failures pass on unchecked. */
	@SneakyThrows
	public static void prepare(JRunningPanel runningPanel)
	{
		reloadUserProfile(runningPanel);
	}

	public static void reload(JRunningPanel runningPanel) throws Exception
	{
		reloadUserProfile(runningPanel);
	}

	/** The same reload behind a WaitPanel (the busy panel of BackupSetHandler's screens), as saveProfile(WaitPanel). */
	public static void reload(WaitPanel waitPanel) throws Exception
	{
		if (waitPanel == null)
		{
			reloadUserProfile(null);
			return;
		}
		waitPanel.showDefaultWait();
		try
		{
			projectInfo().reloadProfile(true);
		}
		finally
		{
			waitPanel.hideWait();
		}
	}

	/**
	 * Loads the profile of the current login name and password from the server with the given
	 * login reason ("USER_LOGIN" marks the user logged in: ProfileLoader).
	 */
	public static void notifyUpdate(String loginReason)
	{
		new ProfileLoader(projectInfo(), loginReason, false, true).load();
	}

	public static void log(String loginReason)
	{
		notifyUpdate(loginReason);
	}
}
