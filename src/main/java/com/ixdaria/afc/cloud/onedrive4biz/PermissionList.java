// Written for this build (in no file): the permissions of a OneDrive for Business item as the Graph listing gives
// them (value), the form OneDrive4BizManager stores as an item's permissions and reads back to restore them.
package com.ixdaria.afc.cloud.onedrive4biz;

import java.util.List;

public class PermissionList
{
	private List<Permission> value;

	public List<Permission> getValue()
	{
		return value;
	}

	public void setValue(List<Permission> value)
	{
		this.value = value;
	}
}
