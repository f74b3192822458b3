/*
 * Marks a backup set as the Cloud File module: a key under its own namespace, with no fields
 * beyond its base type, that BackupSetTypeSettings.isBackupSetType pairs with
 * IConstant$Module.CLOUD_FILE. Equality and cloning check the runtime class, then defer to the
 * base type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

/**
 * The object is used to control the behavior of a Cloud File Type backup.
 */

public class CloudFileType extends AbstractBackupSetType implements IConstant
{

	public CloudFileType()
	{
		// This namespace becomes the key name that validate later requires.
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType");
	}

	@Override
	public String getName()
	{
		// Returns "Cloud File", the text IConstant$Module.getModule maps back to CLOUD_FILE.
		return IConstant$Module.CLOUD_FILE.getName();
	}

	@Override
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof CloudFileType))
			return false;

		if (!super.equals(obj))
			return false;

		@SuppressWarnings("unused")
		CloudFileType clone = (CloudFileType) obj;

		return true;
	}

	@Override
	public CloudFileType clone()
	{
		return clone(new CloudFileType());
	}

	@Override
	public CloudFileType clone(AbstractBackupSetType clone)
	{
		// A null target falls back to a fresh instance, so clone(null) behaves like clone().
		if (clone == null)
		{
			return clone();
		}
		else if (!(clone instanceof CloudFileType))
		{
			throw new IllegalArgumentException("[CloudFileType.clone] Incompatible type, CloudFileType object is required.");
		}

		CloudFileType cxpClone = (CloudFileType) clone;

		super.clone(cxpClone);

		return cxpClone;
	}

}
