package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Adds only cleanup to the parent task. The resource is released, if present, without clearing the
 * reference.
 */
public class BackupSetHostTask extends AbstractBackupSetTask
{
	/**
	 * Instantiates a new backup set host task.
	 * 
	 * @param context
	 *            the backup set
	 * @param configFolderPath
	 *            the config folder path
	 */
	public BackupSetHostTask( BackupSet context, String configFolderPath )
	{
		super( context, configFolderPath );
	}

	/**
	 * Releases the resource, if one is set.
	 */
	@Override
	public void cleanup()
	{
		if ( resource != null )
		{
			resource.release();
		}
	}
}
