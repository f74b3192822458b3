/*
 * Asks the server to send a password-reset instruction for a given login name. resetPassword
 * resets the shared OBS manager, sets server info for that name, and calls resetUserPassword on
 * the default client. Server error codes map to login exceptions, and anything else is wrapped in
 * an IOException. run invokes it and only prints failures.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;

import java.io.IOException;

import lombok.SneakyThrows;

/**
 * <p>
 * This class sends a reset-password instruction to the user.
 * </p>
 * 
 */
public class ResetUserPasswordCmd extends CommandBase implements IConstant
{	
    private String loginName;
    
	public ResetUserPasswordCmd(ProjectInfo pjInfo, String sLoginName)
	{
		super(pjInfo);
        this.loginName = sLoginName;
	}
	
    @SneakyThrows
    public synchronized void resetPassword()
    {
        {
	    	try
	        {
	            ((ProjectInfo) cmdInfo).resetObsManager();
	            // The manager is reset and server info is set for the login name before the client
	            // is fetched, so the request goes through a client obtained after that setup.
	            LocateObsCmd.setServerInfo2((ProjectInfo) cmdInfo, loginName);
	            Object obj = cmdInfo.getDefaultObsClient();
	            if(obj instanceof ObsManagerImpl)
	            {
	                ObsManagerImpl manager = (ObsManagerImpl) obj;
                    
                    manager.resetUserPassword(loginName);
	            }
	            else
	            {
	            	throw new RuntimeException("[ResetUserPasswordCmd.execute] ObsManager is in incorrect type.");
	            }
	        }
	        catch (LoginException e)
	        {
	            // A LoginException passes through unchanged, ahead of the catch-all that would
	            // otherwise wrap it as a connection error.
	            throw e;
	        }
	        catch (RestClientException e)
	        {
	            // For example, "NO_SUCH_USER" becomes IncorrectUsernameOrPasswordException. The
	            // two reset-link codes become LoginExceptions with localized texts, and any other
	            // code becomes a LoginException carrying the exception detail.
	            String sErr = e.getMessage();
	            if("NO_SUCH_USER".equals(sErr))
	            {
	                throw new IncorrectUsernameOrPasswordException(cmdInfo);
	            }
                else if("UNABLE_SEND_FORGOT_PASSWORD_RPT".equals(sErr))
                {
                    throw new LoginException(ObcRes.a.getMessage("FAILED_TO_SEND_THE_LINK_OF_RESET_PASSWORD_TO_EMAIL"));
                }
                else if("AD_USER_RESET_PWD_FAILURE".equals(sErr))
                {
                    throw new LoginException(ObcRes.a.getMessage("REQUEST_THE_LINK_OF_RESET_PASSWORD_FOR_AD_USER_IS_NOT_SUPPORTED"));
                }
	            else
	            {
	                throw new LoginException(DebugLog.getExceptionDetail(e));
	            }
	        }
	        catch(Throwable e)
	        {
	            if(DebugLog.debugEnabled)
	            {
	                e.printStackTrace();
	            }
	            // All other failures, including the wrong-type RuntimeException above, become an
	            // IOException whose message starts with the SERVER_ERR_CONNECT text and keeps the
	            // original as cause.
	            String sMsg = ObcRes.a.getMessage("SERVER_ERR_CONNECT") + " (" + e.getMessage() + ")";
	            IOException ioex = new IOException(sMsg);
	            ioex.initCause(e);
	            throw ioex;
	        }
        }
    }
    
	@Override
	public void run()
	{
		try
		{
			resetPassword();
		}
		catch (Exception e)
		{
			// Only Exception is caught here, so an Error thrown by resetPassword still propagates
			// out of run.
			e.printStackTrace(System.err);
			return;
		}
	}
}
