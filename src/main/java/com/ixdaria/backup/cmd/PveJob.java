/*
 * Checks shared by both Pve job kinds: profile reload, profile and backup-set matching, and the
 * wrapped job.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public interface PveJob
{
	boolean isReloadProfile();

	boolean matchesProfile(UserProfile pv);

	boolean matchesBackupSet(BackupSet bSet);
	
	Object getJob();
}
