package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class SharedBackupUserPolicy extends Policy
{
	public SharedBackupUserPolicy()
	{
		this("", false);
	}

	public SharedBackupUserPolicy(String sID, boolean bEnable)
	{
		super("com.ixdaria.afc.cpf.SharedBackupUserPolicy");

		setID(sID);
		setEnable(bEnable);
	}

	/**
	 * Returns true if this policy is enable; otherwise return false.
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("rsv-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		return false;
	}

	/**
	 * Sets this policy to be enable or disable. True is enable; otherwise is disable.
	 */
	public void setEnable(boolean bEnable)
	{
		updateValue("rsv-enable", bEnable);
	}

	/**
	 * Validates the data of this class.
	 */
	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
	}

	public boolean equals(Object obj)
	{
		// Equality is by ID only, which keeps it consistent with hashCode; the enable flag is
		// ignored.
		return (compareTo(obj) == 0);
	}

	public int hashCode()
	{
		// -1 is the hash for a null ID, so all policies with a null ID fall into the same bucket.
		return (getID() == null) ? -1 : getID().hashCode();
	}

	public int compareTo(Object obj)
	{
		if (obj == null)
			return 1;

		try
		{
			// If obj is not of this type, the cast throws and the method returns -1, so such
			// objects never compare equal to this one.
			SharedBackupUserPolicy sharedBackupUserPolicy = (SharedBackupUserPolicy)obj;

			if (getID() == null && sharedBackupUserPolicy.getID() == null)
				return 0;

			if (getID() == null)
				return -1; // null is treated as smallest

			if (sharedBackupUserPolicy.getID() == null)
				return 1; // null is treated as smallest

			return getID().compareTo(sharedBackupUserPolicy.getID());
		}
		catch (ClassCastException e)
		{ // do nothing
		}

		return -1;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("Shared Backup User Policy:")
		  .append(" ID = ").append(getID())
		  .append(", Enable = ").append(isEnable());

		return sb.toString();
	}

	/**
	 * Returns this policy unchanged; no merging is done.
	 */
	public SharedBackupUserPolicy merge(Policy targetPolicy)
	{
		// targetPolicy is ignored and this same instance is returned.
		return this;
	}

	/**
	 * Create a new object with the object's clone method.
	 */
	public SharedBackupUserPolicy clone()
	{
		return clone(new SharedBackupUserPolicy());
	}

	/**
	 * Create a new object based on the specified object.
	 */
	public SharedBackupUserPolicy clone(Policy sourcePolicy)
	{
		// A null source makes clone() pass a new instance back into this method.
		if (sourcePolicy == null)
			return clone();

		if (!(sourcePolicy instanceof SharedBackupUserPolicy))
			throw new RuntimeException("Incompatible type for cloning, SharedBackupUserPolicy object is required.");

		SharedBackupUserPolicy sharedBackupUserPolicy = (SharedBackupUserPolicy)sourcePolicy;

		// This copies this policy's data into the argument, and that argument is what gets
		// returned.
		super.clone(sharedBackupUserPolicy);

		return sharedBackupUserPolicy;
	}
}
