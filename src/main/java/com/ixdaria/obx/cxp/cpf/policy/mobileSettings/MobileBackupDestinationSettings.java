/*
 * Holds the mobile form of the backup destination settings: an enable flag, lists of system and
 * custom destinations, and an application name, all stored by the base class under this class's
 * own key name. The class adds three things: a type check before equality, a labelled text form,
 * and clone and copy methods whose results stay typed as this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;

import java.util.LinkedList;
import java.util.List;

public class MobileBackupDestinationSettings extends BackupDestinationSettings
{
	/**
	 * Defaults to disabled, two empty destination lists and an empty application name.
	 */
	public MobileBackupDestinationSettings()
	{
		this(false, new LinkedList<SystemDestination>(), new LinkedList<CloudDestination>(), "");
	}

	public MobileBackupDestinationSettings(boolean enable, List<SystemDestination> systemDestinationList, List<CloudDestination> customDestinationList, String appName)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings", enable, systemDestinationList, customDestinationList, appName);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof MobileBackupDestinationSettings) {
			if (super.equals(o)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Mobile Backup Destination Settings: ");
		sb.append("Enable = ").append(isEnable()).append(", ");
		sb.append("System Destination List = [").append(ListUtil.listToString(getSystemDestinationList())).append("], ");
		sb.append("Custom Destination List = [").append(ListUtil.listToString(getCustomDestinationList())).append("], ");
		sb.append("Application Name = ").append(getApplicationName()).append(", ");
		sb.append("Is Migrated Amazon Cloud = ").append(isMigratedAmazonCloud());
		return sb.toString();
	}

	@Override
	public MobileBackupDestinationSettings clone() {
		return (MobileBackupDestinationSettings)clone(new MobileBackupDestinationSettings());
	}

	@Override
	public MobileBackupDestinationSettings copy(IKey key)
	{
		if (key == null) {
			return clone();
		}
		if (key instanceof MobileBackupDestinationSettings) {
			return (MobileBackupDestinationSettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileBackupDestinationSettings.copy] Incompatible type, MobileBackupDestinationSettings object is required.");
	}
}
