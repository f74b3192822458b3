/*
 * Uploads one backup set's encryption settings for a user to the server. The constructor validates
 * and stores the inputs. uploadEncryptionSettings sends them through the OBS storage manager
 * unless a global flag or restore-wizard mode makes it a no-op. run calls it and only prints
 * failures.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.io.IOException;

public class SetEncryptionSettingsCmd extends CommandBase implements IConstant
{
	private String loginName;
	private String password;
	/**
	 * Unlike the other credentials, the access token and the owner are not checked and may be
	 * null.
	 */
	private String accessToken;
	private String backupSetId;
	private String owner;
	private EncryptionSettings encryptionSettings;
	
	public SetEncryptionSettingsCmd(ProjectInfo pjInfo, String sLoginName, String sPassword, String sAccessToken, String sBackupSetId, String sOwner, EncryptionSettings encryptionSettings)
	{
		super(pjInfo);
		// The login name, password and backup set ID must be non-null and non-empty, and the
		// settings object non-null. Otherwise, construction fails with IllegalArgumentException.
		if(sLoginName == null || "".equals(sLoginName))
        {
            throw new IllegalArgumentException("[SetEncryptionSettingsCmd] sLoginName cannot be NULL.");
        }
		if(sPassword == null || "".equals(sPassword))
        {
            throw new IllegalArgumentException("[SetEncryptionSettingsCmd] sPassword cannot be NULL.");
        }
		if(sBackupSetId == null || "".equals(sBackupSetId))
        {
            throw new IllegalArgumentException("[SetEncryptionSettingsCmd] sBackupSetID cannot be NULL.");
        }
		if(encryptionSettings == null)
		{
			throw new IllegalArgumentException("[SetEncryptionSettingsCmd] encryptionSettings cannot be NULL.");
		}
		
		this.loginName = sLoginName;
		this.password = sPassword;
		this.accessToken = sAccessToken;
		this.backupSetId = sBackupSetId;
		this.owner = sOwner;
		this.encryptionSettings = encryptionSettings;
	}
	
	public void uploadEncryptionSettings() throws RestClientException, IOException
	{
    	{
    		// Both early returns skip the upload silently, so callers cannot tell a skip from a
    		// success.
    		if(ObcFlags.disabled)
    		{
    			return;
    		}
    		if(((ProjectInfo) cmdInfo).isRestoreWizard())
    		{
    			return;
    		}
    		
			// This command uses getObsStorage rather than the getDefaultObsClient that the
			// login-related commands use.
			Object obj = cmdInfo.getObsStorage();
			ObsManagerImpl manager;
			if(obj instanceof ObsManagerImpl)
			{
			    manager = (ObsManagerImpl) obj;
			}
			else
			{
				throw new RuntimeException("[SetEncryptionSettingsCmd.execute] ObsManager is in incorrect type.");
			}
			
			// Only the user, backup set ID and owner are logged. The password and token never
			// reach the debug log.
			DebugLog.debugLogFiltered("SetEncryptionSettingsCmd", "execute", "User: " + loginName + "; Backup Set ID: " + backupSetId + "; Owner: " + owner);
	        manager.setEncryptionSettings(loginName, password, accessToken, backupSetId, owner, encryptionSettings.getInputStream());
    	}
	}
	
	@Override
	public void run()
	{
		try
		{
			uploadEncryptionSettings();
		}
		catch (Throwable t)
		{
			// printStackTrace writes to stderr. The failure is otherwise swallowed.
			t.printStackTrace();
		}
	}
}
