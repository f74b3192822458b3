/*
 * Records one deselected source path as a settings key under this class's namespace, with the path
 * held by AbstractSource. Equality, display and cloning add only a type check on top of the base
 * class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;

public class DeselectedSource extends AbstractSource 
{
	public DeselectedSource()
	{
		// The blank instance has an empty path, and clone() uses it as its target.
		this("");
	}

	public DeselectedSource(String path)
	{
		super("com.ixdaria.obx.cxp.cloud.DeselectedSource", path);
	}
	
    @Override
    public void validate() throws SettingException 
    {
    	if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.DeselectedSource"))
    		throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.DeselectedSource");
    }

	@Override
	public boolean equals(Object obj)
	{
		// Only a DeselectedSource can be equal; the path and other state are compared by the base
		// class.
		if (!(obj instanceof DeselectedSource))
			return false;
		
		if (!super.equals(obj))
			return false;
				
		return true;
	}

	@Override
	public String toString()
	{
		return "Deselected Source: Path = " + getPath();
	}

	@Override
	public DeselectedSource clone()
	{
		return this.clone(new DeselectedSource());
	}

	@Override
	public DeselectedSource clone(AbstractSource source)
	{
		// Null falls back to a fresh instance; any other source type throws a plain
		// RuntimeException.
		if (source == null)
			return this.clone();

		if (!(source instanceof DeselectedSource))
			throw new RuntimeException("Incompatible type for cloning, DeselectedSource object is required.");

		DeselectedSource cloned = (DeselectedSource)source;
		super.clone(cloned);
		
		return cloned;
	}
}
