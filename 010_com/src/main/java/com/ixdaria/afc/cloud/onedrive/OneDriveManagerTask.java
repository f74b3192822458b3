/*
 * A named cloud task that carries no message and always reports itself disabled.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudTask;

class OneDriveManagerTask extends CloudTask
{
	OneDriveManagerTask(String name)
	{
		super(name);
	}

	@Override
	public String getMessage()
	{
		return null;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}
}
