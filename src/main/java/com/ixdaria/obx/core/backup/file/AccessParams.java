/*
 * Plain holder pairing cloud access info with an application name and an enabled flag taken from
 * supportsSingleRequest.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.IAccessInfo;

public class AccessParams
{
	public AccessParams(IAccessInfo accessInfo, String applicationName, boolean supportsSingleRequest)
	{
		this.accessInfo = accessInfo;
		this.name = applicationName;
		this.enabled = supportsSingleRequest;
	}
	
	public IAccessInfo accessInfo;
	public String name;
	public boolean enabled;
}
