/*
 * Models the SFTP destination as a custom destination whose key name must be its own qualified
 * class name, as validate enforces. getName returns the SFTP cloud constant's name. equals and
 * clone check the concrete type first and leave the rest to the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class SftpDestination extends AbstractCustomDestination
{
	public SftpDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination");
	}

	public String getName()
	{
		return IConstant$Cloud.SFTP.name();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination");
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof SftpDestination))
			return false;

		if (!super.equals(obj))
			return false;

		return true;
	}

	public String toString()
	{
		return "SFTP Destination";
	}

	public SftpDestination clone()
	{
		return clone(new SftpDestination());
	}

	/**
	 * Fills the given object rather than a new one; null yields a fresh copy via clone(), and a
	 * different subtype throws IllegalArgumentException.
	 */
	public SftpDestination clone(AbstractCustomDestination clone)
	{
		if (clone == null)
			return clone();
		
		if (!(clone instanceof SftpDestination))
			throw new IllegalArgumentException("[SftpDestination.clone] Incompatible type, " + SftpDestination.class.getSimpleName() + " object is required.");
		
		SftpDestination destination = (SftpDestination) clone;
		
		super.clone(destination);
		
		return destination;
	}
}
