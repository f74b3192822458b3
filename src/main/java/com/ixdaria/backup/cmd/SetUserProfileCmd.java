/*
 * Uploads the current user profile to the server and then deletes the local list of disabled
 * backup sets. Upload is skipped when a global flag is set or in restore-wizard mode. Before
 * serializing, the profile can optionally take its offline-backup settings from the reminder.
 * Server errors map to profile exceptions, and unrecognized ones are rethrown unchanged. run calls
 * it and only prints failures.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ClientHostQuotaExceededException;
import com.ixdaria.obx.core.profile.PasswordChangeForbiddenException;
import com.ixdaria.obx.core.profile.ProfileMessageException2;
import com.ixdaria.obx.core.profile.UserHomeUnavailableException;

import lombok.SneakyThrows;

/**
 * <p>
 * This class uploads the user profile to the server.
 * </p>
 * 
 */
public class SetUserProfileCmd extends CommandBase implements IConstant
{	
    private String loginName;
    private String password;
    private boolean forceUpload;
    private boolean updateOfflineSettings;
    private boolean validateProfile;
    
	public SetUserProfileCmd(ProjectInfo pjInfo, String loginName, String password)
	{
		// The three-argument form sets all three flags to true.
		this(pjInfo, loginName, password, true, true, true);
	}
	public SetUserProfileCmd(ProjectInfo pjInfo, String loginName, String password, boolean forceUpload, boolean updateOfflineSettings, boolean validateProfile)
	{
		super(pjInfo);
		this.loginName = loginName;
		this.password = password;
		this.forceUpload = forceUpload;
		this.updateOfflineSettings = updateOfflineSettings;
		this.validateProfile = validateProfile;
	}
	
    @SneakyThrows
    public void uploadUserProfile()
    {
    	{
    		// Returning here also keeps the local disabled backup set file in place, because the
    		// deletion below runs only after an upload.
    		if(ObcFlags.disabled)
    		{
    			return;
    		}
    		if(((ProjectInfo) cmdInfo).isRestoreWizard())
    		{
    			return;
    		}
    		
    		com.ixdaria.cloudbacko.core.profile.UserProfile up = ((ProjectInfo) cmdInfo).getUserProfile();
    		// This must run before getInputStream so that the uploaded profile includes the
    		// updated offline-backup settings.
    		if(updateOfflineSettings)
    		{
    		    up.updateOfflineBackupSettingsFromReminder();
    		}
    		
			Object obj = cmdInfo.getObsStorage();
			ObsManagerImpl manager;
			if(obj instanceof ObsManagerImpl)
			{
			    manager = (ObsManagerImpl) obj;
			}
			else
			{
				throw new RuntimeException("[SetUserProfileCmd.execute] ObsManager is in incorrect type.");
			}
			
			DebugLog.debugLog("SetUserProfile", "Login: " + loginName);
            
			try
            {
	            // If this throws, the method exits through the catch below and the local file
	            // deletion is skipped.
	            manager.setUserProfile(loginName, password, up.getInputStream(true));
            }
            catch(RestClientException e)
            {
    	        // The helper checks run in order: unavailable user home, forbidden password
    	        // change, then HTTP 519, which becomes a message exception built from the server
    	        // text.
    	        if(ObsManagerImpl.isUserHomeUnavailable(e))
    	        {
    	            throw new UserHomeUnavailableException(cmdInfo);
    	        }
    	        else if(ObsManagerImpl.isPasswordChangeForbidden(e))
    	        {
    	            throw new PasswordChangeForbiddenException(cmdInfo);
    	        }
    	        else if(ObsManagerImpl.isHttp519(e))
                {
                    throw new ProfileMessageException2(e.getMessage());
                }
    	        else if("HOST_QUOTA_EXCEEDED".equals(e.getMessage()))
    	        {
    	            // The message is built by filling MSG_WITH_REASON with the failure text and
    	            // the host-quota reason.
    	            throw new ClientHostQuotaExceededException(ObxResources.resources.getMessage("MSG_WITH_REASON", ObcRes.a.getMessage("FAILED_TO_SET_USER_PROFILE_TO_SERVER"), ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED")));
    	        }
    	        else
    	        {
    	            // An unrecognized RestClientException is rethrown as is. SneakyThrows lets it
    	            // escape without a throws clause.
    	            throw e;
    	        }
            }
			
			// the profile is now synced with the server, so remove the locally cached disabled backup set file
	        java.io.File disabledBsetFile = ((ProjectInfo) cmdInfo).getOfflineBackupDisabledBSetListFile();
	        // A failure to delete is ignored. A leftover file does not turn a completed upload
	        // into an error.
	        try
	        {
	            if(disabledBsetFile.exists())
	            {
	                disabledBsetFile.delete();
	            }
	        }
	        catch(Throwable t)
	        {
	            
	        }
    	}
    }
    
	@Override
	public void run()
	{
		try
		{
			uploadUserProfile();
		}
		catch (Throwable t)
		{
			// The failure is printed to stderr and otherwise swallowed.
			t.printStackTrace();
		}
	}
}
