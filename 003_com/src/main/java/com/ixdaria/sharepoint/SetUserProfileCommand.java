package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;

import java.io.File;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * Sends the user profile to the server.
 */
public class SetUserProfileCommand extends BaseCommand implements StorageApi2
{
	private String loginName;
	private String password;

	private boolean useCache;
	private boolean updateOfflineSettings;
	private boolean verifyCertificate;

	/**
	 * @param pjInfo  ProjectInfo
	 * @param sLogin  String
	 * @param sPasswd String
	 */
	public SetUserProfileCommand(ProjectInfo pjInfo, String sLogin,
		String sPasswd)
	{
		// Defaults turn on all three flags: use the cache, copy offline settings from the
		// reminder, and verify the certificate.
		this(pjInfo, sLogin, sPasswd, true, true, true);
	}

	public SetUserProfileCommand(ProjectInfo pjInfo, String sLogin,
		String sPasswd, boolean bUseCache, boolean bUpdateOfflineSettings,
							   boolean bVerifyCert)
	{
		super(pjInfo);

		loginName = sLogin;
		password = sPasswd;

		useCache = bUseCache;
		updateOfflineSettings = bUpdateOfflineSettings;
		verifyCertificate = bVerifyCert;
	}

	/**
	 * Perform the command.
	 *
	 */
	public void execute()
	{
		try
		{
			// Offline builds and the OBC edition never send the profile. The method returns before
			// touching the server or the flag file.
			if (BuildFlags.OFFLINE_MODE || ((ProjectInfo) this.cmdInfo).isObcEdition())
			{
				return;
			}
			UserProfile userProfile = ((ProjectInfo) this.cmdInfo).getProfile();
			// Set offline backup settings of the Reminder object before committing
			// to server.
			if (updateOfflineSettings)
			{
				userProfile.updateOfflineBackupSettingsFromReminder();
			}

			// Only a ObsManagerImpl storage handle can take the profile. Any other handle type
			// fails the command.
			if (! (this.cmdInfo.getStorageHandle() instanceof ObsManagerImpl mgr))
			{
				throw new RuntimeException("[SetUserProfileCmd.execute] ObsManager is in incorrect type.");
			}

			DebugLog.debug("SetUserProfile", "Login: " + loginName);

			// Commit user profile to server.
			try {
				mgr.setUserProfile(loginName, password, userProfile.getInputStream(true));
			} catch (CloudException ex) {
				// Translate the UserHomeUnavailable message.
				if (ObsManagerImpl.isHomeUnavailable(ex)) {
					throw new UserHomeUnavailableException(this.cmdInfo);
				}

				// Translate PASSWORD_CHANGE_FORBIDDEN message.
				if (ObsManagerImpl.isPasswordChangeForbidden(ex)) {
					throw new PasswordChangeForbiddenException(this.cmdInfo);
				}

				// Translate SERVER_LOGIN_FAILURE message.
				if (ObsManagerImpl.isServerLoginFailure(ex)) {
					throw new ServerLoginException(ex.getMessage());
				}

				// Translate HOST_QUOTA_EXCEEDED message.
				if ("HOST_QUOTA_EXCEEDED".equals(ex.getMessage())) {
					throw new HostQuotaExceededException(ObxResources.resources.getMessage(
					"MSG_WITH_REASON",
					MessageResources.RESOURCES.getMessage("FAILED_TO_SET_USER_PROFILE_TO_SERVER"),
					ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED")));
				}

				// A cloud error that matches none of the cases above is rethrown unchanged.
				throw ex;
			}

			// Clean the offline backup setting delete flag
			File f = ((ProjectInfo) this.cmdInfo).getOfflineDisabledBsetFile();
			// The flag file is removed only after the server accepted the profile. A failed delete
			// is ignored, so the file may remain.
			try
			{
				if (f.exists())
				{
					f.delete();
				}
			}
			catch (Throwable e)
			{
			}
		}
		catch (Throwable t)
		{
			// Checked exceptions pass out unwrapped even though execute declares none.
			throw sneakyThrow(t);
		}
	}

	@Override
	public void run()
	{
		try
		{
			this.execute();
		}
		catch (Throwable ex)
		{
			// run prints and swallows every failure, so a caller running this on a thread never
			// sees the error.
			ex.printStackTrace();
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
