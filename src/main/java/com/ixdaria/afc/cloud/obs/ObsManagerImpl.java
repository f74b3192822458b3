// Written for this build: the engine's OBS manager name (ObsManagerImpl = 007 obs.CloudErrorChecker), a thin join with CloudStorage.createManager's constructor. The flattened 003 copies name it BackupObsManager (aua.CloudManager makes it in the same OBS branch with the same 8 arguments).
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.InputStream;
import java.util.TreeMap;

public class ObsManagerImpl extends ObsManager
{
	/** The access info must be an ObsConfig (ObsManager casts it). */
	public ObsManagerImpl(ObsAccessInfo accessInfo, File tempDir, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, ProgressInfo progressInfo, AppInfo appInfo, boolean bDisableCache)
	{
		super(accessInfo, tempDir, context, options, throttle, progressInfo, appInfo, bDisableCache);
	}

	/** The flattened 003 copies' name (BackupObsManager.getObsAccessInfo) for the OBS login this manager reads. */
	public ObsAccessInfo getObsAccessInfo()
	{
		return getConfig();
	}

	/**
	 * Sends one change of the client's restore drill job table (ClientDatabaseChange.toByteArray,
	 * RestoreDrillJobManager in offline mode) to the server; logged and thrown as
	 * updateRestoreDrillCorruptedDataRemovedJob does.
	 */
	public void sendRestoreDrillChange(byte[] content) throws CloudException
	{
		try
		{
			proxy.syncRestoreDrillClientDatabaseChange(content, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String METHOD = "ObsManager.sendRestoreDrillChange";
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException("[" + METHOD + "] " + sMesasge, t);
		}
	}

	/**
	 * Has the server send the account's restore drill disk space alert (RestoreDrillJobManager,
	 * access token login) for the set's destination, with the available and required sizes. The
	 * request is signed with this manager's login, so the user must be that login's.
	 */
	public void sendRestoreDrillDiskSpaceAlert(String sUserName, String sPassword, String sAccessToken, String sBackupSetID, String sDestinationID, String sAvailableSpace, String sRequiredSpace) throws CloudException
	{
		String METHOD = "ObsManager.sendRestoreDrillDiskSpaceAlert";
		if (sUserName == null || !sUserName.equalsIgnoreCase(getConfig().getUsername()))
		{
			throw new CloudException("[" + METHOD + "] User '" + sUserName + "' is not this manager's login");
		}

		try
		{
			proxy.sendRestoreDrillDiskSpaceAlert(sBackupSetID, sDestinationID, sAvailableSpace, sRequiredSpace, new TreeMap<>());
		}
		catch (Throwable t)
		{
			String sMesasge = "Failed. (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMesasge, t);
			throw new CloudException("[" + METHOD + "] " + sMesasge, t);
		}
	}

	/**
	 * The server's answer to a profile upload that changes the password of a user who may not
	 * change it (the message the flattened 003 SetUserProfileCommand translates).
	 */
	public static boolean isPasswordChangeForbidden(RestClientException rce)
	{
		return "PASSWORD_CHANGE_FORBIDDEN".equals(rce.getMessage());
	}

	/**
	 * Uploads the user's profile (SetUserProfileCmd). The server's refusals come back as the
	 * RestClientException the caller tells apart; other failures are logged and thrown as
	 * CloudException, as getUserPolicy does.
	 */
	public void setUserProfile(String sLoginName, String sPassword, InputStream profile) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.setUserProfile";
		try
		{
			proxy.setUserProfile(sLoginName, sPassword, profile);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to set user profile, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/** Uploads a backup set's encryption settings (SetEncryptionSettingsCmd); logged and thrown as setUserProfile. */
	public void setEncryptionSettings(String sLoginName, String sPassword, String sAccessToken, String sBackupSetID, String sOwner, InputStream settings) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.setEncryptionSettings";
		try
		{
			proxy.setEncryptionSettings(sLoginName, sPassword, sAccessToken, sBackupSetID, sOwner, settings);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to set encryption settings, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/** Posts the client's host information (UpdateHostInfoCmd) and returns the server's JSON answer. */
	public InputStream postHostInfo(InputStream hostInfo) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.postHostInfo";
		try
		{
			return proxy.updateHostInfo(hostInfo);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to update host info, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/** Has the server make a mobile authentication recovery passcode (SendAuthRecoveryEmailCmd); the answer is its JSON text. */
	public String requestAuthRecoveryEmail(String sUserName, String sPassword, String sExpiryDate) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.requestAuthRecoveryEmail";
		try
		{
			return proxy.requestAuthRecoveryEmail(sUserName, sPassword, sExpiryDate);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to request recovery passcode, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}

	/** Records a login made with a mobile authentication device (UpdateMobileAuthLastLoginCmd); "DEVICE_NOT_FOUND" comes back as RestClientException. */
	public void updateMobileAuthLogin(String sUserName, String sPassword, String sDeviceID, DeviceType deviceType, long lLastLoginTime) throws CloudException, RestClientException
	{
		final String METHOD = "ObsManager.updateMobileAuthLogin";
		try
		{
			proxy.updateMobileAuthLogin(sUserName, sPassword, sDeviceID, deviceType, lLastLoginTime);
		}
		catch (RestClientException | CloudException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			String sMessage = "Failed to update mobile authentication login, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			logException(METHOD, sMessage, t);
			throw new CloudException("[" + METHOD + "] " + sMessage, t);
		}
	}
}
