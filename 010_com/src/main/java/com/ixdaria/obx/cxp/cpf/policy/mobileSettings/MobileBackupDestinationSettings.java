/*
 * Defines a BackupDestinationSettings variant whose key name is this class's name. It adds only a
 * type-checked equals, a descriptive toString and cloning that requires a target of the same type.
 * Storage of the enable flag, the destination lists and the application name is left to the
 * parent.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;

import java.util.ArrayList;

public class MobileBackupDestinationSettings extends BackupDestinationSettings
{
	public MobileBackupDestinationSettings()
	{
		// By default it is disabled, has empty system and custom destination lists, and an empty
		// application name.
		this(false, new ArrayList<SystemDestination>(), new ArrayList<CloudDestination>(), "");
	}

	public MobileBackupDestinationSettings(boolean pEnable, ArrayList<SystemDestination> pSystemDestinationList, ArrayList<CloudDestination> pCustomDestinationList, String pApplicationName)
	{
		super(com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings.class.getName(), pEnable, pSystemDestinationList, pCustomDestinationList, pApplicationName);
	}

	@Override
	public String toString()
	{
		return "Mobile Backup Destination Settings: Enable = " + isEnable() + 
			", System Destination List = [" + CollectionUtil.toString(getSystemDestinationList()) + "]" +
			", Custom Destination List = [" + CollectionUtil.toString(getCustomDestinationList()) + "]" +
			", Application Name = " + getApplicationName() +
			", Is Migrated Amazon Cloud = " + isMigratedAmazonCloud();
	}
	
	@Override
	public boolean equals(Object pObj)
	{
		// Requires this exact subclass, then defers all field comparison to the parent.
		if(!(pObj instanceof MobileBackupDestinationSettings))
		{
			return false;
		}
		
		if(!super.equals(pObj))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public MobileBackupDestinationSettings clone()
	{
		// Creates a blank instance and fills it through clone(BackupDestinationSettings).
		return (MobileBackupDestinationSettings) clone(new MobileBackupDestinationSettings());
	}

	@Override
	public MobileBackupDestinationSettings clone(BackupDestinationSettings pBackup)
	{
		// A null target yields a fresh copy. Any other BackupDestinationSettings subtype is
		// rejected before any state is copied, so the cast on return cannot fail.
		if (pBackup == null)
		{
			return clone();
		}
		
		if(!(pBackup instanceof MobileBackupDestinationSettings))
		{
			throw new IllegalArgumentException("[MobileBackupDestinationSettings.clone] Incompatible type, MobileBackupDestinationSettings object is required.");
		}
		
		super.clone(pBackup);

		return (MobileBackupDestinationSettings) pBackup;
	}
}
