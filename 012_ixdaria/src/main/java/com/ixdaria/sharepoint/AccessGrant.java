package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import org.apache.commons.lang3.ObjectUtils;

public class AccessGrant
{
	private String name;
	private AccessPermission permission;
	private boolean inherited;

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof AccessGrant))
		{
			return false;
		}
		AccessGrant rhs = (AccessGrant) obj;
		// Equal when name, permission and the inherited flag all match; ObjectUtils.equals lets a
		// null permission equal another null.
		return StringUtil.isEqual(name, rhs.name) &&
				ObjectUtils.equals(permission, rhs.permission) &&
				inherited == rhs.inherited;
	}

	@Override
	public int hashCode()
	{
		// Built only from fields whose equality is plain equals, so equal grants always hash alike.
		return 31 * ObjectUtils.hashCode(permission) + (inherited ? 1 : 0);
	}
}
