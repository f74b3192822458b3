package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;

/**
 * Keep the profile of a new back up set during the creation process.
 * 
 */
public class NewBackupSet extends BackupSet
{
	protected NewBackupSet()
	{
		super();
	}

	public NewBackupSet(ProjectInfo proInfo)

	{

		super(proInfo);

		setName("BackupSet");

		if(proInfo != null)
		{
			try
			{
				// A failure to resolve the temp home's canonical path is ignored, and the working
				// directory stays as the superclass left it.
				setWorkingDir(proInfo.getTmpHome().getCanonicalPath());
			}
			catch (Throwable e){}
		}
	}

	// ==========================================================
	// Core Methods
	// ==========================================================

	public NewBackupSet clone()
	{
		// Copying into an instance made by the protected no-arg constructor keeps the clone's type
		// as NewBackupSet.
		return (NewBackupSet) clone(new NewBackupSet());
	}
}
