/*
 * A CbsProcessJob built from a user and an already loaded backup set, with no request handler and
 * no job ID; both backup set getters return that set, and isDestinationAllowed accepts every
 * destination.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;

public class BackupSetProcessJob extends CbsProcessJob
{
	private BackupSet backupSet2 = null;

    public BackupSetProcessJob(User user, BackupSet bSet) throws IOException
	{
        super(user, null, null);
		backupSet2 = bSet;
	}

	@Override
	public BackupSet getBackupSet3()
	{
		return backupSet2;
	}

	@Override
	protected boolean isDestinationAllowed(AbstractDestination dest)
	{
		return true;
	}

    @Override
    public com.ixdaria.obx.cxp.cloud.BackupSet getBackupSet()
    {
        return getBackupSet3();
    }
}
