/*
 * Represents an OpenStack source on the OpenStack base and adds no values of its own; equality
 * checks only the type, and clone passes a target of this class to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

/**
 * <b>OpenStack Source</b>
 */
public class OpenStackSource extends AbstractOpenStackSettings implements CloudSource
{
	/**
	 * Constructor to initialize OpenStack Source with default values.
	 */
	public OpenStackSource()
	{
		super(OpenStackSource.class.getName());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof OpenStackSource))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "OpenStack Source";
	}
	
	@Override
	public OpenStackSource clone()
	{
		return clone(new OpenStackSource());
	}
	
	@Override
	public OpenStackSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof OpenStackSource))
		{
			// Any other settings class, including OpenStackDestination, is refused before the base
			// clone runs.
			throw new IllegalArgumentException("[OpenStackSource.clone] Incompatible type, OpenStackSource object is required.");
		}
		
		OpenStackSource obj2 = (OpenStackSource)obj;
		
		super.clone(obj2);
		
		return obj2;	
	}
}
