package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * Mobile variant of BackupDestinationSettings. It differs only in its fixed key ID and in its type
 * checks.
 */
public class MobileBackupDestinationSettings extends BackupDestinationSettings
{
	/**
	 * Construct a default {@link MobileBackupDestinationSettings} object that set
	 * this object disabled, with no system destinations, with no custom destinations
	 * and with an empty application name.
	 */
	public MobileBackupDestinationSettings()
	{
		// The defaults are disabled, two empty destination lists and an empty application name.
		this(false, new LinkedList(), new LinkedList(), "");
	}
	
	/**
	 * Construct a {@link MobileBackupDestinationSettings} with the given information.
	 * 
	 * @param enable Set this settings enable or not. Default value is <tt>false</tt>.
	 * @param systemDestinationList System default destinations. Default value is an empty list.
	 * @param customDestinationList Custom destinations. Default value is an empty list.
	 * @param applicationName Application name. Default value is <tt>""</tt>.
	 */
	public MobileBackupDestinationSettings(boolean enable, List systemDestinationList, 
										   List customDestinationList, String applicationName)
	{
		// The key ID is fixed to this class name, which sets it apart from the base settings.
		super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings",
			  enable, systemDestinationList, customDestinationList, applicationName);		
	}
	
	public String toString()
	{
		return "Mobile Backup Destination Settings: Enable = " + this.isEnable() + 
		", System Destination List = [" + ListUtil.format(this.getSystemDestinationList()) + "], " +
		"Custom Destination List = [" + ListUtil.format(this.getCustomDestinationList()) + "], " +
		"Application Name = " + this.getApplicationName() + ", " +
		"Is Migrated Amazon Cloud = " + this.isMigratedAmazonCloud();
	}
	
	public boolean equals(Object obj)
	{
		// A plain BackupDestinationSettings never equals this type, even when all fields match.
		if (!(obj instanceof MobileBackupDestinationSettings)) return false;
		if (!super.equals(obj)) return false;
		return true;
	}
	
	/**
	 * Clone this <tt>MobileBackupDestinationSettings</tt> to a new <tt>MobileBackupDestinationSettings</tt> object.
	 * 
	 * @see #getSystemDestinationList()
	 * @see #getCustomDestinationList()
	 */
	public MobileBackupDestinationSettings clone()
	{
		return (MobileBackupDestinationSettings) clone(new MobileBackupDestinationSettings());
	}
	
	public MobileBackupDestinationSettings copy(IKey rhs)
	{
		// A null source gives a clone rather than an exception. Any other type is rejected.
		if (rhs == null) return clone();
		if (!(rhs instanceof MobileBackupDestinationSettings))
			throw new IllegalArgumentException("[MobileBackupDestinationSettings.copy] Incompatible type, MobileBackupDestinationSettings object is required.");

		return (MobileBackupDestinationSettings) super.copy(rhs);
	}
}
