/*
 * Adapts ProjectInfo for a decrypt-only profile. The user profile is built from the settings file
 * as a DecryptUserProfile, and login, user lookup and profile access all return that same
 * instance. Cloud access is handed a NullCloudHandler and every remote file is reported as
 * skippable. The policy, usage, stream-writing and backup-set init hooks do nothing. Decrypt
 * backup sets are added to and removed from the profile through createDirs.
 */
package com.ixdaria.core;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DecryptUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;

import java.io.File;
import java.io.OutputStream;

public class DecryptProductBase extends ProjectInfo {

	/**
	 * Reached through createUserProfile; it binds the new profile to this instance and to the file
	 * returned by getSettingsFile.
	 */
	protected DecryptUserProfile initSettings() {
		File settingsFile = getSettingsFile();

		return new DecryptUserProfile(this, settingsFile);
	}

	/**
	 * Builds nothing: it returns the inherited userProfile field cast to DecryptUserProfile, and
	 * login, getUser, getUserProfile and both backup-set methods all go through it.
	 */
	public DecryptUserProfile createDirs() {
		return (DecryptUserProfile) userProfile;
	}

	@Override
	public void reset() {
	}

	public void addDecryptBackupSet(BackupSet newBs) {
		createDirs().addDecryptBackupSet(newBs);
	}

	public void removeDecryptBackupSet(BackupSet bs) {
		createDirs().removeDecryptBackupSet(bs);
	}

	@Override
	public PolicyList getPolicyList() {
		return null;
	}

	@Override
	public ObsManager getObsClientFor(ObsAccessInfo accessInfo) {
		return new NullCloudHandler();
	}

	@Override
	public void resetObsManager() {
		// Holds obsLock while clearing the cached manager, so the reset cannot interleave with
		// other code that synchronizes on the same lock.
		synchronized (obsLock) {
			obsManager = null;
		}
	}

	@Override
	public void reportUsage(String usageType, String productKey) {

	}

	@Override
	public boolean isSingleHostAllowed(com.ixdaria.obx.cxp.cloud.BackupSet bs) {
		return false;
	}

	@Override
	public boolean shouldSkipRemoteFile(RemoteBDB$Cloud rb, CloudStorage obsClient, String backupSetId) {
		// Always true, so any caller that consults this check skips every remote file.
		return true;
	}

	@Override
	public void onBackupSetInit(com.ixdaria.obx.cxp.cloud.BackupSet bs, BackupSetEvent event) {

	}

	@Override
	public UserProfile login(String loginName, boolean reloadBsDetails, boolean reloadSchedule) {
		return createDirs();
	}

	@Override
	public void writeStream(OutputStream os) {

	}
	
	@Override
	public void writeStream(com.ixdaria.obx.cxp.cloud.BackupSet bs, OutputStream os) {

	}

	@Override
	public UserProfile getUserProfile() {
		return createDirs();
	}
	@Override
	protected UserProfile createUserProfile() {
		return initSettings();
	}	
	
	@Override
	public User loadUserByName(String userName, boolean init, boolean obsInit) {
		// The name and both flags are ignored; the current profile is returned, and it also serves
		// as the User.
		return login(userName, init, obsInit);
	}

	@Override
	public User getUser() {
		return createDirs();
	}

}
