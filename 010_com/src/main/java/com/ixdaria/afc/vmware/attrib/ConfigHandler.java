/*
 * Declares callbacks for resolving and applying key names, vetting boolean attributes, reporting
 * writer changes and an enabled flag.
 */
package com.ixdaria.afc.vmware.attrib;

public abstract interface ConfigHandler
{
	public abstract String resolveName(ConfigKey key);
	
	public abstract void applyName(ConfigKey key);
	
	public abstract boolean isAllowed(BoolAttribute attrib);

	public abstract void notifyChange(AttributeWriter writer);
	
	public abstract boolean isEnabled();
}
