package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * The GlobalFilter class represents all the fields related with a Global Filter, which is a sub-policy of a parent
 * Policy.
 * 
 * @see Policy
 * @see GlobalFilterPolicy
 */
public class GlobalFilter extends Policy
{
	/**
	 * The backup mode that a Global Filter applies to.
	 */
	public enum Mode
	{
		/**
		 * These lowercase names are what is stored under rsv-mode. Renaming one makes values
		 * already stored under the old name read back as null.
		 */
		NORMAL("normal"),CDP("cdp");
		
		private String sName;
		
		Mode(String sName)
		{
			this.sName = sName;
		}
		
		public String getName()
		{
			return sName;
		}
	}

	/**
	 * Initializes the ID and owner to empty strings and the namespace to <code>"com.ixdaria.afc.cpf.GlobalFilter"</code>;
	 * mode, backup set type, client type and OS are left unset.
	 */
	public GlobalFilter()
	{
		// Passing null for the four enum fields leaves their values unset, because each setter
		// ignores null.
		this("", null, null, null, null, "");
	}

	/**
	 * Constructs a new GlobalFilter with the given parameter values.
	 * 
	 * @param sID the ID of the global filter
	 * @param mode the backup mode
	 * @param type the backup set type
	 * @param client the client type
	 * @param os the OS
	 * @param sOwner the owner
	 */
	public GlobalFilter(String sID, Mode mode, User.BackupSetType type, User.ClientType client, OS os, String sOwner)
	{
		super("com.ixdaria.afc.cpf.GlobalFilter", true);
		setID(sID);
		setMode(mode);
		setBackupSetType(type);
		setClientType(client);
		setOS(os);
		setOwner(sOwner);
	}

	/**
	 * Returns the <code>BackupSet</code> mode of this Global Filter Policy.
	 * 
	 * @return the mode, or null if it is not set
	 */
	public Mode getMode()
	{
		Mode mode = null;
		try
		{
			// Stored text is matched against each Mode name. Unknown text, or a value that cannot
			// be read as a string, yields null.
			String sModeValue = getStringValue("rsv-mode");
			Mode[] modes = Mode.values();
			for (Mode m : modes)
			{
				if (m.getName().equals(sModeValue))
				{
					mode = m;
					break;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return mode;
	}

	/**
	 * Updates the <code>BackupSet</code> mode of this Global Filter Policy.
	 * 
	 * @param mode the <code>BackupSet</code> mode of this Global Filter Policy.
	 */
	public void setMode(Mode mode)
	{
		// Null is skipped, so this setter can never clear a mode that is already stored.
		if (mode == null)
			return;
		updateValue("rsv-mode", mode.getName());
	}

	/**
	 * Returns the <code>BackupSet</code> type of this Global Filter Policy.
	 * 
	 * @return the type, or null if it is not set
	 */
	public User.BackupSetType getBackupSetType()
	{
		User.BackupSetType type = null;
		try
		{
			// The stored text must equal a BackupSetType getName() value; otherwise the result is
			// null.
			String sTypeValue = getStringValue("rsv-backup-set-type");
			User.BackupSetType[] types = User.BackupSetType.values();
			for (User.BackupSetType t : types)
			{
				if (t.getName().equals(sTypeValue))
				{
					type = t;
					break;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return type;
	}

	/**
	 * Updates the <code>BackupSet</code> type of this Global Filter Policy.
	 * 
	 * @param type the <code>BackupSet</code> type of this Global Filter Policy
	 */
	public void setBackupSetType(User.BackupSetType type)
	{
		if (type == null)
			return;
		updateValue("rsv-backup-set-type", type.getName());
	}

	/**
	 * Returns the <code>Client</code> type of this Global Filter Policy.
	 * 
	 * @return the client type, or null if it is not set
	 */
	public User.ClientType getClientType()
	{
		User.ClientType client = null;
		try
		{
			// Client type is stored and matched by the enum constant name(), not getName() as the
			// other three fields are. setClientType must keep using the same form.
			String sClientValue = getStringValue("rsv-client-type");
			User.ClientType[] clients = User.ClientType.values();
			for (User.ClientType c : clients)
			{
				if (c.name().equals(sClientValue))
				{
					client = c;
					break;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return client;
	}

	/**
	 * Updates the <code>Client</code> type of this Global Filter Policy.
	 * 
	 * @param client the <code>Client</code> type of this Global Filter Policy
	 */
	public void setClientType(User.ClientType client)
	{
		if (client == null)
			return;
		updateValue("rsv-client-type", client.name());
	}

	/**
	 * Returns the OS of this Global Filter Policy.
	 * 
	 * @return the OS, or null if it is not set
	 */
	public OS getOS()
	{
		OS os = null;
		try
		{
			// The stored text must equal an OS getName() value; otherwise the result is null.
			String sOSValue = getStringValue("rsv-os");
			OS[] oses = OS.values();
			for (OS o : oses)
			{
				if (o.getName().equals(sOSValue))
				{
					os = o;
					break;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return os;
	}

	/**
	 * Updates the OS of this Global Filter Policy.
	 * 
	 * @param os the OS of this Global Filter Policy
	 */
	public void setOS(OS os)
	{
		if (os == null)
			return;
		updateValue("rsv-os", os.getName());
	}

	/**
	 * Returns the owner of this Global Filter Policy.
	 * 
	 * @return the Owner
	 */
	public String getOwner()
	{
		try
		{
			return getStringValue("rsv-owner");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// An owner that cannot be read as a string is returned as "".
			return "";
		}
	}

	/**
	 * Updates the owner of this Global Filter Policy.
	 * 
	 * @param sOwner the owner of this Global Filter Policy
	 */
	public void setOwner(String sOwner)
	{
		updateValue("rsv-owner", sOwner);
	}

	/**
	 * Validates the namespace. The method throws a <code>SettingException</code> if the namespace is not
	 * <code>"com.ixdaria.afc.cpf.GlobalFilter"</code>.
	 * 
	 * @throws SettingException if the namespace is invalid
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.cpf.GlobalFilter"))
			throw new SettingException("Namespace must be com.ixdaria.afc.cpf.GlobalFilter");
	}

	/**
	 * Returns the result of checking whether the specified object is equal to this object.
	 * <p>
	 * The objects must be a <code>GlobalFilter</code> object and their ID, mode, backup set type, client type, OS and
	 * owner must be the same.
	 * </p>
	 * 
	 * @param obj the object to compare with.
	 * @return <code>true</code> if this object is equal to the specified object, otherwise <code>false</code>.
	 */
	public boolean equals(Object obj)
	{
		// The enum fields are compared by identity, so two filters that both leave a field unset
		// match on that field.
		if (obj != null && obj instanceof GlobalFilter)
		{
			GlobalFilter gp = (GlobalFilter) obj;
			if (!StringUtil.isEqual(getID(), gp.getID()))
			{
				return false;
			}

			if (getMode() != gp.getMode())
			{
				return false;
			}

			if (getBackupSetType() != gp.getBackupSetType())
			{
				return false;
			}

			if (getClientType() != gp.getClientType())
			{
				return false;
			}

			if (getOS() != gp.getOS())
			{
				return false;
			}

			if (!StringUtil.isEqual(getOwner(), gp.getOwner()))
			{
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns a string representation of the this object.
	 * 
	 * @return a string representation of the this object
	 */
	public String toString()
	{
		return "Global Filter: ID = " + getID() + ", Mode = " + getMode().getName() + ", Backup Set Type = "
				+ getBackupSetType().getName() + ", Client Type = " + getClientType().name() + ", OS = "
				+ getOS().getName() + ", Owner = " + getOwner();
	}

	/**
	 * Merging is not applicable for this class.
	 * 
	 * @param policy the given policy to merge with.
	 * @return this policy without updating it.
	 */
	public Policy merge(Policy policy)
	{
		// Merging has no effect here; the same object is returned unchanged.
		return this;
	}

	/**
	 * Creates and returns a copy of this Policy.
	 * 
	 * @return a copy of this Policy
	 * @see Policy#clone()
	 */
	public GlobalFilter clone()
	{
		return clone(new GlobalFilter());
	}

	/**
	 * Creates and returns a copy of the given prototype Policy. The prototype must be of the type Policy, casted to the
	 * actual Policy implementation beforehand. If the prototype is not an instance of GlobalFilter then a
	 * RuntimeException is thrown.
	 * 
	 * @param prototype A Policy object whose attributes will be copied to this new Policy
	 * @return a copy of the prototype passed in as param
	 * @see Policy#clone(Policy)
	 */
	public GlobalFilter clone(Policy prototype)
	{
		// A null prototype falls back to clone(), and any other type is rejected. The prototype
		// object itself is returned after Policy.clone has filled it.
		if (prototype == null)
			return clone();
		if (!(prototype instanceof GlobalFilter))
		{
			throw new RuntimeException("Incompatible type for cloning, GlobalFilter object is required.");
		}
		GlobalFilter gp = (GlobalFilter) prototype;
		super.clone(gp);
		return gp;
	}
}
