/*
 * Represents the Rackspace cloud destination as a custom destination keyed by its own qualified
 * class name. validate rejects any other key name, and getName returns the Rackspace cloud
 * constant's name. equals and clone add a concrete-type check in front of the superclass versions.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class RackspaceDestination extends AbstractCustomDestination
{
	public RackspaceDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination");
	}

	public String getName()
	{
		return IConstant$Cloud.Rackspace.name();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination");
	}

	/**
	 * Equal only to another RackspaceDestination that the superclass also judges equal, so
	 * destinations of different clouds never match.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof RackspaceDestination))
			return false;

		if (!super.equals(obj))
			return false;

		return true;
	}

	public String toString()
	{
		return "Rackspace Destination";
	}

	public RackspaceDestination clone()
	{
		return clone(new RackspaceDestination());
	}

	public RackspaceDestination clone(AbstractCustomDestination clone)
	{
		if (clone == null)
			return clone();
		
		if (!(clone instanceof RackspaceDestination))
			throw new IllegalArgumentException("[RackspaceDestination.clone] Incompatible type, " + RackspaceDestination.class.getSimpleName() + " object is required.");
		
		RackspaceDestination destination = (RackspaceDestination) clone;
		
		super.clone(destination);
		
		return destination;
	}
}
