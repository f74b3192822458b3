/*
 * Logs the profile's user in to the server and reads the server's profile into the owner's shared
 * UserProfile. It then finishes local setup: a second login with a one-time code when one is
 * required, the logged-in flag, saving the profile, host info, mirroring client logs and uploading
 * keys. setLoginParams and loadUserProfile are both synchronized on the command, so a load always
 * sees one consistent set of login parameters. Server failures are mapped to specific login
 * errors, and any other unexpected failure leaves as an IOException carrying a connect-error
 * message.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.TimeZoneUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ProtectionMode;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import com.ixdaria.afc.util.ExceptionUtil;

public class GetUserProfileCmd extends AbstractCmd implements ObsTaskListener
{
	/**
	 * When false, null is sent in place of the profile's access token, and the same flag is later
	 * passed to updateHostInfo.
	 */
	protected boolean useAccessToken;
	
	/**
	 * Sent with each login request; only the exact value "USER_LOGIN" makes a successful load mark
	 * the owner as logged in.
	 */
	private String loginType;
	protected boolean writeToFile;
	
	public GetUserProfileCmd(OsUtil owner, String loginType, boolean useAccessToken, boolean writeToFile)
	{
		super(owner);
		setLoginParams(loginType, useAccessToken, writeToFile);
	}
	
	/**
	 * Because this is synchronized with loadUserProfile, a call made during a load waits for that
	 * load to finish.
	 */
	public synchronized void setLoginParams(String loginType, boolean useAccessToken, boolean writeToFile)
	{
		this.loginType = loginType;
		this.useAccessToken = useAccessToken;
		this.writeToFile = writeToFile;
	}

	@SneakyThrows
	public synchronized void loadUserProfile()
	{
		InputStream is = null;
		
		try
		{			
			// Check OS
			if (!(AppFlags.isServerMode || ((OsUtil) owner).isPlatformSupported() || SystemInfo.isWindows || SystemInfo.isMac))
			{
				// The load is refused only when all four conditions are false: not server mode,
				// the platform is not reported as supported, and the system is neither Windows nor
				// Mac.
				throw new PlatformUnsupportedError();
			}
			
			/*
			 * Check user credential
			 */
        	UserProfile profile = ((OsUtil) owner).getUserProfile();
			String plainTextLogin = profile.getName();
			String plainTextPwd = profile.getPassword();
			String timezone = TimeZoneUtil.format(TimeZone.getDefault());
			String accessToken = useAccessToken? profile.getAccessToken() : null;
			
			// Get proxy
			((OsUtil) owner).loadProxySettings();
			// Proxy settings are loaded and applied before the first server call, so both login
			// requests go through them.
			ProxySetup.apply((OsUtil) owner, plainTextLogin);
			
			// Login
			ObsApi api = owner.getObsManager();
			// The calls below use ObsManager's own methods, so the cast must hold. The
			// RuntimeException thrown here, like the one for a missing ID, is not one of the
			// rethrown types, so it ends up wrapped as an IOException by the Throwable handler.
			if (!(api instanceof ObsManager))
			{
				throw new RuntimeException("[GetUserProfileCmd.execute] ObsManager is in incorrect type.");
			}
			ObsManager obs = (ObsManager) api;

			// Post log
			ExceptionUtil.log("GetUserProfile", "Login: " + plainTextLogin);		
			is = obs.getUserProfile(plainTextLogin, plainTextPwd, timezone, loginType, accessToken, ((OsUtil) owner).getClientInfo());
			
            // Read user profile
			profile.read(is, true, true);			
			
			String serverProfileID = profile.getID();
			// A null, empty or blank ID counts as missing; for example, "  " trims to "".
			if (serverProfileID == null || "".equals(serverProfileID.trim()))
			{
				throw new RuntimeException("[GetUserProfileCmd.execute] User ID is not defined.");
			}
			
			// Check if 2SV is enabled. If so, generate a session key and use it to log in again
			String apiSecretKey = profile.getApiSecretKey();
			// An empty secret key counts the same as null, so the first login stands.
			if (apiSecretKey != null && !"".equals(apiSecretKey))
			{
				// Create session
				long timestamp = System.currentTimeMillis();							
				int otp = TotpUtil.generateOtp(apiSecretKey, timestamp);
				// %06d left-pads the code to six digits, so an OTP of 4321 is sent as "004321";
				// the timestamp sent is the same one the code was generated from.
				obs.createSessionKey(plainTextLogin, plainTextPwd, accessToken, String.format("%06d", otp), timestamp);
		
				// Log the user in again using a session key
				is.close();
				is = null;
				is = obs.getUserProfile(plainTextLogin, plainTextPwd, timezone, loginType, accessToken, ((OsUtil) owner).getClientInfo());
		            	
            	// Read user profile
            	profile.read(is, true, true);
			}
			
			// Set only after the profile has been read and its ID checked, so a failed login
			// leaves this time unchanged.
			profile.setLastLoadFromServerTime(System.currentTimeMillis());
        	
            if ("USER_LOGIN".equals(loginType))
            {
            	// Mark as logged in
            	((OsUtil) owner).setLoggedIn(true);
            }

            /*
             * Save the user profile to a file
             */
			if (!AppFlags.isServerMode)
			{
	            // The reminder settings must be updated before writing to file.
	            if (profile.updateOfflineBackupSettingsFromReminder())
	            {
	            	// When the reminder update reports a change, the profile is saved through
	            	// SaveUserProfileCmd; otherwise it is written directly.
	            	SaveUserProfileCmd saveTask = new SaveUserProfileCmd((OsUtil) owner, plainTextLogin, plainTextPwd, true, false, writeToFile);
	            	saveTask.execute();
	            }
	            else
	            {
	            	profile.write(writeToFile, false);
	            }
			}
			
			// Runs in server mode too, because it is outside the server-mode check.
			profile.updateHostInfo(useAccessToken);
			
	        // Mirror client logs down from server
	        try
	        {
	        	// Mirroring runs only when the log task is a ClientLogMirror, and any failure in
	        	// it is swallowed so that it cannot fail the login.
	        	BaseLogTask logTask = owner.getLogTask();
	        	if (logTask instanceof ClientLogMirror)
	        	{
	        		((ClientLogMirror) logTask).mirrorDown(obs);
	        	}
	        }
	        catch(Throwable t)
	        {
	        	if (ExceptionUtil.debug) t.printStackTrace();
	        	// ignore
	        }						 
	        
	        // Upload the keys of backup sets that allow it to the server
	        uploadBackupSetKeys(obs, profile);
		}
		catch(AgentException ae)
		{
			// These types pass through unchanged; without these handlers, the Throwable handler
			// below would wrap them as a generic connect error.
			throw ae;
		}
		catch(IOException ioe)
		{
			throw ioe;
		}
		catch(LoginError le)
		{
			throw le;
		}
		catch(ServiceException se)
    	{
    		// Exceptions thrown from any handler here are not caught by the later handlers of the
    		// same try, so each mapped error reaches the caller as it is.
    		if (ObsManager.isHttp516(se))
    		{
    			throw new HomeUnavailableError(owner);
    		}
    		else if (ObsManager.isHttp519(se))
    		{
    			throw new GenericLoginError(se.getMessage());
    		}
    		else if (ObsManager.isHttp541(se))
    		{
    			// For this status, the message is read as milliseconds since the epoch. A
    			// non-numeric message makes parseLong throw a NumberFormatException, which leaves
    			// the method unwrapped.
    			Date date = new Date(Long.parseLong(se.getMessage()));
    			throw new UserLockedError(owner, formatDate(date));
    		}
    		else
    		{
    			// Messages are matched exactly and case-sensitively; USER_LOCKED and
    			// USER_LOCKED_BY_MFA both give a UserLockedError with no date.
    			String errorMsg = se.getMessage();
    			if ("CLIENT_TYPE_INCORRECT".equals(errorMsg))
    			{
    				throw new GenericAddOnError(Messages2.INSTANCE.getMessage("CLIENT_TYPE_INCORRECT"));
    			}
    			else if ("PASSWORD_INCORRECT".equals(errorMsg))
    			{
    				throw new BadCredentialsError(owner);
    			}
    			else if ("PASSWORD_INCORRECT_LOCK_WARN".equals(errorMsg))
    			{
    				throw new LockWarningError(owner);
    			}
    			else if ("USER_NOT_EXIST".equals(errorMsg))
    			{
    				throw new IncorrectCredentialsError(owner);
    			}
    			else if ("USER_SUSPENDED".equals(errorMsg))
    			{
    				throw new UserSuspendedError(owner);
    			}
    			else if ("USER_LOCKED".equals(errorMsg))
    			{
    				throw new UserLockedError(owner);
    			}
    			else if ("USER_LOCKED_BY_MFA".equals(errorMsg))
    			{
    				throw new UserLockedError(owner);
    			}
    			else if ("SERVER_STOPPED".equals(errorMsg))
    			{
    				throw new ServerStoppedError(owner);
    			}
    			else if ("USER_QUOTA_EXCEEDED".equals(errorMsg))
    			{
    				throw new UserQuotaExceededError(Messages.INSTANCE.getMessage("LOGIN_ERROR_USER_QUOTA_EXCEEDED"));
    			}
    			else if ("ADD_ON_MODULES_QUOTA_EXCEEDED".equals(errorMsg))
    			{
    				throw new AddOnLimitError(Messages.INSTANCE.getMessage("LOGIN_ERROR_ADD_ON_MODULES_EXCEEDED"));
    			}
    			else
    			{
    				throw new LoginError(ExceptionUtil.describe(se));
    			}
    		}
    	}
    	catch(Throwable t)
    	{
    		if (ExceptionUtil.debug) t.printStackTrace();    		
    		// For example, a RuntimeException with message "x" becomes an IOException whose
    		// message is the SERVER_ERR_CONNECT text followed by " (x)", with the original
    		// exception kept as its cause.
    		IOException ioe = new IOException(Messages.INSTANCE.getMessage("SERVER_ERR_CONNECT") + " (" + t.getMessage() + ")");
    		ioe.initCause(t);
    		throw ioe;
    	}
    	finally
    	{
    		// Closes whichever profile stream is still open. The first stream is closed and
    		// cleared before the second request, so it is never closed twice.
    		if (is != null)
    		{
    			is.close();
    		}
    	}
	}
	
	public String formatDate(Date date)
	{
		// A new formatter is made on each call and uses the JVM default time zone, giving
		// minute-precision text.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
	
	/**
	 * Collects a converted key for each backup set that allows key upload, uses the HASH key type
	 * and has a plain-text key. A set whose conversion throws or returns null is skipped, a
	 * repeated set ID keeps the later key, and no request is made when no set qualifies.
	 */
	private static void uploadBackupSetKeys(ObsManager obs, UserProfile userProfile) throws BackupException2
	{
		Map<String, String> keys = new HashMap<String, String>();
		for (BackupSet backupSet: (List<BackupSet>) userProfile.getBackupSetList())
		{
			if (!backupSet.getRestoreDrillSettings().isUploadKey())
			{
				continue;
			}
			
			EncryptionSettings encSettings = backupSet.getEncryptionSettings();
			String type = encSettings.getKeyType();
			if (!ProtectionMode.HASH.getValue().equals(type))
			{
				continue;
			}
			
			String key = encSettings.getPlainTextKey();
			if (key == null)
			{
				continue;
			}
			
			String decryptedKey = null;
			try
			{
				decryptedKey = CryptoUtil.KEY_CONVERTER.convert("<KEY_PLACEHOLDER_1>", 
								   key, 
								   "<KEY_PLACEHOLDER_2>", 
								   "<KEY_PLACEHOLDER_3>");
			}
			catch(Exception e)
			{
				// ignore
			}
			
			if (decryptedKey == null)
			{
				continue;
			}
			
			keys.put(backupSet.getID(), decryptedKey);
		}
		
		if (!keys.isEmpty())
		{
			obs.uploadEncryptedEncryptionKeys(userProfile.getName(), userProfile.getPassword(), keys);
		}
	}

	/**
	 * Every Throwable is printed and swallowed here, so callers that need the failure must call
	 * loadUserProfile directly.
	 */
	@Override
	public void run()
	{
		try
		{
			loadUserProfile();
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
		}
	}
}
