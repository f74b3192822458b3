/*
 * Mutable boolean switch that starts enabled and can be turned off or on.
 */
package com.ixdaria.obx.core.backup.file;

public class EnabledFlag
{
	private boolean enabled = true;

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
