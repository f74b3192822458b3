/*
 * Logs in to the server again as the current profile's user and keeps the returned user record.
 * reloadProfile reads the name and access token from the shared ProjectInfo, resets its OBS
 * manager, points it at this user's server, logs in with the system time zone, and parses the
 * response into a User that getUser exposes. Server error codes become specific profile
 * exceptions, and other failures become an IOException. run calls reloadProfile but only prints a
 * failure, so callers must check getUser afterwards.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.AddOnModulesQuotaExceededException;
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
import com.ixdaria.obx.core.profile.UserSuspendedException;
import com.ixdaria.obx.cxp.MobileUserFile;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

import lombok.SneakyThrows;

/**
 * <p>
 * This class reloads the user profile from the server.
 * </p>
 * 
 */
public class ReloadUserProfileCmd extends CommandBase implements IConstant
{	
    private String clientType;
    /**
     * Holds the user parsed from the last successful login. It is null until the first success,
     * and a failed reload leaves the earlier value in place.
     */
    private User cloudUser = null;
    
	public ReloadUserProfileCmd(ProjectInfo pjInfo)
	{
		super(pjInfo);
	}
	
    /**
     * SneakyThrows lets the checked exceptions raised below leave the method without a throws
     * clause. The method is synchronized, so two reloads on one instance never overlap while
     * writing cloudUser.
     */
    @SneakyThrows
    public synchronized void reloadProfile()
    {
        InputStream is = null;
        try
        {
            // The profile supplies both the login name and the access token, so the login below
            // sends an empty password and relies on the token.
            com.ixdaria.cloudbacko.core.profile.UserProfile up = ((ProjectInfo) cmdInfo).getUserProfile();
            String name = up.getName();
            
            // use the current system time zone
        	String sTimeZone = DateUtil.formatTimeZone(TimeZone.getDefault());
        	
            String sAccessToken = up.getAccessToken();
            
            ((ProjectInfo) cmdInfo).resetObsManager();
            // The manager is reset and server info is set for this name before the default client
            // is fetched, so the client used for the login is the one obtained after that setup.
            LocateObsCmd.setServerInfo2((ProjectInfo) cmdInfo, name);
            Object obj = cmdInfo.getDefaultObsClient();
            if(obj instanceof ObsManagerImpl)
            {
                ObsManagerImpl manager = (ObsManagerImpl) obj;
                
                DebugLog.debugLog("ReloadUserProfileCmd", "Login: " + name);
                is = manager.login(name, "", sTimeZone, clientType, sAccessToken, ((ProjectInfo) cmdInfo).isCustomSettingsEnabled());
                // The parsed object is cast to User, so a response that parses to another type
                // throws ClassCastException, which the catch-all below wraps as an IOException.
                cloudUser = (User) MobileUserFile.parse(is);
            }
            else
            {
            	// This RuntimeException does not reach the caller as is: the catch-all below turns
            	// it into an IOException.
            	throw new RuntimeException("[ReloadUserProfileCmd.execute] ObsManager is in incorrect type.");
            }
        }
        catch(CommandException e)
        {
            // These three types pass through unchanged. Their catch clauses must stay ahead of
            // catch(Throwable), or they would be rewrapped as connection errors.
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (LoginException e)
        {
            throw e;
        }
        catch (RestClientException e)
        {
            // The helper checks run before the message codes are compared. The order of the code
            // chain matters only for readability, because each code is compared exactly. Both
            // USER_LOCKED and USER_LOCKED_BY_MFA yield the same UserLockedException.
            if(ObsManagerImpl.isUserHomeUnavailable(e))
            {
                throw new UserHomeUnavailableException(cmdInfo);
            }
            else if(ObsManagerImpl.isMessageError(e))
            {
                throw new ProfileMessageException2(e.getMessage());
            }
            
            String sErr = e.getMessage();
            if("CLIENT_TYPE_INCORRECT".equals(sErr))
            {
                throw new ProfileMessageException(ObxResources.resources.getMessage("CLIENT_TYPE_INCORRECT"));
            }
            else if("PASSWORD_INCORRECT".equals(sErr))
            {
                throw new IncorrectCredentialsException(cmdInfo);
            }
            else if("PASSWORD_INCORRECT_LOCK_WARN".equals(sErr))
            {
                throw new LoginLockWarningException(cmdInfo);
            }
            else if("USER_NOT_EXIST".equals(sErr))
            {
                throw new IncorrectUsernameOrPasswordException(cmdInfo);
            }
            else if("USER_SUSPENDED".equals(sErr))
            {
                throw new UserSuspendedException(cmdInfo);
            }
            else if("USER_LOCKED".equals(sErr))
            {
                throw new UserLockedException(cmdInfo);
            }
            else if("USER_LOCKED_BY_MFA".equals(sErr))
            {
                throw new UserLockedException(cmdInfo);
            }
            else if("SERVER_STOPPED".equals(sErr))
            {
                throw new ServerStoppedException(cmdInfo);
            }
            else if("USER_QUOTA_EXCEEDED".equals(sErr))
            {
                throw new UserQuotaExceededException(ObcRes.a.getMessage("LOGIN_ERROR_USER_QUOTA_EXCEEDED"));
            }
            else if("ADD_ON_MODULES_QUOTA_EXCEEDED".equals(sErr))
            {
                throw new AddOnModulesQuotaExceededException(ObcRes.a.getMessage("LOGIN_ERROR_ADD_ON_MODULES_EXCEEDED"));
            }
            else
            {
                // Any code not listed, for example an unexpected server message, becomes a generic
                // LoginException carrying the exception detail.
                throw new LoginException(DebugLog.getExceptionDetail(e));
            }
        }
        catch(Throwable e)
        {
            if(DebugLog.debugEnabled)
            {
                e.printStackTrace();
            }
            // With an underlying message of "Read timed out", the new message is the
            // SERVER_ERR_CONNECT text followed by " (Read timed out)". The original exception is
            // kept as the cause.
            String sMsg = ObcRes.a.getMessage("SERVER_ERR_CONNECT") + " (" + e.getMessage() + ")";
            IOException ioex = new IOException(sMsg);
            ioex.initCause(e);
            throw ioex;
        }
        finally
        {
            // The login response stream is closed whether parsing succeeded or failed. It is null
            // only if login never returned.
            if(is != null)
            {
                is.close();
            }
        }
    }
    
    public User getUser()
    {
    	return cloudUser;
    }

	@Override
	public void run()
	{
		try
		{
			reloadProfile();
		}
		catch (Throwable t)
		{
			// Every failure is printed to stderr and swallowed, so a thread running this command
			// ends normally even when the reload failed.
			t.printStackTrace(System.err);
			return;
		}
	}
}
