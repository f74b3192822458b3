/*
 * Command that stores a backup set's encryption settings through the storage handle of its
 * ProjectInfo. The constructor checks its inputs and execute does the save. run wraps execute for
 * use as a task, printing any failure instead of throwing it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.io.IOException;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class SetEncryptionSettingsCmd extends BaseCommand implements StorageApi2
{
	private String loginName;
	private String password;
	private String targetName;
	private String backupSetId;
	private String owner;
	private EncryptionSettings encryptionSettings;

	/**
	 * Login name, password and backup set ID must be non-empty and the settings non-null, or
	 * IllegalArgumentException is thrown. targetName and owner are stored unchecked and may be
	 * null.
	 */
	public SetEncryptionSettingsCmd(ProjectInfo obRespStorage, String sLoginName,
									String sPassword, String targetName, String sBackupSetID,
									String sOwner, EncryptionSettings encryptionSettings)
	{
		super(obRespStorage);

		if (sLoginName == null || "".equals(sLoginName))
			throw new IllegalArgumentException("[SetEncryptionSettingsCmd] "
				+ "sLoginName cannot be NULL.");

		if (sPassword == null || "".equals(sPassword))
			throw new IllegalArgumentException("[SetEncryptionSettingsCmd] "
				+ "sPassword cannot be NULL.");

		if (sBackupSetID == null || "".equals(sBackupSetID))
			throw new IllegalArgumentException("[SetEncryptionSettingsCmd] "
				+ "sBackupSetID cannot be NULL.");

		if (encryptionSettings == null)
			throw new IllegalArgumentException("[SetEncryptionSettingsCmd] "
				+ "encryptionSettings cannot be NULL.");

		this.loginName = sLoginName;
		this.password = sPassword;
		this.targetName = targetName;
		this.backupSetId = sBackupSetID;
		this.owner = sOwner;
		this.encryptionSettings = encryptionSettings;
	}

	public void execute() throws CloudException, IOException
	{
		// Nothing to do in restricted builds or the OBC edition
		if (BuildFlags.isRestricted || ((ProjectInfo) cmdInfo).isObcEdition()) {
			return;
		}

		// Only a ObsManagerImpl storage handle can save encryption settings; any other type is an
		// error.
		if (!(cmdInfo.getStorageHandle() instanceof ObsManagerImpl obx)) {
			throw new RuntimeException("[SetEncryptionSettingsCmd.execute] "
				+ "ObsManager is in incorrect type.");
		}

		// The log line carries the user, set ID and owner, but not the password.
		DebugLog.debug("SetEncryptionSettingsCmd", "execute", "User: " + loginName
			+ "; Backup Set ID: " + backupSetId + "; Owner: " + owner);

		// The settings reach the store as the stream returned by getInputStream.
		obx.saveEncryptionSettings(loginName, password, targetName, backupSetId, owner,
			encryptionSettings.getInputStream());
	}

	public void run()
	{
		// Any Throwable, runtime ones included, is printed and swallowed, so callers of run never
		// learn whether the save happened.
		try {
			execute();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
