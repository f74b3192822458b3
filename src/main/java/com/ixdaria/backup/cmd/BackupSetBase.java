// Written for this build (in no file; 007 ProjectInfo calls it DefaultBackupSetProvider): the base of the
// default backup set providers (cloudbacko.core.profile.DefaultBackupSets, obcs.DefaultBackupSets), with
// the members they and ProjectInfo use - the project, the default sets by name, getBackupSet(name).
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;

import java.util.HashMap;

public abstract class BackupSetBase
{
	protected ProjectInfo projectInfo;

	protected HashMap<String, BackupSet> backupSets = new HashMap<String, BackupSet>();

	protected BackupSetBase(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
	}

	/** The default backup set of the given name (a type or a policy), or null where there is none. */
	public abstract BackupSet getBackupSet(String name);
}
