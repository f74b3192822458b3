package com.ixdaria.cbs;

import com.renronor.share.SPElement;

/**
 * Tag a known value attribute with a certain name and an enabled switch. 
 */
public class TaggedValue<E extends SPElement>
{
	public String name = null;

	public boolean enabled = false;

	public E 		value = null;
	
	/**
	 * Package-private constructor; the fields stay public and can be changed afterwards.
	 */
	TaggedValue(String name, boolean enabled, E value) 
	{
		this.name 		= name;
		this.enabled 	= enabled;
		this.value		= value;
	}
}
