package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * One default backup set of a DefaultBackupSetPolicy: the ID and owner of a backup set that is
 * auto-loaded or enforced for one client type, backup set type and OS. It is stored as a sub-key
 * "com.ixdaria.afc.cpf.DefaultBackupSet" of the policy, with its fields kept under the same
 * reserved tags as the sibling GlobalFilter.
 *
 * @see DefaultBackupSetPolicy
 */
public class DefaultBackupSet extends Policy
{
	/**
	 * How the backup set applies to the user (the legacy flat tags were "opt-auto-load-..." and
	 * "opt-enforcement-..."). Stored by constant name.
	 */
	public enum Mode
	{
		AUTO_LOAD, ENFORCEMENT
	}

	public DefaultBackupSet()
	{
		this("", null, null, null, null, "");
	}

	public DefaultBackupSet(String sID, User.BackupSetType type, Mode mode, User.ClientType client, OS os, String sOwner)
	{
		super("com.ixdaria.afc.cpf.DefaultBackupSet", true);
		setID(sID);
		setType(type);
		setMode(mode);
		setClientType(client);
		setOS(os);
		setOwner(sOwner);
	}

	private String getTagValue(String sTag)
	{
		try
		{
			return getStringValue(sTag);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return null;
		}
	}

	public Mode getMode()
	{
		String sValue = getTagValue("rsv-mode");
		for (Mode m : Mode.values())
		{
			if (m.name().equals(sValue))
				return m;
		}
		return null;
	}

	public void setMode(Mode mode)
	{
		if (mode != null)
			updateValue("rsv-mode", mode.name());
	}

	public User.BackupSetType getType()
	{
		String sValue = getTagValue("rsv-backup-set-type");
		for (User.BackupSetType t : User.BackupSetType.values())
		{
			if (t.getName().equals(sValue))
				return t;
		}
		return null;
	}

	public void setType(User.BackupSetType type)
	{
		if (type != null)
			updateValue("rsv-backup-set-type", type.getName());
	}

	public User.ClientType getClientType()
	{
		String sValue = getTagValue("rsv-client-type");
		for (User.ClientType c : User.ClientType.values())
		{
			if (c.name().equals(sValue))
				return c;
		}
		return null;
	}

	public void setClientType(User.ClientType client)
	{
		if (client != null)
			updateValue("rsv-client-type", client.name());
	}

	public OS getOS()
	{
		String sValue = getTagValue("rsv-os");
		for (OS o : OS.values())
		{
			if (o.getName().equals(sValue))
				return o;
		}
		return null;
	}

	public void setOS(OS os)
	{
		if (os != null)
			updateValue("rsv-os", os.getName());
	}

	public String getOwner()
	{
		String sOwner = getTagValue("rsv-owner");
		return sOwner == null ? "" : sOwner;
	}

	public void setOwner(String sOwner)
	{
		updateValue("rsv-owner", sOwner);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof DefaultBackupSet))
			return false;
		DefaultBackupSet dbs = (DefaultBackupSet) obj;
		return StringUtil.isEqual(getID(), dbs.getID()) && getMode() == dbs.getMode() && getType() == dbs.getType()
				&& getClientType() == dbs.getClientType() && getOS() == dbs.getOS()
				&& StringUtil.isEqual(getOwner(), dbs.getOwner());
	}

	public int hashCode()
	{
		return getID() == null ? -1 : getID().hashCode();
	}

	public String toString()
	{
		return "Default Backup Set: ID = " + getID() + ", Mode = " + getMode() + ", Backup Set Type = " + getType()
				+ ", Client Type = " + getClientType() + ", OS = " + getOS() + ", Owner = " + getOwner();
	}

	public DefaultBackupSet clone()
	{
		return clone(new DefaultBackupSet());
	}

	public DefaultBackupSet clone(Policy prototype)
	{
		if (prototype == null)
			return clone();
		if (!(prototype instanceof DefaultBackupSet))
			throw new RuntimeException("Incompatible type for cloning, DefaultBackupSet object is required.");
		DefaultBackupSet dbs = (DefaultBackupSet) prototype;
		super.clone(dbs);
		return dbs;
	}
}
