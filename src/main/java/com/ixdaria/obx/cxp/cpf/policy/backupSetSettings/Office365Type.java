/*
 * Marks a backup set as the Office 365 Exchange Online module: a key under its own namespace, with
 * no fields beyond its base type, that BackupSetTypeSettings.isBackupSetType pairs with
 * IConstant$Module.OFFICE365_EXCHANGE_ONLINE. Equality and cloning check the runtime class, then
 * defer to the base type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

/**
 * The object is used to control the behavior of an Office 365 Exchange Online Type backup.
 */

public class Office365Type extends AbstractBackupSetType implements IConstant
{

	public Office365Type()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.Office365Type");
	}

	@Override
	public String getName()
	{
		// Returns "Office 365 Exchange Online", the text getModule maps back to
		// OFFICE365_EXCHANGE_ONLINE.
		return IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName();
	}

	@Override
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.Office365Type"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.Office365Type");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof Office365Type))
			return false;

		if (!super.equals(obj))
			return false;

		@SuppressWarnings("unused")
		Office365Type clone = (Office365Type) obj;

		return true;
	}

	@Override
	public Office365Type clone()
	{
		return clone(new Office365Type());
	}

	@Override
	public Office365Type clone(AbstractBackupSetType clone)
	{
		if (clone == null)
		{
			return clone();
		}
		else if (!(clone instanceof Office365Type))
		{
			// Any other AbstractBackupSetType subclass is rejected before anything is copied into
			// it.
			throw new IllegalArgumentException("[Office365Type.clone] Incompatible type, Office365Type object is required.");
		}

		Office365Type cxpClone = (Office365Type) clone;

		// The base clone fills the given target, and that same object is returned.
		super.clone(cxpClone);

		return cxpClone;
	}

}
