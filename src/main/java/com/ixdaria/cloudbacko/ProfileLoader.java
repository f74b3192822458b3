/*
 * Logs a user in by fetching their profile from the storage server and saving it locally. load
 * first refuses unsupported desktop platforms, resolves the server for the username through
 * LocateOBSCmd, then reads the profile stream into the project's UserProfile, repeating the
 * request after a one-time password check when the profile holds an API secret key. It then
 * records the load time, marks a user login, saves the profile, mirrors client logs on a
 * best-effort basis and uploads key hashes for qualifying backup sets. Server errors are mapped to
 * specific login exceptions, and other failures become a connect IOException.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.SetUserProfileCmd;
import com.ixdaria.cbs.TotpVerifier;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.KeyType;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.AddOnModulesExceededException;
import com.ixdaria.obx.core.profile.IncorrectCredentialsException;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.LoginLockWarningException;
import com.ixdaria.obx.core.profile.ProfileMessageException;
import com.ixdaria.obx.core.profile.ProfileMessageException2;
import com.ixdaria.obx.core.profile.ServerStoppedException;
import com.ixdaria.obx.core.profile.UserHomeUnavailableException;
import com.ixdaria.obx.core.profile.UserLockedException;
import com.ixdaria.obx.core.profile.UserQuotaExceededException;
import com.ixdaria.obx.core.profile.UnsupportedPlatformException;
import com.ixdaria.obx.core.profile.UserSuspendedException;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * This is used to get user's profile from the OBS
 */
public class ProfileLoader extends CommandBase implements IConstant
{
    /**
     * Sent with every profile request; only "USER_LOGIN" sets the logged-in flag.
     */
    private String loginReason;
    protected boolean useAccessToken;
    protected boolean writeSettings;

    public ProfileLoader(ProjectInfo info, String loginReason, boolean useAccessToken, boolean writeSettings)
    {
        super(info);
        setOptions(loginReason, useAccessToken, writeSettings);
    }

    /**
     * Synchronized like load, so options cannot change while a load runs.
     */
    public synchronized void setOptions(String loginReason, boolean useAccessToken, boolean writeSettings)
    {
        this.loginReason = loginReason;
        this.useAccessToken = useAccessToken;
        this.writeSettings = writeSettings;
    }

    /**
     * SneakyThrows lets the checked exceptions rethrown below, such as IOException and
     * LoginException, leave this method although it declares none.
     */
    @SneakyThrows
    public synchronized void load()
    {
        InputStream profileStream = null;

        try
        {
            // Outside server mode, a client that is not restore-only is refused on any platform
            // but Windows or macOS.
            if (!AppFlags.isServerMode)
            {
                if ((!((ProjectInfo)cmdInfo).isRestoreOnly()) && !SystemInfo.isWindows && !SystemInfo.isMac)
                {
                    throw new UnsupportedPlatformException();
                }
            }

            UserProfile userProfile = ((ProjectInfo)cmdInfo).getUserProfile();
            String username = userProfile.getName();
            String password = userProfile.getPassword();
            String timezone = DateUtil.formatTimeZone(TimeZone.getDefault());
            String accessToken = useAccessToken ? userProfile.getAccessToken(): null;

            ((ProjectInfo)cmdInfo).resetObsManager();
            // The manager is reset and rebuilt from the RDR lookup for this username, so the
            // profile request goes to the host that the lookup returns.
            LocateOBSCmd.setServerInfoFromLogin((ProjectInfo)cmdInfo, username);

            ObsApi handle = ((ProjectInfo)cmdInfo).getObsManager();
            // Profile, OTP and key hash requests all need a CloudErrorChecker handle; any other
            // type ends the load with an unchecked exception.
            if (!(handle instanceof CloudErrorChecker))
            {
                throw new RuntimeException("[GetUserProfileCmd.execute] ObsManager is in incorrect type.");
            }
            CloudErrorChecker chunkStore = (CloudErrorChecker)handle;

            DebugLog.debugLog("GetUserProfile", "Login: " + username);

            profileStream = chunkStore.getUserProfile(username, password, timezone, loginReason, accessToken, ((ProjectInfo)cmdInfo).isCustomSettingsEnabled());
            userProfile.read(profileStream, true, true);

            String uid = userProfile.getID();
            // A profile with a missing or blank ID is rejected.
            if (uid == null || "".equals(uid.trim()))
            {
                throw new RuntimeException("[GetUserProfileCmd.execute] User ID is not defined.");
            }
			String secKey = userProfile.getApiSecretKey();
			// With an API secret key, a time-based code for the current time is verified with the
			// server and the profile is fetched and read again; the code is zero-padded to six
			// digits, so 4821 is sent as "004821".
			if (secKey != null && !"".equals(secKey))
			{
			    long curTime = System.currentTimeMillis();
			    int otp = TotpVerifier.generateTotp(secKey, curTime);
			    chunkStore.verifyOtp(username, password, accessToken, String.format("%06d", otp), curTime);
			    // The first stream is closed and cleared before the second request, so the finally
			    // block closes only the second.
			    profileStream.close();
			    profileStream = null;
	            profileStream = chunkStore.getUserProfile(username, password, timezone, loginReason, accessToken, ((ProjectInfo)cmdInfo).isCustomSettingsEnabled());
                userProfile.read(profileStream, true, true);
			}

            userProfile.setLastLoadFromServerTime(System.currentTimeMillis());
            // Only the USER_LOGIN reason marks the user as logged in.
            if ("USER_LOGIN".equals(loginReason))
            {
                ((ProjectInfo)cmdInfo).setUserLoggedIn(true);
            }

            // Outside server mode the profile is saved, and writeSettings is passed to both the
            // upload path and the local write.
            if (!AppFlags.isServerMode)
            {
                // When the reminder changed the offline backup settings, the profile is saved
                // through SetUserProfileCmd instead of a plain local write.
                if (userProfile.updateOfflineBackupSettingsFromReminder())
                {
                    SetUserProfileCmd cmd = new SetUserProfileCmd((ProjectInfo)cmdInfo, username, password, true, false, writeSettings);
                    cmd.uploadUserProfile();
                }
                else
                {
                    userProfile.write(writeSettings, false);
                }
            }
            userProfile.updateHostInfo(useAccessToken);

            // Mirroring client logs is best effort: any failure is swallowed and printed only with
            // debug enabled, so the load goes on to the key hashes.
            try
            {
                ReportManager2 reportManager = cmdInfo.getCacheManager(); // flattened ReportManager/getBackupManager = cbs.ReportManager2/getCacheManager (same report stores)
                if (reportManager instanceof ClientLogMirror)
                {
                    ((ClientLogMirror)reportManager).mirrorDown(chunkStore);
                }
            }
            catch (Throwable t)
            {
                if (DebugLog.debugEnabled) { t.printStackTrace(); }
            }

            // A RestClientException from this upload goes through the same error mapping as one
            // from the profile request.
            uploadKeyHashes(chunkStore, userProfile, useAccessToken);
        }
        catch (VmBackupException vmbe)
        {
        	// These three types pass through unchanged instead of being wrapped by the final
        	// clause.
        	throw vmbe;
    	}
    	catch (IOException ioex)
    	{
            throw ioex;
    	}
    	catch (LoginException le)
	    {
    	    throw le;
	    } 			    
        catch (RestClientException ce)
        {
            // Server error codes arrive as the exception message and are checked in this order. An
            // unknown code becomes a LoginException that carries the exception detail.
            if (CloudErrorChecker.isUserHomeUnavailable(ce))
            {
                // Checked in this order: an unavailable user home, HTTP 519 carrying its message,
                // then HTTP 541, whose message holds the lock time in milliseconds since the
                // epoch, formatted in the JVM's default time zone.
                throw new UserHomeUnavailableException(cmdInfo);
            }
            else if (CloudErrorChecker.isHttp519(ce))
            {
                throw new ProfileMessageException2(ce.getMessage());
            }
            else if (CloudErrorChecker.isHttp541(ce))
            {
                String lockTime = formatDate(new Date(Long.parseLong(ce.getMessage()))); // "yyyy-MM-dd HH:mm"
                throw new UserLockedException(cmdInfo, lockTime);
            }

            // USER_LOCKED and USER_LOCKED_BY_MFA both give a UserLockedException without a lock
            // time, unlike the HTTP 541 case.
            String errMsg = ce.getMessage();
            if ("CLIENT_TYPE_INCORRECT".equals(errMsg))
            {
                throw new ProfileMessageException(ObxResources.resources.getMessage("CLIENT_TYPE_INCORRECT"));
            }
            else if ("PASSWORD_INCORRECT".equals(errMsg))
            {
                throw new IncorrectCredentialsException(cmdInfo);
            }
            else if ("PASSWORD_INCORRECT_LOCK_WARN".equals(errMsg))
            {
                throw new LoginLockWarningException(cmdInfo);
            }
            else if ("USER_NOT_EXIST".equals(errMsg))
            {
                throw new IncorrectUsernameOrPasswordException(cmdInfo);
            }
            else if ("USER_SUSPENDED".equals(errMsg))
            {
                throw new UserSuspendedException(cmdInfo);
            }
            else if ("USER_LOCKED".equals(errMsg))
            {
                throw new UserLockedException(cmdInfo);
            }
            else if ("USER_LOCKED_BY_MFA".equals(errMsg))
            {
                throw new UserLockedException(cmdInfo);
            }
            else if ("SERVER_STOPPED".equals(errMsg))
            {
                throw new ServerStoppedException(cmdInfo);
            }
            else if ("USER_QUOTA_EXCEEDED".equals(errMsg))
            {
                throw new UserQuotaExceededException(ObcRes.a.getMessage("LOGIN_ERROR_USER_QUOTA_EXCEEDED"));
            }
            else if ("ADD_ON_MODULES_QUOTA_EXCEEDED".equals(errMsg))
            {
                throw new AddOnModulesExceededException(ObcRes.a.getMessage("LOGIN_ERROR_ADD_ON_MODULES_EXCEEDED"));
            }
            else
            {
                throw new LoginException(DebugLog.getExceptionDetail(ce));
            }
        }
        catch(Throwable e)
        {
            // Exceptions thrown by the clauses above go straight to the caller, not here; whatever
            // reaches this clause becomes an IOException with the localized connect error and the
            // original message in parentheses, keeping the original as cause.
            if (DebugLog.debugEnabled)
                e.printStackTrace();
            IOException ioexc = new IOException(ObcRes.a.getMessage("SERVER_ERR_CONNECT") + " (" + e.getMessage() + ")");
            ioexc.initCause(e);
            throw ioexc;
        }
        finally
        {
            // An IOException from this close replaces any exception already leaving the method.
            if (profileStream != null) profileStream.close();
        }
    }

    public String formatDate(Date date)
    {
        // A new formatter per call, so concurrent callers share no SimpleDateFormat state.
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    
    /**
     * Sends the server a map from backup set ID to key hash for each set whose restore drill
     * settings ask to upload the key, whose key type is HASH and whose plain-text key is present.
     * Sets failing a check are skipped, and no request is made when none qualifies.
     */
    private static void uploadKeyHashes(CloudErrorChecker chunkStore, UserProfile userProfile, boolean useAccessToken)
        throws IOException, RestClientException
    {
        Map<String,String> hashes = new HashMap();
        for (BackupSet bset: (List<BackupSet>) userProfile.getBackupSetList())
        {
            if (!bset.getRestoreDrillSettings().isUploadKey())
            {
                continue;
            }
            EncryptionSettings es = bset.getEncryptionSettings();
            String keyType = es.getKeyType();
            if (!KeyType.HASH.getValue().equals(keyType))
            {
                continue;
            }
            String key = es.getPlainTextKey();
            if (key == null)
            {
                continue;
            }
            String hash = null;
            // Any hashing exception is ignored and leaves hash null, so that set is skipped while
            // the others still go through.
            try
            {
                hash = AppEdition.keyHasher.hash("NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", key, "420B12A3F0244A3BD394E3958DC17F5B", "D75CAB140A8859D5A88FC0F4B7BF374B");
            }
            catch (Exception ex)
            {
            }
            if (hash == null)
            {
                continue;
            }
            // Entries are keyed by backup set ID, so a later set with the same ID replaces the
            // earlier hash.
            hashes.put(bset.getID(), hash);
        }
        if (!hashes.isEmpty())
        {
            String username = userProfile.getName();
            String password = userProfile.getPassword();
            String accessToken = useAccessToken ? userProfile.getAccessToken() : null;
            chunkStore.putKeyHashes(username, password, accessToken, hashes);
        }
    }

    @Override
    public void run()
    {
        // Every failure, checked or not, is printed to standard error and swallowed, so run itself
        // never fails.
        try
        {
            load();
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.err);
        }
    }
}
