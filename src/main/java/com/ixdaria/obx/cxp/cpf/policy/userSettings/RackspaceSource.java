/*
 * Represents a Rackspace source on the Rackspace base with no extra values; equality depends only
 * on the type, and clone hands a target of this class to the base clone and returns that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

/**
 * <b>Rackspace Source</b>
 */
public class RackspaceSource extends AbstractRackspaceSettings implements CloudSource
{
	/**
	 * Constructor to initialize Rackspace Source with default values.
	 */
	public RackspaceSource()
	{
		super(RackspaceSource.class.getName());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RackspaceSource))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Rackspace Source";
	}

	@Override
	public RackspaceSource clone()
	{
		return clone(new RackspaceSource());
	}

	@Override
	public RackspaceSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// A null target is swapped for a new default instance created by clone().
			return clone();
		}

		if (!(obj instanceof RackspaceSource))
		{
			throw new IllegalArgumentException("[RackspaceSource.clone] Incompatible type, RackspaceSource object is required.");
		}

		RackspaceSource obj2 = (RackspaceSource)obj;

		super.clone(obj2);

		return obj2;
	}
}
